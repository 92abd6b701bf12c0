package com.dralevex.sdk.utils;

import java.util.Map;

/**
 * 渠道配置（dralevex_developer_config.properties）的键值
 */
public class ChannelConfigInfo {

	private final Map configs;

	/**
	 * A null map, as SDKUtils passes when the config cannot be read, gives "" for every key.
	 */
	public ChannelConfigInfo(Map configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		// A missing key or a null value also gives "", so callers never get null.
		if (configs == null || configs.get(key) == null) {
			return "";
		}
		return configs.get(key).toString();
	}
}
