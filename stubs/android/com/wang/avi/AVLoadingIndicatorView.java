// Stand-in for AVLoadingIndicatorView (com.wang.avi): only what this app calls.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning loading indicator (the platform's indeterminate progress bar).
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the indicator at once (stopping a fade-out that is running). */
    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    /** Fades the indicator out, then hides it (GONE). */
    public void smoothToHide() {
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            setVisibility(GONE);
            setAlpha(1f);
        });
    }
}
