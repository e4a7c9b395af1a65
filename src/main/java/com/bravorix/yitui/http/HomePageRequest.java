package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.response.BannerListResponse;
import com.bravorix.yitui.bean.response.MsgListResponse;
import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.bean.response.ProjectListResponse;
import com.bravorix.yitui.bean.response.TotalIncomeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页接口
 */
public interface HomePageRequest {
    /**
     *获取首页banner图
     */
    @GET("model/home/bannerList")
    Call<BannerListResponse> bannerList(@Header("antPushToken")String token);

    /**
     * 消息列表
     * @param token
     * @return
     */
    @POST("model/home/msgList")
    Call<MsgListResponse> msgList(@Header("antPushToken")String token,@Query("pageNum")int pageNum,@Query("pageSize")int pageSize);

    /**
     * 我要赚钱接口
     * @return
     */
    @GET("model/home/projectList")
    Call<ProjectListResponse> getProjectList(@Header("antPushToken")String token);

    /**
     * 获取用户积分和总收益
     * @param token
     * @return
     */
    @POST("model/home/getTotalIncome")
    Call<TotalIncomeResponse> getTotalIncome(@Header("antPushToken")String token);

    /**
     * 获取排行榜数据
     */

    @POST("model/home/incomeList")
    Call<PhbBeanRequest> getIncomeList(@Header("antPushToken")String token, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize);
}
