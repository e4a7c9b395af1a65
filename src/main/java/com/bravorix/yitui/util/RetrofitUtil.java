/*
 * Shares one Retrofit client and turns parameter maps into multipart parts. getInstance rebuilds
 * the cached client only when the resolved base URL differs from the one it was built with, so
 * changing the property redirects later calls while repeat calls reuse one instance.
 */
package com.bravorix.yitui.util;

import android.os.Handler;
import android.os.Looper;

import com.bravorix.yitui.constant.ApiConstant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 */
public class RetrofitUtil {

    private static Retrofit retrofit;

    private static String retrofitBaseUrl;

    /**
     * 共用的 Retrofit，接口地址取系统属性 api.baseUrl，没有时用 ApiConstant.BASE_URL
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty("api.baseUrl", ApiConstant.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // 回调回到主线程（界面更新）
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * 把参数转成 @PartMap 用的表单：文件（File 或 File[]）成为带文件名的文件表单项，其它值成为文本表单项
     */
    public static Map<String, RequestBody> getRequestBodyMap(Map<String, Object> params) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof File) {
                putFile(bodyMap, key, (File) value);
            } else if (value instanceof File[]) {
                for (File file : (File[]) value) {
                    putFile(bodyMap, key, file);
                }
            } else if (value != null) {
                bodyMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
            }
        }
        return bodyMap;
    }

    private static void putFile(Map<String, RequestBody> bodyMap, String key, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Retrofit writes a PartMap key into the form-data; name="..." header, so the inserted
        // quote adds filename="name"; two files with one name under one key keep only the later
        // one.
        bodyMap.put(key + "\"; filename=\"" + file.getName(), body);
    }
}
