/*
 * Checks MainFragment, the home tab of MainActivity, against seeded store data. It shows the
 * platform's total earnings, an income ranking with the top three shown apart and the rest in a
 * paged list, a project grid, the newest message and a banner. Taps on these open a web page, the
 * message list or the member center, and a closed project only shows a toast. Other tests cover
 * the paged ranking's page size and reload, the member badge on a reused row, and a home screen
 * whose requests all fail.
 */
package com.bravorix.yitui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.adapter.PhbListAdapter;
import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.bravorix.yitui.activity.main.MsgActivity;
import com.bravorix.yitui.activity.me.VipCenterActivity;
import com.bravorix.yitui.viewmodel.ConcertViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import apiserver.User;

public class MainFragmentTest extends TaskAppTest {

    @Test
    public void homeShowsIncomeRankingProjectsAndNewestMessage() {
        User top = newUser();
        // An earning this large makes this user the top earner whatever the seed already holds.
        store.credit(top, "XS", new BigDecimal("90000000"), "悬赏任务收益");
        for (int i = 0; i < 6; i++) store.credit(newUser(), "XS", new BigDecimal("1"), "悬赏任务收益");
        User me = loggedIn(newUser());
        store.credit(me, "XS", new BigDecimal("12.5"), "悬赏任务收益");
        BigDecimal platform = BigDecimal.ZERO;
        // The expected total is the sum of every user's earnings, which is the value the header
        // must show.
        for (User u : store.users.values()) platform = platform.add(store.earned(u, null));
        String total = platform.toString();
        MainActivity a = start(MainActivity.class, new Intent());
        View v = fragment(a, MainFragment.class).getView();
        RecyclerView ranks = v.findViewById(R.id.phb__recyclerView);
        RecyclerView projects = v.findViewById(R.id.projectRecyclerView);
        // The parts load independently, so the wait covers all of them, including the message
        // preview that replaces its placeholder.
        await(() -> text(v, R.id.main_vip_text1).equals(total) && ranks.getAdapter() != null && projects.getAdapter() != null
                && !text(v, R.id.name2).isEmpty() && !text(v, R.id.xs_msg_text).equals("暂无消息"));

        // The top earner's name and amount appear in the slots numbered 2.
        assertEquals(top.nickName, text(v, R.id.name2));
        assertEquals("90000000.00", text(v, R.id.money2_view));
        assertEquals(4, ranks.getAdapter().getItemCount());
        JsonObject newest = null;
        for (JsonElement e : store.seed.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            // The newest message is the one with the greatest msgTime string, compared as text.
            if (newest == null || m.get("msgTime").getAsString().compareTo(newest.get("msgTime").getAsString()) > 0) newest = m;
        }
        String content = newest.get("msgContent").getAsString();
        // Previews longer than 17 characters are cut to their first 17 plus "...". For example, a
        // 20-character message shows 17 characters followed by the dots.
        assertEquals(content.length() > 17 ? content.substring(0, 17) + "..." : content, text(v, R.id.xs_msg_text));

        // an open project opens its page, a closed one only toasts
        JsonObject open = store.seed.list("projects").get(0).getAsJsonObject();
        tap(row(projects, 0).findViewById(R.id.itemView));
        Intent web = next(a);
        assertEquals(WebBroswerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(open.get("linkUrl").getAsString(), web.getStringExtra("linkUrl"));
        assertEquals(open.get("subjectName").getAsString(), web.getStringExtra("title"));
        // Confirms the seed marks project 2 as closed (isValid 0) before tapping it.
        assertEquals(0, store.seed.list("projects").get(2).getAsJsonObject().get("isValid").getAsInt());
        tap(row(projects, 2).findViewById(R.id.itemView));
        assertEquals("即将开放，敬请期待", toast());
        // A closed project starts no activity.
        assertEquals(null, next(a));

        tap(v.findViewById(R.id.main_message_layout));
        assertEquals(MsgActivity.class.getName(), next(a).getComponent().getClassName());
        // Both the member button and the member header open the member center.
        tap(v.findViewById(R.id.go_vo_vip));
        assertEquals(VipCenterActivity.class.getName(), next(a).getComponent().getClassName());
        tap(v.findViewById(R.id.main_vip_layout));
        assertEquals(VipCenterActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void pagedRankingHoldsEveryRankAfterTheTopThreeAndReloadsOnRefresh() {
        // Six users earn 10 to 15, so the ranking has at least that many earners.
        for (int i = 0; i < 6; i++) store.credit(newUser(), "XS", new BigDecimal(10 + i), "悬赏任务收益");
        ConcertViewModel vm = new ConcertViewModel();
        List<PagedList<PhbBeanRequest.IncomeListBean>> shown = new ArrayList<>();
        vm.getConvertList().observeForever(shown::add);
        await(() -> !shown.isEmpty());
        int earners = 0;
        // Counts every user with positive earnings, to know how many ranks exist.
        for (User u : store.users.values()) if (store.earned(u, null).signum() > 0) earners++;
        // the first load asks for 21 ranks; the top three are shown apart
        assertEquals(Math.min(earners, 21) - 3, shown.get(0).size());
        // Invalidating the data source must publish a second paged list.
        vm.invalidateDataSource();
        await(() -> shown.size() == 2);
    }

    @Test
    public void bannerOpensItsPageWhichShowsTheLinkAndCloses() {
        loggedIn(newUser());
        MainActivity a = start(MainActivity.class, new Intent());
        View v = fragment(a, MainFragment.class).getView();
        // The banner's first child is its pager, whose pages load asynchronously.
        ViewGroup pager = (ViewGroup) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getChildCount() > 0);
        JsonObject banner = store.seed.list("banners").get(0).getAsJsonObject();
        tap(pager.getChildAt(0));
        Intent web = next(a);
        assertEquals(banner.get("linkUrl").getAsString(), web.getStringExtra("linkUrl"));
        assertEquals(banner.get("title").getAsString(), web.getStringExtra("title"));

        WebBroswerActivity page = start(WebBroswerActivity.class, web);
        assertEquals(banner.get("title").getAsString(), text(page.getWindow().getDecorView(), R.id.title_view));
        WebView webView = page.findViewById(R.id.web_view);
        // The page both shows the banner's title and loads its link.
        assertEquals(banner.get("linkUrl").getAsString(), shadowOf(webView).getLastLoadedUrl());
        tap(page.findViewById(R.id.back_img));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRankingRowShowsTheVipBadgeOnlyForAVip() {
        loggedIn(newUser());
        MainActivity a = start(MainActivity.class, new Intent());
        RecyclerView ranks = fragment(a, MainFragment.class).getView().findViewById(R.id.phb__recyclerView);
        PhbBeanRequest.IncomeListBean plain = new PhbBeanRequest.IncomeListBean();
        PhbBeanRequest.IncomeListBean vip = new PhbBeanRequest.IncomeListBean();
        vip.setIsVip(1);
        java.util.List<PhbBeanRequest.IncomeListBean> rows = java.util.Arrays.asList(plain, vip);
        // the paged list's rows, as a submitted PagedList would give them
        PhbListAdapter paged = new PhbListAdapter(a) {
            @Override
            protected PhbBeanRequest.IncomeListBean getItem(int position) {
                return rows.get(position);
            }
        };
        PhbListAdapter.CustomViewHolder h = paged.onCreateViewHolder(ranks, 0);
        paged.onBindViewHolder(h, 0);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.phb_list_vip).getVisibility());
        // Binding the same holder to the member row after the plain row turns the badge on.
        // Together with the first bind, this shows that each bind sets the badge for its own row.
        paged.onBindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.phb_list_vip).getVisibility());
    }

    @Test
    public void homeOutlastsAnApiAnsweringHttpErrors() {
        loggedIn(newUser());
        failWith(500);
        MainActivity a = start(MainActivity.class, new Intent());
        answered(); // banner, income, rankings and projects answer with no body
        // With every request failing, the total falls back to "0" and the fragment keeps running.
        assertEquals("0", text(fragment(a, MainFragment.class).getView(), R.id.main_vip_text1));
    }
}
