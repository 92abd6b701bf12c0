/*
 * Turns the HTTP outcome of ReflectFactory.sdkLogin into either a UserInfo stored on MultiSDK and
 * given to the caller's IApiCallback, or a call to MultiSDK.onLoginFailed.
 */
package com.dralevex.sdk;

import android.util.Log;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.utils.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's login answer: {"code":0,"data":{"uid","token"}} stores the user and hands it
 * to the callback; anything else reports a login failure.
 */
class SdkLoginCallback implements HttpCallBack {

    SdkLoginCallback(IApiCallback callback) {
        this.callback = callback;
    }

    final IApiCallback callback;

    @Override
    public void doFailure(String msg, int code) {
        Log.e("MultiSDK", "登录验证失败failure = " + code);
        // On a transport failure the caller's callback is never called; MultiSDK gets the message
        // and the code goes only to the log.
        MultiSDK.getInstance().onLoginFailed(msg);
    }

    @Override
    public void doSucess(String result) {
        Log.i("MultiSDK", "sdkLogin result = " + result);
        try {
            JSONObject json = new JSONObject(result);
            // A missing or non-numeric code, like a missing uid or token below, throws
            // JSONException and ends in the catch as a login failure.
            if (0 == json.getInt("code")) {
                JSONObject data = json.getJSONObject("data");
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(data.getString("uid"));
                userInfo.setToken(data.getString("token"));
                // Stored before the callback runs, so the user is already set when the caller
                // hears of success.
                MultiSDK.getInstance().setUserInfo(userInfo);
                callback.doSucess(userInfo);
            } else {
                // optString gives an empty string when the server sends no msg.
                MultiSDK.getInstance().onLoginFailed(json.optString("msg"));
            }
        } catch (JSONException e) {
            Log.e("MultiSDK", "登录验证失败exception = " + e.getMessage());
            MultiSDK.getInstance().onLoginFailed("登录验证失败exception");
        }
    }
}
