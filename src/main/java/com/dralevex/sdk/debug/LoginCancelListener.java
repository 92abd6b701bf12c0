/*
 * Cancelling the debug login dialog tells MultiSDK the login was cancelled; no request reaches the
 * server and the button index is ignored.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * Negative button of the debug login dialog.
 */
class LoginCancelListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    LoginCancelListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onLoginCancel();
    }
}
