/*
 * Each success callback starts the next call: onInitSuccess logs in, onLoginSuccess reports a role
 * and pays at once, every pay outcome runs afterPay, and onLogoutSuccess exits. Lifecycle
 * overrides call super first and then pass the same event to MultiSDK. Failures of init, login,
 * logout or exit only print, so the chain stops there and the activity stays open; a failed role
 * report does not block payment, which has already been started.
 */
package com.dralevex.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISdkResultListener;

/**
 * The README's example: a game's activity forwards its lifecycle to MultiSDK, prints each result
 * and calls init, login, setRoleInfo, pay, fcm, logout and exit, each after the one before.
 */
public class ExampleGameActivity extends Activity implements ISdkResultListener {

    /**
     * Taken once at construction; the game's calls go through this object while the listener and
     * lifecycle go through MultiSDK.
     */
    private final MultiSdkChannel sdk = MultiSdkChannel.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        // Set before init, because init answers only through onInitSuccess or onInitFailed on this
        // listener.
        MultiSDK.getInstance().setSDKListener(this);
        MultiSDK.getInstance().onCreate(this);
        // The JSON carries the app id that the order below repeats as 1001.
        MultiSDK.getInstance().init("{\"appId\":\"1001\"}", this);
    }

    /**
     * Each forward follows super, so the SDK sees the event after the activity has handled it.
     */
    @Override protected void onStart() { super.onStart(); MultiSDK.getInstance().onStart(this); }
    @Override protected void onRestart() { super.onRestart(); MultiSDK.getInstance().onRestart(this); }
    @Override protected void onResume() { super.onResume(); MultiSDK.getInstance().onResume(this); }
    @Override protected void onPause() { super.onPause(); MultiSDK.getInstance().onPause(this); }
    @Override protected void onStop() { super.onStop(); MultiSDK.getInstance().onStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); MultiSDK.getInstance().onDestroy(this); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); MultiSDK.getInstance().onNewIntent(intent); }
    @Override public void onConfigurationChanged(Configuration config) { super.onConfigurationChanged(config); MultiSDK.getInstance().onConfigurationChanged(config); }
    @Override protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        MultiSDK.getInstance().onActivityResult(this, request, result, data);
    }

    /**
     * Standard output with a [game] prefix, so ExampleRun's output shows the chain step by step.
     */
    private static void print(String result) {
        System.out.println("[game] " + result);
    }

    @Override
    public void onInitSuccess() {
        print("onInitSuccess");
        sdk.login(this);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        print("onLoginSuccess uid=" + userInfo.getUid() + " token=" + userInfo.getToken());
        RoleInfo role = new RoleInfo();
        role.setServerId("1");
        role.setRoleId("10001");
        role.setRoleName("剑客");
        role.setRoleLevel("1");
        // pay is called right after, without waiting for the role report's result.
        sdk.setRoleInfo(role, 2, this);
        OrderInfo order = new OrderInfo();
        // The uid comes from the login result; pay rejects an order whose uid differs from the
        // logged-in user's, as Hwan94bChannelTest shows.
        order.setUid(userInfo.getUid());
        order.setAppId("1001");
        order.setServerId("1");
        order.setRoleId("10001");
        // Millisecond time keeps each run's id distinct, e.g. "cp" followed by a 13-digit count.
        order.setCpOrderId("cp" + System.currentTimeMillis());
        order.setMoney("6");
        order.setProductName("60钻石");
        order.setExtString("example");
        sdk.pay(order, this);
    }

    @Override public void onSetRoleInfoSuccess() { print("onSetRoleInfoSuccess"); }
    @Override public void onSetRoleInfoFailed(String desc) { print("onSetRoleInfoFailed " + desc); }

    @Override
    public void onPaySuccess(String orderId, String cpOrderId, String extStr) {
        print("onPaySuccess orderId=" + orderId + " cpOrderId=" + cpOrderId + " ext=" + extStr);
        afterPay();
    }

    @Override
    public void onPayFailed(String cpOrderId, String desc) {
        print("onPayFailed cpOrderId=" + cpOrderId + " " + desc);
        afterPay();
    }

    @Override
    public void onPayCancel(String cpOrderId) {
        print("onPayCancel cpOrderId=" + cpOrderId);
        afterPay();
    }

    /**
     * All three pay outcomes end here, so the session continues however payment ends; logout is
     * called without waiting for fcm's answer, which the lambda only prints.
     */
    private void afterPay() {
        sdk.fcm(info -> print("fcm uid=" + info.getUid() + " age=" + info.getAge() + " realName=" + info.getRealName()), this);
        sdk.logout(this);
    }

    @Override
    public void onLogoutSuccess() {
        print("onLogoutSuccess");
        // exit is reached only through a successful logout.
        sdk.exit(this);
    }

    @Override
    public void onExitSuccess() {
        print("onExitSuccess");
        // finish() is the end state ExampleRun waits for.
        finish();
    }

    @Override public void onInitFailed(String desc) { print("onInitFailed " + desc); }
    @Override public void onLoginFailed(String desc) { print("onLoginFailed " + desc); }
    @Override public void onLoginCancel() { print("onLoginCancel"); }
    @Override public void onSwitchAccountSuccess(UserInfo userInfo) { print("onSwitchAccountSuccess uid=" + userInfo.getUid()); }
    @Override public void onSwitchAccountFailed(String desc) { print("onSwitchAccountFailed " + desc); }
    @Override public void onSwitchAccountCancel() { print("onSwitchAccountCancel"); }
    @Override public void onLogoutFailed(String desc) { print("onLogoutFailed " + desc); }
    @Override public void onExitFailed(String desc) { print("onExitFailed " + desc); }
}
