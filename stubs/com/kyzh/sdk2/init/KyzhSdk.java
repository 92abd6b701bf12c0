/*
 * Stand-in for the Kyzh channel SDK (not served by any registry, and a sign-in and billing
 * service): the called members only. The stand-in needs nothing from the application.
 */
package com.kyzh.sdk2.init;

import android.app.Application;

public class KyzhSdk {

    public static void init(Application app) {
    }
}
