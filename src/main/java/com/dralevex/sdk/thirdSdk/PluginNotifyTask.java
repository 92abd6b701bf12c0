/*
 * Runnable posted to the main thread that logs a plugin name and content, then forwards both to
 * ThirdSdkSub.notifyAllPlugin.
 */
package com.dralevex.sdk.thirdSdk;

import android.util.Log;

final class PluginNotifyTask implements Runnable {
	final String pluginName;
	final String pluginContent;

	PluginNotifyTask(String pName, String pContent) {
		pluginName = pName;
		pluginContent = pContent;
	}

	public void run() {
		Log.i("MultiThirdSdk", "通知第三方插件：" + pluginName + "——" + pluginContent);
		ThirdSdkSub.notifyAllPlugin(pluginName, pluginContent);
	}
}
