/*
 * Adds one floating ToolbarView to a window through WindowManager and removes it again. getToolbar
 * returns the current toolbar or creates one and passes it to attach, which builds layout
 * parameters, hands them to the toolbar and adds it. removeToolbar takes the toolbar off and
 * releases it. The held toolbarView alone marks the toolbar as shown, so attach adds nothing while
 * one is present and removeToolbar does nothing otherwise.
 */
package com.pelvalix.wlkt.view.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelvalix.wlkt.util.WlktLogger;

public class ToolbarManager {

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private ToolbarView toolbarView;
    private Context context;


    /**
     * True from attach until removeToolbar, whether or not the view is actually visible on screen.
     */
    public boolean isShowing() {
        return toolbarView != null;
    }

    public ToolbarView getToolbar(Context context) {
        if (toolbarView != null) {
            return toolbarView;
        }
        return attach(context, new ToolbarView(context));
    }

    @SuppressLint("RtlHardcoded")
    public ToolbarView attach(Context context, ToolbarView toolbar) {

        // Stored even when a toolbar is already attached; removeToolbar later uses it to get a
        // WindowManager.
        this.context = context;

        WindowManager wm = systemWindowManager(context);
        int height = wm.getDefaultDisplay().getHeight();

        if (toolbarView == null) {

            toolbarView = toolbar;

            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layoutParams.format = PixelFormat.RGBA_8888;
                // Touches outside the toolbar pass to the windows behind it, and the toolbar never
                // takes key focus.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // Anchored top-left, so x and y are offsets from that corner. y is half the
                // display height, e.g. 960 on a 1920-pixel-tall display, which puts the toolbar's
                // top edge at mid-screen.
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

                layoutParams.width = ToolbarView.toolbarWidth;
                layoutParams.height = ToolbarView.toolbarHeight;
                layoutParams.x = 0;
                layoutParams.y = height / 2;
            }

            toolbarView.setParams(layoutParams);
            wm.addView(toolbarView, layoutParams);

        }

        return toolbarView;
    }

    private WindowManager systemWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The first WindowManager obtained is kept and reused by every later removal.
     */
    private WindowManager cachedWindowManager(Context context) {
        if (windowManager == null)
            windowManager = systemWindowManager(context);
        return windowManager;
    }

    public void removeToolbar() {
        if (isShowing()) {
            WindowManager wm = cachedWindowManager(context);
            try {
                // A failure to remove is only logged, so the toolbar is still released and
                // forgotten below.
                wm.removeViewImmediate(toolbarView);
            } catch (Exception e) {
                WlktLogger.logQuestionError(e);
            }

            // Clearing the params makes the next attach build fresh ones from the display height
            // at that time.
            layoutParams = null;
            toolbarView.setVisibility(View.GONE);
            toolbarView.release();
            toolbarView = null;
        }
    }

}
