package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.request.AuthTicketOfYtExchangeRequest;
import com.bravorix.yitui.bean.request.AuthTicketTransferRequest;
import com.bravorix.yitui.bean.request.FindAndResetPwdRequest;
import com.bravorix.yitui.bean.request.GetTeamListRequest;
import com.bravorix.yitui.bean.request.LoginRequest;
import com.bravorix.yitui.bean.request.OpenVipRequest;
import com.bravorix.yitui.bean.request.RealNameAuthOfAiRequest;
import com.bravorix.yitui.bean.request.RealNameAuthOfChooesPayTypeRequest;
import com.bravorix.yitui.bean.request.RealNameAuthRequest;
import com.bravorix.yitui.bean.request.Regist;
import com.bravorix.yitui.bean.request.SaveAddressRequest;
import com.bravorix.yitui.bean.request.TaskBalanceInvestRequest;
import com.bravorix.yitui.bean.request.TaskBalanceOutvestRequest;
import com.bravorix.yitui.bean.request.UnBingDeviceRequest;
import com.bravorix.yitui.bean.request.UpdateNickNameRequest;
import com.bravorix.yitui.bean.request.UploadHeadRequest;
import com.bravorix.yitui.bean.response.AddressListResponse;
import com.bravorix.yitui.bean.response.AuthTicketNumOfAdAndYTExchangeResponse;
import com.bravorix.yitui.bean.response.AuthTicketPlatterListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.GetAuthStatusResponse;
import com.bravorix.yitui.bean.response.GetHeaderResponse;
import com.bravorix.yitui.bean.response.GetShareLinkUrlResponse;
import com.bravorix.yitui.bean.response.GetSharePicUrlsResponse;
import com.bravorix.yitui.bean.response.GetTeamListResponse;
import com.bravorix.yitui.bean.response.IsOpenVipResponse;
import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.bean.response.MyTeamResponse;
import com.bravorix.yitui.bean.response.VipListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户信息相关接口
 */
public interface UserInfoHttp {

    /**
     * 注 册
     * @param body
     * @return
     */
    @POST("model/userinfo/singup")
    Call<CommonResult> singup(@Body Regist body);

    /**
     * 手机号验证码登陆
     * @param body
     * @return
     */
    @POST("model/userinfo/login")
    Call<LoginResponse> login(@Body LoginRequest body);

    /**
     * 我的团队
     * @param token
     * @return
     */
    @POST("model/userinfo/myTeam")
    Call<MyTeamResponse> myTeam(@Header("antPushToken")String token);

    /**
     * 设备验证解绑
     * @param body
     * @return
     */
    @POST("model/userinfo/unBingDevice")
    Call<CommonResult> unBingDevice(@Body UnBingDeviceRequest body);

    /**
     * 登出
     * @param token
     * @return
     */
    @POST("model/userinfo/logout")
    Call<LoginResponse> logout(@Header("antPushToken")String token);

    /**
     * 修改昵称
     * @param token
     * @return
     */
    @POST("model/userinfo/updateNikeName")
    Call<CommonResult> updateNickName(@Header("antPushToken")String token,@Body UpdateNickNameRequest updateNickNameRequest);

    /**
     *头像上传
     * @param token
     * @return
     */
    @POST("model/userinfo/uploadHeadPicImg")
    Call<CommonResult> uploadHead(@Header("antPushToken")String token, @Body UploadHeadRequest uploadHeadRequest);

    /**
     * 忘记密码
     * @param token
     * @param findAndResetPwdRequest
     * @return
     */
    @POST("model/userinfo/findAndResetPassword")
    Call<CommonResult> findAndResetPassword(@Header("antPushToken") String token, @Body  FindAndResetPwdRequest findAndResetPwdRequest);

    /**
     *  获取分享链接
     * @param token
     * @return
     */
    @POST("model/userinfo/getShareLinkUrl")
    Call<GetShareLinkUrlResponse> getShareLinkUrl(@Header("antPushToken")String token);

    /**
     *  获取邀请图片列表
     * @param token
     * @return
     */
    @POST("model/userinfo/getSharePicUrlList")
    Call<GetSharePicUrlsResponse> getSharePicUrlList(@Header("antPushToken")String token);


    /**
     *  升星接口
     * @param token
     * @return
     */
    @POST("model/userinfo/getStarLevel")
    Call<CommonResult> getStarLevel(@Header("antPushToken")String token );


    /**
     * 获取成员列表
     * @param token
     * @return
     */
    @POST("model/userinfo/getTeamList")
    Call<GetTeamListResponse> getTeamList(@Header("antPushToken")String token, @Body GetTeamListRequest getTeamListRequest);

    /**
     * 获取已领取头像
     * @param token
     * @return
     */
    @POST("model/userinfo/getHeadPicImg")
    Call<GetHeaderResponse> getHeadPicImg(@Header("antPushToken")String token );

