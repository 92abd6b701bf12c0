package com.dralevex.sdk.debug;

import android.view.View;

import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IShareCallback;

/**
 * Simulated share dialog; the button view id picks success or cancel.
 */
class ShareClickListener implements View.OnClickListener {
    final DebugAdapter adapter;
    final ShareInfo shareInfo;
    final IShareCallback shareCallback;

    ShareClickListener(DebugAdapter adapter, ShareInfo shareInfo, IShareCallback shareCallback) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
        this.shareCallback = shareCallback;
    }

    @Override
    public void onClick(View v) {
        // Ids 101 and 102 must match the ids given to the dialog buttons; any other id returns
        // without dismissing.
        switch (v.getId()) {
            case 101: {
                // The callback runs before logging and dismissing, so if it throws, the dialog
                // stays open.
                shareCallback.onSuccess();
                DebugFloatLog.setLogText("分享成功\ntitle=" + shareInfo.getTitle() + "\ncontent=" + shareInfo.getContent());
                break;
            }
            case 102: {
                shareCallback.onCancel();
                DebugFloatLog.setLogText("取消分享\ntitle=" + shareInfo.getTitle() + "\ncontent=" + shareInfo.getContent());
                break;
            }
            default:
                return;
        }
        // This dismisses loginDialog, so the share dialog has to be the one held in that field.
        this.adapter.loginDialog.dismiss();
    }
}
