/*
 * Walks through the settings screen in one test: saving a nickname updates both the server's user
 * and the locally stored profile, picking an avatar uploads a file whose URL ends in its key in
 * store.files, the address row opens AddressManagerActivity, and logging out leads to
 * LoginActivity after clearing the local token and profile and the server's token.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.util.StoreUtil;

import org.junit.Test;

import apiserver.User;

public class SettingActivityTest extends AppTest {

    @Test
    public void changesNicknameAndAvatarOpensAddressesAndLogsOut() {
        User u = loggedIn(newUser());
        SettingActivity a = start(SettingActivity.class, new Intent());
        TextView nick = a.findViewById(R.id.nick_name_edit);
        assertEquals(u.nickName, nick.getText().toString());
        nick.setText("小明");
        tap(a.findViewById(R.id.save_nick_btn));
        await(() -> "小明".equals(u.nickName) && "修改成功".equals(toast()));
        assertEquals("小明", StoreUtil.getUserInfo(app()).getNikeName());

        tap(a.findViewById(R.id.header_layout));
        pick(a);
        // headPicImg stays null until the upload's answer sets it.
        await(() -> u.headPicImg != null);
        assertTrue(store.files.containsKey(u.headPicImg.substring(u.headPicImg.lastIndexOf('/') + 1)));

        tap(a.findViewById(R.id.address_layout));
        assertEquals(AddressManagerActivity.class.getName(), next(a).getComponent().getClassName());

        tap(a.findViewById(R.id.logout_btn));
        await(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(StoreUtil.getToken(app()));
        assertNull(StoreUtil.getUserInfo(app()));
        // Logout drops the token on the server too, so no token maps to this user any more.
        assertFalse(store.tokens.containsValue(u));
    }
}
