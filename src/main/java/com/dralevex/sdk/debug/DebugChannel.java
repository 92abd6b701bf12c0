/*
 * Implements the IChannel entry points for the debug channel by logging that each call was reached
 * and forwarding it to the shared DebugAdapter, which carries out the simulation. The constructor
 * registers a DebugChannelActivityListener with MultiSDK and ignores its Activity argument. The
 * float-window calls forward first and log afterwards, while every other call logs before
 * forwarding.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

public class DebugChannel implements IChannel {
    private static final String TAG = "MultiSDKLog";
    static final int THRESHOLD = 100;
    public static boolean debug = false;

    public DebugChannel(Activity activity) {
        MultiSDK.getInstance().setActivityListener(new DebugChannelActivityListener(this));
    }

    @Override
    public final void init(Activity activity) {
        Log.i(TAG, "接入初始化成功");
        // getInstance creates the adapter on first use, so the first forwarded call also registers
        // the adapter's result listener with MultiSDK.
        DebugAdapter.getInstance().init(activity);
    }

    @Override
    public final void login(Activity activity) {
        Log.i(TAG, "接入登录成功");
        DebugAdapter.getInstance().login(activity);
    }

    @Override
    public final void showFloatWindow(Activity activity) {
        DebugAdapter.getInstance().showFloatWindow(activity);
        Log.i(TAG, "接入显示悬浮窗成功");
    }

    @Override
    public final void hideFloatWindow(Activity activity) {
        DebugAdapter.getInstance().hideFloatWindow(activity);
        Log.i(TAG, "接入隐藏悬浮窗成功");
    }

    @Override
    public final void exit(Activity activity) {
        Log.i(TAG, "接入退出窗口成功");
        DebugAdapter.getInstance().exit(activity);
    }

    @Override
    public final void logout(Activity activity) {
        Log.i(TAG, "接入注销账号成功");
        DebugAdapter.getInstance().logout(activity);
    }

    @Override
    public final void switchAccount(Activity activity) {
        Log.i(TAG, "接入切换账号成功");
        DebugAdapter.getInstance().switchAccount(activity);
    }

    @Override
    public final void pay(OrderInfo orderInfo, Activity activity) {
        Log.i(TAG, "接入支付成功");
        DebugAdapter.getInstance().pay(orderInfo, activity);
    }

    @Override
    public final void setRoleInfo(RoleInfo gameRoleInfo, int opt, Activity activity) {
        Log.i(TAG, "接入提交游戏数据成功");
        DebugAdapter.getInstance().setRoleInfo(gameRoleInfo, opt, activity);
    }

    @Override
    public final void destoryFloatWindow(Activity activity) {
        DebugAdapter.getInstance().destroyFloatWindow(activity);
        Log.i(TAG, "接入销毁悬浮窗成功");
    }

    SensorManager sensorManager;
    Sensor sensor;
    float lastX;
    float lastY;
    float lastZ;
    long lastShakeTime;
    int shakeCount = 1;
    SensorEventListener sensorListener;

    @Override
    public void fcm(IFcmCallback fcmCallback, Activity activity) {
        Log.i(TAG, "接入防沉迷");
        DebugAdapter.getInstance().fcm(fcmCallback, activity);
    }

    @Override
    public void extendFunction(Activity activity, int action, Object param1, Object param2) {
        Log.i(TAG, "接入扩展方法");
        DebugAdapter.getInstance().extendFunction(activity, action, param1, param2);
    }
}
