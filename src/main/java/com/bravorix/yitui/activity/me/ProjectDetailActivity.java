/*
 * Shows a combined account balance, a cumulative income total and a paged list of detail records,
 * with the list's query type first chosen by the "type" intent extra and later by two tabs.
 * onCreate binds the views and creates the shared DetailListRequest, then initData loads the
 * balance, installs an empty adapter, requests the first page and starts the income calculation.
 * The request object, pageNum, token and adapter are shared by refresh, load-more and tab clicks:
 * each of these resets or advances pageNum, and each successful page load increments it. Returning
 * from the charge or cash screen re-reads the balance and income, and any reply with code 4004
 * opens LoginActivity and closes this screen.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.bravorix.yitui.adapter.me.BillDetailAdapter;
import com.bravorix.yitui.bean.request.DetailListRequest;
import com.bravorix.yitui.bean.request.TaskAndSubjectTotalIncomingReq;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.bean.response.TaskAndSubjectTotalIncomingResponse;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDetailActivity extends AppCompatActivity {

    /**
     * Values of the "type" extra; any other value leaves the first list query type as an empty
     * string.
     */
    public static int DZXM = 1;
    public static int XS = 2;
    /**
     * Shared by refreshMoney, initDetailList and the load-more handler; initData and allMoneyReq
     * create their own service instances.
     */
    private CommonHttp commonHttp= RetrofitUtil.getInstance().create(CommonHttp.class);
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.all_money_text_view)
    TextView allMoneyTextView;
    @BindView(R.id.money_text_view)
    TextView moneyTextView;
    @BindView(R.id.cash_layout)
    LinearLayout cashLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.charge_layout)
    LinearLayout chargetLayout;
    @BindView(R.id.xsmx_tab)
    LinearLayout xsmxTab;
    @BindView(R.id.xmmx_tab)
    LinearLayout xmmxTab;
    @BindView(R.id.xsmx_text)
    TextView xsmxText;
    @BindView(R.id.xsmx_line)
    View xsmxLine;
    @BindView(R.id.xmmx_text)
    TextView xmmxText;
    @BindView(R.id.xmmx_line)
    View xmmxLine;
    private int type;
    /**
     * Page to request next, counted from 1. For example, the first load asks for page 1 and leaves
     * this at 2, so the next pull-up asks for page 2.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * One mutable request reused for every list call, so the query type set by a tab stays in
     * effect for later refreshes and load-mores.
     */
    DetailListRequest request;
    BillDetailAdapter adapter;
    String token;
    /**
     * Used for both the charge and the cash screens; whatever the result code, the balance and
     * income are reloaded on return. It is registered as a field so registration happens before
     * the activity starts, as the Activity Result API requires.
     */
    private ActivityResultLauncher chargeResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    refreshMoney();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_project_detail);
        // Must run before initData, which writes to titleView and recyclerView.
        ButterKnife.bind(this);
        request=new DetailListRequest();
        initData();
    }


    /**
     * Uses the token field set in initData, so it only works after onCreate has run. Re-reads the
     * type extra, refetches the balance and then restarts the income calculation.
     */
    private void refreshMoney() {
        type = getIntent().getIntExtra("type", 0);
        if (type == DZXM) {
            titleView.setText("项目悬赏明细");
        }
        if (type == XS) {
            titleView.setText("项目悬赏明细");
        }
        commonHttp.accountInfo(token, "DZXM,XS").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                AccountInfoBean body = response.body();
                if(body==null){
                    return;
                }
                if (body.getCode() == 200) {
                    // The shown balance is the sum of the two balances, e.g. 10.5 and 2.0 give
                    // "12.5".
                    Float money = body.getAccountBalance().getDZXM() + body.getAccountBalance().getXS();
                    Float money1 = money;
                    if (money1 == null) {
                        money1 = Float.valueOf(0);
                    }
                    moneyTextView.setText(money1 + "");
                } else {
                    ToastUtil.toastTip(ProjectDetailActivity.this,body.getMsg());
                    // Code 4004 sends the user to the login screen and closes this one.
                    if(response.body().getCode()==4004){
                        startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

            }
        });
        allMoneyReq();

    }

    private void initData() {
        // Stays empty when the type extra matches neither constant.
        String queryType="";
        type = getIntent().getIntExtra("type", 0);
        if (type == DZXM) {
            titleView.setText("项目悬赏明细");
            queryType = "DZXM";
        }
        if (type == XS) {
            titleView.setText("项目悬赏明细");
            queryType="XS";
        }
        // Kept in a field so initDetailList, load-more and refreshMoney can reuse it without
        // reading storage again.
        token = StoreUtil.getToken(this);
        RetrofitUtil.getInstance().create(CommonHttp.class).accountInfo(token, "DZXM,XS").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                AccountInfoBean body = response.body();
                if(body==null){
                    return;
                }
                if (body.getCode() == 200) {
                    Float money = body.getAccountBalance().getDZXM() + body.getAccountBalance().getXS();
                    moneyTextView.setText(money + "");
                } else {
                    ToastUtil.toastTip(ProjectDetailActivity.this,body.getMsg());
                    if(response.body().getCode()==4004){
                        startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

            }
        });

        // An empty list until a first page arrives, so a load-more after a failed first load has
        // an adapter to add to.
        adapter=new BillDetailAdapter(new ArrayList<>(),ProjectDetailActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ProjectDetailActivity.this));
        recyclerView.setAdapter(adapter);
        // Page 1 with 10 rows per page; budget type 3 is sent on every list request built from
        // this object.
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setBudgetType(3);
        request.setQueryType(queryType);
        initDetailList(request);
        allMoneyReq();
    }

    /**
     * Loads the page named in the request and installs a fresh adapter holding only that page,
     * which suits a first load, a refresh and a tab switch. It also sets the refresh and load-more
     * listeners again on every call.
     */
    private void initDetailList(DetailListRequest request) {
        commonHttp.detailListPage(token,request).enqueue(new Callback<DetailListResponse>() {
            @Override
            public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                DetailListResponse body = response.body();
                if(body==null){
                    return;
                }
                if (body.getCode() == 200) {
                    List<DetailListResponse.DataBean.RecordsBean> records = body.getData().getRecords();
                    // Replacing the adapter drops earlier pages; later pages are appended to this
                    // new adapter by the load-more handler.
                    adapter=new BillDetailAdapter(records,ProjectDetailActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ProjectDetailActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    refreshLayout.finishLoadMore(true);
                    // Only a successful reply advances the page, so after page 1 arrives the next
                    // load-more asks for page 2.
                    pageNum++;
                }else {
                    ToastUtil.toastTip(ProjectDetailActivity.this,body.getMsg());
                    if(response.body().getCode()==4004){
                        startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailListResponse> call, Throwable t) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once, before the reload finishes; the new first page
                // replaces the list when it arrives.
                refreshLayout.finishRefresh(true);
                // Back to the first page, keeping the query type currently in the request.
                pageNum=1;
                request.setPageNum(pageNum);
                initDetailList(request);
            }
        });

        // Adds the next page to the existing adapter: the last first page's, or the empty one
        // initData sets up.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout) {
                request.setPageNum(pageNum);
                commonHttp.detailListPage(token,request).enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        DetailListResponse body = response.body();
                        // Stopped on every reply, so the list can be pulled again.
                        refreshLayout.finishLoadMore(true);
                        if(body==null){
                            return;
                        }
                        if (body.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = body.getData().getRecords();
                            adapter.updateData(records);
                            // Advanced only on success, so a failed or rejected page is asked for
                            // again on the next pull.
                            pageNum++;
                        }else {
                            ToastUtil.toastTip(ProjectDetailActivity.this,body.getMsg());
                            if(response.body().getCode()==4004){
                                startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        // Ends the load-more with a failed status, leaving pageNum unchanged.
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });

    }

    /**
     * Builds the cumulative income from two chained calls on one request object: the first, with
     * query type "DZXM", supplies the subject income; only if it succeeds is the type switched to
     * "XS" and the task income fetched. Both are added and shown with two decimals; if either call
     * fails or is rejected, the text keeps its previous value.
     */
    private void allMoneyReq() {
        TaskAndSubjectTotalIncomingReq request =new TaskAndSubjectTotalIncomingReq();
        request.setQueryType("DZXM");
        CommonHttp http = RetrofitUtil.getInstance().create(CommonHttp.class);
        http.getTaskAndSubjectTotalIncoming(StoreUtil.getToken(this), request).enqueue(new Callback<TaskAndSubjectTotalIncomingResponse>() {
            @Override
            public void onResponse(Call<TaskAndSubjectTotalIncomingResponse> call, Response<TaskAndSubjectTotalIncomingResponse> response) {
                TaskAndSubjectTotalIncomingResponse body = response.body();
                if(body==null){
                    return;
                }
                if(body.getCode()==200){
                    if(body.getData().getSubjectTotalIncoming()==null){
                        // A missing subject income counts as 0 in the sum.
                        body.getData().setSubjectTotalIncoming(new BigDecimal(0));
                    }
                    BigDecimal DZXMmoney = body.getData().getSubjectTotalIncoming();
                    request.setQueryType("XS");
                    http.getTaskAndSubjectTotalIncoming(StoreUtil.getToken(ProjectDetailActivity.this), request).enqueue(new Callback<TaskAndSubjectTotalIncomingResponse>() {
                        @Override
                        public void onResponse(Call<TaskAndSubjectTotalIncomingResponse> call, Response<TaskAndSubjectTotalIncomingResponse> response) {
                            if(response.body()==null){
                                return;
                            }
                            if (response.body().getCode()==200){
                                if(response.body().getData().getTaskTotalIncoming()==null){
                                    // A missing task income is treated as 0, as the subject income is.
                                    response.body().getData().setTaskTotalIncoming(new BigDecimal(0));
                                }
                                // "#0.00" always gives two decimals and at least one integer
                                // digit, e.g. task 12.3 plus subject 5 shows "累计收入17.30", and 0.5
                                // shows "累计收入0.50".
                                allMoneyTextView.setText("累计收入"+new DecimalFormat("#0.00").format(response.body().getData().getTaskTotalIncoming().add(DZXMmoney)));
                            }else {
                                ToastUtil.toastTip(ProjectDetailActivity.this,response.body().getMsg());
                                if(response.body().getCode()==4004){
                                    startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<TaskAndSubjectTotalIncomingResponse> call, Throwable t) {

                        }
                    });
                }else {
                    ToastUtil.toastTip(ProjectDetailActivity.this,body.getMsg());
                    if(body.getCode()==4004){
                        startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<TaskAndSubjectTotalIncomingResponse> call, Throwable t) {
            }
        });
    }

    @OnClick({R.id.back_img,R.id.charge_layout,R.id.cash_layout,R.id.xmmx_tab,R.id.xsmx_tab})
    public void onClick(View v){
        // Clicks for which ClickUtil.isClickAllowed returns false are dropped. This is on top of the
        // debouncing listener installed by the binding.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
               finish();
               break;
            case R.id.charge_layout:
                Intent chargeIntent = new Intent(ProjectDetailActivity.this, ChargeActivity.class);
                // Uses the same launcher as the charge screen, so returning from either screen
                // reloads the balance and income.
                chargeResultLauncher.launch(chargeIntent);
               break;
            case R.id.cash_layout:
                Intent cashIntent = new Intent(ProjectDetailActivity.this, CashActivity.class);
                chargeResultLauncher.launch(cashIntent);
               break;
            // Highlights this tab, greys the other, and reloads the list from page 1 with query
            // type "XS"; the other tab does the same with "DZXM".
            case R.id.xsmx_tab:
                xsmxText.setTextColor(Color.BLACK);
                xsmxLine.setVisibility(View.VISIBLE);
                xmmxText.setTextColor(getResources().getColor(R.color.bill_item_noselect));
                xmmxLine.setVisibility(View.GONE);
                // Reset so the first page of the new query replaces the list and the next
                // load-more asks for page 2.
                pageNum =1;
                request.setPageNum(1);
                request.setQueryType("XS");
                initDetailList(request);
                break;
            case R.id.xmmx_tab:
                xmmxText.setTextColor(Color.BLACK);
                xmmxLine.setVisibility(View.VISIBLE);
                xsmxText.setTextColor(getResources().getColor(R.color.bill_item_noselect));
                xsmxLine.setVisibility(View.GONE);
                pageNum =1;
                request.setPageNum(1);
                request.setQueryType("DZXM");
                initDetailList(request);
                break;
        }
    }
}
