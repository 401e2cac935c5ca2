/*
 * Wraps a ClassRecordSnapshotView in PullToRefreshBase with vertical direction. Every constructor
 * registers the same static listener from SnapshotRefreshListener. The factory a(Context,
 * AttributeSet) builds the inner view through createWebView, which also keeps it in webView. The d
 * and e overrides report whether that view is scrolled to its top or its bottom, the over-scroll
 * subclass passes its movement on to c.a, and a(Bundle) and b(Bundle) pass state through the
 * view's restoreState and saveState.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.pelvalix.wlkt.R;
import com.brirono.eastedu.questionview.ClassRecordSnapshotView;

public class SnapshotRefreshWebview extends PullToRefreshBase<ClassRecordSnapshotView> {

    /**
     * Set only in createWebView; setWebViewSurfaceView dereferences it, so it may be called only
     * after the view has been created.
     */
    ClassRecordSnapshotView webView;
    /**
     * One shared instance for all of these views, registered by each constructor.
     */
    private static final PullToRefreshBase.e<ClassRecordSnapshotView> REFRESH_LISTENER = SnapshotRefreshListener.getInstance();

    public SnapshotRefreshWebview(Context context) {
        super(context);
        setOnRefreshListener(REFRESH_LISTENER);
    }

    public SnapshotRefreshWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(REFRESH_LISTENER);
    }

    public SnapshotRefreshWebview(Context context, b mode) {
        super(context, mode);
        setOnRefreshListener(REFRESH_LISTENER);
    }

    public SnapshotRefreshWebview(Context context, b mode, a_2 style) {
        super(context, mode, style);
        setOnRefreshListener(REFRESH_LISTENER);
    }

    /**
     * true shows the inner surface view; false makes it INVISIBLE, which keeps its layout space.
     */
    public void setWebViewSurfaceView(boolean flag){
        if(flag){
            webView.setSurfaceViewVisibility(View.VISIBLE);
        }else{
            webView.setSurfaceViewVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final h getPullToRefreshScrollDirection() {
        return h.VERTICAL;
    }

    @Override
    protected ClassRecordSnapshotView a(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    // Pulling to refresh does nothing here.
    static void ignoreRefresh(PullToRefreshBase refreshView) {}

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                j();
            }
        }
    };
    protected ClassRecordSnapshotView createWebView(Context context, AttributeSet attrs) {
        // From GINGERBREAD on, the subclass with the overScrollBy override is used; earlier
        // versions get the plain view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new OverScrollSnapshotView(context, attrs);
        } else {
            webView = new ClassRecordSnapshotView(context, attrs);
        }
        // The new view starts with its surface view hidden, carries the R.id.webview id and is
        // placed on top in Z order.
        setWebViewSurfaceView(false);
        webView.setId(R.id.webview);
        webView.setZOrderOnTop(true);

        return webView;
    }

    @Override
    protected boolean d() {
        // True only while the view is at its very top, scrollY 0.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean e() {
        // Content height is measured height times scaleY, floored; true once scrollY reaches that
        // minus the visible height, e.g. 2000 × 1.0 with height 800 gives true from scrollY 1200.
        float exactContentHeight = (float) Math.floor(getRefreshableView().getMeasuredHeight() * getRefreshableView().getScaleY());
        return getRefreshableView().getScrollY() >= (exactContentHeight - getRefreshableView().getHeight());
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollSnapshotView extends ClassRecordSnapshotView {

        public OverScrollSnapshotView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The superclass result is kept and returned unchanged; c.a only receives the deltas,
            // scroll positions, the range from getOverScrollAmount, the constants 2 and 1.5f and
            // isTouchEvent.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            com.android.pulltorefresh.library.c.a(SnapshotRefreshWebview.this, deltaX, scrollX, deltaY, scrollY, getOverScrollAmount(), 2, 1.5f, isTouchEvent);
            return returnValue;
        }

        private int getOverScrollAmount() {
            // Content height comes from the refreshable view, scaled and floored; this view's
            // height less top and bottom padding is subtracted, never going below 0. E.g. 2000
            // content, height 900, padding 50 each gives 1200.
            double exactContentHeight = Math.floor(getRefreshableView().getScaleY() * (float) getRefreshableView().getMeasuredHeight());
            return (int) Math.max(0.0, exactContentHeight - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }

    }

    @Override
    protected void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The view state is restored after the base class has handled the bundle; saving below
        // follows the same order.
        getRefreshableView().restoreState(savedInstanceState);
    }

    @Override
    protected void b(Bundle saveInstanceState) {
        super.b(saveInstanceState);
        getRefreshableView().saveState(saveInstanceState);
    }


}
