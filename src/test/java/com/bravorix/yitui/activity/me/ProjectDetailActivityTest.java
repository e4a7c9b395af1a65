/*
 * Exercises the task-balance screen opened with type XS, and its charge and cash screens that move
 * money between YT and XS after the pay-password prompt. launched taps a row, checks which screen
 * was requested for a result and returns that request, so a test can start that screen from the
 * same intent and hand its result code back, which makes the detail screen reload its balance and
 * income total. Later tests cover refusals, failing list and total requests, and an amount of a
 * lone decimal point.
 */
package com.bravorix.yitui.activity.me;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import apiserver.User;

public class ProjectDetailActivityTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the trade password that payPassword enters; the refusal test logs in without it to
     * reach the missing-password case.
     */
    private User payer() {
        User u = loggedIn(newUser());
        u.tradePassword = "123456";
        return u;
    }

    private ProjectDetailActivity open() {
        return start(ProjectDetailActivity.class, new Intent().putExtra("type", ProjectDetailActivity.XS));
    }

    /** Taps the row, starts the screen it asks for and returns its request. */
    private ShadowActivity.IntentForResult launched(ProjectDetailActivity p, int row, Class<?> screen) {
        tap(p.findViewById(row));
        ShadowActivity.IntentForResult sent = shadowOf(p).getNextStartedActivityForResult();
        // Fails at once if the row asked for a different screen.
        assertEquals(screen.getName(), sent.intent.getComponent().getClassName());
        return sent;
    }

    @Test
    public void chargeMovesYtIntoTheTaskBalanceAndTheBalanceReloads() {
        User u = payer();
        // Charging 30 of 50 YT gives a task balance of 30.0 and leaves 20 YT, while the income
        // total stays 0.00 since a charge is not income.
        store.credit(u, "YT", new BigDecimal("50"), "测试入账");
        ProjectDetailActivity p = open();
        await(() -> text(p, R.id.money_text_view).equals("0.0"));
        ShadowActivity.IntentForResult sent = launched(p, R.id.charge_layout, ChargeActivity.class);
        ChargeActivity c = start(ChargeActivity.class, sent.intent);
        ((TextView) c.findViewById(R.id.edit_text)).setText("30");
        ((CheckBox) c.findViewById(R.id.checkbox)).setChecked(true);
        tap(c.findViewById(R.id.charge_btn));
        payPassword(c, "123456");
        await(c::isFinishing);
        assertEquals("充值成功", toast());
        shadowOf(p).receiveResult(sent.intent, shadowOf(c).getResultCode(), null);
        await(() -> text(p, R.id.money_text_view).equals("30.0") && text(p, R.id.all_money_text_view).equals("累计收入0.00"));
        assertEquals(0, u.balance("YT").compareTo(new BigDecimal("20")));
    }

    @Test
    public void withdrawShowsIncomeAndListThenMovesTheTaskBalanceBackToYt() {
        User u = payer();
        // 40 XS credited as a reward counts as income: balance 40.0, total 40.00 and one list row;
        // withdrawing 15 leaves 25.0 and puts 15 into YT.
        store.credit(u, "XS", new BigDecimal("40"), "任务奖励");
        ProjectDetailActivity p = open();
        await(() -> text(p, R.id.money_text_view).equals("40.0") && text(p, R.id.all_money_text_view).equals("累计收入40.00"));
        RecyclerView list = p.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ShadowActivity.IntentForResult sent = launched(p, R.id.cash_layout, CashActivity.class);
        CashActivity c = start(CashActivity.class, sent.intent);
        ((TextView) c.findViewById(R.id.edit_text)).setText("15");
        tap(c.findViewById(R.id.cash_btn));
        payPassword(c, "123456");
        await(c::isFinishing);
        assertEquals("提现成功", toast());
        assertEquals(RESULT_OK, shadowOf(c).getResultCode());
        shadowOf(p).receiveResult(sent.intent, shadowOf(c).getResultCode(), null);
        await(() -> text(p, R.id.money_text_view).equals("25.0"));
        assertEquals(0, u.balance("YT").compareTo(new BigDecimal("15")));
    }

    @Test
    public void wrongOrMissingTradePasswordAndShortBalancesAreRefused() {
        User u = loggedIn(newUser());
        store.credit(u, "YT", new BigDecimal("10"), "测试入账");
        store.credit(u, "XS", new BigDecimal("5"), "任务奖励");
        // Each case is amount, password and toast; the user starts with no trade password, which
        // is set just before the wrong-password case, and 20 is more than the 5 XS held.
        String[][] cases = {{"10", "123456", "请先设置交易密码"}, {"10", "654321", "交易密码错误"}, {"20", "123456", "任务余额不足"}};
        for (String[] c : cases) {
            if (c[1].equals("654321")) u.tradePassword = "123456";
            CashActivity a = start(CashActivity.class, new Intent());
            ((TextView) a.findViewById(R.id.edit_text)).setText(c[0]);
            tap(a.findViewById(R.id.cash_btn));
            payPassword(a, c[1]);
            await(() -> c[2].equals(toast()));
            assertFalse(a.isFinishing());
        }
        // Charging 11 against 10 YT is refused, and neither balance moves.
        ChargeActivity a = start(ChargeActivity.class, new Intent());
        ((TextView) a.findViewById(R.id.edit_text)).setText("11");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        tap(a.findViewById(R.id.charge_btn));
        payPassword(a, "123456");
        await(() -> "YT余额不足".equals(toast()));
        assertEquals(0, u.balance("YT").compareTo(new BigDecimal("10")));
        assertEquals(0, u.balance("XS").compareTo(new BigDecimal("5")));
    }

    @Test
    public void failedFirstPageIncomeTotalsAndPagesLeaveTheScreenWorking() {
        User u = loggedIn(newUser());
        store.credit(u, "XS", new BigDecimal("4"), "任务奖励");
        store.credit(u, "DZXM", BigDecimal.ONE, "项目奖励");
        // The list and the account balance fail first; the first load-more after reconnect brings
        // the one XS line.
        failWith(500, "detailListPage", "accountInfo");
        ProjectDetailActivity p = open();
        RecyclerView list = p.findViewById(R.id.recyclerView);
        SmartRefreshLayout layout = p.findViewById(R.id.refreshLayout);
        answered();
        reconnect();
        layout.autoLoadMore();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        failWith(500, "detailListPage");
        layout.autoLoadMore();
        // The second failure must end the load indicator so another load can start.
        await(layout::autoLoadMore);
        // The total adds the XS 4 and the DZXM 1: 5.00.
        await(() -> text(p, R.id.all_money_text_view).equals("累计收入5.00"));
        answered();

        // the totals reload on coming back from the charge screen; the XS total fails once the DZXM one is in
        reconnect();
        ShadowActivity.IntentForResult sent = launched(p, R.id.charge_layout, ChargeActivity.class);
        shadowOf(p).receiveResult(sent.intent, RESULT_OK, null);
        arrived();
        failWith(500, "getTaskAndSubjectTotalIncoming");
        answered();
        reconnect();
        // A fresh screen with the server answering again shows the full 5.00.
        ProjectDetailActivity again = open();
        await(() -> text(again, R.id.all_money_text_view).equals("累计收入5.00"));
    }

    @Test
    public void withoutANetworkAPageEndsItsIndicator() {
        loggedIn(newUser());
        // Every request fails; the load-more must still end so a new one can start.
        failWith(0);
        SmartRefreshLayout layout = open().findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        await(layout::autoLoadMore);
    }

    @Test
    public void aLoneDecimalPointIsRefusedByChargeAndCashAndAFailedChargeKeepsTheScreen() {
        payer();
        failWith(500);
        ChargeActivity a = start(ChargeActivity.class, new Intent());
        TextView amount = a.findViewById(R.id.edit_text);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // A lone decimal point is refused on the form itself with a fill-in-the-amount toast.
        amount.setText(".");
        tap(a.findViewById(R.id.charge_btn));
        assertEquals("请填写充值金额", toast());
        amount.setText("30");
        tap(a.findViewById(R.id.charge_btn));
        payPassword(a, "123456");
        // The charge answers HTTP 500 and the screen stays open.
        answered();
        assertFalse(a.isFinishing());
        CashActivity c = start(CashActivity.class, new Intent());
        ((TextView) c.findViewById(R.id.edit_text)).setText(".");
        tap(c.findViewById(R.id.cash_btn));
        assertEquals("请填写提现金额", toast());
    }
}
