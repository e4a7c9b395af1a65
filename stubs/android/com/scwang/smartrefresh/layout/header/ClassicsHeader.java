// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header placed inside a SmartRefreshLayout. It stays hidden and the layout shows it, with the
 * refresh state as its text, while a refresh runs.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(GONE);
    }
}
