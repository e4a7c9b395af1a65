/*
 * Drives the password change screen end to end against the test server's store. Each test enters
 * through the select screen, requests an SMS code, fills the form, then checks both what the
 * screen shows and what the store's user record holds. Changing the login password drops the
 * session and sends the user to login. Changing the trade password keeps the screen open and
 * leaves the login password alone.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apiserver.User;

public class UploadPwdActivityTest extends AppTest {

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the string. A
     * partial match does not count, and the first hit ends the search.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Looks only at the most recently created dialog, and that dialog must be showing. An older
     * dialog that said the same thing does not satisfy a later check.
     */
    private static boolean dialogSays(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), msg);
    }

    /** Opens the password screen as the select screen does, and asks for an SMS code. */
    private UploadPwdActivity open(int option) {
        // The select screen passes the chosen option on in the intent it launches, so the password
        // screen is started with exactly that intent instead of one built by hand.
        UploadPwdSelectActivity select = start(UploadPwdSelectActivity.class, new Intent());
        tap(select.findViewById(option));
        UploadPwdActivity a = start(UploadPwdActivity.class, next(select));
        tap(a.findViewById(R.id.get_code_view));
        // Waiting for the success toast means the store already holds the code that the tests read
        // from smsCodes.
        await(() -> "短信发送成功".equals(toast()));
        return a;
    }

    private static void fill(UploadPwdActivity a, String code, String pwd, String again) {
        ((TextView) a.findViewById(R.id.phone_code_edit)).setText(code);
        ((TextView) a.findViewById(R.id.pwd_edit)).setText(pwd);
        ((TextView) a.findViewById(R.id.re_pwd_edit)).setText(again);
        tap(a.findViewById(R.id.upd_btn));
    }

    @Test
    public void aNewLoginPasswordSendsTheUserToLogin() {
        User u = loggedIn(newUser());
        UploadPwdActivity a = open(R.id.login_pwd_layout);
        assertEquals("修改登录密码", ((TextView) a.findViewById(R.id.title_view)).getText().toString());
        // The phone is masked as its first three digits, three stars and everything from index 7,
        // e.g. 13812345678 shows as 138***5678.
        assertEquals("短信验证码将发送至手机:" + u.phone.substring(0, 3) + "***" + u.phone.substring(7),
                ((TextView) a.findViewById(R.id.phone_view)).getText().toString());
        fill(a, store.smsCodes.get(u.phone), "New12345", "New12345");
        await(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("New12345", u.password);
        // No token in the store maps to the user any more, so the old session was dropped.
        assertFalse(store.tokens.containsValue(u));
    }

    @Test
    public void aWrongCodeOrAMismatchChangesNothingThenTheTradePasswordIsSet() {
        User u = loggedIn(newUser());
        UploadPwdActivity a = open(R.id.pay_pwd_layout);
        String code = store.smsCodes.get(u.phone);
        fill(a, code, "123456", "654321");
        // The mismatch toast is checked without waiting, so it comes from the screen itself before
        // any request is made.
        assertEquals("两次密码不一致", toast());
        // Builds a code that can never equal the real one: 111111 when the real code happens to be
        // 000000, else 000000.
        fill(a, code.equals("000000") ? "111111" : "000000", "123456", "123456");
        await(() -> dialogSays("验证码错误"));
        assertNull(u.tradePassword);
        ShadowDialog.getLatestDialog().dismiss();
        fill(a, code, "123456", "123456");
        await(() -> dialogSays("修改成功"));
        assertEquals("123456", u.tradePassword);
        // Only the trade password changed; the login password is still PASSWORD.
        assertEquals(PASSWORD, u.password);
        assertFalse(a.isFinishing());
    }
}
