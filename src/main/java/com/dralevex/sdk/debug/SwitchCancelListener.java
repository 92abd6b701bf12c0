/*
 * Cancelling the debug switch-account dialog reports a cancelled switch to MultiSDK; no request is
 * sent from here and the button index is ignored.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * Negative button of the debug switch-account dialog.
 */
class SwitchCancelListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    SwitchCancelListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onSwitchAccountCancel();
    }
}
