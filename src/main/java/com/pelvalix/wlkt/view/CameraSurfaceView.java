/*
 * Plain SurfaceView whose three constructors each call init after the superclass constructor has
 * run; it adds no drawing or surface handling of its own.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs once per instance, after the SurfaceView superclass is fully constructed.
     */
    private void init() {

    }
}
