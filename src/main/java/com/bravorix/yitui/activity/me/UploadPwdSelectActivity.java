/*
 * Shows a "修改密码" menu whose two rows each open UploadPwdActivity with its PAY_PWD or LOGIN_PWD
 * constant as the "type" extra; the back image finishes the screen.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

public class UploadPwdSelectActivity extends AppCompatActivity {

    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.pay_pwd_layout)
    RelativeLayout payPwdLayout;
    @BindView(R.id.login_pwd_layout)
    RelativeLayout loginPwdLayout;
    @BindView(R.id.back_img)
    ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_upload_pwd_select);
        ButterKnife.bind(this);
        titleView.setText("修改密码");
    }

    @OnClick({R.id.pay_pwd_layout, R.id.login_pwd_layout,R.id.back_img})
    public void onClick(View view) {
        // Ignores the click unless ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.pay_pwd_layout:
                // The trade-password row sends PAY_PWD, which makes the next screen use the
                // trade-password title, hints and reset type.
                Intent intent=new Intent(UploadPwdSelectActivity.this,UploadPwdActivity.class);
                intent.putExtra("type",UploadPwdActivity.PAY_PWD);
                // This screen is not finished, so backing out of the reset screen returns here.
                startActivity(intent);
                break;
            case R.id.login_pwd_layout:
                // The login-password row sends LOGIN_PWD; a successful change on that screen then
                // opens LoginActivity.
                Intent loginPwdIntent=new Intent(UploadPwdSelectActivity.this,UploadPwdActivity.class);
                loginPwdIntent.putExtra("type",UploadPwdActivity.LOGIN_PWD);
                startActivity(loginPwdIntent);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
