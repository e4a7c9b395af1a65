/*
 * Checks that tapping any of the five order tabs marks only that tab: its text takes the
 * myorder_select colour and only its underline is visible.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;

import org.junit.Test;

public class MyOrderActivityTest extends AppTest {

    @Test
    public void aTappedTabIsTheOnlyOneMarked() {
        MyOrderActivity a = start(MyOrderActivity.class, new Intent());
        int[] tabs = {R.id.tab1_text, R.id.tab2_text, R.id.tab3_text, R.id.tab4_text, R.id.tab5_text};
        int[] lines = {R.id.tab1_line, R.id.tab2_line, R.id.tab3_line, R.id.tab4_line, R.id.tab5_line};
        int selected = a.getResources().getColor(R.color.myorder_select);
        // Tabs are tapped out of order, 3, 1, 4, then 0, so each tap must also unmark a tab that
        // is not its neighbour.
        for (int t : new int[]{3, 1, 4, 0}) {
            tap(a.findViewById(tabs[t]));
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == t, ((TextView) a.findViewById(tabs[i])).getCurrentTextColor() == selected);
                assertEquals(i == t ? View.VISIBLE : View.GONE, a.findViewById(lines[i]).getVisibility());
            }
        }
    }
}
