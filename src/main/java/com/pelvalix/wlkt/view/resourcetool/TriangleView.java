/*
 * Draws a filled white triangle that stretches to the view's bounds and points up or down. The
 * direction comes from the first attribute of the triangle styleable in XML, which defaults to up,
 * or from setIsUp, which also redraws. When the parent does not set an exact size, the view
 * defaults to 30 by 15 dp.
 */
package com.pelvalix.wlkt.view.resourcetool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pelvalix.wlkt.AppResources;

public class TriangleView  extends View {

    public TriangleView(Context context) {
        this(context,null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //xml直接设置-是否向上
        if (attrs != null) {
            // The TypedArray is recycled in the finally block even if reading the flag throws.
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.triangle);
            try {
                setIsUp(a.getBoolean(0, true));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Writing this field directly changes the direction but does not request a redraw, unlike
     * setIsUp.
     */
    public boolean up = true;

    /**
     * At density 2.75 this gives 30 * 2.75 = 82 px.
     */
    private int dpToPx(int dp) {
        // the density is applied before truncating to an int
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    public boolean isUp() {
        return up;
    }

    public void setIsUp(boolean up) {
        this.up = up;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 30 by 15 dp. The path below is scaled to fill
        // whatever size is measured.
        setMeasuredDimension(measureDimension(dpToPx(30), widthMeasureSpec), measureDimension(dpToPx(15), heightMeasureSpec));
    }

    /**
     * UNSPECIFIED keeps the default and AT_MOST caps it, so a default of 82 px under a 60 px limit
     * gives 60.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        // With FILL style the stroke width does not change the drawn shape.
        p.setStrokeWidth(3);

        float w = getWidth();
        float h = getHeight();
        Path path = new Path();
        if (isUp()) {
            // The apex is at the top center and the base runs along the bottom edge.
            path.moveTo(w / 2, 0);
            path.lineTo(0, h);
            path.lineTo(w, h);
        } else {
            // The base runs along the top edge and the apex is at the bottom center.
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2, h);
        }
        path.close();
        canvas.drawPath(path, p);
    }
}
