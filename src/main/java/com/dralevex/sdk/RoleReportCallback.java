package com.dralevex.sdk;

import android.util.Log;

import com.dralevex.sdk.utils.HttpCallBack;

/**
 * The server's answer to a role report is only logged.
 */
class RoleReportCallback implements HttpCallBack {

    @Override
    public void doFailure(String msg, int code) {
        // A failed report is only logged; the game is not told and nothing is retried.
        Log.e("MultiSDK", "角色上报失败failure = " + code + "，" + msg);
    }

    @Override
    public void doSucess(String result) {
        Log.i("MultiSDK", "角色上报 result = " + result);
    }
}
