/*
 * Lazily created singleton whose one job is returning the combined SDK's version, a constant
 * compiled into the class.
 */
package com.dralevex.sdk;

/**
 * 多合一SDK的版本信息
 */
public class MultiConfigInfo {

	private static final String MULTI_SDK_VERSION = "1.0.0";

	private static MultiConfigInfo instance;

	public static MultiConfigInfo getInstance() {
		if (instance == null) {
			instance = new MultiConfigInfo();
		}
		return instance;
	}

	public String getMultiSDKVersion() {
		return MULTI_SDK_VERSION;
	}
}
