package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.destoryFloatWindow; runs it on the channel on the main thread.
 */
class DestroyFloatWindowTask implements Runnable {

    DestroyFloatWindowTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // The activity given at posting is used, even if another one is in front by the time this
        // runs.
        sdkChannel.channel.destoryFloatWindow(activity);
    }
}
