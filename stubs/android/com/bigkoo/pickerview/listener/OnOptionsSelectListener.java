// Stand-in for Android-PickerView (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on confirm with the picked positions (one level here: options2 and options3 are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
