/*
 * Collects a phone number, trade password and amount, and submits them as one transfer request
 * through UserInfoHttp. The activity itself is the text watcher for all three fields and sets the
 * submit button's state and background after every edit. Submitting shows a loading dialog that
 * both callbacks dismiss, toasts the server message, returns RESULT_OK and closes on code 200, and
 * opens the login screen on code 4004.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.AuthTicketTransferRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfer form. One TextWatcher serves all three inputs and keeps the submit button enabled only
 * when none of them is empty and the amount is more than a lone decimal point.
 */
public class RzqTransferActivity extends AppCompatActivity implements TextWatcher {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.exchangePwd)
    EditText exchangePwd;
    @BindView(R.id.transferNum)
    EditText transferNum;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Service instance created when the activity object is constructed and used only for the
     * transfer call.
     */
    private UserInfoHttp userInfoHttp= RetrofitUtil.getInstance().create(UserInfoHttp.class);
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_rzq_transfer);
        // Created before binding and reused for every submit; shown when the request starts.
        loadingView =new LoadingView(this,R.style.CustomDialog,"提交中");
        ButterKnife.bind(this);
        titleView.setText("认证券转账");
        // Registered after ButterKnife.bind because the fields must be set; the button state
        // changes only when one of the three fields is edited.
        phoneEdit.addTextChangedListener(this);
        exchangePwd.addTextChangedListener(this);
        transferNum.addTextChangedListener(this);
    }

    @OnClick({R.id.back_img,R.id.submitBtn})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The button is only enabled when all three fields are non-empty and the amount is not a
            // lone ".", so the amount parses as a float. For example, "12.5" becomes 12.5f.
            case R.id.submitBtn:
                loadingView.show();
                AuthTicketTransferRequest request = new AuthTicketTransferRequest();
                request.setPhoneNumber(phoneEdit.getText().toString());
                request.setTradePwd(exchangePwd.getText().toString());
                request.setTransferNum(Float.valueOf(transferNum.getText().toString()));
                userInfoHttp.authTicketTransfer(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        // Dismissed before the null check, so an empty body still closes the
                        // dialog.
                        loadingView.dismiss();
                        CommonResult result = response.body();
                        if (result == null) {
                            return;
                        }
                        // The server message is shown for every non-empty reply, success or not.
                        ToastUtil.toastTip(RzqTransferActivity.this,result.getMsg());
                        // Opens the login screen but leaves this form open.
                        if(result.getCode()==4004){
                            startActivity(new Intent(RzqTransferActivity.this,LoginActivity.class));
                        }
                        if(result.getCode()==200){
                            // Tells the caller the transfer went through; no data is returned.
                            setResult(RESULT_OK, null);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {
                        loadingView.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Reads all three fields whatever field changed, because one watcher serves them all. For
     * example, phone "138", password "a" and amount "." leave the button disabled; changing the
     * amount to "5" enables it.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String phone = phoneEdit.getText().toString();
        String pwd = exchangePwd.getText().toString();
        String money = transferNum.getText().toString();
        if(phone.isEmpty()||pwd.isEmpty()||money.isEmpty()||money.equals(".")){
            submitBtn.setEnabled(false);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.radius_light_blue));
        }else {
            submitBtn.setEnabled(true);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.radius_blue));
        }
    }
}
