/*
 * Tests the device-unbinding screen, which is opened from the login screen's button. useDevice
 * sets the emulated ANDROID_ID, so a log-in from a second device can be simulated. The main test
 * binds an account, is refused on a new id, unbinds with an SMS code and logs in again from the
 * new device. The other tests check that HTTP 500 answers, a wrong code or an unregistered phone
 * leave the screen open, and that in the last two cases the stored binding is unchanged.
 */
package com.bravorix.yitui.activity;

import static com.bravorix.yitui.activity.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;

import org.junit.Test;

import apiserver.User;

public class GoUnBingDeviceActivityTest extends AppTest {

    private static void type(GoUnBingDeviceActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void useDevice(String id) {
        // Writes ANDROID_ID into Robolectric's secure settings. The tests then expect the server
        // to record exactly this value as the user's deviceId at log-in.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Opens the unbind screen from the login screen, as its button does. */
    private GoUnBingDeviceActivity open(LoginActivity login) {
        tap(login.findViewById(R.id.un_bing_device_btn));
        return start(GoUnBingDeviceActivity.class, next(login));
    }

    @Test
    public void unbindThenLogInFromANewDevice() {
        User u = newUser();
        useDevice("old-device");
        // The first successful log-in binds the account to the current id.
        assertTrue(logIn(u.phone, PASSWORD).isFinishing());
        assertEquals("old-device", u.deviceId);

        useDevice("new-device");
        LoginActivity login = logIn(u.phone, PASSWORD);
        // The same credentials from another id are refused with the already-bound message, and the
        // login screen stays open.
        assertEquals("该账号已绑定其他设备，请先解绑设备", toast());
        assertFalse(login.isFinishing());

        GoUnBingDeviceActivity a = open(login);
        type(a, R.id.regist_phone_edit, u.phone);
        tap(a.findViewById(R.id.regist_code_get));
        await(() -> "短信发送成功".equals(toast()));
        type(a, R.id.regist_code_edit, store.smsCodes.get(u.phone));
        tap(a.findViewById(R.id.unding_btn));
        await(a::isFinishing);
        assertEquals("解绑成功", toast());

        assertTrue(logIn(u.phone, PASSWORD).isFinishing());
        assertEquals("new-device", u.deviceId);
    }

    @Test
    public void anHttpErrorOnTheSmsCodeOrTheUnbindKeepsTheScreen() {
        GoUnBingDeviceActivity a = open(start(LoginActivity.class, new Intent()));
        failWith(500);
        type(a, R.id.regist_phone_edit, newPhone());
        tap(a.findViewById(R.id.regist_code_get));
        type(a, R.id.regist_code_edit, "123456");
        tap(a.findViewById(R.id.unding_btn));
        // The progress bar returning to GONE marks the end of the unbind call. The screen must
        // still be open after it.
        await(() -> a.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneKeepsTheBinding() {
        User u = newUser();
        u.deviceId = "old-device";
        GoUnBingDeviceActivity a = open(start(LoginActivity.class, new Intent()));
        type(a, R.id.regist_phone_edit, u.phone);
        tap(a.findViewById(R.id.regist_code_get));
        await(() -> "短信发送成功".equals(toast()));
        String code = store.smsCodes.get(u.phone);
        // This code can never equal the real one, so the first unbind attempt fails on the code
        // alone.
        type(a, R.id.regist_code_edit, code.equals("000000") ? "111111" : "000000");
        tap(a.findViewById(R.id.unding_btn));
        await(() -> "验证码错误".equals(toast()));
        // The second attempt sends the real code with a phone that has no account, so only the
        // phone is wrong.
        type(a, R.id.regist_phone_edit, newPhone());
        type(a, R.id.regist_code_edit, code);
        tap(a.findViewById(R.id.unding_btn));
        await(() -> "该手机号未注册".equals(toast()));
        assertFalse(a.isFinishing());
        // Neither refusal may touch the binding that was set directly on the user.
        assertEquals("old-device", u.deviceId);
    }
}
