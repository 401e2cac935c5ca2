// Stand-in for the pull-to-refresh library's PullToRefreshBase, under the package and the short
// member names the app uses: a vertical LinearLayout that hosts the refreshable view. Dragging the
// view past its start (or, in mode BOTH, its end) by more than the indicator height shows a spinner
// there and calls the refresh listener; j() ends the refresh.
package com.android.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. Without setMode only a pull from the start does. */
    public enum b {
        DISABLED, PULL_FROM_START, BOTH
    }

    /** The modes under their plain name; setMode(Mode) takes the b of the same name. */
    public enum Mode {
        DISABLED, BOTH
    }

    /** Scroll direction of the refreshable view. */
    public enum h {
        VERTICAL
    }

    /** Animation style of the pull indicators; this stand-in draws a single style. */
    public enum a_2 {
    }

    /** Refresh listener: a(view) on every pull. */
    public interface e<V extends View> {
        void a(PullToRefreshBase<V> refreshView);
    }

    /** Refresh listener with a(view) for a pull from the start and b(view) for one from the end. */
    public interface f<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final String STATE_SUPER = "ptr_super";

    private T refreshableView;
    FrameLayout refreshableViewWrapper;
    private int indicatorSize;
    private int touchSlop;
    private b mode = b.PULL_FROM_START;
    private e<T> onRefreshListener;
    private f<T> onRefreshListener2;
    private boolean refreshing;
    private boolean fromStart = true;
    private boolean beingDragged;
    private boolean dragFromStart;
    private float initialX;
    private float initialY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, b mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, b mode, a_2 style) {
        this(context, mode);
    }

    /**
     * Header, refreshable view and footer stacked vertically; the negative paddings keep header and
     * footer just outside the bounds until the layout is scrolled.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorSize = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = a(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(newIndicator(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorSize));
        addView(refreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(newIndicator(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorSize));
        setPadding(0, -indicatorSize, 0, -indicatorSize);
    }

    private static View newIndicator(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** Creates the refreshable view (once, while constructing). */
    protected abstract T a(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its start, so a pull down may begin. */
    protected abstract boolean d();

    /** True when the refreshable view is scrolled to its end, so a pull up may begin. */
    protected abstract boolean e();

    public abstract h getPullToRefreshScrollDirection();

    /** Restores state saved by b(Bundle); subclasses add their own, calling super. */
    protected void a(Bundle savedInstanceState) {
    }

    /** Saves state into the bundle; subclasses add their own, calling super. */
    protected void b(Bundle saveInstanceState) {
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(b mode) {
        this.mode = mode;
    }

    public void setMode(Mode mode) {
        setMode(b.valueOf(mode.name()));
    }

    public void setOnRefreshListener(e<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(f<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Whether a refresh is running. */
    public boolean i() {
        return refreshing;
    }

    /** Ends the running refresh and hides the indicator. */
    public void j() {
        refreshing = false;
        smoothScrollTo(0);
    }

    /** True when the last refresh came from a pull at the start, false for one at the end. */
    public boolean m() {
        return fromStart;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == b.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(event);
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == b.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch (for example an empty list): follow it here.
                return true;
            case MotionEvent.ACTION_MOVE:
                detectDrag(event);
                if (beingDragged) {
                    int offset = Math.round((initialY - event.getY()) / FRICTION);
                    scrollTo(0, dragFromStart ? Math.min(0, offset) : Math.max(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(getScrollY()) >= indicatorSize) {
                        startRefreshing(dragFromStart);
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void detectDrag(MotionEvent event) {
        float dy = event.getY() - initialY;
        if (!beingDragged && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - initialX)) {
            if (dy > 0 && d()) {
                beingDragged = true;
                dragFromStart = true;
            } else if (dy < 0 && mode == b.BOTH && e()) {
                beingDragged = true;
                dragFromStart = false;
            }
        }
    }

    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        this.fromStart = fromStart;
        smoothScrollTo(fromStart ? -indicatorSize : indicatorSize);
        if (onRefreshListener != null) {
            onRefreshListener.a(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.a(this);
            } else {
                onRefreshListener2.b(this);
            }
        }
    }

    /** Over-scroll bounce used by c: shifts the layout by y (at most one indicator) and springs back. */
    void overScrollTo(int y) {
        if (mode == b.DISABLED || refreshing || beingDragged) {
            return;
        }
        scrollTo(0, Math.max(-indicatorSize, Math.min(indicatorSize, y)));
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        b(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            a(bundle);
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
