package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.login; runs the channel's login on the main thread.
 */
class LoginTask implements Runnable {

    LoginTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;

    @Override
    public void run() {
        // The activity is fixed at posting; the login result reaches the game through the channel,
        // not through this task.
        sdkChannel.channel.login(activity);
    }
}
