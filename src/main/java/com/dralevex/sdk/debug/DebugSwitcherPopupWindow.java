/*
 * Keeps one debug panel button in the activity's window manager, which DebugFloatLog hides while
 * its popup is open and restores afterwards. init adds the button once. hideFloatWindow and
 * showFloatWindow only toggle its visibility and do nothing before init. The coordinate fields and
 * updateLayout are package-visible and unused within this class.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dralevex.sdk.MultiSDK;

/**
 * 调试面板入口悬浮按钮
 */
public class DebugSwitcherPopupWindow {

	private Activity activity = MultiSDK.getInstance().getContext();
	private static DebugSwitcherPopupWindow instance;
	private WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;

	private int screenHeight;
	int screenWidth;

	// 状态栏高度
	static int statusBarHeight;

	float rawX;
	float rawY;

	float downRawX;
	float downRawY;

	float localX;
	float downLocalX;
	float downLocalY;
	float localY;

	public Button floatBtn;

	/**
	 * Uses the same reflective status bar lookup as DebugFloatingWindow and returns -1 when any
	 * step fails.
	 */
	private static int statusHeight(Context context) {
		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	protected static DebugSwitcherPopupWindow getInstance() {
		if (instance == null) {
			instance = new DebugSwitcherPopupWindow();
		}
		return instance;
	}

	private void bindTouchListener() {
		floatBtn.setOnTouchListener(new SwitcherPopupTouchListener(this));
	}

	/**
	 * Anchors the button at the left edge, halfway down; a 1920-pixel-tall screen gives y=960. It
	 * also sets windowManager, which the show and hide guards test.
	 */
	private void initLayoutParams() {
		windowManager = activity.getWindowManager();
		// 获取屏幕信息
		DisplayMetrics metrics = new DisplayMetrics();

		windowManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 设置参数
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = screenHeight / 2;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

	}

	/**
	 * Valid only after init has added floatBtn.
	 */
	final void updateLayout() {
		windowManager.updateViewLayout(floatBtn, layoutParams);
	}

	public final void hideFloatWindow() {
		if (windowManager != null && floatBtn != null) {
			floatBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing once floatBtn exists; otherwise the layout parameters are prepared first
	 * because addView needs them.
	 */
	public void init() {
		if (floatBtn == null) {
			initLayoutParams();
			floatBtn = new Button(activity);
			floatBtn.setText("调试面板");
			statusBarHeight = statusHeight(activity);// 获取状态栏高度
			bindTouchListener();
			windowManager.addView(floatBtn, layoutParams);
		}

	}

	public final void showFloatWindow() {
		if (windowManager != null && floatBtn != null) {
			floatBtn.setVisibility(View.VISIBLE);
		}
	}

}
