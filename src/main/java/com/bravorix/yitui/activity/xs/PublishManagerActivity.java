/*
 * Shows the user's published tasks as a paged list with a doing tab (query status 0) and an end
 * tab (1), and lets the user open a bottom dialog listing the submissions made against one task.
 * initView loads the first page, wires pull-refresh and load-more, and is run again by every pull
 * refresh. onClick handles back, publish and the two tab switches, and each tab switch rebuilds
 * the list and its item handlers. The fields carry the shared state: queryState picks the tab,
 * doingPageNum, endPageNum and goSeePageNum hold the next page to fetch, and adapter and
 * submitAdapter are the lists the handlers index into. Each reply whose body carries code 4004
 * opens LoginActivity and finishes this activity; onActivityResult reloads the open submission
 * list after an editable verification screen returns RESULT_OK.
 */
package com.bravorix.yitui.activity.xs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.activity.task.VertifyTaskActivity;
import com.bravorix.yitui.adapter.xs.MyPublishXsAdapter;
import com.bravorix.yitui.adapter.xs.SubmitTaskAdapter;
import com.bravorix.yitui.adapter.xs.SubmitTaskMonyAdapter;
import com.bravorix.yitui.adapter.xs.TaskManagerAdapter;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.request.RequestOrderTakingSubmitListRequest;
import com.bravorix.yitui.bean.request.TaskManagerRequest;
import com.bravorix.yitui.bean.response.PublishManagerResponse;
import com.bravorix.yitui.bean.response.RequestOrderTakingSubmitListResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishManagerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call.
     * Nothing that reads them, such as initView's title and refresh setup, may run before the
     * bind.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.publish_task)
    ImageView publishTask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Container for the main list's pull-refresh and load-more. Inside the dialog's refresh and
     * load-more listeners a parameter with this same name shadows the field, so the finish calls
     * there act on the dialog's layout and not on this one.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter of the main list, built by initView and by the tab clicks. The main list's load-more
     * appends to this one.
     */
    TaskManagerAdapter adapter;
    /**
     * Adapter of the submission dialog list on screen. Each first load, dialog refresh and result
     * reload replaces it and attaches a fresh click listener. Dialog load-more appends to
     * whichever adapter the field holds when its reply arrives.
     */
    SubmitTaskAdapter submitAdapter;
    /**
     * Read only by the doing-tab dialog's load-more. While it is null, that handler gives the
     * whole page to submitAdapter instead of splitting the rows between two adapters.
     */
    SubmitTaskMonyAdapter submitTaskMonyAdapter;
    /**
     * layoutManager is created once in onCreate and given to the main list by initView's reply on
     * each refresh. The tab handlers attach a fresh LinearLayoutManager instead.
     * submitLayoutManager is recreated each time a new submitAdapter is built.
     */
    LinearLayoutManager layoutManager, submitLayoutManager;
    /**
     * Next page of the doing tab, starting at 1. It is raised only after a page has been shown.
     * The main list's load-more reads this counter while the doing tab is showing.
     */
    private int doingPageNum = 1;
    /**
     * Next page of the end tab. It is set to 1 when that tab is chosen and raised after each of
     * its pages arrives. The main list's load-more reads it while the end tab is showing.
     */
    private int endPageNum = 1;
    /**
     * Rows per page for the main list. It is written into the shared request only by initView, so
     * every main load-more carries the value set there.
     */
    private int pageSize = 10;
    /**
     * Selected tab and the query status sent to the server: 0 for the doing tab, 1 for the end
     * tab. Any value other than 0 is treated as the end tab when counters are chosen. initView
     * keeps the current value, so a pull refresh reloads whichever tab is selected.
     */
    private int queryState = 0;
    /**
     * The tab views are found in initView rather than bound by ButterKnife. The selected tab gets
     * the xs_manager_bg background and the other is cleared to no background.
     */
    private LinearLayout doingLayout, endLayout;
    int pageNum = 1;
    /**
     * Rows per page in the submission dialog. Every dialog request uses it, including the reload
     * in onActivityResult.
     */
    int submitPageSize = 10;
    /**
     * Next page of the submission dialog. Opening a dialog, a dialog refresh and a result reload
     * set it to 1 and raise it to 2 once a code-200 page arrives. Dialog load-more raises it by
     * one on every code-200 reply, even an empty one, so after an empty page 3 the next pull asks
     * for page 4.
     */
    int goSeePageNum = 1;
    /**
     * Request shared by initView and the main load-more. The tab handlers build their own
     * TaskManagerRequest, so switching tabs never writes to this object; load-more sets its status
     * and page itself before each send.
     */
    TaskManagerRequest request = new TaskManagerRequest();
    /**
     * Blocking loading dialog. initView creates a new instance on each call, including each pull
     * refresh, and the tab handlers show and dismiss whichever instance the field holds at that
     * moment.
     */
    LoadingView loadingView;
    /**
     * Most recent submission dialog. Dismissing it does not clear the field, so once any dialog
     * has been opened, onActivityResult reloads into that dialog's list even when it is no longer
     * showing.
     */
    private Dialog toSeeSubmitListDialog;
    /**
     * Rows handed to the newest submitAdapter by a first load, a dialog refresh or a result
     * reload. Dialog load-more appends through updateData and does not write this field.
     */
    List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> submitRecords;

    /**
     * The order here matters: setContentView must come before ButterKnife.bind so the views exist,
     * and both must come before initView, which writes titleView and registers listeners on
     * refreshLayout. layoutManager is created before initView so it exists when the first reply
     * attaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent before the layout is inflated.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_publish_manager);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);


        initView();


    }

    /**
     * Sets up the screen and loads page 1 of the tab named by queryState. It also serves as the
     * pull-refresh handler, so every refresh runs all of it again: counters return to 1, a new
     * LoadingView is shown, the tab listeners and refresh listeners are registered again, and the
     * adapter field is replaced when the reply arrives.
     */
    private void initView() {

        // All three page counters restart at 1 before the request. After the reply raises the
        // current tab's counter, the first load-more of that tab asks for page 2.
        endPageNum = 1;
        doingPageNum = 1;
        goSeePageNum = 1;
        // A new loading dialog is created and shown on each call; the field then points at it, and
        // the tab handlers reuse that instance.
        loadingView = new LoadingView(this, R.style.CustomDialog, "加载中");
        loadingView.show();
        doingPageNum = 1;
        titleView.setText("发布管理");
        doingLayout = findViewById(R.id.doing_layout);
        endLayout = findViewById(R.id.end_layout);
        // The tab layouts are not in the @OnClick list, so these calls are what deliver their taps
        // to onClick.
        doingLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        // This single XsRequest instance is captured by every callback created below: the item
        // handlers, the dialog requests and the main load-more.
        XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);


        // The request field is shared with load-more, which later sets its page and query status.
        request.setPageNum(doingPageNum);
        request.setPageSize(pageSize);
        request.setQueryStatus(queryState);

        // The call is enqueued, so the list is built only inside onResponse. On Android, Retrofit
        // delivers these callbacks on the main thread, which is why views are touched directly
        // inside them.
        xsRequest.publishManager(StoreUtil.getToken(PublishManagerActivity.this), request).enqueue(new Callback<PublishManagerResponse>() {
            @Override
            public void onResponse(Call<PublishManagerResponse> call, Response<PublishManagerResponse> response) {
                // The loading view goes first, so every reply, even one with no body or with code
                // 4004, removes it.
                loadingView.dismiss();
                // A missing body ends the pull refresh as failed and leaves the shown list and its
                // adapter untouched; counters were already reset to 1 at the top of initView.
                if (response.body() == null) {
                    refreshLayout.finishRefresh(false);
                    return;
                }
                // Code 4004 opens LoginActivity and closes this screen. The return keeps the list
                // from being rebuilt for a screen that is finishing.
                if (response.body().getCode() == 4004) {
                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // The refresh spinner is ended as successful before the list is rebuilt.
                refreshLayout.finishRefresh(true);
                if (response.body().getCode() == 4004) {
                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                    finish();
                }
                // The page's rows become the whole content of a new adapter; pages appended
                // earlier by load-more are not kept.
                List<PublishManagerResponse.DataBean.RecordsBean> records = response.body().getData().getRecords();
                // The manager made in onCreate is attached again on every refresh.
                recyclerView.setLayoutManager(layoutManager);
                // Replacing the field is what makes later load-more append to this list. The item
                // handlers read adapter.recordsBeans when tapped, so they index into whatever
                // adapter the field holds at that moment.
                adapter = new TaskManagerAdapter(records, PublishManagerActivity.this);
                adapter.setmOnItemClickListener(new MyPublishXsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // The adapter reports which child view was tapped. item_layout opens
                        // TaskDetailActivity with the row's listId; go_see_btn opens the
                        // submission dialog for that row. Other ids do nothing.
                        int id = v.getId();
                        switch (id) {
                            case R.id.item_layout:
                                if (System.currentTimeMillis() - 0 < 300) {
                                    return;
                                }
                                Intent intent = new Intent(PublishManagerActivity.this, TaskDetailActivity.class);
                                intent.putExtra("listId", adapter.recordsBeans.get(pos).getListId());
                                startActivity(intent);
                                break;
                            case R.id.go_see_btn:


                                // Each go_see_btn tap builds a new dialog and resets the dialog
                                // counter, so a second task's dialog starts at page 1 rather than
                                // continuing the first task's count.
                                goSeePageNum = 1;
                                // The dialog is anchored to the bottom and can be closed by back,
                                // by a touch outside it or by close_img.
                                toSeeSubmitListDialog = new Dialog(PublishManagerActivity.this, R.style.dialog_bottom_full);
                                toSeeSubmitListDialog.setCanceledOnTouchOutside(true);
                                toSeeSubmitListDialog.setCancelable(true);
                                View contentView = View.inflate(PublishManagerActivity.this, R.layout.see_submit_task, null);
                                Window dialogWindow = toSeeSubmitListDialog.getWindow();
                                dialogWindow.setGravity(Gravity.BOTTOM);
                                dialogWindow.setWindowAnimations(R.style.share_animation);  //设置窗口弹出动画
                                toSeeSubmitListDialog.getWindow().setContentView(contentView);
                                // Width MATCH_PARENT and height WRAP_CONTENT make a full-width
                                // sheet sized to its content; this is set after setContentView on
                                // the dialog window.
                                toSeeSubmitListDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                toSeeSubmitListDialog.show();
                                contentView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toSeeSubmitListDialog.dismiss();
                                    }
                                });

                                // The dialog title is the tapped task's listTitle followed by a
                                // fixed suffix.
                                TextView titleContext = toSeeSubmitListDialog.findViewById(R.id.title_context);
                                titleContext.setText(adapter.recordsBeans.get(pos).getListTitle() + "-交单列表");

                                // Both views come from the inflated dialog content, not from the
                                // activity, so they are distinct from the main list and its
                                // refresh layout even though they use the same ids.
                                RecyclerView submitRecyclerView = contentView.findViewById(R.id.recyclerView);
                                RefreshLayout submitRefreshLayout = contentView.findViewById(R.id.refreshLayout);

                                // This request object is captured by the dialog's refresh listener
                                // below, which later resets only its page number. Its listId ties
                                // the whole dialog to the tapped row.
                                RequestOrderTakingSubmitListRequest submitListRequest = new RequestOrderTakingSubmitListRequest();
                                submitListRequest.setPageNum(goSeePageNum);
                                submitListRequest.setPageSize(submitPageSize);
                                submitListRequest.setListId(adapter.recordsBeans.get(pos).getListId());

                                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                    @Override
                                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                        // A null body returns with no list built and goSeePageNum
                                        // still at 1.
                                        RequestOrderTakingSubmitListResponse body = response.body();
                                        if (body == null) {
                                            return;
                                        }
                                        if (response.body().getCode() == 4004) {
                                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                        // Only code 200 builds the list and moves the counter.
                                        if (body.getCode() == 200) {
                                            submitRecords = body.getData().getRecords();
                                            // An empty first page reveals the no_context_view
                                            // placeholder in the dialog.
                                            if (submitRecords.size() == 0) {
                                                toSeeSubmitListDialog.findViewById(R.id.no_context_view).setVisibility(View.VISIBLE);
                                            }
                                            // The adapter, a new layout manager and the click
                                            // listener are replaced together, so the submitAdapter
                                            // field and the dialog's RecyclerView refer to the
                                            // same adapter.
                                            submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                            submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                            submitRecyclerView.setLayoutManager(submitLayoutManager);
                                            submitRecyclerView.setAdapter(submitAdapter);
                                            submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View v, int submitPos) {
                                                    // Only taps on one_item_layout act; other child ids
                                                    // fall through the switch.
                                                    int id = v.getId();
                                                    switch (id) {
                                                        case R.id.one_item_layout:
                                                            RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(submitPos);
                                                            // The bean is read from the submitAdapter field at tap
                                                            // time. A refresh replaces submitAdapter and sets this
                                                            // listener again on the new adapter, so positions
                                                            // stay matched to the list on screen.
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                // Submissions with status WAIT_VERTIFY open
                                                                // VertifyTaskActivity editable (onlySee false) and
                                                                // for a result. A RESULT_OK reply with the
                                                                // TO_GO_VERTIFY code is what makes onActivityResult
                                                                // reload this dialog's list.
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", false);
                                                                startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                            }
                                                            // Passed and rejected submissions open the same
                                                            // screen read-only and without a result, so
                                                            // returning from them reloads nothing. A row with
                                                            // any other status does nothing.
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", true);
                                                                startActivity(intent);
                                                            }
                                                            break;
                                                    }
                                                }

                                                @Override
                                                public void onItemLongClick(View v, int pos) {

                                                }
                                            });
                                            // The first page is shown, so dialog load-more starts
                                            // at page 2.
                                            goSeePageNum++;
                                        }

                                    }

                                    // A failed request leaves the dialog open with no list, no
                                    // message and the counter at 1.
                                    @Override
                                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {

                                    }
                                });
                                // Pull-refresh of the dialog list; it reloads page 1 of the same
                                // task and replaces the adapter.
                                submitRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                        // A pull refresh reuses submitListRequest, the object of the first
                                        // load, and only rewinds its page to 1. The list id stays
                                        // the one of the task whose dialog is open.
                                        goSeePageNum = 1;
                                        // submitListRequest must be rewritten before enqueueing, because it
                                        // is the same object the first load already sent with page
                                        // 1.
                                        submitListRequest.setPageNum(goSeePageNum);
                                        xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                            @Override
                                            public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                // Here refreshLayout is the listener's parameter,
                                                // the dialog's layout. The spinner is ended as
                                                // successful before the body is checked, so a null
                                                // body also stops it.
                                                refreshLayout.finishRefresh(true);

                                                RequestOrderTakingSubmitListResponse body = response.body();
                                                if (body == null) {
                                                    return;
                                                }
                                                if (response.body().getCode() == 4004) {
                                                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                                if (body.getCode() == 200) {
                                                    // The refreshed page becomes the content of a new
                                                    // adapter; rows appended earlier by load-more are
                                                    // dropped with the old one.
                                                    submitRecords = body.getData().getRecords();
                                                    submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                                    submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                                    submitRecyclerView.setLayoutManager(submitLayoutManager);
                                                    submitRecyclerView.setAdapter(submitAdapter);
                                                    // The listener is attached again because the adapter
                                                    // is new. Unlike the first load's listener, it does
                                                    // not check the tapped view id, so any child tap
                                                    // that the adapter reports takes the status route.
                                                    submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(View v, int pos) {
                                                            RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(pos);
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                intent.putExtra("onlySee", false);
                                                                startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                            }
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", true);
                                                                startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onItemLongClick(View v, int pos) {

                                                        }
                                                    });
                                                    // Page 1 is shown again, so the next dialog
                                                    // load-more asks for page 2.
                                                    goSeePageNum++;
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                // A failed refresh ends the dialog spinner as failed
                                                // and keeps the rows already shown.
                                                refreshLayout.finishRefresh(false);
                                            }
                                        });
                                    }
                                });
                                // Dialog load-more builds a new request on each pull, so its page
                                // number is goSeePageNum at that moment: 2 after the first page,
                                // then 3, and so on.
                                submitRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                        RequestOrderTakingSubmitListRequest nextPageRequest = new RequestOrderTakingSubmitListRequest();
                                        nextPageRequest.setPageNum(goSeePageNum);
                                        nextPageRequest.setPageSize(submitPageSize);
                                        // The listId is read again from the adapter field, at the
                                        // row position captured when this dialog was opened.
                                        nextPageRequest.setListId(adapter.recordsBeans.get(pos).getListId());
                                        xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), nextPageRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                            @Override
                                            public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                // The dialog's load-more spinner ends as successful
                                                // before the body is checked.
                                                refreshLayout.finishLoadMore(true);
                                                RequestOrderTakingSubmitListResponse body = response.body();
                                                if (body == null) {
                                                    return;
                                                }
                                                if (response.body().getCode() == 4004) {
                                                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                                if (body.getCode() == 200) {
                                                    // This local shadows the submitRecords field, so the
                                                    // field still holds the first or refreshed page and
                                                    // not the appended rows.
                                                    List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> submitRecords = body.getData().getRecords();
                                                    // The page goes to the adapter the submitAdapter
                                                    // field holds now, which after a dialog refresh is
                                                    // the refreshed one.
                                                    submitAdapter.updateData(submitRecords);
                                                    // Raised on every code-200 reply, whether or not the
                                                    // page held rows.
                                                    goSeePageNum++;

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                // A failed load-more ends the spinner as failed and
                                                // leaves goSeePageNum unchanged, so the next pull
                                                // asks for the same page.
                                                refreshLayout.finishLoadMore(false);
                                            }
                                        });
                                    }
                                });
                                break;

                        }

                    }

                    @Override
                    public void onItemLongClick(View v, int pos) {

                    }
                });
                // Attaching the new adapter replaces the previous list, including any pages that
                // load-more had appended.
                recyclerView.setAdapter(adapter);
                // The first page is now shown, so the next load-more asks for page 2 of this tab.
                if (queryState == 0) {
                    doingPageNum += 1;
                } else {
                    endPageNum += 1;
                }

            }

            // A network failure hides the loading view, ends the refresh as failed and shows a
            // toast. Counters were reset to 1 at the top of initView, so the next load-more asks
            // for page 1 of the current tab.
            @Override
            public void onFailure(Call<PublishManagerResponse> call, Throwable t) {
                loadingView.dismiss();
                refreshLayout.finishRefresh(false);
                ToastUtil.toastTip(PublishManagerActivity.this, "请求错误");
            }
        });


        // Pull refresh reruns all of initView; that run registers this listener and the load-more
        // listener again on the same layout.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initView();

            }
        });
        // Main load-more; it sends the shared request and appends the returned rows to the adapter
        // on screen.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the request field, with the tab on screen and that tab's page
                // counter.
                request.setQueryStatus(queryState);
                request.setPageNum(queryState == 0 ? doingPageNum : endPageNum);
                xsRequest.publishManager(StoreUtil.getToken(PublishManagerActivity.this), request).enqueue(new Callback<PublishManagerResponse>() {
                    @Override
                    public void onResponse(Call<PublishManagerResponse> call, Response<PublishManagerResponse> response) {

                        // A missing body ends load-more as failed without touching either page
                        // counter.
                        if (response.body() == null) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        // Code 4004 returns before the list or counters change.
                        if (response.body().getCode() == 4004) {
                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                        List<PublishManagerResponse.DataBean.RecordsBean> records = response.body().getData().getRecords();
                        // The page goes to the adapter field, the one on screen.
                        adapter.updateItem(records);
                        // The counter advances only when the page held rows. After page 3 comes
                        // back empty, the counter stays 3, so the next pull asks for page 3 again.
                        if (records.size() > 0) {
                            // The counter that advances depends on queryState when the reply
                            // arrives.
                            if (queryState == 0) {
                                doingPageNum += 1;
                            } else {
                                endPageNum += 1;
                            }
                        }
                        // The spinner ends as successful only after the rows have been appended.
                        refreshLayout.finishLoadMore(true);

                    }

                    @Override
                    public void onFailure(Call<PublishManagerResponse> call, Throwable t) {
                        refreshLayout.finishLoadMore(false);
                    }
                });

            }
        });
    }

    @Override
    @OnClick({R.id.back_img, R.id.publish_task})
    public void onClick(View v) {
        // Built on every click, including back.
        XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
        // A separate request object serves the tab switch, so a tab tap never changes the shared
        // request field used by load-more.
        TaskManagerRequest pageRequest = new TaskManagerRequest();
        switch (v.getId()) {
            case R.id.back_img:
                // Back only closes this screen.
                finish();
                break;
            case R.id.publish_task:
                // Publishing goes ahead only when ClickUtil.isClickAllowed() returns true. Other taps
                // are dropped.
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                // PublishXsFirst is started with rePublish false and a newly constructed
                // PublishXsRequest as taskData.
                Intent intent = new Intent(PublishManagerActivity.this, PublishXsFirst.class);
                intent.putExtra("rePublish", false);
                intent.putExtra("taskData", new PublishXsRequest());
                startActivity(intent);
                break;
            case R.id.doing_layout:
                // queryState is set before the request, so both the main load-more and a later
                // pull refresh target the doing tab from this tap on.
                queryState = 0;
                // This shows the loading view created by the most recent initView call. The
                // highlight switches at once, before the reply arrives.
                loadingView.show();
                // Only the doing counter is reset here; endPageNum keeps its value until the end
                // tab is tapped or initView runs.
                doingPageNum = 1;
                doingLayout.setBackgroundResource(R.drawable.xs_manager_bg);
                endLayout.setBackground(null);

                // Page 1 of status 0, with the same page size as the main list.
                pageRequest.setPageNum(doingPageNum);
                pageRequest.setPageSize(pageSize);
                pageRequest.setQueryStatus(queryState);

                xsRequest.publishManager(StoreUtil.getToken(PublishManagerActivity.this), pageRequest).enqueue(new Callback<PublishManagerResponse>() {
                    @Override
                    public void onResponse(Call<PublishManagerResponse> call, Response<PublishManagerResponse> response) {
                        // The loading view is hidden before any check, so a null body or code 4004
                        // does not leave it up. Nothing here ends a pull refresh, because a tab
                        // switch does not start one.
                        loadingView.dismiss();
                        // A null body keeps the previous list on screen while the doing tab is
                        // already highlighted.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 4004) {
                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                        List<PublishManagerResponse.DataBean.RecordsBean> records = response.body().getData().getRecords();
                        // This local looks up the same id as the bound recyclerView field, and the
                        // list gets a new LinearLayoutManager; the manager from onCreate is
                        // attached again only by initView.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PublishManagerActivity.this));
                        // The field takes the tab's adapter, so the main list's load-more appends to
                        // the rows on screen. The item handlers below index into its rows.
                        adapter = new TaskManagerAdapter(records, PublishManagerActivity.this);
                        adapter.setmOnItemClickListener(new MyPublishXsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                int id = v.getId();
                                switch (id) {
                                    // A tap on item_layout opens TaskDetailActivity with the row's
                                    // listId.
                                    case R.id.item_layout:
                                        if (System.currentTimeMillis() - 0 < 300) {
                                            return;
                                        }
                                        Intent intent = new Intent(PublishManagerActivity.this, TaskDetailActivity.class);
                                        intent.putExtra("listId", adapter.recordsBeans.get(pos).getListId());
                                        startActivity(intent);
                                        break;
                                    case R.id.go_see_btn:
                                        // The dialog is built as in initView, except that its
                                        // title is set before show and its close button is gated
                                        // by ClickUtil.
                                        goSeePageNum = 1;
                                        toSeeSubmitListDialog = new Dialog(PublishManagerActivity.this, R.style.dialog_bottom_full);
                                        toSeeSubmitListDialog.setCanceledOnTouchOutside(true);
                                        toSeeSubmitListDialog.setCancelable(true);
                                        View contentView = View.inflate(PublishManagerActivity.this, R.layout.see_submit_task, null);
                                        Window dialogWindow = toSeeSubmitListDialog.getWindow();
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        dialogWindow.setWindowAnimations(R.style.share_animation);  //设置窗口弹出动画
                                        toSeeSubmitListDialog.getWindow().setContentView(contentView);
                                        // -1 is MATCH_PARENT for the width, giving a full-width
                                        // sheet whose height wraps its content.
                                        dialogWindow.setLayout(-1, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                        TextView titleContext = toSeeSubmitListDialog.findViewById(R.id.title_context);
                                        titleContext.setText(adapter.recordsBeans.get(pos).getListTitle() + "-交单列表");
                                        toSeeSubmitListDialog.show();

                                        contentView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The close tap is dropped unless
                                                // ClickUtil.isClickAllowed() returns true.
                                                if (!ClickUtil.isClickAllowed()) {
                                                    return;
                                                }
                                                toSeeSubmitListDialog.dismiss();
                                            }
                                        });
                                        RecyclerView submitRecyclerView = contentView.findViewById(R.id.recyclerView);
                                        RefreshLayout submitRefreshLayout = contentView.findViewById(R.id.refreshLayout);

                                        // Captured by this dialog's refresh listener, which later
                                        // sets only its page number back to 1.
                                        RequestOrderTakingSubmitListRequest submitListRequest = new RequestOrderTakingSubmitListRequest();
                                        submitListRequest.setPageNum(goSeePageNum);
                                        submitListRequest.setPageSize(submitPageSize);
                                        submitListRequest.setListId(adapter.recordsBeans.get(pos).getListId());

                                        xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                            @Override
                                            public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                RequestOrderTakingSubmitListResponse body = response.body();
                                                if (body == null) {
                                                    return;
                                                }
                                                if (response.body().getCode() == 4004) {
                                                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                                // Only code 200 replaces submitRecords and
                                                // submitAdapter and moves the counter to 2.
                                                if (body.getCode() == 200) {
                                                    submitRecords = body.getData().getRecords();
                                                    // An empty first page shows the no_context_view
                                                    // placeholder.
                                                    if (submitRecords.size() == 0) {
                                                        toSeeSubmitListDialog.findViewById(R.id.no_context_view).setVisibility(View.VISIBLE);
                                                    }
                                                    submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                                    submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(View v, int submitPos) {

                                                            // Routing depends only on the row's taking status;
                                                            // the tapped child view's id is not checked in this
                                                            // listener.
                                                            RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(submitPos);
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", false);
                                                                // WAIT_VERTIFY rows open the screen editable and
                                                                // wait for its result; a RESULT_OK reply lets
                                                                // onActivityResult reload page 1 of the dialog.
                                                                startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                            }
                                                            // PASS and NO_PASS rows open the screen read-only
                                                            // with startActivity, so no result comes back. Any
                                                            // other status does nothing.
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", true);
                                                                startActivity(intent);
                                                            }
                                                        }


                                                        @Override
                                                        public void onItemLongClick(View v, int pos) {

                                                        }
                                                    });

                                                    // The manager and adapter reach the dialog's
                                                    // RecyclerView only after the listener is attached.
                                                    submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                                    submitRecyclerView.setLayoutManager(submitLayoutManager);
                                                    submitRecyclerView.setAdapter(submitAdapter);
                                                    // The first page is shown, so dialog load-more
                                                    // starts at page 2.
                                                    goSeePageNum++;
                                                }
                                            }

                                            // A failed first load leaves the dialog open with no
                                            // list and the counter at 1.
                                            @Override
                                            public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {

                                            }
                                        });


                                        // Dialog pull-refresh: it reloads page 1 of this task
                                        // through the captured request and rebuilds the adapter.
                                        submitRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                            @Override
                                            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                goSeePageNum = 1;
                                                submitListRequest.setPageNum(goSeePageNum);
                                                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                                    @Override
                                                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {


                                                        // refreshLayout here is the dialog's layout passed
                                                        // to the listener, and it is ended as successful
                                                        // before the body is checked.
                                                        refreshLayout.finishRefresh(true);
                                                        RequestOrderTakingSubmitListResponse body = response.body();
                                                        if (body == null) {
                                                            return;
                                                        }
                                                        if (response.body().getCode() == 4004) {
                                                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                        if (body.getCode() == 200) {
                                                            // The refreshed page replaces the adapter, dropping
                                                            // rows that load-more had appended.
                                                            submitRecords = body.getData().getRecords();
                                                            submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                                            submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                                            submitRecyclerView.setLayoutManager(submitLayoutManager);
                                                            submitRecyclerView.setAdapter(submitAdapter);
                                                            submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(View v, int pos) {
                                                                    RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(pos);
                                                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                        if (System.currentTimeMillis() - 0 < 300) {
                                                                            return;
                                                                        }
                                                                        Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                        intent.putExtra("onlySee", false);
                                                                        startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                                    }
                                                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                        if (System.currentTimeMillis() - 0 < 300) {
                                                                            return;
                                                                        }
                                                                        Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                        intent.putExtra("onlySee", true);
                                                                        startActivity(intent);
                                                                    }

                                                                }

                                                                @Override
                                                                public void onItemLongClick(View v, int pos) {

                                                                }
                                                            });
                                                            // Page 1 is on screen again, so the next dialog
                                                            // load-more asks for page 2.
                                                            goSeePageNum++;
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                        // A failed refresh ends the dialog spinner as failed
                                                        // and keeps the previous rows.
                                                        refreshLayout.finishRefresh(false);
                                                    }
                                                });
                                            }
                                        });
                                        // Dialog load-more for a task opened from the doing tab;
                                        // each pull builds a new request from the current
                                        // goSeePageNum.
                                        submitRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                RequestOrderTakingSubmitListRequest nextPageRequest = new RequestOrderTakingSubmitListRequest();
                                                nextPageRequest.setPageNum(goSeePageNum);
                                                nextPageRequest.setPageSize(submitPageSize);
                                                // The listId is read from the adapter field at the
                                                // row position captured when the dialog opened.
                                                nextPageRequest.setListId(adapter.recordsBeans.get(pos).getListId());
                                                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), nextPageRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                                    @Override
                                                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                        // The dialog spinner is ended before the body is
                                                        // checked, so a null body also stops it.
                                                        refreshLayout.finishLoadMore(true);
                                                        RequestOrderTakingSubmitListResponse body = response.body();
                                                        if (body == null) {
                                                            return;
                                                        }
                                                        if (response.body().getCode() == 4004) {
                                                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                        if (body.getCode() == 200) {
                                                            List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> records = body.getData().getRecords();
                                                            // records of type "one" go to the single list, the rest to the multi list
                                                            List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> list = new ArrayList<>();
                                                            List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> list1 = new ArrayList<>();
                                                            // A row whose taking type is null goes to list1,
                                                            // because "one".equals(null) is false. For a page
                                                            // with types one, other, one, list gets the two
                                                            // "one" rows and list1 gets the other.
                                                            for (RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean : records) {
                                                                if ("one".equals(bean.getTakingType())) {
                                                                    list.add(bean);
                                                                    continue;
                                                                }
                                                                list1.add(bean);
                                                            }
                                                            // Without a multi list, the whole page goes to
                                                            // submitAdapter in its order, which shows both card
                                                            // types, as the other dialogs' load-more does.
                                                            submitAdapter.updateData(submitTaskMonyAdapter != null ? list : records);
                                                            // Multi-type rows are passed on only when
                                                            // submitTaskMonyAdapter exists.
                                                            if (submitTaskMonyAdapter != null) {
                                                                // list1 is used only when submitTaskMonyAdapter
                                                                // exists; otherwise its rows are already in the full
                                                                // page given to submitAdapter.
                                                                submitTaskMonyAdapter.updateData(list1);
                                                            }
                                                            // Raised after any code-200 page, so the split above
                                                            // has no effect on which page is fetched next.
                                                            goSeePageNum++;

                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                        // A failed load-more ends the spinner as failed and
                                                        // keeps the counter, so the next pull asks for the
                                                        // same page.
                                                        refreshLayout.finishLoadMore(false);
                                                    }
                                                });
                                            }
                                        });
                                        break;

                                }

                            }

                            @Override
                            public void onItemLongClick(View v, int pos) {

                            }
                        });
                        // The new adapter replaces the list on screen, including any pages that
                        // load-more had appended.
                        recyclerView.setAdapter(adapter);
                        // Same bookkeeping as the first load: page 1 of the doing tab is shown, so
                        // doingPageNum moves to 2.
                        doingPageNum += 1;

                    }

                    @Override
                    public void onFailure(Call<PublishManagerResponse> call, Throwable t) {
                        loadingView.dismiss();
                        ToastUtil.toastTip(PublishManagerActivity.this, "请求错误");
                    }
                });
                break;
            case R.id.end_layout:
                loadingView.show();
                // Only the end counter is reset here; doingPageNum keeps its value until the doing
                // tab is tapped or initView runs.
                endPageNum = 1;
                endLayout.setBackgroundResource(R.drawable.xs_manager_bg);
                doingLayout.setBackground(null);
                // queryState is set before the request, so a main load-more started after this tap
                // asks for the end tab's pages with endPageNum.
                queryState = 1;
                // Page 1 of status 1, with the same page size as the main list.
                pageRequest.setPageNum(endPageNum);
                pageRequest.setPageSize(pageSize);
                pageRequest.setQueryStatus(queryState);
                xsRequest.publishManager(StoreUtil.getToken(PublishManagerActivity.this), pageRequest).enqueue(new Callback<PublishManagerResponse>() {
                    @Override
                    public void onResponse(Call<PublishManagerResponse> call, Response<PublishManagerResponse> response) {
                        // The loading view is hidden before any check, so every reply removes it.
                        loadingView.dismiss();
                        // A null body keeps the previous list on screen, with the end tab already
                        // highlighted and endPageNum still 1.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 4004) {
                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                        List<PublishManagerResponse.DataBean.RecordsBean> records = response.body().getData().getRecords();
                        // The same view id as the bound field, given a new LinearLayoutManager for
                        // this tab's list.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PublishManagerActivity.this));
                        // The field takes the tab's adapter, so the main list's load-more appends to
                        // the rows on screen. The item handlers below index into its rows.
                        adapter = new TaskManagerAdapter(records, PublishManagerActivity.this);

                        adapter.setmOnItemClickListener(new MyPublishXsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                int id = v.getId();
                                switch (id) {
                                    // A tap on item_layout opens TaskDetailActivity with the row's
                                    // listId.
                                    case R.id.item_layout:
                                        if (System.currentTimeMillis() - 0 < 300) {
                                            return;
                                        }
                                        Intent intent = new Intent(PublishManagerActivity.this, TaskDetailActivity.class);
                                        intent.putExtra("listId", adapter.recordsBeans.get(pos).getListId());
                                        startActivity(intent);
                                        break;
                                    case R.id.go_see_btn:
                                        // Same dialog flow as in the doing tab: a new dialog, a
                                        // counter reset to 1 and page 1 of the tapped task's
                                        // submissions.
                                        goSeePageNum = 1;
                                        toSeeSubmitListDialog = new Dialog(PublishManagerActivity.this, R.style.dialog_bottom_full);
                                        toSeeSubmitListDialog.setCanceledOnTouchOutside(true);
                                        toSeeSubmitListDialog.setCancelable(true);
                                        View contentView = View.inflate(PublishManagerActivity.this, R.layout.see_submit_task, null);
                                        Window dialogWindow = toSeeSubmitListDialog.getWindow();
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        dialogWindow.setWindowAnimations(R.style.share_animation);  //设置窗口弹出动画
                                        toSeeSubmitListDialog.getWindow().setContentView(contentView);
                                        // -1 is MATCH_PARENT for the width, so the sheet spans the
                                        // screen and wraps its content in height.
                                        dialogWindow.setLayout(-1, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                        TextView titleContext = toSeeSubmitListDialog.findViewById(R.id.title_context);
                                        titleContext.setText(adapter.recordsBeans.get(pos).getListTitle() + "-交单列表");
                                        toSeeSubmitListDialog.show();

                                        contentView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!ClickUtil.isClickAllowed()) {
                                                    return;
                                                }
                                                toSeeSubmitListDialog.dismiss();
                                            }
                                        });
                                        RecyclerView submitRecyclerView = contentView.findViewById(R.id.recyclerView);
                                        RefreshLayout submitRefreshLayout = contentView.findViewById(R.id.refreshLayout);
                                        // Captured by the refresh listener below, which later
                                        // resets only its page number.
                                        RequestOrderTakingSubmitListRequest submitListRequest = new RequestOrderTakingSubmitListRequest();
                                        submitListRequest.setPageNum(goSeePageNum);
                                        submitListRequest.setPageSize(submitPageSize);
                                        submitListRequest.setListId(adapter.recordsBeans.get(pos).getListId());
                                        xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                            @Override
                                            public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                RequestOrderTakingSubmitListResponse body = response.body();
                                                if (body == null) {
                                                    return;
                                                }
                                                if (response.body().getCode() == 4004) {
                                                    ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                    startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                                // Only code 200 builds the list; an empty first page
                                                // also shows the no_context_view placeholder.
                                                if (body.getCode() == 200) {
                                                    submitRecords = body.getData().getRecords();
                                                    if (submitRecords.size() == 0) {
                                                        toSeeSubmitListDialog.findViewById(R.id.no_context_view).setVisibility(View.VISIBLE);
                                                    }
                                                    submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                                    submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(View v, int submitPos) {
                                                            // One Intent variable is declared for the listener
                                                            // and assigned in whichever status branch matches
                                                            // the row.
                                                            Intent intent;
                                                            // The row is read from the submitAdapter field at
                                                            // tap time, using the position the adapter reports.
                                                            RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(submitPos);
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", false);
                                                                // An editable verification started for a result;
                                                                // RESULT_OK sends control to onActivityResult, which
                                                                // reloads this dialog.
                                                                startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                            }
                                                            if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                if (System.currentTimeMillis() - 0 < 300) {
                                                                    return;
                                                                }
                                                                intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                intent.putExtra("takId", submitAdapter.recordsBeans.get(submitPos).getTakId());
                                                                intent.putExtra("listId", submitAdapter.recordsBeans.get(submitPos).getListId());
                                                                intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(submitPos).getSubmitImgJson());
                                                                intent.putExtra("onlySee", true);
                                                                // Read-only view of a passed or rejected submission;
                                                                // no result is awaited.
                                                                startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onItemLongClick(View v, int pos) {

                                                        }
                                                    });

                                                    // The manager and adapter are attached after the
                                                    // listener; the counter then moves to 2.
                                                    submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                                    submitRecyclerView.setLayoutManager(submitLayoutManager);
                                                    submitRecyclerView.setAdapter(submitAdapter);
                                                    goSeePageNum++;
                                                }
                                            }

                                            // A failed first load leaves the dialog with no list
                                            // and goSeePageNum at 1.
                                            @Override
                                            public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {

                                            }
                                        });


                                        // Dialog pull-refresh for a task opened from the end tab;
                                        // it reloads page 1 through the captured request.
                                        submitRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                            @Override
                                            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                goSeePageNum = 1;
                                                submitListRequest.setPageNum(goSeePageNum);
                                                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                                    @Override
                                                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {


                                                        // refreshLayout is the dialog's layout passed in as
                                                        // the listener parameter, and it stops before the
                                                        // body is checked.
                                                        refreshLayout.finishRefresh(true);
                                                        RequestOrderTakingSubmitListResponse body = response.body();
                                                        if (body == null) {
                                                            return;
                                                        }
                                                        if (response.body().getCode() == 4004) {
                                                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                        if (body.getCode() == 200) {
                                                            // The refreshed page replaces the adapter; rows
                                                            // appended by load-more are dropped.
                                                            submitRecords = body.getData().getRecords();
                                                            submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                                                            submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                                                            submitRecyclerView.setLayoutManager(submitLayoutManager);
                                                            submitRecyclerView.setAdapter(submitAdapter);
                                                            submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(View v, int pos) {
                                                                    Intent intent;
                                                                    RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(pos);
                                                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                                                        if (System.currentTimeMillis() - 0 < 300) {
                                                                            return;
                                                                        }
                                                                        intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                        intent.putExtra("onlySee", false);
                                                                        startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                                                    }
                                                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                                                        if (System.currentTimeMillis() - 0 < 300) {
                                                                            return;
                                                                        }
                                                                        intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                                                        intent.putExtra("onlySee", true);
                                                                        startActivity(intent);
                                                                    }

                                                                }

                                                                @Override
                                                                public void onItemLongClick(View v, int pos) {

                                                                }
                                                            });
                                                            // Page 1 is shown again, so the next dialog
                                                            // load-more asks for page 2.
                                                            goSeePageNum++;
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                        // A failed refresh ends the dialog spinner as failed
                                                        // and keeps the rows already shown.
                                                        refreshLayout.finishRefresh(false);
                                                    }
                                                });
                                            }
                                        });
                                        // Dialog load-more for the end tab: the whole page is
                                        // appended with no split by taking type.
                                        submitRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                RequestOrderTakingSubmitListRequest nextPageRequest = new RequestOrderTakingSubmitListRequest();
                                                nextPageRequest.setPageNum(goSeePageNum);
                                                nextPageRequest.setPageSize(submitPageSize);
                                                // The listId is read from the adapter field at the
                                                // row position captured when the dialog opened.
                                                nextPageRequest.setListId(adapter.recordsBeans.get(pos).getListId());
                                                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), nextPageRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                                                    @Override
                                                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                                                        // The spinner is ended before the body is checked,
                                                        // so a null body also stops it.
                                                        refreshLayout.finishLoadMore(true);
                                                        RequestOrderTakingSubmitListResponse body = response.body();


                                                        if (body == null) {
                                                            return;
                                                        }
                                                        if (response.body().getCode() == 4004) {
                                                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                                                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                        if (body.getCode() == 200) {
                                                            List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> records = body.getData().getRecords();
                                                            submitAdapter.updateData(records);
                                                            // Raised on every code-200 reply, even for an empty
                                                            // page.
                                                            goSeePageNum++;

                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {
                                                        // A failed load-more keeps the counter, so the next
                                                        // pull asks for the same page.
                                                        refreshLayout.finishLoadMore(false);
                                                    }
                                                });
                                            }
                                        });
                                        break;

                                }

                            }

                            @Override
                            public void onItemLongClick(View v, int pos) {

                            }
                        });
                        // The new adapter replaces the main list, dropping pages appended by
                        // load-more on the previous tab.
                        recyclerView.setAdapter(adapter);
                        // The end tab's first page is shown, so endPageNum moves to 2.
                        endPageNum += 1;

                    }

                    @Override
                    public void onFailure(Call<PublishManagerResponse> call, Throwable t) {
                        loadingView.dismiss();
                        ToastUtil.toastTip(PublishManagerActivity.this, "请求错误");
                    }
                });
                break;
        }
    }

    /**
     * Reloads the submission dialog after an editable VertifyTaskActivity, opened for WAIT_VERTIFY
     * rows, returns RESULT_OK. Other request codes, cancelled results and the read-only screens
     * started with startActivity never reach the reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.TO_GO_VERTIFY) {
            // The field keeps the last dialog after dismissal, so the reload runs whenever any
            // dialog has been opened before; it is skipped only if none ever was.
            if (toSeeSubmitListDialog != null) {
                // A new XsRequest is created here because the one captured in initView and onClick
                // is not reachable from this method.
                XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
                // The RecyclerView is looked up inside the dialog, so this reloads the dialog's
                // list and not the main one.
                RecyclerView submitRecyclerView = toSeeSubmitListDialog.findViewById(R.id.recyclerView);
                // The counter restarts at 1 and becomes 2 after a code-200 reply, so the dialog's
                // existing load-more listener continues from page 2.
                goSeePageNum = 1;
                RequestOrderTakingSubmitListRequest submitListRequest = new RequestOrderTakingSubmitListRequest();
                submitListRequest.setPageNum(goSeePageNum);
                // The list id comes from the result Intent's listId extra, not from the dialog's
                // captured request; data must be non-null here, because calling getStringExtra on
                // null throws NullPointerException.
                submitListRequest.setListId(data.getStringExtra("listId"));
                submitListRequest.setPageSize(submitPageSize);
                xsRequest.requestOrderTakingManyList(StoreUtil.getToken(PublishManagerActivity.this), submitListRequest).enqueue(new Callback<RequestOrderTakingSubmitListResponse>() {
                    @Override
                    public void onResponse(Call<RequestOrderTakingSubmitListResponse> call, Response<RequestOrderTakingSubmitListResponse> response) {
                        // A null body or a failure leaves the dialog showing the rows it had
                        // before the verification screen opened.
                        RequestOrderTakingSubmitListResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        if (response.body().getCode() == 4004) {
                            ToastUtil.toastTip(PublishManagerActivity.this, "登录过期");
                            startActivity(new Intent(PublishManagerActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (body.getCode() == 200) {
                            submitRecords = body.getData().getRecords();
                            // Only the adapter and manager are replaced; the dialog's refresh and
                            // load-more listeners stay registered with their captured requests and
                            // keep working against the new submitAdapter.
                            submitAdapter = new SubmitTaskAdapter(submitRecords, PublishManagerActivity.this);
                            submitLayoutManager = new LinearLayoutManager(PublishManagerActivity.this);
                            submitRecyclerView.setLayoutManager(submitLayoutManager);
                            submitRecyclerView.setAdapter(submitAdapter);
                            submitAdapter.setmOnItemClickListener(new SubmitTaskAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int pos) {
                                    // Routing depends only on the row's taking status; the tapped
                                    // child view's id is not checked in this listener.
                                    RequestOrderTakingSubmitListResponse.DataBean.RecordsBean bean = submitAdapter.recordsBeans.get(pos);
                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                        if (System.currentTimeMillis() - 0 < 300) {
                                            return;
                                        }
                                        Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                        intent.putExtra("onlySee", false);
                                        // A further editable verification opened from the reloaded
                                        // list comes back through this same method.
                                        startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                                    }
                                    if (bean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS || bean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                        if (System.currentTimeMillis() - 0 < 300) {
                                            return;
                                        }
                                        Intent intent = new Intent(PublishManagerActivity.this, VertifyTaskActivity.class);
                                        intent.putExtra("takId", submitAdapter.recordsBeans.get(pos).getTakId());
                                        intent.putExtra("listId", submitAdapter.recordsBeans.get(pos).getListId());
                                        intent.putExtra("submitImgJson", submitAdapter.recordsBeans.get(pos).getSubmitImgJson());
                                        intent.putExtra("onlySee", true);
                                        // Read-only view of a passed or rejected submission;
                                        // nothing is reloaded on return.
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onItemLongClick(View v, int pos) {

                                }
                            });
                            // The reloaded first page is shown, so dialog load-more resumes at
                            // page 2.
                            goSeePageNum++;
                        }
                    }

                    // A failed reload keeps the previous dialog rows and leaves goSeePageNum at 1.
                    @Override
                    public void onFailure(Call<RequestOrderTakingSubmitListResponse> call, Throwable t) {

                    }
                });
            }
        }
    }
}
