/*
 * Stand-in for the Kyzh channel SDK (not served by any registry, and a sign-in and billing
 * service): the called members only. Init succeeds when appid and login_key are non-empty; login
 * answers with a new session id and uid; a payment answers unpaid (error) unless a test's own call
 * to setPaid(true) says otherwise; role push and logout succeed; the floating view is a flag.
 */
package com.kyzh.sdk2.init;

import android.app.Activity;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhLib {

    private static boolean paid = false;
    private static boolean floatingViewShown = false;

    public static void init(Activity activity, String appId, String loginKey, String channel,
                            boolean landscape, boolean floating, InitListener listener) {
        if (appId == null || appId.isEmpty() || loginKey == null || loginKey.isEmpty()) {
            listener.error();
        } else {
            listener.success();
        }
    }

    // The stand-in never changes or cancels an account by itself, so these listeners are not
    // called.
    public static void setChangeAmountListener(LogoutListener listener) {
    }

    public static void setChangeSmallListener(AccountListener listener) {
    }

    public static void LogoffAmount(GuestLoginListener listener) {
    }

    public static void startLogin(AccountListener listener) {
        String uid = String.valueOf(100000 + (UUID.randomUUID().hashCode() & 0xFFFFF));
        listener.success(UUID.randomUUID().toString(), uid);
    }

    /** Only a test's own call sets this; a payment is unpaid otherwise. */
    public static void setPaid(boolean pay) {
        paid = pay;
    }

    public static void startPay(Activity activity, String orderId, String serverId, String money,
                                String roleId, String ext, PayListener listener) {
        if (paid) {
            listener.success(orderId);
        } else {
            listener.error("未支付");
        }
    }

    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String fightValue,
                                    String serverId, String serverName, GuestLoginListener listener) {
        listener.success();
    }

    public static void logOut(LogoutListener listener) {
        listener.success();
    }

    public static void openFloatingView(Activity activity) {
        floatingViewShown = true;
    }

    public static void closeFloatingView(Activity activity) {
        floatingViewShown = false;
    }

    public static boolean isFloatingViewShown() {
        return floatingViewShown;
    }
}
