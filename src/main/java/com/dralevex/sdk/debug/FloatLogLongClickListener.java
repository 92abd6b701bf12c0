/*
 * Long-press handler that opens the float log's copy dialog.
 */
package com.dralevex.sdk.debug;

import android.view.View;

class FloatLogLongClickListener
implements View.OnLongClickListener {
    final DebugFloatLog floatLog;

    FloatLogLongClickListener(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public boolean onLongClick(View v) {
        this.floatLog.showCopyDialog();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
