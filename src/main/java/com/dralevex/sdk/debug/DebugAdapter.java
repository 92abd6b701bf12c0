/*
 * Simulates a channel SDK for debugging: each entry point shows a local dialog, toast or log line
 * instead of contacting a real channel, then reports the outcome back to MultiSDK through its
 * on...Success callbacks or through the caller's callback. Login asks for an account name once and
 * keeps it under the loginUser key of the debug_userinfo preferences, so later logins reuse it
 * until logout removes it. The pay, share and account dialogs hand their button clicks to separate
 * listener classes that are built with this adapter. Logout, pay, setRoleInfo and fcm each require
 * MultiSDK to hold a user with a non-empty uid, and they stop early otherwise.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.interfaces.IShareCallback;
import com.dralevex.sdk.utils.HttpUtils;
import com.dralevex.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DebugAdapter {
    private static final String LOG_TAG = "MultiSDKLog";
    private int pendingState = 0;
    /**
     * Set by init to the activity the adapter was initialized with.
     */
    private Activity activity;
    /**
     * The order most recently passed to pay; it is stored before the login check, so it changes
     * even when pay stops early.
     */
    OrderInfo orderInfo;
    /**
     * Holds the share or pay dialog created most recently; each call to showShareDialog or pay
     * replaces it.
     */
    AlertDialog loginDialog;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DebugAdapter instance;

    /**
     * Each construction registers a DebugSdkResultListener that wraps this adapter with MultiSDK.
     */
    public DebugAdapter() {
        MultiSDK.getInstance().setDebugListener(new DebugSdkResultListener(this));
    }

    /**
     * DebugChannel routes every channel call through this shared adapter.
     */
    protected static DebugAdapter getInstance() {
        if (instance == null) {
            instance = new DebugAdapter();
        }
        return instance;
    }

    /**
     * Removes the floating button and logs the removal; the activity argument is not used.
     */
    protected void destroyFloatWindow(Activity activity) {
        DebugFloatingWindow.getInstance().removeButton();
        Log.i(LOG_TAG, "=============DDLMultiSDKCheckLog============");
        Log.i(LOG_TAG, "Description:销毁悬浮窗成功 " +
                "\n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.setLogText("销毁悬浮窗成功");
    }

    // action 1 opens the share dialog, action 2 simulates the user center
    protected void extendFunction(Activity activity, int action, Object param1, Object param2) {
        // For action 1 the two parameters are cast to ShareInfo and IShareCallback, so other types
        // throw ClassCastException; action 2 ignores them, and any other action does nothing.
        switch (action) {
            case 1:
                showShareDialog(activity, (ShareInfo) param1, (IShareCallback) param2);
                break;
            case 2:
                showUserCenterToast(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a vertical layout with a title and two buttons, 101 for share success and 102 for
     * share cancelled, and shows it as a dialog.
     */
    private void showShareDialog(final Activity appActivity, final ShareInfo shareInfo, final IShareCallback iShareCallback) {
        Button button;
        LinearLayout linearLayout = new LinearLayout(appActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(20, 20, 20, 20);
        layoutParams.rightMargin = 500;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(appActivity);
        textView.setText("分享");
        textView.setTextColor(Color.rgb(255, 255, 255));
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 20);
        linearLayout.addView(textView);
        Button button2 = new Button(appActivity);
        button2.setText("分享成功");
        button2.setId(101);
        linearLayout.addView(button2);
        Button button3 = new Button(appActivity);
        button3.setText("取消分享");
        button3.setId(102);
        linearLayout.addView(button3);

        AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
        builder.setView(linearLayout);
        // Back presses and outside taps do not dismiss the dialog, so the user has to answer
        // through one of the buttons.
        builder.setCancelable(false);
        loginDialog = builder.create();
        // One ShareClickListener instance serves both buttons; it is built with the share data and
        // the game's callback.
        View.OnClickListener shareClickListener = new ShareClickListener(this, shareInfo, iShareCallback);
        // The buttons are looked up again by the ids set above; findViewById searches only inside
        // this layout, so the ids only need to be unique there.
        button = linearLayout.findViewById(101);
        button.setOnClickListener(shareClickListener);
        button = linearLayout.findViewById(102);
        button.setOnClickListener(shareClickListener);
        loginDialog.show();
    }

    /**
     * Posts cpOrderId to the pay-callback URL built from the order's app id, and the HTTP result
     * goes to PayCallbackListener; for app id "42" the URL ends in
     * /api_app/pay/agent/<agent>/8u_gid/42/8u_sdk_id/<sdkId>/.
     */
    void sendPayCallback(OrderInfo orderInfo) {
        String cpOrderId = orderInfo.getCpOrderId();
        Map<String, String> map = new HashMap<String, String>();
        map.put("cpOrderId", cpOrderId);
        String serverApi = DebugConfigInfo.getInstance().getPayCallbackApi(orderInfo.getAppId());
        HttpUtils.doPost(serverApi, map, new PayCallbackListener(this));
    }

    void saveLoginUser(String userName, Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("debug_userinfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("loginUser", userName);
        // commit writes synchronously, so a getLoginUser call that follows sees the new name.
        editor.commit();
    }

    /**
     * Returns the saved account name, or an empty string when none is stored, so a missing key and
     * an empty stored value give the same result.
     */
    final String getLoginUser(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("debug_userinfo", Activity.MODE_PRIVATE);
        String userName = preferences.getString("loginUser", "");
        if (!StringUtils.isEmpty(userName)) {
            return userName;
        }
        return "";
    }

    /**
     * Removing the key makes the next login call show the account prompt again.
     */
    private void clearLoginUser(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("debug_userinfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("loginUser");
        editor.commit();
    }

    /**
     * Hides the floating button without destroying it, logs the event and updates the log text
     * colour.
     */
    protected void hideFloatWindow(Activity activity) {
        DebugFloatingWindow.getInstance().hideButton();
        Log.i(LOG_TAG, "=============DDLMultiSDKCheckLog============");
        Log.i(LOG_TAG, "CaseNo:3\nDescription:隐藏悬浮窗成功 " +
                "\n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.setLogText("隐藏悬浮窗成功");
        DebugFloatLog.getInstance().textColor(2);
    }

    /**
     * Turns off the exit dialog before reporting init success, so after init, exit reports success
     * directly unless the flag is set again later.
     */
    protected final void init(Activity activity) {
        this.activity = activity;
        MultiSDK.getInstance().setIsSupportExitDialog(false);
        MultiSDK.getInstance().onInitSuccess();
    }

    /**
     * With a saved account name it logs in without a prompt by passing that name as the username
     * parameter to sdkLogin; otherwise it asks for a name, and LoginDialogClickListener handles
     * the text entered.
     */
    protected final void login(Activity activity) {
        if (!StringUtils.isEmpty(getLoginUser(activity))) {
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("username", getLoginUser(activity));
            sdkLogin(loginParams, activity, new DebugLoginCallback(this, activity));
        } else {
            final EditText editText = new EditText(activity);
            editText.setId(1001);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请输入登录账号");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setView(editText);
            builder.setPositiveButton("确认", new LoginDialogClickListener(this, editText, activity));
            builder.setNegativeButton("取消", new LoginCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Stands in for the channel user centre by showing a toast and a log line.
     */
    private void showUserCenterToast(Activity activity) {
        Toast.makeText(activity, "进入用户中心成功", Toast.LENGTH_SHORT).show();
        DebugFloatLog.setLogText("进入用户中心成功");
    }

    /**
     * Requires a logged-in user; it then clears MultiSDK's user, removes the saved name so that
     * the next login prompts again, reports logout success and hides the floating button.
     */
    protected final void logout(Activity activity) {
        if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
            DebugFloatLog.setLogText("用户没有登录");
            return;
        }

        if (MultiSDK.getInstance().getUserInfo() != null) {
            MultiSDK.getInstance().setUserInfo(null);
        }
        clearLoginUser(activity);
        MultiSDK.getInstance().onLogoutSuccess();
        hideFloatWindow(activity);
    }

    /**
     * Without a logged-in user it shows a "please log in first" toast and returns; otherwise it
     * shows a dialog that cannot be cancelled, with success (101), cancel (102) and failure (103)
     * buttons.
     */
    protected final void pay(OrderInfo orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Button button;
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(20, 20, 20, 20);
        layoutParams.rightMargin = 500;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(activity);
        textView.setText("支付");
        textView.setTextColor(Color.rgb(255, 255, 255));
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 20);
        linearLayout.addView(textView);
        Button button2 = new Button(activity);
        button2.setText("支付成功");
        button2.setId(101);
        linearLayout.addView(button2);
        Button button3 = new Button(activity);
        button3.setText("支付取消");
        button3.setId(102);
        linearLayout.addView(button3);
        Button button4 = new Button(activity);
        button4.setText("支付失败");
        button4.setId(103);
        linearLayout.addView(button4);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(linearLayout);
        builder.setCancelable(false);
        loginDialog = builder.create();
        // The three buttons share one PayButtonClickListener that carries this order.
        View.OnClickListener payButtonClickListener = new PayButtonClickListener(this, orderInfo);
        button = linearLayout.findViewById(101);
        button.setOnClickListener(payButtonClickListener);
        button = linearLayout.findViewById(102);
        button.setOnClickListener(payButtonClickListener);
        button = linearLayout.findViewById(103);
        button.setOnClickListener(payButtonClickListener);
        loginDialog.show();
    }

    /**
     * opt selects the log label: 2 create role, 3 enter game, 4 level up; any other value leaves the
     * label empty but the call still succeeds.
     */
    protected final void setRoleInfo(RoleInfo gameRoleInfo, int opt, Activity activity) {
        // Without a logged-in user the role is neither logged nor reported as set.
        if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
            DebugFloatLog.setLogText("用户没有登录");
            return;
        }

        String roleId = gameRoleInfo.getRoleId();
        String roleName = gameRoleInfo.getRoleName();
        String roleLevel = gameRoleInfo.getRoleLevel();
        String serverId = gameRoleInfo.getServerId();
        String serverName = gameRoleInfo.getServerName();
        String fightValue = gameRoleInfo.getFightValue();
        String moneyNum = gameRoleInfo.getMoneyNum();
        String vip = gameRoleInfo.getVip();

        // Every field is put into the log through string concatenation, so a missing value shows
        // as "null" and does not throw.
        String log = "\nroleId =  " + roleId + "\n" +
                "roleName = " + roleName + "\n" +
                "roleLevel =  " + roleLevel + "\n" +
                "serverId =  " + serverId + "\n" +
                "serverName =  " + serverName + "\n" +
                "roleCreateTime = " + gameRoleInfo.getRoleCreateTime() + "\n" +
                "fightValue = " + fightValue + "\n" +
                "moneyNum =  " + moneyNum + "\n" +
                "vip = " + vip + "\n" +
                "roleLevelTime =  " + gameRoleInfo.getRoleLevelTime() + "\n" +
                "partyId = " + gameRoleInfo.getPartyId() + "\n" +
                "partyName =  " + gameRoleInfo.getPartyName() + "\n" +
                "partyRoleId =  " + gameRoleInfo.getPartyRoleId() + "\n" +
                "partyRoleName =  " + gameRoleInfo.getPartyRoleName() + "\n" +
                "gender = " + gameRoleInfo.getGender() + "\n" +
                "professionId =  " + gameRoleInfo.getProfessionId() + "\n" +
                "profession = " + gameRoleInfo.getProfession() + "\n" +
                "friendList = " + gameRoleInfo.getFriendList() + "\n" +
                "attach = " + gameRoleInfo.getAttach();
        String strType = "";
        switch (opt) {
            case 2:
                strType = "创建角色";
                break;
            case 3:
                strType = "登录角色";
                break;
            case 4:
                strType = "角色升级";
                break;
        }

        String description = "Description:" + strType;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread.
        // The role log is written 2000 ms later, but success is reported at once on the next line.
        new Handler().postDelayed(new RoleInfoLogRunnable(this, description, log), 2000);
        MultiSDK.getInstance().onSetRoleInfoSuccess();
    }

    /**
     * Returns fixed anti-addiction data for the logged-in uid (age 18, real-name verified, resume
     * allowed, ext "1_1"); the callback runs synchronously before the values are logged.
     */
    protected final void fcm(IFcmCallback fcmCallback, Activity activity) {
        if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
            DebugFloatLog.setLogText("用户没有登录");
            return;
        }

        FcmInfo fcmInfo = new FcmInfo();
        fcmInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
        fcmInfo.setAge(18);
        fcmInfo.setRealName(true);
        fcmInfo.setResumeGame(true);
        fcmInfo.setExt("1_1");
        fcmCallback.onSuccess(fcmInfo);

        String text = "uid=" + fcmInfo.getUid() + "\n" +
                "isRealName=" + fcmInfo.getRealName() + "\n" +
                "age=" + fcmInfo.getAge() + "\n" +
                "resumeGame=" + fcmInfo.getResumeGame();
        DebugFloatLog.setLogText(text);
    }

    /**
     * Passes the login request to MultiSdkChannel, and the result reaches iApiCallback.
     */
    void sdkLogin(Map<String, String> loginParams, Activity activity, IApiCallback iApiCallback) {
        MultiSdkChannel.getInstance().sdkLogin(loginParams, activity, iApiCallback);
    }

    /**
     * Since init clears the exit-dialog flag, this normally reports exit success at once; when the
     * flag is true it shows a confirm dialog in which ExitConfirmListener handles the confirm
     * button and cancel only closes the dialog.
     */
    protected final void exit(final Activity activity) {
        Log.i(LOG_TAG, "=============DDLMultiSDKCheckLog============");
        Log.i(LOG_TAG, "CaseNo:13\n" +
                "Description:退出界面接入成功，退出界面接入成功，如果不需要Nova渠道退出界面,游戏需要展示自己的退出界面   \n" +
                "=============DDLMultiSDKCheckLog============");
        if (MultiSDK.getInstance().getIsSupportExitDialog()) {
            new AlertDialog.Builder(activity).setTitle("退出Nova游戏").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", null).show();
        } else {
            MultiSDK.getInstance().onExitSuccess();
        }
        DebugFloatLog.getInstance().textColor(12);
    }

    /**
     * Shows the floating button again after a hide and logs the event.
     */
    protected void showFloatWindow(Activity activity) {
        DebugFloatingWindow.getInstance().showButton();
        Log.i(LOG_TAG, "=============DDLMultiSDKCheckLog============");
        Log.i(LOG_TAG, "CaseNo:2\nDescription:显示悬浮窗成功 " +
                "\n=============DDLMultiSDKCheckLog============");
        DebugFloatLog.getInstance().textColor(1);
    }

    /**
     * Always asks for a new account name and ignores any saved one; confirm goes to
     * SwitchAccountClickListener with the text field and activity, and cancel goes to
     * SwitchCancelListener.
     */
    protected final void switchAccount(Activity activity) {
        final EditText editText = new EditText(activity);
        editText.setId(1002);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请输入登录账号");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(editText);
        builder.setPositiveButton("确认", new SwitchAccountClickListener(this, editText, activity))
                .setNegativeButton("取消", new SwitchCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
