// Stand-in for the loading-indicator library's com.wang.avi.AVLoadingIndicatorView: a spinning
// indeterminate ProgressBar that b() shows and a() hides.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the spinner; it turns while visible. */
    public void b() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the spinner. */
    public void a() {
        setVisibility(View.GONE);
    }
}
