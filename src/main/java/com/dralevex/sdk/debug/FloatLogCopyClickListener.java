/*
 * Dialog button handler that copies the float log's current text to the system clipboard and
 * confirms this with a short toast.
 */
package com.dralevex.sdk.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class FloatLogCopyClickListener
implements DialogInterface.OnClickListener {
    final DebugFloatLog floatLog;

    FloatLogCopyClickListener(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboardManager = (ClipboardManager)this.floatLog.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown in the static logText view at click time, under a fixed clip
        // label.
        ClipData clipData = ClipData.newPlainText("Label", DebugFloatLog.logText.getText());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this.floatLog.activity, "\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f\u91cc", Toast.LENGTH_SHORT).show();
    }
}
