/*
 * Robolectric tests of the Me tab inside MainActivity. Each test seeds a logged-in user's VIP
 * fields and balances in the shared store, starts MainActivity, finds the MeFragment's view
 * through the fragment manager, and waits for the asynchronously filled numbers before asserting.
 * Tapped rows are checked through the next started intent, and the VIP screen's result is
 * delivered back with receiveResult so the tab reloads. The other tests drive the refresh layout
 * through failures and through a destroyed activity.
 */
package com.bravorix.yitui.fragment;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.me.BillDetailActivity;
import com.bravorix.yitui.activity.me.ProjectDetailActivity;
import com.bravorix.yitui.activity.me.VipCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import apiserver.J;
import apiserver.User;

public class MeFragmentTest extends AppTest {

    /**
     * Scans the attached fragments instead of indexing them and returns the first MeFragment's
     * root view; the test fails if none is attached yet.
     */
    private static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return f.getView();
        throw new AssertionError("no MeFragment");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsVipBalancesAndNameAndItsRowsOpenTheirScreens() {
        User u = loggedIn(newUser());
        u.vipLevel = 2;
        // Ten days ahead in milliseconds; the trailing L makes the product a long.
        u.vipExpire = System.currentTimeMillis() + 10 * 24 * 3600 * 1000L;
        u.starLevel = 3;
        store.credit(u, "YD", new BigDecimal("5"), "测试入账");
        store.credit(u, "XS", new BigDecimal("2"), "任务奖励");
        store.credit(u, "DZXM", new BigDecimal("1"), "项目奖励");
        store.credit(u, "YT", new BigDecimal("7"), "测试入账");
        MainActivity main = start(MainActivity.class, new Intent());
        // Tab index 3 holds the Me page.
        main.getTabLayout().selectTab(main.getTabs().get(3));
        View me = me(main);
        // Both values are polled together because the page fills them asynchronously; the expiry
        // goes through the same J.time formatting the page uses, and the YD credit of 5 is shown
        // as "5.0".
        await(() -> text(me, R.id.number1).equals("5.0") && text(me, R.id.vip_tip_text).equals("到期时间: " + J.time(u.vipExpire)));
        // 3.0 matches the XS credit of 2 plus the DZXM credit of 1.
        assertEquals("3.0", text(me, R.id.number2));
        assertEquals("7.0", text(me, R.id.number3));
        assertEquals(u.nickName, text(me, R.id.nick_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.header_vip).getVisibility());

        tap(me.findViewById(R.id.xs_layout));
        Intent xs = next(main);
        assertEquals(ProjectDetailActivity.class.getName(), xs.getComponent().getClassName());
        assertEquals(ProjectDetailActivity.XS, xs.getIntExtra("type", 0));
        tap(me.findViewById(R.id.dzxm_layout));
        Intent bills = next(main);
        assertEquals(BillDetailActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("YT", bills.getStringExtra("queryType"));

        tap(me.findViewById(R.id.open_vip_layout));
        ShadowActivity.IntentForResult vip = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VipCenterActivity.class.getName(), vip.intent.getComponent().getClassName());
        // The store is changed as if the VIP screen had spent the 7 YT, so the reload after
        // RESULT_OK shows number3 dropping from 7.0 to 0.0.
        store.debit(u, "YT", new BigDecimal("7"), "开通会员");
        u.vipLevel = 3;
        shadowOf(main).receiveResult(vip.intent, RESULT_OK, null);
        await(() -> text(me, R.id.number3).equals("0.0"));
    }

    @Test
    public void aRefreshEndsItsLoadingAfterLoadInfoAfterAFailureAndAfterHttpErrors() {
        loggedIn(newUser());
        MainActivity main = start(MainActivity.class, new Intent());
        SmartRefreshLayout pull = me(main).findViewById(R.id.refreshLayout);
        // The initial load must end first: autoRefresh returns true only when it could start a new
        // refresh, so each assertTrue also shows that the previous refresh ended.
        await(() -> !loading());
        assertTrue(pull.autoRefresh());
        // loadInfo is called directly on every attached MeFragment, outside any pull.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) ((MeFragment) f).loadInfo();
        await(() -> !loading());

        failWith(0);
        assertTrue(pull.autoRefresh());
        await(() -> !loading());
        failWith(500);
        assertTrue(pull.autoRefresh()); // avatar, star level and verification answer with no body
        answered();
        assertFalse(loading());
    }

    @Test
    public void aClosedMainScreenIgnoresLateAnswersAndTheRefreshBroadcast() {
        User u = loggedIn(newUser());
        u.vipLevel = 1;
        u.vipExpire = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // setup() creates, starts and resumes the activity, so the controller can later pause,
        // stop and destroy it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        await(() -> !loading());
        synchronized (store) { // the stand-in answers once the screen is closed
            ((SmartRefreshLayout) me(screen.get()).findViewById(R.id.refreshLayout)).autoRefresh();
            screen.pause().stop().destroy();
        }
        // There is no assertion here: the test passes if late answers and the RFLUSHDATA broadcast
        // reach the destroyed screen without throwing.
        answered();
        app().sendBroadcast(new Intent("RFLUSHDATA"));
        answered();
    }
}
