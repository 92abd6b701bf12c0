/*
 * Hooks a channel receives for the game activity's lifecycle, each named after the Activity
 * callback it mirrors; ActivityCallbackAdapter implements every one as a no-op.
 */
package com.dralevex.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏Activity生命周期，由MultiSDK转发给渠道
 */
public interface IActivityListener {

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onDestroy(Activity activity);

	/**
	 * Gets only the Intent, not the activity, as does onConfigurationChanged.
	 */
	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onBackPressed(Activity activity);

	void onConfigurationChanged(Configuration configuration);
}
