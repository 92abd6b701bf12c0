/*
 * Handles the debug pay dialog's buttons by view id. 101 reports success to MultiSDK and then
 * sends the adapter's pay callback, 102 reports a cancel and 103 reports a failure. Each of the
 * three then dismisses the adapter's loginDialog, which this handler treats as the dialog it was
 * shown in.
 */
package com.dralevex.sdk.debug;

import android.view.View;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.OrderInfo;

class PayButtonClickListener
implements View.OnClickListener {
    final DebugAdapter adapter;
    final OrderInfo orderInfo;

    PayButtonClickListener(DebugAdapter adapter, OrderInfo orderInfo) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 101: {
                // MultiSDK is told about the success before the adapter's callback is sent for the
                // same order.
                MultiSDK.getInstance().onPaySuccess(this.orderInfo.getOrderId(), this.orderInfo.getCpOrderId(), this.orderInfo.getExtString());
                this.adapter.sendPayCallback(this.orderInfo);
                break;
            }
            case 102: {
                MultiSDK.getInstance().onPayCancel(this.orderInfo.getCpOrderId());
                break;
            }
            case 103: {
                MultiSDK.getInstance().onPayFailed(this.orderInfo.getCpOrderId(), "\u652f\u4ed8\u5931\u8d25");
                break;
            }
            default:
                // An unknown id returns without closing the dialog.
                return;
        }
        this.adapter.loginDialog.dismiss();
    }
}
