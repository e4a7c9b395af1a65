/*
 * Runs a task screen as a fragment: onCreateView inflates the layout, initView binds the views and
 * points their clicks at onClick, and initData sends six Retrofit requests whose replies fill the
 * balance texts, the income image and the GXZ, HYD, scroll and weekly sign-in lists. Taps then
 * open dialogs built on the spot by onClick, showSignDialog, showDailyTask and showYiChaoFrame.
 * Each dialog sends its own requests, and the paged sheets also keep a page counter with
 * pull-to-refresh and load-more. The token and taskRequest fields are set in initData and read by
 * those later paths, so initData has to run before them. Every reply handler treats code 4004 as
 * an expired login, starting LoginActivity and finishing the host activity, and most act on the
 * data only for code 200. Coming back from the share screen with RESULT_OK rebuilds the daily task
 * list through onActivityResult and refreshDailyTask.
 */
package com.bravorix.yitui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.bravorix.yitui.activity.me.ShareActivity;
import com.bravorix.yitui.adapter.task.DailyTaskAdapter;
import com.bravorix.yitui.adapter.task.GxzListAdapter;
import com.bravorix.yitui.adapter.task.HelpListAdapter;
import com.bravorix.yitui.adapter.task.ScrollListAdapter;
import com.bravorix.yitui.adapter.task.SignInAdapter;
import com.bravorix.yitui.bean.DailyTaskItem;
import com.bravorix.yitui.bean.request.DetailListRequest;
import com.bravorix.yitui.bean.request.ExchangeTaskScrollRequest;
import com.bravorix.yitui.bean.request.ScrollListRequest;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.CanScrollListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.bean.response.GetTodayTaskRecordResponse;
import com.bravorix.yitui.bean.response.GetTotalSignCountAndTokenResponse;
import com.bravorix.yitui.bean.response.HelpResponse;
import com.bravorix.yitui.bean.response.ReceiveIncomeResponse;
import com.bravorix.yitui.bean.response.SignedResponse;
import com.bravorix.yitui.bean.response.ThisWeekSignResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.TaskRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;
import com.bravorix.yitui.view.SixPwdView;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so that every view registered with this, in initView and
 * initData, ends up in the one switch of onClick, keyed on the view id. Most other listeners in
 * the class are anonymous and belong to a single dialog instance, so they live and die with that
 * dialog rather than with the fragment.
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TaskFragment";
    private ImageView signClose;
    AlertDialog antNestDialog;
    View antNestDialogView;
    AlertDialog availableLayoutDialog;
    View availableLayoutDialogView;
    AlertDialog signInDialog;
    AlertDialog dailyTaskDialog;
    /**
     * Inflated from gxz_llist once per initView, together with gxzDialog. Its cancel_layout is the
     * only view in the class whose click goes to onClick's cancel_layout case, which dismisses
     * gxzDialog; the bottom sheets that reuse the same layout give their cancel_layout their own
     * listener.
     */
    View gxzDialogView;
    AlertDialog gxzDialog;
    View signInDialogView;
    View dailyTaskDialogView;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private View tab1Line;
    private View tab2Line;
    private View tab3Line;
    AlertDialog xsglDialog;
    View xsglDialogView;
    AlertDialog hydDialog;
    View hydDialogView;
    private boolean signToday=false;
    private RecyclerView signInRecyclerView;

    private ImageView signInView;

    private ImageView dailyTaskView;

    private ImageView antNestView;

    /**
     * Created from the shared Retrofit in initData rather than in the constructor. The sign-in,
     * daily task, income and scroll paths all call it, so they rely on initData having run;
     * onCreateView runs initData before it returns the view, so this happens before any of their
     * click listeners can fire.
     */
    TaskRequest taskRequest;

    /**
     * The list inside gxzDialogView. Each 200 reply to initData's detail list requests gives it a
     * new adapter and LinearLayoutManager, replacing whatever it showed before.
     */
    RecyclerView gxzRecyclerView;

    private ImageView yichaoClose;


    /***    根组件   **/
    private FrameLayout signInFrameLayout;

    /**
     * In-layout panel inside fragment_task that the yichao_close click hides; the sign_in_frame
     * panel is hidden the same way by sign_close. Both are separate from the dialogs built by
     * showSignDialog and showYiChaoFrame.
     */
    private FrameLayout yichaoFrameLayout;

    /**
     * Page-level list filled by initData's canScrollList reply and by both setAdapter overloads,
     * always through the layoutManager field below.
     */
    private RecyclerView yichaoRecyclerView;
    /**
     * One LinearLayoutManager reused for yichaoRecyclerView on every reload. It is attached only
     * to that RecyclerView, which matters because RecyclerView refuses a LayoutManager that is
     * already attached to a different one. initView replaces it with a new instance each time it
     * runs.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Gets the YD balance straight from the accountInfo reply; no sum is computed on the client.
     */
    private TextView totalIncome;

    /**
     * The income image. The checkTodayReceiveIncome reply decides whether it shows, and tapping
     * item_layout in the receive dialog after a 200 receiveIncome hides it again. Its click
     * listener is attached in initData, not initView, so it is attached anew on every refresh.
     */
    private ImageView availableLayout;

    /**
     * Tapping it opens the paged YD bottom sheet in onClick.
     */
    private ImageView ydView;


    /**
     * Balance texts set from the accountInfo reply; only a 200 reply changes them.
     */
    private TextView gxzView;
    private TextView hydView;

    private ImageView gxzImgView;
    private ImageView xsglImgView;
    private ImageView hydImgView;


    /**
     * Page-wide loading dialog, replaced each time initView runs because it needs the current
     * activity. Every show and dismiss in the class goes through this field except in the three
     * tab listeners of showYiChaoFrame, which use a local LoadingView of the same name.
     */
    private LoadingView loadingView;

    /**
     * Pull-to-refresh wrapping the page. A pull reruns initData, and only the weekly sign-in reply
     * or its failure finishes the spinner, so the other five replies may still be on their way
     * when it stops.
     */
    private SmartRefreshLayout refreshLayout;


    /**
     * Obtained once from RetrofitUtil.getInstance() in the constructor. commonHttp is created from
     * it there, and every TaskRequest proxy in the class, including the one built inline for the
     * help list, is created from it later.
     */
    Retrofit retrofit;
    CommonHttp commonHttp;
    /**
     * Page numbers for initData's GXZ and HYD lists. Nothing in this class changes them, so each
     * run of initData asks for page 1.
     */
    int gxzPageNum=1;
    int hydPageNum=1;
    /**
     * Page size for initData's two lists only. The bottom sheets in onClick pass a literal 10 in
     * their own requests, so changing this field does not change their paging.
     */
    int pageSize=10;
    DetailListRequest gxzRequest =new DetailListRequest();
    DetailListRequest hydRequest = new DetailListRequest();
    /**
     * Set from StoreUtil at the start of each initData and read by nearly every request
     * afterwards, including those sent from dialogs opened later. A token stored elsewhere reaches
     * these requests only after the next initData; the two income calls and the XuanShangFragment
     * hand-off read StoreUtil directly instead.
     */
    String token;
    /**
     * Next page each bottom sheet's load-more will request. Opening a sheet resets its counter to
     * 1 and queuing the first request moves it to 2. Example for GXZ: opening asks for page 1 and
     * sets 2, a 200 load-more asks for 2 and sets 3, and a failed load-more leaves 3 so the next
     * pull asks for 3 again.
     */
    int gxzDialogPageNum=1;
    int hydDialogPageNum=1;
    int ydDialogPageNum=1;


    View view;

    /**
     * Builds the Retrofit client and the CommonHttp proxy at construction, so commonHttp exists
     * before any view does; TaskRequest is created later, in initData.
     */
    public TaskFragment() {
        retrofit = RetrofitUtil.getInstance();
        commonHttp = retrofit.create(CommonHttp.class);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates fragment_task into the view field first, because initView returns at once while
     * view is null. initData has to follow initView: it shows loadingView and sets a listener on a
     * view that initView has just looked up, and it creates the taskRequest that the click paths
     * need.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_task, container, false);
        initView();
        initData();
        return view;
    }

    /**
     * Rebinds views and listeners through initView without reloading any data. If it is called
     * before onCreateView, view is still null and initView returns at once, so only super.loadInfo
     * has an effect.
     */
    public void loadInfo(){
        super.loadInfo();
        initView();
    }

    private void initView() {

        // Guards against loadInfo arriving before onCreateView; every findViewById below would
        // otherwise run on a null view.
        if (view==null){
            return;
        }

        ydView = view.findViewById(R.id.yd_view);
        ydView.setOnClickListener(this);
        // Made here rather than in the constructor because it needs the activity. Each run of
        // initView replaces the field, so a LoadingView from an earlier run can no longer be
        // dismissed through it.
        loadingView =new LoadingView(getActivity(),R.style.CustomDialog,"加载中");


         refreshLayout = view.findViewById(R.id.refreshLayout);
         // A pull reruns all of initData, including its six requests; the spinner is ended only in
         // the thisWeekSignedList callbacks.
         refreshLayout.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 initData();
             }
         });
         // The page shows first-page lists only and has no paging, so only pull-down is enabled
         // here.
         refreshLayout.setEnableLoadMore(false);

        /**** 首页  顶部  响应  ****/
        availableLayout = view.findViewById(R.id.available_layout);
        totalIncome = view.findViewById(R.id.total_income);  //收益总金额

        /* 贡献值 */
        gxzView = view.findViewById(R.id.gzx_view);

        /* 活跃度 */
        hydView=view.findViewById(R.id.hyd_view);

        gxzImgView = view.findViewById(R.id.gxz_img_view);
        hydImgView = view.findViewById(R.id.hyd_img_view);
        xsglImgView=view.findViewById(R.id.xsgl_img_view);
        signInView = view.findViewById(R.id.sign_in_view);
        dailyTaskView = view.findViewById(R.id.daily_task_view);
        antNestView = view.findViewById(R.id.ant_nest_view);


        /**** END  ****/
        /*** 告诉  view 响应点击事件  ***/
        gxzImgView.setOnClickListener(this);  //打开贡献值列表

        dailyTaskView.setOnClickListener(this);//打开每日任务界面
        hydImgView.setOnClickListener(this);  //只是显示活跃度列表
        xsglImgView.setOnClickListener(this);  //显示新手攻略页面

        signInView.setOnClickListener(this);
        signInView.setOnClickListener(this);
        antNestView.setOnClickListener(this);


        /******  END  *****/

        builder = new AlertDialog.Builder(getActivity());
        // gxzDialog is rebuilt from the builder field on each initView call. It is a different
        // dialog from the bottom sheet that the gxz_img_view tap opens, which inflates its own
        // copy of gxz_llist, and it is dismissed only through onClick's cancel_layout case.
        gxzDialogView= View.inflate(getActivity(), R.layout.gxz_llist, null);
        builder.setView(gxzDialogView);
        gxzDialog = builder.create();
        gxzRecyclerView=gxzDialogView.findViewById(R.id.gxzRecyclerView);
        gxzDialogView.findViewById(R.id.cancel_layout).setOnClickListener(this);  //关闭贡献值弹窗

        // The two in-layout panels and their lists; sign_close and yichao_close in onClick hide
        // the panels.
        signInFrameLayout = view.findViewById(R.id.sign_in_frame);
        yichaoFrameLayout = view.findViewById(R.id.yichao_frame);
        yichaoRecyclerView = view.findViewById(R.id.yichao_recyclerView);
        signInRecyclerView=view.findViewById(R.id.signInRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity());

        /** tab导航 **/
        tab1Text = view.findViewById(R.id.tab1_text);
        // Tab texts of the page's own scroll panel. The dialog built in showYiChaoFrame has tab
        // views with the same ids, but those are found in the dialog's content and get anonymous
        // listeners, so taps there never reach onClick.
        tab1Text.setOnClickListener(this);
        tab2Text = view.findViewById(R.id.tab2_text);
        tab2Text.setOnClickListener(this);
        tab3Text = view.findViewById(R.id.tab3_text);
        tab3Text.setOnClickListener(this);

        tab1Line = view.findViewById(R.id.tab1_line);
        tab2Line = view.findViewById(R.id.tab2_line);
        tab3Line = view.findViewById(R.id.tab3_line);

        yichaoClose=view.findViewById(R.id.yichao_close);
        signClose=view.findViewById(R.id.sign_close);

        signClose.setOnClickListener(this);
        yichaoClose.setOnClickListener(this);
        /*** END ***/

    }
    /**
     * Fires six Retrofit calls one after another without waiting for any reply. The replies can
     * arrive in any order, and the ones other than thisWeekSignedList may land after the loading
     * view is gone.
     */
    private void initData() {
        // Shown here and dismissed by the thisWeekSignedList reply, or its failure, at the end of
        // this method.
        loadingView.show();
        // The income click is wired here rather than in initView, so it is attached anew on every
        // load and refresh.
        availableLayout.setOnClickListener(this);
        // Read once before the requests so that all of them, and later dialog requests, share one
        // token; the log line prints *** in place of any non-null value.
        token = StoreUtil.getToken(getActivity());
        Log.d(TAG, "token:" + (token == null ? "null" : "***"));
        //可领取收益
        taskRequest = retrofit.create(TaskRequest.class);

        // taskRequest is rebuilt from the shared Retrofit just above on each run, so dialogs
        // opened later use the latest instance. This call passes a fresh StoreUtil token, which at
        // this point holds the same value as the token field.
        taskRequest.checkTodayReceiveIncome(StoreUtil.getToken(getActivity())).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                // Retrofit gives a null body for replies outside the HTTP 2xx range or with no
                // content, so such replies are ignored here and leave the image as it was; the
                // other callbacks in the class use the same null check.
                CommonResult result = response.body();
                if(result == null){
                    return;
                }
                // On 4004 a toast is shown, LoginActivity is started and the host activity is
                // finished. There is no return, so the visibility branch below still runs on the
                // same reply.
                if(result.getCode() == 4004 ){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                // Only a non-null data of true hides the image; false or null shows it. Example:
                // data=false leaves it visible, and tapping it sends receiveIncome through
                // onClick.
                if(result.getData() != null && (boolean)result.getData() ){
                    availableLayout.setVisibility(View.GONE);
                }else{
                    availableLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResult> call, @NotNull Throwable t) {

            }
        });

        //账户余额

        commonHttp.accountInfo(token,"GXZ,HYD,YD").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(@NotNull Call<AccountInfoBean> call, @NotNull Response<AccountInfoBean> response) {

                AccountInfoBean result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                // Only a 200 reply updates the three texts; any other code leaves the previous
                // values in place.
                if(result.getCode() == 200){
                    AccountInfoBean.AccountBalanceBean accountBalance = result.getAccountBalance();
                    if(accountBalance.getGXZ() != null){
                        gxzView.setText(accountBalance.getGXZ()+"");
                    }else{
                        gxzView.setText(accountBalance.getGXZ()+"");
                    }

                    // Null YD and HYD are replaced by 0F before display, so the texts read 0.0
                    // instead of null; a balance of 12.5F shows as 12.5.
                    if(accountBalance.getYD() == null){
                        accountBalance.setYD(0F);
                    }
                    if(accountBalance.getHYD() == null){
                        accountBalance.setHYD(0F);
                    }

                    hydView.setText(accountBalance.getHYD()+"");
                    totalIncome.setText(accountBalance.getYD() + "");
                }
                if(result.getCode() == 4004){
                    ToastUtil.toastTip(getContext(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(@NotNull Call<AccountInfoBean> call, @NotNull Throwable t) {
            }
        });

        /*** 返回贡献值列表数据  ***/

        /**
         *  设置贡献值列表
         */
        gxzRequest.setPageNum(gxzPageNum);
        // The fields gxzRequest and hydRequest are reused on every refresh. Each run of initData writes
        // all four properties again, so nothing from an earlier request carries over.
        gxzRequest.setPageSize(pageSize);
        // Budget type 3 and query type GXZ pick the list; page and size come from the fields, so
        // each load asks for page 1 with page size 10.
        gxzRequest.setBudgetType(3);
        gxzRequest.setQueryType("GXZ");
        // Sent straight after the income and balance calls, without waiting for either of them.
        commonHttp.detailListPage(token,gxzRequest).enqueue(new Callback<DetailListResponse>() {
            @Override
            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                DetailListResponse result = response.body();
                if(result == null){
                    return;
                }
                if(result.getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                // A 200 reply gets a new adapter and layout manager, replacing whatever the list
                // showed, so a refresh never appends to the old rows. A 4004 reply also starts
                // LoginActivity but cannot pass this check.
                if(result.getCode() == 200){
                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                    GxzListAdapter gxzListAdapter = new GxzListAdapter(records, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    gxzRecyclerView.setLayoutManager(linearLayoutManager);
                    gxzRecyclerView.setAdapter(gxzListAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {

            }
        });


        /** 设置活跃度列表   */

        hydRequest.setPageNum(hydPageNum);
        hydRequest.setPageSize(pageSize);
        hydRequest.setBudgetType(3);
        // Same request shape as GXZ but with query type HYD, built on the second reused request
        // object and sent in parallel with the GXZ one.
        hydRequest.setQueryType("HYD");


        commonHttp.detailListPage(token,hydRequest).enqueue(new Callback<DetailListResponse>() {
            @Override
            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                DetailListResponse result = response.body();
                if(result == null){
                    return;
                }

                if(result.getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }

                if(result.getCode() == 200){
                    Glide.with(getActivity()).load(R.mipmap.hyd).into((ImageView) gxzDialogView.findViewById(R.id.jiangbei_img));
                    ((TextView) gxzDialogView.findViewById(R.id.title_name)).setText("活跃度");
                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                    GxzListAdapter gxzListAdapter = new GxzListAdapter(records, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    gxzRecyclerView.setLayoutManager(linearLayoutManager);
                    gxzRecyclerView.setAdapter(gxzListAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {

            }
        });


        /****  设置  遗臭列表   ****/

        taskRequest.canScrollList(token).enqueue(new Callback<CanScrollListResponse>() {
            @Override
            public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                // Unlike the detail lists there is no 200 check: any non-null body that is not
                // 4004 is shown. The return after 4004 stops a login redirect from also rebinding
                // the list.
                CanScrollListResponse result = response.body();
                if(result == null){
                    return;
                }
                if(result.getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                    return;
                }
                List<CanScrollListResponse.DataBean> data = result.getData();
                // No item click listener or setCanExchange call is made on this adapter, unlike
                // the adapters built in showYiChaoFrame's tab 1 paths.
                ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                yichaoRecyclerView.setLayoutManager(layoutManager);
                yichaoRecyclerView.setAdapter(scrollListAdapter);
            }

            @Override
            public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {

            }
        });

        /********END**********/
        /*****  签到列表   *****/
        taskRequest.thisWeekSignedList(token).enqueue(new Callback<ThisWeekSignResponse>() {
            @Override
            public void onResponse(@NotNull Call<ThisWeekSignResponse> call, @NotNull Response<ThisWeekSignResponse> response) {
                // Both calls come before the null check, so an empty or non-2xx reply still ends
                // the loading view and the spinner, with the spinner marked as a success.
                loadingView.dismiss();
                refreshLayout.finishRefresh(true);
                ThisWeekSignResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                    return;
                }
                // No 200 check here either; a non-null reply that is not 4004 goes straight to the
                // adapter.
                List<ThisWeekSignResponse.DataBean> data = result.getData();
                LinearLayoutManager signInManager = new LinearLayoutManager(getActivity());
                // Horizontal, so the week's sign entries sit in a single row.
                signInManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                signInRecyclerView.setLayoutManager(signInManager);
                SignInAdapter signInAdapter = new SignInAdapter(data, getActivity());
                signInRecyclerView.setAdapter(signInAdapter);
            }
            @Override
            public void onFailure(@NotNull Call<ThisWeekSignResponse> call,@NotNull Throwable t) {
                loadingView.dismiss();
                // A failed call ends the spinner with false, so the refresh layout shows it as a
                // failed refresh.
                refreshLayout.finishRefresh(false);
            }
        });



    }


    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Shared AlertDialog.Builder, assigned in initView and used there only for gxzDialog; the
     * password dialogs in showYiChaoFrame create their own local builders.
     */
    AlertDialog.Builder builder;

    /**
     * Handles taps on the page's views and on gxzDialog's cancel_layout. Each case toggles a panel
     * or tab, sends a request, or builds a new bottom sheet; the sheets are never kept in fields,
     * so each tap creates a fresh one with fresh listeners and its page counter reset to 1.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Continues only when ClickUtil.isClickAllowed() returns true. A false result drops the click
        // before any dialog or request is created, so a quick double tap does not open two bottom
        // dialogs or send two network calls.
        if(!ClickUtil.isClickAllowed()){
            return;
        }
        // Created per click and passed to whichever sheet adapter the chosen case builds. The
        // refresh listeners clear this same list before calling updateData, and
        // dialogLayoutManager is attached only to the one RecyclerView of the chosen case.
        ArrayList<DetailListResponse.DataBean.RecordsBean> dialogRecords = new ArrayList<>();
        LinearLayoutManager dialogLayoutManager = new LinearLayoutManager(getActivity());
        switch (v.getId()){
            // Hides the in-layout sign-in panel only; the dialog from showSignDialog closes
            // through its own listener.
            case R.id.sign_close:
                signInFrameLayout.setVisibility(View.GONE);
                break;
            case R.id.gxz_img_view:
                // Shown here and dismissed by the first page's reply or failure; later refreshes
                // and load-mores rely on the sheet's own spinner instead.
                loadingView.show();
                // Reset so a reopened sheet starts from page 1 even after earlier load-mores moved
                // the counter on.
                gxzDialogPageNum=1;
                // Bottom-sheet style dialog that closes on a touch outside or on back. It is held
                // only in this local, so besides those two, only its own cancel listener can close
                // it.
                Dialog bottomDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.setCancelable(true);

                // 获取自定义布局。
                final View inflate = View.inflate(getActivity(), R.layout.gxz_llist, null);
                Window window = bottomDialog.getWindow();
                // 设置窗口在底部
                window.setGravity(Gravity.BOTTOM);
                // 设置动画
                window.setWindowAnimations(R.style.share_animation);
                // 设置自定义布局
                window.setContentView(inflate);
                // 填充、填充
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                bottomDialog.show();

                // An inner listener on the sheet's own cancel_layout, so closing the sheet never
                // reaches the cancel_layout case of this method, which dismisses gxzDialog
                // instead.
                inflate.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

                // All three views come from the freshly inflated content, not from gxzDialogView,
                // so this sheet and gxzDialog share no widgets.
                RecyclerView recyclerView = inflate.findViewById(R.id.gxzRecyclerView);
                // This local hides the page's refreshLayout field for the rest of the case, so the
                // listeners below finish the sheet's spinner and never the page's.
                SmartRefreshLayout refreshLayout=inflate.findViewById(R.id.gxzRefreshLayout);
                ImageView noDataImgYd = inflate.findViewById(R.id.no_data_img);



                // Load-more passes its pages to this adapter through updateData. The refresh path
                // refills the same adapter with the refreshed page.
                final GxzListAdapter gxzListAdapter = new GxzListAdapter(dialogRecords, getActivity());
                recyclerView.setLayoutManager(dialogLayoutManager);
                recyclerView.setAdapter(gxzListAdapter);

                // The local request is not the gxzRequest field of initData, so opening this dialog
                // leaves the page-level request as it was.
                DetailListRequest request=new DetailListRequest();
                request.setPageNum(gxzDialogPageNum);
                request.setPageSize(10);
                request.setBudgetType(3);
                request.setQueryType("GXZ");
                // First page with page size 10, budget type 3 and query type GXZ, the same filters
                // as initData's GXZ list.
                commonHttp.detailListPage(token,request).enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {

                        // Dismissed before any check, so a null body or an error code still ends
                        // the loading view.
                        loadingView.dismiss();
                        DetailListResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        if(response.body().getCode() == 200){
                            List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                            // An empty first page shows no_data_img; the adapter is still given
                            // the empty list.
                            if(records.size() == 0){
                                noDataImgYd.setVisibility(View.VISIBLE);
                            }
                            gxzListAdapter.updateData(records);

                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Bumped as soon as the request is queued, before any reply, so a load-more pulled
                // while page 1 is still on its way asks for page 2.
                this.gxzDialogPageNum++;

                //下拉刷新监听器
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Pull-down resets to page 1, and as on opening, the counter moves to 2
                        // when the request is queued, whatever the reply turns out to be.
                        gxzDialogPageNum=1;
                        DetailListRequest request =new DetailListRequest();
                        request.setPageNum(gxzDialogPageNum);
                        request.setPageSize(10);
                        request.setBudgetType(3);
                        request.setQueryType("GXZ");
                        commonHttp.detailListPage(token,request).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                //停止 下拉加载动画
                                refreshLayout.finishRefresh(true);
                                // The spinner has already been finished as a success before the
                                // body check, so a null body ends the refresh with the list
                                // unchanged.
                                DetailListResponse result = response.body();
                                if(result == null){
                                    return;
                                }
                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }
                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    // Pull-down refills the dialog's adapter with page 1
                                    // alone; pull-up then appends to the same adapter.
                                    dialogRecords.clear();
                                    gxzListAdapter.updateData(records);
                                    recyclerView.setLayoutManager(dialogLayoutManager);
                                    recyclerView.setAdapter(gxzListAdapter);

                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishRefresh(false);
                            }
                        });
                        gxzDialogPageNum++;
                    }
                });


                //上拉
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Uses the counter as it stands; it names the page after the last one
                        // loaded, because only a 200 reply below moves it on.
                        DetailListRequest request=new DetailListRequest();
                        request.setPageNum(gxzDialogPageNum);
                        request.setPageSize(10);
                        request.setBudgetType(3);
                        request.setQueryType("GXZ");
                        commonHttp.detailListPage(token,request).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                DetailListResponse result = response.body();
                                if(result == null){
                                    // A null body ends the load-more as failed and leaves the
                                    // counter, so the next pull asks for the same page again.
                                    refreshLayout.finishLoadMore(false);
                                    return;
                                }

                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }

                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    gxzListAdapter.updateData(records);
                                    refreshLayout.finishLoadMore(true);
                                    // Only a 200 reply advances the counter. Example: after pages
                                    // 1 and 2 have loaded it reads 3, and a failed page 3 keeps it
                                    // at 3.
                                    gxzDialogPageNum++;
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishLoadMore(false);
                            }
                        });
                    }
                });

                break;
            case R.id.available_layout:
                // Shown until the receiveIncome reply or its failure.
                loadingView.show();
                // Passes a fresh StoreUtil token rather than the token field.
                taskRequest.receiveIncome(StoreUtil.getToken(getActivity())).enqueue(new Callback<ReceiveIncomeResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<ReceiveIncomeResponse> call, @NotNull Response<ReceiveIncomeResponse> response) {
                        loadingView.dismiss();
                        ReceiveIncomeResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        // Any code other than 200 falls to the toast of the server's msg, so a
                        // 4004 reply toasts its msg as well, right after LoginActivity has been
                        // started.
                        if(result.getCode() == 200){
                            ReceiveIncomeResponse.DataBean data = result.getData();
                            // A centred dialog rather than a bottom sheet, though it reuses the
                            // bottom-sheet style and the share animation.
                            Dialog receiveDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                            receiveDialog.setCanceledOnTouchOutside(true);
                            receiveDialog.setCancelable(true);

                            Window window = receiveDialog.getWindow();
                            // 设置窗口居中
                            window.setGravity(Gravity.CENTER);
                            // 设置动画
                            window.setWindowAnimations(R.style.share_animation);

                            // 获取自定义布局。
                            final View inflate = View.inflate(getActivity(),R.layout.receive_yd,null);
                            window.setContentView(inflate);
                            // 填充、填充
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            receiveDialog.show();

                            // Found through the dialog, whose window holds the receive_yd content
                            // set above.
                            TextView numberText = receiveDialog.findViewById(R.id.number_text);
                            if(data.getTotal() == null){
                                data.setTotal(0F);
                            }
                            numberText.setText(data.getTodayOutput() + "");

                            // Tapping item_layout both closes the dialog and hides the income
                            // image at once, without waiting for the next checkTodayReceiveIncome.
                            receiveDialog.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receiveDialog.dismiss();

                                    availableLayout.setVisibility(View.GONE);
                                }
                            });
                        }else{
                            ToastUtil.toastTip(getActivity(),result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<ReceiveIncomeResponse> call,@NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
                break;

                /******接下来是  活跃度弹窗******/
            case R.id.hyd_img_view:
                // The HYD sheet follows the same steps as the GXZ case: loading view, counter
                // reset to 1, a fresh bottom sheet from gxz_llist, the first page, then refresh
                // and load-more listeners.
                loadingView.show();
                hydDialogPageNum=1;
                Dialog hydBottomDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                hydBottomDialog.setCanceledOnTouchOutside(true);
                hydBottomDialog.setCancelable(true);

                // 获取自定义布局。
                final View hydContentView = View.inflate(getActivity(), R.layout.gxz_llist, null);
                Window hydWindow = hydBottomDialog.getWindow();
                // 设置窗口在底部
                hydWindow.setGravity(Gravity.BOTTOM);
                // 设置动画
                hydWindow.setWindowAnimations(R.style.share_animation);
                // 设置自定义布局
                hydWindow.setContentView(hydContentView);
                // 填充、填充
                hydWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                hydBottomDialog.show();
                hydContentView.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hydBottomDialog.dismiss();
                    }
                });

                RecyclerView hydRecyclerView =hydContentView.findViewById(R.id.gxzRecyclerView);
                SmartRefreshLayout hydRefresh =hydContentView.findViewById(R.id.gxzRefreshLayout);
                ImageView hydNoDataImg =hydContentView.findViewById(R.id.no_data_img);

                // Shares this click's dialogRecords list; the refresh listener below clears that
                // list before updateData.
                final GxzListAdapter hydAdapter = new GxzListAdapter(dialogRecords, getActivity());
                hydRecyclerView.setLayoutManager(dialogLayoutManager);
                hydRecyclerView.setAdapter(hydAdapter);




                DetailListRequest hydDialogReq=new DetailListRequest();
                hydDialogReq.setPageNum(hydDialogPageNum);
                hydDialogReq.setPageSize(10);
                hydDialogReq.setBudgetType(3);
                hydDialogReq.setQueryType("HYD");

                // First HYD page; the counter is bumped right after the request is queued, as in
                // the GXZ case.
                commonHttp.detailListPage(token,hydDialogReq).enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        if(response.body().getCode() == 200){
                            List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                            if(records.size() == 0){
                                hydNoDataImg.setVisibility(View.VISIBLE);
                            }
                            hydAdapter.updateData(records);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
                hydDialogPageNum++;

                // The HYD sheet sets its own image and title on the shared gxz_llist content; the
                // GXZ sheet sets neither and shows whatever the layout holds.
                ImageView hydImg =hydContentView.findViewById(R.id.jiangbei_img);

                TextView hydTitle =hydContentView.findViewById(R.id.title_name);
                Glide.with(getActivity()).load(R.mipmap.hyd_).into(hydImg);
                hydTitle.setText("活跃度");

                //下拉刷新
                hydRefresh.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Pull-down resets to page 1. Here the counter advances only inside a 200
                        // reply, so after a failed refresh it stays at 1 and the next load-more
                        // asks for page 1.
                        hydDialogPageNum=1;
                        DetailListRequest hydDialogReq=new DetailListRequest();
                        hydDialogReq.setPageNum(hydDialogPageNum);
                        hydDialogReq.setPageSize(10);
                        hydDialogReq.setBudgetType(3);
                        hydDialogReq.setQueryType("HYD");
                        commonHttp.detailListPage(token,hydDialogReq).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                // The spinner ends as a success as soon as a reply arrives, before
                                // its body is looked at.
                                refreshLayout.finishRefresh(true);
                                DetailListResponse result = response.body();
                                if(result == null){
                                    return;
                                }
                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }
                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    dialogRecords.clear();
                                    hydAdapter.updateData(records);
                                    // A successful refresh gives the list a new layout manager in
                                    // place of dialogLayoutManager.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    hydRecyclerView.setLayoutManager(linearLayoutManager);
                                    hydRecyclerView.setAdapter(hydAdapter);
                                    hydDialogPageNum++;
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishRefresh(false);
                            }
                        });
                    }
                });



                //上拉
                hydRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        DetailListRequest hydDialogReq=new DetailListRequest();
                        hydDialogReq.setPageNum(hydDialogPageNum);
                        hydDialogReq.setPageSize(10);
                        hydDialogReq.setBudgetType(3);
                        hydDialogReq.setQueryType("HYD");
                        commonHttp.detailListPage(token,hydDialogReq).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                // finishLoadMore(true) runs before the body check, so even a null
                                // body ends the load-more as a success.
                                refreshLayout.finishLoadMore(true);
                                DetailListResponse result = response.body();
                                if(result == null){
                                    return;
                                }
                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }
                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    hydAdapter.updateData(records);
                                    refreshLayout.finishLoadMore(true);
                                    // Only a 200 reply moves the counter on, so the next pull asks
                                    // for the page after the last one shown.
                                    hydDialogPageNum++;
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishLoadMore(false);
                            }
                        });
                    }
                });
                break;
            case R.id.xsgl_img_view:
                // Shown until the help reply or its failure.
                loadingView.show();
                // This sheet has no refresh or load-more listeners; it loads its list once for
                // each tap.
                Dialog xsglBottomDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                xsglBottomDialog.setCanceledOnTouchOutside(true);
                xsglBottomDialog.setCancelable(true);

                // 获取自定义布局。
                final View xsglContentView = View.inflate(getActivity(), R.layout.xsgl_llist, null);
                Window xsglWindow = xsglBottomDialog.getWindow();
                // 设置窗口在底部
                xsglWindow.setGravity(Gravity.BOTTOM);
                // 设置动画
                xsglWindow.setWindowAnimations(R.style.share_animation);
                // 设置自定义布局
                xsglWindow.setContentView(xsglContentView);
                // 填充、填充
                xsglWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                xsglBottomDialog.show();
                xsglContentView.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xsglBottomDialog.dismiss();
                    }
                });
                ImageView img = xsglContentView.findViewById(R.id.jiangbei_img);

                TextView title =xsglContentView.findViewById(R.id.title_name);
                // The guide sheet reuses the list layout's jiangbei_img and title_name for its own
                // image and title.
                Glide.with(getActivity()).load(R.mipmap.xinshougl_dialog).into(img);
                title.setText("新手攻略");

                RecyclerView  xsDialogRecyclerView = xsglContentView.findViewById(R.id.gxzRecyclerView);

                // Builds a new TaskRequest proxy from the shared Retrofit here instead of using
                // the taskRequest field.
                retrofit.create(TaskRequest.class).help(token).enqueue(new Callback<HelpResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<HelpResponse> call, @NotNull Response<HelpResponse> response) {
                        loadingView.dismiss();
                        HelpResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        if(response.body().getCode() == 200){
                            List<HelpResponse.DataBean> data = result.getData();
                            final HelpListAdapter helpListAdapter = new HelpListAdapter(data, getActivity());
                            // Two columns, scrolling vertically, not reversed.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                            helpListAdapter.setmOnItemClickListener(new HelpListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    xsDialogRecyclerView.getAdapter();
                                    // Takes the tapped entry through the adapter's getDataBeans
                                    // rather than through the reply's list.
                                    HelpResponse.DataBean dataBean = helpListAdapter.getDataBeans().get(position);

                                    //跳转活动界面
                                    Intent intent = new Intent(getActivity(), WebBroswerActivity.class);
                                    // The web screen gets the entry's linkUrl, and its description
                                    // as the title, under the extra keys linkUrl and title.
                                    intent.putExtra("linkUrl",dataBean.getLinkUrl());
                                    intent.putExtra("title",dataBean.getDescription());
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                            xsDialogRecyclerView.setLayoutManager(gridLayoutManager);
                            xsDialogRecyclerView.setAdapter(helpListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<HelpResponse> call, @NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });

                break;



            /*** 金豆状况  详细信息  ***/
            case R.id.yd_view:
                // Shown until the first YD page's reply or its failure.
                loadingView.show();
                ydDialogPageNum=1;
                Dialog ydDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                ydDialog.setCanceledOnTouchOutside(true);
                ydDialog.setCancelable(true);

                // 获取自定义布局。
                final View ydDialogView = View.inflate(getActivity(), R.layout.yd_list, null);
                // Uses yd_list rather than gxz_llist but looks up the same gxzRecyclerView,
                // gxzRefreshLayout and no_data_img ids, so both layouts need those ids for the
                // lookups below to find views.
                Window ydWindow = ydDialog.getWindow();
                // 设置窗口在底部
                ydWindow.setGravity(Gravity.BOTTOM);
                // 设置动画
                ydWindow.setWindowAnimations(R.style.share_animation);
                // 设置自定义布局
                ydWindow.setContentView(ydDialogView);
                // 填充、填充
                ydWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ydDialog.show();

                ydDialogView.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ydDialog.dismiss();
                    }
                });
                RecyclerView ydRecyclerView=ydDialogView.findViewById(R.id.gxzRecyclerView);
                SmartRefreshLayout ydRefreshLayout=ydDialogView.findViewById(R.id.gxzRefreshLayout);
                ImageView noDataImg=ydDialogView.findViewById(R.id.no_data_img);



                // Shares this click's dialogRecords; the YD refresh listener clears that list
                // before updateData.
                final GxzListAdapter ydAdapter = new GxzListAdapter(dialogRecords, getActivity());
                ydRecyclerView.setLayoutManager(dialogLayoutManager);
                ydRecyclerView.setAdapter(ydAdapter);

                DetailListRequest ydRequest=new DetailListRequest();
                ydRequest.setPageNum(ydDialogPageNum);
                ydRequest.setPageSize(10);
                ydRequest.setBudgetType(3);
                // Query type YD, with the same budget type and page size as the other two sheets.
                ydRequest.setQueryType("YD");
                commonHttp.detailListPage(token,ydRequest).enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                            // Here a 4004 reply returns at once, so nothing else runs after the
                            // login redirect.
                            return;
                        }
                        if(response.body().getCode() == 200){
                            List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                            if(records.size() == 0){
                                noDataImg.setVisibility(View.VISIBLE);
                            }
                            ydAdapter.updateData(records);

                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Bumped right after the request is queued, before the reply, as in the GXZ case.
                ydDialogPageNum++;

                //下拉刷新
                ydRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        ydDialogPageNum=1;
                        DetailListRequest ydRequest=new DetailListRequest();
                        ydRequest.setPageNum(ydDialogPageNum);
                        ydRequest.setPageSize(10);
                        ydRequest.setBudgetType(3);
                        ydRequest.setQueryType("YD");
                        commonHttp.detailListPage(token,ydRequest).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                DetailListResponse result = response.body();
                                if(result == null){
                                    // A null body ends the refresh as failed; any non-null reply,
                                    // error codes included, ends it as a success.
                                    refreshLayout.finishRefresh(false);
                                    return;
                                }
                                refreshLayout.finishRefresh(true);
                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }
                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    dialogRecords.clear();
                                    ydAdapter.updateData(records);
                                    ydRecyclerView.setLayoutManager(dialogLayoutManager);
                                    ydRecyclerView.setAdapter(ydAdapter);

                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishRefresh(false);
                            }
                        });
                        // As in the GXZ case, the counter moves to 2 when the refresh request is
                        // queued, so a later load-more asks for page 2.
                        ydDialogPageNum++;
                    }
                });

                //上拉
                ydRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        DetailListRequest ydRequest=new DetailListRequest();
                        ydRequest.setPageNum(ydDialogPageNum);
                        ydRequest.setPageSize(10);
                        ydRequest.setBudgetType(3);
                        ydRequest.setQueryType("YD");
                        commonHttp.detailListPage(token,ydRequest).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(@NotNull Call<DetailListResponse> call, @NotNull Response<DetailListResponse> response) {
                                DetailListResponse result = response.body();
                                if(result == null){
                                    // A null body ends the load-more as failed and the counter
                                    // stays, so the same page is asked for next time.
                                    refreshLayout.finishLoadMore(false);
                                    return;
                                }
                                if(response.body().getCode() == 4004){
                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                    getActivity().finish();
                                }
                                if(response.body().getCode() == 200){
                                    List<DetailListResponse.DataBean.RecordsBean> records = result.getData().getRecords();
                                    ydAdapter.updateData(records);
                                    refreshLayout.finishLoadMore(true);
                                    // Advances only after a 200 reply has been handed to the
                                    // adapter.
                                    ydDialogPageNum++;
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<DetailListResponse> call, @NotNull Throwable t) {
                                refreshLayout.finishLoadMore(false);
                            }
                        });
                    }
                });

                break;


            case R.id.sign_in_view:
                // 签到
                showSignDialog();
                break;
            case R.id.daily_task_view:
                // 打开每日任务
                showDailyTask();
                break;
            // Opens the scroll dialog built by showYiChaoFrame, not the in-layout yichao_frame
            // panel.
            case R.id.ant_nest_view:
                // 蚂蚁巢
                showYiChaoFrame();

                break;

            // Reached only from gxzDialogView's cancel_layout, the one view with this id
            // registered to this listener; each bottom sheet gives its own cancel_layout an inner
            // listener.
            case R.id.cancel_layout:
                gxzDialog.dismiss();
                break;
            // Each of the three tab cases sets the tapped tab's text to 0xFFF84141 and shows its
            // line, sets the other two to 0xFF979696 and hides their lines, then reloads
            // yichaoRecyclerView for that tab. Tab 1 uses canScrollList through setAdapter(); tabs
            // 2 and 3 call scrollList with query type valid and effect.
            case R.id.tab1_text:
                tab1Text.setTextColor(0xFFF84141);
                tab1Line.setVisibility(View.VISIBLE);

                tab2Text.setTextColor(0xFF979696);
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(0xFF979696);
                tab3Line.setVisibility(View.GONE);
                setAdapter();
                break;
            case R.id.tab2_text:
                tab2Text.setTextColor(0xFFF84141);
                tab2Line.setVisibility(View.VISIBLE);

                tab1Text.setTextColor(0xFF979696);
                tab1Line.setVisibility(View.GONE);
                tab3Text.setTextColor(0xFF979696);
                tab3Line.setVisibility(View.GONE);
                ScrollListRequest validRequest = new ScrollListRequest();
                validRequest.setQueryType("valid");
                setAdapter(validRequest);
                break;
            case R.id.tab3_text:
                tab3Text.setTextColor(0xFFF84141);
                tab3Line.setVisibility(View.VISIBLE);

                tab1Text.setTextColor(0xFF979696);
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(0xFF979696);
                tab2Line.setVisibility(View.GONE);

                ScrollListRequest effectRequest = new ScrollListRequest();
                effectRequest.setQueryType("effect");
                setAdapter(effectRequest);
                break;

            case R.id.yichao_close:
                // Hides the in-layout panel only; the dialog from showYiChaoFrame closes through
                // its own listener.
                yichaoFrameLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the sign-in bottom sheet and queues three requests at once: todayIsSigned, which sets
     * up the sign button, thisWeekSignedList for the row of entries, and getTotalSignCountAndToken
     * for the two totals. The dialog is shown last, after all three are queued, and each callback
     * finds its views through the dialog.
     */
    private void showSignDialog() {
        // Dismissed by the todayIsSigned reply or its failure; the other two requests do not touch
        // it.
        loadingView.show();
        Dialog sign_Dialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        sign_Dialog.setCanceledOnTouchOutside(true);
        sign_Dialog.setCancelable(true);

        view = View.inflate(getActivity(),R.layout.sign_in_frame,null);
        Window window = sign_Dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.share_animation);
        // 设置自定义布局
        window.setContentView(view);
        // 填充、填充
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The row of this week's sign entries inside the dialog, filled by the thisWeekSignedList
        // reply below and filled again after a successful sign.
        RecyclerView recyclerView = view.findViewById(R.id.signInRecyclerView);

        view.findViewById(R.id.sign_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_Dialog.dismiss();
            }
        });
        // The button has no click listener until todayIsSigned reports false; a true result greys
        // and disables it instead.
        final View signBtn = view.findViewById(R.id.sign_btn_layout);
        taskRequest.todayIsSigned(token).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                loadingView.dismiss();
                CommonResult result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    //判断  今日有没有签到
                    SimpleDateFormat sdf=new SimpleDateFormat("dd");
                    Date date = new Date();
                    int day = Integer.valueOf(sdf.format(date)).intValue();
                    boolean todaySigned = (boolean) result.getData();
                    if(todaySigned){
                        signBtn.setBackgroundResource(R.drawable.sign_in_btn_grey);
                        signBtn.setEnabled(false);
                    }else{
                        //签到事件
                        signBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap sends a sign request. Any non-null reply greys and
                                // disables the button: a 200 on the success path, and any other
                                // code, 4004 included, on the else path.
                                taskRequest.signed(token).enqueue(new Callback<SignedResponse>() {
                                    @Override
                                    public void onResponse(@NotNull Call<SignedResponse> call, @NotNull Response<SignedResponse> response) {
                                        SignedResponse result = response.body();
                                        if(result == null){
                                            return;
                                        }
                                        if(response.body().getCode() == 4004){
                                            ToastUtil.toastTip(getActivity(),"登录过期");
                                            startActivity(new Intent(getActivity(),LoginActivity.class));
                                            getActivity().finish();
                                        }
                                        if(result.getCode() == 200){
                                            signBtn.setBackgroundResource(R.drawable.sign_in_btn_grey);
                                            signBtn.setEnabled(false);
                                            // 签到成功  展示签到赚取的金额
                                            Dialog signSuccessDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
                                            signSuccessDialog.setCanceledOnTouchOutside(true);
                                            signSuccessDialog.setCancelable(true);
                                            View inflate = View.inflate(getActivity(), R.layout.sign_in_success, null);
                                            Window window = signSuccessDialog.getWindow();
                                            // 设置窗口居中
                                            window.setGravity(Gravity.CENTER);
                                            // 设置动画
                                            window.setWindowAnimations(R.style.share_animation);
                                            // 设置自定义布局
                                            window.setContentView(inflate);
                                            // 填充、填充
                                            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                            signSuccessDialog.show();
                                            // Views are found through the decor view after show(),
                                            // once the content set on the window is attached.
                                            final View decorView = signSuccessDialog.getWindow().getDecorView();
                                            final View bgLayout = decorView.findViewById(R.id.bg_layout);
                                            signSuccessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                            bgLayout.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    signSuccessDialog.dismiss();
                                                }
                                            });

                                            TextView add_view = decorView.findViewById(R.id.add_view);
                                            // The reply's signAmount is shown after a plus sign
                                            // and before a fixed unit suffix; for example, a value
                                            // that prints as 5 shows as +5 followed by the suffix.
                                            add_view.setText("+" + result.getData().getSignAmount() + "蚁蛋");


                                            /*** 请求  签到列表数据  以及签到总次数  **/
                                            final TextView number1View=sign_Dialog.findViewById(R.id.number1_view);
                                            // Both totals are looked up in the sign dialog, so the
                                            // refreshed count and amount replace the ones shown
                                            // before signing.
                                            final TextView number2View=sign_Dialog.findViewById(R.id.number2_view);

                                            // Reloads the week's row after signing so that the new
                                            // sign appears in the dialog.
                                            taskRequest.thisWeekSignedList(token).enqueue(new Callback<ThisWeekSignResponse>() {
                                                @Override
                                                public void onResponse(@NotNull Call<ThisWeekSignResponse> call, @NotNull Response<ThisWeekSignResponse> response) {
                                                    ThisWeekSignResponse result = response.body();
                                                    if(result == null){
                                                        return;
                                                    }
                                                    if(response.body().getCode() == 4004){
                                                        ToastUtil.toastTip(getActivity(),"登录过期");
                                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                                        getActivity().finish();
                                                    }
                                                    if(response.body().getCode() == 200){
                                                        List<ThisWeekSignResponse.DataBean> data = result.getData();
                                                        LinearLayoutManager signInManager = new LinearLayoutManager(getActivity());
                                                        signInManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                        recyclerView.setLayoutManager(signInManager);
                                                        SignInAdapter signInAdapter = new SignInAdapter(data, getActivity());
                                                        recyclerView.setAdapter(signInAdapter);
                                                    }
                                                }


                                                @Override
                                                public void onFailure(@NotNull Call<ThisWeekSignResponse> call, @NotNull Throwable t) {

                                                }
                                            });

                                            // Refreshes the two totals in parallel with the week
                                            // reload above; only a 200 reply writes them.
                                            taskRequest.getTotalSignCountAndToken(token).enqueue(new Callback<GetTotalSignCountAndTokenResponse>() {
                                                @Override
                                                public void onResponse(@NotNull Call<GetTotalSignCountAndTokenResponse> call, @NotNull Response<GetTotalSignCountAndTokenResponse> response) {
                                                    GetTotalSignCountAndTokenResponse result = response.body();
                                                    if(result == null){
                                                        return;
                                                    }
                                                    if(response.body().getCode() == 4004){
                                                        ToastUtil.toastTip(getActivity(),"登录过期");
                                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                                        getActivity().finish();
                                                    }
                                                    if(response.body().getCode() == 200){
                                                        GetTotalSignCountAndTokenResponse.DataBean data = result.getData();
                                                        number1View.setText(data.getTotalSignCount()+"");
                                                        number2View.setText(data.getTotalSignAmount() + "");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NotNull Call<GetTotalSignCountAndTokenResponse> call, @NotNull Throwable t) {

                                                }
                                            });
                                        }else{
                                            // A non-200 reply also locks the button and toasts the
                                            // server's msg, so the user cannot retry from this
                                            // dialog.
                                            signBtn.setBackgroundResource(R.drawable.sign_in_btn_grey);
                                            signBtn.setEnabled(false);
                                            ToastUtil.toastTip(getActivity(),result.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NotNull Call<SignedResponse> call, @NotNull Throwable t) {
                                        loadingView.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {
                loadingView.dismiss();
            }
        });

        // Runs in parallel with todayIsSigned; only a 200 reply fills the row.
        taskRequest.thisWeekSignedList(token).enqueue(new Callback<ThisWeekSignResponse>() {
            @Override
            public void onResponse(@NotNull Call<ThisWeekSignResponse> call, @NotNull Response<ThisWeekSignResponse> response) {
                ThisWeekSignResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    List<ThisWeekSignResponse.DataBean> data = result.getData();
                    LinearLayoutManager signInManager = new LinearLayoutManager(getActivity());
                    signInManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(signInManager);
                    SignInAdapter signInAdapter = new SignInAdapter(data, getActivity());
                    recyclerView.setAdapter(signInAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ThisWeekSignResponse> call, @NotNull Throwable t) {

            }
        });

        // Fills the two totals; the views are looked up when the reply arrives, through the dialog
        // whose window holds the content.
        taskRequest.getTotalSignCountAndToken(token).enqueue(new Callback<GetTotalSignCountAndTokenResponse>() {
            @Override
            public void onResponse(@NotNull Call<GetTotalSignCountAndTokenResponse> call, @NotNull Response<GetTotalSignCountAndTokenResponse> response) {
                GetTotalSignCountAndTokenResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    GetTotalSignCountAndTokenResponse.DataBean data = result.getData();
                    TextView number1View=sign_Dialog.findViewById(R.id.number1_view);
                    TextView number2View=sign_Dialog.findViewById(R.id.number2_view);
                    number1View.setText(data.getTotalSignCount()+"");
                    number2View.setText(data.getTotalSignAmount() + "");
                }
            }

            @Override
            public void onFailure(@NotNull Call<GetTotalSignCountAndTokenResponse> call, @NotNull Throwable t) {

            }
        });

        sign_Dialog.show();
    }

    /** 领取每日任务  */
    private void showDailyTask(){
        // Opens the daily task dialog. deilyTaskDialog keeps the last one opened so that
        // refreshDailyTask can find its list after the share screen returns.
        loadingView.show();
        // Bottom-sheet set-up as in the other sheets, with daily_task_frame as content and the
        // sign_close id reused as its close button.
        deilyTaskDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        deilyTaskDialog.setCanceledOnTouchOutside(true);
        deilyTaskDialog.setCancelable(true);

        view = View.inflate(getActivity(),R.layout.daily_task_frame,null);
        Window window = deilyTaskDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.share_animation);
        // 设置自定义布局
        window.setContentView(view);
        // 填充、填充
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deilyTaskDialog.show();
        final RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);

        view.findViewById(R.id.sign_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deilyTaskDialog.dismiss();
            }
        });
        // One request decides the state of both items; the list is built only on a 200 reply.
        taskRequest.getTodayTaskRecord(token).enqueue(new Callback<GetTodayTaskRecordResponse>() {
            @Override
            public void onResponse(@NotNull Call<GetTodayTaskRecordResponse> call, @NotNull Response<GetTodayTaskRecordResponse> response) {
                loadingView.dismiss();
                GetTodayTaskRecordResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    GetTodayTaskRecordResponse.DataBean data = result.getData();
                    // Always exactly two items in a fixed order, and onItemClick relies on it:
                    // position 0 is set from isShare and position 1 from isVisitTask.
                    List<DailyTaskItem> list=new ArrayList<>();
                    DailyTaskItem taskItem1=new DailyTaskItem();
                    taskItem1.setTitle("分享邀请海报");
                    if(data.isShare()){
                        taskItem1.setFinish(true);
                    }else{
                        taskItem1.setFinish(false);
                    }
                    list.add(taskItem1);
                    DailyTaskItem taskItem2=new DailyTaskItem();
                    taskItem2.setTitle("浏览悬赏任务");
                    if(data.isVisitTask()){
                        taskItem2.setFinish(true);
                    }else{
                        taskItem2.setFinish(false);
                    }
                    list.add(taskItem2);

                    // A new adapter and layout manager on each reply, so reopening the dialog
                    // never shows items from an earlier one.
                    DailyTaskAdapter taskAdapter = new DailyTaskAdapter(list, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(taskAdapter);
                    taskAdapter.setmOnItemClickListener(new DailyTaskAdapter.OnItemClickListener() {
                        private final long lastClickTime = 0;
                        @Override
                        public void onItemClick(View view, int position) {
                            if(System.currentTimeMillis()-lastClickTime<1000){
                                return;
                            }

                            // Position 0 starts the share screen for a result; position 1 leaves
                            // for the other tab. No other position exists in this two-item list.
                            if(position ==0){
                                    //开始分享名片
                                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                                    intent.putExtra("finishTask",true);
                                    // Request code 10 is the one onActivityResult checks. A
                                    // RESULT_OK from ShareActivity rebuilds the open daily task
                                    // dialog through refreshDailyTask, so the share item shows its new
                                    // state.
                                    startActivityForResult(intent,ActivityRequestCode.SHARE);
                            }
                            if(position ==1){
                                //浏览悬赏任务
                                deilyTaskDialog.dismiss();
                                // The daily task dialog is dismissed first, so it is not left over
                                // the other page. The casts need the host to be MainActivity and
                                // its adapter's item 1 to be a XuanShangFragment; otherwise a
                                // ClassCastException is thrown.
                                MainActivity mainActivity = (MainActivity)getActivity();
                                XuanShangFragment xuanShangFragment =(XuanShangFragment) mainActivity.getAdapter().getItem(1);
                                // The token comes fresh from StoreUtil, and both setters run
                                // before startFinishTask is called.
                                xuanShangFragment.setToken(StoreUtil.getToken(getActivity()));
                                xuanShangFragment.setFinishTask(true);
                                //切换到悬赏任务页面
                                TabLayout tabLayout = mainActivity.getTabLayout();
                                List<TabLayout.Tab> tabs = mainActivity.getTabs();
                                // Tab index 1 matches adapter item 1 fetched above, so the page
                                // brought forward is the fragment that was just configured.
                                tabLayout.selectTab(tabs.get(1));
                                xuanShangFragment.startFinishTask();  //开始刷新悬赏列表  跳转
                            }

                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(@NotNull Call<GetTodayTaskRecordResponse> call, @NotNull Throwable t) {
                loadingView.dismiss();
            }
        });
    }


    /**
     * Rebuilds the list in the last daily task dialog from a fresh getTodayTaskRecord and does
     * nothing while deilyTaskDialog is null. A dismissed dialog is still non-null, so its list is
     * rebuilt as well.
     */
    private void refreshDailyTask(){
        if(deilyTaskDialog != null){
            loadingView.show();
            // Found through the dialog rather than the view field, so the list that gets updated
            // is the one inside that dialog.
            final RecyclerView recyclerView =  deilyTaskDialog.findViewById(R.id.recyclerView);
            taskRequest.getTodayTaskRecord(token).enqueue(new Callback<GetTodayTaskRecordResponse>() {
                @Override
                public void onResponse(@NotNull Call<GetTodayTaskRecordResponse> call, @NotNull Response<GetTodayTaskRecordResponse> response) {
                    loadingView.dismiss();
                    GetTodayTaskRecordResponse result = response.body();
                    if(result == null){
                        return;
                    }
                    if(response.body().getCode() == 4004){
                        ToastUtil.toastTip(getActivity(),"登录过期");
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                        getActivity().finish();
                    }
                    if(response.body().getCode() == 200){
                        GetTodayTaskRecordResponse.DataBean data = result.getData();   //返回今日任务情况
                        List<DailyTaskItem> list=new ArrayList<>();
                        DailyTaskItem taskItem1=new DailyTaskItem();
                        taskItem1.setTitle("分享邀请海报");
                        if(data.isShare()){
                            taskItem1.setFinish(true);
                        }else{
                            taskItem1.setFinish(false);
                        }
                        list.add(taskItem1);
                        DailyTaskItem taskItem2=new DailyTaskItem();
                        taskItem2.setTitle("浏览悬赏任务");
                        if(data.isVisitTask()){
                            taskItem2.setFinish(true);
                        }else{
                            taskItem2.setFinish(false);
                        }
                        list.add(taskItem2);

                        // Builds the same two items and the same two-position click handling as
                        // showDailyTask, so a tap after the refresh behaves like one before it.
                        DailyTaskAdapter taskAdapter = new DailyTaskAdapter(list, getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(taskAdapter);
                        taskAdapter.setmOnItemClickListener(new DailyTaskAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(position ==0){
                                    //开始分享名片
                                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                                    intent.putExtra("finishTask",true);
                                    // Same request code as showDailyTask, so returning from a
                                    // second share refreshes the list again.
                                    startActivityForResult(intent,ActivityRequestCode.SHARE);
                                }

                                if(position ==1){
                                    //浏览悬赏任务
                                    deilyTaskDialog.dismiss();
                                    MainActivity mainActivity = (MainActivity)getActivity();
                                    XuanShangFragment xuanShangFragment =(XuanShangFragment) mainActivity.getAdapter().getItem(1);
                                    xuanShangFragment.setToken(StoreUtil.getToken(getActivity()));
                                    xuanShangFragment.setFinishTask(true);
                                    //切换到悬赏任务页面
                                    TabLayout tabLayout = mainActivity.getTabLayout();
                                    List<TabLayout.Tab> tabs = mainActivity.getTabs();
                                    tabLayout.selectTab(tabs.get(1));
                                    xuanShangFragment.startFinishTask();  //开始刷新悬赏列表  跳转
                                }

                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                                loadingView.dismiss();

                            }
                        });
                    }
                }

                @Override
                public void onFailure(@NotNull Call<GetTodayTaskRecordResponse> call, @NotNull Throwable t) {
                    loadingView.dismiss();
                }
            });

        }



    }


    /**
     * Opens the scroll bottom sheet, loads its list with query type valid, and wires the sheet's
     * three tab texts and its pull-to-refresh. Pull-to-refresh reloads whichever tab's line is
     * visible. In every list built here, a tap on an item's btn_view opens a password dialog
     * holding a SixPwdView, whose enter button sends exchangeTaskScroll for the tapped entry's
     * scrollId.
     */
    public void showYiChaoFrame(){
        // Uses the field; the tab listeners further down use a separate local LoadingView.
        this.loadingView.show();
        Dialog yiChaoDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        yiChaoDialog.setCanceledOnTouchOutside(true);
        yiChaoDialog.setCancelable(true);

        view = View.inflate(getActivity(),R.layout.yichao_frame,null);
        Window window = yiChaoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.share_animation);
        // 设置自定义布局
        window.setContentView(view);
        // 填充、填充
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Everything here is found in the dialog's content, so these locals hide the fragment's
        // tab fields of the same names and never touch the page's own tabs.
        RecyclerView recyclerView = view.findViewById(R.id.yichao_recyclerView);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);



        View yichaoClose = view.findViewById(R.id.yichao_close);
        TextView tab1Text = view.findViewById(R.id.tab1_text);
        TextView tab2Text = view.findViewById(R.id.tab2_text);
        TextView tab3Text = view.findViewById(R.id.tab3_text);

        View tab1Line = view.findViewById(R.id.tab1_line);
        View tab2Line = view.findViewById(R.id.tab2_line);
        View tab3Line = view.findViewById(R.id.tab3_line);

        yichaoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yiChaoDialog.dismiss();
            }
        });

        // The first load always asks for query type valid, whatever tab the layout shows as
        // selected.
        ScrollListRequest request = new ScrollListRequest();
        request.setQueryType("valid");
        taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
            @Override
            public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                // Dismissed before the null check, so an empty reply still ends the loading view.
                loadingView.dismiss();
                CanScrollListResponse result = response.body();
                if(result == null){
                    return;
                }

                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    List<CanScrollListResponse.DataBean> data = result.getData();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                    scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                        private final long lastClickTime = 0;
                        @Override
                        public void onItemClick(View view, int position) {

                            // Only taps reported from btn_view open the password dialog; taps on
                            // other parts of the item are ignored.
                            if(view.getId() == R.id.btn_view){
                                if(System.currentTimeMillis()-lastClickTime<1000){
                                    return;
                                }

                                // A new AlertDialog per tap, from yichao_duihuan_password; its
                                // views are found through the decor view after show().
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setView(R.layout.yichao_duihuan_password);
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                                final View decorView = alertDialog.getWindow().getDecorView();

                                final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                View btn = decorView.findViewById(R.id.enter_btn);
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String six_pwd = sixPwdView.getSixPwd();
                                        // A null from getSixPwd keeps the dialog open with a
                                        // prompt toast, and no request is sent.
                                        if(six_pwd == null){
                                            ToastUtil.toastTip(getActivity(),"请先输入密码");
                                            return;
                                        }

                                        ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                        // scrollId comes from this reply's list at the tapped
                                        // position, captured when the adapter was built.
                                        int scrollId = data.get(position).getScrollId();
                                        exchangeTaskScrollRequest.setScrollId(scrollId);
                                        exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                        taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                            @Override
                                            public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                // A null body just closes the password dialog;
                                                // otherwise the server's msg is toasted and the
                                                // dialog closed, whatever the code.
                                                if(response.body() == null){
                                                    alertDialog.dismiss();
                                                    return;
                                                }
                                                if(response.body().getCode() == 4004){
                                                    ToastUtil.toastTip(getActivity(),"登录过期");
                                                    startActivity(new Intent(getActivity(),LoginActivity.class));
                                                    getActivity().finish();
                                                }

                                                CommonResult result = response.body();
                                                ToastUtil.toastTip(getActivity(),result.getMsg());
                                                alertDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(@NotNull Call<CommonResult> call, @NotNull Throwable t) {
                                                loadingView.dismiss();
                                            }
                                        });

                                    }
                                });
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(scrollListAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {
                loadingView.dismiss();
            }
        });

        // Reloads the list for the tab whose line is visible. After any tab tap in this dialog
        // only one line is visible, so one request is sent; before any tap, the layout decides
        // which lines show.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // This reload, like the tab 1 click listener below, calls setCanExchange(true) and
                // titles the password dialog with the tapped entry's scrollName.
                if(tab1Line.getVisibility() == View.VISIBLE){
                    taskRequest.canScrollList(token).enqueue(new Callback<CanScrollListResponse>() {
                        @Override
                        public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                            // refreshLayout1 is the listener's argument; the spinner ends as a
                            // success once any reply arrives.
                            refreshLayout1.finishRefresh(true);
                            CanScrollListResponse result = response.body();
                            if(result == null){
                                return;
                            }
                            if(response.body().getCode() == 4004){
                                ToastUtil.toastTip(getActivity(),"登录过期");
                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                getActivity().finish();
                            }
                            if(response.body().getCode() == 200){
                                final List<CanScrollListResponse.DataBean> data = result.getData();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                                scrollListAdapter.setCanExchange(true);
                                scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        if(view.getId() == R.id.btn_view){
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setView(R.layout.yichao_duihuan_password);
                                            final AlertDialog alertDialog = builder.create();
                                            alertDialog.show();

                                            final View decorView = alertDialog.getWindow().getDecorView();

                                            final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                            View btn = decorView.findViewById(R.id.enter_btn);
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String six_pwd = sixPwdView.getSixPwd();
                                                    if(six_pwd == null){
                                                        ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                        return;
                                                    }

                                                    ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                                    int scrollId = data.get(position).getScrollId();
                                                    exchangeTaskScrollRequest.setScrollId(scrollId);
                                                    exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                                    taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                        @Override
                                                        public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                            if(response.body() == null){
                                                                alertDialog.dismiss();
                                                                return;
                                                            }
                                                            if(response.body().getCode() == 4004){
                                                                ToastUtil.toastTip(getActivity(),"登录过期");
                                                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                                                getActivity().finish();
                                                            }

                                                            CommonResult result = response.body();
                                                            ToastUtil.toastTip(getActivity(),result.getMsg());
                                                            alertDialog.dismiss();
                                                        }



                                                        @Override
                                                        public void onFailure(@NotNull Call<CommonResult> call, @NotNull Throwable t) {

                                                        }
                                                    });

                                                }
                                            });

                                            TextView pwdTitle = decorView.findViewById(R.id.pwd_title);
                                            pwdTitle.setText("兑换"+scrollListAdapter.getDataBeans().get(position).getScrollName());
                                            ImageView close_img=alertDialog.findViewById(R.id.close_img);
                                            close_img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog.dismiss();
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(scrollListAdapter);

                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<CanScrollListResponse> call, @NotNull Throwable t) {
                            // loadingView here is the fragment field: the local LoadingView
                            // declared further down is not yet in scope inside this listener.
                            loadingView.dismiss();
                            refreshLayout1.finishRefresh(false);
                        }
                    });
                }

                // Tab 2 reloads with query type valid, the same list the dialog opened with.
                if(tab2Line.getVisibility() == View.VISIBLE){
                    ScrollListRequest request = new ScrollListRequest();
                    request.setQueryType("valid");
                    taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
                        @Override
                        public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                            refreshLayout1.finishRefresh(true);
                            CanScrollListResponse result = response.body();
                            if(result == null){
                                return;
                            }
                            if(response.body().getCode() == 4004){
                                ToastUtil.toastTip(getActivity(),"登录过期");
                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                getActivity().finish();
                            }
                            if(response.body().getCode() == 200){
                                final List<CanScrollListResponse.DataBean> data = result.getData();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                                scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if(view.getId() == R.id.btn_view){
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setView(R.layout.yichao_duihuan_password);
                                            final AlertDialog alertDialog = builder.create();
                                            alertDialog.show();

                                            final View decorView = alertDialog.getWindow().getDecorView();

                                            final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                            View btn = decorView.findViewById(R.id.enter_btn);
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String six_pwd = sixPwdView.getSixPwd();
                                                    if(six_pwd == null){
                                                        ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                        return;
                                                    }

                                                    ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                                    int scrollId = data.get(position).getScrollId();
                                                    exchangeTaskScrollRequest.setScrollId(scrollId);
                                                    exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                                    taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                        @Override
                                                        public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                            CommonResult result = response.body();

                                                            // The password dialog closes on any reply, null or
                                                            // not; in this path no msg toast is shown.
                                                            alertDialog.dismiss();
                                                            if(result == null){
                                                                return;
                                                            }
                                                            if(response.body().getCode() == 4004){
                                                                ToastUtil.toastTip(getActivity(),"登录过期");
                                                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                                                getActivity().finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {

                                                        }
                                                    });

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(scrollListAdapter);

                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<CanScrollListResponse> call, @NotNull Throwable t) {
                            loadingView.dismiss();
                            refreshLayout1.finishRefresh(false);
                        }
                    });
                }
                // Tab 3 reloads with query type effect.
                if(tab3Line.getVisibility() == View.VISIBLE){
                    ScrollListRequest request = new ScrollListRequest();
                    request.setQueryType("effect");
                    taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
                        @Override
                        public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                            refreshLayout1.finishRefresh(true);
                            CanScrollListResponse result = response.body();
                            if(result == null){
                                return;
                            }
                            if(result.getCode() == 4004){
                                ToastUtil.toastTip(getActivity(),"登录过期");
                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                getActivity().finish();
                            }
                            if(result.getCode() == 200){
                                List<CanScrollListResponse.DataBean> data = result.getData();
                                ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                                scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if(view.getId() == R.id.btn_view){
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setView(R.layout.yichao_duihuan_password);
                                            final AlertDialog alertDialog = builder.create();
                                            alertDialog.show();

                                            final View decorView = alertDialog.getWindow().getDecorView();

                                            final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                            View btn = decorView.findViewById(R.id.enter_btn);
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String six_pwd = sixPwdView.getSixPwd();
                                                    if(six_pwd == null){
                                                        ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                        return;
                                                    }
                                                    ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                                    int scrollId = data.get(position).getScrollId();
                                                    exchangeTaskScrollRequest.setScrollId(scrollId);
                                                    exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                                    taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                        @Override
                                                        public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                            CommonResult result = response.body();

                                                            alertDialog.dismiss();
                                                            if(result == null){
                                                                return;
                                                            }
                                                            if(response.body().getCode() == 4004){
                                                                ToastUtil.toastTip(getActivity(),"登录过期");
                                                                startActivity(new Intent(getActivity(),LoginActivity.class));
                                                                getActivity().finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {

                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(scrollListAdapter);
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {
                            loadingView.dismiss();
                            refreshLayout1.finishRefresh(false);
                        }
                    });
                }


            }
        });



        /*** 切换刷新模式  请求  数据  显示  对应列表数据 ***/
        /**
         *tab 1  点击事件
         */
        final LoadingView loadingView=new LoadingView(getActivity(),R.style.CustomDialog,"加载中");
        // Each tab listener recolours the tabs first, then loads that tab's list into the dialog's
        // RecyclerView with a new adapter and manager, so switching tabs replaces the entries
        // rather than merging them.
        tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.show();
                tab1Text.setTextColor(0xFFF84141);
                tab1Line.setVisibility(View.VISIBLE);

                tab2Text.setTextColor(0xFF979696);
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(0xFF979696);
                tab3Line.setVisibility(View.GONE);


                // 可遗臭服务列表
                taskRequest.canScrollList(token).enqueue(new Callback<CanScrollListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                        loadingView.dismiss();
                        final CanScrollListResponse result = response.body();
                        if(result == null) {
                            return;
                        }
                        if(result.getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                            // The return keeps a 4004 reply from rebuilding the list; every other
                            // non-null reply is shown, with no 200 check.
                            return;
                        }

                        //可兑换服务
                        final List<CanScrollListResponse.DataBean> data = result.getData();
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        final ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                        scrollListAdapter.setCanExchange(true);
                        scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                if(view.getId() == R.id.btn_view){

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setView(R.layout.yichao_duihuan_password);
                                    final AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                    final View decorView = alertDialog.getWindow().getDecorView();

                                    final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                    View btn = decorView.findViewById(R.id.enter_btn);
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String six_pwd = sixPwdView.getSixPwd();
                                            if(six_pwd == null){
                                                ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                return;
                                            }

                                            ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                            int scrollId = data.get(position).getScrollId();
                                            exchangeTaskScrollRequest.setScrollId(scrollId);
                                            exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                            taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                @Override
                                                public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                    CommonResult result = response.body();
                                                    if(result == null){
                                                        alertDialog.dismiss();
                                                        return;
                                                    }
                                                    // The server's msg is toasted before the dialog
                                                    // closes; for a 4004 the login toast follows it.
                                                    ToastUtil.toastTip(getActivity(),result.getMsg());
                                                    alertDialog.dismiss();
                                                    if(response.body().getCode() == 4004){
                                                        ToastUtil.toastTip(getActivity(),"登录过期");
                                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                                        getActivity().finish();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {

                                                }
                                            });

                                        }
                                    });

                                    TextView pwdTitle = decorView.findViewById(R.id.pwd_title);
                                    // The title shows the tapped entry's scrollName after a fixed
                                    // prefix.
                                    pwdTitle.setText("兑换"+scrollListAdapter.getDataBeans().get(position).getScrollName());
                                    ImageView close_img=alertDialog.findViewById(R.id.close_img);
                                    close_img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(scrollListAdapter);
                    }

                    @Override
                    public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
            }
        });


        tab2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadingView.show();
                tab2Text.setTextColor(0xFFF84141);
                tab2Line.setVisibility(View.VISIBLE);

                tab1Text.setTextColor(0xFF979696);
                tab1Line.setVisibility(View.GONE);
                tab3Text.setTextColor(0xFF979696);
                tab3Line.setVisibility(View.GONE);



                ScrollListRequest request = new ScrollListRequest();
                // Query type valid, matching the dialog's first load.
                request.setQueryType("valid");
                taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                        loadingView.dismiss();
                        CanScrollListResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        if(response.body().getCode() == 200){
                            final List<CanScrollListResponse.DataBean> data = result.getData();
                            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                            scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    if(view.getId() == R.id.btn_view){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setView(R.layout.yichao_duihuan_password);
                                        final AlertDialog alertDialog = builder.create();
                                        alertDialog.show();

                                        final View decorView = alertDialog.getWindow().getDecorView();

                                        final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                        View btn = decorView.findViewById(R.id.enter_btn);
                                        btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String six_pwd = sixPwdView.getSixPwd();
                                                if(six_pwd == null){
                                                    ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                    return;
                                                }

                                                ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                                int scrollId = data.get(position).getScrollId();
                                                exchangeTaskScrollRequest.setScrollId(scrollId);
                                                exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                                taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                    @Override
                                                    public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                        CommonResult result = response.body();

                                                        alertDialog.dismiss();
                                                        if(result == null){
                                                            return;
                                                        }
                                                        if(response.body().getCode() == 4004){
                                                            ToastUtil.toastTip(getActivity(),"登录过期");
                                                            startActivity(new Intent(getActivity(),LoginActivity.class));
                                                            getActivity().finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {

                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(scrollListAdapter);

                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
            }
        });



        tab3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.show();
                tab3Text.setTextColor(0xFFF84141);
                tab3Line.setVisibility(View.VISIBLE);

                tab1Text.setTextColor(0xFF979696);
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(0xFF979696);
                tab2Line.setVisibility(View.GONE);


                ScrollListRequest request = new ScrollListRequest();
                // Query type effect, as in the page's own tab 3 case in onClick.
                request.setQueryType("effect");
                taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                        loadingView.dismiss();
                        CanScrollListResponse result = response.body();
                        if(result == null){
                            return;
                        }
                        if(response.body().getCode() == 4004){
                            ToastUtil.toastTip(getActivity(),"登录过期");
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            getActivity().finish();
                        }
                        if(response.body().getCode() == 200){
                            List<CanScrollListResponse.DataBean> data = result.getData();
                            ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                            scrollListAdapter.setmOnItemClickListener(new ScrollListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    if(view.getId() == R.id.btn_view){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setView(R.layout.yichao_duihuan_password);
                                        final AlertDialog alertDialog = builder.create();
                                        alertDialog.show();

                                        final View decorView = alertDialog.getWindow().getDecorView();

                                        final SixPwdView sixPwdView = decorView.findViewById(R.id.sixPwdView);
                                        View btn = decorView.findViewById(R.id.enter_btn);
                                        btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String six_pwd = sixPwdView.getSixPwd();
                                                if(six_pwd == null){
                                                    ToastUtil.toastTip(getActivity(),"请先输入密码");
                                                    return;
                                                }
                                                ExchangeTaskScrollRequest exchangeTaskScrollRequest = new ExchangeTaskScrollRequest();
                                                int scrollId = data.get(position).getScrollId();
                                                exchangeTaskScrollRequest.setScrollId(scrollId);
                                                exchangeTaskScrollRequest.setTradePwd(six_pwd);

                                                taskRequest.exchangeTaskScroll(token,exchangeTaskScrollRequest).enqueue(new Callback<CommonResult>() {

                                                    @Override
                                                    public void onResponse(@NotNull Call<CommonResult> call, @NotNull Response<CommonResult> response) {
                                                        CommonResult result = response.body();

                                                        alertDialog.dismiss();
                                                        if(result == null){
                                                            return;
                                                        }
                                                        if(response.body().getCode() == 4004){
                                                            ToastUtil.toastTip(getActivity(),"登录过期");
                                                            startActivity(new Intent(getActivity(),LoginActivity.class));
                                                            getActivity().finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(@NotNull Call<CommonResult> call,@NotNull Throwable t) {

                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(scrollListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {
                        loadingView.dismiss();
                    }
                });
            }
        });
        // Shown last, after the first request is queued and every listener is in place.
        yiChaoDialog.show();
    }


    /**
     * Loads scrollList for the given query type into the page's yichaoRecyclerView, reusing the
     * layoutManager field; called from the page's tab 2 and tab 3 cases in onClick.
     */
    private void setAdapter(ScrollListRequest request){
        taskRequest.scrollList(token,request).enqueue(new Callback<CanScrollListResponse>() {
            @Override
            public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                CanScrollListResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                // Only a 200 reply replaces the adapter; other codes leave the previous tab's
                // entries in place.
                if(response.body().getCode() == 200){
                    List<CanScrollListResponse.DataBean> data = result.getData();
                    ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                    yichaoRecyclerView.setLayoutManager(layoutManager);
                    yichaoRecyclerView.setAdapter(scrollListAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {

            }
        });
    }
    /**
     * Tab 1 variant: loads canScrollList, the same source initData uses for this list, but unlike
     * initData it also needs a 200 reply before rebinding.
     */
    private void setAdapter(){
        taskRequest.canScrollList(token).enqueue(new Callback<CanScrollListResponse>() {
            @Override
            public void onResponse(@NotNull Call<CanScrollListResponse> call, @NotNull Response<CanScrollListResponse> response) {
                CanScrollListResponse result = response.body();
                if(result == null){
                    return;
                }
                if(response.body().getCode() == 4004){
                    ToastUtil.toastTip(getActivity(),"登录过期");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().finish();
                }
                if(response.body().getCode() == 200){
                    List<CanScrollListResponse.DataBean> data = result.getData();
                    ScrollListAdapter scrollListAdapter = new ScrollListAdapter(data, getActivity());
                    yichaoRecyclerView.setLayoutManager(layoutManager);
                    yichaoRecyclerView.setAdapter(scrollListAdapter);
                }
            }

            @Override
            public void onFailure(@NotNull Call<CanScrollListResponse> call,@NotNull Throwable t) {

            }
        });
    }


    /**
     * Reacts only to the share request code with RESULT_OK; RESULT_OK is the static Activity
     * constant, here read through the instance. Any other result, including a cancelled share,
     * leaves the daily task list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == getActivity().RESULT_OK && requestCode == ActivityRequestCode.SHARE){
            // 分享任务完成后刷新每日任务
            refreshDailyTask();
        }
    }
}
