/*
 * Lets a signed-in user reset either the trade password or the login password, chosen by the
 * "type" intent extra that UploadPwdSelectActivity passes. onCreate binds the views and calls
 * initData, which sets the title and hints for that type and fills the masked phone line from the
 * stored user info. The code button sends an SMS code to that phone. The update button checks the
 * three fields and that both passwords match, then posts a reset request carrying the token,
 * phone, code and an update type taken from type. Server replies are shown in a dialog, and code
 * 4004 or a successful login-password change sends the user to LoginActivity.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.FindAndResetPwdRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.bean.response.SendPhoneCodeBean;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.CountDownTimerUtils;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPwdActivity extends AppCompatActivity {


    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.phone_code_edit)
    EditText phoneCodeEdit;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.phone_view)
    TextView phoneView;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.re_pwd_edit)
    EditText rePwdEdit;
    @BindView(R.id.upd_btn)
    Button updBtn;
    @BindView(R.id.back_img)
    ImageView backImg;
    /**
     * Read in initData; its phone number is the one shown masked on screen and put into the reset
     * request.
     */
    LoginResponse.LoginInfoBean userInfo;  //登录用户信息
    private int type;//1为交易密码，2为登录密码
    String phone;
    String phoneHeader;
    String phoneFooter;
    /**
     * Values of the "type" extra, which UploadPwdSelectActivity puts in the intent; they pick the
     * title, hints and update type on this screen.
     */
    public static int PAY_PWD=1,LOGIN_PWD=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_upload_pwd);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing extra gives 0, which matches neither branch below, so the layout's own title
        // and hints stay and a later reset request carries no update type.
        type = getIntent().getIntExtra("type", 0);
        if (type == PAY_PWD) {
            titleView.setText("修改交易密码");
            pwdEdit.setHint("请输入6位数交易密码");
            rePwdEdit.setHint("请再次输入6位数交易密码");
            pwdEdit.setMaxLines(6);
            rePwdEdit.setMaxLines(6);
        }
        if (type == LOGIN_PWD) {
            titleView.setText("修改登录密码");
            pwdEdit.setHint("请输入密码");
            rePwdEdit.setHint("请再次输入密码");
        }
        // phone is kept in a field because sendPhoneCode reads it, so initData has to run before
        // any code request.
        userInfo = StoreUtil.getUserInfo(UploadPwdActivity.this);
        phone=userInfo.getPhoneNo();
        // The masking needs at least 11 characters, or substring(7, 11) throws. For an
        // 11-character number the text shows characters 0–2, then "***", then characters 7–10,
        // hiding the four at 3–6.
        phoneHeader=phone.substring(0,3);
        phoneFooter=phone.substring(7,11);
        phoneView.setText("短信验证码将发送至手机:"+phoneHeader+"***"+phoneFooter);
    }

    @OnClick({R.id.get_code_view, R.id.upd_btn, R.id.back_img})
    public void onClick(View view) {
        // A click is handled only when ClickUtil.isClickAllowed() returns true. This is on top of
        // ButterKnife's debouncing listener.
        if (!ClickUtil.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.get_code_view://发送验证码
               sendPhoneCode();
                break;
            case R.id.upd_btn://修改密码
                // valid() toasts for the first empty field and stops there; the two passwords are
                // compared only once all three fields are filled.
                if (valid()) {
                    String smsCode = phoneCodeEdit.getText().toString();//验证码
                    String newPassword = pwdEdit.getText().toString();//新密码
                    if (!newPassword.equals(rePwdEdit.getText().toString())) {
                        ToastUtil.toastTip(this, "两次密码不一致");
                        return;
                    }
                    UserInfoHttp http = RetrofitUtil.getInstance().create(UserInfoHttp.class);
                    FindAndResetPwdRequest request = new FindAndResetPwdRequest();
                    request.setNewPassword(newPassword);//新密码
                    request.setPhoneNumber(userInfo.getPhoneNo());//手机号
                    request.setSmsCode(smsCode);//验证码
                    if (type==PAY_PWD){//修改交易密码
                        request.setUpdateType("resetTradePwd");
                    }
                    if (type==LOGIN_PWD){//修改登录密码
                        request.setUpdateType("resetLoginPwd");
                    }
                    // The stored token goes as the first argument next to the request body. The
                    // call runs asynchronously and its callbacks run later on the Android main
                    // thread.
                    http.findAndResetPassword(StoreUtil.getToken(UploadPwdActivity.this), request).enqueue(new Callback<CommonResult>() {
                        @Override
                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                            CommonResult result=response.body();
                            // Retrofit leaves body() null for a non-2xx response or a body it
                            // cannot parse, so such replies end here with no message to the user.
                            if(result==null) return;
                            // This branch has no return, so flow continues to the result dialog
                            // built below.
                            if (result.getCode()==4004){//token过期时,跳转登录界面
                                new QMUIDialog.MessageDialogBuilder(UploadPwdActivity.this)
                                        .setTitle(null)
                                        .setMessage(result.getMsg())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                ToastUtil.toastTip(UploadPwdActivity.this,"登录过期");
                                startActivity(new Intent(UploadPwdActivity.this, LoginActivity.class));
                                finish();
                            }
                            // Every non-null reply, success or error, shows the server's msg in a
                            // dialog whose single button only dismisses it.
                            new QMUIDialog.MessageDialogBuilder(UploadPwdActivity.this)
                                    .setTitle(null)
                                    .setMessage(result.getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            // Only a login-password change forces a new sign-in; after a
                            // trade-password change the screen stays open showing the dialog.
                            if (result.getCode()==200){//成功后
                                if (type==LOGIN_PWD) {
                                    startActivity(new Intent(UploadPwdActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResult> call, Throwable t) {

                        }
                    });
                }
                break;
            case R.id.back_img:
                // Back only finishes this activity, returning to the screen that launched it.
                finish();
                break;
        }
    }

    /**
     * 验证
     */
    private boolean valid() {
        // Each check only tests for empty text; length, such as the six digits named in the
        // trade-password hint, is not enforced here.
        if (phoneCodeEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入验证码");
            return false;
        }
        if (pwdEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入密码");
            return false;
        }
        if (rePwdEdit.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请再次输入密码");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendPhoneCode(){
        //发送短信
        RetrofitUtil.getInstance().create(CommonHttp.class).sendPhone(phone,StoreUtil.getToken(this)).enqueue(new Callback<SendPhoneCodeBean>() {
            @Override
            public void onResponse(Call<SendPhoneCodeBean> call, Response<SendPhoneCodeBean> response) {
                // The request went to phone, the number loaded in initData, together with the
                // stored token. A null body ends handling with no message.
                SendPhoneCodeBean bean=response.body();
                if (bean==null) return;
                if (bean.getCode()==200){
                    ToastUtil.toastTip(UploadPwdActivity.this,"短信发送成功");
                    // The countdown runs on getCodeView for 60000 ms in 1000 ms ticks, so 60
                    // steps. It is created only after the server answers 200, so a failed send
                    // leaves the code view as it was.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getCodeView, 60000, 1000);
                    countDownTimerUtils.setColor(0xff4a79ff);
                    countDownTimerUtils.start();
                }else {
                    // Any other code shows the server's msg in a dialog that can only be
                    // dismissed.
                    new QMUIDialog.MessageDialogBuilder(UploadPwdActivity.this)
                            .setTitle(null)
                            .setMessage(bean.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
            @Override
            public void onFailure(Call<SendPhoneCodeBean> call, Throwable t) {

            }
        });
    }
}
