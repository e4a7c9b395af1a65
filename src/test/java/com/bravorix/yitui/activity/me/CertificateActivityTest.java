/*
 * Exercises the certificate screen, where YT buys tickets counted as RZQ from a list of three
 * offers, and the transfer screen that sends tickets to another user's phone. Each test credits
 * balances through store, drives the screens with typed text, taps and the pay-password prompt,
 * then checks the toast, the reloaded counts on screen and the balances held by the server.
 * RzqTransferActivity is started from the intent CertificateActivity asked for, and its result
 * code is handed back so the certificate screen's reload after a transfer runs.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import apiserver.User;

public class CertificateActivityTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText runs any text watcher on the field as typing would, which the enabled checks on the
     * submit button depend on.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Gives the logged-in user the trade password that each payPassword call in this class enters.
     */
    private User payer() {
        User u = loggedIn(newUser());
        u.tradePassword = "123456";
        return u;
    }

    /** The exchange button of offer row pos, once the offers have arrived. */
    private static View exchangeButton(CertificateActivity a, int pos) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for all three offers before laying out, since a holder for pos exists only once
        // the adapter is filled and the list laid out.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.exchangeBtn);
    }

    @Test
    public void buyingAnOfferWithYtAddsTicketsAndTheCountsReload() {
        User u = payer();
        // With 50 YT and offer row 1 the screen goes from 0.0 tickets and 0 exchanged to 5.0 and
        // 5, leaving 5 YT, so that offer costs 45 YT for 5 tickets.
        store.credit(u, "YT", new BigDecimal("50"), "测试入账");
        CertificateActivity a = start(CertificateActivity.class, new Intent());
        await(() -> text(a, R.id.rzqNum).equals("0.0") && text(a, R.id.ytExchangeNum).equals("0"));
        tap(exchangeButton(a, 1));
        payPassword(a, "123456");
        await(() -> text(a, R.id.rzqNum).equals("5.0") && text(a, R.id.ytExchangeNum).equals("5"));
        assertEquals("兑换成功", toast());
        assertEquals(0, u.balance("YT").compareTo(new BigDecimal("5")));
        // The ticket icon starts a screen whose intent carries queryType RZQ.
        tap(a.findViewById(R.id.cert_ticket_icon));
        assertEquals("RZQ", next(a).getStringExtra("queryType"));
    }

    @Test
    public void transferSendsTicketsToAnotherPhoneAndTheCountReloads() {
        User u = payer();
        User friend = newUser();
        store.credit(u, "RZQ", new BigDecimal("5"), "测试入账");
        CertificateActivity a = start(CertificateActivity.class, new Intent());
        await(() -> text(a, R.id.rzqNum).equals("5.0"));
        tap(a.findViewById(R.id.transferBtn));
        // The transfer screen is started for a result, so the test takes that request and starts
        // the activity from its intent itself.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        RzqTransferActivity t = start(RzqTransferActivity.class, sent.intent);
        type(t, R.id.phoneEdit, friend.phone);
        type(t, R.id.exchangePwd, "123456");
        type(t, R.id.transferNum, "2");
        tap(t.findViewById(R.id.submitBtn));
        await(t::isFinishing);
        assertEquals("转让成功", toast());
        // Handing back the transfer screen's result code makes the certificate screen reload: 5 -
        // 2 = 3.0 tickets.
        shadowOf(a).receiveResult(sent.intent, shadowOf(t).getResultCode(), null);
        await(() -> text(a, R.id.rzqNum).equals("3.0"));
        assertEquals(0, friend.balance("RZQ").compareTo(new BigDecimal("2")));
    }

    @Test
    public void unknownPhoneShortTicketsAndWrongPasswordAreRefused() {
        User u = payer();
        User friend = newUser();
        store.credit(u, "RZQ", new BigDecimal("1"), "测试入账");
        RzqTransferActivity t = start(RzqTransferActivity.class, new Intent());
        // Each case is phone, trade password, count and expected toast: an unregistered phone, a
        // wrong password, and 2 tickets against a balance of 1.
        String[][] cases = {{"13700000001", "123456", "1", "对方账号不存在"}, {friend.phone, "654321", "1", "交易密码错误"},
                {friend.phone, "123456", "2", "认证券不足"}};
        for (String[] c : cases) {
            type(t, R.id.phoneEdit, c[0]);
            type(t, R.id.exchangePwd, c[1]);
            type(t, R.id.transferNum, c[2]);
            // The button is enabled in every case, so each refusal is shown only after submitting.
            assertTrue(t.findViewById(R.id.submitBtn).isEnabled());
            tap(t.findViewById(R.id.submitBtn));
            await(() -> c[3].equals(toast()));
            // A refused transfer keeps the screen open for another try.
            assertFalse(t.isFinishing());
        }
        CertificateActivity a = start(CertificateActivity.class, new Intent());
        // Offer row 0 against a user with no YT at all is refused.
        tap(exchangeButton(a, 0));
        payPassword(a, "123456");
        await(() -> "YT余额不足".equals(toast()));
        // Nothing moved: the payer keeps its 1 ticket and the friend holds none.
        assertEquals(0, u.balance("RZQ").compareTo(BigDecimal.ONE));
        assertEquals(0, friend.balance("RZQ").signum());
    }

    @Test
    public void aLoneDecimalPointIsRefusedAndFailedAnswersLeaveTheTicketScreensOpen() {
        payer();
        // the offers come from the stand-in; the counts, the transfer and the exchange answer HTTP 500
        failWith(500, "authTicketNumOfAdAndYTExchange", "accountInfo", "authTicketTransfer", "authTicketOfYtExchange");
        CertificateActivity a = start(CertificateActivity.class, new Intent());
        tap(a.findViewById(R.id.transferBtn));
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        RzqTransferActivity t = start(RzqTransferActivity.class, sent.intent);
        type(t, R.id.phoneEdit, "13700000001");
        type(t, R.id.exchangePwd, "123456");
        // A lone decimal point leaves the submit button disabled; the count of 2 typed next
        // enables it.
        type(t, R.id.transferNum, ".");
        assertFalse(t.findViewById(R.id.submitBtn).isEnabled());
        type(t, R.id.transferNum, "2");
        tap(t.findViewById(R.id.submitBtn));
        // The transfer answers HTTP 500; its waiting dialog closes and the screen stays open.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(t.isFinishing());
        // A cancelled result is handed back as if the transfer screen had been left.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        tap(exchangeButton(a, 0));
        payPassword(a, "123456");
        // The failed exchange shows the generic request-error toast while the certificate screen
        // stays open.
        await(() -> "请求错误".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
