/*
 * Resets a forgotten login password from a phone number, an SMS code and a new password, and sends
 * no login token. onCreate looks up the views and routes the back, get-code and reset clicks to
 * onClick, which first drops any click that ClickUtil rejects. Get-code asks the server to text a
 * code to the typed phone number; when the server answers with code 200 it starts a 60-second
 * countdown on the get-code view. Reset checks that all three fields are filled, posts them, and
 * closes the screen when the server answers with code 200.
 */
package com.bravorix.yitui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.bean.request.FindAndResetPwdRequest;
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

/**
 * 忘记密码：手机号+短信验证码重置登录密码
 */
public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views looked up in onCreate; onClick tells the back, get-code and reset clicks apart by
     * their view ids.
     */
    ImageView backImg;
    TextView titleView;
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeView;
    EditText pwdEdit;
    Button resetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_forget_pwd);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.code_edit);
        getCodeView = findViewById(R.id.get_code_view);
        pwdEdit = findViewById(R.id.pwd_edit);
        resetBtn = findViewById(R.id.reset_btn);

        titleView.setText("忘记密码");
        backImg.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returning here, before the switch, means a rejected tap sends neither a code request nor
        // a reset request.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.get_code_view:
                // Only emptiness is checked, so the phone number is sent exactly as typed.
                if (phoneEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(this, "请输入手机号");
                } else {
                    sendPhoneCode();
                }
                break;
            case R.id.reset_btn:
                if (valid()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Checks the fields in the order phone, code, password, and shows a toast only for the first
     * empty one. For example, with phone and password filled and the code empty, it shows the code
     * prompt and returns false.
     */
    private boolean valid() {
        if (phoneEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入手机号");
            return false;
        }
        if (codeEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入验证码");
            return false;
        }
        if (pwdEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入密码");
            return false;
        }
        return true;
    }

    private void sendPhoneCode() {
        // Sends the request asynchronously; the callback below runs once the server answers or the
        // call fails.
        RetrofitUtil.getInstance().create(CommonHttp.class).sendPhone(phoneEdit.getText().toString(), null).enqueue(new Callback<SendPhoneCodeBean>() {
            @Override
            public void onResponse(Call<SendPhoneCodeBean> call, Response<SendPhoneCodeBean> response) {
                SendPhoneCodeBean bean = response.body();
                // Retrofit gives a null body for a non-2xx response, and in that case the callback
                // ends without a toast.
                if (bean == null) return;
                if (bean.getCode() == 200) {
                    ToastUtil.toastTip(ForgetPwdActivity.this, "短信发送成功");
                    // The countdown gets the get-code view, 60000 ms in total and a 1000 ms step,
                    // which makes 60 one-second ticks.
                    new CountDownTimerUtils(getCodeView, 60000, 1000).start();
                } else {
                    // For any code other than 200, the server's own message text is shown.
                    ToastUtil.toastTip(ForgetPwdActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SendPhoneCodeBean> call, Throwable t) {

            }
        });
    }

    private void resetPassword() {
        FindAndResetPwdRequest request = new FindAndResetPwdRequest();
        request.setPhoneNumber(phoneEdit.getText().toString());
        request.setSmsCode(codeEdit.getText().toString());
        request.setNewPassword(pwdEdit.getText().toString());
        // 登录密码
        request.setUpdateType("resetLoginPwd");
        // The button stays disabled while the request is pending, so a second tap cannot post a
        // duplicate reset. Both onResponse and onFailure enable it again.
        resetBtn.setEnabled(false);
        // 未登录，不带token
        RetrofitUtil.getInstance().create(UserInfoHttp.class).findAndResetPassword(null, request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                // The button is enabled before the null-body check, so it comes back even when no
                // body is parsed.
                resetBtn.setEnabled(true);
                CommonResult result = response.body();
                if (result == null) return;
                // The server message is shown for success and failure codes alike; only code 200
                // also closes the screen.
                ToastUtil.toastTip(ForgetPwdActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                resetBtn.setEnabled(true);
                ToastUtil.toastTip(ForgetPwdActivity.this, "请求发送失败");
            }
        });
    }
}
