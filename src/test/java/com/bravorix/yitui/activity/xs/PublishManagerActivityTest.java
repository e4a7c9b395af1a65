/*
 * Exercises PublishManagerActivity, the owner's list of published tasks, which has an in-progress
 * tab and an ended tab. Tapping a task's see button opens a sheet dialog listing its submissions,
 * and each submission opens VertifyTaskActivity for review. The review's result is handed back to
 * the manager so it can update the sheet row. Other tests rebind recycled holders to other rows,
 * and check failed loads and paging in both the tab list and the sheet.
 */
package com.bravorix.yitui.activity.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;
import com.bravorix.yitui.activity.task.VertifyTaskActivity;
import com.bravorix.yitui.adapter.xs.MyPublishXsAdapter;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.constant.TaskStatusConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.User;
import apiserver.XsStore;

public class PublishManagerActivityTest extends XsTest {

    @Test
    public void listsMyTasksAndReviewsASubmission() {
        User owner = loggedIn(newUser());
        XsStore.Task t = publish(owner, "任务A", "2", 3);
        User taker = newUser();
        XsStore.Taking k = submitted(t, taker);

        // The manager opens on the in-progress tab, which holds the one task.
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(row(list, 0).findViewById(R.id.go_see_btn));
        // The see button opens a dialog whose own list holds the task's submissions.
        RecyclerView sheet = dialog().findViewById(R.id.recyclerView);
        await(() -> sheet.getAdapter() != null);
        assertEquals(1, sheet.getAdapter().getItemCount());
        tap(row(sheet, 0).findViewById(R.id.one_item_layout));

        Intent review = next(m);
        assertEquals(VertifyTaskActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(String.valueOf(k.id), review.getStringExtra("takId"));
        // Opening from the sheet asks for a real review, not a read-only view.
        assertFalse(review.getBooleanExtra("onlySee", true));
        VertifyTaskActivity v = start(VertifyTaskActivity.class, review);
        tap(v.findViewById(R.id.pass_btn));
        await(v::isFinishing);
        // a non-member taker is paid the non-member share (0.8) of the price
        assertEquals(0, new BigDecimal("1.6").compareTo(taker.balance("XS")));

        // Hands the review's result back to the manager by hand. The manager then updates the
        // sheet row to status 3.
        shadowOf(m).receiveResult(review, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        await(() -> m.submitAdapter.recordsBeans.get(0).getTakingStatus() == 3);

        tap(m.findViewById(R.id.end_layout));
        // The task still has open orders, so the ended tab lists nothing.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reusedTaskRowsShowTheirSeeButtonAndPendingCount() {
        // Creates four tasks: one with a pending review, one without, one rejected and one
        // cancelled. The last two have their statuses set directly under the store lock, so they
        // belong on the ended tab.
        User owner = loggedIn(newUser());
        submitted(publish(owner, "有待审核", "2", 3), newUser());
        publish(owner, "无待审核", "2", 3);
        XsStore.Task rejected = publish(owner, "被驳回", "2", 3);
        XsStore.Task cancelled = publish(owner, "已取消", "2", 3);
        synchronized (store) {
            rejected.status = TaskStatusConstant.NO_PASS;
            cancelled.status = TaskStatusConstant.CANCEL;
        }
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        // newest first: no pending review, then one
        View reused = rebind(list, 0, 1);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.no_vertify_num_view_layout).getVisibility());
        assertEquals("1", text(reused, R.id.no_vertify_num_view));

        // a row of the same layout that reports its go-see tap
        MyPublishXsAdapter published = new MyPublishXsAdapter(Collections.singletonList("任务"), m);
        List<Integer> tapped = new ArrayList<>();
        published.setmOnItemClickListener(new MyPublishXsAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) { tapped.add(position); }
            public void onItemLongClick(View view, int position) { }
        });
        // The raw type lets createViewHolder and bindViewHolder accept the holder without
        // generics. That is why the unchecked warnings are suppressed.
        RecyclerView.Adapter raw = published;
        RecyclerView.ViewHolder h = raw.createViewHolder(list, 0);
        raw.bindViewHolder(h, 0);
        tap(h.itemView.findViewById(R.id.go_see_btn));
        assertEquals(Collections.singletonList(0), tapped);

        // Remembers the current adapter, because switching tabs replaces it and the wait below
        // looks for the new one.
        RecyclerView.Adapter<?> doing = list.getAdapter();
        tap(m.findViewById(R.id.end_layout));
        await(() -> list.getAdapter() != doing);
        // newest first: cancelled, then rejected
        reused = rebind(list, 1, 0);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.go_see_btn).getVisibility());
    }

    @Test
    public void reusedSubmissionRowsShowTheirOwnCountdown() throws Exception {
        User owner = loggedIn(newUser());
        // This task has six orders: three single submissions and one taking of three orders.
        XsStore.Task t = publish(owner, "任务B", "2", 6);
        submitted(t, newUser());
        XsStore.Taking soon = submitted(t, newUser());
        XsStore.Taking passed = submitted(t, newUser());
        User taker = newUser();
        // One taker takes three orders at once. This creates sub takings whose type is "sub".
        call(taker, "model/requeslisinfo/takingTask", "{\"listId\":\"" + t.id + "\",\"takingNum\":3}");
        List<XsStore.Taking> subs = new ArrayList<>();
        // A deadline 10 seconds ahead. It is short enough for the test to wait past it, and it
        // shows no hours in the countdown.
        long end = System.currentTimeMillis() + 10000;
        synchronized (store) {
            for (XsStore.Taking x : store.xs.takings.values()) if (x.userId == taker.id && "sub".equals(x.type)) subs.add(x);
            for (XsStore.Taking x : subs) {
                // Every sub taking starts out waiting for review with a deadline one day after
                // submission.
                x.status = TakingTaskStatusConstant.WAIT_VERTIFY;
                x.submitTime = System.currentTimeMillis();
                x.submitImgJson = "[\"p.png\"]";
                x.verifyEffectTime = x.submitTime + 24 * 3600_000L;
            }
            // Then one sub is marked passed, one gets the 10-second deadline, and the same two
            // cases are set up among the single takings.
            subs.get(0).status = TakingTaskStatusConstant.PASS;
            subs.get(2).verifyEffectTime = end;
            passed.status = TakingTaskStatusConstant.PASS;
            soon.verifyEffectTime = end;
        }
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        tap(row(list, 0).findViewById(R.id.go_see_btn));
        RecyclerView sheet = dialog().findViewById(R.id.recyclerView);
        await(() -> sheet.getAdapter() != null);

        // newest first: the taking of 3 orders (passed, 24 hours, 10 seconds), passed, 10 seconds, 24 hours
        RecyclerView orders = row(sheet, 0).findViewById(R.id.recyclerView);
        // The holder of the passed order, bound to the 10-second order, must show that order's
        // countdown.
        View reused = rebind(orders, 0, 2);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.time_2_view).getVisibility());
        reused = rebind(orders, 1, 2);
        // The holder of the one-day order, bound to the 10-second order, must not keep the hours
        // unit text.
        assertFalse(text(reused, R.id.time_2_view).contains("小时"));

        reused = rebind(sheet, 1, 2);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.time1_view).getVisibility());
        // Keeps the holder of the one-day row so the same holder can be rebound before and after
        // the deadline.
        RecyclerView.ViewHolder h = sheet.getChildViewHolder(row(sheet, 3));
        reused = rebind(sheet, h, 2);
        assertFalse(text(reused, R.id.time1_view).contains("小时"));
        // once its deadline has passed, a row waiting for review shows no countdown
        while (System.currentTimeMillis() <= end) Thread.sleep(50);
        reused = rebind(sheet, h, 2);
        // The same holder, bound again to the 10-second row once its deadline has passed, now
        // hides the countdown.
        assertEquals(View.GONE, reused.findViewById(R.id.time1_view).getVisibility());
    }

    @Test
    public void failedLoadsCloseTheLoadingAndThePull() {
        loggedIn(newUser());
        failWith(500);
        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        // Each failed load must dismiss the loading view, both on first open and on a tab switch.
        await(() -> !m.loadingView.isShowing());
        tap(m.findViewById(R.id.doing_layout));
        await(() -> !m.loadingView.isShowing());
        // Switches to another failure mode, which is reported with an error toast instead.
        failWith(0);
        tap(m.findViewById(R.id.end_layout));
        await(() -> !m.loadingView.isShowing());
        assertEquals("请求错误", toast());
        SmartRefreshLayout pull = m.findViewById(R.id.refreshLayout);
        // A pull can be started after the failure, and once more after that load. This checks that
        // each failed pull ended and did not leave the layout refreshing.
        assertTrue(pull.autoRefresh());
        await(() -> !m.loadingView.isShowing());
        assertTrue(pull.autoRefresh());
    }

    @Test
    public void theEndTabLoadsItsNextPage() {
        User owner = loggedIn(newUser());
        // Eleven cancelled tasks fill the ended tab. One more task stays in progress and is not
        // listed there.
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
        // The ended tab's first page holds 10 of the 11 tasks. Loading more brings in the
        // eleventh.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) m.findViewById(R.id.refreshLayout)).autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theDoingTabsSheetLoadsEveryRowAndEndsItsPulls() {
        User owner = loggedIn(newUser());
        XsStore.Task t = publish(owner, "多单", "1", 12);
        User many = newUser();
        // One user takes two orders in a single taking. The next line submits both child takings
        // in one request.
        call(many, "model/requeslisinfo/takingTask", "{\"listId\":\"" + t.id + "\",\"takingNum\":2}");
        StringBuilder subs = new StringBuilder();
        // Builds a JSON object for each child taking of this user (those with a nonzero parentId),
        // joined with commas.
        for (XsStore.Taking x : store.xs.takings.values()) {
            if (x.userId == many.id && x.parentId != 0) subs.append(subs.length() > 0 ? "," : "").append("{\"takId\":\"" + x.id + "\",\"picUrlList\":[\"p.png\"]}");
        }
        call(many, "model/requeslisinfo/submitTask", "{\"submitTakingList\":[" + subs + "]}");
        // Ten more single submissions, each newer than the two-order taking, bring the sheet to 11
        // rows.
        for (int i = 0; i < 10; i++) submitted(t, newUser());

        PublishManagerActivity m = start(PublishManagerActivity.class, new Intent());
        RecyclerView list = m.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        tap(m.findViewById(R.id.doing_layout));
        // The doing tab is tapped explicitly so its list is loaded again, as a fresh adapter.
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
        // A refresh reloads the first page as a new adapter. Loading more must work again
        // afterwards.
        assertTrue(pull.autoRefresh());
        await(() -> sheet.getAdapter() != paged);
        assertTrue(pull.autoLoadMore());
    }
}
