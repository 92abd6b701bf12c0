/*
 * Stand-in for the Kyzh channel SDK (not served by any registry): the result of a role push or account cancellation.
 */
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {

    void success();

    void error(String msg);
}
