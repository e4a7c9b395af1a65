/*
 * Withdraws an amount from the task balance. The user types an amount and confirms it with a trade
 * password in a PayFragment dialog, and the amount and password are then posted along with the
 * stored token. Clicks pass through ClickUtil first, and only an amount that is not empty and not
 * a lone "." opens the dialog. On code 200 the screen returns RESULT_OK and closes. On code 4004
 * it opens LoginActivity and closes. Other codes only show the server message.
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

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.TaskBalanceOutvestRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.PayFragment;
import com.bravorix.yitui.view.PayPwdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现：从任务余额转出，输入金额后用交易密码确认
 */
public class CashActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backImg;
    TextView titleView;
    EditText editText;
    Button cashBtn;
    /**
     * A single service instance is created with the Activity and reused for every withdrawal
     * request.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_cash);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        editText = findViewById(R.id.edit_text);
        cashBtn = findViewById(R.id.cash_btn);

        titleView.setText("提现");
        backImg.setOnClickListener(this);
        cashBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.cash_btn:
                // An empty field or a lone "." is rejected here. For example, "." would make
                // Float.parseFloat throw once the password is entered.
                if (editText.getText().toString().isEmpty() || editText.getText().toString().equals(".")) {
                    ToastUtil.toastTip(CashActivity.this, "请填写提现金额");
                } else {
                    cash();
                }
                break;
        }
    }

    private void cash() {
        Bundle args = new Bundle();
        // The dialog receives the typed amount, prefixed with "YT: ", under the "extra_content"
        // key.
        args.putString("extra_content", "YT: " + editText.getText().toString());

        PayFragment payFragment = new PayFragment();
        payFragment.setArguments(args);
        // Runs when the password input is finished; result holds the entered password text.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The dialog is dismissed before the request is sent, so it does not stay open
                // while the request is pending.
                payFragment.dismiss();
                TaskBalanceOutvestRequest request = new TaskBalanceOutvestRequest();
                // The amount is read from the field when the password is finished, not when the
                // dialog opened.
                request.setAmount(Float.parseFloat(editText.getText().toString()));
                request.setTradePwd(result);

                // The token from StoreUtil for this Activity goes along with the request.
                userInfoHttp.taskBalanceOutvest(StoreUtil.getToken(CashActivity.this), request)
                        .enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                CommonResult body = response.body();
                                // A null body, as for a non-2xx response, ends the callback
                                // without any toast.
                                if (body == null) return;
                                ToastUtil.toastTip(CashActivity.this, body.getMsg());
                                if (body.getCode() == 200) {
                                    // RESULT_OK reaches the caller's onActivityResult when the
                                    // caller started this screen for a result.
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (body.getCode() == 4004) {
                                    // On code 4004 the login screen opens and this screen closes,
                                    // with no result set.
                                    startActivity(new Intent(CashActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {
                                // A failed call shows a generic error toast and leaves the screen
                                // open.
                                ToastUtil.toastTip(CashActivity.this, "请求错误");
                            }
                        });
            }
        });
        // Shows the dialog under the tag "Pay" in this Activity's fragment manager.
        payFragment.show(getSupportFragmentManager(), "Pay");
    }
}
