/*
 * Click handler that hides the float log window and then initialises the switcher popup, so the
 * switcher takes the log's place.
 */
package com.dralevex.sdk.debug;

import android.view.View;

class FloatLogHideClickListener
implements View.OnClickListener {
    final DebugFloatLog floatLog;

    FloatLogHideClickListener(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public void onClick(View v) {
        DebugFloatLog.getInstance().hidePopupWindow();
        DebugSwitcherPopupWindow.getInstance().init();
    }
}
