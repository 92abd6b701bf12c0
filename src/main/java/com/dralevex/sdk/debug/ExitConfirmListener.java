/*
 * Confirming the debug exit dialog reports exit success to MultiSDK at once, whichever button
 * index arrives; no channel exit runs here.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * Positive button of the debug exit dialog.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    ExitConfirmListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onExitSuccess();
    }
}
