package com.dralevex.sdk.debug;

/**
 * Shows the log popup at the top-left corner.
 */
class FloatLogShowRunnable
implements Runnable {
    final DebugFloatLog floatLog;

    FloatLogShowRunnable(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public void run() {
        // Gravity 51 is TOP|LEFT.
        DebugFloatLog.popupWindow.showAtLocation(this.floatLog.activity.getWindow().getDecorView(), 51, 0, 0);
    }
}
