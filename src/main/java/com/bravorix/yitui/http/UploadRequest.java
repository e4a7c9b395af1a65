/*
 * Declares Retrofit calls that upload files as multipart form data and delete an uploaded file by
 * its path, with the user token in the antPushToken header.
 */
package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.response.FileUploadResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 上传图片
 */
public interface UploadRequest {
    /**
     * The type value is sent as its own part named type, and each formData entry becomes a part
     * named by its map key.
     */
    @POST("model/upload/fileUpload")
    @Multipart
    Call<FileUploadResponse> fileUpload(@Header("antPushToken") String token, @Part("type") int type, @PartMap() Map<String, RequestBody> formData);

    /**
     * 删除图片
     * @param token
     * @param filePath
     * @return
     */
    @GET("model/upload/deleteFile")
    Call<FileUploadResponse> deleteFile(@Header("antPushToken") String token,@Query("filePath")String filePath);



}
