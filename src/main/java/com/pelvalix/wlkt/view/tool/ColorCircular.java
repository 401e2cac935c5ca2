/*
 * Shows one of two stacked images as a selectable cell: two ImageViews are centered in a
 * RelativeLayout, and setSelected makes exactly one of them visible. The color and the line/column
 * position are only stored for callers and play no part in drawing. Both images start empty, so
 * setImageResources must be called before the cell shows anything.
 */
package com.pelvalix.wlkt.view.tool;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 叠加两层背景实现的Selector
 * 因为叠加了两个背景，所以需要传递两个数据源
 * 通过setSelected(boolean isSelected)设置显示的背景
 */
public class ColorCircular extends RelativeLayout {
    /**
     * Grid position written only by setPosition; in this class only the getters read it.
     */
    private int column;
    private int line;
    private int color = Color.TRANSPARENT;//保存颜色
    private ImageView selectedImage;//选中背景
    private ImageView unselectedImage;//非选中背景

    public ColorCircular(Context context) {
        // Passing null attrs keeps all setup in the two-argument constructor.
        this(context, null);
    }

    public ColorCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public void setPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    /**
     * 设置背景Imageview的背景资源
     * @param unSelectedResID 表示未选中时显示的图片
     * @param selectedResID 表示被选中时显示的图片
     */
    public void setImageResources(int unSelectedResID, int selectedResID) {
        selectedImage.setImageResource(selectedResID);
        unselectedImage.setImageResource(unSelectedResID);
    }

    /**
     * @return 保存的颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 保存颜色
     * @param color 颜色值
     */
    public void setColor(int color) {
        this.color = color;
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // One params object is shared by both children. Each child wraps its image and is centered
        // by the gravity set above.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        selectedImage = new ImageView(context);
        // Added first, so it is drawn underneath the unselected image. Until setSelected runs,
        // both are visible and the unselected one covers it.
        addView(selectedImage, layoutParams);
        unselectedImage = new ImageView(context);
        addView(unselectedImage, layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads isSelected() after the super call, so the two visibilities always end up opposite.
        selectedImage.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);
        unselectedImage.setVisibility(isSelected() ? View.INVISIBLE : View.VISIBLE);
        postInvalidate();
    }
}
