/*
 * Keeps one lazily created instance and a static plugin list; init loads the list through
 * ReflectFactory and hands it to attach, and sendPluginThemes posts each notification to the main
 * thread.
 */
package com.dralevex.sdk.thirdSdk;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.ReflectFactory;

import java.util.ArrayList;
import java.util.List;

public class MultiThirdSdk extends ThirdSdkSub {

	public static MultiThirdSdk multiThirdSdk;

	public static List list = new ArrayList();

	public static MultiThirdSdk getInstance() {
		if (multiThirdSdk == null) {
			multiThirdSdk = new MultiThirdSdk();
		}
		return multiThirdSdk;
	}

	public static void sendPluginThemes(String pName, String pContent) {
		// Posting is skipped while list is null, which is the case after a lookup that returned
		// null.
		if (list == null) {
			return;
		}
		MultiSDK.getInstance().runMainThread(new PluginNotifyTask(pName, pContent));
	}

	public void init() {
		list = (ArrayList) ReflectFactory.getInstance().getChannelInterfaceObj(3);
		if (list != null) {
			attach((ArrayList) list);
		}
	}
}
