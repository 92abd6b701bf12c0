/*
 * Base application class whose onCreate only runs the framework's default startup.
 */
package com.dralevex.sdk;

import android.app.Application;

public class ChannelApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();

	}
}
