package com.bravorix.yitui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void emptyNameOrPasswordToastsAndSendsNothing() {
        LoginActivity a = start(LoginActivity.class, new Intent());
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
                int id = kv[0].equals("phone") ? R.id.regist_phone_edit : kv[0].equals("code") ? R.id.regist_code_edit : R.id.regist_mm_edit;
                type(a, id, kv[1]);
            }
            tap(a.findViewById(R.id.regist_btn));
            assertEquals(step[1], toast());
        }
        assertEquals(users, store.users.size());
        assertTrue(((TextView) a.findViewById(R.id.regist_btn)).isEnabled());
    }
}
