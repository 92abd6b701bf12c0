/*
 * Every attached plugin goes into one static list shared by all instances; notifyAllPlugin hands
 * each event, in attach order, to each plugin's notifyPlugin, which does nothing unless
 * overridden.
 */
package com.dralevex.sdk.thirdSdk;

import java.util.ArrayList;

/**
 * 第三方插件的基类；插件由第三方提供，在配置的plugins中写类名，重写notifyPlugin接收通知
 */
public class ThirdSdkSub {

	private static final ArrayList<ThirdSdkSub> plugins = new ArrayList<ThirdSdkSub>();

	public void attach(ArrayList pluginList) {
		plugins.addAll(pluginList);
	}

	public static void notifyAllPlugin(String name, String content) {
		for (ThirdSdkSub plugin : plugins) {
			plugin.notifyPlugin(name, content);
		}
	}

	public void notifyPlugin(String name, String content) {
	}
}
