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
            // Index 0 is the first attribute of the triangle styleable. A missing value defaults
            // to pointing up.
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.triangle);
            try {
                setIsUp(a.getBoolean(0, true));
            } finally {
                a.recycle();
            }
        }
    }

    public boolean up = true;

    /**
     * At density 2.75 this gives 2 * 30 = 60 px, not 82.
     */
    private int dpToPx(int dp) {
        // the density is truncated to an int before scaling
        return (int) getContext().getResources().getDisplayMetrics().density * dp;
    }

    public boolean isUp() {
        return up;
    }

    public void setIsUp(boolean up) {
        this.up = up;
        // postInvalidate lets this setter be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 30 by 15 dp. The path below always uses fixed pixel coordinates spanning
        // 30 by 15, whatever size is measured.
        setMeasuredDimension(measureDimension(dpToPx(30), widthMeasureSpec), measureDimension(dpToPx(15), heightMeasureSpec));
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default.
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
        p.setStrokeWidth(3);

        Path path = new Path();
        if (isUp()) {
            path.moveTo(15, 0);
            path.lineTo(0, 15);
            path.lineTo(30, 15);
        } else {
            path.moveTo(0, 0);
            path.lineTo(30, 0);
            path.lineTo(15, 15);
        }
        path.close();
        canvas.drawPath(path, p);
    }
}
