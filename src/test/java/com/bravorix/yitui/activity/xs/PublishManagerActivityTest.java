package com.bravorix.yitui.activity.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;
import com.bravorix.yitui.activity.task.VertifyTaskActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

    @Test
    public void failedLoadsCloseTheLoadingAndThePull() {
        loggedIn(newUser());
        failWith(500);
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        await(() -> !m.loadingView.isShowing());
        tap(m.findViewById(R.id.doing_layout));
        await(() -> !m.loadingView.isShowing());
        failWith(0);
        tap(m.findViewById(R.id.end_layout));
        await(() -> !m.loadingView.isShowing());
        assertEquals("请求错误", toast());
        SmartRefreshLayout pull = m.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh());
        await(() -> !m.loadingView.isShowing());
        assertTrue(pull.autoRefresh());
    }

    @Test
    public void theEndTabLoadsItsNextPage() {
        User owner = loggedIn(newUser());
        for (int i = 0; i < 11; i++) {
            call(owner, "model/requeslisinfo/cancleRequest", "{\"listId\":\"" + publish(owner, "T" + i, "1", 1).id + "\"}");
        }
        publish(owner, "进行中", "1", 1);
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> doing = list.getAdapter();
        tap(m.findViewById(R.id.end_layout));
        await(() -> list.getAdapter() != doing);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) m.findViewById(R.id.refreshLayout)).autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theDoingTabsSheetLoadsEveryRowAndEndsItsPulls() {
        User owner = loggedIn(newUser());
        XsStore.Task t = publish(owner, "多单", "1", 12);
        User many = newUser();
        call(many, "model/requeslisinfo/takingTask", "{\"listId\":\"" + t.id + "\",\"takingNum\":2}");
        StringBuilder subs = new StringBuilder();
        for (XsStore.Taking x : store.xs.takings.values()) {
            if (x.userId == many.id && x.parentId != 0) subs.append(subs.length() > 0 ? "," : "").append("{\"takId\":\"" + x.id + "\",\"picUrlList\":[\"p.png\"]}");
        }
        call(many, "model/requeslisinfo/submitTask", "{\"submitTakingList\":[" + subs + "]}");
        for (int i = 0; i < 10; i++) submitted(t, newUser());

        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        tap(m.findViewById(R.id.doing_layout));
        await(() -> list.getAdapter() != first);
        tap(row(list, 0).findViewById(R.id.go_see_btn));
        RecyclerView sheet = dialog().findViewById(R.id.recyclerView);
        SmartRefreshLayout pull = dialog().findViewById(R.id.refreshLayout);
        await(() -> sheet.getAdapter() != null);
        assertEquals(10, sheet.getAdapter().getItemCount());
        // page 2 holds the oldest row, the "many" taking
        assertTrue(pull.autoLoadMore());
        await(() -> sheet.getAdapter().getItemCount() == 11);
        RecyclerView.Adapter<?> paged = sheet.getAdapter();
        assertTrue(pull.autoRefresh());
        await(() -> sheet.getAdapter() != paged);
        assertTrue(pull.autoLoadMore());
    }
}
