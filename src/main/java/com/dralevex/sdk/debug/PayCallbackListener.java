package com.dralevex.sdk.debug;

import android.util.Log;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.utils.HttpCallBack;

/**
 * The server's answer to the debug pay callback, written to logcat and, on the main thread, to the
 * float log.
 */
class PayCallbackListener implements HttpCallBack {
    final DebugAdapter adapter;

    PayCallbackListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void doSucess(String result) {
        Log.i("MultiSDKLog", "支付回调 result = " + result);
        // Logcat is written right here, but the float log text goes through runMainThread.
        MultiSDK.getInstance().runMainThread(new FloatLogTextTask("支付回调成功：" + result));
    }

    @Override
    public void doFailure(String msg, int code) {
        Log.e("MultiSDKLog", "支付回调失败 code = " + code + "，" + msg);
        // The game is not told of this failure; it shows only in the logs.
        MultiSDK.getInstance().runMainThread(new FloatLogTextTask("支付回调失败：" + msg + "，code=" + code));
    }
}
