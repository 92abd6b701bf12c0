/*
 * Stand-in for the Kyzh channel SDK (not served by any registry): the result of a logout.
 */
package com.kyzh.sdk2.listener;

public interface LogoutListener {

    void success();

    void error(String msg);
}
