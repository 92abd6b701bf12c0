package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.hideFloatWindow; runs it on the channel on the main thread.
 */
class HideFloatWindowTask implements Runnable {

    HideFloatWindowTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // The activity given at posting is held until this runs and is then passed to the channel.
        sdkChannel.channel.hideFloatWindow(activity);
    }
}
