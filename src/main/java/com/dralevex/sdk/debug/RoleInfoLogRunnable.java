package com.dralevex.sdk.debug;

import android.util.Log;

/**
 * Writes the role report to logcat, as a DDLMultiSDKCheckLog block, and to the float log.
 */
class RoleInfoLogRunnable implements Runnable {
    final DebugAdapter adapter;
    final String description;
    final String log;

    RoleInfoLogRunnable(DebugAdapter adapter, String description, String log) {
        this.adapter = adapter;
        this.description = description;
        this.log = log;
    }

    @Override
    public void run() {
        // The marker line is logged before and after the description, so the block can be found in
        // logcat.
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", description + "\n=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", log);
        // The float log gets description and log joined with no separator.
        DebugFloatLog.setLogText(description + log);
    }
}
