/*
 * Covers the taker's own order list. Tests create tasks and takings in the store, open the screen
 * on a tab, and follow actions on its rows and on the sub-order sheet of many-order takings. Each
 * load installs a new adapter on the RecyclerView, which open and reload use to tell that data
 * arrived. row maps a taking id to its position in the current adapter. The a and list fields are
 * set by open and must exist before reload, row or any row tap.
 */
package com.bravorix.yitui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.adapter.MyTaskAdapter;
import com.bravorix.yitui.adapter.SubmitListAdapter;
import com.bravorix.yitui.bean.request.SubmitTaskRequest;
import com.bravorix.yitui.bean.response.MyTaskResponse;
import com.bravorix.yitui.bean.response.OrderTakingManyListResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.AppealConstant;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import apiserver.XsStore;

public class MyTaskActivityTest extends TaskAppTest {

    /**
     * Screen and list of the current test, replaced by each call to open.
     */
    private MyTaskActivity a;
    private RecyclerView list;

    private void open(Intent intent) {
        a = start(MyTaskActivity.class, intent);
        list = a.findViewById(R.id.recyclerView);
        // An adapter appears only once the first load has answered.
        await(() -> list.getAdapter() != null);
    }

    private void reload(Runnable action) {
        // Keeps the current adapter so that completion shows up as a different instance. The
        // action must trigger a load, or the wait never sees a change.
        RecyclerView.Adapter<?> before = list.getAdapter();
        action.run();
        await(() -> list.getAdapter() != before);
    }

    /** The row of a taking, -1 when it is not listed. */
    private int row(long takId) {
        java.util.List<MyTaskResponse.DataBean.RecordsBean> rows = ((MyTaskAdapter) list.getAdapter()).recordsBeans;
        // Takings are matched by id as a string, because takId is held as text.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getTakId().equals(String.valueOf(takId))) return i;
        return -1;
    }

    @Test
    public void opensOnTheCallersTabAndCancelsATaking() throws Exception {
        loggedIn(newUser());
        XsStore.Task doing = task("进行中" + System.nanoTime(), "关注", 2);
        long doingId = take(doing, 1);
        long submittedId = take(task("已提交" + System.nanoTime(), "关注", 2), 1);
        SubmitTaskRequest.SubmitTakingListBean b = new SubmitTaskRequest.SubmitTakingListBean();
        b.setTakId(String.valueOf(submittedId));
        b.setPicUrlList(Collections.singletonList(server.baseUrl() + "content/proof.png"));
        SubmitTaskRequest submit = new SubmitTaskRequest();
        submit.setSubmitTakingList(Collections.singletonList(b));
        // Submits the second taking through the API with the user's token, so its submitted state
        // is the one the server produces rather than one set by hand.
        RetrofitUtil.getInstance().create(XsRequest.class).submitTask(StoreUtil.getToken(app()), submit).execute();

        // MeFragment and XuanShangFragment open it with tabSelect 1: the submitted tab
        open(new Intent().putExtra("tabSelect", 1));
        // Only the submitted taking is on this tab, at position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, row(submittedId));

        reload(() -> tap(a.findViewById(R.id.no_submit_layout)));
        assertEquals(1, list.getAdapter().getItemCount());
        // The pending tab holds only the taking that was not submitted, and cancelling it asks for
        // confirmation first.
        tap(row(list, row(doingId)).findViewById(R.id.cancel));
        tapInDialog("确定");
        await(() -> list.getAdapter().getItemCount() == 0);
        // The task had 2 left; taking one made it 1, and cancelling returns it to 2.
        assertEquals(2, doing.left);
        assertEquals(TakingTaskStatusConstant.CANCEL, store.xs.takings.get(doingId).status);
    }

