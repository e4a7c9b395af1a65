/*
 * Shows a paged list of messages fetched with HomePageRequest.msgList and opens a tapped entry in
 * WebBroswerActivity. onCreate binds the views, then initData sends the first-page request and
 * sets up the load-more listener. The first-page callback builds the adapter. Each later load-more
 * hands its records to that adapter. Both paths share pageNum and raise it only after a page is
 * shown, and a reply with code 4004 in either path sends the user to LoginActivity and closes this
 * screen. onDestroy cancels whichever requests were started.
 */
package com.bravorix.yitui.activity.main;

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

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.bravorix.yitui.adapter.MsgAdapter;
import com.bravorix.yitui.bean.response.MsgListResponse;
import com.bravorix.yitui.http.HomePageRequest;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MsgAdapter adapter;
    /**
     * Number of records asked for on every request, the first page and each load-more alike.
     */
    int pageSize = 10;
    /**
     * Next page to request, starting at 1. A shown first page moves it to 2, and each successful
     * load-more adds one more, for example 2 to 3.
     */
    int pageNum = 1;
    /**
     * The first page's handler, which a load-more answer goes to while no first page is shown, and
     * the first page's and the last load-more's requests, cancelled when the screen is destroyed.
     */
    Callback<MsgListResponse> firstPage;
    Call<MsgListResponse> pageCall, moreCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_msg);
        // Binding must come before initData, which uses titleView and refreshLayout straight away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleView.setText("公告");


        // First page. If the body is null or the call fails, nothing is shown and pageNum stays at
        // 1, so a load-more asks for page 1 again and shows it as the first page.
        (pageCall = RetrofitUtil.getInstance().create(HomePageRequest.class).msgList(StoreUtil.getToken(this), pageNum, pageSize)).enqueue(firstPage = new Callback<MsgListResponse>() {
            @Override
            public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                MsgListResponse resp = response.body();
                // Retrofit gives a null body for a non-2xx HTTP reply, so such a reply is dropped
                // silently here.
                if(resp==null)return;
                // Any code other than 200 shows the server's message in a dialog with a single
                // dismiss button, and no list is built.
                if(resp.getCode() != 200){

                    new QMUIDialog.MessageDialogBuilder(MsgActivity.this)
                            .setTitle(null)
                            .setMessage(resp.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // 4004 also opens the login screen and finishes this one, after the dialog has
                    // been shown.
                    if(resp.getCode()==4004){   //登录过期
                        ToastUtil.toastTip(MsgActivity.this, "登录过期");
                        startActivity(new Intent(MsgActivity.this, LoginActivity.class));
                        MsgActivity.this.finish();
                    }
                    return;
                }

                // A code-200 reply is expected to carry a non-null msgList with a records list.
                List<MsgListResponse.MsgListBean.RecordsBean> recordsBeans = resp.getMsgList().getRecords();
                // A non-null adapter is what the load-more callback checks to tell whether a first
                // page is already on screen.
                adapter = new MsgAdapter(recordsBeans, MsgActivity.this);
                adapter.setItemClickLister(new MsgAdapter.ItemClickLister() {
                    @Override
                    public void onItemClick(View v, int position) {
                        //防抖动
                        long lastClickTime = 0;
                        boolean flag = (System.currentTimeMillis() - lastClickTime) >= 300;
                        if (flag) {
                            // The record is read from the adapter's own list, so rows added later
                            // by updateData can be opened too.
                            MsgListResponse.MsgListBean.RecordsBean recordsBean = adapter.getRecordsBeans().get(position);
                            Intent intent = new Intent(MsgActivity.this, WebBroswerActivity.class);
                            // The link and title travel to WebBroswerActivity under the extra keys
                            // "linkUrl" and "title".
                            intent.putExtra("linkUrl", recordsBean.getLinkUrl());
                            intent.putExtra("title", recordsBean.getMsgTitle());
                            startActivity(intent);
                        }
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MsgActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                // Reached only after a code-200 reply has been shown, for example moving pageNum
                // from 1 to 2.
                pageNum ++;
            }

            @Override
            public void onFailure(Call<MsgListResponse> call, Throwable t) {

            }
        });

        // Pull-to-refresh is off, so the only way to fetch more is the load-more gesture at the
        // bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                (moreCall = RetrofitUtil.getInstance().create(HomePageRequest.class).msgList(StoreUtil.getToken(MsgActivity.this), pageNum, pageSize)).enqueue(new Callback<MsgListResponse>() {
                    @Override
                    public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                        MsgListResponse resp = response.body();
                        // The footer must be closed on every path, or it keeps spinning and no
                        // further load-more can start.
                        if(resp==null){refreshlayout.finishLoadMore(false);return;}
                        if(resp.getCode() != 200){
                            refreshlayout.finishLoadMore(false);
                            new QMUIDialog.MessageDialogBuilder(MsgActivity.this)
                                    .setTitle(null)
                                    .setMessage(resp.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if(resp.getCode()==4004){   //登录过期
                                ToastUtil.toastTip(MsgActivity.this, "登录过期");
                                startActivity(new Intent(MsgActivity.this, LoginActivity.class));
                                MsgActivity.this.finish();
                            }
                            return;
                        }
                        if (adapter == null) {
                            // No first page is shown, so this is page 1: it is shown as the first page.
                            refreshlayout.finishLoadMore(true);
                            // The first-page handler builds the adapter and raises pageNum, so
                            // this branch must not raise it again.
                            firstPage.onResponse(call, response);
                            return;
                        }

                        List<MsgListResponse.MsgListBean.RecordsBean> recordsBeans = resp.getMsgList().getRecords();
                        // Gives this page's records to the existing adapter, which keeps serving
                        // clicks by position.
                        adapter.updateData(recordsBeans);

                        // Closed as a success only on code 200; a null body, an error code or a
                        // network failure close the load-more footer as failed.
                        refreshlayout.finishLoadMore(true);
                        // Raised only after a page is shown, so a failed load-more retries the
                        // same page next time.
                        pageNum ++;
                    }

                    @Override
                    public void onFailure(Call<MsgListResponse> call, Throwable t) {
                        // A network failure keeps pageNum as it is, so the next load-more asks for
                        // the same page again.
                        refreshlayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pageCall is always set by initData, while moreCall exists only once a load-more has run,
        // which is why only moreCall is null-checked.
        pageCall.cancel();
        if (moreCall != null) moreCall.cancel();
    }

    @OnClick(R.id.back_img)
    public void onClick(){
        // Closes the screen without any result.
        finish();
    }
}
