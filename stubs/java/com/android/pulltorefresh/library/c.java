// Stand-in for the pull-to-refresh library's over-scroll helper (class `c` as the app names it):
// called from a refreshable view's overScrollBy, it turns a fling past the content's start or end
// into a short bounce of the PullToRefreshBase around it.
package com.android.pulltorefresh.library;

public final class c {

    private c() {
    }

    /**
     * Touch drags are left to the pull handling. For a fling, an overshoot beyond fuzzyThreshold
     * before 0 or after scrollRange shifts the container by overshoot * scaleFactor, then it springs
     * back. Only the vertical values are used (the app's views scroll vertically).
     */
    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                         int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        if (isTouchEvent) {
            return;
        }
        int newScrollY = scrollY + deltaY;
        if (newScrollY < -fuzzyThreshold) {
            view.overScrollTo((int) (scaleFactor * newScrollY));
        } else if (newScrollY > scrollRange + fuzzyThreshold) {
            view.overScrollTo((int) (scaleFactor * (newScrollY - scrollRange)));
        }
    }
}
