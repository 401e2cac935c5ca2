/*
 * Lays out a RadioGroup's children in rows, left to right, and wraps to a new row when the next
 * child's width plus its margins and the group's horizontal padding would pass the available
 * width. onMeasure applies this rule to the spec width to size the group, and onLayout applies it
 * again to the final width to place each child. Both passes cast each child's layout params to
 * MarginLayoutParams.
 */
package com.pelvalix.wlkt.view.resourcetool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {
    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        MarginLayoutParams cParams;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            cParams = (MarginLayoutParams) childView.getLayoutParams();
            int cWidthSpce = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int cHeightSpace = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
            // Example: width 300, padding 10 and 10, children 100 wide with no margins: the third
            // child gives 200 + 100 + 20 = 320 > 300, so it opens a second row and width ends at
            // 200.
            if (lineWidth + cWidthSpce + getPaddingLeft() + getPaddingRight() > sizeWidth) {
                // the child starts a new line
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineHeight = cHeightSpace;
                lineWidth = cWidthSpce;
            } else {
                lineHeight = Math.max(lineHeight, cHeightSpace);
                lineWidth = lineWidth + cWidthSpce;
            }
            // A row's height is only added when the next row starts, so the last child closes out
            // its own row here; with no children, width and height stay 0.
            if (i == childCount - 1) {
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }
        // An EXACTLY spec is used as given; any other mode reports the content size plus padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingBottom() + getPaddingTop());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        int eachHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();
            // cl already includes the left padding, so this is the same test the measure pass
            // makes.
            if (cl + childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin + getPaddingRight() > r - l) {
                ct += eachHeight;
                cl = getPaddingLeft();
                // ct moves down by the previous row's tallest child, and the new row's height
                // starts from this child alone.
                eachHeight = getChildAt(i).getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
            } else {
                eachHeight = Math.max(eachHeight, childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin);
            }
            int cl_temp = cl + cParams.leftMargin;
            int ct_temp = ct + cParams.topMargin;
            int cr = cl_temp + childView.getMeasuredWidth();
            int cb = ct_temp + childView.getMeasuredHeight();
            childView.layout(cl_temp, ct_temp, cr, cb);

            cl += cParams.leftMargin + childView.getMeasuredWidth() + cParams.rightMargin;

        }
    }
}
