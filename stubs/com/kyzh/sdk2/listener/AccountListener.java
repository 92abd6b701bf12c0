/*
 * Stand-in for the Kyzh channel SDK (not served by any registry): a login or account change; success gives the session id, then the uid.
 */
package com.kyzh.sdk2.listener;

public interface AccountListener {

    void success(String sessionId, String uid);

    void error(String msg);
}
