/*
 * Channel implementation that forwards IChannel calls to the SDKAdpater singleton with their
 * arguments unchanged; destoryFloatWindow is the one method that forwards nothing. Constructing it
 * also registers a new ActivityCallbackAdapter as MultiSDK's activity listener, so lifecycle
 * events that MultiSDK relays are passed to that adapter.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

/**
 * 渠道实现类，接口调用均转发给SDKAdpater
 */
public class Hwan94bChannel implements IChannel {
	/**
	 * The activity argument is not used; the only effect is replacing whatever activity listener
	 * MultiSDK held, so the adapter of the most recently constructed channel receives lifecycle
	 * callbacks.
	 */
	public Hwan94bChannel(Activity activity) {
		MultiSDK.getInstance().setActivityListener(new ActivityCallbackAdapter());
	}


	@Override
	public void init(Activity activity) {
		SDKAdpater.getInstance().init(activity);
	}

	@Override
	public void login(Activity activity) {
		SDKAdpater.getInstance().login(activity);
	}


	@Override
	public void pay(OrderInfo orderInfo, Activity activity) {
		SDKAdpater.getInstance().pay(orderInfo, activity);
	}

	@Override
	public void setRoleInfo(RoleInfo roleInfo, int opt, Activity activity) {
		SDKAdpater.getInstance().setRoleInfo(roleInfo, opt, activity);
	}

	@Override
	public void logout(Activity activity) {
		SDKAdpater.getInstance().logout(activity);
	}

	@Override
	public void showFloatWindow(Activity activity) {
		SDKAdpater.getInstance().showFloatWindow(activity);
	}

	@Override
	public void hideFloatWindow(Activity activity) {
		SDKAdpater.getInstance().hideFloatWindow(activity);
	}

	@Override
	public void destoryFloatWindow(Activity activity) {

	}

	@Override
	public void switchAccount(Activity activity) {
		SDKAdpater.getInstance().switchAccount(activity);
	}

	@Override
	public void exit(Activity activity) {
		SDKAdpater.getInstance().exit(activity);
	}

	@Override
	public void fcm(IFcmCallback callback, Activity activity) {
		SDKAdpater.getInstance().fcm(callback, activity);

	}

	@Override
	public void extendFunction(Activity activity, int type, Object param1,
			Object param2) {
		SDKAdpater.getInstance().extendFunction(activity, type, param1, param2);

	}

}