    @Test
    public void subOrdersResubmitAndAppeal() throws Exception {
        loggedIn(newUser());
        // Taking 3 of 5 at once makes a parent taking with sub-orders, which its row opens as a
        // sheet.
        long manyId = take(task("多单" + System.nanoTime(), "关注", 5), 3);
        XsStore.Task rejected = task("未通过" + System.nanoTime(), "关注", 2);
        XsStore.Taking k = store.xs.takings.get(take(rejected, 1));
        // The fields are changed while holding the store's lock, so they change together for
        // anything else that locks it.
        synchronized (store) {
            // the publisher turned the screenshots down
            k.status = TakingTaskStatusConstant.NO_PASS;
            k.submitTime = System.currentTimeMillis();
            k.submitImgJson = "[\"" + server.baseUrl() + "content/proof.png\"]";
            k.notPassReason = "截图不清楚";
            // An appeal window one hour ahead keeps the appeal button available.
            k.appealEffectTime = System.currentTimeMillis() + 3600_000L;
        }
        open(new Intent());
        tap(row(list, row(manyId)).findViewById(R.id.see_submit_list));
        Dialog sheet = null;
        // The sub-order sheet is told apart from other shown dialogs by its number_1 view. If
        // several dialogs match, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.number_1) != null) sheet = d;
        RecyclerView subs = sheet.findViewById(R.id.recyclerView);
        await(() -> subs.getAdapter() != null);
        assertEquals(3, subs.getAdapter().getItemCount());
        // The sheet's count reads 3, one per sub-order taken.
        assertEquals("3", ((TextView) sheet.findViewById(R.id.number_1)).getText().toString());
        sheet.dismiss();
        // Idles the main looper so pending work runs before the tab switch.
        idle();

        reload(() -> tap(a.findViewById(R.id.no_pass_layout)));
        int pos = row(k.id);
        tap(row(list, pos).findViewById(R.id.re_submit_btn));
        ShadowActivity.IntentForResult upload = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UploadTaskImgActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(ActivityRequestCode.UPLOAD_TASK_ONE, upload.requestCode);
        assertEquals(String.valueOf(rejected.id), upload.intent.getStringExtra("listId"));
        // Resubmitting one rejected taking sends the task id, a one-element taking id list and the
        // single-order request code.
        assertEquals(Collections.singletonList(String.valueOf(k.id)), upload.intent.getStringArrayListExtra("toBeSubmittedTakIdList"));

        tap(row(list, pos).findViewById(R.id.appeal));
        ShadowActivity.IntentForResult appeal = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActivityRequestCode.FADE_BACK_ONE, appeal.requestCode);
        // The form is started with the intent the list launched, so it receives whatever the list
        // packed into it.
        ProblemFeedbackActivity form = start(ProblemFeedbackActivity.class, appeal.intent);
        tap(form.findViewById(R.id.submit_btn));
        // An empty reason is refused by a toast before any request.
        assertEquals("请输入申诉原因", toast());
        ((TextView) form.findViewById(R.id.desc_edit)).setText("截图是清楚的");
        tap(form.findViewById(R.id.submit_btn));
        await(form::isFinishing);
        assertEquals("申诉已提交，请等待处理", toast());
        assertEquals(AppealConstant.APPEAL_ING, k.appealStatus);
        assertEquals("截图是清楚的", k.appealDesc);
        // The form hands back the same row position it was opened for.
        assertEquals(pos, shadowOf(form).getResultIntent().getIntExtra("position", -1));

