package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.logout; runs the channel's logout on the main thread.
 */
class LogoutTask implements Runnable {

    LogoutTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // The activity is fixed at posting; this task returns nothing and reports no result
        // itself.
        sdkChannel.channel.logout(activity);
    }
}
