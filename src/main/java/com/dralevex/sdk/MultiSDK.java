/*
 * Process-wide hub between the game and the channel layer: it stores the client parameters, the
 * current activity and the logged-in user, relays activity lifecycle events to a registered
 * IActivityListener, and delivers SDK results to the game's ISdkResultListener. Each result
 * callback is posted to the main thread through runMainThread, and inside that runnable an
 * optional debug listener is notified before the game listener. In the shown code init does
 * nothing useful unless onCreate ran first, because onCreate creates the channel through
 * MultiSdkChannel.initComponent and MultiSdkChannel.init returns silently while no channel exists.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dralevex.sdk.beans.ClientParamsInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IActivityListener;
import com.dralevex.sdk.interfaces.ISdkResultListener;
import com.dralevex.sdk.thirdSdk.MultiThirdSdk;

public class MultiSDK {


	private static MultiSDK instance;
	/**
	 * Listeners are package-visible and null until set; a null activityListener turns lifecycle
	 * relays into no-ops, and a null sdkResultListener drops every result callback, including the
	 * one to debugListener.
	 */
	IActivityListener activityListener;
	ISdkResultListener sdkResultListener;
	ISdkResultListener debugListener;

	/**
	 * Set by onCreate, not by init; it stays null until the host activity's onCreate is relayed
	 * here.
	 */
	private Activity activity;
	private ClientParamsInfo clientParamsInfo;
	private UserInfo userInfo;
	/**
	 * Bound to the main looper, so runnables posted through it run on the UI thread whatever
	 * thread calls runMainThread.
	 */
	private Handler handler= new Handler(Looper.getMainLooper());//进入主线程
	/** 是否支持sdk退出框 */
	private boolean isSupportExitDialog=false;

	private MultiSDK() {

	}

	/**
	 * Created on the first call and reused afterwards; the null check is not synchronized.
	 */
	public static MultiSDK getInstance() {
		if (MultiSDK.instance == null) {
			instance = new MultiSDK();
		}
		return instance;
	}

	/**
	 * 取得init传入的参数
	 * 
	 * @return ClientParamsInfo
	 */
	public ClientParamsInfo getClientParamsInfo() {
		return clientParamsInfo;
	}

	/**
	 * 取得sdk运行环境的activity
	 * 
	 * @return Activity
	 */
	public Activity getContext() {
		return activity;
	}

	public boolean getIsSupportExitDialog() {
		return isSupportExitDialog;
	}

	public String getSdkVerion() {
		return MultiConfigInfo.getInstance().getMultiSDKVersion();
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Parses the raw client parameter string before channel init, so getClientParamsInfo is
	 * populated by the time the posted init task runs; the activity argument is passed on but not
	 * stored, and getContext keeps returning the one from onCreate.
	 */
	public void init(String clientParam, Activity activity) {
		clientParamsInfo = new ClientParamsInfo(clientParam);

		MultiSdkChannel.getInstance().init(activity);
		MultiThirdSdk.getInstance().sendPluginThemes("initActivity", "");
	}

	public void onActivityResult(final Activity activity, final int requestCode,
			final int resultCode, final Intent data) {
		// Unlike the other lifecycle relays, which call the listener synchronously, activity
		// results are posted to the main thread, and the listener field is read again when the
		// runnable runs.
		if (activityListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					activityListener.onActivityResult(activity, requestCode, resultCode,
							data);
				}
			});
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityListener != null) {
			activityListener.onConfigurationChanged(newConfig);
		}

	}

	/**
	 * Stores the activity and builds the channel before telling the listener, so the channel
	 * exists before init is called and before the listener runs.
	 */
	public void onCreate(Activity activity) {
		this.activity = activity;
		MultiSdkChannel.getInstance().initComponent();
		if (activityListener != null) {
			activityListener.onCreate(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (activityListener != null) {
			activityListener.onDestroy(activity);
		}
	}

	public void onExitFailed(final String params) {
		if (sdkResultListener != null) {
			// The null check happens now, but both listener fields are read again when the
			// runnable executes on the main thread; the debug listener always sees an event before
			// the game listener.
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onExitFailed(params);
					sdkResultListener.onExitFailed(params);
				}
			});
		}
	}

	public void onExitSuccess() {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onExitSuccess();
					sdkResultListener.onExitSuccess();
				}
			});
		}
	}

	public void onInitFailed(final String errorMsg) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onInitFailed(errorMsg);
					sdkResultListener.onInitFailed(errorMsg);
				}
			});
		}

	}


	public void onInitSuccess() {

		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onInitSuccess();
					sdkResultListener.onInitSuccess();
				}
			});
		}
	}

	public void onLoginCancel() {

		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onLoginCancel();
					sdkResultListener.onLoginCancel();
				}
			});
		}
	}

	public void onLoginFailed(final String params) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onLoginFailed(params);
					sdkResultListener.onLoginFailed(params);
				}

			});
		}
	}

	/**
	 * The user is only forwarded to the listeners, not stored; pay and setRoleInfo in
	 * MultiSdkChannel read the user saved through setUserInfo.
	 */
	public void onLoginSuccess(final UserInfo userInfo) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onLoginSuccess(userInfo);
					sdkResultListener.onLoginSuccess(userInfo);
				}
			});
		}
	}

	public void onLogoutFailed(final String params) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onLogoutFailed(params);
					sdkResultListener.onLogoutFailed(params);
				}

			});
		}

	}

	public void onLogoutSuccess() {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onLogoutSuccess();
					sdkResultListener.onLogoutSuccess();
				}
			});
		}

	}

	public void onNewIntent(Intent intent) {
		if (activityListener != null) {
			activityListener.onNewIntent(intent);
		}
	}

	public void onPause(Activity activity) {
		if (activityListener != null) {
			activityListener.onPause(activity);
		}
		// The plugin theme is sent after the listener, on the calling thread rather than posted.
		MultiThirdSdk.getInstance().sendPluginThemes("onPause", "");
	}

	public void onPayCancel(final String params) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onPayCancel(params);
					sdkResultListener.onPayCancel(params);
				}
			});
		}

	}

	public void onPayFailed(final String cpOrderId, final String errormsg) {
		if (sdkResultListener != null) {
			// Unlike the other results, payment failure is delivered through a PayFailureTask
			// built from this instance and the two strings.
			getInstance().runMainThread(new PayFailureTask(this, cpOrderId, errormsg));
		}
	}

	public void onPaySuccess(final String result, final String cpOrderId, final String cpData) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onPaySuccess(result, cpOrderId, cpData);
					sdkResultListener.onPaySuccess(result, cpOrderId, cpData);
				}
			});
		}
	}

	public void onRestart(Activity activity) {
		if (activityListener != null) {
			activityListener.onRestart(activity);
		}
	}

	public void onResume(Activity activity) {

		if (activityListener != null) {
			activityListener.onResume(activity);
		}
		// As in onPause, the plugin theme goes out after the listener on the calling thread.
		MultiThirdSdk.getInstance().sendPluginThemes("onResume", "");
	}

	public void onSetRoleInfoFailed(final String msg) {

		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onSetRoleInfoFailed(msg);
					sdkResultListener.onSetRoleInfoFailed(msg);
				}
			});
		}
	}

	public void onSetRoleInfoSuccess() {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onSetRoleInfoSuccess();
					sdkResultListener.onSetRoleInfoSuccess();
				}
			});
		}
	}

	public void onStart(Activity activity) {
		if (activityListener != null) {
			activityListener.onStart(activity);
		}
	}

	public void onStop(Activity activity) {
		if (activityListener != null) {
			activityListener.onStop(activity);
		}
	}

	public void onSwitchAccountCancel() {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onSwitchAccountCancel();
					sdkResultListener.onSwitchAccountCancel();
				}
			});
		}
	}

	public void onSwitchAccountFailed(final String errorMsg) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onSwitchAccountFailed(errorMsg);
					sdkResultListener.onSwitchAccountFailed(errorMsg);
				}
			});
		}
	}

	public void onSwitchAccountSuccess(final UserInfo userInfo) {
		if (sdkResultListener != null) {
			getInstance().runMainThread(new Runnable() {
				public void run() {
					if (debugListener != null) debugListener.onSwitchAccountSuccess(userInfo);
					sdkResultListener.onSwitchAccountSuccess(userInfo);
				}
			});
		}

	}

	/**
	 * Posts through the handler; runOnUiThread is only a fallback when the handler is null, and if
	 * the activity is also null the runnable is dropped. Posting means the runnable runs later
	 * even when called from the main thread.
	 */
	public void runMainThread(Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		} else if (activity != null) {
			activity.runOnUiThread(runnable);
		}
	}

	public void setActivityListener(IActivityListener activityListener) {
		this.activityListener = activityListener;
	}

	/**
	 * The debug listener only observes: it is notified only while a game listener is set as well.
	 */
	public void setDebugListener(ISdkResultListener sdkResultListener) {
		debugListener = sdkResultListener;
	}
	
	public void setIsSupportExitDialog(boolean isSupportExitDialog) {
		this.isSupportExitDialog = isSupportExitDialog;
	}

	/**
	 * Replaces any earlier listener; callbacks already posted but not yet run go to the new one,
	 * since the field is read at run time.
	 */
	public void setSDKListener(ISdkResultListener sdkResultListener) {
		this.sdkResultListener = sdkResultListener;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
