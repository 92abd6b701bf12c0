package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.exit; runs the channel's exit on the main thread.
 */
class ExitTask implements Runnable {

    ExitTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // Both fields are fixed at posting time, and the activity is held until this runs.
        sdkChannel.channel.exit(activity);
    }
}