    /**
     * 获取授权票数
     * @param token
     * @return
     */
    @POST("model/userinfo/authTicketNumOfAdAndYTExchange")
    Call<AuthTicketNumOfAdAndYTExchangeResponse> authTicketNumOfAdAndYTExchange(@Header("antPushToken") String token);

    /**
     * 获取授权票盘
     * @param token
     * @return
     */
    @POST("model/userinfo/authTicketPlatterList")
    Call<AuthTicketPlatterListResponse> authTicketPlatterList(@Header("antPushToken") String token);

    /**
     * 授权票广告兑换
     * @param token
     * @return
     */
    @POST("model/userinfo/authTicketNumOfInviter")
    Call<CommonResult> authTicketNumOfInviter(@Header("antPushToken") String token);

    /**
     *授权票  ->  临聘点
     * @param token
     * @param authTicketOfYtExchangeRequest
     * @return
     */
    @POST("model/userinfo/authTicketOfYtExchange")
    Call<CommonResult> authTicketOfYtExchange(@Header("antPushToken") String token, @Body AuthTicketOfYtExchangeRequest authTicketOfYtExchangeRequest);

    /**
     *临聘点  ->  授权票
     * @param token
     * @param authTicketTransferRequest
     * @return
     */
    @POST("model/userinfo/authTicketTransfer")
    Call<CommonResult> authTicketTransfer(@Header("antPushToken") String token, @Body AuthTicketTransferRequest authTicketTransferRequest);



    /**
     * 开通会员
     * @param token
     * @param openVipRequest
     * @return
     */
    @POST("model/userinfo/openVip")
    Call<CommonResult> openVip(@Header("antPushToken") String token, @Body OpenVipRequest openVipRequest);



    /**
     * 判断会员是否开通
     * @param token
     * @return
     */
    @POST("model/userinfo/isOpenVip")
    Call<IsOpenVipResponse> isOpenVip(@Header("antPushToken") String token);

    /**
     * 获取会员列表
     * @param token
     * @return
     */
    @POST("model/userinfo/vipList")
    Call<VipListResponse> vipList(@Header("antPushToken") String token);

    /**
     *   获取用户认证状态
     * @param token
     * @return
     */
    @GET("model/userinfo/getAuthStatus")
    Call<GetAuthStatusResponse>  getAuthStatus(@Header("antPushToken") String token);

    /**
     *   修改地址
     * @param token
     * @return
     */
    @POST("model/userinfo/address/save")
    Call<CommonResult> saveAddress(@Header("antPushToken") String token, @Body SaveAddressRequest saveAddressRequest);


    /**
     *   地址列表
     * @param token
     * @return
     */
    @GET("model/userinfo/addressList")
    Call<AddressListResponse> addressList(@Header("antPushToken") String token);


    /**
     *   删除地址
     * @param token
     * @return
     */
    @DELETE("model/userinfo/deleteAddress/{id}")
    Call<CommonResult> deleteAddress(@Header("antPushToken") String token,@Path(value = "id", encoded = true) String id);


    /**
     *   日常赚钱抢点
     * @param token
     * @return
     */
    @POST("model/userinfo/taskBalanceInvest")
    Call<CommonResult> taskBalanceInvest(@Header("antPushToken") String token, @Body TaskBalanceInvestRequest taskBalanceInvestRequest);

    /**
     * 临聘点转出
     * @param token
     * @return
     */
    @POST("model/userinfo/taskBalanceOutvest")
    Call<CommonResult> taskBalanceOutvest(@Header("antPushToken") String token, @Body TaskBalanceOutvestRequest taskBalanceOutvestRequest);


    /**
     * 修改身份证验AI认证结果
     * @param token
     * @return
     */

    @POST("model/userinfo/updateAiFaceStatus")
    Call<CommonResult> updateAiFaceStatus(@Header("antPushToken") String token);


    /**
     * 实名认证
     * @param token
     * @return
     */
    @POST("model/userinfo/realNameAuthOfIdCard")
    Call<CommonResult> realNameAuth(@Header("antPushToken") String token, @Body RealNameAuthRequest realNameAuthRequest);


    /**
     * 实名认证AI
     * @param token
     * @return
     */
    @POST("model/userinfo/realNameAuthOfAi")
    Call<CommonResult> realNameAuthOfAi(@Header("antPushToken") String token, @Body RealNameAuthOfAiRequest realNameAuthOfAiRequest);



    /**
     * 实名认证选择提现方式
     * @param token
     * @return
     */
    @POST("model/userinfo/realNameAuthOfChooesPayType")
    Call<CommonResult> realNameAuthOfChooesPayType(@Header("antPushToken") String token, @Body RealNameAuthOfChooesPayTypeRequest realNameAuthOfChooesPayTypeRequest);
}
