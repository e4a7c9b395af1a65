/*
 * Lets a user release the device binding for a phone number by proving ownership with an SMS code.
 * onClick routes each tap. The code link checks the phone field and calls sendPhoneCode, which
 * asks CommonHttp for a code and starts a countdown on the link when the body reports 200. The
 * unbind button runs valid, shows the progress bar and calls unBingDevice. unBingDevice posts the
 * phone and code through UserInfoHttp, hides the progress bar in either callback, and closes the
 * screen only when the body's code is 200.
 */
package com.bravorix.yitui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.UnBingDeviceRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.SendPhoneCodeBean;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.CountDownTimerUtils;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoUnBingDeviceActivity extends AppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, and the binding's unbind sets
     * them back to null.
     */
    @BindView(R.id.regist_phone_edit)
    EditText registPhoneEdit;
    @BindView(R.id.regist_code_get)
    TextView registCodeGet;
    @BindView(R.id.regist_code_edit)
    EditText registCodeEdit;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.unding_btn)
    Button undingBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.back_img_)
    ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_go_un_bing_device);
        // Binding must come after setContentView because it looks the annotated ids up in the
        // inflated layout, and the title text below needs titleView already set.
        ButterKnife.bind(this);

        titleView.setText("解除设备绑定");
    }

    @OnClick({R.id.cancel_btn, R.id.regist_code_get, R.id.unding_btn, R.id.back_img_})
    public void onClick(View view) {
        // Every button goes through ClickUtil.isClickAllowed first. When it returns false, the tap is
        // dropped and no branch runs.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            // Cancel and back both close the screen without sending any request.
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.regist_code_get:
                if (registPhoneEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(this, "请输入手机号");
                } else {
                    sendPhoneCode();
                }
                break;
            case R.id.unding_btn:
                // The progress bar is shown only after valid passes, and both callbacks of
                // unBingDevice hide it again, so an incomplete form never shows it.
                if (valid()) {
                    progressBar.setVisibility(View.VISIBLE);
                    unBingDevice();
                }
                break;
            case R.id.back_img_:
                finish();
                break;
        }
    }

    private void sendPhoneCode() {
        // Sends the phone field's current text, with null as the second argument. Success is read
        // from the body's code, not from the HTTP status.
        RetrofitUtil.getInstance().create(CommonHttp.class).sendPhone(registPhoneEdit.getText().toString(), null).enqueue(new Callback<SendPhoneCodeBean>() {
            @Override
            public void onResponse(Call<SendPhoneCodeBean> call, Response<SendPhoneCodeBean> response) {
                SendPhoneCodeBean sendResult = response.body();
                // No body (a non-2xx status) shows nothing, as a failed request does.
                if (sendResult == null) return;
                if (sendResult.getCode() == 200) {
                    ToastUtil.toastTip(GoUnBingDeviceActivity.this, "短信发送成功");
                    // A 200 starts a countdown on the get-code link of 60000 ms in 1000 ms steps,
                    // which gives 60 ticks.
                    new CountDownTimerUtils(registCodeGet, 60000, 1000).start();
                } else {
                    ToastUtil.toastTip(GoUnBingDeviceActivity.this, sendResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SendPhoneCodeBean> call, Throwable t) {

            }
        });
    }

    private void unBingDevice() {

        UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

        // The request carries only the phone number and the SMS code, both read from the fields at
        // the moment of sending.
        UnBingDeviceRequest request = new UnBingDeviceRequest();
        request.setPhoneNumber(registPhoneEdit.getText().toString());
        request.setSmsCode(registCodeEdit.getText().toString());

        userInfoHttp.unBingDevice(request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {

                // The spinner is hidden first, so it stops whatever the body holds, including no
                // body at all.
                progressBar.setVisibility(View.GONE);

                CommonResult result = response.body();
                if (result != null) {
                    // The server message is shown for success and error alike. Only code 200
                    // closes the screen; any other code keeps the user here to correct the input.
                    ToastUtil.toastTip(GoUnBingDeviceActivity.this, result.getMsg());
                    if (result.getCode() == 200) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks only that both fields are non-empty, phone first, so when both are empty only the
     * phone message appears. The phone format is not checked on this screen.
     */
    private boolean valid() {
        if (registPhoneEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入手机号");
            return false;
        } else if (registCodeEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入验证码");
            return false;
        }
        return true;
    }
}
