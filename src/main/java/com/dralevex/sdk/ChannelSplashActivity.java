/*
 * Splash base that never shows a splash: creation hands straight to the subclass's stopSplash.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * 渠道闪屏，位于MultiSplashActivity之下。本渠道没有闪屏，onCreate直接结束闪屏。
 */
public abstract class ChannelSplashActivity extends Activity {

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	public abstract void stopSplash();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which Android requires to come first.
		stopSplash();
	}
}
