/*
 * Shows the signed-in user's profile page: nickname, avatar, VIP badge and expiry, star level,
 * balances and verification status. Taps on its rows open other screens. onCreateView inflates the
 * layout, initView binds the views, and initData sends five independent Retrofit requests whose
 * callbacks each fill their own views. initData runs again on pull-to-refresh, on an "RFLUSHDATA"
 * broadcast (registered in onCreate, removed in onDestroy) and when the VIP center returns
 * RESULT_OK. A 4004 code from the star-level or account-info request sends the user to
 * LoginActivity and finishes the host activity.
 */
package com.bravorix.yitui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.MainActivity;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.me.BillDetailActivity;
import com.bravorix.yitui.activity.me.CertificateActivity;
import com.bravorix.yitui.activity.me.IdentityAuthActivity;
import com.bravorix.yitui.activity.me.MyOrderActivity;
import com.bravorix.yitui.activity.me.MyTeamActivity;
import com.bravorix.yitui.activity.me.ProjectDetailActivity;
import com.bravorix.yitui.activity.me.SettingActivity;
import com.bravorix.yitui.activity.me.ShareActivity;
import com.bravorix.yitui.activity.me.UploadPwdSelectActivity;
import com.bravorix.yitui.activity.me.VipCenterActivity;
import com.bravorix.yitui.activity.task.MyTaskActivity;
import com.bravorix.yitui.activity.xs.PublishManagerActivity;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.GetAuthStatusResponse;
import com.bravorix.yitui.bean.response.GetHeaderResponse;
import com.bravorix.yitui.bean.response.IsOpenVipResponse;
import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One listener serves every tappable row that initView binds; onClick tells them apart by view id.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private SmartRefreshLayout refreshLayout;
    private ImageView headerVip;
    private ImageView lvNumber;
    private TextView nickName;
    private CircleImageView headerView;
    private ImageView settingBtn;
    private LinearLayout xsLayout;
    private LinearLayout dzxmLayout;
    private LinearLayout certificationLayout;
    private LinearLayout myTeamLayout;
    private LinearLayout myOrderLayout;
    private LinearLayout shareLayout;
    /**
     * number1 shows the YD balance, number2 shows the DZXM and XS balances added together, and
     * number3 shows the YT balance, all filled by the account-info callback.
     */
    private TextView number1;
    private TextView number2;
    private TextView number3;
    private LinearLayout billDetailLayout;
    private LinearLayout ydMoneyView;
    private LoadingView loadingView;//自定义Dialog
    private LinearLayout publishMangerLayout;
    private LinearLayout takeLayout;
    private LinearLayout uploadPwdLayout;
    private LinearLayout yichaoTaskLayout;
    private LinearLayout authLayout;
    /**
     * Receives an expiry line only when the VIP level is 1, 2 or 3; for any other level it keeps
     * its earlier text.
     */
    private TextView vipTipText;


    private RelativeLayout openVipLayout;
    /**
     * Switched between the verified and unverified icons by the auth-status callback.
     */
    ImageView rzStatusImg;

    @Override
    public void loadInfo() {
        // loadInfo can run before onCreateView, so initView must tolerate a missing view. Each
        // call rebinds every view and keeps the one LoadingView, which may be showing.
        super.loadInfo();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity rather than the fragment, so onDestroy must unregister
        // it on that same activity; any "RFLUSHDATA" broadcast reruns initData.
        getActivity().registerReceiver(mHomeReceiver, new IntentFilter("RFLUSHDATA"));
    }

    /**
     * Created in onCreateView. Launching VipCenterActivity through it, instead of through
     * startActivity, is what lets a RESULT_OK return reload the page.
     */
    ActivityResultLauncher<Intent> vipCenterLaunch;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        vipCenterLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                // RESULT_OK is the static Activity constant, reached here through the instance.
                if(resultCode == getActivity().RESULT_OK){
                    initData();
                }
            }
        });

        // view must be assigned before initView, which returns at once while view is null, and
        // initView must come before initData, which uses loadingView and the bound views.
        view = inflater.inflate(R.layout.fragment_me,container,false);
        initView();
        initData();

        return view;
    }

    private void initView() {
        if (view == null) {
            return;
        }
        rzStatusImg = view.findViewById(R.id.renzhen_status_img);
        // Built with getActivity(), so the fragment has to be attached the first time this runs.
        if (loadingView == null) loadingView = new LoadingView(getActivity(), R.style.CustomDialog,"加载中");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //不支持上拉加载
        refreshLayout.setEnableLoadMore(false);
        // A pull reruns all five requests; the spinner stops only when the account-info request
        // answers or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // The avatar, level, nickname and number views get no listener; they only display data.
        openVipLayout = view.findViewById(R.id.open_vip_layout);
        openVipLayout.setOnClickListener(this);
        headerView = view.findViewById(R.id.me_fra_header);
        headerVip = view.findViewById(R.id.header_vip);
        lvNumber = view.findViewById(R.id.lv_number);
        nickName = view.findViewById(R.id.nick_name);
        number1 = view.findViewById(R.id.number1);
        number2 = view.findViewById(R.id.number2);
        number3 = view.findViewById(R.id.number3);

        settingBtn = view.findViewById(R.id.setting_btn);
        settingBtn.setOnClickListener(this);
        billDetailLayout = view.findViewById(R.id.bill_detail_layout);
        billDetailLayout.setOnClickListener(this);
        xsLayout = view.findViewById(R.id.xs_layout);
        xsLayout.setOnClickListener(this);
        dzxmLayout = view.findViewById(R.id.dzxm_layout);
        dzxmLayout.setOnClickListener(this);
        certificationLayout = view.findViewById(R.id.certification_layout);
        certificationLayout.setOnClickListener(this);
        myTeamLayout = view.findViewById(R.id.my_team_layout);
        myTeamLayout.setOnClickListener(this);

        myOrderLayout = view.findViewById(R.id.my_order_layout);
        myOrderLayout.setOnClickListener(this);


        shareLayout = view.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        // The publish and take-order rows open different screens: publish management, and the task
        // list on tab 1.
        publishMangerLayout = view.findViewById(R.id.publish_manager_layout);
        takeLayout = view.findViewById(R.id.take_order_layout);
        publishMangerLayout.setOnClickListener(this);
        takeLayout.setOnClickListener(this);

        uploadPwdLayout = view.findViewById(R.id.update_pwd_layout);
        uploadPwdLayout.setOnClickListener(this);

        yichaoTaskLayout = view.findViewById(R.id.yichao_task_layout);
        yichaoTaskLayout.setOnClickListener(this);

        ydMoneyView = view.findViewById(R.id.yd_money_view);
        ydMoneyView.setOnClickListener(this);

        authLayout = view.findViewById(R.id.auth_layout);
        authLayout.setOnClickListener(this);

        vipTipText = view.findViewById(R.id.vip_tip_text);

    }

    private void initData() {
        // Only the account-info response or failure dismisses this dialog and ends the
        // pull-to-refresh. The other requests never touch either.
        loadingView.show();
        // This token serves three of the requests; the star-level and auth-status calls read it
        // again from StoreUtil.
        String token = StoreUtil.getToken(getActivity());
        LoginResponse.LoginInfoBean userInfo = StoreUtil.getUserInfo(getActivity());
        // The nickname comes from locally stored login info and is shown at once, before any
        // request answers.
        nickName.setText(userInfo.getNikeName());
        //获取用户头像
        Retrofit retrofit = RetrofitUtil.getInstance();
        UserInfoHttp userInfoHttp = retrofit.create(UserInfoHttp.class);
        Call<GetHeaderResponse> headPicCall = userInfoHttp.getHeadPicImg(token);
        // enqueue is asynchronous, and Retrofit on Android runs these callbacks on the main
        // thread, so they may touch views directly.
        headPicCall.enqueue(new retrofit2.Callback<GetHeaderResponse>() {
            @Override
            public void onResponse(Call<GetHeaderResponse> call, Response<GetHeaderResponse> response) {
                GetHeaderResponse body = response.body();
                // No body, or a fragment already gone from its activity, keeps the avatar shown.
                if (body == null || getActivity() == null) return;
                // If the returned URL fails to load, Glide shows default_header_1 instead.
                Glide.with(getActivity()).load(body.getHeadPicImg()).error(R.mipmap.default_header_1).into(headerView);

            }

            // A network failure leaves the current avatar in place.
            @Override
            public void onFailure(Call<GetHeaderResponse> call, Throwable t) {

            }
        });

        //是否是vip
        Call<IsOpenVipResponse> isOpenVipCall = userInfoHttp.isOpenVip(token);
        isOpenVipCall.enqueue(new retrofit2.Callback<IsOpenVipResponse>() {
            @Override
            public void onResponse(Call<IsOpenVipResponse> call, Response<IsOpenVipResponse> response) {
                IsOpenVipResponse result  = response.body();
                // With no body, or once the fragment has left its activity, the badge and expiry
                // text keep whatever they showed before.
                if(result ==null || getActivity() == null)return;
                IsOpenVipResponse.DataBean data = result.getData();
                // Missing data or a missing level hides the badge. A level other than 1–3 leaves
                // the badge's visibility unchanged.
                if(data==null){
                    headerVip.setVisibility(View.GONE);
                    return;
                }
                if(data.getVipLevel()==null){
                    headerVip.setVisibility(View.GONE);
                    return;
                }
                // The level is a nullable wrapper checked above, so unboxing is safe here. For
                // example, level 2 shows the blue badge and sets the text to "到期时间: " followed by
                // the expiry value.
                if(data.getVipLevel()==1){
                    headerVip.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.mipmap.gold_vip_).into(headerVip);
                    vipTipText.setText("到期时间: " + data.getVipExpireTime());
                }
                if(data.getVipLevel()==2){
                    headerVip.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.mipmap.blue_vip_).into(headerVip);
                    vipTipText.setText("到期时间: " + data.getVipExpireTime());
                }
                if(data.getVipLevel()==3){
                    headerVip.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.mipmap.black_vip_).into(headerVip);
                    vipTipText.setText("到期时间: " + data.getVipExpireTime());
                }
            }

            // On failure the badge and expiry text stay as they were.
            @Override
            public void onFailure(Call<IsOpenVipResponse> call, Throwable t) {

            }
        });

        Call<CommonResult> starLevelCall = userInfoHttp.getStarLevel(StoreUtil.getToken(getActivity()));
        starLevelCall.enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult body = response.body();
                if (body == null || getActivity() == null) return;
                // 4004 returns the user to login and finishes the host activity without a toast.
                if(body.getCode()==4004){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }else if(body.getCode() == 200){
                    // The cast expects getData to hold a Double. Comparing against int literals
                    // unboxes it, so 3.0 matches 3 and loads lv3. Any value other than 0 through 4
                    // leaves the level icon unchanged.
                    Double data = (Double) body.getData();
                    if(data==0){
                        Glide.with(getActivity()).load(R.mipmap.lv0).into(lvNumber);
                    }
                    if(data==1){
                        Glide.with(getActivity()).load(R.mipmap.lv1).into(lvNumber);
                    }
                    if(data==2){
                        Glide.with(getActivity()).load(R.mipmap.lv2).into(lvNumber);
                    }
                    if(data==3){
                        Glide.with(getActivity()).load(R.mipmap.lv3).into(lvNumber);
                    }
                    if(data==4){
                        Glide.with(getActivity()).load(R.mipmap.lv4).into(lvNumber);
                    }
                }else {
                    // Any code besides 200 and 4004 only toasts the server's message.
                    ToastUtil.toastTip(getActivity(),body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {

            }
        });


        CommonHttp commonHttp = retrofit.create(CommonHttp.class);
        // The comma-separated codes name the four balances that come back on AccountBalanceBean.
        Call<AccountInfoBean> accountInfoBeanCall = commonHttp.accountInfo(token,"YD,XS,YT,DZXM");
        accountInfoBeanCall.enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                // Dismissing and finishing the refresh come first, so they happen even when the
                // body is null or the code is 4004.
                loadingView.dismiss();
                refreshLayout.finishRefresh(true);
                AccountInfoBean body = response.body();
                if(body ==null) {
                    return;
                }

                // Unlike the star-level branch, this one toasts before returning to login.
                if (body.getCode() == 4004) {
                    ToastUtil.toastTip(getContext(), "登陆过期");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                    return;
                } else if (body.getCode() == 200) {
                    // A null balance is replaced with 0f before display. Without that, the text
                    // would read "null", and the addition for number2 would unbox a null.
                    AccountInfoBean.AccountBalanceBean data = body.getAccountBalance();
                    if(data.getYD() ==null){
                        data.setYD(0f);
                    }
                    if(data.getDZXM() == null){
                        data.setDZXM(0f);
                    }
                    if(data.getYT() ==null){
                        data.setYT(0f);
                    }
                    if(data.getXS() ==null){
                        data.setXS(0f);
                    }
                    number1.setText(data.getYD() +"");
                    // Float plus Float is added as numbers before the string is appended. For
                    // example, DZXM 3.0 and XS 12.5 give "15.5", and a missing DZXM with XS 12.5
                    // gives "12.5".
                    number2.setText(data.getDZXM() + data.getXS()+ "");
                    // A balance of 0f displays as "0.0".
                    number3.setText(data.getYT() + "");
                } else {
                    ToastUtil.toastTip(getActivity(), body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {
                loadingView.dismiss();
                // Passing false tells the refresh layout the reload did not succeed.
                refreshLayout.finishRefresh(false);
            }
        });





        Call<GetAuthStatusResponse> authStatus = userInfoHttp.getAuthStatus(StoreUtil.getToken(getActivity()));
        authStatus.enqueue(new Callback<GetAuthStatusResponse>() {
            @Override
            public void onResponse(Call<GetAuthStatusResponse> call, Response<GetAuthStatusResponse> response) {
                GetAuthStatusResponse body = response.body();
                if (body == null || getActivity() == null) return;
                if(body.getCode()== 200){
                    // An auth status of 1 shows the verified icon, and any other value shows the
                    // unverified one. A code other than 200 leaves the icon as it was.
                    if(body.getData().getAuthStatu()==1){
                        Glide.with(getActivity()).load(R.mipmap.yrenzhen_).into(rzStatusImg);
                    }else{
                        Glide.with(getActivity()).load(R.mipmap.weirenzhen_).into(rzStatusImg);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public void onResume() {
        // Nothing reloads on resume; a reload comes only from a pull, a broadcast or a VIP-center
        // result.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters on the same activity used in onCreate, balancing that registration.
        getActivity().unregisterReceiver(mHomeReceiver);
        super.onDestroy();
    }

    /**
     * The field is set when the fragment is constructed, so it already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };



    @Override
    public void onClick(View v) {
        // Ids without a case here fall through and do nothing.
        switch (v.getId()){
            // The bill row and the YD balance view both open bill detail filtered by "YD".
            case R.id.bill_detail_layout:
            case R.id.yd_money_view:
                Intent ydBillIntent = new Intent(getActivity(),BillDetailActivity.class);
                ydBillIntent.putExtra("queryType","YD");
                startActivity(ydBillIntent);
                break;
            case R.id.auth_layout:
                startActivity(new Intent(getActivity(), CertificateActivity.class));
                break;
            case R.id.setting_btn:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            // Opens the project detail screen in its XS mode.
            case R.id.xs_layout:
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                intent.putExtra("type",ProjectDetailActivity.XS);
                startActivity(intent);
                break;
            case R.id.dzxm_layout:
                Intent ytBillIntent = new Intent(getActivity(),BillDetailActivity.class);
                ytBillIntent.putExtra("queryType","YT");
                startActivity(ytBillIntent);
                break;
            case R.id.certification_layout:
                startActivity(new Intent(getActivity(),IdentityAuthActivity.class));
                break;
            case R.id.my_team_layout:
                startActivity(new Intent(getActivity(),MyTeamActivity.class));
                break;
            case R.id.my_order_layout:
                startActivity(new Intent(getActivity(),MyOrderActivity.class));
                break;
            case R.id.share_layout:
                startActivity(new Intent(getActivity(),ShareActivity.class));
                break;
            case R.id.publish_manager_layout:
                startActivity(new Intent(getActivity(),PublishManagerActivity.class));
                break;
            case R.id.take_order_layout:
                Intent myTaskIntent = new Intent(getActivity(),MyTaskActivity.class);
                // Tab 1 preselects a tab in the task list.
                myTaskIntent.putExtra("tabSelect",1);
                startActivity(myTaskIntent);
                break;
            case R.id.update_pwd_layout:
                startActivity(new Intent(getActivity(),UploadPwdSelectActivity.class));
                break;
            case R.id.open_vip_layout:
                // Goes through the launcher so a RESULT_OK return reruns initData.
                vipCenterLaunch.launch(new Intent(getActivity(),VipCenterActivity.class));
                break;
            case R.id.yichao_task_layout:
                ((MainActivity)getActivity()).showYiChaoTask();
                break;
        }
    }


}
