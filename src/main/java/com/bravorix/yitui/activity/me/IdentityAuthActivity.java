/*
 * Lets the user start real-name identity verification, with the ID-card button as the only entry
 * that reaches the server. A card tap asks the server for the user's auth and payment status. The
 * reply decides the next step: a payment-choice dialog, a status toast, or a jump straight to
 * AuthActivity. Inside the dialog, the row listeners and the submit listener share the payType
 * field. Two more requests fill in the balances shown next to each option. showDialogByFace
 * repeats the same flow but routes to CertificationActivity, while the face button itself only
 * shows a maintenance toast.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liys.dialoglib.LDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.RealNameAuthOfChooesPayTypeRequest;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.GetAuthStatusResponse;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentityAuthActivity extends AppCompatActivity {

    /**
     * These three view fields are filled by ButterKnife.bind in onCreate, so they are null until
     * that call returns.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.card_auth_btn)
    Button cardAuthBtn;
    @BindView(R.id.face_auth_btn)
    Button faceAuthBtn;
    /**
     * Both Retrofit service proxies come from the shared RetrofitUtil instance at field
     * initialisation, so they exist before onCreate runs and can be used from any callback.
     */
    private UserInfoHttp userInfoHttp= RetrofitUtil.getInstance().create(UserInfoHttp.class);
    private CommonHttp commonHttp= RetrofitUtil.getInstance().create(CommonHttp.class);
    /**
     * Holds the option picked in the payment dialog (1, 2 or 3). The row listeners write it and
     * the submit listener reads it, and each newly opened dialog resets it to 1.
     */
    private int payType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent before the layout is inflated, so the content can
        // draw beneath it.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_identity_auth);
        // Binding must come after setContentView, because the binder looks up views in the
        // window's decor view and fails if the layout isn't there yet.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_img, R.id.card_auth_btn,R.id.face_auth_btn})
    public void onClick(View view) {
        // The face button does not call showDialogByFace; it only tells the user that face
        // verification is under maintenance and to use ID-card verification first.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.card_auth_btn:
                showDialogByCard();
                break;
            case R.id.face_auth_btn:
                ToastUtil.toastTip(IdentityAuthActivity.this,"维护中，请先使用身份证认证");
                break;
        }
    }

    /**
     * Never opens the dialog directly. It first enqueues an auth-status request, and the branch
     * taken inside the callback decides what the user sees.
     */
    private void showDialogByCard() {
        // Retrofit on Android delivers these callbacks on the main thread, which is why the
        // callback can build dialogs and start activities directly.
        userInfoHttp.getAuthStatus(StoreUtil.getToken(this)).enqueue(new Callback<GetAuthStatusResponse>() {
            @Override
            public void onResponse(Call<GetAuthStatusResponse> call, Response<GetAuthStatusResponse> response) {
                GetAuthStatusResponse getAuthStatusResponse=response.body();
                // A null body (for example a non-2xx HTTP reply) ends here silently, with no toast
                // and no dialog.
                if (getAuthStatusResponse==null) return;
                // Code 200 is the server's own success flag inside the JSON body, checked
                // separately from the HTTP status.
                if (getAuthStatusResponse.getCode()==200){
                    Integer isAuth=getAuthStatusResponse.getData().getAuthStatu();
                    Integer isPayment=getAuthStatusResponse.getData().getIsPayment();
                    // The four independent checks act as a table. authStatu -1 with isPayment 0
                    // shows the dialog. authStatu 0 shows a pending-review toast. authStatu 1
                    // shows an already-verified toast. authStatu -1 with isPayment 1 opens
                    // AuthActivity. Any other pair does nothing.
                    if (isAuth==-1&&isPayment==0){
                        //未认证
                        //弹出支付方式选择框
                        LDialog dialog = LDialog.newInstance(IdentityAuthActivity.this, R.layout.auth_way);
                        // Resetting here keeps a choice from an earlier, dismissed dialog from
                        // leaking into this one.
                        payType=1;
                        // A mask of 0.5 dims the background by half, and a width ratio of 0.95
                        // makes the dialog 95% of the screen width.
                        dialog.setMaskValue(0.5f)
                                .setGravity(Gravity.CENTER)
                                .setAnimations("left")//不设置默认"default"
                                .setAnimationsStyle(R.style.li_dialog_default)//左right左进右出 不设置为默认动画
                                .setWidthRatio(0.95)//不设置宽度默认 wrap_content
                                .show();
                        Button submitBtn=dialog.findViewById(R.id.submitBtn);
                        ImageView clostImg=dialog.findViewById(R.id.close_img);
                        // Closing only dismisses the dialog: nothing is sent, and the user can tap
                        // the card button again to reopen it.
                        clostImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        View authWayOne=dialog.findViewById(R.id.auth_way_one);
                        View authWayTwo=dialog.findViewById(R.id.auth_way_two);
                        View authWayThreee=dialog.findViewById(R.id.auth_way_three);
                        ImageView inviterRzqSlect=dialog.findViewById(R.id.inviterRzqSelect);
                        ImageView myRzqSelect=dialog.findViewById(R.id.myRzqSelect);
                        ImageView ytSelect=dialog.findViewById(R.id.ytSelect);
                        // Each row writes its own payType and shows only its own check mark,
                        // hiding the other two, so exactly one indicator is visible after any tap.
                        // Row one pairs with inviterRzqSelect, row two with myRzqSelect, and row
                        // three with ytSelect.
                        authWayOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=1;
                                //设置选中框  隐藏另两个框
                                inviterRzqSlect.setVisibility(View.VISIBLE);
                                myRzqSelect.setVisibility(View.GONE);
                                ytSelect.setVisibility(View.GONE);
                            }
                        });
                        authWayTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=2;
                                inviterRzqSlect.setVisibility(View.GONE);
                                myRzqSelect.setVisibility(View.VISIBLE);
                                ytSelect.setVisibility(View.GONE);
                            }
                        });
                        authWayThreee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=3;
                                inviterRzqSlect.setVisibility(View.GONE);
                                myRzqSelect.setVisibility(View.GONE);
                                ytSelect.setVisibility(View.VISIBLE);
                            }
                        });
                        // payType is read when submit is tapped, not when the listener is created,
                        // so the last row tapped is what gets sent.
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RealNameAuthOfChooesPayTypeRequest request=new RealNameAuthOfChooesPayTypeRequest();
                                request.setPayType(payType);
                                userInfoHttp.realNameAuthOfChooesPayType(StoreUtil.getToken(IdentityAuthActivity.this),request)
                                        .enqueue(new Callback<CommonResult>() {
                                            @Override
                                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                                CommonResult commonResult=response.body();
                                                if (commonResult==null) return;
                                                // On success the next screen opens and this activity
                                                // finishes, so Back does not return here. On a
                                                // server error the message is toasted and the dialog
                                                // stays open for another attempt.
                                                if (commonResult.getCode()==200){
                                                    startActivity(new Intent(IdentityAuthActivity.this,AuthActivity.class));
                                                    finish();
                                                }else {
                                                    ToastUtil.toastTip(IdentityAuthActivity.this,commonResult.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommonResult> call, Throwable t) {

                                            }
                                        });
                            }
                        });

                        // The balance labels are filled after the dialog is already visible. The
                        // two requests below are independent and each writes only its own views,
                        // so the order they arrive in does not matter.
                        TextView inviterRzqNum=dialog.findViewById(R.id.inviterRzqNum);
                        TextView myRzqNum=dialog.findViewById(R.id.myRzqNum);
                        TextView ytNum=dialog.findViewById(R.id.ytNum);
                        userInfoHttp.authTicketNumOfInviter(StoreUtil.getToken(IdentityAuthActivity.this)).enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                CommonResult commonResult=response.body();
                                if (commonResult==null) return;
                                // The (double) cast unboxes data as a Double, and string
                                // concatenation prints a double with a decimal point, so 3 appears
                                // as 3.0.
                                double inviterNum=(double) commonResult.getData();
                                inviterRzqNum.setText(""+inviterNum);
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
                        // "YT,RZQ" asks for both balances in one call. The reply's RZQ value fills
                        // the second row's label and its YT value fills the third row's.
                        commonHttp.accountInfo(StoreUtil.getToken(IdentityAuthActivity.this),"YT,RZQ").enqueue(new Callback<AccountInfoBean>() {
                            @Override
                            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                                AccountInfoBean accountInfoBean=response.body();
                                if (accountInfoBean==null) return;
                                // Concatenating with an empty string turns the value into text, so
                                // the CharSequence overload of setText is used and not the int
                                // overload, which treats its argument as a resource id.
                                myRzqNum.setText(""+accountInfoBean.getAccountBalance().getRZQ());
                                ytNum.setText(""+accountInfoBean.getAccountBalance().getYT());
                            }

                            @Override
                            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

                            }
                        });

                    }
                    // This check also runs after the dialog branch, but -1 and 0 can't both hold,
                    // so at most one outcome fires per reply.
                    if (isAuth==0){
                        ToastUtil.toastTip(IdentityAuthActivity.this,"实名认证申请平台审核中");
                    }
                    if (isAuth==1){
                        ToastUtil.toastTip(IdentityAuthActivity.this,"您已通过实名认证");
                    }
                    // A user who has already paid but is not yet verified skips the payment dialog
                    // and goes straight to the verification screen.
                    if (isAuth==-1&&isPayment==1){ //跳转到自己的认证布局
                        //未认证
                        startActivity(new Intent(IdentityAuthActivity.this,AuthActivity.class));
                        finish();
                    }
                }else {
                    // Any non-200 code shows the server's own message.
                    ToastUtil.toastTip(IdentityAuthActivity.this,getAuthStatusResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same status checks, dialog, selection and balance loading as showDialogByCard. The only
     * difference is that both success paths open CertificationActivity instead of AuthActivity.
     */
    private void showDialogByFace(){
        userInfoHttp.getAuthStatus(StoreUtil.getToken(this)).enqueue(new Callback<GetAuthStatusResponse>() {
            @Override
            public void onResponse(Call<GetAuthStatusResponse> call, Response<GetAuthStatusResponse> response) {
                GetAuthStatusResponse getAuthStatusResponse=response.body();
                if (getAuthStatusResponse==null) return;
                if (getAuthStatusResponse.getCode()==200){
                    Integer isAuth=getAuthStatusResponse.getData().getAuthStatu();
                    Integer isPayment=getAuthStatusResponse.getData().getIsPayment();
                    if (isAuth==-1&&isPayment==0){
                        //未认证
                        //弹出支付方式选择框
                        LDialog dialog = LDialog.newInstance(IdentityAuthActivity.this, R.layout.auth_way);
                        // Reset to the first option each time the dialog opens, as in the card
                        // flow.
                        payType=1;
                        dialog.setMaskValue(0.5f)
                                .setGravity(Gravity.CENTER)
                                .setAnimations("left")//不设置默认"default"
                                .setAnimationsStyle(R.style.li_dialog_default)//左right左进右出 不设置为默认动画
                                .setWidthRatio(0.95)//不设置宽度默认 wrap_content
                                .show();
                        Button submitBtn=dialog.findViewById(R.id.submitBtn);
                        ImageView clostImg=dialog.findViewById(R.id.close_img);
                        clostImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        ImageView inviterRzqSlect=dialog.findViewById(R.id.inviterRzqSelect);
                        ImageView myRzqSelect=dialog.findViewById(R.id.myRzqSelect);
                        ImageView ytSelect=dialog.findViewById(R.id.ytSelect);

                        View authWayOne=dialog.findViewById(R.id.auth_way_one);
                        View authWayTwo=dialog.findViewById(R.id.auth_way_two);
                        View authWayThreee=dialog.findViewById(R.id.auth_way_three);
                        authWayOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=1;
                                //设置选中框  隐藏另两个框
                                inviterRzqSlect.setVisibility(View.VISIBLE);
                                myRzqSelect.setVisibility(View.GONE);
                                ytSelect.setVisibility(View.GONE);
                            }
                        });
                        authWayTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=2;
                                inviterRzqSlect.setVisibility(View.GONE);
                                myRzqSelect.setVisibility(View.VISIBLE);
                                ytSelect.setVisibility(View.GONE);
                            }
                        });
                        authWayThreee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType=3;
                                inviterRzqSlect.setVisibility(View.GONE);
                                myRzqSelect.setVisibility(View.GONE);
                                ytSelect.setVisibility(View.VISIBLE);
                            }
                        });

                        // Sends the payType chosen at tap time. On code 200 it opens
                        // CertificationActivity and finishes; otherwise it toasts the server
                        // message and leaves the dialog open.
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RealNameAuthOfChooesPayTypeRequest request=new RealNameAuthOfChooesPayTypeRequest();
                                request.setPayType(payType);
                                userInfoHttp.realNameAuthOfChooesPayType(StoreUtil.getToken(IdentityAuthActivity.this),request).enqueue(new Callback<CommonResult>() {
                                    @Override
                                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                        CommonResult commonResult=response.body();
                                        if (commonResult==null) return;
                                        if (commonResult.getCode()==200){
                                            startActivity(new Intent(IdentityAuthActivity.this,CertificationActivity.class));
                                            finish();
                                        }else {
                                            ToastUtil.toastTip(IdentityAuthActivity.this,commonResult.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommonResult> call, Throwable t) {

                                    }
                                });
                            }
                        });

                        TextView inviterRzqNum=dialog.findViewById(R.id.inviterRzqNum);
                        TextView myRzqNum=dialog.findViewById(R.id.myRzqNum);
                        TextView ytNum=dialog.findViewById(R.id.ytNum);
                        userInfoHttp.authTicketNumOfInviter(StoreUtil.getToken(IdentityAuthActivity.this)).enqueue(new Callback<CommonResult>() {
                            @Override
                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                CommonResult commonResult=response.body();
                                if (commonResult==null) return;
                                // As in the card flow, data is unboxed as a Double and shown with
                                // a decimal point.
                                double inviterNum=(double) commonResult.getData();
                                inviterRzqNum.setText(""+inviterNum);
                            }

                            @Override
                            public void onFailure(Call<CommonResult> call, Throwable t) {

                            }
                        });
                        commonHttp.accountInfo(StoreUtil.getToken(IdentityAuthActivity.this),"YT,RZQ").enqueue(new Callback<AccountInfoBean>() {
                            @Override
                            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                                AccountInfoBean accountInfoBean=response.body();
                                if (accountInfoBean==null) return;
                                myRzqNum.setText(""+accountInfoBean.getAccountBalance().getRZQ());
                                ytNum.setText(""+accountInfoBean.getAccountBalance().getYT());
                            }

                            @Override
                            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

                            }
                        });

                    }
                    if (isAuth==0){
                        ToastUtil.toastTip(IdentityAuthActivity.this,"实名认证申请平台审核中");
                    }
                    if (isAuth==1){
                        ToastUtil.toastTip(IdentityAuthActivity.this,"您已通过实名认证");
                    }
                    // Paid but unverified users bypass the dialog and go to CertificationActivity.
                    if (isAuth==-1&&isPayment==1){ //跳转到自己的认证布局
                        //未认证
                        startActivity(new Intent(IdentityAuthActivity.this,CertificationActivity.class));
                        finish();
                    }
                }else {
                    ToastUtil.toastTip(IdentityAuthActivity.this,getAuthStatusResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResponse> call, Throwable t) {

            }
        });

    }

}