        // Delivering the form's result to the list makes it reload. The row then shows the
        // appealing label instead of the appeal button.
        reload(() -> shadowOf(a).receiveResult(appeal.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent()));
        assertEquals(View.VISIBLE, row(list, row(k.id)).findViewById(R.id.appealIngText).getVisibility());
        assertTrue(row(list, row(k.id)).findViewById(R.id.appeal).getVisibility() != View.VISIBLE);
    }

    /** The publisher turned the order down; the taker may appeal until appealIn from now. */
    private void reject(XsStore.Taking k, int appealStatus, long appealIn) {
        // Sets every field a rejected row reads in one locked block. appealStatus decides whether
        // the buttons may show, and appealIn, in milliseconds, sets how much of the countdown is
        // left.
        synchronized (store) {
            k.status = TakingTaskStatusConstant.NO_PASS;
            k.submitTime = System.currentTimeMillis();
            k.submitImgJson = "[\"" + server.baseUrl() + "content/proof.png\"]";
            k.notPassReason = "截图不清楚";
            k.appealStatus = appealStatus;
            k.appealEffectTime = System.currentTimeMillis() + appealIn;
        }
    }

    @Test
    public void reusedRowsShowTheirOwnAppealButtonsAndCountdown() throws Exception {
        loggedIn(newUser());
        XsStore.Taking failed = store.xs.takings.get(take(task("申诉失败" + System.nanoTime(), "关注", 2), 1));
        // A failed appeal with 10 hours left, whose row hides the appeal and resubmit buttons.
        reject(failed, AppealConstant.APPEAL_FAIL, 10 * 3600_000L);
        XsStore.Taking open = store.xs.takings.get(take(task("可申诉" + System.nanoTime(), "关注", 2), 1));
        reject(open, AppealConstant.NO_APPEAL, 1800_000L);
        XsStore.Task many = task("多单未通过" + System.nanoTime(), "关注", 5);
        XsStore.Taking parent = store.xs.takings.get(take(many, 2));
        java.util.List<XsStore.Taking> subs = new java.util.ArrayList<>();
        // Sub-orders are found by their parentId. Both are rejected below, one failed and one
        // still open, so the map's order only decides which is which.
        for (XsStore.Taking x : store.xs.takings.values()) if (x.parentId == parent.id) subs.add(x);
        reject(subs.get(0), AppealConstant.APPEAL_FAIL, 10 * 3600_000L);
        reject(subs.get(1), AppealConstant.NO_APPEAL, 1800_000L);
        open(new Intent());
        reload(() -> tap(a.findViewById(R.id.no_pass_layout)));

        // the holder of a row whose appeal failed (buttons hidden, 10 hours left) shows an open one (30 minutes left)
        View reused = rebind(list, row(failed.id), row(open.id));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.appeal).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.re_submit_btn).getVisibility());
        // The 30 minutes were set before the load and some time has passed since, so the countdown
        // reads 29 minutes and some seconds. Only the prefix is compared.
        assertTrue(text(reused, R.id.time_view).startsWith("(29分"));

        tap(row(list, row(parent.id)).findViewById(R.id.see_submit_list));
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.number_1) != null) sheet = d;
        RecyclerView orders = sheet.findViewById(R.id.recyclerView);
        await(() -> orders.getAdapter() != null);
        // In the sheet, the holder of position 0 is rebound to position 1 and is expected to show
        // that entry's open appeal state and countdown.
        reused = rebind(orders, 0, 1);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.appeal).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.re_submit_btn).getVisibility());
        assertTrue(text(reused, R.id.time1_2).startsWith("(29分"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aTappedSubmittedEntryReachesTheListener() {
        loggedIn(newUser());
        open(new Intent());
        java.util.List<View> tapped = new java.util.ArrayList<>();
        // The adapter is built directly with one empty bean, so binding needs no server data.
        SubmitListAdapter entries = new SubmitListAdapter(new java.util.ArrayList<>(Collections.singletonList(new OrderTakingManyListResponse.DataBean())), a);
        entries.setItemClickLister(tapped::add);
        // The raw type lets createViewHolder and bindViewHolder be called past the wildcard; hence
        // the suppressed warnings.
        RecyclerView.Adapter raw = entries;
        RecyclerView.ViewHolder h = raw.createViewHolder(list, 0);
        raw.bindViewHolder(h, 0);
        tap(h.itemView);
        // The listener received exactly the tapped item view, once.
        assertEquals(Collections.singletonList(h.itemView), tapped);
    }


    @Test
    public void failedLoadsCloseTheLoadingAndAnExpiredSessionLeaves() throws Exception {
        loggedIn(newUser());
        long manyId = take(task("多单" + System.nanoTime(), "关注", 5), 3);
        open(new Intent());
        SmartRefreshLayout pull = a.findViewById(R.id.refreshLayout);
        // the screen keeps its service from onCreate: the network goes away
        failWith(0);
        // Rebuilding the service after failWith makes the screen's requests use the failing setup.
        a.xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
        tap(row(list, row(manyId)).findViewById(R.id.see_submit_list));
        // A failed load must still close the loading indicator and show the request-error toast.
        await(() -> !loading());
        assertEquals("请求错误", toast());
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // Pull refresh and load more also hit the failing network, and each must end its loading.
        assertTrue(pull.autoRefresh());
        await(() -> !loading());
        assertTrue(pull.autoLoadMore());
        // Waits until another refresh can be started after the failed load more.
        await(pull::autoRefresh);

        reconnect();
        a.xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
        await(() -> !loading());
        // Removing the token from the server's store turns the next request into an expired
        // session. That closes the screen with the login-expired toast.
        store.tokens.remove(StoreUtil.getToken(app()));
        tap(row(list, row(manyId)).findViewById(R.id.see_submit_list));
        await(a::isFinishing);
        assertEquals("登录过期", toast());
    }
}
