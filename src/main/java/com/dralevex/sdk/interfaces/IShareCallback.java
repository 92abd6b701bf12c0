/*
 * Two outcomes only, neither carrying data: success or cancel.
 */
package com.dralevex.sdk.interfaces;

/**
 * 分享结果回调
 */
public interface IShareCallback {

	void onSuccess();

	void onCancel();
}
