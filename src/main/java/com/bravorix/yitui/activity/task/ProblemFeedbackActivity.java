/*
 * Sends an appeal reason for the task named by the takId extra. On success it returns the position
 * extra unchanged with RESULT_OK so the caller can update that item. Submit is blocked until a
 * reason is entered. A 4004 reply sends the user to LoginActivity instead.
 */
package com.bravorix.yitui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.ApealRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申诉。extras: takId, position（原样返回给调用者）
 */
public class ProblemFeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backImg;
    TextView titleView;
    EditText descEdit;
    Button submitBtn;

    /**
     * takId is null if the extra is missing; position defaults to 0 and is only passed back to the
     * caller.
     */
    private String takId;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_problem_feedback);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        descEdit = findViewById(R.id.desc_edit);
        submitBtn = findViewById(R.id.submit_btn);

        takId = getIntent().getStringExtra("takId");
        position = getIntent().getIntExtra("position", 0);

        titleView.setText("申诉");
        backImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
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
            case R.id.submit_btn:
                // Only an empty box is rejected, so whitespace-only text passes.
                if (descEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(this, "请输入申诉原因");
                    return;
                }
                appeal();
                break;
        }
    }

    /**
     * The reason is read from the text box again here, so it matches what the box holds at submit
     * time.
     */
    private void appeal() {
        ApealRequest request = new ApealRequest();
        request.setTakId(takId);
        request.setAppealDesc(descEdit.getText().toString());
        RetrofitUtil.getInstance().create(XsRequest.class).appeal(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                // With no body, nothing is shown and the screen stays open.
                if (result == null) return;
                ToastUtil.toastTip(ProblemFeedbackActivity.this, result.getMsg());
                // The caller receives the same position it passed in; any code other than 200 or
                // 4004 only shows the message.
                if (result.getCode() == 200) {
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result.getCode() == 4004) {
                    startActivity(new Intent(ProblemFeedbackActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                // Network or conversion failure keeps the screen open so the user can submit
                // again.
                ToastUtil.toastTip(ProblemFeedbackActivity.this, "请求错误");
            }
        });
    }
}
