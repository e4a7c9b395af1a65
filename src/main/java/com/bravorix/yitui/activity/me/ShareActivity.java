/*
 * Shows the user's invite link and a swipeable set of poster pages built from it. initData fetches
 * the link first, and only after that succeeds does loadPosters fetch the poster images, because
 * each poster page uses the link. Copying the link puts it on the clipboard. When the finishTask
 * extra is true, copying also reports the daily share task. A success only sets RESULT_OK and does
 * not close the screen.
 */
package com.bravorix.yitui.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.me.ShareAdapter;
import com.bravorix.yitui.adapter.me.ShareViewPageAdapter;
import com.bravorix.yitui.bean.request.EveryDayTaskRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.GetShareLinkUrlResponse;
import com.bravorix.yitui.bean.response.GetSharePicUrlsResponse;
import com.bravorix.yitui.http.TaskRequest;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享：邀请链接和海报。extra finishTask=true 时（每日任务），复制链接即完成分享任务并返回 RESULT_OK
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 每日任务类型：0 分享，1 浏览悬赏任务
     */
    private static final int SHARE_TASK_FLAG = 0;

    ImageView backImg;
    TextView titleView;
    ViewPager viewPager;
    TextView linkView;
    Button copyBtn;

    /**
     * finishTask is read once in onCreate. shareLink stays null until the link request succeeds,
     * and both copy and loadPosters depend on it.
     */
    private boolean finishTask;
    private String shareLink;
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_share);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        viewPager = findViewById(R.id.view_pager);
        linkView = findViewById(R.id.link_view);
        copyBtn = findViewById(R.id.copy_btn);

        // Defaults to false, so a plain open of this screen never reports the task.
        finishTask = getIntent().getBooleanExtra("finishTask", false);
        titleView.setText("分享");
        backImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);

        initData();
    }

    private void initData() {
        userInfoHttp.getShareLinkUrl(StoreUtil.getToken(this)).enqueue(new Callback<GetShareLinkUrlResponse>() {
            @Override
            public void onResponse(Call<GetShareLinkUrlResponse> call, Response<GetShareLinkUrlResponse> response) {
                GetShareLinkUrlResponse body = response.body();
                if (body == null) return;
                // Code 4004 stops the flow and sends the user to LoginActivity; neither the link
                // nor the posters load.
                if (body.getCode() == 4004) {
                    ToastUtil.toastTip(ShareActivity.this, "登录过期");
                    startActivity(new Intent(ShareActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                if (body.getCode() != 200) {
                    ToastUtil.toastTip(ShareActivity.this, body.getMsg());
                    return;
                }
                // Stored before loadPosters runs, because the poster adapter receives this value.
                shareLink = body.getData();
                linkView.setText(shareLink);
                loadPosters();
            }

            @Override
            public void onFailure(Call<GetShareLinkUrlResponse> call, Throwable t) {
                ToastUtil.toastTip(ShareActivity.this, "请求错误");
            }
        });
    }

    /**
     * 海报背景图，每张叠加同一个邀请链接二维码
     */
    private void loadPosters() {
        userInfoHttp.getSharePicUrlList(StoreUtil.getToken(this)).enqueue(new Callback<GetSharePicUrlsResponse>() {
            @Override
            public void onResponse(Call<GetSharePicUrlsResponse> call, Response<GetSharePicUrlsResponse> response) {
                GetSharePicUrlsResponse body = response.body();
                // A missing body, a non-200 code or null data all leave the pager without an
                // adapter, so no poster pages appear.
                if (body == null || body.getCode() != 200 || body.getData() == null) return;
                // 每页由 ShareAdapter 建出并绑定：海报背景加链接二维码
                RecyclerView.Adapter shareAdapter = new ShareAdapter(body.getData(), ShareActivity.this, shareLink, null);
                List<View> views = new ArrayList<>();
                // Each item is inflated and bound here, once, using the ViewPager as the parent
                // and view type 0. The itemView is then kept as a plain page; for example, three
                // poster URLs give three page views.
                for (int i = 0; i < shareAdapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = shareAdapter.createViewHolder(viewPager, 0);
                    shareAdapter.bindViewHolder(holder, i);
                    views.add(holder.itemView);
                }
                // ShareViewPageAdapter only gets the views that were already built, so poster
                // content is fixed once this runs.
                viewPager.setAdapter(new ShareViewPageAdapter(views));
            }

            @Override
            public void onFailure(Call<GetSharePicUrlsResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.copy_btn:
                // Copying does nothing until the link has loaded.
                if (shareLink == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("shareLink", shareLink));
                ToastUtil.toastTip(this, "复制成功");
                // Every copy while finishTask is true sends another task report.
                if (finishTask) {
                    finishShareTask();
                }
                break;
        }
    }

    /**
     * 记录今日分享任务，成功后返回 RESULT_OK 让任务页刷新
     */
    private void finishShareTask() {
        EveryDayTaskRequest request = new EveryDayTaskRequest();
        request.setFlag(SHARE_TASK_FLAG);
        // A TaskRequest proxy is built for each call instead of being held in a field.
        RetrofitUtil.getInstance().create(TaskRequest.class).everyDayTask(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult body = response.body();
                if (body != null && body.getCode() == 200) {
                    // The result is only set here, and the screen stays open. If the report fails
                    // or returns non-200, the caller gets the Activity default, RESULT_CANCELED.
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {

            }
        });
    }
}
