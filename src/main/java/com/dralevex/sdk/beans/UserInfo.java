/*
 * Logged-in user that SdkLoginCallback builds from the server's answer and stores on MultiSDK;
 * nothing is checked.
 */
package com.dralevex.sdk.beans;

/**
 * 登录用户信息，uid和token来自SDK服务端
 */
public class UserInfo {

	private String uid;
	private String token;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
