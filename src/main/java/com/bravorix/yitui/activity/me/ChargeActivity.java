/*
 * Top-up screen that reads an amount, requires the agreement checkbox, then asks for a trade
 * password and sends both to the balance-invest endpoint. A click on charge_btn runs valid(), and
 * only if that passes does charge() open a PayFragment. When password entry finishes, its callback
 * builds a TaskBalanceInvestRequest and enqueues it with the stored token. A response that has a
 * body shows the server message, sets RESULT_OK and closes the screen.
 */
package com.bravorix.yitui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.TaskBalanceInvestRequest;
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

public class ChargeActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.xieyi_view)
    TextView xieyiView;
    @BindView(R.id.charge_btn)
    Button chargeBtn;
    final String[] payTypes = {" 支付宝 ", " 微信 "}; // 支付方式
    /**
     * Built once per activity instance from the shared Retrofit instance returned by RetrofitUtil.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);

        titleView.setText("充值");

    }

    @OnClick({R.id.back_img, R.id.charge_btn, R.id.xieyi_view})
    public void onClick(View view) {
        // The click proceeds only when ClickUtil.isClickAllowed() returns true. Otherwise it is
        // dropped, on top of ButterKnife's own debounce.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.xieyi_view:
                break;
            case R.id.charge_btn:
                // The payment dialog opens only after both input checks have passed.
                if(valid()) {
                    charge();
                }
                break;
        }
    }

    private boolean valid () {
        // Checks run in order: empty amount first, then the agreement checkbox. The first failure
        // shows one toast and stops. Only emptiness and a lone "." are tested here; the text is
        // parsed to a number later.
        if(editText.getText().toString().isEmpty() || editText.getText().toString().equals(".")) {
            ToastUtil.toastTip(ChargeActivity.this, "请填写充值金额");
            return false;
        } else if(!checkbox.isChecked()) {
            ToastUtil.toastTip(ChargeActivity.this, "请先勾选充值协议");
            return false;
        }

        // Reached with inputs such as "12.5" and a ticked box; "0" also gets here, because only
        // emptiness and a lone "." are rejected.
        return true;
    }

    private void charge() {

        Bundle args = new Bundle();
        // Passes the amount to the fragment with a "YT: " prefix, for example "YT: 12.5", for
        // PayFragment to read from its arguments.
        args.putString("extra_content", "YT: " + editText.getText().toString());

        PayFragment payFragment = new PayFragment();
        payFragment.setArguments(args);
        // Nothing is sent to the server until PayFragment reports that the password is complete;
        // result is that password.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                TaskBalanceInvestRequest request = new TaskBalanceInvestRequest();
                // Reads the field at callback time, not at the time of the click, so the request
                // carries whatever the field holds then.
                request.setAmount(Float.parseFloat(editText.getText().toString()));
                request.setTradePwd(result);

                // The token is fetched from StoreUtil on every request instead of being cached in
                // the activity.
                userInfoHttp.taskBalanceInvest(StoreUtil.getToken(ChargeActivity.this), request)
                        .enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                // Any response with a body, whatever its code, toasts the server
                                // message, returns RESULT_OK to the caller and closes the screen.
                                CommonResult body = response.body();
                                // Retrofit gives a null body for unsuccessful HTTP responses, so
                                // such a reply leaves the screen open and shows no message.
                                if (body == null) {
                                    return;
                                }
                                ToastUtil.toastTip(ChargeActivity.this, body.getMsg());
                                // The result is set before finish() so the calling activity
                                // receives RESULT_OK.
                                setResult(RESULT_OK);
                                ChargeActivity.this.finish();
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
            }
        });
        // Shows the dialog under the tag "Pay"; from here on the flow continues only through the
        // callback above.
        payFragment.show(getSupportFragmentManager(), "Pay");
    }
}
