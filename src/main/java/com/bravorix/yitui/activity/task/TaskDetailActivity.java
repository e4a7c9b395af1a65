/*
 * Loads one reward task, keyed by the "listId" intent extra, and shows its details together with
 * the action frames that fit the viewer's relation to it. initData hides every frame and requests
 * taskDetail. That callback fills the views, picks an owner frame when getSelfPublis() is 1, and
 * then calls requestTakingStatus, whose callback picks the taker frames and may start the upload
 * countdown held in the timer field. Button clicks send the matching request and, on success,
 * mostly refresh through initData or requestTakingStatus or swap frames locally. detailResponse
 * and takingResponse are written only by those callbacks and read by later clicks, so handlers
 * that use them need the matching request to have returned first.
 */
package com.bravorix.yitui.activity.task;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.me.VipCenterActivity;
import com.bravorix.yitui.activity.xs.PublishXsFirst;
import com.bravorix.yitui.adapter.xs.TaskDetailAdapter;
import com.bravorix.yitui.bean.request.AppendListNumRequest;
import com.bravorix.yitui.bean.request.CancleRequest;
import com.bravorix.yitui.bean.request.CancleTakingRequest;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.request.StopOrContinueRequest;
import com.bravorix.yitui.bean.request.TakingTaskRequest;
import com.bravorix.yitui.bean.request.TopRequest;
import com.bravorix.yitui.bean.request.TopRequestByTaskBalance;
import com.bravorix.yitui.bean.request.UrgentRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.TaskDetailResponse;
import com.bravorix.yitui.bean.response.UserIsTakingResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.constant.TaskStatusConstant;
import com.bravorix.yitui.http.TaskRequest;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.TimeUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskDetailActivity extends AppCompatActivity {
    private final static String TAG = "TaskDetailActivity";
    /**
     * Read once from the launching intent in initView and sent as the task key by most requests
     * here; the upload screen instead receives the id taken from detailResponse.
     */
    private String listId;


    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.get_one_order)
    Button getOneOrder;
    @BindView(R.id.get_more_order)
    Button getMoreOrder;

    /**
     * Shown by requestTakingStatus only for a "many" record whose pass rate is below 0.6 and which
     * has no orders left to submit.
     */
    @BindView(R.id.cant_take_frame)
    FrameLayout cantTakeFrame;

    /**
     * Holds the take buttons. It appears when there is no taking record and the task is not
     * self-published, when a record has PASS status, or for a "many" record with pass rate of at
     * least 0.6 and nothing left to submit; a successful takingTask hides it before the status is
     * fetched again.
     */
    @BindView(R.id.other_task_frame)
    FrameLayout otherTaskFrame;

    /**
     * Holds the upload and cancel buttons for an order in progress; the countdown text is written
     * onto uploadImg, and the frame is replaced by the time-out stamp when the deadline passes.
     */
    @BindView(R.id.other_to_task_frame)
    FrameLayout otherToTaskFrame;

    @BindView(R.id.verityTime)
    TextView verityTime;

    @BindView(R.id.vip_type_view)
    ImageView vipTypeView;

    @BindView(R.id.task_shuoming)
    TextView taskShuoming;

    @BindView(R.id.nickNameView)
    TextView nickNameView;

    @BindView(R.id.expedited_btn)
    Button expeditedBtn;

    @BindView(R.id.header_view)
    ImageView headerView;

    @BindView(R.id.tag1)
    TextView tag1;

    @BindView(R.id.tag2)
    TextView tag2;

    @BindView(R.id.publish_time)
    TextView publishTime;

    @BindView(R.id.moneyView)
    TextView moneyView;

    @BindView(R.id.task_time_view)
    TextView taskTimeView;

    @BindView(R.id.task_shengyu_view)
    TextView taskShengyuView;

    @BindView(R.id.yufu_gz_text)
    TextView yufuGzText;

    /**
     * Receives getListPrice() with no prefix, while moneyView shows getNotVipPrice() with a "+"
     * prefix.
     */
    @BindView(R.id.vip_money_1)
    TextView vipMoney1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.top_btn)
    Button topBtn;

    @BindView(R.id.upload_img)
    Button uploadImg;

    /**
     * Shows a status stamp image in img for TIME_OUT, NO_PASS and WAIT_VERTIFY records, and for an
     * in-progress order whose deadline has passed.
     */
    @BindView(R.id.img_frame)
    FrameLayout imgFrame;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.time_view)
    TextView timeView;

    @BindView(R.id.re_edit_btn)
    Button reEditBtn;

    @BindView(R.id.no_task_frame)
    FrameLayout noTaskFrame;
    @BindView(R.id.cancel_task_btn)
    Button cancelTaskBtn;
    @BindView(R.id.supportDevice)
    TextView supportDevice;
    @BindView(R.id.pause_btn)
    Button pauseBtn;

    /**
     * Shown for the viewer's own task when its status is PAUSE and after a successful pause; a
     * successful restore hides it again.
     */
    @BindView(R.id.restore_frame)
    FrameLayout restoreFrame;
    @BindView(R.id.restore)
    Button restore;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.no_pass_issue)
    TextView noPassIssue;
    @BindView(R.id.not_pass_issue_layout)
    LinearLayout noPassIssueLayout;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.takingCondition)
    TextView takingCondition;
    @BindView(R.id.add_num_btn)
    Button addNumBtn;
    /**
     * Made visible together with the waiting-for-review stamp on a "one" record in WAIT_VERTIFY
     * status.
     */
    @BindView(R.id.time_frame)
    FrameLayout timeFrame;
    /**
     * ownTaskNoPassFrame is shown for an own task in NO_PASS or CANCEL status and after a
     * successful cancel; ownTaskPassFrame for any other own status except PAUSE, and again after a
     * successful restore.
     */
    @BindView(R.id.own_task_no_pass_frame)
    FrameLayout ownTaskNoPassFrame;
    @BindView(R.id.own_task_pass_frame)
    FrameLayout ownTaskPassFrame;
    /**
     * Visible only for a self-published task whose getIsTop() is not 0; topTimeView inside it
     * counts down to getTopEffectTime().
     */
    @BindView(R.id.top_time_view_layout)
    LinearLayout topTimeViewLayout;
    @BindView(R.id.top_time_view)
    TextView topTimeView;
    @BindView(R.id.to_go_open_vip)
    LinearLayout toGoOpenVip;
    /**
     * Read from StoreUtil once in initView and used by requestTakingStatus and the take-order
     * calls; the other requests read the token again at call time.
     */
    String token;
    /**
     * Parses server timestamps of the form yyyy-MM-dd HH:mm:ss in the device's default time zone;
     * both countdowns compare the parsed date with the current clock.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TaskRequest taskRequest;
    /**
     * builder, alertDialog and dialogView form the take-many dialog; initData creates a fresh set
     * on every call, so get_more_order shows the one from the latest refresh.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    View dialogView;
    XsRequest xsRequest;
    /**
     * Assigned from the detail body on every detail response, including null when the body is
     * missing; the urgent, re-edit and upload clicks read its data.
     */
    TaskDetailResponse detailResponse;
    /**
     * Last body of userIsTaking; cancelTakingTask reads takId and listId from it and the upload
     * click reads the pending taking id list.
     */
    UserIsTakingResponse takingResponse;
    Retrofit retrofit;
    /**
     * Holds only the upload countdown; each new countdown replaces the reference, and initData and
     * onDestroy cancel whatever it holds.
     */
    CountDownTimer timer;

    /**
     * The translucent status bar is applied before the layout is set, and ButterKnife.bind must
     * run before initView because initData touches the bound frames at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * listId, the two Retrofit services and token must be set before initData, which sends the
     * detail request and then the nested status request using them.
     */
    private void initView() {
        Intent intent = getIntent();
        listId = intent.getStringExtra("listId");
        retrofit = RetrofitUtil.getInstance();
        taskRequest = retrofit.create(TaskRequest.class);
        xsRequest = retrofit.create(XsRequest.class);
        token = StoreUtil.getToken(this);
        initData();
    }

    /**
     * Refreshes the whole screen; it runs on first load and again after a successful urgent, top
     * or top-by-balance request, after any non-null append response and after a successful upload
     * result.
     */
    private void initData() {
        // The upload countdown belongs to the state shown before, so it stops with its frames.
        if (timer != null) {
            timer.cancel();
        }
        // Every state frame is hidden first so that the two callbacks show just the frames
        // matching the fresh responses instead of adding to the previous set.
        cantTakeFrame.setVisibility(View.GONE);
        imgFrame.setVisibility(View.GONE);
        noTaskFrame.setVisibility(View.GONE);
        otherTaskFrame.setVisibility(View.GONE);
        ownTaskNoPassFrame.setVisibility(View.GONE);
        otherToTaskFrame.setVisibility(View.GONE);
        ownTaskPassFrame.setVisibility(View.GONE);
        restoreFrame.setVisibility(View.GONE);
        timeFrame.setVisibility(View.GONE);

        Log.d(TAG, "initView: listId" + listId);
        // The request is asynchronous, so the title and the take-many dialog set up further down
        // are ready before any response arrives.
        xsRequest.taskDetail(StoreUtil.getToken(this), listId).enqueue(new Callback<TaskDetailResponse>() {
            @Override
            public void onResponse(Call<TaskDetailResponse> call, Response<TaskDetailResponse> response) {
                Log.d(TAG, "onResponse: " + response.body());
                detailResponse = response.body();
                // A missing body, as Retrofit returns for a non-2xx response, leaves all frames
                // hidden; a body whose code is not 200 does the same and also skips
                // requestTakingStatus.
                if (detailResponse == null) return;
                if (detailResponse.getCode() == 200) {
                    // For the viewer's own task the owner frame is chosen here from the task
                    // status; for other tasks the taker frames are left to requestTakingStatus.
                    if (detailResponse.getData().getSelfPublis() == 1) {
                        if (detailResponse.getData().getStatus() == TaskStatusConstant.NO_PASS
                                || detailResponse.getData().getStatus() == TaskStatusConstant.CANCEL) {
                            ownTaskNoPassFrame.setVisibility(View.VISIBLE);
                        } else if (detailResponse.getData().getStatus() == TaskStatusConstant.PAUSE) {
                            restoreFrame.setVisibility(View.VISIBLE);
                        } else {
                            ownTaskPassFrame.setVisibility(View.VISIBLE);
                        }
                    }
                    // The publisher's header image loads through Glide, falling back to the
                    // default header drawable when loading fails.
                    Glide.with(TaskDetailActivity.this).load(detailResponse.getData().getHeadPicImg()).error(R.mipmap.default_header_1).into(headerView);
                    // The level arrives untyped and is cast to String. Null hides the badge; "1",
                    // "2" and "3" give a bold red title and the gold, blue or black badge; any
                    // other string changes neither view.
                    String level = (String) detailResponse.getData().getVipLevel();
                    if (level == null) {
                        vipTypeView.setVisibility(View.GONE);
                    } else {
                        if (level.equals("1")) {
                            nickNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            nickNameView.setTextColor(Color.parseColor("#fffb3c3c"));
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.gold_vip_).into(vipTypeView);
                        } else if (level.equals("2")) {
                            nickNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            nickNameView.setTextColor(Color.parseColor("#fffb3c3c"));
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.blue_vip_).into(vipTypeView);
                        } else if (level.equals("3")) {
                            nickNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            nickNameView.setTextColor(Color.parseColor("#fffb3c3c"));
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.black_vip_).into(vipTypeView);
                        }
                    }
                    // nickNameView receives the task title here, and the two tags show the project
                    // name and the type name.
                    nickNameView.setText(detailResponse.getData().getListTitle());
                    tag1.setText(detailResponse.getData().getListProjectName());
                    tag2.setText(detailResponse.getData().getListTypeName());
                    moneyView.setText("+" + detailResponse.getData().getNotVipPrice());
                    publishTime.setText("发布日期:" + detailResponse.getData().getPublishDate());
                    taskTimeView.setText("任务时长:" + detailResponse.getData().getTimeLimiit() + "小时");
                    // The remaining count, task duration and review duration are shown as
                    // received, with the hour and count units appended in the text.
                    int shenyuNum = detailResponse.getData().getShenyuNum();
                    taskShengyuView.setText("剩余次数:" + shenyuNum + "次");
                    verityTime.setText("审核时长:" + detailResponse.getData().getVerifyTimeLimiit() + "小时");
                    yufuGzText.setText("累计预付赏金: " + detailResponse.getData().getTotalListPrice());
                    vipMoney1.setText("" + detailResponse.getData().getListPrice());
                    taskShuoming.setText(detailResponse.getData().getListDesc());
                    takingCondition.setText(detailResponse.getData().getOrderTakingCondition());
                    // The reject reason and its layout are made visible only for a NO_PASS task.
                    if (detailResponse.getData().getStatus() == TaskStatusConstant.NO_PASS) {
                        noPassIssueLayout.setVisibility(View.VISIBLE);
                        noPassIssue.setVisibility(View.VISIBLE);
                        noPassIssue.setText((String) detailResponse.getData().getRejectReason());
                    }
                    // The top-expiry countdown is shown only when the task is on top and
                    // self-published. The millis local holds whole seconds: topEffectTime 10:00:00
                    // against a clock of 09:58:30 gives 90, so the timer runs 90000 ms and each
                    // tick writes secToChTime of the remaining seconds. Integer division
                    // truncates, so less than one second left counts as 0 and hides the text.
                    if (detailResponse.getData().getIsTop() == 0) {
                        topTimeViewLayout.setVisibility(View.GONE);
                    } else {
                        if (detailResponse.getData().getSelfPublis() == 1) {
                            topTimeViewLayout.setVisibility(View.VISIBLE);
                            String topEffectTimeStart = detailResponse.getData().getTopEffectTime();
                            if (topEffectTimeStart != null) {
                                try {
                                    Date date1 = format.parse(topEffectTimeStart);
                                    Date date2 = new Date();
                                    long millis = (date1.getTime() - date2.getTime()) / 1000;
                                    if (millis <= 0) {
                                        topTimeView.setVisibility(View.GONE);
                                    } else {
                                        // Held in a local rather than the timer field, so the
                                        // cancel in cancelTakingTask never reaches this top
                                        // countdown.
                                        CountDownTimer timer = new CountDownTimer(millis * 1000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                String time = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                                topTimeView.setText("(" + time + "后置顶失效)");
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        };
                                        timer.start();
                                    }

                                } catch (ParseException e) {
                                    // A timestamp that does not match the pattern is only logged;
                                    // the layout stays visible with its previous text.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            topTimeViewLayout.setVisibility(View.GONE);
                        }

                    }


                    //处理步骤
                    List<TaskDetailResponse.DataBean.StepListBean> list = detailResponse.getData().getStepList();//后台原始数据
                    // adapterData is a new list holding the same step objects in server order; the
                    // click handler below flattens images from it.
                    List<TaskDetailResponse.DataBean.StepListBean> adapterData = new ArrayList<>();
                    for (TaskDetailResponse.DataBean.StepListBean stepListBean : list) {
                        adapterData.add(stepListBean);
                    }
                    //处理支持设备
                    int device = detailResponse.getData().getSupportDevice();
                    // Device codes 0, 1 and 2 map to no restriction, Android only and iOS only;
                    // any other code leaves the text unchanged.
                    if (device == 0) {
                        supportDevice.setText("不限制系统");
                    }
                    if (device == 1) {
                        supportDevice.setText("仅限安卓系统");
                    }
                    if (device == 2) {
                        supportDevice.setText("仅限苹果系统");
                    }

                    // Each refresh builds a new layout manager and adapter, replacing the previous
                    // ones on the RecyclerView.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(TaskDetailActivity.this);

                    TaskDetailAdapter taskDetailAdapter = new TaskDetailAdapter(adapterData, TaskDetailActivity.this);
                    taskDetailAdapter.setmOnItemClickListener(new TaskDetailAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //获取图片
                            String[] imgs = taskDetailAdapter.stepListBeans.get(position).getStepImg().split(",");
                            // Each step's getStepImg() is a comma-separated URL string, and the
                            // three image views of a step item pick index 0, 1 or 2 of it.
                            String currentPicture = "";
                            if (view.getId() == R.id.step_img_1) {
                                currentPicture = imgs[0];
                            }
                            if (view.getId() == R.id.step_img_2) {
                                currentPicture = imgs[1];
                            }
                            if (view.getId() == R.id.step_img_3) {
                                currentPicture = imgs[2];
                            }
                            // Every step's images are flattened into one list so the viewer can
                            // page across steps; selected is the index of the last URL equal to
                            // the tapped one. Example: steps "a1,a2" and "b1,b2,b3", tapping
                            // step_img_2 on the second step picks b2, finalList becomes [a1, a2,
                            // b1, b2, b3] and selected is 3.
                            int selected = 0;
                            List<String> finalList = new ArrayList<>();
                            for (int i = 0; i < adapterData.size(); i++) {
                                String[] stepImgUrls = adapterData.get(i).getStepImg().split(",");
                                for (int j = 0; j < stepImgUrls.length; j++) {
                                    finalList.add(stepImgUrls[j]);
                                    if (currentPicture.equals(stepImgUrls[j])) {
                                        selected = finalList.size() - 1;
                                    }
                                }
                            }
                            // Opens the full-screen viewer on finalList at the selected index,
                            // with a page indicator, Glide loading, the viewer theme, and the
                            // tapped view passed to start.
                            ImageViewer.load(finalList)
                                    .selection(selected)
                                    .indicator(true)
                                    .imageLoader(new GlideImageLoader())
                                    .theme(R.style.ImageViewerTheme)
                                    .orientation(1)
                                    .start(TaskDetailActivity.this, view);
                        }

                        // Long presses on step images do nothing.
                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(taskDetailAdapter);


                    // Chained here rather than from initData because its callback reads
                    // detailResponse.getData() to decide whether a missing record should reveal
                    // the take buttons.
                    requestTakingStatus();
                }
            }

            // A network failure is ignored; the screen keeps every frame hidden until another
            // refresh.
            @Override
            public void onFailure(Call<TaskDetailResponse> call, Throwable t) {

            }
        });
        // Runs synchronously on each initData call, so each refresh inflates a new take-many
        // dialog and binds its confirm button again.
        titleView.setText("任务详情");
        builder = new AlertDialog.Builder(this);
        dialogView = View.inflate(this, R.layout.get_more_task_layout, null);
        builder.setView(dialogView);
        alertDialog = builder.create();
        View enter = dialogView.findViewById(R.id.enter_view);
        // Empty input shows a toast and keeps the dialog open; otherwise the number is handed to
        // takingTask as entered and the dialog closes before the response arrives.
        enter.setOnClickListener(view -> {
            EditText numEdit = dialogView.findViewById(R.id.number_view);
            String num = numEdit.getText().toString();
            if (num == null || num.isEmpty()) {
                ToastUtil.toastTip(TaskDetailActivity.this, "请输入数量");
                return;
            }

            int number = Integer.valueOf(num);

            takingTask(token, number, listId);
            alertDialog.dismiss();
        });
    }

    /*
     * @Description: 请求接单状态并做对应显示隐藏
     * @Param: []
     */
    private void requestTakingStatus() {
        // Called after each successful detail load, after a successful take and after a successful
        // cancel of a taking, always with the token field read in initView.
        xsRequest.userIsTaking(token, listId).enqueue(new Callback<UserIsTakingResponse>() {
            @Override
            public void onResponse(Call<UserIsTakingResponse> call, Response<UserIsTakingResponse> response) {
                takingResponse = response.body();
                // A missing body or missing data means the viewer holds no record for this task:
                // the take frame appears unless the task is self-published, where only the owner
                // frame from the detail callback stays.
                if (takingResponse == null || takingResponse.getData() == null) {
                    //此时判断是否为自发布
                    if (detailResponse.getData().getSelfPublis() != 1) {
                        otherTaskFrame.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // Codes other than 200 show no taker frame. takingType selects the single-order
                // rules or the multi-order rules below; other values show nothing.
                if (takingResponse.getCode() == 200) {
                    String takingType = takingResponse.getData().getTakingType();
                    if (takingType.equals("one")) {
                        int status = takingResponse.getData().getStatus();
                        // For a single order the status picks the view: PASS offers taking again,
                        // TIME_OUT, NO_PASS and WAIT_VERTIFY show their stamp, and WAIT_VERTIFY
                        // also reveals timeFrame.
                        if (status == TakingTaskStatusConstant.PASS) {
                            otherTaskFrame.setVisibility(View.VISIBLE);
                        }
                        if (status == TakingTaskStatusConstant.TIME_OUT) {
                            imgFrame.setVisibility(View.VISIBLE);
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                        }
                        if (status == TakingTaskStatusConstant.NO_PASS) {
                            imgFrame.setVisibility(View.VISIBLE);
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.no_pass_).into(img);
                        }
                        if (status == TakingTaskStatusConstant.WAIT_VERTIFY) {
                            imgFrame.setVisibility(View.VISIBLE);
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.wait_vertify).into(img);
                            timeFrame.setVisibility(View.VISIBLE);
                        }
                        // An order in progress gets the upload frame with a countdown to
                        // getEffectTime(). Example: a deadline of 12:00:00 read at 11:00:00 gives
                        // 3600 seconds, a 3600000 ms timer ticking each second, and uploadImg
                        // shows secToTime of the remaining seconds; a deadline already past shows
                        // the time-out stamp at once.
                        if (status == TakingTaskStatusConstant.IN_DOING) {
                            otherToTaskFrame.setVisibility(View.VISIBLE);
                            String effectTime = takingResponse.getData().getEffectTime();//截止时间
                            try {
                                Date effectDate = format.parse(effectTime);
                                Date nowDate = new Date();
                                long seconds = (effectDate.getTime() - nowDate.getTime()) / 1000;
                                if (seconds <= 0) {
                                    otherToTaskFrame.setVisibility(View.GONE);
                                    imgFrame.setVisibility(View.VISIBLE);
                                    Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                } else {
                                    // Stored in the timer field so a later initData, onDestroy or
                                    // successful cancel can stop it; when it runs out, onFinish
                                    // replaces the upload frame with the time-out stamp.
                                    timer = new CountDownTimer(seconds * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String time = TimeUtil.secToTime((int) (millisUntilFinished / 1000));
                                            uploadImg.setText("上传截图(" + time + ")");
                                        }

                                        @Override
                                        public void onFinish() {
                                            otherToTaskFrame.setVisibility(View.GONE);
                                            imgFrame.setVisibility(View.VISIBLE);
                                            Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                        }
                                    };
                                    timer.start();
                                }
                            } catch (ParseException e) {
                                // An unparsable deadline is only logged, leaving the upload frame
                                // visible without a countdown.
                                e.printStackTrace();
                            }
                        }
                    }
                    // Multi-order records use the same stamps for TIME_OUT and NO_PASS. In
                    // WAIT_VERTIFY the upload frame and countdown appear only while
                    // getToBeSubmittedTakIdList() is non-empty, as some orders still await
                    // screenshots.
                    if (takingType.equals("many")) {
                        int status = takingResponse.getData().getStatus();
                        if (status == TakingTaskStatusConstant.PASS) {
                            otherTaskFrame.setVisibility(View.VISIBLE);
                        }
                        if (status == TakingTaskStatusConstant.TIME_OUT) {
                            imgFrame.setVisibility(View.VISIBLE);
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                        }
                        if (status == TakingTaskStatusConstant.NO_PASS) {
                            imgFrame.setVisibility(View.VISIBLE);
                            Glide.with(TaskDetailActivity.this).load(R.mipmap.no_pass_).into(img);
                        }
                        if (status == TakingTaskStatusConstant.WAIT_VERTIFY) {
                            if (takingResponse.getData().getToBeSubmittedTakIdList() != null && takingResponse.getData().getToBeSubmittedTakIdList().size() > 0) {
                                otherToTaskFrame.setVisibility(View.VISIBLE);
                                String effectTime = takingResponse.getData().getEffectTime();//截止时间
                                try {
                                    Date effectDate = format.parse(effectTime);
                                    Date nowDate = new Date();
                                    long seconds = (effectDate.getTime() - nowDate.getTime()) / 1000;
                                    if (seconds <= 0) {
                                        otherToTaskFrame.setVisibility(View.GONE);
                                        imgFrame.setVisibility(View.VISIBLE);
                                        Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                    } else {
                                        timer = new CountDownTimer(seconds * 1000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                String time = TimeUtil.secToTime((int) (millisUntilFinished / 1000));
                                                uploadImg.setText("上传截图(" + time + ")");
                                            }

                                            @Override
                                            public void onFinish() {
                                                otherToTaskFrame.setVisibility(View.GONE);
                                                imgFrame.setVisibility(View.VISIBLE);
                                                Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                            }
                                        };
                                        timer.start();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        //判断通过率是否超过60,是，则仍可继续接单;否，继续接单按钮禁用
                        if (takingResponse.getData().getPercentOfPass() >= 0.6 && (takingResponse.getData().getToBeSubmittedTakIdList() == null || takingResponse.getData().getToBeSubmittedTakIdList().size() == 0)) {
                            // These two checks run for every status of a multi-order record, so
                            // with an empty pending list one of the two frames appears beside any
                            // stamp. Example: a pass rate of 0.75 shows the take frame, 0.5 shows
                            // cantTakeFrame, and exactly 0.6 counts as allowed.
                            otherTaskFrame.setVisibility(View.VISIBLE);
                        }
                        if (takingResponse.getData().getPercentOfPass() < 0.6 && (takingResponse.getData().getToBeSubmittedTakIdList() == null || takingResponse.getData().getToBeSubmittedTakIdList().size() == 0)) {
                            cantTakeFrame.setVisibility(View.VISIBLE);
                        }
                        // Same countdown as in the single-order case, again kept in the timer
                        // field so refreshes and cancels can stop it.
                        if (status == TakingTaskStatusConstant.IN_DOING) {
                            otherToTaskFrame.setVisibility(View.VISIBLE);
                            String effectTime = takingResponse.getData().getEffectTime();//截止时间
                            try {
                                Date effectDate = format.parse(effectTime);
                                Date nowDate = new Date();
                                long seconds = (effectDate.getTime() - nowDate.getTime()) / 1000;
                                if (seconds <= 0) {
                                    otherToTaskFrame.setVisibility(View.GONE);
                                    imgFrame.setVisibility(View.VISIBLE);
                                    Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                } else {
                                    timer = new CountDownTimer(seconds * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String time = TimeUtil.secToTime((int) (millisUntilFinished / 1000));
                                            uploadImg.setText("上传截图(" + time + ")");
                                        }

                                        @Override
                                        public void onFinish() {
                                            otherToTaskFrame.setVisibility(View.GONE);
                                            imgFrame.setVisibility(View.VISIBLE);
                                            Glide.with(TaskDetailActivity.this).load(R.mipmap.time_out).into(img);
                                        }
                                    };
                                    timer.start();
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserIsTakingResponse> call, Throwable t) {
                // The toast is the only feedback; the frames hidden by initData stay hidden.
                ToastUtil.toastTip(TaskDetailActivity.this, "请求订单完成状态失败");
            }
        });
    }

    /*
     * @Description: 取消正在接的任务
     * @Param: []
     */
    private void cancelTakingTask() {
        // Confirmation comes first; only the confirm action sends cancleTaking, built from takId
        // and listId in takingResponse, so the status request must have returned with data.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(null)
                .setMessage("是否确定取消")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        CancleTakingRequest cancleTakingRequest = new CancleTakingRequest();
                        cancleTakingRequest.setTakId(takingResponse.getData().getTakId());
                        cancleTakingRequest.setListId(takingResponse.getData().getListId());
                        xsRequest.cancleTaking(StoreUtil.getToken(TaskDetailActivity.this), cancleTakingRequest).enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                CommonResult commonResult = response.body();
                                if (commonResult == null) return;
                                // The server message is shown for any non-null body, whether or
                                // not the cancel succeeded.
                                new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                        .setTitle(null)
                                        .setMessage(commonResult.getMsg())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                // On success the upload countdown stops so its onFinish cannot
                                // show the time-out stamp, the upload frame hides, the status is
                                // fetched again so the take buttons can return, and RESULT_OK is
                                // stored for the screen that started this one.
                                if (commonResult.getCode() == 200) {

                                    timer.cancel();
                                    otherToTaskFrame.setVisibility(View.GONE);
                                    requestTakingStatus();
                                    setResult(RESULT_OK);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
                    }
                })
                .show();
    }

    /*
     * @Description: 接单
     * @Param: [token, takingNum, listId]
     */
    private void takingTask(String token, int takingNum, String listId) {
        // Builds its own XsRequest and uses the token and listId passed in, which callers take
        // from the fields; takingNum is 1 from get_one_order or the number typed in the take-many
        // dialog.
        XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
        TakingTaskRequest takingTaskRequest = new TakingTaskRequest();
        takingTaskRequest.setListId(listId);
        takingTaskRequest.setTakingNum(takingNum);
        xsRequest.takingTask(token, takingTaskRequest).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult commonResult = response.body();
                // A null body gives no feedback, as does a network failure; any other body shows
                // the server message.
                if (commonResult != null) {
                    new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                            .setTitle(null)
                            .setMessage(commonResult.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // On success the take frame hides before requestTakingStatus shows the frame
                    // for the new record, and RESULT_OK lets the calling screen know something
                    // changed.
                    if (commonResult.getCode() == 200) {
                        otherTaskFrame.setVisibility(View.GONE);
                        requestTakingStatus();
                        setResult(RESULT_OK);
                    } else {
                        new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                .setTitle(null)
                                .setMessage(commonResult.getMsg())
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.cancel_btn, R.id.get_one_order, R.id.get_more_order, R.id.expedited_btn, R.id.top_btn, R.id.re_edit_btn, R.id.pause_btn, R.id.cancel_task_btn, R.id.restore, R.id.back_img, R.id.upload_img, R.id.add_num_btn, R.id.to_go_open_vip})
    public void onClick(View view) {
        // Every click passes through ClickUtil.isClickAllowed first, and the handler only continues
        // when it returns true.
        if (!ClickUtil.isClickAllowed()) return;
        // Cases that send requests either swap frames locally or call initData or
        // requestTakingStatus once the server answers with 200.
        switch (view.getId()) {
            // Opens the VIP centre; this screen stays underneath.
            case R.id.to_go_open_vip:
                startActivity(new Intent(TaskDetailActivity.this, VipCenterActivity.class));
                break;
            // Relies on takingResponse from the latest status request.
            case R.id.cancel_btn://取消接单
                cancelTakingTask();
                break;
            // Takes exactly one order.
            case R.id.get_one_order:
                takingTask(token, 1, listId);
                break;
            case R.id.get_more_order:
                // Shows the take-many dialog built by the latest initData; its confirm button
                // reads the count and calls takingTask.
                alertDialog.show();
                break;
            case R.id.expedited_btn://加急预约
                // The ".00" pattern prints two decimals and may drop the integer part: 10.5
                // becomes "10.50" and 0.5 becomes ".50".
                DecimalFormat df = new DecimalFormat(".00");
                Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
                dialog.setContentView(View.inflate(this, R.layout.expirse_layout, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.share_animation);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // The three switches stand for a 2%, 5% or 10% premium on the list price; the
                // checked one decides the fraction sent with the urgent request.
                Switch switch1 = dialog.findViewById(R.id.switch_1);
                Switch switch2 = dialog.findViewById(R.id.switch_2);
                Switch switch3 = dialog.findViewById(R.id.switch_3);
                Button button = dialog.findViewById(R.id.enter_btn);
                // Has its own isClickAllowed guard, separate from the outer handler, because this
                // listener is not part of onClick.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtil.isClickAllowed()) return;
                        // The listeners below keep at most one switch on, so at most one of these
                        // assignments applies; with none on, 0 is sent.
                        float permiumPercent = 0;
                        if (switch1.isChecked()) {
                            permiumPercent = 0.02f;
                        }
                        if (switch2.isChecked()) {
                            permiumPercent = 0.05f;
                        }
                        if (switch3.isChecked()) {
                            permiumPercent = 0.1f;
                        }
                        UrgentRequest urgentRequest = new UrgentRequest();
                        urgentRequest.setListId(listId);
                        urgentRequest.setUrgentPermium(permiumPercent);
                        taskRequest.urgent(StoreUtil.getToken(TaskDetailActivity.this), urgentRequest).enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                // The urgent dialog closes on any response. Code 339 opens a
                                // prompt whose "去开通" button opens the VIP centre without closing
                                // the prompt; any other code shows a toast and, on 200, reloads
                                // the screen.
                                dialog.dismiss();
                                CommonResult commonResult = response.body();
                                if (commonResult == null) return;
                                if (commonResult.getCode() == 339) {
                                    Dialog dialog1 = new Dialog(TaskDetailActivity.this, R.style.dialog_bottom_full);
                                    dialog1.setContentView(View.inflate(TaskDetailActivity.this, R.layout.top_tip_layout, null));
                                    Window window1 = dialog1.getWindow();
                                    window1.setGravity(Gravity.CENTER);
                                    window1.setWindowAnimations(R.style.share_animation);
                                    window1.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    dialog1.show();
                                    TextView textView = dialog1.findViewById(R.id.context_text);
                                    textView.setText(commonResult.getMsg());
                                    Button payBtn = dialog1.findViewById(R.id.pay_btn);
                                    payBtn.setText("去开通");
                                    payBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(TaskDetailActivity.this, VipCenterActivity.class));
                                        }
                                    });
                                    dialog1.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog1.dismiss();
                                        }
                                    });
                                } else {
                                    ToastUtil.toastTip(TaskDetailActivity.this, commonResult.getMsg());
                                    if (commonResult.getCode() == 200) {
                                        initData();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
                    }
                });
                dialog.findViewById(R.id.cacel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TextView addMoney = dialog.findViewById(R.id.add_money_view);
                // Before any switch changes, the label shows the 5% price without df formatting: a
                // list price of 10 shows "10.5".
                addMoney.setText("加价后悬赏价格 " + (detailResponse.getData().getListPrice() + detailResponse.getData().getListPrice() * 0.05f));
                switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Checking a switch clears the other two and relabels with the formatted
                        // raised price, so a list price of 10 at 2% shows "10.20"; clearing a
                        // switch leaves the label as it was.
                        if (isChecked) {
                            switch2.setChecked(false);
                            switch3.setChecked(false);
                            float add = detailResponse.getData().getListPrice() + detailResponse.getData().getListPrice() * 0.02f;
                            addMoney.setText("加价后悬赏价格 " + df.format(add));
                        }

                    }
                });
                switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            switch1.setChecked(false);
                            switch3.setChecked(false);
                            float add = detailResponse.getData().getListPrice() + detailResponse.getData().getListPrice() * 0.05f;
                            addMoney.setText("加价后悬赏价格 " + df.format(add));
                        }
                    }
                });
                switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            switch2.setChecked(false);
                            switch1.setChecked(false);
                            float add = detailResponse.getData().getListPrice() + detailResponse.getData().getListPrice() * 0.1f;
                            addMoney.setText("加价后悬赏价格 " + df.format(add));
                        }
                    }
                });
                break;
            case R.id.top_btn://置顶
                // On 200 the message shows and the screen reloads only after the user confirms;
                // codes 338 and 339 open a tip dialog offering to pay from the task balance; other
                // codes just show the message.
                TopRequest topRequest = new TopRequest();
                topRequest.setListId(listId);
                taskRequest.topRequest(StoreUtil.getToken(this), topRequest).enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        CommonResult commonResult = response.body();
                        if (commonResult == null) return;
                        if (commonResult.getCode() == 200) {
                            new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                    .setTitle(null)
                                    .setMessage(commonResult.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            initData();
                                        }
                                    })
                                    .show();
                        } else if (commonResult.getCode() == 338 || commonResult.getCode() == 339) {
                            Dialog priceDialog = new Dialog(TaskDetailActivity.this, R.style.dialog_bottom_full);
                            priceDialog.setContentView(View.inflate(TaskDetailActivity.this, R.layout.top_tip_layout, null));
                            Window window = priceDialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setWindowAnimations(R.style.share_animation);
                            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            priceDialog.show();
                            TextView text = priceDialog.findViewById(R.id.context_text);
                            text.setText(commonResult.getMsg());
                            Button payBtn = priceDialog.findViewById(R.id.pay_btn);
                            // The pay button keeps its layout text and sends
                            // topRequestByTaskBalance; the tip dialog closes on any non-null
                            // response and the screen reloads on 200.
                            payBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TopRequestByTaskBalance topRequestByTaskBalance = new TopRequestByTaskBalance();
                                    topRequestByTaskBalance.setListId(listId);
                                    taskRequest.topRequestByTaskBalance(StoreUtil.getToken(TaskDetailActivity.this), topRequestByTaskBalance).enqueue(new Callback<CommonResult>() {
                                        @Override
                                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                            CommonResult commonResult = response.body();
                                            if (commonResult == null) return;
                                            new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(commonResult.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                            priceDialog.dismiss();
                                            if (commonResult.getCode() == 200) {
                                                initData();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CommonResult> call, Throwable t) {

                                        }
                                    });
                                }
                            });
                            priceDialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    priceDialog.dismiss();
                                }
                            });
                        } else {
                            new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                    .setTitle(null)
                                    .setMessage(commonResult.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {

                    }
                });
                break;
            case R.id.re_edit_btn://重新编辑
                // Opens the publish screen in re-edit mode with the current detail and an empty
                // PublishXsRequest; this screen stays open and no result is requested.
                Intent intent = new Intent(this, PublishXsFirst.class);
                intent.putExtra("taskDetail", detailResponse);
                intent.putExtra("rePublish", true);
                intent.putExtra("taskData", new PublishXsRequest());
                startActivity(intent);

                break;

            case R.id.cancel_task_btn://取消任务
                // After confirmation the task is cancelled; on 200 the owner frames are swapped
                // locally without reloading and no result is stored.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(null)
                        .setMessage("是否确认取消该任务？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                CancleRequest cancleRequest = new CancleRequest();
                                cancleRequest.setListId(listId);
                                taskRequest.cancleRequest(StoreUtil.getToken(TaskDetailActivity.this), cancleRequest).enqueue(new Callback<CommonResult>() {
                                    @Override
                                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                        CommonResult commonResult = response.body();
                                        if (commonResult == null) return;
                                        new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                                .setTitle(null)
                                                .setMessage(commonResult.getMsg())
                                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                        if (commonResult.getCode() == 200) {
                                            ownTaskNoPassFrame.setVisibility(View.VISIBLE);
                                            ownTaskPassFrame.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommonResult> call, Throwable t) {

                                    }
                                });
                            }
                        })
                        .show();

                break;
            case R.id.pause_btn://暂停任务
                // The request is built before the confirmation dialog; pause sends opType 0 and
                // restore sends 1, both through stopOrContinue. On 200 the frames swap locally;
                // otherwise the server message shows.
                StopOrContinueRequest stopRequest = new StopOrContinueRequest();
                stopRequest.setListId(listId);
                stopRequest.setOpType(0);
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(null)
                        .setMessage("是否需要暂停该任务，暂停后如果需要继续，可以恢复")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                taskRequest.stopOrContinue(StoreUtil.getToken(TaskDetailActivity.this), stopRequest).enqueue(new Callback<CommonResult>() {
                                    @Override
                                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                        CommonResult commonResult = response.body();
                                        if (commonResult == null) return;
                                        if (commonResult.getCode() == 200) {
                                            ownTaskPassFrame.setVisibility(View.GONE);
                                            restoreFrame.setVisibility(View.VISIBLE);
                                        } else {
                                            new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(commonResult.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommonResult> call, Throwable t) {

                                    }
                                });
                            }
                        })
                        .show();

                break;
            case R.id.restore://恢复执行
                // Mirror of the pause case: on 200 the pass frame returns and the restore frame
                // hides, without reloading.
                StopOrContinueRequest restoreRequest = new StopOrContinueRequest();
                restoreRequest.setListId(listId);
                restoreRequest.setOpType(1);
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(null)
                        .setMessage("是否需要恢复该任务")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                taskRequest.stopOrContinue(StoreUtil.getToken(TaskDetailActivity.this), restoreRequest).enqueue(new Callback<CommonResult>() {
                                    @Override
                                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                        CommonResult commonResult = response.body();
                                        if (commonResult == null) return;
                                        if (commonResult.getCode() == 200) {
                                            ownTaskPassFrame.setVisibility(View.VISIBLE);
                                            restoreFrame.setVisibility(View.GONE);
                                        } else {
                                            new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(commonResult.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommonResult> call, Throwable t) {

                                    }
                                });
                            }
                        })
                        .show();

                break;

            case R.id.upload_img://上传截图
                // Passes the task id from detailResponse and the pending taking ids from
                // takingResponse; the result comes back through onActivityResult, which reloads on
                // RESULT_OK.
                Intent uploadIntent = new Intent(this, UploadTaskImgActivity.class);
                uploadIntent.putExtra("listId", detailResponse.getData().getListId());
                uploadIntent.putStringArrayListExtra("toBeSubmittedTakIdList", (ArrayList) takingResponse.getData().getToBeSubmittedTakIdList());
                startActivityForResult(uploadIntent, ActivityRequestCode.DETAIL_TO_UPLOAD);
                break;

            case R.id.back_img:
                // Returns whatever setResult stored earlier: RESULT_OK after a successful take or
                // cancel of a taking, otherwise the default RESULT_CANCELED.
                finish();
                break;
            case R.id.add_num_btn:
                // The viewer enters how many extra times to add, a live tip shows the cost, and
                // confirm sends appendListNum.
                Dialog appendDialog = new Dialog(this, R.style.dialog_bottom_full);
                appendDialog.setContentView(View.inflate(this, R.layout.add_task_num_layout, null));
                Window appendWindow = appendDialog.getWindow();
                appendWindow.setGravity(Gravity.CENTER);
                appendWindow.setWindowAnimations(R.style.share_animation);
                appendWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                appendDialog.show();

                EditText numEdit = appendDialog.findViewById(R.id.num_edit);

                Button enterBtn = appendDialog.findViewById(R.id.enter_btn);
                TextView tipText = appendDialog.findViewById(R.id.tip_text);

                numEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The cost is the count times the list price, formatted with "0.00": 3
                        // times at 2.5 gives "追加次数3次,需支付7.50YT". Clearing the field clears the
                        // tip.
                        String value = s.toString();
                        if (value == null || value.isEmpty()) {
                            tipText.setText("");
                            return;
                        }
                        int num = Integer.parseInt(value);
                        float caculate = num * detailResponse.getData().getListPrice();

                        DecimalFormat df = new DecimalFormat("0.00");

                        tipText.setText("追加次数" + num + "次,需支付" + df.format(caculate) + "YT");

                    }
                });

                enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input or a count below 1 is rejected with a toast and the dialog
                        // stays open.
                        String value = numEdit.getText().toString();
                        if (value.isEmpty()) {
                            ToastUtil.toastTip(TaskDetailActivity.this, "请填写追加次数");
                            return;
                        }
                        int appendNum = Integer.parseInt(value);
                        if (appendNum < 1) {
                            ToastUtil.toastTip(TaskDetailActivity.this, "至少追加一次");
                            return;
                        }
                        AppendListNumRequest appendListNumRequest = new AppendListNumRequest();
                        appendListNumRequest.setAppendNum(appendNum);
                        appendListNumRequest.setListId(listId);

                        taskRequest.appendListNum(StoreUtil.getToken(TaskDetailActivity.this), appendListNumRequest).enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                CommonResult commonResult = response.body();
                                if (commonResult == null) return;

                                new QMUIDialog.MessageDialogBuilder(TaskDetailActivity.this)
                                        .setTitle(null)
                                        .setMessage(commonResult.getMsg())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                // Any non-null response shows its message, closes the dialog and
                                // reloads, whatever its code; a null body or a failure leaves the
                                // dialog open.
                                appendDialog.dismiss();
                                initData();
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
                    }
                });
                Button appendCancelBtn = appendDialog.findViewById(R.id.cancel_btn);
                // Cancel only closes the append dialog; nothing is sent.
                appendCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appendDialog.dismiss();
                    }
                });

                break;
            default:
        }
    }

    /**
     * The upload countdown would otherwise finish after the screen is gone and load into it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful upload with request code 10 triggers a reload.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.DETAIL_TO_UPLOAD) {
            // Reloading through initData cancels the running upload countdown and rebuilds every
            // frame, so the frames follow the status after the upload.
            initData();
        }
    }
}
