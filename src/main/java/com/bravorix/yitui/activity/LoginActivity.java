/*
 * Runs the sign-in and sign-up screen, whose two panels in one layout are switched by the tab
 * texts. onClick routes every tap that passes ClickUtil.isClickAllowed. Login checks two fields
 * and disables its button. It then builds a map of device id, password, phone, timestamp and
 * channel and passes its JSON to UAES.encode to make the sign. On a 200 body it stores the
 * response through StoreUtil and replaces itself with MainActivity. Registration checks five
 * fields in a fixed order, disables its button and posts a Regist bean, and every outcome
 * re-enables the button.
 */
package com.bravorix.yitui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.ForgetPwdActivity;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.LoginRequest;
import com.bravorix.yitui.bean.request.Regist;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.bean.response.SendPhoneCodeBean;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.CountDownTimerUtils;
import com.bravorix.yitui.util.DeviceUtil;
import com.bravorix.yitui.util.MobileUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.util.UAES;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private String[] mTitles = {"登录", "注册"};
    @BindView(R.id.login_login_btn)
    TextView loginLoginBtn;
    @BindView(R.id.login_regist_btn)
    TextView loginRegistBtn;
    @BindView(R.id.login_line)
    View loginLine;
    @BindView(R.id.login_yhm_edit)
    EditText loginYhmEdit;
    @BindView(R.id.login_mm_edit)
    EditText loginMmEdit;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.regist_line)
    View registLine;

    /**
     * The fields from here to registBtn sit in the registration panel, and loginYhmEdit through
     * loginBtn sit in the login panel. loginLine and registLine underline whichever tab is active.
     */
    @BindView(R.id.regist_phone_edit)
    EditText registPhoneEdit;
    @BindView(R.id.regist_code_get)
    TextView registCodeGet;
    @BindView(R.id.regist_code_edit)
    EditText registCodeEdit;
    @BindView(R.id.regist_mm_edit)
    EditText registMmEdit;
    @BindView(R.id.regist_yqr_edit)
    EditText registYqrEdit;
    @BindView(R.id.regist_btn)
    Button registBtn;
    @BindView(R.id.login_frame)
    FrameLayout loginFrame;
    @BindView(R.id.regist_frame)
    FrameLayout registFrame;
    private List<Fragment> mFragments;
    @BindView(R.id.un_bing_device_btn)
    TextView unBindDeviceView;

    ViewPager viewPager;
    TabLayout tablayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_login);

        // ADJUST_PAN shifts the window so the focused field stays above the soft keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_login_btn, R.id.login_regist_btn, R.id.forget_password, R.id.login_btn, R.id.regist_code_get,
            R.id.regist_btn, R.id.un_bing_device_btn})
    @Override
    public void onClick(View v) {
        // Taps rejected by ClickUtil.isClickAllowed are ignored before any branch runs.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.login_login_btn:
                // Switches only when the login panel is hidden, so tapping the tab already shown
                // does nothing. The underline and the panel always change together.
                if (loginFrame.getVisibility() == View.GONE) {
                    registLine.setVisibility(View.GONE);
                    loginLine.setVisibility(View.VISIBLE);

                    registFrame.setVisibility(View.GONE);
                    loginFrame.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.login_regist_btn:
                // Mirrors the login tab: it hides the login underline and panel and shows the
                // registration ones.
                if (registFrame.getVisibility() == View.GONE) {
                    loginLine.setVisibility(View.GONE);
                    registLine.setVisibility(View.VISIBLE);

                    loginFrame.setVisibility(View.GONE);
                    registFrame.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_btn:
                // An invalid form leaves the button untouched. A valid one disables it, so a
                // second tap cannot send another login while this one is pending. The callbacks
                // re-enable it on every outcome except success.
                if (!loginValid()) return;
                loginBtn.setText("登录中...");
                loginBtn.setEnabled(false);

                login();
                break;
            case R.id.regist_btn:
                // Same guard as login: the button stays disabled until regist's callbacks restore
                // its label and enable it.
                if (!registValid()) return;
                registBtn.setText("注册中");
                registBtn.setEnabled(false);
                regist();
                break;
            case R.id.regist_code_get:
                // Only emptiness is checked before asking for a code. The phone format check is in
                // registValid and runs only at sign-up.
                if (registPhoneEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(this, "请输入手机号");
                } else {
                    sendPhoneCode();
                }
                break;
            case R.id.un_bing_device_btn:
                startActivity(new Intent(this, GoUnBingDeviceActivity.class));
                break;
        }
    }

    /**
     * Reads all four registration fields at call time, and the invite code is sent as the parent
     * code.
     */
    private void regist() {

        String phone = registPhoneEdit.getText().toString();
        String password = registMmEdit.getText().toString();
        String code = registCodeEdit.getText().toString();
        String yqmString = registYqrEdit.getText().toString();

        UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
        //设置请求参数
        Regist regist = new Regist();
        regist.setParentCode(yqmString);
        regist.setPassword(password);
        regist.setPhoneNo(phone);
        regist.setSmsCode(code);

        userInfoHttp.singup(regist).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                // No body (a non-2xx status) is told as a failed request.
                if (result != null && result.getCode() == 200) {
                    // On success the button is restored, but the fields keep their text and the
                    // registration panel stays visible.
                    ToastUtil.toastTip(LoginActivity.this, "注册成功");
                    registBtn.setText("注册");
                    registBtn.setEnabled(true);
                } else {
                    ToastUtil.toastTip(LoginActivity.this, result == null ? "请求发送失败" : result.getMsg());
                    registBtn.setText("注册");
                    registBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                ToastUtil.toastTip(LoginActivity.this, "请求发送失败");
                registBtn.setText("注册");
                registBtn.setEnabled(true);
            }
        });

    }

    private void login() {
        String phone = loginYhmEdit.getText().toString();
        String password = loginMmEdit.getText().toString();

        UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
        //设置请求参数
        LoginRequest loginRequest = new LoginRequest();
        // The device id is logged here and then read again for the map below.
        Log.d(TAG, "login: 获取设备号" + DeviceUtil.getUniqueIdentificationCode(this));

        // The timestamp goes in as a Long of epoch milliseconds, so Gson writes it as a JSON
        // number next to the string fields.
        long currentTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("bindDeviceId", DeviceUtil.getUniqueIdentificationCode(this));
        map.put("password", password);
        map.put("phoneNo", phone);
        map.put("timestamp", currentTime);
        map.put("channel", "yitui");

        // setSign is the only setter called on loginRequest here, so phone and password reach the
        // request only inside the JSON that UAES.encode turns into the sign.
        loginRequest.setSign(UAES.encode(new Gson().toJson(map)));

        userInfoHttp.login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse login = response.body();
                // Success is judged by the body's code, not the HTTP status. On 200,
                // StoreUtil.loginSuccess runs before MainActivity starts, and the button is left
                // disabled because this activity finishes.
                if (login != null && login.getCode() == 200) {
                    StoreUtil.loginSuccess(LoginActivity.this, login);
                    startMainActivity();
                } else {
                    ToastUtil.toastTip(LoginActivity.this, login == null ? "请求发送失败" : login.getMsg());
                    loginBtn.setText("登录");
                    loginBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                ToastUtil.toastTip(LoginActivity.this, "请求发送失败");
                loginBtn.setText("登录");
                loginBtn.setEnabled(true);
            }
        });
    }

    private void sendPhoneCode() {
        // Same flow as on the unbind screen. A 200 body starts a 60-tick, one-second countdown on
        // the get-code link, and any other code shows the server message.
        RetrofitUtil.getInstance().create(CommonHttp.class).sendPhone(registPhoneEdit.getText().toString(), null).enqueue(new Callback<SendPhoneCodeBean>() {
            @Override
            public void onResponse(Call<SendPhoneCodeBean> call, Response<SendPhoneCodeBean> response) {
                SendPhoneCodeBean sendResult = response.body();
                // No body (a non-2xx status) shows nothing, as a failed request does.
                if (sendResult == null) return;
                if (sendResult.getCode() == 200) {
                    ToastUtil.toastTip(LoginActivity.this, "短信发送成功");
                    new CountDownTimerUtils(registCodeGet, 60000, 1000).start();
                } else {
                    ToastUtil.toastTip(LoginActivity.this, sendResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SendPhoneCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Checks the user name before the password, so only the first missing field is reported.
     */
    private boolean loginValid() {
        if (loginYhmEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入用户名");
            return false;
        }
        if (loginMmEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone, code and password for
     * emptiness, then MobileUtil.checkPhone on the phone, then the invite code. For example, a
     * form with all fields but the invite code filled and a phone that fails checkPhone reports
     * the phone, not the invite code.
     */
    private boolean registValid() {
        if (registPhoneEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入手机号");
            return false;
        }
        if (registCodeEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入验证码");
            return false;
        }
        if (registMmEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入密码");
            return false;
        }
        if (!MobileUtil.checkPhone(registPhoneEdit.getText().toString())) {
            ToastUtil.toastTip(this, "请输入正确的手机号");
            return false;
        }
        if (registYqrEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入邀请码");
            return false;
        }
        return true;
    }

    /**
     * Setting null text leaves each of the four registration fields empty.
     */
    private void clearRegistEdit() {
        registPhoneEdit.setText(null);
        registCodeEdit.setText(null);
        registMmEdit.setText(null);
        registYqrEdit.setText(null);
    }

    /**
     * finish follows startActivity so that Back from MainActivity does not return to the login
     * screen.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
