/*
 * Stand-in for the Kyzh channel SDK (not served by any registry, and a sign-in and billing
 * service): the called members only. KyzhSdk.init keeps the application for KyzhLib.
 */
package com.kyzh.sdk2.init;

import android.app.Application;

public class KyzhSdk {

    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
