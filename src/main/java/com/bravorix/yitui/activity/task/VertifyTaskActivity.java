/*
 * Shows a grid of submitted screenshots and, unless the screen is in view-only mode, lets the user
 * approve or reject the submission. onCreate decodes the image URL list from a JSON extra, shows
 * it in a three-column grid, and opens a full-screen viewer on tap. verify sends the decision with
 * the takId extra. On success it returns the listId extra to the caller so that row can be
 * updated.
 */
package com.bravorix.yitui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.task.VertifyTaskAdapter;
import com.bravorix.yitui.bean.request.VerifyRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.TaskRequest;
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
 * 审核提交的截图。extras: takId, listId, submitImgJson（图片地址的JSON数组）, onlySee（只看不审）
 */
public class VertifyTaskActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 审核类型 1.允许,2拒绝
     */
    private static final int PASS = 1, NO_PASS = 2;

    ImageView backImg;
    TextView titleView;
    RecyclerView recyclerView;
    LinearLayout vertifyLayout;
    EditText reasonEdit;
    Button passBtn;
    Button noPassBtn;

    /**
     * Both values come from the launching Intent and are only sent back or submitted, never
     * changed. Either is null if the extra is missing.
     */
    private String takId;
    private String listId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_vertify_task);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recyclerView);
        vertifyLayout = findViewById(R.id.vertify_layout);
        reasonEdit = findViewById(R.id.reason_edit);
        passBtn = findViewById(R.id.pass_btn);
        noPassBtn = findViewById(R.id.no_pass_btn);

        Intent intent = getIntent();
        takId = intent.getStringExtra("takId");
        listId = intent.getStringExtra("listId");
        // Defaults to true, so a caller that omits the extra gets the read-only view with the
        // review controls hidden.
        boolean onlySee = intent.getBooleanExtra("onlySee", true);
        String submitImgJson = intent.getStringExtra("submitImgJson");

        // A null or empty string leaves an empty list. Otherwise Gson parses a JSON string array;
        // for example, ["a.jpg","b.jpg"] gives two entries.
        List<String> images = new ArrayList<>();
        if (submitImgJson != null && !submitImgJson.isEmpty()) {
            images = new Gson().fromJson(submitImgJson, new TypeToken<List<String>>() {}.getType());
        }
        // Copied into a final local so the click listener below can capture the list.
        final List<String> imageList = images;
        VertifyTaskAdapter adapter = new VertifyTaskAdapter(imageList, this);
        adapter.setmOnItemClickListener(new VertifyTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the viewer on the full list, starting at the tapped position i, with the
                // tapped view passed as the start view.
                ImageViewer.load(imageList)
                        .selection(i)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start(VertifyTaskActivity.this, view);
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
        // Three columns per row; for example, seven images fill three rows, with one image on the
        // last.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        // In view-only mode the whole review area is hidden. Its button listeners are still
        // attached below but cannot be reached.
        if (onlySee) {
            titleView.setText("查看截图");
            vertifyLayout.setVisibility(View.GONE);
        } else {
            titleView.setText("审核");
        }

        backImg.setOnClickListener(this);
        passBtn.setOnClickListener(this);
        noPassBtn.setOnClickListener(this);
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
            case R.id.pass_btn:
                // Approval sends verify type 1 with no reason.
                verify(PASS, null);
                break;
            case R.id.no_pass_btn:
                String reason = reasonEdit.getText().toString();
                // Rejection needs a non-empty reason before verify type 2 is sent.
                if (reason.isEmpty()) {
                    ToastUtil.toastTip(this, "请输入不通过原因");
                    return;
                }
                verify(NO_PASS, reason);
                break;
        }
    }

    /**
     * The verifyType passed in is 1 for approve or 2 for reject. The server message is always
     * toasted. On 200 the listId is returned with RESULT_OK and the screen closes. On 4004 the
     * user is sent to LoginActivity. Any other code leaves the user here to try again.
     */
    private void verify(int verifyType, String notPassReason) {
        VerifyRequest request = new VerifyRequest();
        request.setTakId(takId);
        request.setVerifyType(verifyType);
        request.setNotPassReason(notPassReason);
        RetrofitUtil.getInstance().create(TaskRequest.class).verify(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                if (result == null) return;
                ToastUtil.toastTip(VertifyTaskActivity.this, result.getMsg());
                // listId goes back to the caller so it can update the matching entry.
                if (result.getCode() == 200) {
                    Intent data = new Intent();
                    data.putExtra("listId", listId);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result.getCode() == 4004) {
                    // The caller gets no result set here, so it receives the Activity default,
                    // RESULT_CANCELED.
                    startActivity(new Intent(VertifyTaskActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                ToastUtil.toastTip(VertifyTaskActivity.this, "请求错误");
            }
        });
    }
}
