package com.bravorix.yitui.activity.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;
import com.bravorix.yitui.activity.task.VertifyTaskActivity;

import org.junit.Test;

import java.math.BigDecimal;

import apiserver.User;
import apiserver.XsStore;

public class PublishManagerActivityTest extends XsTest {

    @Test
    public void listsMyTasksAndReviewsASubmission() {
        User owner = loggedIn(newUser());
        XsStore.Task t = publish(owner, "任务A", "2", 3);
        User taker = newUser();
        XsStore.Taking k = submitted(t, taker);

        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(row(list, 0).findViewById(R.id.go_see_btn));
        RecyclerView sheet = dialog().findViewById(R.id.recyclerView);
        await(() -> sheet.getAdapter() != null);
        assertEquals(1, sheet.getAdapter().getItemCount());
        tap(row(sheet, 0).findViewById(R.id.one_item_layout));

        Intent review = next(m);
        assertEquals(VertifyTaskActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(String.valueOf(k.id), review.getStringExtra("takId"));
        assertFalse(review.getBooleanExtra("onlySee", true));
        VertifyTaskActivity v = start(VertifyTaskActivity.class, review);
        tap(v.findViewById(R.id.pass_btn));
        await(v::isFinishing);
        // a non-member taker is paid the non-member share (0.8) of the price
        assertEquals(0, new BigDecimal("1.6").compareTo(taker.balance("XS")));

        shadowOf(m).receiveResult(review, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        await(() -> m.adapter1.recordsBeans.get(0).getTakingStatus() == 3);

        tap(m.findViewById(R.id.end_layout));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
    }
}
