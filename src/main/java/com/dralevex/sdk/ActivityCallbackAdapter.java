/*
 * Satisfies IActivityListener with a body-less method for every hook, so whatever forwards
 * lifecycle events to this channel can call any of them and nothing happens.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dralevex.sdk.interfaces.IActivityListener;

/**
 * Activity listener of Hwan94bChannel. The Kyzh SDK takes no lifecycle calls, so every method is
 * empty.
 */
class ActivityCallbackAdapter implements IActivityListener {

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	/**
	 * Results delivered here are dropped whatever the request and result codes, so no activity
	 * result reaches the channel through this path.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed(Activity activity) {
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
	}
}
