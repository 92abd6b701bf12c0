/*
 * Guards and schedules channel operations: initComponent obtains the IChannel from ReflectFactory,
 * and most operations return silently while it is null, otherwise posting a task to the main
 * thread through MultiSDK.runMainThread. pay and setRoleInfo instead validate the stored user and
 * order on the calling thread and hand the call straight to ReflectFactory. login and sdkLogin run
 * without the channel check.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.StringUtils;

import java.util.Map;

public class MultiSdkChannel {


	private static MultiSdkChannel instance;

	/**
	 * Null until initComponent runs, which MultiSDK.onCreate triggers.
	 */
	IChannel channel;

	public static MultiSdkChannel getInstance() {
		if (MultiSdkChannel.instance == null) {
			instance = new MultiSdkChannel();
		}
		return instance;
	}

	public void destoryFloatWindow(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new DestroyFloatWindowTask(this, activity));
	}

	public void exit(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new ExitTask(this, activity));
	}

	public void extendFunction(Activity activity, int eventType, Object param1, Object param2) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new ExtendFunctionTask(this, activity, eventType, param1, param2));
	}

	public void fcm(IFcmCallback callback, Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new FcmTask(this, callback, activity));
	}

	public void hideFloatWindow(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new HideFloatWindowTask(this, activity));
	}

	public void init(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new InitTask(this, activity));
	}

	public void initComponent() {

		// The cast throws ClassCastException if ReflectFactory returns an object that does not
		// implement IChannel.
		this.channel= (IChannel) ReflectFactory.getInstance().getChannelInterfaceObj(1);
		Log.d("MultiSDKChannel", "initComponent");
	}

	public void login(Activity activity) {
		// No channel check here, so the login task is posted even before initComponent has run.
		MultiSDK.getInstance().runMainThread(new LoginTask(this, activity));
	}

	public void logout(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new LogoutTask(this, activity));
	}

	public void pay(OrderInfo orderinfo, Activity activity) {
		if (channel == null) {
			return;
		}
		// Checks run in order and stop at the first failure with a log line and a short toast:
		// order present, user logged in with a non-empty uid, uid equal to the order's uid, money
		// non-empty, money parsable as a double, money above zero. For example "6.00" passes, "0"
		// parses to 0.0 and is rejected, and "abc" fails parsing; a null order uid is simply a
		// mismatch.
		if (orderinfo == null) {
			Log.e("MultiSDK", "orderInfo is empty");
			Toast.makeText(activity, "支付参数不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if ((MultiSDK.getInstance().getUserInfo() == null)
					|| (StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
							.getUid()))) {
				Log.e("MultiSDK", "uid is empty");
				Toast.makeText(activity, "用户必须登录才能支付", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!MultiSDK.getInstance().getUserInfo().getUid()
					.equals(orderinfo.getUid())) {
				Log.e("MultiSDK", "uid is not match");
				Toast.makeText(activity, "uid不正确", Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtils.isEmpty(orderinfo.getMoney())) {
				Log.e("MultiSDK", "money is empty");
				Toast.makeText(activity, "支付金额不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			double money = 0.0D;
			try {
				money = Double.parseDouble(orderinfo.getMoney());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Log.e("MultiSDK", "money is not number");
				Toast.makeText(activity, "支付金额必须为数字", Toast.LENGTH_SHORT).show();
				return;
			}
			if (money <= 0.0D) {
				Log.e("MultiSDK", "money <=0");
				Toast.makeText(activity, "支付金额必须大于0", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Reached only when every check passed; unlike most operations this is not posted, so it
		// runs on the caller's thread.
		ReflectFactory.getInstance().pay(orderinfo, this.channel, activity);
	}

	public void sdkLogin(Map params, Activity activity, IApiCallback callback) {
		ReflectFactory.getInstance().sdkLogin(params, activity, callback);
	}

	public void setRoleInfo(RoleInfo roleInfo, int opt, Activity activity) {
		if (channel == null) {
			return;
		}
		// Only the login is checked; roleInfo and opt are passed through without validation.
		if ((MultiSDK.getInstance().getUserInfo() == null)
				|| (StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
						.getUid()))) {
			Log.e("MultiSDK", "uid is empty");
			Toast.makeText(activity, "用户必须登录才能上传角色", Toast.LENGTH_SHORT).show();
			return;
		}
		ReflectFactory.getInstance().setRoleInfo(roleInfo, opt, this.channel, activity);
	}

	public void showFloatWindow(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new ShowFloatWindowTask(this, activity));
	}

	public void switchAccount(Activity activity) {
		if (channel == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new SwitchAccountTask(this, activity));
	}
}
