/*
 * Builds a debug popup over the host activity with a scrolling log page and a checklist page of
 * twenty SDK integration checkpoints. showPopupWindow builds the TabHost and window on its first
 * call. On later calls it shows the window and hides the DebugSwitcherPopupWindow button, which
 * hidePopupWindow brings back. Checklist progress is held in checkedItems and the static
 * passedCount, reloaded from SharedPreferences when the checklist page is built, and advanced by
 * textColor.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dralevex.sdk.MultiSDK;

/**
 * 调试日志与检查清单浮窗
 */
public final class DebugFloatLog {
    private static final int BASE_ID = 100;
    private static final int LOG_PAGE_ID = 101;
    private static final int CHECKLIST_PAGE_ID = 102;

	private TabHost tabHost;
	private LinearLayout logLayout;
	private LinearLayout checklistLayout;
	private LinearLayout footerLayout;
	private ListView checklistView;
	/**
	 * Null until the first showPopupWindow call, and that null check is what decides whether a
	 * call builds the popup or shows it.
	 */
	public static PopupWindow popupWindow;
	static TextView logText;
	private static DebugFloatLog instance;

	private FloatLogAdapter listAdapter = new FloatLogAdapter(this);

	/**
	 * An item's position is its index into checkedItems, into the saved preference key and into
	 * textColor's argument, so reordering changes which saved progress maps to which item.
	 */
	String[] checklistItems = { "初始化成功,SDK版本号 = " + MultiSDK.getInstance().getSdkVerion(), "展示悬浮窗成功",
			"隐藏悬浮窗成功", "登录成功", "登录失败", "注销账号成功", "支付成功", "支付失败", "创建角色", "登录角色", "角色升级", "切换账号成功",
			"退出接口接入成功", "onCreate接入成功", "onStart接入成功", "onRestart接入成功", "onPause接入成功", "onResume接入成功",
			"onStop接入成功", "onDestroy接入成功", };

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// 通过的检查点
	private static int passedCount = 0;

	private TextView summaryText;

	/**
	 * Sized to match the twenty checklist entries; true marks an entry as passed.
	 */
	boolean[] checkedItems = new boolean[20];

