/*
 * Keeps an anti-addiction query's callback and activity until the task runs, then hands both to
 * the channel's fcm; the callback is passed on, never called here.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.interfaces.IFcmCallback;

/**
 * Posted by MultiSdkChannel.fcm; runs the channel's fcm on the main thread.
 */
class FcmTask implements Runnable {

    FcmTask(MultiSdkChannel sdkChannel, IFcmCallback callback, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.callback = callback;
        this.activity = activity;
    }

    final MultiSdkChannel sdkChannel;
    final IFcmCallback callback;
    final Activity activity;

    @Override
    public void run() {
        sdkChannel.channel.fcm(callback, activity);
    }
}
