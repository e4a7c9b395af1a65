package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.request.AppendListNumRequest;
import com.bravorix.yitui.bean.request.CancleRequest;
import com.bravorix.yitui.bean.request.EveryDayTaskRequest;
import com.bravorix.yitui.bean.request.ExchangeTaskScrollRequest;
import com.bravorix.yitui.bean.request.ScrollListRequest;
import com.bravorix.yitui.bean.request.StopOrContinueRequest;
import com.bravorix.yitui.bean.request.TopRequest;
import com.bravorix.yitui.bean.request.TopRequestByTaskBalance;
import com.bravorix.yitui.bean.request.UrgentRequest;
import com.bravorix.yitui.bean.request.VerifyRequest;
import com.bravorix.yitui.bean.response.CanScrollListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.GetTodayTaskRecordResponse;
import com.bravorix.yitui.bean.response.GetTotalSignCountAndTokenResponse;
import com.bravorix.yitui.bean.response.HelpResponse;
import com.bravorix.yitui.bean.response.ReceiveIncomeResponse;
import com.bravorix.yitui.bean.response.SignedResponse;
import com.bravorix.yitui.bean.response.ThisWeekSignResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 任务相关接口
 */
public interface TaskRequest {

    /**
     * 接单者申请取消订单
     */
    @POST("model/requeslisinfo/cancleRequest")
    Call<CommonResult> cancleRequest(@Header("antPushToken")String token, @Body CancleRequest cancleRequest);

    /**
     * 设置订单权重
     */
    @POST("model/requeslisinfo/urgent")
    Call<CommonResult> urgent(@Header("antPushToken")String token, @Body UrgentRequest urgentRequest);


    /**
     * 申请者: 审核订单 1.允许,2拒绝
     */
    @POST("model/requeslisinfo/verify")
    Call<CommonResult> verify(@Header("antPushToken")String token,  @Body VerifyRequest verifyRequest);


    /**
     * 申请者暂停或继续接单者接单
     */
    @POST("model/requeslisinfo/stopOrContinue")
    Call<CommonResult> stopOrContinue(@Header("antPushToken")String token,  @Body StopOrContinueRequest stopOrContinueRequest);

    /**
     * 首页接单
     */
    @POST("model/requeslisinfo/topRequest")
    Call<CommonResult> topRequest(@Header("antPushToken")String token,  @Body TopRequest topRequest);

    /**
     *追加份数
     */
    @POST("model/requeslisinfo/appendListNum")
    Call<CommonResult> appendListNum(@Header("antPushToken")String token,  @Body AppendListNumRequest appendListNumRequest);

    /**
     * 使用临聘点抢单
     */
    @POST("model/requeslisinfo/topRequestByTaskBalance")
    Call<CommonResult> topRequestByTaskBalance(@Header("antPushToken")String token,  @Body TopRequestByTaskBalance topRequestByTaskBalance);

    /**
     * 查询发起帮助
     */
    @GET("model/taskscrollorder/help")
    Call<HelpResponse> help(@Header("antPushToken")String token);

    /**
     * 是否签到
     */
    @POST("model/taskscrollorder/signed")
    Call<SignedResponse> signed (@Header("antPushToken")String token);


    /**
     * 可滚单列表
     */
    @GET("model/taskscrollorder/canScrollList")
    Call<CanScrollListResponse> canScrollList(@Header("antPushToken")String token);
    /**
     * 滚单列表
     */

    @POST("model/taskscrollorder/scrollList")
    Call<CanScrollListResponse> scrollList(@Header("antPushToken")String token,  @Body ScrollListRequest scrollListRequest);

    /**
     * 今日签到状态接口
     */
    @POST("model/taskscrollorder/todayIsSigned")
    Call<CommonResult> todayIsSigned(@Header("antPushToken")String token);

    /**
     *下周滚单
     */
    @POST("model/taskscrollorder/everyDayTask")
    Call<CommonResult> everyDayTask(@Header("antPushToken")String token ,@Body EveryDayTaskRequest everyDayTaskRequest);

    /**
     * 收益总览
     */

    @POST("model/taskscrollorder/getTotalSignCountAndToken")
    Call<GetTotalSignCountAndTokenResponse> getTotalSignCountAndToken(@Header("antPushToken")String token );
    /**
     * 签到点兑换成收益
     */
    @POST("model/taskscrollorder/exchangeTaskScroll")
    Call<CommonResult> exchangeTaskScroll(@Header("antPushToken")String token ,@Body ExchangeTaskScrollRequest exchangeTaskScrollRequest );

    /**
     * 领取收益前置验证 成功代表可以领取
     */
    @GET("model/taskscrollorder/checkTodayReceiveIncome")
    Call<CommonResult> checkTodayReceiveIncome(@Header("antPushToken")String token);

    /**
     * 领取收益
     */
    @GET("model/taskscrollorder/receiveIncome")
    Call<ReceiveIncomeResponse> receiveIncome(@Header("antPushToken")String token);

    /**
     * 本周签到历史列表
     */
    @GET("model/taskscrollorder/thisWeekSignedList")
    Call<ThisWeekSignResponse> thisWeekSignedList(@Header("antPushToken")String token);

    /**
     * 今日滚单记录
     */
    @POST("model/taskscrollorder/getTodayTaskRecord")
    Call<GetTodayTaskRecordResponse> getTodayTaskRecord(@Header("antPushToken")String token);

}
