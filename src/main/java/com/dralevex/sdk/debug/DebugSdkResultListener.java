/*
 * Receives MultiSDK result events and reports them on the debug float log. Most handlers set the
 * log text, write a CaseNo check entry to the MultiSDKLog tag and call textColor with the CaseNo
 * minus one. That number matches the row index that FloatLogAdapter labels with that CaseNo. The
 * pay handlers describe the order from adapter.orderInfo, so the adapter must have stored an order
 * first. Several failure and cancel events are left empty.
 */
package com.dralevex.sdk.debug;

import android.content.Context;
import android.util.Log;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISdkResultListener;

class DebugSdkResultListener
		implements ISdkResultListener {
	/**
	 * Source of the order shown by the pay handlers.
	 */
	final DebugAdapter adapter;

	DebugSdkResultListener(DebugAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onInitSuccess() {
		String text = "初始化成功\nsdk版本号="
				+ MultiSDK.getInstance().getSdkVerion();
		// Turns literal backslash-n pairs, such as any inside the version string, into real line
		// breaks.
		text = text.replace("\\n", "\n");
		DebugFloatLog.setLogText(text);
		DebugFloatLog.getInstance().textColor(0);
	}

	@Override
	public void onInitFailed(String desc) {
	}

	@Override
	public void onLoginSuccess(UserInfo userInfo) {
		MultiSDK.getInstance().getContext()
				.getSharedPreferences("debug_userinfo", Context.MODE_PRIVATE)
				.getString("loginUser", "");
		// The uid and token come from the UserInfo passed in.
		String text = "登录成功\nuid:" + userInfo.getUid() + "\ntoken:"
				+ userInfo.getToken();
		text = text.replace("\\n", "\n");
		DebugFloatLog.setLogText(text);
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:4\nDescription:登录成功  \n=============DDLMultiSDKCheckLog============");
		// Logged as CaseNo 4, so the value passed is 3.
		DebugFloatLog.getInstance().textColor(3);
	}

	@Override
	public void onLoginFailed(String desc) {
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:5\nDescription:登录失败  \n=============DDLMultiSDKCheckLog============");
		DebugFloatLog.setLogText("登录失败");
		DebugFloatLog.getInstance().textColor(4);
	}

	@Override
	public void onLoginCancel() {
		// Sets text only, with no check entry or textColor call.
		DebugFloatLog.setLogText("取消登录");
	}

	@Override
	public void onSwitchAccountSuccess(UserInfo userInfo) {
		String text = "切换账号成功\nuid:" + userInfo.getUid() + "\ntoken:"
				+ userInfo.getToken();
		text = text.replace("\\n", "\n");
		DebugFloatLog.setLogText(text);
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:12\nDescription:切换账号成功  \n=============DDLMultiSDKCheckLog============");
		// CaseNo 12 pairs with 11.
		DebugFloatLog.getInstance().textColor(11);
	}

	@Override
	public void onSwitchAccountFailed(String desc) {
	}

	@Override
	public void onSwitchAccountCancel() {
	}

	@Override
	public void onLogoutSuccess() {
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:6\nDescription:注销账号成功   \n=============DDLMultiSDKCheckLog============");
		DebugFloatLog.setLogText("注销账号成功");
		// CaseNo 6 pairs with 5.
		DebugFloatLog.getInstance().textColor(5);
	}

	@Override
	public void onLogoutFailed(String desc) {
	}

	@Override
	public void onExitSuccess() {
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:14\nDescription:退出接口接入成功，退出游戏   \n=============DDLMultiSDKCheckLog============");
		// Uses CaseNo 14 and value 13, the same pair the activity listener's onCreate uses.
		DebugFloatLog.getInstance().textColor(13);
	}

	@Override
	public void onExitFailed(String desc) {
	}

	@Override
	public void onPaySuccess(String orderId, String cpOrderId,
			String extStr) {
		// Every field comes from adapter.orderInfo, not from the callback arguments; a null
		// orderInfo throws NullPointerException here.
		String orderInfoString = "\nuid=" + adapter.orderInfo.getUid()
				+ "\nappId=" + adapter.orderInfo.getAppId() + "\nserverId="
				+ adapter.orderInfo.getServerId() + "\nserverName="
				+ adapter.orderInfo.getServerName() + "\nroleId="
				+ adapter.orderInfo.getRoleId() + "\nroleName="
				+ adapter.orderInfo.getRoleName() + "\nroleLevel="
				+ adapter.orderInfo.getRoleLevel() + "\ncpOrderId="
				+ adapter.orderInfo.getCpOrderId() + "\nmoney="
				+ adapter.orderInfo.getMoney() + "\nproductId="
				+ adapter.orderInfo.getProductId() + "\nproductName="
				+ adapter.orderInfo.getProductName() + "\nproductDesc="
				+ adapter.orderInfo.getProductDesc() + "\ncount="
				+ adapter.orderInfo.getCount() + "\nquantifier="
				+ adapter.orderInfo.getQuantifier() + "\ntime="
				+ adapter.orderInfo.getTime() + "\nextString="
				+ adapter.orderInfo.getExtString();
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:7\nDescription:支付成功   \n=============DDLMultiSDKCheckLog============");
		DebugFloatLog.setLogText("支付成功，订单参数：\n" + orderInfoString);
		DebugFloatLog.getInstance().textColor(6);
	}

	@Override
	public void onPayFailed(String cpOrderId, String desc) {
		String orderInfoString = "\nuid=" + adapter.orderInfo.getUid()
				+ "\nappId=" + adapter.orderInfo.getAppId() + "\nserverId="
				+ adapter.orderInfo.getServerId() + "\nserverName="
				+ adapter.orderInfo.getServerName() + "\nroleId="
				+ adapter.orderInfo.getRoleId() + "\nroleName="
				+ adapter.orderInfo.getRoleName() + "\nroleLevel="
				+ adapter.orderInfo.getRoleLevel() + "\ncpOrderId="
				+ adapter.orderInfo.getCpOrderId() + "\nmoney="
				+ adapter.orderInfo.getMoney() + "\nproductId="
				+ adapter.orderInfo.getProductId() + "\nproductName="
				+ adapter.orderInfo.getProductName() + "\nproductDesc="
				+ adapter.orderInfo.getProductDesc() + "\ncount="
				+ adapter.orderInfo.getCount() + "\nquantifier="
				+ adapter.orderInfo.getQuantifier() + "\ntime="
				+ adapter.orderInfo.getTime() + "\nextString="
				+ adapter.orderInfo.getExtString();
		// The only error-level log in this class.
		Log.e("MultiSDKLog", "支付失败");
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		Log.i("MultiSDKLog",
				"CaseNo:8\nDescription:支付失败   \n=============DDLMultiSDKCheckLog============");
		DebugFloatLog.setLogText("支付失败，订单参数：\n" + orderInfoString);
		// CaseNo 8 pairs with 7.
		DebugFloatLog.getInstance().textColor(7);
	}

	@Override
	public void onPayCancel(String cpOrderId) {
		String orderInfoString = "\nuid=" + adapter.orderInfo.getUid()
				+ "\nappId=" + adapter.orderInfo.getAppId() + "\nserverId="
				+ adapter.orderInfo.getServerId() + "\nserverName="
				+ adapter.orderInfo.getServerName() + "\nroleId="
				+ adapter.orderInfo.getRoleId() + "\nroleName="
				+ adapter.orderInfo.getRoleName() + "\nroleLevel="
				+ adapter.orderInfo.getRoleLevel() + "\ncpOrderId="
				+ adapter.orderInfo.getCpOrderId() + "\nmoney="
				+ adapter.orderInfo.getMoney() + "\nproductId="
				+ adapter.orderInfo.getProductId() + "\nproductName="
				+ adapter.orderInfo.getProductName() + "\nproductDesc="
				+ adapter.orderInfo.getProductDesc() + "\ncount="
				+ adapter.orderInfo.getCount() + "\nquantifier="
				+ adapter.orderInfo.getQuantifier() + "\ntime="
				+ adapter.orderInfo.getTime() + "\nextString="
				+ adapter.orderInfo.getExtString();
		Log.i("MultiSDKLog",
				"=============DDLMultiSDKCheckLog============");
		// Logs no CaseNo and marks no checklist item, so a cancel never ticks a case by itself.
		Log.i("MultiSDKLog",
				"Description:支付取消   \n=============DDLMultiSDKCheckLog============");
		DebugFloatLog.setLogText("支付取消，订单参数：\n" + orderInfoString);
	}

	@Override
	public void onSetRoleInfoSuccess() {
		// Three values, 8 to 10, with no CaseNo log written.
		DebugFloatLog.getInstance().textColor(8);
		DebugFloatLog.getInstance().textColor(9);
		DebugFloatLog.getInstance().textColor(10);
	}

	@Override
	public void onSetRoleInfoFailed(String desc) {
		// Text only, as with the cancel handlers.
		DebugFloatLog.setLogText("角色上报失败");
	}
}
