/*
 * Covers the real-name flow: IdentityAuthActivity checks the user's status and, on the ID-card
 * option, opens a dialog to choose how to pay, then sends the user on to AuthActivity, where a
 * name, an ID number and three photos are entered and submitted for review. Photos are uploaded
 * through pick and land in store.files, and replacing a photo in a slot deletes the earlier file.
 * The later tests make chosen requests answer HTTP 500 or a refusal and check that screens and
 * dialogs stay up without throwing, including CertificationActivity's form and its face launcher.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.liys.dialoglib.LDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import apiserver.User;

public class IdentityAuthActivityTest extends AppTest {

    /**
     * An 18-character ID number typed into the card field of each form here.
     */
    private static final String ID_CARD = "110105199003071239";

    /** Opens the pay-type dialog and waits for its balances. */
    private static Dialog payDialog(IdentityAuthActivity a) {
        tap(a.findViewById(R.id.card_auth_btn));
        // The dialog is taken only once it is an LDialog with both balance fields filled, so
        // callers read balances that have arrived.
        await(() -> ShadowDialog.getLatestDialog() instanceof LDialog
                && !((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ytNum)).getText().toString().isEmpty()
                && !((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.inviterRzqNum)).getText().toString().isEmpty());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps a photo slot, lets pick answer the chooser, and waits until the upload's dialog has
     * closed.
     */
    private static void upload(AuthActivity a, int slot) {
        tap(a.findViewById(slot));
        pick(a);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paysWithYtThenSubmitsTheIdCardForReview() {
        User u = loggedIn(newUser());
        // 10 YT pays for the YT option exactly: the balance is 0 afterwards.
        store.credit(u, "YT", new BigDecimal("10"), "测试");
        IdentityAuthActivity a = start(IdentityAuthActivity.class, new Intent());
        Dialog d = payDialog(a);
        assertEquals("10.0", ((TextView) d.findViewById(R.id.ytNum)).getText().toString());
        // auth_way_three is the YT option; the default choice and auth_way_two spend tickets, as
        // the next test shows.
        tap(d.findViewById(R.id.auth_way_three));
        tap(d.findViewById(R.id.submitBtn));
        await(a::isFinishing);
        // Paying finishes this screen and names AuthActivity as the next one.
        assertEquals(AuthActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(0, u.balance("YT").signum());

        AuthActivity auth = start(AuthActivity.class, new Intent());
        ((TextView) auth.findViewById(R.id.nameEdit)).setText("张三");
        ((TextView) auth.findViewById(R.id.cardEdit)).setText(ID_CARD);
        // A snapshot of the file keys lets the new upload's key be singled out.
        Set<String> before = new HashSet<>(store.files.keySet());
        upload(auth, R.id.cardFrontImg);
        Set<String> added = new HashSet<>(store.files.keySet());
        added.removeAll(before);
        String first = added.iterator().next();
        // Uploading to the same slot again replaces the file: the count stays one above the
        // snapshot and the first key is gone.
        upload(auth, R.id.cardFrontImg);
        await(() -> store.files.size() == before.size() + 1 && !store.files.containsKey(first));
        upload(auth, R.id.cardBackImg);
        upload(auth, R.id.handCardImg);
        // Front, back and hand photos leave exactly three new files.
        assertEquals(before.size() + 3, store.files.size());
        tap(auth.findViewById(R.id.submitBtn));
        await(() -> "提交成功，请等待平台审核".equals(toast()));
        assertEquals("张三", u.realName);
        // Photo URLs start with the test server's base URL, and their last path segment is the key
        // in store.files.
        assertTrue(u.idcardHandUrl.startsWith(server.baseUrl()));
        tap(auth.findViewById(R.id.backImg));
        // After tapping back and letting the answers in, each photo URL saved on the user still
        // names a kept file.
        answered();
        for (String url : new String[]{u.idcardPositivephotoUrl, u.idcardNegativephotoUrl, u.idcardHandUrl})
            assertTrue(store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        // A user now under review is stopped at the status check with a toast instead of the pay
        // dialog.
        IdentityAuthActivity again = start(IdentityAuthActivity.class, new Intent());
        tap(again.findViewById(R.id.card_auth_btn));
        await(() -> "实名认证申请平台审核中".equals(toast()));
    }

    @Test
    public void shortBalancesAreRefusedAndTheDialogStays() {
        User u = loggedIn(newUser());
        IdentityAuthActivity a = start(IdentityAuthActivity.class, new Intent());
        Dialog d = payDialog(a);
        // The new user holds no tickets of either kind, so the default choice is refused first,
        // then auth_way_two.
        tap(d.findViewById(R.id.submitBtn));
        await(() -> "邀请人认证券不足".equals(toast()));
        tap(d.findViewById(R.id.auth_way_two));
        tap(d.findViewById(R.id.submitBtn));
        await(() -> "认证券不足".equals(toast()));
        // 9.5 YT is short of the 10 the YT option costs.
        store.credit(u, "YT", new BigDecimal("9.5"), "测试");
        tap(d.findViewById(R.id.auth_way_three));
        tap(d.findViewById(R.id.submitBtn));
        await(() -> "YT余额不足".equals(toast()));
        // A refusal keeps the dialog and the screen, marks no payment and takes no YT.
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, u.isPayment);
        assertEquals(new BigDecimal("9.5"), u.balance("YT"));
    }

    @Test
    public void theFaceOptionOnlyToastsAndAnEmptyFormSendsNothing() {
        User u = loggedIn(newUser());
        IdentityAuthActivity a = start(IdentityAuthActivity.class, new Intent());
        tap(a.findViewById(R.id.face_auth_btn));
        assertEquals("维护中，请先使用身份证认证", toast());

        AuthActivity auth = start(AuthActivity.class, new Intent());
        tap(auth.findViewById(R.id.submitBtn));
        assertEquals("请输入姓名", toast());
        ((TextView) auth.findViewById(R.id.nameEdit)).setText("张三");
        tap(auth.findViewById(R.id.submitBtn));
        assertEquals("请输入身份证号码", toast());
        ((TextView) auth.findViewById(R.id.cardEdit)).setText(ID_CARD);
        tap(auth.findViewById(R.id.submitBtn));
        assertEquals("请上传正面身份证照片", toast());
        assertEquals(-1, u.authStatu);
    }

    @Test
    public void errorStatusesLeaveTheStatusCheckTheDialogsBalancesAndThePaymentQuiet() {
        loggedIn(newUser());
        // With every request failing, the status check fails and no dialog opens.
        failWith(500);
        IdentityAuthActivity a = start(IdentityAuthActivity.class, new Intent());
        tap(a.findViewById(R.id.card_auth_btn));
        answered();
        assertNull(ShadowDialog.getLatestDialog());

        // the status check goes through; the dialog's balances and the payment answer HTTP 500
        failWith(500, "authTicketNumOfInviter", "accountInfo", "realNameAuthOfChooesPayType");
        IdentityAuthActivity b = start(IdentityAuthActivity.class, new Intent());
        tap(b.findViewById(R.id.card_auth_btn));
        await(() -> ShadowDialog.getLatestDialog() instanceof LDialog);
        answered();
        Dialog d = ShadowDialog.getLatestDialog();
        // The YT field stays empty because its balance request failed.
        assertEquals("", ((TextView) d.findViewById(R.id.ytNum)).getText().toString());
        tap(d.findViewById(R.id.submitBtn));
        answered();
        // The failed payment leaves the dialog showing.
        assertTrue(d.isShowing());
    }

    @Test
    public void aRefusedOrFailingAnswerOnTheIdAndFaceSubmitsCrashesNothing() {
        loggedIn(newUser());
        AuthActivity auth = start(AuthActivity.class, new Intent());
        ((TextView) auth.findViewById(R.id.nameEdit)).setText("张三");
        ((TextView) auth.findViewById(R.id.cardEdit)).setText(ID_CARD);
        upload(auth, R.id.cardFrontImg);
        // Clearing the files makes the replacing upload's delete of the old photo come back with a
        // file-not-found toast.
        store.files.clear();
        upload(auth, R.id.cardFrontImg);
        await(() -> "文件不存在".equals(toast()));
        failWith(500, "deleteFile"); // the upload goes through, the old photo's delete answers HTTP 500
        upload(auth, R.id.cardFrontImg);
        answered();
        reconnect();
        upload(auth, R.id.cardBackImg);
        upload(auth, R.id.handCardImg);
        // The submit's answer is HTTP 500; no assertion follows, so passing means handling it
        // threw nothing.
        failWith(500);
        tap(auth.findViewById(R.id.submitBtn));
        answered();

        // The face form of CertificationActivity is filled and submitted while every request still
        // fails.
        CertificationActivity c = start(CertificationActivity.class, new Intent());
        ((TextView) c.findViewById(R.id.name_view)).setText("张三");
        ((TextView) c.findViewById(R.id.sfz_view)).setText(ID_CARD);
        ((TextView) c.findViewById(R.id.zfb_view)).setText("zs@example.com");
        tap(c.findViewById(R.id.slrz_btn));
        answered();
        // Launching through faceLauncher and returning RESULT_OK runs its result callback, after
        // which the screen keeps its face-check title.
        c.faceLauncher.launch(new Intent(c, YiTuiFaceLivenessActivity.class));
        shadowOf(c).receiveResult(next(c), Activity.RESULT_OK, null);
        answered();
        assertEquals("扫脸认证", ((TextView) c.findViewById(R.id.title_view)).getText().toString());
    }
}
