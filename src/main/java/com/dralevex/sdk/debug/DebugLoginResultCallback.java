/*
 * Success callback for the debug login dialog: it saves the name typed into that dialog's input
 * field as the login user. It then passes the result, cast to UserInfo, to MultiSDK's login
 * success handler.
 */
package com.dralevex.sdk.debug;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class DebugLoginResultCallback implements IApiCallback {
    final LoginDialogClickListener dialogListener;

    DebugLoginResultCallback(LoginDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void doSucess(Object object) {
        // The field is read when the callback runs, not when the dialog was submitted.
        this.dialogListener.adapter.saveLoginUser(dialogListener.input.getText().toString(), this.dialogListener.activity);
        MultiSDK.getInstance().onLoginSuccess((UserInfo) object);
    }
}