	private LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.WRAP_CONTENT);
	Activity activity;

	private static int getScreenHeight(Context context) {
		// 获取高度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	private static int getScreenWidth(Context context) {
		// 获取宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	private DebugFloatLog() {
		activity = MultiSDK.getInstance().getContext();
	}

	/**
	 * Remaining is the item count minus passedCount; for example, 5 passed of 20 shows 15 not
	 * passed.
	 */
	private void updateSummary() {
		summaryText.setText(Html
				.fromHtml("<b>Checklist检查点</b>"
						+ "<small>"
						+ "\t\t已通过:"
						+ "<font color=\"#00FF33\">"
						+ passedCount
						+ "\t</font>"
						+ "未通过:"
						+ "<font color=\"#FF9933\">"
						+ (checklistItems.length - passedCount)
						+ "</font>"
						+ "<br>"
						+ "</small><font color=\"#c6e1bd\"><small>提示：(手机翻转可以隐藏或显示此页)</small></font>"));
	}

	/**
	 * Offers a one-item copy menu whose choice goes to FloatLogCopyClickListener; the dialog
	 * window's background is made transparent before showing.
	 */
	final void showCopyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog);
		builder.setItems(new String[] { "复制文本" }, new FloatLogCopyClickListener(this));
		AlertDialog alert = builder.create();
		Window window = alert.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		alert.show();
	}

	/**
	 * Lazily creates the single instance, so the activity captured by the constructor is the one
	 * MultiSDK returns at that first call.
	 */
	protected static DebugFloatLog getInstance() {
		if (instance == null) {
			instance = new DebugFloatLog();
		}
		return instance;
	}

	private void buildChecklistView() {
		checklistLayout = new LinearLayout(activity);
		checklistLayout.setId(CHECKLIST_PAGE_ID);
		checklistLayout.setOrientation(LinearLayout.VERTICAL);
		checklistLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout rowLayout1 = new LinearLayout(activity);
		rowLayout1.setOrientation(LinearLayout.HORIZONTAL);

		footerLayout = new LinearLayout(activity);
		footerLayout.addView(rowLayout1, rowParams);
		footerLayout.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams checklistLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		checklistView = new ListView(activity);
		checklistView.setLayoutParams(checklistLayoutParams);
		checklistView.setDivider(null);
		checklistView.setBackgroundColor(Color.parseColor("#000000"));
		// Alpha 100 out of 255 makes the black background semi-transparent.
		checklistView.getBackground().setAlpha(100);
		checklistView.addFooterView(footerLayout);
		checklistView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();

		summaryText = new TextView(activity);
		summaryText.setTextSize(20);
		summaryText.setBackgroundColor(Color.parseColor("#000000"));
		summaryText.getBackground().setAlpha(100);
		summaryText.setTextColor(Color.WHITE);
		checklistLayout.addView(summaryText);
		checklistLayout.addView(checklistView);

		checklistLayout.setVisibility(View.GONE);

		prefs = activity.getSharedPreferences("MultiSDK_Checklist", Context.MODE_PRIVATE);

		// A saved key only needs to exist, its value is never read; the key joins the item index
		// with the SDK version string, so progress saved under another SDK version is not counted.
		for (int i = 0; i < checklistItems.length; i++) {
			if (prefs.contains("falys[" + i + "]" + MultiSDK.getInstance().getSdkVerion())) {
				checkedItems[i] = true;
				passedCount++;
			}
		}
		updateSummary();
	}

	/**
	 * Builds the log page: a header plus a selectable, scrollable text view whose long press goes
	 * to FloatLogLongClickListener.
	 */
	private void buildLogView() {
		logLayout = new LinearLayout(activity);
		logLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		logLayout.setId(LOG_PAGE_ID);
		logLayout.setOrientation(LinearLayout.VERTICAL);
		logLayout.setBackgroundColor(Color.parseColor("#000000"));
		logLayout.getBackground().setAlpha(100);
		TextView textView = new TextView(activity);
		textView.setText(Html.fromHtml("<b>Log信息显示</b>" + "<br></small><font color=\"#c6e1bd\"><small>提示：(手机翻转可以隐藏或显示此页)</small></font>"));
		textView.setTextSize(20);
		textView.setTextColor(Color.WHITE);
		logLayout.addView(textView);
		logText = new TextView(activity);
		logText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		logText.setTextSize(16);
		logText.setTextColor(Color.WHITE);
		logText.setSingleLine(false);
		logText.setGravity(Gravity.TOP);
		logText.setPadding(20, 10, 20, 10);
		logText.setMovementMethod(ScrollingMovementMethod.getInstance());
		logText.setTextIsSelectable(true);
		logText.setOnLongClickListener(new FloatLogLongClickListener(this));

		logLayout.addView(logText);
	}

	/**
	 * Replaces the whole log text with a "Log:" line followed by the given text; buildLogView must
	 * have run first, or logText is null.
	 */
	public static void setLogText(String log) {
		logText.setText("Log:" + "\n" + log);
	}

	/**
	 * Acts only while the popup is showing; after dismissing, it brings back the switcher button,
	 * creating it through init if it was never built.
	 */
	public void hidePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			if (DebugSwitcherPopupWindow.getInstance().floatBtn != null) {
				DebugSwitcherPopupWindow.getInstance().showFloatWindow();
			} else {
				DebugSwitcherPopupWindow.getInstance().init();
			}
		}
	}

	/**
	 * The tab widget and frame must carry the android.R.id.tabs and android.R.id.tabcontent ids
	 * and be attached before setup(), which looks them up by those ids.
	 */
	public void initTabLayout() {
		tabHost = new TabHost(activity, null);
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);

		TabWidget tabs = new TabWidget(activity);
		tabs.setBackgroundColor(Color.parseColor("#000000"));
		tabs.getBackground().setAlpha(100);
		tabs.setId(android.R.id.tabs);
		tabs.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		FrameLayout tabContent = new FrameLayout(activity);
		tabContent.setId(android.R.id.tabcontent);
		tabContent.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		buildLogView();
		buildChecklistView();
		tabContent.addView(logLayout);
		tabContent.addView(checklistLayout);

		layout.addView(tabs);
		layout.addView(tabContent);
		tabHost.addView(layout);
		tabHost.setup();

		// The first tab points at the log page only because every tab needs content; its click
		// handling is replaced below.
		TabHost.TabSpec subPage1 = tabHost.newTabSpec("Button");
		subPage1.setIndicator("最小化");
		subPage1.setContent(logLayout.getId());
		TabHost.TabSpec subPage2 = tabHost.newTabSpec("Device");
		subPage2.setIndicator("Log");
		subPage2.setContent(logLayout.getId());
		TabHost.TabSpec subPage3 = tabHost.newTabSpec("Soft");
		subPage3.setIndicator("Checklist");
		subPage3.setContent(checklistLayout.getId());

		tabHost.addTab(subPage1);
		tabHost.addTab(subPage2);
		tabHost.addTab(subPage3);
		// Index 1 opens on the Log tab.
		tabHost.setCurrentTab(1);
		// Setting a click listener on the tab view takes over the default tab switch, so tapping
		// the first tab goes to FloatLogHideClickListener.
		tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new FloatLogHideClickListener(this));

	}

	/**
	 * The first call builds the layout and creates the window without showing it, then posts
	 * FloatLogShowRunnable one second later on the calling thread's looper. Later calls show the
	 * existing window at the top-left and hide the switcher button.
	 */
	public void showPopupWindow() {
		if (popupWindow == null) {
			initTabLayout();

			int mScreenHeight = getScreenHeight(activity);

			// Both orientations give a full-width window half the screen tall; for example, a
			// 1920-pixel-tall screen gives 960.
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				popupWindow = new PopupWindow(tabHost, LayoutParams.FILL_PARENT, mScreenHeight / 2);
			} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				popupWindow = new PopupWindow(tabHost, LayoutParams.FILL_PARENT, mScreenHeight / 2);
			}
			popupWindow.setFocusable(false);

			new Handler().postDelayed(new FloatLogShowRunnable(this), 1000);
		} else {
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
			if (DebugSwitcherPopupWindow.getInstance().floatBtn != null) {
				DebugSwitcherPopupWindow.getInstance().hideFloatWindow();
			}
		}

	}

	/**
	 * Index must be within 0 to 19. An already passed item returns early, so passedCount counts
	 * each item once.
	 */
	public void textColor(int index) {
		if (checkedItems[index]) {
			return;
		}
		checkedItems[index] = true;
		passedCount++;
		prefsEditor = prefs.edit();

		// 在清单后面加上SDK版本号
		prefsEditor.putBoolean("falys[" + index + "]" + MultiSDK.getInstance().getSdkVerion(), true);
		updateSummary();
		// commit writes synchronously; the summary was already refreshed from the in-memory count.
		prefsEditor.commit();
		// Redraws the visible list rows so the new state can appear.
		checklistView.invalidateViews();

	}

}
