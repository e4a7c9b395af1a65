/*
 * Covers the login screen's log-in and sign-up forms against the test server. logIn is public and
 * static so other test classes can reuse it. It opens a fresh screen, types the credentials, taps
 * log in and waits until the screen has finished or re-enabled its button. Callers then read
 * isFinishing to tell a success from a refusal. The tests check the stored token, user info and
 * device id, sign-up with SMS and invite codes, server refusals, HTTP 500 answers, and the local
 * checks that stop a request before it is sent.
 */
package com.bravorix.yitui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.DeviceUtil;
import com.bravorix.yitui.util.StoreUtil;

import org.junit.Test;

import apiserver.User;

public class LoginActivityTest extends AppTest {

    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types phone and password on a new login screen, taps log in and waits for the answer. */
    public static LoginActivity logIn(String phone, String password) {
        LoginActivity a = start(LoginActivity.class, new Intent());
        type(a, R.id.login_yhm_edit, phone);
        type(a, R.id.login_mm_edit, password);
        tap(a.findViewById(R.id.login_btn));
        // the button stays disabled until the server's answer has arrived
        await(() -> a.isFinishing() || a.findViewById(R.id.login_btn).isEnabled());
        return a;
    }

    @Test
    public void logInOpensMainAndAWrongPasswordShowsTheServerMessage() {
        User u = newUser();
        // A refused log-in must leave the device unbound: deviceId stays null until a log-in
        // succeeds.
        LoginActivity a = logIn(u.phone, "wrong-" + PASSWORD);
        assertEquals("手机号或密码错误", toast());
        assertFalse(a.isFinishing());
        assertEquals("登录", ((TextView) a.findViewById(R.id.login_btn)).getText().toString());
        assertNull(u.deviceId);

        a = logIn(u.phone, PASSWORD);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // The token the app saved must map back to this very user object in the server's token
        // table.
        assertSame(u, store.tokens.get(StoreUtil.getToken(app())));
        assertEquals(u.phone, StoreUtil.getUserInfo(app()).getPhoneNo());
        assertEquals(DeviceUtil.getUniqueIdentificationCode(app()), u.deviceId);
    }

    @Test
    public void registerWithTheSmsCodeAndAnInviteCodeAndAWrongCodeIsRefused() {
        String phone = newPhone();
        LoginActivity a = start(LoginActivity.class, new Intent());
        // Switches to the sign-up form. Its fields live in the same activity as the log-in fields.
        tap(a.findViewById(R.id.login_regist_btn));
        type(a, R.id.regist_phone_edit, phone);
        tap(a.findViewById(R.id.regist_code_get));
        await(() -> "短信发送成功".equals(toast()));
        String code = store.smsCodes.get(phone);
        // This code can never equal the real one, so the first sign-up is refused on the code
        // alone.
        type(a, R.id.regist_code_edit, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.regist_mm_edit, PASSWORD);
        type(a, R.id.regist_yqr_edit, "OP0001");
        tap(a.findViewById(R.id.regist_btn));
        await(() -> "验证码错误".equals(toast()));
        // The refused sign-up must not create the user.
        assertFalse(store.users.containsKey(phone));

        type(a, R.id.regist_code_edit, code);
        tap(a.findViewById(R.id.regist_btn));
        await(() -> "注册成功".equals(toast()));
        User u = store.users.get(phone);
        // The operator's invite code makes the operator the new user's parent. The new user then
        // gets a code of its own, different from OP0001, that the store can look up.
        assertEquals(Long.valueOf(store.seed.operator.id), u.parentId);
        assertNotEquals("OP0001", u.inviteCode);
        assertSame(u, store.byInviteCode(u.inviteCode));
        assertTrue(logIn(phone, PASSWORD).isFinishing());
    }

