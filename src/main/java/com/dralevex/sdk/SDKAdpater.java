/*
 * Bridges MultiSDK to a channel library: each public method forwards a game request to the library
 * and turns its success or error callback into the matching MultiSDK notification. init must run
 * first, since it loads appid, login_key and gamename from the channel config, starts the library
 * with them and registers account-change listeners. login passes the channel's uid and session id
 * to MultiSdkChannel.sdkLogin, whose result becomes the game's login success. Exit, anti-addiction
 * and extended functions are answered locally instead of through the library.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.init.KyzhSdk;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

public class SDKAdpater {

    private static final String TAG = "MultiSDK";

    private static SDKAdpater adpater = null;

    /**
     * Lazily creates the shared instance on the first call and returns it thereafter.
     */
    public static SDKAdpater getInstance() {
        if (null == adpater) {
            adpater = new SDKAdpater();
        }
        return adpater;
    }

    Activity mContext;
    private ChannelConfigInfo configInfo;
    /**
     * Overwritten on each successful channel login with the uid the library returns.
     */
    private String mUid = null;
    private String appId = "";
    private String loginKey = "";
    private String gamename = "";

    public void init(Activity activity) {
        Log.i(TAG, "外部调用初始化====");
        mContext = activity;
        MultiSDK.getInstance().setIsSupportExitDialog(true);
        configInfo = SDKUtils.getChannelConfigInfo(activity);
        appId = configInfo.getString("appid");
        loginKey = configInfo.getString("login_key");
        gamename = configInfo.getString("gamename");

        // Order matters here: the config is read before the library is started because appId and
        // loginKey feed its init call, and the application-level init runs before the
        // activity-level one. Flagging exit-dialog support matches exit, which shows its own
        // confirmation dialog.
        KyzhSdk.init(activity.getApplication());//在调用初始化之前调用此接口
        //初始化：appid 和 login_key 取自渠道配置
        KyzhLib.init(activity, appId, loginKey, "", true, true, new InitListener() {
            @Override
            public void success() {
                MultiSDK.getInstance().onInitSuccess();
                Log.i(TAG, "初始化成功");
            }

            @Override
            public void error() {
                // The library's error callback carries no detail, so a fixed message is reported.
                MultiSDK.getInstance().onInitFailed("初始化失败！");
            }
        });

        //账号切换
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                Log.e(TAG, "setChangeAmountListener success: ");
                MultiSDK.getInstance().onLogoutSuccess();
            }

            @Override
            public void error(String msg) {
                Log.e(TAG, "setChangeAmountListener error: " + msg);
                MultiSDK.getInstance().onLogoutFailed(msg);
            }
        });
        //小号切换回调
        KyzhLib.setChangeSmallListener(new AccountListener() {
            // Switching to a sub-account reaches the game as a logout; the new uid in msg2 is only
            // logged.
            @Override
            public void success(String msg, String msg2) {
                Log.e(TAG, "setChangeSmallListener:uid: " + msg2);
                MultiSDK.getInstance().onLogoutSuccess();
            }

            @Override
            public void error(String msg) {
                Log.e(TAG, "setChangeSmallListener error: " + msg);
                MultiSDK.getInstance().onLogoutFailed(msg);
            }
        });
        // A LogoffAmount success is also reported as a logout, as are the two account-change
        // listeners above.
        KyzhLib.LogoffAmount(new GuestLoginListener() {
            @Override
            public void success() {
                Log.e(TAG, "LogoffAmount success: ");
                MultiSDK.getInstance().onLogoutSuccess();
            }

            @Override
            public void error(String msg) {
                Log.e(TAG, "LogoffAmount error: " + msg);
                MultiSDK.getInstance().onLogoutFailed(msg);
            }
        });
    }

    /**
     * On success the uid is remembered and sent with the session id under keys uid and sessionid
     * to MultiSdkChannel. The game hears of login success only when that call returns a UserInfo.
     * Library errors go straight to onLoginFailed.
     */
    public void login(final Activity activity) {
        Log.i(TAG, "外部调用登录====");
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String sessionId, String uid) {
                Log.e(TAG, "success: " + uid);
                Map<String, String> map = new HashMap<String, String>();
                mUid = uid;
                map.put("uid", uid);
                map.put("sessionid", sessionId);
                sdkLogin(map, activity);
            }

            @Override
            public void error(String s) {
                Log.e(TAG, "error: " + s);
                MultiSDK.getInstance().onLoginFailed(s);
            }
        });
    }

    /**
     * Passes the value from getOrderId as the library's order number, with money, server and role
     * as given; productname and callbackInfo are only logged. Success reports both ids and the ext
     * string, while failure reports the cp order id and shows a short toast.
     */
    public void pay(final OrderInfo orderInfo, final Activity activity) {
        String productname = orderInfo.getProductName();
        String money = orderInfo.getMoney();
        String serverId = orderInfo.getServerId();
        String charId = orderInfo.getRoleId();
        String cporderId = orderInfo.getOrderId();
        String callbackInfo = orderInfo.getExtString();
        Log.i(TAG, "Pay参数=======money=" + money + ",productname=" + productname + ",serverId=" + serverId + ",charId=" + charId + ",cporderId=" + cporderId + ",callbackInfo=" + callbackInfo);
        KyzhLib.startPay(activity, cporderId, serverId, money, charId, "", new PayListener() {
            @Override
            public void success(String orderId) {
                Log.i(TAG, "支付成功：orderId：" + orderId);
                MultiSDK.getInstance().onPaySuccess(orderInfo.getOrderId(), orderInfo.getCpOrderId(), orderInfo.getExtString());
            }

            @Override
            public void error(String s) {
                Log.i(TAG, "支付失败====error：" + s);
                MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), s);
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null role level or fight value is each sent as "0". The outcome arrives via
     * onSetRoleInfoSuccess or onSetRoleInfoFailed.
     */
    public void setRoleInfo(RoleInfo roleInfo, final int creatrType, final Activity activity) {
        String serverId = roleInfo.getServerId();
        String serverName = roleInfo.getServerName();
        String roleId = roleInfo.getRoleId();
        String roleName = roleInfo.getRoleName();
        String roleLevel = "";
        if (null != roleInfo.getRoleLevel()) {
            roleLevel = roleInfo.getRoleLevel();
        } else {
            roleLevel = "0";
        }
        //游戏上报角色信息接口
        KyzhLib.pushRoleInfo(roleName, roleId, roleLevel, (roleInfo.getFightValue() != null ? roleInfo.getFightValue() : "0"), serverId, serverName, new GuestLoginListener() {
            @Override
            public void success() {
                Log.i(TAG, "pushRoleInfo success====");
                MultiSDK.getInstance().onSetRoleInfoSuccess();
            }

            @Override
            public void error(String s) {
                Log.i(TAG, "pushRoleInfo fail====");
                MultiSDK.getInstance().onSetRoleInfoFailed(s);
            }
        });
    }

    public void logout(Activity activity) {
        Log.i(TAG, "外部调用登出====");
        //退出登录
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e(TAG, "logout success: ");
                MultiSDK.getInstance().onLogoutSuccess();
            }

            @Override
            public void error(String s) {
                Log.e(TAG, "logout error: " + s);
                MultiSDK.getInstance().onLogoutFailed(s);
            }
        });
    }

    /**
     * Runs the same library logout as logout, so a switch reaches the game only as onLogoutSuccess
     * or onLogoutFailed.
     */
    public void switchAccount(Activity activity) {
        //退出登录
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e(TAG, "logout success: ");
                MultiSDK.getInstance().onLogoutSuccess();
            }

            @Override
            public void error(String s) {
                Log.e(TAG, "logout error: " + s);
                MultiSDK.getInstance().onLogoutFailed(s);
            }
        });
    }

    public void showFloatWindow(Activity activity) {
        KyzhLib.openFloatingView(activity);
    }

    public void hideFloatWindow(Activity activity) {
        KyzhLib.closeFloatingView(activity);
    }

    /**
     * Confirming calls onExitSuccess before killing the process, so the game's exit handler runs
     * first. Cancelling just dismisses the dialog and sends no callback.
     */
    public void exit(Activity activity) {
        Log.i(TAG, "调用退出接口====");
        new AlertDialog.Builder(activity)
                .setTitle("退出")
                .setMessage("是否退出游戏?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MultiSDK.getInstance().onExitSuccess();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Answers the anti-addiction query locally without asking the library. The player is reported
     * as real-name verified, with age 0 and no game resume. The uid is read from MultiSDK's
     * current user info, so that user info must already be set.
     */
    public void fcm(IFcmCallback callback, Activity activity) {
        FcmInfo info = new FcmInfo();
        info.setAge(0);
        info.setExt("");
        info.setRealName(true);
        info.setResumeGame(false);
        info.setUid(MultiSDK.getInstance().getUserInfo().getUid());
        callback.onSuccess(info);
    }

    /**
     * Every extended function is rejected with a toast, and neither params nor listener is
     * touched.
     */
    protected void extendFunction(Activity activity, int funcType, Object params, Object listener) {
        Toast.makeText(activity, "不支持该功能", Toast.LENGTH_SHORT).show();
    }

    /**
     * The anonymous callback overrides only doSucess, casting the result to UserInfo and
     * forwarding it as the login success.
     */
    private void sdkLogin(Map<String, String> map, final Activity activity) {

        MultiSdkChannel.getInstance().sdkLogin(map, activity, new IApiCallback() {
            @Override
            public void doSucess(Object obj) {
                MultiSDK.getInstance().onLoginSuccess((UserInfo) obj);
            }
        });
    }
}
