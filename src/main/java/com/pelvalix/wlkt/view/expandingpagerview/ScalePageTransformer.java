/*
 * Scales each pager page by its distance from the centre. Position is clamped to -1..1, and the
 * scale is 0.8 + 0.1 × (1 − |position|), so the centred page is 0.9, its neighbours 0.8 and a page
 * halfway between them 0.85.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		if (position < -1) {
			position = -1;
		}

		if (position > 1) {
			position = 1;
		}

		//中间的item放缩为0.9，两边为0.8
		float tempScale = position < 0 ? 1 + position : 1 - position;
		float slope = 0.9f - 0.8f;
		float scaleValue = slope * tempScale + 0.8f;

		page.setScaleX(scaleValue);
		page.setScaleY(scaleValue);

		//解决viewpager动画缩放后不显示问题
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Before KitKat, the parent is laid out again so that scaled pages are displayed.
			page.getParent().requestLayout();
		}
	}
}
