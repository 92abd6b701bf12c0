/*
 * Results the game receives: every operation has a success and a failure, login, switch account
 * and pay also a cancel, and each pay result carries a cpOrderId.
 */
package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.UserInfo;

/**
 * 游戏接收SDK结果的监听，回调均在主线程
 */
public interface ISdkResultListener {

	void onInitSuccess();

	void onInitFailed(String desc);

	void onLoginSuccess(UserInfo userInfo);

	void onLoginFailed(String desc);

	/**
	 * Cancel is kept apart from failure and carries no description.
	 */
	void onLoginCancel();

	void onSwitchAccountSuccess(UserInfo userInfo);

	void onSwitchAccountFailed(String desc);

	void onSwitchAccountCancel();

	void onLogoutSuccess();

	void onLogoutFailed(String desc);

	void onExitSuccess();

	void onExitFailed(String desc);

	void onPaySuccess(String orderId, String cpOrderId, String extStr);

	void onPayFailed(String cpOrderId, String desc);

	void onPayCancel(String cpOrderId);

	void onSetRoleInfoSuccess();

	void onSetRoleInfoFailed(String desc);
}
