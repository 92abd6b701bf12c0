/*
 * Gets a request's outcome: the response text, or a message with an int code.
 */
package com.dralevex.sdk.utils;

/**
 * HttpUtils请求结果回调，在请求线程上调用
 */
public interface HttpCallBack {

	void doSucess(String result);

	void doFailure(String msg, int code);
}
