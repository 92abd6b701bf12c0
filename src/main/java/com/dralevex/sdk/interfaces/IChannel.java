/*
 * Operations every channel class provides, each given the activity to act in; MultiSdkChannel runs
 * most through one main-thread task per call, and ReflectFactory drives pay and setRoleInfo.
 */
package com.dralevex.sdk.interfaces;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;

/**
 * 渠道接口，每个渠道实现类由ReflectFactory反射创建
 */
public interface IChannel {

	void init(Activity activity);

	void login(Activity activity);

	void pay(OrderInfo orderInfo, Activity activity);

	/**
	 * opt goes to the channel only; the server report leaves it out.
	 */
	void setRoleInfo(RoleInfo roleInfo, int opt, Activity activity);

	void logout(Activity activity);

	void showFloatWindow(Activity activity);

	void hideFloatWindow(Activity activity);

	void destoryFloatWindow(Activity activity);

	void switchAccount(Activity activity);

	void exit(Activity activity);

	void fcm(IFcmCallback callback, Activity activity);

	void extendFunction(Activity activity, int type, Object param1, Object param2);
}
