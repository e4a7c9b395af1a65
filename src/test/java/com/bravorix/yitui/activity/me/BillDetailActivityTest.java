/*
 * Drives the bill-detail screen against a server whose ledger the test fills through store,
 * opening it with queryType YD and checking which lines each tab and page shows. The rows and
 * money helpers read the list's adapter count and the amount text of one row, and each test waits
 * on rows before it reads a row or switches tabs. The other tests make requests fail or remove the
 * login token, then check that dialogs and refresh indicators end and that an expired login leads
 * to LoginActivity.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.util.StoreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import apiserver.User;

public class BillDetailActivityTest extends AppTest {

    /**
     * Gives -1 while no adapter is set, so a wait for a row count cannot pass before the first
     * answer has been bound.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The money text of row pos. */
    private static String money(RecyclerView list, int pos) {
        // Measuring and laying out on a 1080 by 1920 area creates the view holders; without it
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.money_view)).getText().toString();
    }

    @Test
    public void linesByBalanceAndIncomeOrExpenseArePaged() {
        User u = loggedIn(newUser());
        // Twelve YD credits of 1 to 12 and one YD debit: the opening tab shows only the credits,
        // ten on the first page, and row 0 is the credit of 12.
        for (int i = 1; i <= 12; i++) store.credit(u, "YD", new BigDecimal(i), "收入" + i);
        store.debit(u, "YD", new BigDecimal("3"), "支出");
        // This YT line must stay off every YD tab and is the only line under ytTab.
        store.credit(u, "YT", new BigDecimal("7"), "YT收入");
        BillDetailActivity a = start(BillDetailActivity.class, new Intent().putExtra("queryType", "YD"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 10);
        assertEquals("+12", money(list, 0));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more adds the last two credits, 10 + 2 = 12; the debit is not among them.
        await(() -> rows(list) == 12);
        tap(a.findViewById(R.id.tab_btn_2));
        // The second tab holds only the debit of 3.
        await(() -> rows(list) == 1);
        assertEquals("-3", money(list, 0));
        tap(a.findViewById(R.id.tab_btn_1));
        await(() -> rows(list) == 10);
        tap(a.findViewById(R.id.ytTab));
        await(() -> rows(list) == 1);
        assertEquals("+7", money(list, 0));
    }

    @Test
    public void aPageAfterAFailedFirstPageIsShownAndAFailedPageEndsTheLoad() {
        User u = loggedIn(newUser());
        store.credit(u, "YD", new BigDecimal("4"), "收入");
        // Every request fails at first, so the screen's first page brings nothing; after reconnect
        // a load-more fetches the one line.
        failWith(500);
        BillDetailActivity a = start(BillDetailActivity.class, new Intent().putExtra("queryType", "YD"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        answered();
        reconnect();
        layout.autoLoadMore();
        await(() -> rows(list) == 1);
        failWith(500);
        layout.autoLoadMore();
        // SmartRefreshLayout's autoLoadMore returns true only when it can start a load, so waiting
        // on it shows the load after the second failure ended its indicator.
        await(layout::autoLoadMore);
        answered();
    }

    @Test
    public void withoutANetworkATabRefreshAndPageEndTheirDialogAndIndicators() {
        loggedIn(newUser());
        // All requests fail from the start, so the tab switch, the refresh and the load-more each
        // meet a failed answer.
        failWith(0);
        BillDetailActivity a = start(BillDetailActivity.class, new Intent().putExtra("queryType", "YD"));
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        tap(a.findViewById(R.id.ytTab));
        // The tab switch opens a dialog that must be dismissed once its request fails.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        layout.autoRefresh();
        await(layout::autoLoadMore);
        // Both waits pass only once the failed refresh and load-more have left the layout idle
        // again.
        await(layout::autoRefresh);
    }

    @Test
    public void anExpiredLoginOnAPageOrATabGoesToLogin() {
        User u = newUser();
        store.credit(u, "YD", BigDecimal.ONE, "收入");
        // Two rounds on one user: round 0 drops the login before a load-more, round 1 before a tab
        // switch; each round logs in again and opens a new screen.
        for (int i = 0; i < 2; i++) {
            loggedIn(u);
            BillDetailActivity a = start(BillDetailActivity.class, new Intent().putExtra("queryType", "YD"));
            RecyclerView list = a.findViewById(R.id.recyclerView);
            await(() -> rows(list) == 1);
            // Removing the saved token from the server's tokens makes the next request come back
            // as an expired login.
            store.tokens.remove(StoreUtil.getToken(app()));
            if (i == 0) {
                ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
            } else {
                tap(a.findViewById(R.id.ytTab));
            }
            // The screen finishes itself, shows the expired-login toast and names LoginActivity as
            // its next intent.
            await(a::isFinishing);
            assertEquals("登陆过期", toast());
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
    }
}
