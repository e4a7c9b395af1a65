/*
 * Shows the signed-in user's taken tasks in a paged, pull-to-refresh list, filtered by one of four
 * status tabs, and lets the user upload proof, cancel, appeal or inspect each entry. initData
 * reloads page 1 for the current queryStatus and builds a fresh adapter. The load-more listener
 * fetches the page pageNum points at and passes the rows to that existing adapter, so both paths
 * share pageNum, pageSize and queryStatus. Entries opened with see_submit_list show their
 * sub-submissions in a bottom dialog filled by submitListRefresh. Results from the upload and
 * appeal screens come back through onActivityResult, which reloads either the main list or that
 * dialog, depending on the request code.
 */
package com.bravorix.yitui.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.MyTaskAdapter;
import com.bravorix.yitui.adapter.xs.MySubmitListAdapter;
import com.bravorix.yitui.bean.request.CancleTakingRequest;
import com.bravorix.yitui.bean.request.OrderTakingManagerRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.MyTaskResponse;
import com.bravorix.yitui.bean.response.OrderTakingManyListResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyTaskActivity extends AppCompatActivity {
    /**
     * Next page to request. It is set to 1 whenever the list is rebuilt and goes up by one only
     * after a page comes back non-empty, so after an empty page the next load-more asks for the
     * same page again.
     */
    private int pageNum = 1;
    /**
     * Rows per request. initData resets it to 10, and the load-more listener sends the same value.
     */
    private int pageSize = 10;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Status filter sent with every list request, set by the tab clicks: 0 for no_submit_layout, 1
     * for submit_layout, 2 for no_pass_layout and 3 for pass_layout. It persists across calls, so
     * a pull-to-refresh reloads the tab that was last chosen.
     */
    private int queryStatus = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    LoadingView loadingView;
    MyTaskAdapter adapter;
    @BindView(R.id.no_submit_layout)
    RelativeLayout noSubmitLayout;
    @BindView(R.id.submit_layout)
    RelativeLayout submitLayout;
    @BindView(R.id.pass_layout)
    RelativeLayout passLayout;
    @BindView(R.id.no_pass_layout)
    RelativeLayout noPassLayout;
    /**
     * Starting tab taken from the intent. initData acts on it once and then resets it to 0.
     */
    private int tabSelect = 1;
    /**
     * Created once in initView and reused by initData, the cancel calls and submitListRefresh; the
     * load-more listener builds its own service instead.
     */
    Retrofit retrofit;
    XsRequest xsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_my_task);
        // Binding has to come before initView and initData, because initData writes to the bound
        // tab layouts, title view and refreshLayout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Prepares what initData needs first: the starting tab, the loading dialog and the request
     * service.
     */
    private void initView() {
        // A caller passing 1 (MeFragment, XuanShangFragment) opens the screen on the submitted tab.
        // Any other value keeps the not-submitted tab.
        tabSelect = getIntent().getIntExtra("tabSelect", 0);
        // Shown by initData before each page-1 request and dismissed in both the success and
        // failure callbacks.
        loadingView = new LoadingView(this, R.style.CustomDialog, "加载中");
        retrofit = RetrofitUtil.getInstance();
        xsRequest = retrofit.create(XsRequest.class);
    }

    /**
     * Loads page 1 of the current tab and replaces the whole list. It also sets the refresh and
     * load-more listeners again on every call, and a refresh calls initData itself, so
     * pull-to-refresh, tab switches and upload results all take this same path.
     */
    private void initData() {
        // When the screen is opened with tabSelect 1, the submitted tab is highlighted and
        // queryStatus is set to 1 before the first request. tabSelect is then cleared, so later
        // calls from refresh or tab clicks keep whichever tab is active.
        if (tabSelect == 1) {
            submitLayout.setBackgroundResource(R.drawable.yellow_bg);
            noSubmitLayout.setBackground(null);
            passLayout.setBackground(null);
            noPassLayout.setBackground(null);
            queryStatus = 1;
            pageNum = 1;
            tabSelect = 0;
        }

        // Resetting here also covers callers that do not reset pageNum themselves, such as
        // pull-to-refresh and onActivityResult.
        pageNum = 1;
        pageSize = 10;
        loadingView.show();
        titleView.setText("接单管理");
        OrderTakingManagerRequest request = new OrderTakingManagerRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setQueryStatus(queryStatus);
        xsRequest.orderTakingManager(StoreUtil.getToken(this), request).enqueue(new Callback<MyTaskResponse>() {
            @Override
            public void onResponse(Call<MyTaskResponse> call, Response<MyTaskResponse> response) {
                loadingView.dismiss();
                // The refresh indicator is finished before the body is checked, so it stops even
                // when the body is null or the code is an error.
                refreshLayout.finishRefresh(true);
                MyTaskResponse myTaskResponse = response.body();
                // Retrofit leaves the body null for non-2xx HTTP responses, and such a reply ends
                // here with the list unchanged.
                if (myTaskResponse == null) {
                    return;
                }
                // Code 4004 is treated as an expired login: a toast is shown, LoginActivity opens
                // and this screen finishes.
                if (myTaskResponse.getCode() == 4004) {
                    ToastUtil.toastTip(MyTaskActivity.this, "登录过期");
                    startActivity(new Intent(MyTaskActivity.this, LoginActivity.class));
                    finish();
                }
                // Only code 200 replaces the list. A null records list becomes an empty one, so
                // the screen then shows no rows instead of keeping the previous tab's rows.
                if (myTaskResponse.getCode() == 200) {
                    List<MyTaskResponse.DataBean.RecordsBean> list = myTaskResponse.getData().getRecords();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // A new layout manager and adapter are created on each page-1 load, which
                    // drops any pages loaded earlier. The adapter field then points at this list,
                    // and both load-more and the dialog code read from it.
                    layoutManager = new LinearLayoutManager(MyTaskActivity.this);
                    adapter = new MyTaskAdapter(list, MyTaskActivity.this);
                    // Taps are routed by the id of the tapped child view, and position indexes
                    // adapter.recordsBeans at the moment of the tap.
                    adapter.setItemClickLister(new MyTaskAdapter.ItemClickLister() {
                        @Override
                        public void onItemClick(View view, int position) {
                            long lastClickTime = 0L;
                            if (System.currentTimeMillis() - lastClickTime < 300L) {
                                return;
                            }
                            MyTaskResponse.DataBean.RecordsBean recordsBean = adapter.recordsBeans.get(position);
                            String listId = recordsBean.getListId();
                            switch (view.getId()) {
                                case R.id.upload:
                                    // Upload and re-submit both open UploadTaskImgActivity with
                                    // UPLOAD_TASK_ONE, so a successful return reloads the whole
                                    // list from page 1.
                                    startUploadActivity(listId, recordsBean.getTakId(), ActivityRequestCode.UPLOAD_TASK_ONE, position);
                                    break;
                                case R.id.cancel:
                                    // The first action only closes the prompt. Only the confirm
                                    // action sends cancleTaking with the row's listId and takId.
                                    new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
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
                                                    CancleTakingRequest request = new CancleTakingRequest();
                                                    request.setListId(listId);
                                                    request.setTakId(recordsBean.getTakId());
                                                    xsRequest.cancleTaking(StoreUtil.getToken(MyTaskActivity.this), request).enqueue(new Callback<CommonResult>() {
                                                        @Override
                                                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                                            CommonResult commonResult = response.body();
                                                            if (commonResult == null) {
                                                                return;
                                                            }
                                                            if (commonResult.getCode() == 4004) {
                                                                ToastUtil.toastTip(MyTaskActivity.this, "登录过期");
                                                                startActivity(new Intent(MyTaskActivity.this, LoginActivity.class));
                                                                finish();
                                                            }
                                                            // Any code other than 200 shows the server's message
                                                            // in a dialog and leaves the row in the list.
                                                            if (commonResult.getCode() != 200) {
                                                                new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                                                        .setTitle(null)
                                                                        .setMessage(commonResult.getMsg())
                                                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                                            @Override
                                                                            public void onClick(QMUIDialog dialog, int index) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        })
                                                                        .show();
                                                                return;
                                                            }

                                                            // On success only this row is removed locally,
                                                            // without a reload, using the position captured when
                                                            // the row was tapped.
                                                            adapter.removeItem(position);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<CommonResult> call, Throwable t) {

                                                        }
                                                    });

                                                }
                                            })
                                            .show();
                                    break;
                                case R.id.re_submit_btn:
                                    startUploadActivity(listId, recordsBean.getTakId(), ActivityRequestCode.UPLOAD_TASK_ONE, position);
                                    break;
                                case R.id.see_submit_list:
                                    // The dialog is kept in a field so onActivityResult can refill
                                    // it when an upload or appeal started from inside it returns.
                                    dialog = new Dialog(MyTaskActivity.this, R.style.dialog_bottom_full);
                                    View contentView = View.inflate(MyTaskActivity.this, R.layout.my_submit_list, null);
                                    dialog.setContentView(contentView);
                                    Window window = dialog.getWindow();
                                    window.setGravity(Gravity.BOTTOM);
                                    window.setWindowAnimations(R.style.share_animation); // 添加动画
                                    // Full screen width, height wrapped to its content, anchored
                                    // at the bottom by the gravity set above.
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                                    // Fills the dialog for the tapped row; its views are looked up
                                    // by id in the content view set above.
                                    submitListRefresh(dialog, position);
                                    break;
                                case R.id.appeal:
                                    // The appeal screen receives the takId and the row position.
                                    // FADE_BACK_ONE means a successful return reloads the main
                                    // list.
                                    Intent appealIntent = new Intent(MyTaskActivity.this, ProblemFeedbackActivity.class);
                                    appealIntent.putExtra("takId",recordsBean.getTakId());
                                    appealIntent.putExtra("position",position);
                                    startActivityForResult(appealIntent, ActivityRequestCode.FADE_BACK_ONE);
                                    break;
                                case R.id.appealResultFail:
                                    // Both appeal-result buttons only show the record's applyDesc,
                                    // under a failure or a success title.
                                    new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                            .setTitle("申诉失败")
                                            .setMessage(recordsBean.getApplyDesc())
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                    break;
                                case R.id.appealResultSuccess:
                                    new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                            .setTitle("申诉成功")
                                            .setMessage(recordsBean.getApplyDesc())
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                    break;
                                // "many" entries always open TaskDetailActivity, and "one" entries
                                // do so only when PASS. Otherwise a NO_PASS entry opens
                                // VertifyTaskActivity read-only (onlySee true) with its submitted
                                // images. For example, a "one" entry that is neither PASS nor
                                // NO_PASS matches no branch, and the tap does nothing.
                                case R.id.item_layout:
                                    if (recordsBean.getTakingType().equals("many")) {
                                        Intent intent = new Intent(MyTaskActivity.this, TaskDetailActivity.class);
                                        intent.putExtra("listId", adapter.recordsBeans.get(position).getListId());
                                        startActivity(intent);
                                    } else if (recordsBean.getTakingType().equals("one") && recordsBean.getTakingStatus() == TakingTaskStatusConstant.PASS) {
                                        Intent intent = new Intent(MyTaskActivity.this, TaskDetailActivity.class);
                                        intent.putExtra("listId", adapter.recordsBeans.get(position).getListId());
                                        startActivity(intent);
                                    } else if (recordsBean.getTakingStatus() == TakingTaskStatusConstant.NO_PASS) {
                                        Intent intent = new Intent(MyTaskActivity.this, VertifyTaskActivity.class);
                                        intent.putExtra("takId", recordsBean.getTakId());
                                        intent.putExtra("submitImgJson", recordsBean.getSubmitImgJson());
                                        intent.putExtra("onlySee", true);
                                        startActivity(intent);
                                    }
                                    break;
                                case R.id.reason_btn:
                                    // Shows the record's notPassReason in a single-button dialog.
                                    new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                            .setTitle("原因")
                                            .setMessage(recordsBean.getNotPassReason())
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // pageNum advances only when this first page is non-empty. For example, 10
                    // rows back leaves it at 2, so the next load-more asks for page 2; no rows
                    // leaves it at 1.
                    if (list.size()>0) {
                        pageNum++;
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTaskResponse> call, Throwable t) {
                // On a network failure both indicators stop, the refresh is marked as failed and a
                // toast is shown; the rows already shown stay.
                loadingView.dismiss();
                refreshLayout.finishRefresh(false);
                ToastUtil.toastTip(MyTaskActivity.this, "请求错误");
            }
        });

        // Pull-to-refresh just repeats initData, which resets pageNum and rebuilds the adapter for
        // the current queryStatus.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page pageNum points at, with the current tab's queryStatus and the
                // same pageSize as the first load.
                XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
                OrderTakingManagerRequest request = new OrderTakingManagerRequest();
                request.setPageNum(pageNum);
                request.setPageSize(pageSize);
                request.setQueryStatus(queryStatus);
                xsRequest.orderTakingManager(StoreUtil.getToken(MyTaskActivity.this), request).enqueue(new Callback<MyTaskResponse>() {
                    @Override
                    public void onResponse(Call<MyTaskResponse> call, Response<MyTaskResponse> response) {
                        refreshLayout.finishLoadMore(true);
                        MyTaskResponse myTaskResponse = response.body();
                        if (myTaskResponse == null) {
                            return;
                        }
                        if (myTaskResponse.getCode() == 4004) {
                            ToastUtil.toastTip(MyTaskActivity.this, "登录过期");
                            startActivity(new Intent(MyTaskActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (myTaskResponse.getCode() == 200) {
                            List<MyTaskResponse.DataBean.RecordsBean> list = myTaskResponse.getData().getRecords();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Non-empty pages advance pageNum and go to adapter.updateData. An
                            // empty page changes nothing: with pageNum at 3, an empty reply keeps
                            // it at 3, so the next pull asks for page 3 again.
                            if (list.size()>0) {
                                pageNum++;
                                adapter.updateData(list);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<MyTaskResponse> call, Throwable t) {
                        // Failure only stops the load-more indicator in a failed state. pageNum is
                        // unchanged, so a retry asks for the same page.
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });

    }


    /**
     * Bottom dialog most recently opened from see_submit_list. It is null until the first one is
     * opened, and onActivityResult passes it back to submitListRefresh.
     */
    Dialog dialog;

    /**
     * Fills the submissions dialog for the main-list row at position. The header comes from that
     * row, then orderTakingManyList is called with its takId and a new MySubmitListAdapter is
     * built from the reply. Calling it again therefore reloads the dialog's list, and position
     * always refers to the outer row, not to a row inside the dialog.
     */
    private void submitListRefresh(Dialog dialog, int position) {
        LoadingView loadingView = new LoadingView(dialog.getContext(), R.style.CustomDialog, "加载中");
        loadingView.show();
        MyTaskResponse.DataBean.RecordsBean recordsBean = adapter.recordsBeans.get(position);
        TextView number1 = dialog.findViewById(R.id.number_1);
        TextView number2 = dialog.findViewById(R.id.number_2);
        RecyclerView submitRecyclerView = dialog.findViewById(R.id.recyclerView);
        TextView titleView = dialog.findViewById(R.id.title_view);
        String title = recordsBean.getListTitle();
        // A title longer than six characters keeps its first seven characters followed by "...".
        // For example, a ten-character title shows seven characters plus the ellipsis.
        if (title.length() > 6) {
            title = title.substring(0, 7) + "...";
        }
        titleView.setText(title);
        // Adding "" turns the counts into text; an int passed straight to setText would be read as
        // a string resource id.
        number1.setText(recordsBean.getTakingNum() + "");
        number2.setText(recordsBean.getCommittedNum() + "");
        xsRequest.orderTakingManyList(StoreUtil.getToken(this), recordsBean.getTakId()).enqueue(new Callback<OrderTakingManyListResponse>() {
            @Override
            public void onResponse(Call<OrderTakingManyListResponse> call, Response<OrderTakingManyListResponse> response) {
                loadingView.dismiss();
                OrderTakingManyListResponse manyListResponse = response.body();
                if (manyListResponse == null) {
                    return;
                }
                // After the 4004 redirect this handler returns. Any other code builds the adapter
                // from getData as it is, without a check for 200.
                if (manyListResponse.getCode() == 4004) {
                    ToastUtil.toastTip(MyTaskActivity.this, "登录过期");
                    startActivity(new Intent(MyTaskActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                List<OrderTakingManyListResponse.DataBean> list = manyListResponse.getData();
                MySubmitListAdapter submitAdapter = new MySubmitListAdapter(list, MyTaskActivity.this);
                submitAdapter.setmOnItemClickListener(new MySubmitListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int itemPosition) {
                        long lastClickTime = 0L;
                        if (System.currentTimeMillis() - lastClickTime < 300L) {
                            return;
                        }
                        OrderTakingManyListResponse.DataBean dataBean = submitAdapter.getRecordsBeans().get(itemPosition);
                        String listId = dataBean.getListId();
                        switch (view.getId()) {
                            case R.id.upload:
                                // Upload and re-submit from inside the dialog use UPLOAD_TASK_MONY
                                // and pass the outer row's position, not itemPosition.
                                // onActivityResult uses the position carried back in the result to
                                // refill this dialog for that row.
                                startUploadActivity(listId, dataBean.getTakId(), ActivityRequestCode.UPLOAD_TASK_MONY, position);
                                break;
                            case R.id.cancel:
                                new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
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
                                                CancleTakingRequest request = new CancleTakingRequest();
                                                request.setListId(listId);
                                                request.setTakId(dataBean.getTakId());
                                                xsRequest.cancleTaking(StoreUtil.getToken(MyTaskActivity.this), request).enqueue(new Callback<CommonResult>() {
                                                    @Override
                                                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                                        CommonResult commonResult = response.body();
                                                        if (commonResult == null) {
                                                            return;
                                                        }
                                                        if (commonResult.getCode() == 4004) {
                                                            ToastUtil.toastTip(MyTaskActivity.this, "登录过期");
                                                            startActivity(new Intent(MyTaskActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                        // Here a failed cancel shows the message as a toast
                                                        // rather than a dialog. On success only the sub-row
                                                        // at itemPosition is removed from submitAdapter; the
                                                        // header counts keep their earlier values.
                                                        if (commonResult.getCode() != 200) {
                                                            ToastUtil.toastTip(MyTaskActivity.this, commonResult.getMsg());
                                                            return;
                                                        }
                                                        submitAdapter.removeItem(itemPosition);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<CommonResult> call, Throwable t) {

                                                    }
                                                });

                                            }
                                        })
                                        .show();
                                break;
                            case R.id.re_submit_btn:
                                startUploadActivity(listId, dataBean.getTakId(), ActivityRequestCode.UPLOAD_TASK_MONY, position);
                                break;
                            case R.id.appeal:
                                Intent appealIntent = new Intent(MyTaskActivity.this, ProblemFeedbackActivity.class);
                                appealIntent.putExtra("takId",dataBean.getTakId());
                                appealIntent.putExtra("position",position);
                                // FADE_BACK_MANY sends the appeal result to submitListRefresh
                                // instead of reloading the main list.
                                startActivityForResult(appealIntent, ActivityRequestCode.FADE_BACK_MANY);
                                break;
                            case R.id.appealResultFail:
                                new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                        .setTitle("申诉失败")
                                        .setMessage(dataBean.getApplyDesc())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                            case R.id.appealResultSuccess:
                                new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                        .setTitle("申诉成功")
                                        .setMessage(dataBean.getApplyDesc())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                            case R.id.item_layout:
                                // A sub-row opens the read-only verification screen only when its
                                // status is NO_PASS or WAIT_VERTIFY; taps on other statuses are
                                // ignored.
                                if (dataBean.getStatus() == TakingTaskStatusConstant.NO_PASS || dataBean.getStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                                    Intent intent = new Intent(MyTaskActivity.this, VertifyTaskActivity.class);
                                    intent.putExtra("takId", dataBean.getTakId());
                                    intent.putExtra("submitImgJson", dataBean.getSubmitImgJson());
                                    intent.putExtra("onlySee", true);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.reason_btn:
                                new QMUIDialog.MessageDialogBuilder(MyTaskActivity.this)
                                        .setTitle("原因")
                                        .setMessage(dataBean.getNotPassReason())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                // The list is attached only once the reply arrives. Until then the dialog shows
                // just the header title and counts.
                LinearLayoutManager manager = new LinearLayoutManager(MyTaskActivity.this);
                submitRecyclerView.setLayoutManager(manager);
                submitRecyclerView.setAdapter(submitAdapter);
            }

            @Override
            public void onFailure(Call<OrderTakingManyListResponse> call, Throwable t) {
                // On failure the loader is dismissed and a toast is shown; the dialog stays open
                // with only its header filled.
                loadingView.dismiss();
                ToastUtil.toastTip(MyTaskActivity.this, "请求错误");
            }
        });

    }

    /**
     * The single takId is wrapped in a list because the upload screen reads a string list under
     * toBeSubmittedTakIdList; the cast holds because takIdList is created as an ArrayList.
     * requestCode decides how onActivityResult refreshes when the screen returns.
     */
    private void startUploadActivity(String listId, String takId, int requestCode, int position) {
        List<String> takIdList = new ArrayList<>();
        takIdList.add(takId);
        Intent intent = new Intent(MyTaskActivity.this, UploadTaskImgActivity.class);
        intent.putExtra("listId", listId);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("toBeSubmittedTakIdList", (ArrayList<String>) takIdList);

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A tap is dropped when ClickUtil.isClickAllowed returns false. Each tab highlights itself
     * with yellow_bg, clears the other three, sets its queryStatus and reloads page 1 through
     * initData; back only finishes the screen.
     */
    @OnClick({R.id.back_img, R.id.no_submit_layout, R.id.submit_layout,R.id.no_pass_layout,R.id.pass_layout,})
    public void onClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit_layout:
                submitLayout.setBackgroundResource(R.drawable.yellow_bg);
                noSubmitLayout.setBackground(null);
                passLayout.setBackground(null);
                noPassLayout.setBackground(null);
                queryStatus = 1;
                pageNum=1;
                initData();
                break;
            case R.id.no_submit_layout:
                noSubmitLayout.setBackgroundResource(R.drawable.yellow_bg);
                submitLayout.setBackground(null);
                passLayout.setBackground(null);
                noPassLayout.setBackground(null);
                queryStatus = 0;
                pageNum=1;
                initData();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.pass_layout:
                passLayout.setBackgroundResource(R.drawable.yellow_bg);
                noSubmitLayout.setBackground(null);
                submitLayout.setBackground(null);
                noPassLayout.setBackground(null);
                queryStatus = 3;
                pageNum=1;
                initData();
                break;
            case R.id.no_pass_layout:
                noPassLayout.setBackgroundResource(R.drawable.yellow_bg);
                noSubmitLayout.setBackground(null);
                passLayout.setBackground(null);
                submitLayout.setBackground(null);
                queryStatus = 2;
                pageNum=1;
                initData();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh. The ONE codes reload page 1 of the current tab, and
        // the MONY and MANY codes refill the stored dialog using the result's position extra,
        // which is 0 when it is absent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityRequestCode.UPLOAD_TASK_ONE || requestCode == ActivityRequestCode.FADE_BACK_ONE) {
                initData();
            }
            if (requestCode == ActivityRequestCode.UPLOAD_TASK_MONY||requestCode == ActivityRequestCode.FADE_BACK_MANY) {
                submitListRefresh(dialog, data.getIntExtra("position",0));
            }
        }
    }

}
