/*
 * Turns the channel config into objects and server calls: init loads the debug flag, channel
 * class, plugin list and optional server URL, getChannelInterfaceObj instantiates the named
 * classes, and sdkLogin, pay and setRoleInfo post maps to the SDK server through HttpUtils. Each
 * result travels on through the callback handed to doPost. init must run first; until then channel
 * and plugins hold empty defaults and debug is false.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.debug.DebugConfigInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.HttpUtils;
import com.dralevex.sdk.utils.SDKUtils;
import com.dralevex.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据渠道配置（assets/dralevex_developer_config.properties）反射创建渠道和第三方插件，并调用SDK服务端接口
 */
public class ReflectFactory {

	private static final String TAG = "MultiSDK";
	private static final String DEBUG_CHANNEL = "com.dralevex.sdk.debug.DebugChannel";

	private static ReflectFactory instance;

	private boolean debug = false;
	private String channel = "";
	private String plugins = "";

	public static ReflectFactory getInstance() {
		if (instance == null) {
			instance = new ReflectFactory();
		}
		return instance;
	}

	/**
	 * Reads the config again on every call; MultiApplication calls it several times.
	 */
	public void init(Context context) {
		ChannelConfigInfo configInfo = SDKUtils.getChannelConfigInfo(context);
		// Exact, case-sensitive match: "TRUE" or "1" leave debug off.
		debug = "true".equals(configInfo.getString("debug"));
		channel = configInfo.getString("channel");
		plugins = configInfo.getString("plugins");
		String serverUrl = configInfo.getString("server_url");
		// Only a non-empty server_url replaces DebugConfigInfo's base URL; otherwise the URL it
		// already holds stays in use.
		if (!StringUtils.isEmpty(serverUrl)) {
			DebugConfigInfo.getInstance().setBaseUrl(serverUrl);
		}
		Log.i(TAG, "ReflectFactory init debug=" + debug + ",channel=" + channel + ",plugins=" + plugins);
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * 1 gives the channel (the debug channel in debug mode), 3 the list of plugins; anything else
	 * null. A class that cannot be made is logged, and null returned.
	 */
	public Object getChannelInterfaceObj(int type) {
		try {
			if (type == 1) {
				String className = debug ? DEBUG_CHANNEL : channel;
				// The channel class needs a public constructor taking an Activity, and MultiSDK's
				// context must really be an Activity at runtime, or newInstance throws and null is
				// returned.
				return Class.forName(className).getConstructor(Activity.class)
						.newInstance(MultiSDK.getInstance().getContext());
			}
			if (type == 3) {
				ArrayList<Object> list = new ArrayList<Object>();
				// Example: plugins " a.B, ,c.D" splits into three pieces and the blank one is
				// skipped after trimming, giving new instances of a.B and c.D, each made through a
				// public no-arg constructor.
				for (String plugin : plugins.split(",")) {
					if (!StringUtils.isEmpty(plugin.trim())) {
						// One plugin that fails to load ends the loop; the catch below returns
						// null, not the plugins made so far.
						list.add(Class.forName(plugin.trim()).newInstance());
					}
				}
				return list;
			}
		} catch (Exception e) {
			Log.e(TAG, "反射创建失败 type=" + type + "：" + e);
		}
		return null;
	}

	public void sdkLogin(Map params, Activity activity, IApiCallback callback) {
		// The login API URL is built from the appId given to MultiSDK.init, while params are
		// posted as the caller built them.
		String appId = MultiSDK.getInstance().getClientParamsInfo().getAppId();
		HttpUtils.doPost(DebugConfigInfo.getInstance().getSdkLoginApi(appId), params,
				new SdkLoginCallback(callback));
	}

	public void pay(OrderInfo orderInfo, IChannel channel, Activity activity) {
		// Every OrderInfo field but orderId goes in under its own name; the channel's pay is not
		// called here but later, through CreateOrderCallback, whose fields CreateOrderPayTask
		// reads.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", orderInfo.getUid());
		map.put("appId", orderInfo.getAppId());
		map.put("serverId", orderInfo.getServerId());
		map.put("serverName", orderInfo.getServerName());
		map.put("roleId", orderInfo.getRoleId());
		map.put("roleName", orderInfo.getRoleName());
		map.put("roleLevel", orderInfo.getRoleLevel());
		map.put("cpOrderId", orderInfo.getCpOrderId());
		map.put("money", orderInfo.getMoney());
		map.put("productId", orderInfo.getProductId());
		map.put("productName", orderInfo.getProductName());
		map.put("productDesc", orderInfo.getProductDesc());
		map.put("count", orderInfo.getCount());
		map.put("quantifier", orderInfo.getQuantifier());
		map.put("time", orderInfo.getTime());
		map.put("extString", orderInfo.getExtString());
		HttpUtils.doPost(DebugConfigInfo.getInstance().getCreateOrderApi(), map,
				new CreateOrderCallback(this, orderInfo, channel, activity));
	}

	public void setRoleInfo(RoleInfo roleInfo, int opt, IChannel channel, Activity activity) {
		// The channel hears first, synchronously on the calling thread, and the server report is
		// sent whatever the channel did; opt reaches only the channel, not the report.
		channel.setRoleInfo(roleInfo, opt, activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("serverId", roleInfo.getServerId());
		map.put("serverName", roleInfo.getServerName());
		map.put("roleId", roleInfo.getRoleId());
		map.put("roleName", roleInfo.getRoleName());
		map.put("roleLevel", roleInfo.getRoleLevel());
		map.put("fightValue", roleInfo.getFightValue());
		map.put("moneyNum", roleInfo.getMoneyNum());
		map.put("vip", roleInfo.getVip());
		map.put("roleCreateTime", roleInfo.getRoleCreateTime());
		map.put("roleLevelTime", roleInfo.getRoleLevelTime());
		map.put("partyId", roleInfo.getPartyId());
		map.put("partyName", roleInfo.getPartyName());
		map.put("partyRoleId", roleInfo.getPartyRoleId());
		map.put("partyRoleName", roleInfo.getPartyRoleName());
		map.put("gender", roleInfo.getGender());
		map.put("professionId", roleInfo.getProfessionId());
		map.put("profession", roleInfo.getProfession());
		map.put("friendList", roleInfo.getFriendList());
		map.put("attach", roleInfo.getAttach());
		HttpUtils.doPost(DebugConfigInfo.getInstance().getRoleInfoApi(), map, new RoleReportCallback());
	}
}
