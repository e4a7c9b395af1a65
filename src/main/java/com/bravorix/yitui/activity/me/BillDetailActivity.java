/*
 * Shows a paged list of bill detail records fetched with CommonHttp.detailListPage and filtered by
 * one of four query-type tabs (YD, YT, GSED, RZQ) and by a budget type of 1 or 2, picked with two
 * buttons. One DetailListRequest and the pageNum counter are shared by every path. initData loads
 * page 1 for the intent's query type, the refresh listener reloads page 1 with whatever the
 * request holds, and each tab or button click rewrites the request, reloads page 1 and installs a
 * new load-more listener. First-page replies build a new BillDetailAdapter, and load-more replies
 * pass records to the current one.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.http.CommonHttp;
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
import retrofit2.Retrofit;

/**
 * All request state lives in the fields below and is changed in place by callbacks and clicks, so
 * the list on screen always matches whichever query type and budget type were last written into
 * request.
 */
public class BillDetailActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.yd_title)
    TextView ydTitle;
    @BindView(R.id.ytTab)
    TextView ytTab;
    @BindView(R.id.gsedTab)
    TextView gsedTab;
    @BindView(R.id.rzqTab)
    TextView rzqTab;
    /**
     * tabBtn1 and tabBtn2 switch the request between budget type 1 and budget type 2 without
     * touching the query type, so they combine with whichever of the four tabs is selected.
     */
    @BindView(R.id.tab_btn_1)
    Button tabBtn1;
    @BindView(R.id.tab_btn_2)
    Button tabBtn2;
    @BindView(R.id.tab_layout)
    RelativeLayout tabLayout;
    /**
     * The underline names do not follow the tab names: ydLine sits under ydTitle, gxzLine under
     * ytTab and hydLine under gsedTab, as the select methods below pair them.
     */
    @BindView(R.id.yd_line)
    View ydLine;
    @BindView(R.id.gxz_line)
    View gxzLine;
    @BindView(R.id.hyd_line)
    View hydLine;
    /**
     * rzqLine belongs to rzqTab. Each select method shows exactly one of the four underlines and
     * hides the other three, so a new tab needs an entry in all of them.
     */
    @BindView(R.id.rzqLine)
    View rzqLine;
    /**
     * Replaced by a new instance on every successful first-page load (initData, refresh or a
     * click), while load-more replies hand records to whichever instance is current at that
     * moment.
     */
    BillDetailAdapter adapter;
    /**
     * Shown only around first-page loads from initData and onClick; refresh and load-more rely on
     * the SmartRefreshLayout's own header and footer indicators instead.
     */
    LoadingView loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last call made by initData, its refresh and load-more listeners, and each click's
     * first-page load; the load-more listeners installed by onClick enqueue their calls without
     * storing them here.
     */
    Call<DetailListResponse> detailListResponseCall;
    /**
     * The single request object every call sends. Because clicks only overwrite some of its
     * fields, the query type and budget type carry over: after tab_btn_2 then ytTab, requests go
     * out with YT and budget type 2.
     */
    DetailListRequest request;
    Retrofit retrofit;
    CommonHttp commonHttp;
    /**
     * Number of the next page to ask for. A first-page load sends 1 and, on code 200, leaves 2; a
     * load-more then sends 2 and leaves 3. A failed or non-200 reply leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request; nothing changes it after construction.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife binds its views, and both
        // must happen before initData reads and writes those views.
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent for this window before the content view is inflated.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_bill_detail);
        // Fills every @BindView field from the inflated layout; any of them used earlier would
        // still be null.
        ButterKnife.bind(this);
        // Created before initData because initData shows it right away for the first load.
        loadingView = new LoadingView(this, R.style.CustomDialog, "加载中");
        // Builds the request, starts the first-page load and installs the refresh and load-more
        // listeners.
        initData();
    }

    /**
     * Sets up the first page from the intent's query type and the two pull listeners. Budget type
     * starts at 1, so the first screen matches tabBtn1 being selected.
     */
    private void initData() {
        request = new DetailListRequest();
        titleView.setText("账单明细");
        Intent intent = getIntent();
        // The caller passes the query type under the key "queryType"; the same string is later
        // sent unchanged as the request's query type.
        String queryType = intent.getStringExtra("queryType");
        // Only RZQ and YT get their tab highlighted here; any other value leaves the tab styling
        // as the layout defines it, although the request still uses that value.
        if (queryType.equals("RZQ")) {
           rzqSelectView();
        }
        if (queryType.equals("YT")){
            ytSelectView();
        }
        // An empty list until a first page arrives, so a load-more after a failed first load has
        // an adapter to add to.
        adapter = new BillDetailAdapter(new ArrayList<>(), BillDetailActivity.this);
        // The list scrolls vertically, one record per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(BillDetailActivity.this));
        recyclerView.setAdapter(adapter);
        // One Retrofit instance from RetrofitUtil; create builds the CommonHttp implementation
        // whose detailListPage call is used by every load in this screen.
        retrofit = RetrofitUtil.getInstance();
        commonHttp = retrofit.create(CommonHttp.class);
        // First request: the intent's query type, page 1 of pageSize 10, budget type 1.
        request.setQueryType(queryType);
        request.setPageSize(pageSize);
        request.setPageNum(pageNum);
        request.setBudgetType(1);
        // The stored token from StoreUtil travels with the request; a 4004 reply below is how this
        // screen learns it is no longer accepted.
        detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
        // The loading dialog stays up until onResponse or onFailure dismisses it.
        loadingView.show();
        detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
            @Override
            public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                // Dismissed before any check so the dialog closes on a null body or an unexpected
                // code too.
                loadingView.dismiss();
                DetailListResponse detailListResponse = response.body();
                // Retrofit gives a null body when the HTTP status is not successful or the body is
                // empty; the list and pageNum are then left as they were.
                if (detailListResponse == null) {
                    return;
                }
                // Code 4004 sends the user to LoginActivity and closes this screen. Since 4004 is
                // not 200, the branch below does not run for it, and codes other than these two
                // change nothing.
                if (detailListResponse.getCode() == 4004) {
                    ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                    startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                    finish();
                }
                if (detailListResponse.getCode() == 200) {
                    // The records of the first page, taken from the reply's data wrapper.
                    List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                    // A new adapter and layout manager replace the old ones, so the list shows
                    // only this page and starts from the top instead of keeping earlier pages.
                    adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                    LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    // Page 1 is now on screen, so the next load-more asks for page 2.
                    pageNum++;
                }
            }

            @Override
            public void onFailure(Call<DetailListResponse> call, Throwable t) {
                // A network or conversion failure only closes the dialog; pageNum stays 1 and the
                // empty adapter from above stays in place.
                loadingView.dismiss();
            }
        });

        // Installed once and never replaced, so a pull-to-refresh reloads whatever query type and
        // budget type the last click left in request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Back to page 1 in both the counter and the request, since a load-more may have
                // advanced them.
                pageNum = 1;
                request.setPageNum(pageNum);
                //重新获取数据
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                // The call reuses the shared request object, so it sends the current query type,
                // budget type and page size along with page 1.
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        DetailListResponse detailListResponse = response.body();
                        // The header is told the refresh succeeded as soon as any reply arrives,
                        // before the body is checked.
                        refreshLayout.finishRefresh(true);
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }

                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // Same replacement as the first load: the refreshed page 1 becomes the
                            // whole list.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            // Leaves pageNum at 2 after a successful refresh, ready for the next
                            // load-more.
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        // Only a transport failure reports an unsuccessful refresh; the old list
                        // stays on screen.
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
        // Valid until the first tab or button click, each of which installs its own load-more
        // listener in place of this one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Page size and budget type are written again before each page, with pageNum
                // giving the page to fetch; budget type 1 matches the only budget type this
                // listener is active for.
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                request.setBudgetType(1);
                // The query type is whatever request already holds, which is the intent's value
                // until a click changes it.
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        DetailListResponse detailListResponse = response.body();
                        // As with refresh, the indicator is stopped before any check, so it ends
                        // on every reply.
                        refreshLayout.finishLoadMore(true);
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // Load-more hands the next page to the adapter built by the last
                            // first-page load (or the empty one initData sets up) instead of
                            // replacing it.
                            adapter.updateData(records);
                            // Counts the page just received, so repeated load-mores walk through
                            // 2, 3, 4 and so on.
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        // The footer is stopped with a failure mark; pageNum is unchanged, so the
                        // next pull retries the same page.
                        refreshLayout.finishLoadMore(false);
                    }
                });

            }
        });
    }


    /**
     * One handler for the back image, the four query-type tabs and the two budget-type buttons;
     * each data case resets to page 1, reloads, and replaces the load-more listener.
     */
    @OnClick({R.id.back_img, R.id.yd_title, R.id.ytTab, R.id.gsedTab, R.id.rzqTab, R.id.tab_btn_1, R.id.tab_btn_2})
    public void onClick(View view) {
        // The click goes ahead only when ClickUtil.isClickAllowed() returns true. Otherwise it is
        // dropped before any view or request state changes.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Each of the four tab cases and the two button cases runs the same load sequence; they
        // differ in which request field they write and in the styling applied first.
        switch (view.getId()) {
            case R.id.yd_title:
                // These styling steps are the same as the body of ydSelectView: YD's text turns
                // black and its underline shows, while the other three turn grey and lose their
                // underlines.
                ydTitle.setTextColor(0xFF000000);
                ydLine.setVisibility(View.VISIBLE);
                ytTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
                gsedTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
                rzqTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
                //隐藏其他标签的下划线
                rzqLine.setVisibility(View.GONE);
                hydLine.setVisibility(View.GONE);
                gxzLine.setVisibility(View.GONE);

                // A new query type starts from page 1; budget type is not written, so the current
                // budget-type button still applies.
                pageNum = 1;
                request.setQueryType("YD");
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                // The first page for YD is stored in detailListResponseCall and shown with the
                // loading dialog.
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        // As in initData, the dialog closes on every reply before the body is
                        // checked.
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {

                            return;
                        }
                        // An expired session ends the screen here as in the other callbacks, and
                        // the 200 branch is skipped because the code differs.
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The YD page replaces the list from any earlier tab, and pageNum
                            // moves to 2 on success.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        // On failure the previous tab's records remain in the list even though the
                        // YD tab is now styled as selected.
                        loadingView.dismiss();
                    }
                });
                // Replaces whatever load-more listener was set before, whether from initData or
                // another click; this one writes no budget type and keeps the value already in
                // request.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        // Sends the page in pageNum with the YD query type already stored in
                        // request.
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        // This call is enqueued directly and not kept in detailListResponseCall.
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request)
                                .enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                DetailListResponse detailListResponse = response.body();
                                // Stops the footer as soon as a reply arrives, before any check on
                                // the body.
                                refreshLayout.finishLoadMore(true);
                                if (detailListResponse == null) {
                                    return;
                                }
                                if (detailListResponse.getCode() == 4004) {
                                    ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                    startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                    finish();
                                }
                                if (detailListResponse.getCode() == 200) {
                                    List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                    // The next YD page goes to the adapter built by the last
                                    // first-page load, and pageNum advances only after it is
                                    // handed over.
                                    adapter.updateData(records);
                                    pageNum++;
                                }
                            }

                            @Override
                            public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                // A transport failure stops the footer with a failure mark and
                                // keeps pageNum for a retry.
                                refreshLayout.finishLoadMore(false);
                            }
                        });

                    }
                });
                break;
            case R.id.ytTab:
               // Black text and the gxzLine underline mark YT, and the other tabs turn grey.
               ytSelectView();
                pageNum = 1;
                // The YT query type replaces the previous one; page 1 is requested with the
                // current budget type.
                request.setQueryType("YT");
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The YT first page becomes the whole list, and the next load-more
                            // asks for page 2.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Replaces the load-more listener with one that pages through YT with the budget
                // type currently in request.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request)
                                .enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                DetailListResponse detailListResponse = response.body();
                                refreshLayout.finishLoadMore(true);
                                if (detailListResponse == null) {
                                    return;
                                }
                                if (detailListResponse.getCode() == 4004) {
                                    ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                    startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                    finish();
                                }
                                if (detailListResponse.getCode() == 200) {
                                    List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                    // On code 200 the next YT page is passed to the current
                                    // adapter, and then pageNum moves on by one.
                                    adapter.updateData(records);
                                    pageNum++;
                                }
                            }

                            @Override
                            public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                refreshLayout.finishLoadMore(false);
                            }
                        });

                    }
                });
                break;
            case R.id.gsedTab:
                // GSED is marked with black text and the hydLine underline.
                gsedSelectView();
                pageNum = 1;
                // The GSED query type replaces the previous one; page 1 is requested and budget
                // type is kept.
                request.setQueryType("GSED");
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The first GSED page replaces whatever list was shown, and pageNum
                            // becomes 2.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Installs the GSED load-more listener; like the other tab listeners it leaves
                // budget type as request holds it.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request)
                                .enqueue(new Callback<DetailListResponse>() {
                                    @Override
                                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                        DetailListResponse detailListResponse = response.body();
                                        refreshLayout.finishLoadMore(true);
                                        if (detailListResponse == null) {
                                            return;
                                        }
                                        if (detailListResponse.getCode() == 4004) {
                                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                        if (detailListResponse.getCode() == 200) {
                                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                            // The next GSED page is given to the current adapter,
                                            // and pageNum counts it.
                                            adapter.updateData(records);
                                            pageNum++;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                        refreshLayout.finishLoadMore(false);
                                    }
                                });

                    }
                });
                break;
            case R.id.rzqTab:
                // RZQ is marked with black text and rzqLine, the same styling initData uses when
                // the intent asks for RZQ.
                rzqSelectView();
                pageNum = 1;
                // The RZQ query type replaces the previous one, starting again from page 1.
                request.setQueryType("RZQ");
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The first RZQ page replaces the list, and the next load-more asks
                            // for page 2.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Installs the RZQ load-more listener in place of any earlier one, keeping the
                // current budget type.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request)
                                .enqueue(new Callback<DetailListResponse>() {
                                    @Override
                                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                        DetailListResponse detailListResponse = response.body();
                                        refreshLayout.finishLoadMore(true);
                                        if (detailListResponse == null) {
                                            return;
                                        }
                                        if (detailListResponse.getCode() == 4004) {
                                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                        if (detailListResponse.getCode() == 200) {
                                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                            // The next RZQ page is passed to the current adapter,
                                            // and pageNum advances by one.
                                            adapter.updateData(records);
                                            pageNum++;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                        refreshLayout.finishLoadMore(false);
                                    }
                                });

                    }
                });
                break;
            case R.id.back_img:
                // Closes the screen without changing any request state.
                finish();
                break;
            case R.id.tab_btn_1:
                // Marks tabBtn1 as selected and tabBtn2 as not selected by swapping their
                // background images and text colours.
                tabBtn1.setBackgroundResource(R.mipmap.shouru_);
                tabBtn2.setBackgroundResource(R.mipmap.zhichu_);
                tabBtn2.setTextColor(0xff999999);
                tabBtn1.setTextColor(0xffffffff);

                // Budget type 1 is written while the query type stays as the last tab set it, and
                // the list reloads from page 1.
                pageNum = 1;
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                request.setBudgetType(1);
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The budget-type-1 first page replaces the list, and pageNum moves to
                            // 2.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });

                // This listener writes budget type 1 on each page, so it cannot drift even if
                // something else changes request.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        request.setBudgetType(1);
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request).enqueue(new Callback<DetailListResponse>() {
                            @Override
                            public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                DetailListResponse detailListResponse = response.body();
                                refreshLayout.finishLoadMore(true);
                                if (detailListResponse == null) {
                                    return;
                                }
                                if (detailListResponse.getCode() == 4004) {
                                    ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                    startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                    finish();
                                }
                                if (detailListResponse.getCode() == 200) {
                                    List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                    // Following budget-type-1 pages are passed to the current
                                    // adapter, and each one received advances pageNum.
                                    adapter.updateData(records);
                                    pageNum++;
                                }
                            }

                            @Override
                            public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                refreshLayout.finishLoadMore(false);
                            }
                        });

                    }
                });
                break;
            case R.id.tab_btn_2:
                // The reverse of tab_btn_1's styling, using a second pair of background images for
                // tabBtn2 selected and tabBtn1 not selected.
                tabBtn2.setBackgroundResource(R.mipmap.zhichuright);
                tabBtn1.setBackgroundResource(R.mipmap.shouruleft);
                tabBtn1.setTextColor(0xff999999);
                tabBtn2.setTextColor(0xffffffff);
                pageNum = 1;
                request.setPageSize(pageSize);
                request.setPageNum(pageNum);
                // Budget type 2 replaces 1 for this and every later request until tab_btn_1 is
                // clicked; the query type is kept.
                request.setBudgetType(2);
                detailListResponseCall = commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request);
                loadingView.show();
                detailListResponseCall.enqueue(new Callback<DetailListResponse>() {
                    @Override
                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                        loadingView.dismiss();
                        DetailListResponse detailListResponse = response.body();
                        if (detailListResponse == null) {
                            return;
                        }
                        if (detailListResponse.getCode() == 4004) {
                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (detailListResponse.getCode() == 200) {
                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                            // The budget-type-2 first page replaces the list, and pageNum becomes
                            // 2.
                            adapter = new BillDetailAdapter(records, BillDetailActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(BillDetailActivity.this);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setAdapter(adapter);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                // Pages through budget type 2 and rewrites it on each call, replacing the listener
                // from any earlier click.
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final RefreshLayout refreshLayout) {
                        request.setPageSize(pageSize);
                        request.setPageNum(pageNum);
                        request.setBudgetType(2);
                        commonHttp.detailListPage(StoreUtil.getToken(BillDetailActivity.this), request)
                                .enqueue(new Callback<DetailListResponse>() {
                                    @Override
                                    public void onResponse(Call<DetailListResponse> call, Response<DetailListResponse> response) {
                                        DetailListResponse detailListResponse = response.body();
                                        refreshLayout.finishLoadMore(true);
                                        if (detailListResponse == null) {
                                            return;
                                        }
                                        if (detailListResponse.getCode() == 4004) {
                                            ToastUtil.toastTip(BillDetailActivity.this, "登陆过期");
                                            startActivity(new Intent(BillDetailActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                        if (detailListResponse.getCode() == 200) {
                                            List<DetailListResponse.DataBean.RecordsBean> records = detailListResponse.getData().getRecords();
                                            // Following budget-type-2 pages are passed to the
                                            // current adapter, and pageNum advances after each.
                                            adapter.updateData(records);
                                            pageNum++;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DetailListResponse> call, Throwable t) {
                                        refreshLayout.finishLoadMore(false);
                                    }
                                });

                    }
                });
                break;
        }
    }

    /**
     * 选中YD标签的显示效果
     */
    private void ydSelectView() {
        // Selected text is black; the three others take the bill_item_noselect colour resource,
        // and of the four underlines only ydLine stays visible.
        ydTitle.setTextColor(0xFF000000);
        ydLine.setVisibility(View.VISIBLE);
        ytTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        gsedTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        rzqTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        //隐藏其他标签的下划线
        rzqLine.setVisibility(View.GONE);
        hydLine.setVisibility(View.GONE);
        gxzLine.setVisibility(View.GONE);
    }

    /**
     * 选中YT标签的显示效果
     */
    private void ytSelectView() {
        // YT's own underline is gxzLine; every other tab's text and underline is reset, so calling
        // it after any other select method leaves exactly one tab marked.
        ytTab.setTextColor(0xFF000000);
        gxzLine.setVisibility(View.VISIBLE);
        ydTitle.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        ydLine.setVisibility(View.GONE);
        gsedTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        hydLine.setVisibility(View.GONE);
        rzqTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        rzqLine.setVisibility(View.GONE);
    }

    /**
     * 选中GSED标签的显示效果
     */
    private void gsedSelectView(){
        // GSED's own underline is hydLine; the other three tabs are greyed and their underlines
        // hidden.
        gsedTab.setTextColor(0xFF000000);
        hydLine.setVisibility(View.VISIBLE);
        ytTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        gxzLine.setVisibility(View.GONE);
        ydTitle.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        ydLine.setVisibility(View.GONE);
        rzqTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        rzqLine.setVisibility(View.GONE);
    }

    /**
     * 选中RZQ标签的显示效果
     */
    private void rzqSelectView(){
        // Used both by initData for an intent query type of RZQ and by the rzqTab click, so both
        // entry points leave the tabs looking the same.
        rzqTab.setTextColor(0xFF000000);
        rzqLine.setVisibility(View.VISIBLE);
        ytTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        gxzLine.setVisibility(View.GONE);
        ydTitle.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        ydLine.setVisibility(View.GONE);
        gsedTab.setTextColor(getResources().getColor(R.color.bill_item_noselect));
        hydLine.setVisibility(View.GONE);
    }
}
