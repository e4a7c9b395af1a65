/*
 * Robolectric tests of the task tab (TaskFragment) in MainActivity and of the dialogs it opens:
 * income claim, GXZ/HYD/YD histories, the guide, sign-in, daily tasks and the yichao exchange with
 * a trade password. Each test seeds a user, balances and yichaos in the shared store, opens the
 * tab through taskTab, and then finds dialogs through ShadowDialog by a view id they contain.
 * Lists are polled until their adapters hold enough rows before any row is read. Afterwards the
 * store is checked to confirm that balances and records really changed. taskTab sets the main
 * field that tab() and next(main) read, so it must run first; one test sets main itself.
 */
package com.bravorix.yitui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.bravorix.yitui.activity.me.ShareActivity;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.util.StoreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import apiserver.User;
import apiserver.XsStore;

public class TaskFragmentTest extends AppTest {

    /**
     * Set by taskTab, or directly in the failure test; tab() reads it.
     */
    private MainActivity main;

    /** MainActivity of a logged-in user, on the task tab once its page has loaded. */
    private View taskTab(User u) {
        loggedIn(u);
        main = start(MainActivity.class, new Intent());
        // Tab index 2 is the task page.
        main.getTabs().get(2).select();
        View page = main.findViewById(R.id.total_income);
        // A non-empty total_income marks the page's first answer as arrived; the view is looked up
        // again on every poll.
        await(() -> !((TextView) main.findViewById(R.id.total_income)).getText().toString().isEmpty());
        // The root view lets the tests reach any id in the activity, not only inside the fragment.
        return page.getRootView();
    }

