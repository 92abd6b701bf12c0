/*
 * Login callback that, on success, reads the stored login user back through the adapter and saves
 * it again for the same activity. It then hands the result, cast to UserInfo, to MultiSDK.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class DebugLoginCallback implements IApiCallback {
    final DebugAdapter adapter;
    final Activity activity;

    DebugLoginCallback(DebugAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void doSucess(Object object) {
        String username = this.adapter.getLoginUser(this.activity);
        this.adapter.saveLoginUser(username, this.activity);
        // The cast throws ClassCastException if the result is not a UserInfo.
        MultiSDK.getInstance().onLoginSuccess((UserInfo) object);
    }
}
