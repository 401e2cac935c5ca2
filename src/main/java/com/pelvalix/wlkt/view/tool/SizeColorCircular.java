/*
 * Draws a filled circle of the stored color, centered in the view. When the view is selected, it
 * first draws a larger circle in the ring color behind it, so a band of ring color shows around
 * the inner circle. Colors come from the int constructor, from XML attributes through initPaint,
 * or from the setters. onDraw reapplies both colors to the single Paint on every pass. Without an
 * exact size the view measures to a 36 dp default, capped by the parent's limit.
 */
package com.pelvalix.wlkt.view.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.resource.StyleableAttrs;
import com.pelvalix.wlkt.util.AppTools;

/**
 * 用来在画笔选择中显示画笔的大小及颜色
 */
public class SizeColorCircular extends ImageView {
    /**
     * Inner circle radius in pixels; the selected ring adds a further margin to it.
     */
    private float radius = 25;
    /**
     * onDraw reads only index 0 of scale and alpha; with these defaults the circle is drawn at
     * full size and fully opaque.
     */
    private float[] scale = {1f, 1f, 1f};
    private int[] alpha = {255, 255, 255};
    private Paint paint = null;
    private int color = Color.TRANSPARENT;//保存颜色
    private int ringColor;
    private int column;
    private int line;

    public SizeColorCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public SizeColorCircular(Context context, int color) {
        super(context, null);
        this.color = color;
        // Ring color is set here because initPaint reads attributes only when attrs is non-null.
        ringColor = ContextCompat.getColor(context, R.color.cl_gray);
        initPaint(context, null);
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

    public float getDefaultShadowArea() {
        return 0;
    }


    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        // Must follow the Paint creation, since setAntiAlias writes to paint.
        setAntiAlias(true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Index 0 of the styled attributes is the fill color, falling back to cl_Red, and
            // index 1 is the ring color, falling back to cl_gray. Recycling in finally returns the
            // TypedArray even if a read throws.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BaseDoT);
            try {
                setColor(a.getColor(0, ContextCompat.getColor(context, R.color.cl_Red)));
                setRingColor(a.getColor(1, ContextCompat.getColor(context, R.color.cl_gray)));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * 给Circular设置圆的半径，调用相关方法后需要重会才会生效
     * @param radius 圆的半径
     */
    public void setCircleRadius(float radius) {
        // Zero or negative radii are ignored and the previous value is kept.
        if (radius > 0) {
            this.radius = radius;
        }
    }

    public void setAntiAlias(boolean pa) {
        paint.setAntiAlias(pa);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // paint is null only before initPaint runs; the color is stored regardless, and onDraw
        // applies it from getColor().
        if (paint != null) {
            paint.setColor(color);
        }
    }

    /**
     * 通过颜色字符串设置颜色
     *
     * @param color 颜色字符串
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any field is changed.
        this.color = Color.parseColor(color);
        if (paint != null) {
            paint.setColor(this.color);
        }
    }

    public void setRingColor(int color) {
        this.ringColor = color;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Redraws so onDraw adds or removes the ring; postInvalidate may also be called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Height and width are halved as ints before widening, so an odd height of 73 px gives a
        // center of 36.
        float viewCy = this.getHeight() / 2;
        float viewCx = this.getWidth() / 2;
        float radius = this.radius;
        canvas.translate(viewCx, viewCy);
        canvas.scale(scale[0], scale[0]);
        paint.setAlpha(alpha[0]);
        paint.setStyle(Paint.Style.FILL);
        if(isSelected()){//根据是否被选中而绘制最外层的圆
            paint.setColor(ringColor);
            // The ring margin is getDefaultShadowArea(), which returns 0 in this class, so the x10
            // dimension is used unless a subclass returns something else. For example, radius 25
            // with a dimension of 8 px gives a ring circle of radius 33.
            float circle = getDefaultShadowArea() == 0 ? getContext().getResources().getDimension(R.dimen.x10) : getDefaultShadowArea();
            canvas.drawCircle(0, 0, radius + circle, paint);
        }
        // Set again on each draw because the ring branch above may have overwritten the color on
        // the shared Paint.
        paint.setColor(getColor());//中心的实心圆
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides use the same 36 dp default, so an unconstrained view is square.
        int measureHeightSpec = measureSize(AppTools.dpToPx(getContext(), 36), heightMeasureSpec);
        int measureWidthSpec = measureSize(AppTools.dpToPx(getContext(), 36), widthMeasureSpec);
        setMeasuredDimension(measureWidthSpec, measureHeightSpec);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST uses the smaller of the default and the limit, and
     * UNSPECIFIED uses the default. For a 72 px default under AT_MOST 50, the result is 50.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) { // 明确指定了具体数值
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) { // 一般由WARP_CONTENT产生
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

}
