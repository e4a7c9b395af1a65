/*
 * Returns a device identifier: the system ANDROID_ID when it is non-empty, otherwise a random id
 * kept in the private "device" preferences so later calls return that same value.
 */
package com.bravorix.yitui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class DeviceUtil {

    private static final String PREFS_NAME = "device";

    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * 优先取 ANDROID_ID，取不到时生成一个 UUID 保存起来，之后一直使用它
     */
    public static String getUniqueIdentificationCode(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            // A random UUID with its dashes removed gives 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so a later call in this process reads the stored id.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
