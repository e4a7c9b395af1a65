/*
 * Drives the password-reset screen against the test server, starting from the login screen's link.
 * openWithCode requests an SMS code and waits for it, and the tests then read that code back from
 * the server's store. One test resets the password and checks that only the new one logs in. The
 * other sends a code that cannot match the stored one and checks that the user's password is
 * unchanged and no trade password is set.
 */
package com.bravorix.yitui;

import static com.bravorix.yitui.activity.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.activity.LoginActivity;

import org.junit.Test;

import apiserver.User;

public class ForgetPwdActivityTest extends AppTest {

    private static void type(ForgetPwdActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Opens the screen from the login screen's link, types the phone and asks for a code. */
    private ForgetPwdActivity openWithCode(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.forget_password));
        // The reset screen is started from the intent the login screen fired, so it gets whatever
        // extras the link put in it.
        ForgetPwdActivity a = start(ForgetPwdActivity.class, next(login));
        type(a, R.id.phone_edit, phone);
        tap(a.findViewById(R.id.get_code_view));
        // The code is only in store.smsCodes once the server has answered, so callers must not
        // read it before this wait returns.
        await(() -> "短信发送成功".equals(toast()));
        return a;
    }

    @Test
    public void resetThenLogInWithTheNewPassword() {
        User u = newUser();
        ForgetPwdActivity a = openWithCode(u.phone);
        type(a, R.id.code_edit, store.smsCodes.get(u.phone));
        type(a, R.id.pwd_edit, "New654321");
        tap(a.findViewById(R.id.reset_btn));
        await(a::isFinishing);
        assertEquals("修改成功", toast());

        // The old PASSWORD must now be refused: the login screen stays open and shows the server's
        // wrong-credentials message.
        assertFalse(logIn(u.phone, PASSWORD).isFinishing());
        assertEquals("手机号或密码错误", toast());
        assertTrue(logIn(u.phone, "New654321").isFinishing());
    }

    @Test
    public void aWrongCodeChangesNothing() {
        User u = newUser();
        ForgetPwdActivity a = openWithCode(u.phone);
        String code = store.smsCodes.get(u.phone);
        // Picks a code that can never equal the real one: if the real code is 000000 it sends
        // 111111, otherwise 000000.
        type(a, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.pwd_edit, "New654321");
        tap(a.findViewById(R.id.reset_btn));
        await(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.reset_btn).isEnabled());
        assertEquals(PASSWORD, u.password);
        assertNull(u.tradePassword);
    }
}
