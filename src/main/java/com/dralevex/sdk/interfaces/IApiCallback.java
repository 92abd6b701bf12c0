/*
 * Success-only callback; SdkLoginCallback passes it a UserInfo as the Object.
 */
package com.dralevex.sdk.interfaces;

/**
 * 服务端接口成功回调
 */
public interface IApiCallback {

	void doSucess(Object object);
}
