package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.init; runs the channel's init on the main thread.
 */
class InitTask implements Runnable {

    InitTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // The activity given at posting is the one the channel's init receives, whenever this
        // runs.
        sdkChannel.channel.init(activity);
    }
}