    private TaskFragment tab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof TaskFragment) return (TaskFragment) f;
        throw new AssertionError("no TaskFragment");
    }

    private static Dialog dialog() {
        // The most recently created dialog, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** The newest showing dialog that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        await(() -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog to the oldest and skips dismissed ones, so a reopened
        // dialog wins over an earlier instance with the same layout.
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        return null;
    }

    private static View row(RecyclerView list, int pos, int id) {
        // findViewByPosition returns null for a position that is not laid out, which would throw
        // here; callers wait with rows() first.
        return list.getLayoutManager().findViewByPosition(pos).findViewById(id);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The list with this id in the dialog, once it has count rows (at least one of them laid out). */
    private static RecyclerView rows(Dialog d, int id, int count) {
        RecyclerView list = d.findViewById(id);
        // Math.min(count, 1) lets a count of 0 accept an empty list, while any positive count also
        // needs at least one laid-out child.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() >= Math.min(count, 1));
        return list;
    }

    private void giveYichao(User u, int scrollId) {
        XsStore.Yichao y = new XsStore.Yichao();
        y.id = store.nextId();
        y.userId = u.id;
        y.scrollId = scrollId;
        // Starting one second in the past makes the yichao already active.
        y.start = System.currentTimeMillis() - 1000;
        // 30 days is 2,592,000,000 ms, above the int maximum, so the L is needed.
        y.expire = y.start + 30 * 24 * 3600_000L;
        store.xs.yichaos.add(y);
    }

    @Test
    public void balancesAndClaimingTodaysIncome() {
        User u = newUser();
        store.credit(u, "GXZ", new BigDecimal("3"), "test");
        store.credit(u, "HYD", new BigDecimal("2"), "test");
        store.credit(u, "YD", new BigDecimal("7"), "test");
        giveYichao(u, 2);
        View page = taskTab(u);
        // The total income shows the YD credit of 7.
        await(() -> ((TextView) page.findViewById(R.id.total_income)).getText().toString().equals("7.0"));
        assertEquals("3.0", ((TextView) page.findViewById(R.id.gzx_view)).getText().toString());
        assertEquals("2.0", ((TextView) page.findViewById(R.id.hyd_view)).getText().toString());
        assertEquals("7.0", ((TextView) page.findViewById(R.id.total_income)).getText().toString());
        // the page's offers show the expiry a yichao exchanged now would have
        RecyclerView offers = page.findViewById(R.id.yichao_recyclerView);
        await(() -> offers.getChildCount() > 0);
        // Computed the same way as an exchange made now (now plus 30 days, day only); startsWith
        // lets the row carry more text after the date.
        String expiry = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30 * 24 * 3600_000L));
        assertTrue(((TextView) row(offers, 0, R.id.out_time_view)).getText().toString().startsWith("过期时间：" + expiry));
        View claim = page.findViewById(R.id.available_layout);
        assertEquals(View.VISIBLE, claim.getVisibility());

        tap(claim);
        await(() -> dialog() != null && dialog().findViewById(R.id.number_text) != null);
        // Claiming credits 5.5 right away: 7 + 5.5 gives the 12.5 checked next. compareTo ignores
        // scale, so 12.5 and 12.50 are equal.
        assertEquals("5.5", text(dialog(), R.id.number_text));
        assertEquals(0, new BigDecimal("12.5").compareTo(u.balance("YD")));
        tap(dialog().findViewById(R.id.item_layout));
        // After the claim is confirmed, the claim area is hidden.
        assertEquals(View.GONE, claim.getVisibility());
    }

    @Test
    public void gxzHydAndYdHistoriesArePaged() {
        User u = newUser();
        // Twelve GXZ entries, so the first page of 10 leaves 2 for a load-more.
        for (int i = 1; i <= 12; i++) store.credit(u, "GXZ", BigDecimal.ONE, "贡献" + i);
        store.credit(u, "HYD", new BigDecimal("10"), "兑换一星蚁巢");
        store.credit(u, "YD", new BigDecimal("-2"), "兑换");
        View page = taskTab(u);

        tap(page.findViewById(R.id.gxz_img_view));
        Dialog gxz = dialogWith(R.id.gxzRefreshLayout);
        RecyclerView gxzList = rows(gxz, R.id.gxzRecyclerView, 10);
        assertEquals(10, gxzList.getAdapter().getItemCount());
        // The newest entry comes first.
        assertEquals("贡献12", ((TextView) row(gxzList, 0, R.id.title_view)).getText().toString());
        SmartRefreshLayout pull = gxz.findViewById(R.id.gxzRefreshLayout);
        pull.autoLoadMore();
        rows(gxz, R.id.gxzRecyclerView, 12);
        // A refresh drops back to the first page of 10, and a later load-more brings back 12.
        pull.autoRefresh();
        await(() -> gxzList.getAdapter().getItemCount() == 10);
        pull.autoLoadMore();
        await(() -> gxzList.getAdapter().getItemCount() == 12);
        gxz.dismiss();

        tap(page.findViewById(R.id.hyd_img_view));
        // The HYD and YD histories reuse the GXZ dialog layout, so they are found by the same id.
        Dialog hyd = dialogWith(R.id.gxzRefreshLayout);
        assertEquals("活跃度", text(hyd, R.id.title_name));
        RecyclerView list = rows(hyd, R.id.gxzRecyclerView, 1);
        // A positive amount is shown with a plus sign; the negative YD credit below shows as "-2".
        assertEquals("+10", ((TextView) row(list, 0, R.id.number_view)).getText().toString());
        hyd.dismiss();

        tap(page.findViewById(R.id.yd_view));
        list = rows(dialogWith(R.id.gxzRefreshLayout), R.id.gxzRecyclerView, 1);
        assertEquals("-2", ((TextView) row(list, 0, R.id.number_view)).getText().toString());
    }

    @Test
    public void guideItemOpensItsWebPage() {
        View page = taskTab(newUser());
        tap(page.findViewById(R.id.xsgl_img_view));
        Dialog guide = dialogWith(R.id.gxzRecyclerView);
        assertEquals("新手攻略", text(guide, R.id.title_name));
        RecyclerView list = rows(guide, R.id.gxzRecyclerView, 4);
        tap(row(list, 1, R.id.img_layout));
        Intent web = next(main);
        assertEquals(WebBroswerActivity.class.getName(), web.getComponent().getClassName());
        // Row 1 of the four guide entries links to help page 2 under the server's base URL.
        assertEquals(server.baseUrl() + "content/help-2", web.getStringExtra("linkUrl"));
        assertEquals("如何发布任务", web.getStringExtra("title"));
    }

    @Test
    public void signingInCreditsYdAndShowsIt() {
        User u = newUser();
        View page = taskTab(u);
        tap(page.findViewById(R.id.sign_in_view));
        Dialog sign = dialogWith(R.id.sign_btn_layout);
        // The counts start at 0, and the week list has 7 cells.
        await(() -> text(sign, R.id.number1_view).equals("0"));
        rows(sign, R.id.signInRecyclerView, 7);
        // The sign button gets its listener only after the data arrives, so tapping earlier would
        // do nothing.
        await(() -> sign.findViewById(R.id.sign_btn_layout).hasOnClickListeners());
        tap(sign.findViewById(R.id.sign_btn_layout));
        Dialog done = dialogWith(R.id.add_view);
        // A second dialog reports the reward, and the sign dialog's counts move to 1.
        assertEquals("+1蚁蛋", text(done, R.id.add_view));
        await(() -> text(sign, R.id.number1_view).equals("1"));
        assertEquals("1", text(sign, R.id.number2_view));
        assertEquals(0, BigDecimal.ONE.compareTo(u.balance("YD")));
        // After signing, the button is disabled for the rest of the day.
        assertFalse(sign.findViewById(R.id.sign_btn_layout).isEnabled());
    }

    @Test
    public void reusedCellsAndOffersShowTheirOwnMarkerAndButton() {
        // Adds a fourth, level-0 offer to the seed before the page loads.
        store.seed.json.getAsJsonArray("scrolls").add(com.google.gson.JsonParser.parseString("{\"scrollId\":4,\"scrollName\":\"体验蚁巢\","
                + "\"scrollLevel\":0,\"rentalPrice\":0,\"singleDayOutput\":0.1,\"scrollCcontributionValue\":0,\"totalTime\":3,\"maxOwn\":1}"));
        View page = taskTab(newUser());
        tap(page.findViewById(R.id.sign_in_view));
        RecyclerView week = rows(dialogWith(R.id.sign_btn_layout), R.id.signInRecyclerView, 7);
        // Monday first: today's cell is unsigned and marked
        int today = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        AppTest.row(week, today);
        assertEquals(View.VISIBLE, row(week, today, R.id.not_sign_img).getVisibility());
        // Rebinding today's holder to the next day's item must clear the marker left from today.
        assertEquals(View.GONE, rebind(week, today, (today + 1) % 7).findViewById(R.id.not_sign_img).getVisibility());
        dialog().dismiss();

        tap(page.findViewById(R.id.ant_nest_view));
        Dialog yichao = dialogWith(R.id.yichao_recyclerView);
        // Waits for the first list's answer before switching tabs.
        rows(yichao, R.id.yichao_recyclerView, 0);
        tap(yichao.findViewById(R.id.tab1_text));
        RecyclerView offers = rows(yichao, R.id.yichao_recyclerView, 4);
        AppTest.row(offers, 3);
        // the level-0 offer has no exchange button; its holder shows the first offer, which has one
        assertEquals(View.GONE, row(offers, 3, R.id.btn_view).getVisibility());
        assertEquals(View.VISIBLE, rebind(offers, 3, 0).findViewById(R.id.btn_view).getVisibility());
    }

    @Test
    public void dailyShareAndBrowseTasks() {
        User u = newUser();
        View page = taskTab(u);
        tap(page.findViewById(R.id.daily_task_view));
        Dialog daily = dialogWith(R.id.recyclerView);
        RecyclerView list = rows(daily, R.id.recyclerView, 2);
        assertEquals(View.GONE, row(list, 0, R.id.finish_icon).getVisibility());

        tap(row(list, 0, R.id.btn_bg_go));
        // The share row starts ShareActivity for a result; the test runs that screen itself and
        // hands its RESULT_OK back to main.
        org.robolectric.shadows.ShadowActivity.IntentForResult forShare = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), forShare.intent.getComponent().getClassName());
        ShareActivity share = start(ShareActivity.class, new Intent(forShare.intent));
        await(() -> !((TextView) share.findViewById(R.id.link_view)).getText().toString().isEmpty());
        tap(share.findViewById(R.id.copy_btn));
        await(() -> shadowOf(share).getResultCode() == Activity.RESULT_OK);
        shadowOf(main).receiveResult(forShare.intent, Activity.RESULT_OK, null);
        // After the result the list reloads with the share task marked finished.
        await(() -> list.getChildCount() == 2 && row(list, 0, R.id.finish_icon).getVisibility() == View.VISIBLE);
        assertEquals("分享邀请海报", ((TextView) row(list, 0, R.id.title)).getText().toString());

        tap(row(list, 1, R.id.btn_bg_go));
        // The browse row closes the dialog, switches to tab 1 and records daily task 1 on the
        // server.
        assertFalse(daily.isShowing());
        assertEquals(1, main.getTabLayout().getSelectedTabPosition());
        await(() -> store.xs.daily(u.id).contains(1));
    }

    /** Opens the yichao dialog on its exchange tab and taps 兑换 on the first row: the password dialog. */
    private Dialog exchangeDialog(View page) {
        // A yichao dialog already showing is reused; otherwise one is opened and switched to its
        // exchange tab.
        Dialog yichao = find(R.id.yichao_recyclerView);
        if (yichao == null) {
            tap(page.findViewById(R.id.ant_nest_view));
            yichao = dialogWith(R.id.yichao_recyclerView);
            rows(yichao, R.id.yichao_recyclerView, 0); // the first list's answer, before the tab's replaces it
            tap(yichao.findViewById(R.id.tab1_text));
        }
        RecyclerView list = rows(yichao, R.id.yichao_recyclerView, 3);
        View btn = row(list, 0, R.id.btn_view);
        assertEquals(View.VISIBLE, btn.getVisibility());
        tap(btn);
        return dialogWith(R.id.enter_btn);
    }

    private void enter(Dialog pwd, String password) {
        ((TextView) pwd.findViewById(R.id.sixPwdView)).setText(password);
        tap(pwd.findViewById(R.id.enter_btn));
    }

    @Test
    public void exchangingAYichaoWithTheTradePassword() {
        User u = newUser();
        u.tradePassword = "123456";
        store.credit(u, "YD", new BigDecimal("1.5"), "test");
        View page = taskTab(u);
        Dialog pwd = exchangeDialog(page);
        assertEquals("兑换一星蚁巢", text(pwd, R.id.pwd_title));
        enter(pwd, "123456");
        await(() -> "兑换成功".equals(toast()));
        assertFalse(pwd.isShowing());
        // The 1.5 YD balance drops to 0.5, so the first offer costs 1.
        assertEquals(0, new BigDecimal("0.5").compareTo(u.balance("YD")));
        // Exactly one new yichao with scrollId 1 belongs to the user.
        assertEquals(1, store.xs.yichaos.stream().filter(y -> y.userId == u.id && y.scrollId == 1).count());
    }

    @Test
    public void exchangeRefusesNoWrongPasswordOrShortYd() {
        User u = newUser();
        u.tradePassword = "123456";
        store.credit(u, "YD", new BigDecimal("0.5"), "test");
        View page = taskTab(u);
        Dialog pwd = exchangeDialog(page);
        enter(pwd, "");
        // The empty password is refused without a request: the toast is there at once and the
        // dialog stays open.
        assertEquals("请先输入密码", toast());
        assertTrue(pwd.isShowing());
        enter(pwd, "654321");
        await(() -> "交易密码错误".equals(toast()));
        // A new password dialog is opened; the correct password now fails because 0.5 YD is too
        // little.
        enter(exchangeDialog(page), "123456");
        await(() -> "蚁蛋余额不足".equals(toast()));
        assertEquals(0, new BigDecimal("0.5").compareTo(u.balance("YD")));
        // None of the three attempts changed the balance or created a yichao.
        assertTrue(store.xs.yichaos.stream().noneMatch(y -> y.userId == u.id));
    }

    @Test
    public void signInAndIncomeClaimAreOnceADay() {
        User u = newUser();
        giveYichao(u, 1);
        View page = taskTab(u);
        View claim = page.findViewById(R.id.available_layout);
        tap(claim);
        // The first claim credits 0.5 from the scrollId 1 yichao; a second claim is refused with a
        // toast.
        dialogWith(R.id.number_text).cancel();
        tap(claim);
        await(() -> "今日收益已领取，明天再来吧".equals(toast()));
        assertEquals(0, new BigDecimal("0.5").compareTo(u.balance("YD")));

        tap(page.findViewById(R.id.sign_in_view));
        Dialog sign = dialogWith(R.id.sign_btn_layout);
        await(() -> sign.findViewById(R.id.sign_btn_layout).hasOnClickListeners());
        tap(sign.findViewById(R.id.sign_btn_layout));
        dialogWith(R.id.add_view).cancel();
        sign.dismiss();
        tap(page.findViewById(R.id.sign_in_view));
        Dialog again = dialogWith(R.id.sign_btn_layout);
        // Reopening gives a new dialog instance whose button turns disabled once it loads, and the
        // sign-in credit of 1 brings the balance to 1.5.
        assertTrue(again != sign);
        await(() -> !again.findViewById(R.id.sign_btn_layout).isEnabled());
        assertEquals(0, new BigDecimal("1.5").compareTo(u.balance("YD")));
    }

    @Test
    public void yichaoShortcutOnMeOpensTheTaskTabsYichaoFrame() {
        View page = taskTab(newUser());
        // Tab index 3 is the Me page, which holds the yichao shortcut.
        main.getTabs().get(3).select();
        idle();
        View shortcut = main.findViewById(R.id.yichao_task_layout);
        assertNotNull(shortcut);
        tap(shortcut);
        // The shortcut switches back to tab 2 and opens the yichao dialog there.
        assertEquals(2, main.getTabLayout().getSelectedTabPosition());
        assertTrue(dialogWith(R.id.yichao_recyclerView).isShowing());
    }

    @Test
    public void anExchangeWithNoBodyClosesItsDialogAndFailedLoadsEndTheirLoadingAndPulls() {
        loggedIn(newUser());
        // The page loads while every request answers HTTP 500.
        failWith(500);
        main = start(MainActivity.class, new Intent());
        main.getTabs().get(2).select();
        View page = main.findViewById(R.id.total_income).getRootView();
        answered();
        reconnect(); // the yichao lists come from the stand-in
        Dialog pwd = exchangeDialog(page);
        failWith(500);
        // An exchange answered with no body still closes the password dialog.
        enter(pwd, "123456");
        await(() -> !pwd.isShowing());

        failWith(0);
        // The fragment's root view is its SmartRefreshLayout.
        SmartRefreshLayout pull = (SmartRefreshLayout) tab().getView();
        assertTrue(pull.autoRefresh());
        await(() -> !loading());
        assertTrue(pull.autoRefresh());
        await(() -> !loading());
        tap(page.findViewById(R.id.sign_in_view));
        await(() -> !loading());
        tap(page.findViewById(R.id.daily_task_view));
        await(() -> !loading());
        tab().onActivityResult(ActivityRequestCode.SHARE, Activity.RESULT_OK, null); // back from the share screen
        await(() -> !loading());
        tap(page.findViewById(R.id.gxz_img_view));
        SmartRefreshLayout history = dialogWith(R.id.gxzRefreshLayout).findViewById(R.id.gxzRefreshLayout);
        assertTrue(history.autoRefresh());
        // Each poll retries until a load-more, and then a refresh, can start, which shows the
        // previous one has ended.
        await(history::autoLoadMore);
        await(history::autoRefresh);
    }

    @Test
    public void aPullDownInAnExpiredSessionOpensTheLogin() {
        taskTab(newUser());
        synchronized (store) {
            // The token is removed under the store's lock, so the session has expired on the
            // server.
            store.tokens.remove(StoreUtil.getToken(app()));
        }
        assertTrue(((SmartRefreshLayout) tab().getView()).autoRefresh());
        answered(); // the yichao offers and week list answer code 4004 with no data
        // The session failure finishes main and opens LoginActivity.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
