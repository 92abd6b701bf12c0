/*
 * Stand-in for the Kyzh channel SDK (not served by any registry): the result of a payment.
 */
package com.kyzh.sdk2.listener;

public interface PayListener {

    void success(String orderId);

    void error(String msg);
}
