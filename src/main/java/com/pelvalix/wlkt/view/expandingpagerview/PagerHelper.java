/*
 * Sizes a ViewPager to five eighths of the screen width, with a height of width divided by 0.7;
 * for example, 1080 px gives 675 by 964. It keeps three pages on each side alive, turns off
 * clipping so the neighbouring pages show, and installs ScalePageTransformer.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public class PagerHelper {
	public static void configure(ViewPager viewPager) {
		ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
		// Throws ClassCastException unless the pager's context is an Activity.
		Activity activity = (Activity) viewPager.getContext();

		// 主要是这块，将viewpager的宽度修改了。
		//noinspection deprecation
		int width = activity.getWindowManager().getDefaultDisplay().getWidth() / 8 * 5;
		lp.width = width;
		lp.height = (int) (width / 0.7);
		viewPager.setOffscreenPageLimit(3);
		if (viewPager.getParent() instanceof ViewGroup) {
			((ViewGroup) viewPager.getParent()).setClipChildren(false);
			viewPager.setClipChildren(false);
		}
		viewPager.setPageTransformer(true, new ScalePageTransformer());
	}
}
