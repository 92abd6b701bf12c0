/*
 * Freezes the arguments of one extendFunction call in final fields so the call can run later, then
 * passes them unchanged to the wrapped MultiSdkChannel's channel.
 */
package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel.extendFunction; runs the channel's extendFunction on the main thread.
 */
class ExtendFunctionTask implements Runnable {

    ExtendFunctionTask(MultiSdkChannel sdkChannel, Activity activity, int eventType, Object param1, Object param2) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
        this.eventType = eventType;
        this.param1 = param1;
        this.param2 = param2;
    }

    final MultiSdkChannel sdkChannel;
    final Activity activity;
    final int eventType;
    /**
     * Both params are untyped; their meaning depends on eventType and is left to the channel.
     */
    final Object param1;
    final Object param2;

    @Override
    public void run() {
        sdkChannel.channel.extendFunction(activity, eventType, param1, param2);
    }
}
