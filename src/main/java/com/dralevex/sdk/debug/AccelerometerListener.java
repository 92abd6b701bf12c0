package com.dralevex.sdk.debug;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

/**
 * Turning the phone over hides the log panel when it shows and shows it when hidden.
 */
class AccelerometerListener implements SensorEventListener {
    final DebugChannelActivityListener activityListener;

    AccelerometerListener(DebugChannelActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        DebugChannel channel = activityListener.channel;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Sensor timestamps are in nanoseconds; dividing by 1,000,000 gives milliseconds for the
        // 1000 ms gap below.
        long time = event.timestamp / 1000000L;
        // Turning over swings gravity across the z axis, from about 9.8 face up to about -9.8
        // face down; a change of more than THRESHOLD / 10 counts, once a second at most.
        float change = Math.abs(x + y + z - channel.lastX - channel.lastY - channel.lastZ) * 10;
        // The z product is negative only when z changed sign: lastZ 9.6 and z -9.5 give -91.2,
        // while 9.6 and 9.5 never count.
        boolean turnedOver = channel.lastZ * z < 0 && change > DebugChannel.THRESHOLD;
        // These are stored before the time check, so a flip within a second of the last one is
        // used up and never fires later.
        channel.lastX = x;
        channel.lastY = y;
        channel.lastZ = z;
        if (!turnedOver || time - channel.lastShakeTime < 1000) {
            return;
        }
        channel.lastShakeTime = time;
        Log.i("MultiSDKLog", "手机翻转，第" + channel.shakeCount++ + "次");
        // A panel that was never created counts as hidden, so it gets shown.
        if (DebugFloatLog.popupWindow != null && DebugFloatLog.popupWindow.isShowing()) {
            DebugFloatLog.getInstance().hidePopupWindow();
        } else {
            DebugFloatLog.getInstance().showPopupWindow();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