    @Test
    public void registerRefusesATakenPhoneAndAnUnknownInviteCode() {
        User old = newUser();
        LoginActivity a = start(LoginActivity.class, new Intent());
        tap(a.findViewById(R.id.login_regist_btn));
        type(a, R.id.regist_phone_edit, old.phone);
        // Any code does here, since the expected refusal is for the phone that is already taken.
        type(a, R.id.regist_code_edit, "123456");
        type(a, R.id.regist_mm_edit, PASSWORD);
        type(a, R.id.regist_yqr_edit, "OP0001");
        tap(a.findViewById(R.id.regist_btn));
        await(() -> "该手机号已注册".equals(toast()));
        String phone = newPhone();
        type(a, R.id.regist_phone_edit, phone);
        type(a, R.id.regist_yqr_edit, "NOSUCH");
        tap(a.findViewById(R.id.regist_btn));
        await(() -> "邀请码不存在".equals(toast()));
        assertFalse(store.users.containsKey(phone));
        assertTrue(a.findViewById(R.id.regist_btn).isEnabled());
    }

    @Test
    public void anHttpErrorOnLogInSmsCodeOrSignUpIsToldAsAFailedRequest() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        failWith(500);
        type(a, R.id.login_yhm_edit, "13800000000");
        type(a, R.id.login_mm_edit, PASSWORD);
        tap(a.findViewById(R.id.login_btn));
        // After the failed request the button is re-enabled, and the toast must be the app's
        // generic failed-request text rather than a server message.
        await(() -> a.findViewById(R.id.login_btn).isEnabled());
        assertEquals("请求发送失败", toast());

        tap(a.findViewById(R.id.login_regist_btn));
        type(a, R.id.regist_phone_edit, newPhone());
        tap(a.findViewById(R.id.regist_code_get));
        type(a, R.id.regist_code_edit, "123456");
        type(a, R.id.regist_mm_edit, PASSWORD);
        type(a, R.id.regist_yqr_edit, "OP0001");
        tap(a.findViewById(R.id.regist_btn));
        await(() -> a.findViewById(R.id.regist_btn).isEnabled());
        // After the error the sign-up button must show its original label again.
        assertEquals("注册", ((TextView) a.findViewById(R.id.regist_btn)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyNameOrPasswordToastsAndSendsNothing() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        // A successful log-in adds a token to store.tokens, so an unchanged count shows that no
        // log-in reached the server.
        int sessions = store.tokens.size();
        tap(a.findViewById(R.id.login_btn));
        assertEquals("请输入用户名", toast());
        type(a, R.id.login_yhm_edit, "13800000000");
        tap(a.findViewById(R.id.login_btn));
        assertEquals("请输入密码", toast());
        assertEquals("登录", ((TextView) a.findViewById(R.id.login_btn)).getText().toString());
        assertEquals(sessions, store.tokens.size());
    }

    @Test
    public void registerRulesStopAtTheFirstFailingOne() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        tap(a.findViewById(R.id.login_regist_btn));
        // Each step fills one field, taps sign up and expects the toast of the first rule still
        // failing. The presence of phone, code and password is checked before the phone's format,
        // so the 5-digit 12345 is only refused once the password is filled in.
        String[][] steps = {
                {null, "请输入手机号"},
                {"phone:12345", "请输入验证码"},
                {"code:123456", "请输入密码"},
                {"pwd:Pw123456", "请输入正确的手机号"},
                {"phone:13912345678", "请输入邀请码"},
        };
        int users = store.users.size();
        for (String[] step : steps) {
            if (step[0] != null) {
                String[] kv = step[0].split(":");
                // The key "phone" selects the phone field, "code" the code field, and any other
                // key the password field.
                int id = kv[0].equals("phone") ? R.id.regist_phone_edit : kv[0].equals("code") ? R.id.regist_code_edit : R.id.regist_mm_edit;
                type(a, id, kv[1]);
            }
            tap(a.findViewById(R.id.regist_btn));
            assertEquals(step[1], toast());
        }
        // None of the refused attempts may create a user, and the button must stay usable.
        assertEquals(users, store.users.size());
        assertTrue(a.findViewById(R.id.regist_btn).isEnabled());
    }
}
