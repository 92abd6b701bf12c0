/*
 * Shows the static float log popup at the top-left of the activity's decor view, at offset zero.
 */
package com.dralevex.sdk.debug;

import android.view.Gravity;

class FloatLogShowRunnable
implements Runnable {
    final DebugFloatLog floatLog;

    FloatLogShowRunnable(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public void run() {
        // The decor view has to be attached before showAtLocation can use it.
        DebugFloatLog.popupWindow.showAtLocation(this.floatLog.activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
    }
}
