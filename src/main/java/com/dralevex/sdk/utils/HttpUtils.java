/*
 * Starts one new thread per call and returns at once; nothing comes back to the caller except
 * through the callback.
 */
package com.dralevex.sdk.utils;

import java.util.Map;

/**
 * 每个请求在新线程中执行，结果回调见HttpCallBack
 */
public class HttpUtils {

	public static void doPost(String url, Map parameters, HttpCallBack callback) {
		new Thread(new HttpPostTask(url, parameters, callback)).start();
	}

	public static void doGet(String url, HttpCallBack callback) {
		new Thread(new HttpGetTask(url, callback)).start();
	}
}
