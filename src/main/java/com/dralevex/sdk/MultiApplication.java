/*
 * Channel application that, after base startup, initializes ReflectFactory with itself, starts the
 * third-party SDK wrapper and sends it the initApplication theme.
 */
package com.dralevex.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.dralevex.sdk.thirdSdk.MultiThirdSdk;

/**
 * MultiApplication是渠道包application
 * 
 */
public class MultiApplication extends ChannelApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		ReflectFactory.getInstance().init(this);
		// 第三方sdk
		MultiThirdSdk.getInstance().init();
		MultiThirdSdk.getInstance().sendPluginThemes("initApplication", "");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// ReflectFactory is initialized here, again in onCreate and on every configuration change,
		// so it is already set up before onCreate runs.
		ReflectFactory.getInstance().init(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ReflectFactory.getInstance().init(this);
	}
}
