package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.switchAccount; runs the channel's switchAccount on the main thread.
 */
class SwitchAccountTask implements Runnable {

    SwitchAccountTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        sdkChannel.channel.switchAccount(activity);
    }
}
