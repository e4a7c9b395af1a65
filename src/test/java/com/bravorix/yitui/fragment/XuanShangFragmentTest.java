/*
 * Robolectric tests of the task-list tab (XuanShangFragment) in MainActivity and of the paged
 * TaskListModel and TaskListDepository. Tasks are seeded through TaskAppTest's task(title, type,
 * count). open() starts the activity and waits until the list has an adapter and the tab bar has
 * one tab more than the seeded task types. A reload is detected by the list's adapter being
 * replaced. The tests cover type filtering, search, paging, the detail round trip, the publish
 * links, and spinners and pulls that must end under failures or an expired session.
 */
package com.bravorix.yitui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.activity.task.MyTaskActivity;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.activity.xs.PublishManagerActivity;
import com.bravorix.yitui.activity.xs.PublishXsFirst;
import com.bravorix.yitui.adapter.task.TaskListAdapter;
import com.bravorix.yitui.adapter.xs.TaskListAdapter.CustomViewHolder;
import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.datasourse.TaskListDepository;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.viewmodel.TaskListModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import apiserver.XsStore;

public class XuanShangFragmentTest extends TaskAppTest {

    /**
     * Set by open() and read by rows() and reload().
     */
    private View v;
    private RecyclerView list;

    private MainActivity open() {
        loggedIn(newUser());
        MainActivity a = start(MainActivity.class, new Intent());
        v = fragment(a, XuanShangFragment.class).getView();
        list = v.findViewById(R.id.xs_task_recyclerView);
        TabLayout tabs = v.findViewById(R.id.tablayout);
        await(() -> list.getAdapter() != null && tabs.getTabCount() == store.seed.list("taskTypes").size() + 1);
        return a;
    }

    private List<TaskListResponse.DataBean.RecordsBean> rows() {
        // The fragment's list holds the adapter.task.TaskListAdapter, not the xs adapter of the
        // same name.
        return ((TaskListAdapter) list.getAdapter()).getRecordsBeans();
    }

    /** Lets the device clock run until the spinner has faded out. */
    private static void awaitHidden(View spinner) {
        await(() -> {
            // Advances the paused main looper 250 ms on each poll so the fade-out animation can
            // finish; without it the visibility would not change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return spinner.getVisibility() == View.GONE;
        });
    }

