/*
 * Keeps the login token and user info in the private "login" preferences: loginSuccess writes
 * both, the getters read them back, updateNickName rewrites the user info and logout wipes the
 * file. User info is stored as Gson JSON and parsed again on every read, so each getUserInfo call
 * returns a new object.
 */
package com.bravorix.yitui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravorix.yitui.bean.response.LoginResponse;
import com.google.gson.Gson;

/**
 * 本地保存登录信息
 */
public class StoreUtil {

    private static final String PREFS_NAME = "login";

    private static final String KEY_TOKEN = "token";

    private static final String KEY_USER_INFO = "userInfo";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录成功后保存令牌和用户信息（用户信息存为 JSON）
     */
    public static void loginSuccess(Context context, LoginResponse loginResponse) {
        getPreferences(context).edit()
                .putString(KEY_TOKEN, loginResponse.getToken())
                .putString(KEY_USER_INFO, new Gson().toJson(loginResponse.getLoginInfo()))
                .apply();
    }

    /**
     * @return 登录令牌，未登录时为 null
     */
    public static String getToken(Context context) {
        return getPreferences(context).getString(KEY_TOKEN, null);
    }

    /**
     * @return 登录用户信息，未登录时为 null
     */
    public static LoginResponse.LoginInfoBean getUserInfo(Context context) {
        String json = getPreferences(context).getString(KEY_USER_INFO, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, LoginResponse.LoginInfoBean.class);
    }

    /**
     * 修改昵称后同步本地保存的用户信息
     */
    public static void updateNickName(Context context, String nickName) {
        // Does nothing when no user info is stored; otherwise the whole object is read, changed
        // and written back, so fields other than the nickname keep their stored values.
        LoginResponse.LoginInfoBean userInfo = getUserInfo(context);
        if (userInfo == null) {
            return;
        }
        userInfo.setNikeName(nickName);
        getPreferences(context).edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    /**
     * 退出登录，清除本地登录信息
     */
    public static void logout(Context context) {
        // clear() removes every key in this preferences file, token and user info alike.
        getPreferences(context).edit().clear().apply();
    }
}
