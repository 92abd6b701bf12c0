/*
 * Ties the debug channel to the host activity's lifecycle: each callback writes a check entry
 * under the MultiSDKLog tag and passes textColor a number one below the logged CaseNo. onCreate
 * turns on the static debug flag, shows the float log and registers an accelerometer listener
 * whose manager, sensor and listener are stored on the shared DebugChannel. onDestroy reads those
 * same fields to unregister, asks the channel to remove its float window and then kills the
 * process. The intent, result, back and configuration callbacks do nothing.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.widget.Toast;

import com.dralevex.sdk.interfaces.IActivityListener;

class DebugChannelActivityListener implements IActivityListener {
    /**
     * Shared holder for the sensor state, which onDestroy needs later to unregister the listener.
     */
    final DebugChannel channel;

    DebugChannelActivityListener(DebugChannel channel) {
        this.channel = channel;
    }

    // Listens to the accelerometer so that turning the phone over toggles the log window.
    public void registerSensorListener(Context activity) {
        // The manager, sensor and listener go on the channel rather than in locals, because
        // onDestroy reads them back from there.
        this.channel.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
        this.channel.sensor = this.channel.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.channel.sensorListener = new AccelerometerListener(this);
        // SENSOR_DELAY_GAME delivers readings often enough to notice the phone being turned over.
        this.channel.sensorManager.registerListener(this.channel.sensorListener, this.channel.sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:14\nDescription:onCreate\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        // The debug flag is set before the float log is shown and coloured.
        DebugChannel.debug = true;
        DebugFloatLog.getInstance().showPopupWindow();
        DebugFloatLog.getInstance().textColor(13);
        Toast.makeText(activity, "\u624b\u673a\u7ffb\u8f6c\u53ef\u4ee5\u5207\u6362\u9690\u85cf\u6216\u663e\u793aLog\u60ac\u6d6e\u7a97", Toast.LENGTH_LONG).show();
        // Registration comes last, after the float log exists for the listener to toggle.
        this.registerSensorListener(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:15\nDescription:onStart\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(14);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:19\nDescription:onStop\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(18);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:16\nDescription:onRestart\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(15);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:17\nDescription:onPause\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(16);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:18\nDescription:onResume\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(17);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Requires onCreate to have run first, since the manager and listener fields are only
        // filled by registerSensorListener.
        this.channel.sensorManager.unregisterListener(this.channel.sensorListener);
        Log.i("MultiSDKLog", "=============DDLMultiSDKCheckLog============");
        Log.i("MultiSDKLog", "CaseNo:20\nDescription:onDestroy\u63a5\u5165\u6210\u529f \n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(19);
        // The float window is removed before the kill below, which would otherwise leave no later
        // chance to do it.
        this.channel.destoryFloatWindow(activity);
        // Ends the whole app process, so no code after onDestroy runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }
}
