package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.request.DetailListRequest;
import com.bravorix.yitui.bean.request.TaskAndSubjectTotalIncomingReq;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.bean.response.SendPhoneCodeBean;
import com.bravorix.yitui.bean.response.TaskAndSubjectTotalIncomingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 *  通用接口
 */
public interface CommonHttp {
    /**
     * 获取验证码
     * @param phone
     * @return
     */
    @GET("model/common/getSmsCode/{phoneNumber}")
    Call<SendPhoneCodeBean> sendPhone(@Path("phoneNumber") String phone, @Query("antPushToken") String token);

    /**
     * 账户信息,是否vip，是否实名
     * @param token
     * @param queryType
     * @return
     */
    @POST("model/common/accountInfo")
    Call<AccountInfoBean> accountInfo(@Header("antPushToken") String token, @Query("queryType") String queryType);

    /**
     * 账户明细列表
     * @param token
     * @param body
     * @return
     */
    @POST("model/common/detailListPage")
    Call<DetailListResponse> detailListPage(@Header("antPushToken") String token, @Body DetailListRequest body);


    /**
     * 获取收益
     * @param token
     * @return
     */
    @POST("model/common/getTaskAndSubjectTotalIncoming")
    Call<TaskAndSubjectTotalIncomingResponse> getTaskAndSubjectTotalIncoming(@Header("antPushToken") String token,@Body TaskAndSubjectTotalIncomingReq bodyReq);

}
