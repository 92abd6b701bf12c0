/*
 * Abstract splash activity that plays drawable images named dralevex_splash_img_0, _1 and so on
 * one after another with fades, then calls the subclass's onSplashStop. Playback starts from
 * onCreate, and again from onActivityResult, but only when the direct superclass's name is
 * android.app.Activity; in debug mode onCreate instead shows a toast and stops after three
 * seconds. showSplash chains itself through the animation end callback, using lock so that one
 * image animates at a time.
 */
package com.dralevex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 多合一SDK闪屏界面逻辑，请写个类继承该类的方式在自己的项目中启动闪屏代码 <br>
 * 
 * 
 */
public abstract class MultiSplashActivity extends ChannelSplashActivity {

	/*** 闪屏显示容器 */
	private RelativeLayout relativeLayout;

	/*** 闪屏图片容器 */
	private ImageView imageView;
	/** 动画播放中标记 */
	private boolean lock = false;

	/*** 存放闪屏图片的List */
	private List<Integer> list = new ArrayList<Integer>();

	/**
	 * 获取背景颜色，请在子类中实现
	 * 
	 * @return The color you want for background, such as 0xFF000000
	 * */
	@Override
	public abstract int getBackgroundColor();

	/**
	 * 闪屏播放结束后回调方法<br>
	 * 此方法是抽象方法，在子类中必须重写
	 * */
	@Override
	public abstract void onSplashStop();

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// When this check fails, onCreate does nothing beyond the base class, so neither the
		// splash nor onSplashStop is triggered here.
		if (MultiSplashActivity.class.getSuperclass().getName()
				.equals("android.app.Activity")) {
			// Window features must be requested before any content view is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (ReflectFactory.getInstance().isDebug()) {
				Toast.makeText(this, "我是闪屏", Toast.LENGTH_SHORT).show();
				// The Handler is created on the main thread, so stopSplash runs there after 3000
				// ms without any image being shown.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						stopSplash();
					}
				},3000L);
			} else {
				startSplash();
			}
		}

	}

	/**
	 * 显示闪屏的所有图片<br>
	 * 所有图片名称以junyu_splash_img_为开头，已0为递增进行命名，
	 * 
	 * */
	public void startSplash() {
		// dralevex_splash_img_0 is probed first to decide whether any splash exists. The loop then
		// starts again from 0, so image 0 is also added to the list.
		int resourceId = this.getResources().getIdentifier(
				"dralevex_splash_img_0", "drawable", getPackageName());
		int i = 0;
		if (resourceId != 0) {
			// Collects consecutive ids until the first missing name: with images 0, 1 and 2 but no
			// 3, the list holds three ids and i ends at 4. A gap ends the scan, so images numbered
			// after a missing one are ignored.
			while (true) {
				resourceId = this.getResources().getIdentifier(
						"dralevex_splash_img_" + i++, "drawable", getPackageName());
				if (resourceId != 0) {
					list.add(resourceId);
				} else {
					break;
				}
			}
			relativeLayout = new RelativeLayout(this);
			relativeLayout.setBackgroundColor(getBackgroundColor());
			// The container starts invisible and becomes visible only when an image's animation
			// starts, so its background colour is not shown before the first fade.
			relativeLayout.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			relativeLayout.addView(imageView, imgParams);
			setContentView(relativeLayout, layoutParams);
			showSplash(0);
		} else
			onSplashStop();

	}

	/**
	 * 循环递归播放闪屏图片<br>
	 * int index 图片序号，从0开始递增，递归方式，直到index == list.size()时，认为闪屏播放结束
	 * */
	private void showSplash(int index) {
		// Reaching index equal to the list size ends playback; startSplash only calls this after
		// finding image 0, so the first call always shows an image.
		if (list.size() <= index) {
			stopSplash();
		} else {
			// lock blocks a second start while an image is animating; it is cleared in
			// onAnimationEnd just before the next index is shown.
			if (lock)
				return;
			lock = true;
			imageView.setImageResource(list.get(index));
			AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(500L);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			// Each image fades in over 500 ms, holds, then fades out from 1500 ms to 2000 ms, so
			// three images take about 6 seconds.
			fadeOut.setStartOffset(1500L);
			fadeOut.setDuration(500L);
			// false lets each animation keep its own interpolator instead of one shared by the
			// set.
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(fadeIn);
			animationSet.addAnimation(fadeOut);
			animationSet
					.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation animation) {
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationEnd(Animation animation) {
							// Hidden between images so the next image is swapped in while the
							// container is invisible.
							relativeLayout.setVisibility(View.INVISIBLE);
							lock = false;
							showSplash(index + 1);
						}
					});
			relativeLayout.startAnimation(animationSet);
			relativeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 停止闪屏方法<br>
	 * */
	@Override
	public void stopSplash() {
		// Only delegates; both the debug timer and the end of playback finish through here.
		onSplashStop();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (MultiSplashActivity.class.getSuperclass().getName()
				.equals("android.app.Activity")) {
			this.startSplash();
		}
	}
}
