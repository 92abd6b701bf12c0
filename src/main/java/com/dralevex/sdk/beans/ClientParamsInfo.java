package com.dralevex.sdk.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏调用MultiSDK.init时传入的参数，JSON对象，如 {"appId":"1001"}
 */
public class ClientParamsInfo {

	private JSONObject params;

	/**
	 * A parameter that is not a JSON object is kept as an empty one, so every key reads as "".
	 */
	public ClientParamsInfo(String clientParam) {
		try {
			params = new JSONObject(clientParam);
		} catch (JSONException e) {
			params = new JSONObject();
		}
	}

	public String getAppId() {
		// optString also gives the text of a number, so {"appId":1001} reads as "1001".
		return params.optString("appId");
	}
}
