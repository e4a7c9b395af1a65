/*
 * Shows the team screen: a summary block filled once from the myTeam call, and a paged member list
 * filled from getTeamList, both sent with the token read from StoreUtil. The list loads page 1 at
 * start and reloads page 1 on pull-to-refresh or a tab tap, while load-more fetches the next page.
 * One shared request object carries the page number and any status filter set by a tab, so refresh
 * and load-more keep asking for the tab last chosen. Each list and summary callback does nothing
 * on a null body and shows the server message on any code other than 200; code 4004 also opens
 * LoginActivity.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.me.GetTeamListAdapter;
import com.bravorix.yitui.bean.request.GetTeamListRequest;
import com.bravorix.yitui.bean.response.GetTeamListResponse;
import com.bravorix.yitui.bean.response.MyTeamResponse;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.view.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyTeamActivity extends AppCompatActivity {

    /**
     * Modal dialog shown during the first load and during tab loads; refresh and load-more use the
     * refresh layout's own header and footer instead, so their callbacks never touch it.
     */
    LoadingView loadingView;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.header_view)
    CircleImageView headerView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.team_number_view)
    TextView teamNumberView;
    @BindView(R.id.hyd_view)
    TextView hydView;
    @BindView(R.id.yxzt_view)
    TextView yxztView;
    @BindView(R.id.tab1_text)
    TextView tab1Text;
    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    @BindView(R.id.tab2_line)
    View tab2Line;
    @BindView(R.id.tab3_text)
    TextView tab3Text;
    @BindView(R.id.tab3_line)
    View tab3Line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yqhyd_text)
    TextView yqhydText;

    /**
     * Shared by the first load, refresh, load-more and the tabs. Tab2 and tab3 put a status on it
     * that later refresh and load-more calls keep sending, while tab1 swaps in a new object.
     */
    GetTeamListRequest request;
    /**
     * Null until a list answer succeeds; load-more checks it to decide between building a list and
     * adding to the one shown.
     */
    GetTeamListAdapter adapter;
    /**
     * Overwritten by each new list request, so it holds only the latest call, the one onDestroy
     * cancels.
     */
    Call<GetTeamListResponse> teamListCall;
    Call<MyTeamResponse> teamInfoCall;
    Retrofit retrofit;
    UserInfoHttp userInfoHttp;

    LinearLayoutManager layoutManager;
    /**
     * The page to ask for next. Refresh and each tab set it to 1, and each successful list answer
     * adds one: the first load asks for page 1 and leaves 2, the first load-more asks for 2 and
     * leaves 3.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Read once in initData and passed to every call on this screen.
     */
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // Built before initData because initData shows it at once for the first page.
        loadingView = new LoadingView(this, R.style.CustomDialog, "加载中");
        initData();
    }

    private void initData() {
        token = StoreUtil.getToken(this);
        titleView.setText("我的团队");

        // One Retrofit instance from RetrofitUtil creates the UserInfoHttp service that every call
        // here goes through.
        retrofit = RetrofitUtil.getInstance();
        userInfoHttp = retrofit.create(UserInfoHttp.class);

        request = new GetTeamListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        // The first page is requested at once; the summary call at the end of initData runs
        // alongside it, and the two answers can come back in either order.
        teamListCall = userInfoHttp.getTeamList(token, request);
        loadingView.show();
        teamListCall.enqueue(new Callback<GetTeamListResponse>() {
            @Override
            public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {

                // Dismissed before any check, so the dialog closes on a null body and on error
                // codes too.
                loadingView.dismiss();
                // Retrofit leaves body() null when the HTTP status is not 2xx, so such answers end
                // here with no message and no list change.
                GetTeamListResponse result = response.body();
                if (result == null) {
                    return;
                }
                // Any code other than 200 shows the server's message. On 4004 LoginActivity is
                // also opened and this screen finished, and the list is left as it was.
                if (result.getCode() != 200) {
                    new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                            .setTitle(null)
                            .setMessage(result.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // The dialog closes only when ClickUtil.isClickAllowed() returns
                                    // true; otherwise the tap is ignored.
                                    if (!ClickUtil.isClickAllowed()) {
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    if (result.getCode() == 4004) {
                        startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                        finish();
                    }
                    return;
                }

                // The records of a 200 answer become a new adapter that replaces any list already
                // shown.
                List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();

                adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                // A new LinearLayoutManager goes in with each new adapter.
                layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                // Now 2, the page the first load-more will ask for; error and failure paths return
                // before this, so they leave pageNum unchanged.
                pageNum++;

            }

            @Override
            public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the list stays
                // as it was.
                loadingView.dismiss();
            }
        });

        // Pull-to-refresh reloads page 1. The request keeps any status a tab set, so the current
        // tab is refreshed and not the unfiltered list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                request.setPageNum(pageNum);
                teamListCall = userInfoHttp.getTeamList(token, request);
                teamListCall.enqueue(new Callback<GetTeamListResponse>() {
                    @Override
                    public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {

                        // Called before the body checks so the refresh header closes on every HTTP
                        // answer; onFailure passes true as well.
                        refreshLayout.finishRefresh(true);
                        GetTeamListResponse result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 200) {
                            new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // This dialog closes on any tap, with no ClickUtil
                                            // check.
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if (result.getCode() == 4004) {
                                startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                                finish();
                            }
                            return;
                        }
                        List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();

                        // As with the first load, a refresh replaces the adapter, so only the new
                        // page 1 stays on screen.
                        adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                        layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        pageNum++;
                    }

                    @Override
                    public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                        refreshLayout.finishRefresh(true);
                    }
                });
            }
        });

        // Load-more sends the current pageNum with the same filter, asking for the page after the
        // last one that succeeded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request.setPageNum(pageNum);
                request.setPageSize(pageSize);
                teamListCall = userInfoHttp.getTeamList(token, request);
                teamListCall.enqueue(new Callback<GetTeamListResponse>() {
                    @Override
                    public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {
                        // The footer is told the load worked on any HTTP answer, even a null body
                        // or an error code; only onFailure reports false.
                        refreshLayout.finishLoadMore(true);
                        GetTeamListResponse result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 200) {
                            new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if (result.getCode() == 4004) {
                                startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                                finish();
                            }
                            return;
                        }

                        List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();
                        // Appends to the adapter of an earlier successful first-page load. Until
                        // one has succeeded, pageNum is still 1 and this page is shown as the first.
                        if (adapter == null) {
                            adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                            layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Gets only this page's records; how they join the rows already shown
                            // is up to GetTeamListAdapter.
                            adapter.updateData(data);
                        }

                        // After page 2 arrives this moves pageNum from 2 to 3, so the next
                        // load-more asks for page 3.
                        pageNum++;
                    }

                    @Override
                    public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                        // A failed load leaves pageNum as it was, so the next load-more asks for
                        // the same page again.
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });

        // Fetched once per screen; refresh and tabs do not repeat it, so the summary numbers stay
        // as first loaded.
        teamInfoCall = userInfoHttp.myTeam(token);
        teamInfoCall.enqueue(new Callback<MyTeamResponse>() {
            @Override
            public void onResponse(Call<MyTeamResponse> call, Response<MyTeamResponse> response) {
                // No loading dialog belongs to this call, so there is nothing to dismiss on any
                // path.
                MyTeamResponse result = response.body();
                if (result == null) {
                    return;
                }
                if (result.getCode() != 200) {
                    new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                            .setTitle(null)
                            .setMessage(result.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // On 4004 LoginActivity is opened, but unlike the list callbacks this screen
                    // is not finished.
                    if (result.getCode() == 4004) {
                        startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                    }
                    return;
                }
                MyTeamResponse.DataBean data = result.getData();

                nickNameView.setText(data.getParentNikeName());
                // The numeric fields become text by appending an empty string, since setText with
                // an int would be taken as a resource id.
                teamNumberView.setText(data.getTeamUserNumber() + "");
                hydView.setText(data.getTotalActiveNumber() + "");
                yxztView.setText(data.getValidMember() + "");
                yqhydText.setText(data.getAntActiveNumber() + "");

                // Glide ties the load to this activity's lifecycle and shows default_header_1 if
                // the image cannot be loaded.
                Glide.with(MyTeamActivity.this).load(data.getParentHeadPicImg()).error(R.mipmap.default_header_1).into(headerView);
            }

            // A network failure leaves the summary views as the layout set them.
            @Override
            public void onFailure(Call<MyTeamResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Cancels the summary call and the latest list call, so that no answer reaches the closed
     * screen (a cancelled call ends in onFailure), and closes the loading dialog with the screen.
     */
    @Override
    protected void onDestroy() {
        loadingView.dismiss();
        teamListCall.cancel();
        teamInfoCall.cancel();
        super.onDestroy();
    }

    /**
     * Handles the back arrow and the three tabs. Each tab marks itself selected, greys the other
     * two and reloads page 1 with its own filter, replacing the list.
     */
    @OnClick({R.id.back_img, R.id.tab1_text, R.id.tab2_text, R.id.tab3_text})
    public void onClick(View view) {

        // Clicks are ignored unless ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) return;
        switch (view.getId()) {

            case R.id.back_img:
                finish();
                break;

            case R.id.tab1_text:
                // Tab1 builds a fresh request, so a status set by tab2 or tab3 is dropped here and
                // in later refresh and load-more calls.
                pageNum = 1;
                // The selected tab gets a literal colour, and the other two get
                // R.color.team_not_select.
                tab1Text.setTextColor(0xFF333330);
                tab1Line.setVisibility(View.VISIBLE);
                tab2Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab3Line.setVisibility(View.GONE);

                request = new GetTeamListRequest();
                request.setPageNum(pageNum);
                request.setPageSize(pageSize);
                teamListCall = userInfoHttp.getTeamList(token, request);
                // Shown for the tab load; the callback dismisses it on every path, including
                // failure.
                loadingView.show();
                teamListCall.enqueue(new Callback<GetTeamListResponse>() {
                    @Override
                    public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {

                        loadingView.dismiss();
                        GetTeamListResponse result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 200) {
                            new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if (result.getCode() == 4004) {
                                startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                                finish();
                            }
                            return;
                        }

                        List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();

                        // The tab's first page replaces whatever the previous tab showed.
                        adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                        layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        pageNum++;

                    }

                    @Override
                    public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                break;

            case R.id.tab2_text:

                pageNum = 1;
                tab2Text.setTextColor(0xFF333330);
                tab2Line.setVisibility(View.VISIBLE);
                tab1Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab1Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab3Line.setVisibility(View.GONE);

                // Status 1 stays on the shared request for later refresh and load-more calls, and
                // for tab3 until it sets -1, until tab1 replaces the request.
                request.setAuthStatu(1);
                request.setPageNum(pageNum);
                request.setPageSize(pageSize);
                teamListCall = userInfoHttp.getTeamList(token, request);
                loadingView.show();
                teamListCall.enqueue(new Callback<GetTeamListResponse>() {
                    @Override
                    public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {

                        loadingView.dismiss();
                        GetTeamListResponse result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 200) {
                            new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if (result.getCode() == 4004) {
                                startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                                finish();
                            }
                            return;

                        }

                        List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();

                        // Replaces the adapter, so no rows from the previous tab are kept.
                        adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                        layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        pageNum++;

                    }

                    @Override
                    public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                break;

            case R.id.tab3_text:

                pageNum = 1;
                tab3Text.setTextColor(0xFF333330);
                tab3Line.setVisibility(View.VISIBLE);
                tab2Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab2Line.setVisibility(View.GONE);
                tab1Text.setTextColor(getResources().getColor(R.color.team_not_select));
                tab1Line.setVisibility(View.GONE);

                // Overwrites any status tab2 put on the same request object.
                request.setAuthStatu(-1);
                request.setPageNum(pageNum);
                request.setPageSize(pageSize);
                teamListCall = userInfoHttp.getTeamList(token, request);
                loadingView.show();
                teamListCall.enqueue(new Callback<GetTeamListResponse>() {
                    @Override
                    public void onResponse(Call<GetTeamListResponse> call, Response<GetTeamListResponse> response) {
                        loadingView.dismiss();
                        GetTeamListResponse result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 200) {
                            new QMUIDialog.MessageDialogBuilder(MyTeamActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // As in the first load, the dialog closes only when
                                            // ClickUtil.isClickAllowed() returns true.
                                            if (!ClickUtil.isClickAllowed()) {
                                                return;
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if (result.getCode() == 4004) {
                                startActivity(new Intent(MyTeamActivity.this, LoginActivity.class));
                                finish();
                            }
                            return;
                        }

                        List<GetTeamListResponse.DataBean.RecordsBean> data = result.getData().getRecords();

                        // As with the other tabs, the answer replaces the list; pageNum then moves
                        // to 2 for load-more.
                        adapter = new GetTeamListAdapter(data, MyTeamActivity.this);
                        layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        pageNum++;
                    }

                    @Override
                    public void onFailure(Call<GetTeamListResponse> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                break;
        }
    }
}
