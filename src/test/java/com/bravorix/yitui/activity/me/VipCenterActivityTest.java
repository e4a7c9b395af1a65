/*
 * Exercises the VIP purchase screen against the test server. Balances are credited straight into
 * the store, the screen loads plan prices and the member level, and the tests pick a plan and a
 * pay method before opening the membership. A paid plan finishes the screen with RESULT_OK and
 * deducts the price. A pay method whose own balance is too small leaves both level and balance
 * untouched.
 */
package com.bravorix.yitui.activity.me;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import apiserver.User;

public class VipCenterActivityTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingThePlanTakesItsPriceAndSetsTheLevel() {
        User u = loggedIn(newUser());
        store.credit(u, "YT", new BigDecimal("100"), "测试入账");
        VipCenterActivity a = start(VipCenterActivity.class, new Intent());
        // Both the black plan's price and the ordinary member label must be in place, so the
        // screen has finished loading before the upgrade panel opens.
        await(() -> text(a, R.id.black_price).equals("100.0YT") && text(a, R.id.vip_level_view).equals("普通会员"));
        tap(a.findViewById(R.id.go_upgrade));
        // The black plan is the one already chosen when the upgrade panel opens, so its 100.0YT is
        // the amount to pay.
        assertEquals("100.0YT", text(a, R.id.money_view));
        tap(a.findViewById(R.id.open_vip_btn));
        await(a::isFinishing);
        assertEquals("开通成功", toast());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // Level 3 is what the store records for this plan, and paying 100 out of a balance of
        // exactly 100 leaves zero.
        assertEquals(3, u.vip());
        assertEquals(0, u.balance("YT").signum());
    }

    @Test
    public void aShortBalanceOfTheChosenPayMethodIsRefused() {
        User u = loggedIn(newUser());
        store.credit(u, "XS", new BigDecimal("20"), "任务奖励");
        // The YT credit alone would cover the 30.0YT plan, so the refusal below can only come from
        // the chosen XS balance.
        store.credit(u, "YT", new BigDecimal("100"), "测试入账");
        VipCenterActivity a = start(VipCenterActivity.class, new Intent());
        await(() -> text(a, R.id.gold_price).equals("30.0YT"));
        tap(a.findViewById(R.id.go_upgrade));
        tap(a.findViewById(R.id.gold_money_layout));
        assertEquals("30.0YT", text(a, R.id.money_view));
        tap(a.findViewById(R.id.pay_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows each method's available amount. Waiting for 20.0 on the XS entry ensures
        // that balance has loaded before the entry is chosen.
        TextView xs = sheet.findViewById(R.id.ye_pay_can_use);
        await(() -> xs.getText().toString().equals("（可用：20.0）"));
        sheet.findViewById(R.id.ye_pay_layout).performClick();
        assertEquals("悬赏余额支付", text(a, R.id.pay_text));
        tap(a.findViewById(R.id.open_vip_btn));
        await(() -> "悬赏余额不足".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(0, u.vip());
        // Uses compareTo, since BigDecimal equals also compares scale.
        assertEquals(0, u.balance("XS").compareTo(new BigDecimal("20")));
    }
}
