/*
 * Stand-in for the Kyzh channel SDK (not served by any registry): the result of KyzhLib.init.
 */
package com.kyzh.sdk2.listener;

public interface InitListener {

    void success();

    void error();
}
