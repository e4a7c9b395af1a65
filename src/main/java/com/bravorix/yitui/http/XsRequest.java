/*
 * Declares the Retrofit calls for the task flow: listing task types, publishing and republishing a
 * task, listing and viewing tasks, and taking, cancelling, submitting and appealing orders, plus
 * the manager views for publishers and takers. Every method sends the caller's token in the
 * antPushToken header and returns a Call that does nothing until the caller executes or enqueues
 * it. POST methods serialize their request object as the JSON body, while the detail, taker-list
 * and is-taking lookups put the id into the URL path. publishTask and rePublishTask take the same
 * PublishXsRequest and return the same XsTypeResponse as xsTypeList.
 */
package com.bravorix.yitui.http;

import com.bravorix.yitui.bean.request.ApealRequest;
import com.bravorix.yitui.bean.request.CancleTakingRequest;
import com.bravorix.yitui.bean.request.OrderTakingManagerRequest;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.request.RequestOrderTakingSubmitListRequest;
import com.bravorix.yitui.bean.request.SubmitTaskRequest;
import com.bravorix.yitui.bean.request.TakingTaskRequest;
import com.bravorix.yitui.bean.request.TaskListRequest;
import com.bravorix.yitui.bean.request.TaskManagerRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.MyTaskResponse;
import com.bravorix.yitui.bean.response.OrderTakingManyListResponse;
import com.bravorix.yitui.bean.response.PublishManagerResponse;
import com.bravorix.yitui.bean.response.RequestOrderTakingSubmitListResponse;
import com.bravorix.yitui.bean.response.TaskDetailResponse;
import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.bean.response.UserIsTakingResponse;
import com.bravorix.yitui.bean.response.XsTypeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface. Path ids such as listId and taskId are URL-encoded by default, so a value containing
 * a slash stays one path segment. Retrofit rejects a null path value or a null body with an
 * IllegalArgumentException when the Call is built, so callers must pass a non-null id and request
 * object. The manager and submit-list endpoints take paging or filter data only through their
 * request objects.
 */
public interface XsRequest {

    /**
     * 获取小摄类型列表
     * @param headerToken
     * @return
     */
    @GET("model/requeslisinfo/getRequsetTypeList")
    Call<XsTypeResponse> xsTypeList(@Header("antPushToken") String headerToken);

    /**
     * 点击发布小摄
     * @param headerToken
     * @param publishXsRequest
     * @return
     */
    @POST("model/requeslisinfo/publishTask")
    Call<XsTypeResponse> publishTask(@Header("antPushToken") String headerToken, @Body PublishXsRequest publishXsRequest);

    /**
     * 首页任务列表
     * @param headerToken
     * @param taskListRequest
     * @return
     */
    @POST("model/requeslisinfo/requestList")
    Call<TaskListResponse> taskList(@Header("antPushToken") String headerToken, @Body TaskListRequest taskListRequest);



    /**
     * 查看任务详情
     * @param headerToken
     * @param listId
     * @return
     */
    @GET("model/requeslisinfo/requestListDetailInfo/{listId}")
    Call<TaskDetailResponse> taskDetail(@Header("antPushToken") String headerToken, @Path("listId") String listId);


    /**
     * 接受任务
     * @param headerToken
     * @param takingTaskRequest
     * @return
     */
    @POST("model/requeslisinfo/takingTask")
    Call<CommonResult> takingTask(@Header("antPushToken") String headerToken, @Body TakingTaskRequest takingTaskRequest);


    /**
     * 重新发布
     * @param headerToken
     * @param publishXsRequest
     * @return
     */
    @POST("model/requeslisinfo/rePublishTask")
    Call<XsTypeResponse> rePublishTask(@Header("antPushToken") String headerToken, @Body PublishXsRequest publishXsRequest);

    /**
     * 任务管理--申请者查看发布
     */
    @POST("model/requeslisinfo/requestPublishManage")
    Call<PublishManagerResponse> publishManager(@Header("antPushToken") String token, @Body TaskManagerRequest taskManagerRequest);

    /**
     * 接单管理接口
     */
    @POST("model/requeslisinfo/orderTakingManage")
    Call<MyTaskResponse> orderTakingManager(@Header("antPushToken")String token, @Body OrderTakingManagerRequest orderTakingManagerRequest);


    /**
     * 接单管理-申请者点击查看接单
     */
    @GET("model/requeslisinfo/orderTakingManyList/{taskId}")
    Call<OrderTakingManyListResponse> orderTakingManyList(@Header("antPushToken")String token, @Path("taskId") String taskId);


    /**
     * 查看接单者是否接单
     * @param token
     * @return
     */
    @GET("model/requeslisinfo/userIsTaking/{listId}")
    Call<UserIsTakingResponse> userIsTaking(@Header("antPushToken") String token,@Path("listId") String listId);

    /**
     * 申请者取消订单
     */
    @POST("model/requeslisinfo/cancleTaking")
    Call<CommonResult> cancleTaking(@Header("antPushToken")String token, @Body CancleTakingRequest cancleTakingRequest);

    /**
     * 接单者提交完成任务申请
     */
    @POST("model/requeslisinfo/submitTask")
    Call<CommonResult> submitTask(@Header("antPushToken")String token, @Body SubmitTaskRequest submitTaskRequest);


    /**
     * 申请者申诉 ，接单者申请取消订单 接单者提交完成任务
     * {
     *         "businessId": "",          //业务ID****        必传
     *         "businessType":null        //businessType       选传
     *     }
     */
    @POST("model/requeslisinfo/appeal")
    Call<CommonResult> appeal(@Header("antPushToken")String token, @Body ApealRequest appealRequest);

    /**
     * requestOrderTakingSubmitList 申请者查看接单者完成列表
     */
    @POST("model/requeslisinfo/requestOrderTakingSubmitList")
    Call<RequestOrderTakingSubmitListResponse> requestOrderTakingManyList(@Header("antPushToken") String token, @Body RequestOrderTakingSubmitListRequest submitListRequest);
}