    /** Runs the action and waits for the list it reloads. */
    private void reload(Runnable action) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        action.run();
        // Works only because every reload installs a new adapter; reusing the old one would make
        // this wait time out.
        await(() -> list.getAdapter() != before);
    }

    @Test
    public void browseByTypeSearchAndPage() {
        // The nanoTime suffix keeps titles unique within the shared store.
        String kw = "翻页" + System.nanoTime();
        for (int i = 0; i < 12; i++) task(kw + i, "注册", 1);
        task(kw + "关注", "关注", 1);
        open();
        // 13 tasks are seeded (12 注册 and 1 关注); the first page holds 10.
        assertEquals(10, rows().size());

        // the type menu selects the matching tab, which filters the list
        tap(v.findViewById(R.id.xs_layout_more));
        assertEquals(View.VISIBLE, v.findViewById(R.id.bottom_frame).getVisibility());
        RecyclerView menu = v.findViewById(R.id.recyclerView);
        // Row 3 of the type menu is the 注册 type.
        assertEquals("注册", ((TextView) row(menu, 3).findViewById(R.id.button)).getText().toString());
        reload(() -> tap(row(menu, 3).findViewById(R.id.button)));
        assertEquals(View.GONE, v.findViewById(R.id.bottom_frame).getVisibility());
        for (TaskListResponse.DataBean.RecordsBean r : rows()) assertEquals("注册", r.getListType());

        // a search keeps the type; pull-up brings the next page
        ((TextView) v.findViewById(R.id.search_layout)).setText(kw);
        reload(() -> tap(v.findViewById(R.id.search_img)));
        // Of the 12 注册 tasks matching the keyword, 10 arrive first and load-more adds 2; none ends
        // in 关注, so the type filter was kept.
        assertEquals(10, rows().size());
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows().size() == 12);
        for (TaskListResponse.DataBean.RecordsBean r : rows()) assertTrue(r.getListTitle().startsWith(kw) && !r.getListTitle().endsWith("关注"));
        assertEquals(View.GONE, v.findViewById(R.id.no_data_img).getVisibility());

        ((TextView) v.findViewById(R.id.search_layout)).setText("没有这种任务" + kw);
        reload(() -> tap(v.findViewById(R.id.search_img)));
        // A keyword that matches nothing empties the list and shows the no-data image.
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_data_img).getVisibility());
    }

    @Test
    public void pagedTaskListReloadsOnRefreshAndAnHttpErrorGivesAnEmptyPage() {
        for (int i = 0; i < 3; i++) task("分页" + i, "注册", 1);
        loggedIn(newUser());
        String token = StoreUtil.getToken(app());
        // The model is built directly with null filters and the user's token, outside any
        // fragment.
        TaskListModel vm = new TaskListModel(new TaskListDepository(), null, null, token);
        List<PagedList<TaskListResponse.DataBean.RecordsBean>> shown = new ArrayList<>();
        // observeForever collects every PagedList the model publishes.
        vm.getConvertList().observeForever(shown::add);
        await(() -> !shown.isEmpty());
        assertFalse(shown.get(0).isEmpty());
        failWith(500);
        vm.invalidateDataSource();
        // Invalidating under HTTP 500 publishes a second, empty list; a direct page-2 load also
        // returns empty.
        await(() -> shown.size() == 2);
        assertTrue(shown.get(1).isEmpty());
        assertTrue(new TaskListDepository().loadPageData(2, 10, null, null, token).isEmpty());
    }

    @Test
    public void aTaskOpensItsDetailAndTheListReloadsWhenItComesBack() {
        XsStore.Task t = task("只剩一单" + System.nanoTime(), "关注", 1);
        MainActivity a = open();
        int pos = 0;
        while (!rows().get(pos).getListId().equals(String.valueOf(t.id))) pos++;

        tap(row(list, pos).findViewById(R.id.task_list_togo));
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TaskDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(String.valueOf(t.id), detail.intent.getStringExtra("listId"));
        assertEquals(ActivityRequestCode.TASK_DETAIL, detail.requestCode);

        // the order was taken on the detail screen: the list shown on return no longer offers the task
        synchronized (store) {
            // Setting left to 0 removes the task from the next list.
            t.left = 0;
        }
        reload(() -> shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null));
        for (TaskListResponse.DataBean.RecordsBean r : rows()) assertFalse(r.getListId().equals(String.valueOf(t.id)));

        tap(v.findViewById(R.id.publish_task));
        Intent publish = next(a);
        assertEquals(PublishXsFirst.class.getName(), publish.getComponent().getClassName());
        // The default is true, so a missing extra fails the check.
        assertFalse(publish.getBooleanExtra("rePublish", true));
        assertTrue(publish.hasExtra("taskData"));
        tap(v.findViewById(R.id.publish_manager_layout));
        assertEquals(PublishManagerActivity.class.getName(), next(a).getComponent().getClassName());
        tap(v.findViewById(R.id.xs_gl_layout));
        Intent mine = next(a);
        assertEquals(MyTaskActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("tabSelect", 0));
    }

    @Test
    public void aPagedTaskRowShowsTheMemberPrice() {
        MainActivity a = open();
        TaskListResponse.DataBean.RecordsBean first = rows().get(0);
        // the paged list's rows, as a submitted PagedList would give them
        com.bravorix.yitui.adapter.xs.TaskListAdapter paged = new com.bravorix.yitui.adapter.xs.TaskListAdapter(a) {
            @Override
            protected TaskListResponse.DataBean.RecordsBean getItem(int position) {
                return rows().get(position);
            }
        };
        CustomViewHolder h = paged.onCreateViewHolder(list, 0);
        paged.onBindViewHolder(h, 0);
        // The member price row shows 会员佣金: followed by the record's list price.
        assertEquals("会员佣金:" + first.getListPrice(), ((TextView) h.itemView.findViewById(R.id.xs_task_vip_money)).getText().toString());
    }

    @Test
    public void withNoNetworkTheSpinnerAndAPullDownEnd() {
        failWith(0);
        loggedIn(newUser());
        View page = fragment(start(MainActivity.class, new Intent()), XuanShangFragment.class).getView();
        awaitHidden(page.findViewById(R.id.loading_view));
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh());
        // Retries until a new refresh can start, which shows the previous one has ended.
        await(pull::autoRefresh);
    }

    @Test
    public void aPullUpBeforeAnyListAFailedPullUpAndAFailedTabEnd() {
        // Only the requestList call fails, so the tabs still load.
        failWith(500, "requestList");
        loggedIn(newUser());
        View page = fragment(start(MainActivity.class, new Intent()), XuanShangFragment.class).getView();
        RecyclerView rows = page.findViewById(R.id.xs_task_recyclerView);
        TabLayout tabs = page.findViewById(R.id.tablayout);
        await(() -> tabs.getTabCount() == store.seed.list("taskTypes").size() + 1);
        answered();
        reconnect();
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoLoadMore()); // the first page failed: no list to add to
        await(pull::autoRefresh);
        await(() -> rows.getAdapter() != null);

        failWith(0);
        assertTrue(pull.autoLoadMore());
        await(pull::autoLoadMore);
        // Selecting a tab while the network fails must still hide the spinner.
        tap(tabs.getTabAt(1).view);
        awaitHidden(page.findViewById(R.id.loading_view));
    }

    @Test
    public void aPullDownInAnExpiredSessionKeepsTheList() {
        open();
        int shown = rows().size();
        synchronized (store) {
            store.tokens.remove(StoreUtil.getToken(app()));
        }
        SmartRefreshLayout pull = v.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh()); // answered with code 4004 and no data
        await(pull::autoRefresh);
        // The list keeps its rows after the 4004 answer.
        assertEquals(shown, rows().size());
    }
}
