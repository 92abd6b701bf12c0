/*
 * Adds a floating button to the activity's window manager and opens a three-button action menu
 * dialog. showButton adds the button on first use and only makes it visible afterwards.
 * removeButton detaches it, so the next showButton rebuilds it. The coordinate fields and
 * updateLayout are package-visible and unused within this class; updateLayout works only while the
 * button is attached.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dralevex.sdk.MultiSDK;

/**
 * 模拟悬浮窗
 */
public class DebugFloatingWindow {

	Activity activity = MultiSDK.getInstance().getContext();
	private static DebugFloatingWindow instance;
	private Button floatButton;
	AlertDialog menuDialog;
	WindowManager.LayoutParams layoutParams;
	private static WindowManager windowManager;
	private int screenHeight;
	int screenWidth;

	boolean menuShowing = false;

	static int statusBarHeight;

	float rawX;
	float rawY;

	float downRawX;
	float downRawY;

	float localX;
	float downLocalX;
	float downLocalY;
	float localY;

	protected static DebugFloatingWindow getInstance() {
		if (instance == null) {
			instance = new DebugFloatingWindow();
		}
		return instance;
	}

	private void bindTouchListener() {
		floatButton.setOnTouchListener(new FloatingWindowTouchListener(this));
	}

	/**
	 * Places the button's top-left at the right screen edge, a third of the way down; a 1080×1920
	 * screen gives x=1080, y=640. FLAG_NOT_FOCUSABLE leaves key input with the activity.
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
		layoutParams.x = screenWidth;
		layoutParams.y = screenHeight / 3;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	final void updateLayout() {
		windowManager.updateViewLayout(floatButton, layoutParams);
	}

	/**
	 * Reads the platform's internal status_bar_height dimension by reflection; any failure is
	 * printed and -1 is returned, so callers must allow for -1.
	 */
	public static int getStatusHeight(Context context) {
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

	/**
	 * Each call builds a new dialog; ids 101 to 103 let findViewById bind the three buttons to one
	 * shared FloatingWindowClickListener, and menuShowing is set after the dialog is shown.
	 */
	final void showMenuDialog() {
		LinearLayout layout = new LinearLayout(activity);
		// These local params shadow the window layoutParams field, and the 500-pixel right margin
		// applies only to this menu layout.
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setPadding(20, 20, 20, 20);
		layoutParams.rightMargin = 500;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(activity);
		textView.setText("选择操作");
		textView.setTextColor(Color.rgb(255, 255, 255));
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 0, 0, 20);
		layout.addView(textView);

		Button button1 = new Button(activity);
		button1.setText("切换用户");
		button1.setId(101);
		layout.addView(button1);
		Button button2 = new Button(activity);
		button2.setText("注销登录");
		button2.setId(102);
		layout.addView(button2);
		Button button3 = new Button(activity);
		button3.setText("隐藏悬浮窗");
		button3.setId(103);
		layout.addView(button3);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(layout);
		builder.setCancelable(true);
		menuDialog = builder.create();
		FloatingWindowClickListener listener = new FloatingWindowClickListener(this);

		layout.findViewById(101).setOnClickListener(listener);
		layout.findViewById(102).setOnClickListener(listener);
		layout.findViewById(103).setOnClickListener(listener);

		menuDialog.show();
		menuShowing = true;
	}

	/**
	 * Hides the button but keeps it attached to the window manager, unlike removeButton.
	 */
	protected final void hideButton() {
		if (floatButton != null) {
			floatButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Nulls the button after removing it, so the next showButton rebuilds it with fresh screen
	 * metrics; menuShowing is reset too.
	 */
	protected final void removeButton() {
		if (floatButton != null) {
			windowManager.removeView(floatButton);
			floatButton = null;
			menuShowing = false;
		}
	}

	/**
	 * initLayoutParams must run before addView because it sets both windowManager and
	 * layoutParams; the status bar height is kept in the package-visible static field.
	 */
	protected final void showButton() {
		if (floatButton == null) {
			initLayoutParams();
			floatButton = new Button(activity);
			floatButton.setText("悬浮窗");
			statusBarHeight = getStatusHeight(activity);
			bindTouchListener();
			windowManager.addView(floatButton, layoutParams);
		} else {
			floatButton.setVisibility(View.VISIBLE);
		}

	}

}
