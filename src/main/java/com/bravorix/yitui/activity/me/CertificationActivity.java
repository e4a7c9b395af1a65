/*
 * Runs a two-step real-name check. The user enters a name, an ID card number and an Alipay
 * account; these are checked locally and sent to the server, and a 200 reply opens
 * YiTuiFaceLivenessActivity. When that screen returns RESULT_OK, the face status is reported to
 * the server. On 200 the layout switches from the face step to the success panel and an RFLUSHDATA
 * broadcast is sent. An input filter installed in onCreate restricts what the ID card field
 * accepts.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.RealNameAuthOfAiRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RegexUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificationActivity extends AppCompatActivity {

    /**
     * Launcher for the liveness screen. It is registered before super.onCreate, so it exists
     * before the activity starts.
     */
    ActivityResultLauncher<Intent> faceLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        faceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK counts. A cancelled or failed liveness check leaves the face step
                // on screen and sends no request.
                if (result.getResultCode() == RESULT_OK) {
                    //update status
                    userInfoHttp.updateAiFaceStatus(StoreUtil.getToken(CertificationActivity.this)).enqueue(new Callback<CommonResult>() {
                        @Override
                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getCode() == 200) {
                                tab2Text.setTextColor(0xFF333333);
                                tab3Text.setTextColor(0xFF333333);
                                saolianFrame.setVisibility(View.GONE);
                                rzSuccessFrame.setVisibility(View.VISIBLE);
                                faceSelectGG.setVisibility(View.VISIBLE);
                                successSelectGG.setVisibility(View.VISIBLE);
                                titleView.setText("认证成功");

                                // Sent as an implicit broadcast only after the server confirms the
                                // status update, so any receiver registered for this action can
                                // reload.
                                Intent intent = new Intent("RFLUSHDATA");
                                sendBroadcast(intent);

                            } else {
                                ToastUtil.toastTip(CertificationActivity.this, response.body().getMsg());
                                if (response.body().getCode() == 4004) {
                                    startActivity(new Intent(CertificationActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResult> call, Throwable t) {

                        }
                    });
                }
            }
        });
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);

        setContentView(R.layout.activity_certification);

        ButterKnife.bind(this);

        titleView.setText("扫脸认证");

        List<String> idCardChars = Arrays.asList(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"});

        // Rejects the whole inserted text if any character is outside idCardChars, or if it holds
        // x or X while the field currently has fewer than 17 characters; returning null keeps the
        // insertion unchanged. For example, with 17 digits typed, "X" is accepted as the 18th
        // character, but after 5 digits it is dropped. Because the check uses the field's existing
        // length, pasting a full number ending in X into an empty field drops the whole paste.
        InputFilter idCardFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int index, int i1, Spanned spanned, int i2, int i3) {

                for (int i = 0; i < charSequence.toString().length(); i++) {
                    if (!idCardChars.contains(String.valueOf(charSequence.charAt(i)))) {
                        return "";
                    }

                    if (sfzView.getText().toString().length() < 17) {
                        if ("x".equals(String.valueOf(charSequence.charAt(i))) || "X".equals(String.valueOf(charSequence.charAt(i)))) {
                            return "";
                        }
                    }
                }

                return null;
            }
        };
        // Filters apply in array order, so LengthFilter first cuts input beyond 18 characters and
        // idCardFilter then checks what remains.
        sfzView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idCardFilter});

    }

    @BindView(R.id.face_select_gg)
    ImageView faceSelectGG;

    @BindView(R.id.success_select_gg)
    ImageView successSelectGG;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.tab2_text)
    TextView tab2Text;

    @BindView(R.id.tab3_text)
    TextView tab3Text;

    @BindView(R.id.saolian_frame)
    FrameLayout saolianFrame;

    @BindView(R.id.renzheng_success_frame)
    FrameLayout rzSuccessFrame;

    @BindView(R.id.zfb_view)
    EditText zfbView;

    @BindView(R.id.sfz_view)
    EditText sfzView;

    @BindView(R.id.name_view)
    EditText nameView;

    @BindView(R.id.slrz_btn)
    Button slrzBtn;

    /**
     * Retrofit proxy created with the activity object. Both the detail submission and the
     * face-status update use it.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);


    @OnClick({R.id.back_img, R.id.slrz_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.slrz_btn:
                frontFace();
                break;
        }
    }

    /**
     * Back closes the screen directly, the same as tapping the back image.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The checks run in order and stop at the first failure with a toast. Name, ID number and
     * Alipay account must each be non-empty, and then the ID number must pass
     * RegexUtil.isRealIDCard.
     */
    private void frontFace() {
        if (this.nameView.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入姓名");
            return;
        }

        if (this.sfzView.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入身份证");
            return;
        }

        if (this.zfbView.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请输入支付宝账号");
            return;
        }

        if (!RegexUtil.isRealIDCard(sfzView.getText().toString())) {
            ToastUtil.toastTip(this, "请输入正确的身份证号码");
            return;
        }


        // The fields are sent exactly as typed, with no trimming.
        RealNameAuthOfAiRequest realNameAuthOfAiRequest = new RealNameAuthOfAiRequest();
        realNameAuthOfAiRequest.setAuthAlipayNo(this.zfbView.getText().toString());
        realNameAuthOfAiRequest.setIdCard(this.sfzView.getText().toString());
        realNameAuthOfAiRequest.setRealName(this.nameView.getText().toString());
        userInfoHttp.realNameAuthOfAi(StoreUtil.getToken(CertificationActivity.this), realNameAuthOfAiRequest).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {

                CommonResult baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                // 4004 opens LoginActivity and finishes. Because 4004 is not 200, the else branch
                // below also shows the message.
                if (baseResponse.getCode() == 4004) {
                    ToastUtil.toastTip(CertificationActivity.this, baseResponse.getMsg());
                    startActivity(new Intent(CertificationActivity.this, LoginActivity.class));
                    finish();
                }

                if (baseResponse.getCode() == 200) {
                    // Liveness starts only after the server accepts the submitted details, and its
                    // outcome comes back through faceLauncher.
                    faceLauncher.launch(new Intent(CertificationActivity.this, YiTuiFaceLivenessActivity.class));
                } else {
                    ToastUtil.toastTip(CertificationActivity.this, baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {

            }
        });

    }
}
