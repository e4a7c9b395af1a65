/*
 * Shows a membership purchase screen with three card tiers, each with a rights list and month,
 * three-month and year prices, and lets the user pick a tier, a term and a payment source before
 * buying. When the screen is created, two Retrofit calls run: one loads the tier list into the
 * three RecyclerViews and the cached price fields, and the other shows the user's current level.
 * One ButterKnife click handler then changes the shared selection fields vipId, vipType and
 * payType and rewrites the price labels from the cached prices. The purchase button sends those
 * three fields in an OpenVipRequest, and a reply code of 4004 from any of the three requests opens
 * LoginActivity.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liys.dialoglib.LDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.me.VipCenterAdapter;
import com.bravorix.yitui.bean.request.OpenVipRequest;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.IsOpenVipResponse;
import com.bravorix.yitui.bean.response.VipListResponse;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 会员中心
 */
public class VipCenterActivity extends AppCompatActivity {

    @BindView(R.id.gold_money_layout)
    LinearLayout goldMoneyLayout;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.black_recyclerView)
    RecyclerView blackRecyclerView;
    @BindView(R.id.gold_recyclerView)
    RecyclerView goldRecyclerView;
    @BindView(R.id.blue_recyclerView)
    RecyclerView blueRecyclerView;
    @BindView(R.id.go_upgrade)
    RelativeLayout goUpgrade;
    @BindView(R.id.gold_price)
    TextView goldPrice;
    @BindView(R.id.blue_price)
    TextView bluePrice;
    @BindView(R.id.black_price)
    TextView blackPrice;
    @BindView(R.id.fragment)
    FrameLayout frameLayout;
    @BindView(R.id.xx_close)
    ImageView xxClose;
    @BindView(R.id.go_btn_card_type)
    TextView goBtnCardType;
    @BindView(R.id.money_view)
    TextView moneyView;
    @BindView(R.id.pay_text)
    TextView payText;

    @BindView(R.id.one_btn)
    Button oneBtn;
    @BindView(R.id.two_btn)
    Button twoBtn;
    @BindView(R.id.three_btn)
    Button threeBtn;
    @BindView(R.id.black_btn)
    Button blackBtn;
    @BindView(R.id.blue_btn)
    Button blueBtn;
    @BindView(R.id.gold_btn)
    Button goldBtn;
    @BindView(R.id.vip_level_view)
    TextView vipLevelView;

    @BindView(R.id.open_vip_btn)
    RelativeLayout openVipBtn;
    @BindView(R.id.black_money_layout)
    LinearLayout blackMoneyLayout;
    @BindView(R.id.blue_money_layout)
    LinearLayout blueMoneyLayout;
    @BindView(R.id.pay_type)
    LinearLayout payTypeBtn;


    /**
     * Payment source sent as payType in OpenVipRequest: 2 is the YT option and 1 is the balance
     * option, as set by the two rows of the pay dialog. The default of 2 makes the dialog show the
     * YT check mark the first time it opens.
     */
    private int payType = 2;
    /**
     * Cached tier prices, filled by the vipList response for levels 1, 2 and 3. They stay null
     * until that response arrives, and the click handler reads them to rebuild every price label.
     */
    private Float goldCardMonthPrice;
    private Float goldCardThreeMonthPrice;
    private Float goldCardYearPrice;

    private Float blueCardMonthPrice;
    private Float blueCardThreeMonthPrice;
    private Float blueCardYearPrice;

    private Float blackCardMonthPrice;
    private Float blackCardThreeMonthPrice;
    private Float blackYearPrice;

    /**
     * Selected tier, using the same numbers as the server's vipLevel: 3 for black, 2 for blue, 1
     * for gold. It starts at 3 to match showFrameVip, which also resets it to 3.
     */
    private Integer vipId = 3;
    /**
     * Selected term: 1 for one month, 2 for three months, 3 for a year. It is set only by one_btn,
     * two_btn and three_btn and picks which cached price field each label shows.
     */
    private int vipType = 1;
    /**
     * Retrofit service proxies created once per activity instance. commonHttp is used only for the
     * balance lookup in the pay dialog.
     */
    private CommonHttp commonHttp = RetrofitUtil.getInstance().create(CommonHttp.class);
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated layout. initData runs last because its callbacks write into those
        // bound views.
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_vip_center);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Read once in initData and used by both startup requests; the click handlers read the token
     * again from StoreUtil for each call.
     */
    String token;

    /**
     * Starts two independent asynchronous requests with no order between them: the tier list fills
     * the price caches and rights lists, and the membership check sets only vipLevelView.
     */
    private void initData() {
        token = StoreUtil.getToken(this);
        UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
        Call<VipListResponse> vipListCall = userInfoHttp.vipList(token);
        vipListCall.enqueue(new Callback<VipListResponse>() {
            @Override
            public void onResponse(Call<VipListResponse> call, Response<VipListResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP responses, so in that case the
                // screen keeps its layout defaults.
                VipListResponse body = response.body();
                if (body == null) {
                    return;
                }

                // An application code other than 200 shows the server message in a dialog. Code
                // 4004 also opens the login screen and closes this one.
                if (body.getCode() != 200) {
                    QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(VipCenterActivity.this)
                            .setTitle(null)
                            .setMessage(body.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    if (body.getCode() == 4004) {
                        startActivity(new Intent(VipCenterActivity.this, LoginActivity.class));
                        finish();
                    }
                    return;
                }

                // Each entry is routed by vipLevel to one tier, and levels outside 1–3 are
                // ignored. If a level appears twice, the later entry replaces the adapter and the
                // cached prices of the earlier one.
                List<VipListResponse.DataBean> data = body.getData();
                for (VipListResponse.DataBean dataBean : data) {


                    int vipLevel = dataBean.getVipLevel();

                    if (vipLevel == 3) {
                        //黑卡

                        List<VipListResponse.DataBean.RightsListBean> rightsList = dataBean.getRightsList();
                        // Each RecyclerView gets its own LinearLayoutManager, because one layout
                        // manager cannot be attached to two RecyclerViews. The adapter style
                        // constant picks the black theme for this list.
                        VipCenterAdapter vipCenterAdapter = new VipCenterAdapter(rightsList, VipCenterActivity.this, VipCenterAdapter.BLACK);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VipCenterActivity.this);
                        //设置布局管理器
                        blackRecyclerView.setLayoutManager(linearLayoutManager);
                        blackRecyclerView.setAdapter(vipCenterAdapter);

                        // The card label starts with the monthly price, which matches the default
                        // vipType of 1.
                        blackPrice.setText(dataBean.getVipMonthPrice() + "YT");

                        blackCardMonthPrice = dataBean.getVipMonthPrice();

                        blackCardThreeMonthPrice = dataBean.getVipThreeMonthPrice();

                        blackYearPrice = dataBean.getVipYearPrice();

                        // The summary price is set here only while the black tier is still
                        // selected. For example, with vipId 3 it shows the black monthly price; if
                        // the user picked another tier before the response arrived, the summary is
                        // left alone.
                        if (vipId == 3) {
                            moneyView.setText(dataBean.getVipMonthPrice() + "YT");
                        }
                    }

                    if (vipLevel == 2) {
                        //钻卡

                        List<VipListResponse.DataBean.RightsListBean> rightsList = dataBean.getRightsList();
                        // Same steps as the black branch with the BLUE style. It does not touch
                        // the summary price, because the default selection is black.
                        VipCenterAdapter vipCenterAdapter = new VipCenterAdapter(rightsList, VipCenterActivity.this, VipCenterAdapter.BLUE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VipCenterActivity.this);
                        //设置布局管理器
                        blueRecyclerView.setLayoutManager(linearLayoutManager);
                        blueRecyclerView.setAdapter(vipCenterAdapter);

                        bluePrice.setText(dataBean.getVipMonthPrice() + "YT");
                        blueCardMonthPrice = dataBean.getVipMonthPrice();
                        blueCardThreeMonthPrice = dataBean.getVipThreeMonthPrice();

                        blueCardYearPrice = dataBean.getVipYearPrice();
                    }

                    if (vipLevel == 1) {
                        //金卡

                        List<VipListResponse.DataBean.RightsListBean> rightsList = dataBean.getRightsList();
                        // Gold tier, stored under the gold* fields and shown with the GOLD adapter
                        // style.
                        VipCenterAdapter vipCenterAdapter = new VipCenterAdapter(rightsList, VipCenterActivity.this, VipCenterAdapter.GOLD);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VipCenterActivity.this);
                        //设置布局管理器
                        goldRecyclerView.setLayoutManager(linearLayoutManager);
                        goldRecyclerView.setAdapter(vipCenterAdapter);

                        goldPrice.setText(dataBean.getVipMonthPrice() + "YT");
                        goldCardMonthPrice = dataBean.getVipMonthPrice();
                        goldCardThreeMonthPrice = dataBean.getVipThreeMonthPrice();

                        goldCardYearPrice = dataBean.getVipYearPrice();


                    }


                }
            }

            @Override
            public void onFailure(Call<VipListResponse> call, Throwable t) {

            }
        });


        // The membership check only sets the level label, so it does not depend on the tier list
        // request.
        Call<IsOpenVipResponse> call = userInfoHttp.isOpenVip(token);
        call.enqueue(new Callback<IsOpenVipResponse>() {
            @Override
            public void onResponse(Call<IsOpenVipResponse> call, Response<IsOpenVipResponse> response) {
                IsOpenVipResponse body = response.body();
                if (body == null) {
                    return;
                }

                // Non-200 codes show the server message. Code 4004 opens login here too, but this
                // screen stays open.
                if (body.getCode() != 200) {
                    QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(VipCenterActivity.this)
                            .setTitle(null)
                            .setMessage(body.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    if (body.getCode() == 4004) {
                        startActivity(new Intent(VipCenterActivity.this, LoginActivity.class));
                    }
                    return;
                }

                IsOpenVipResponse.DataBean data = body.getData();
                // Missing data means no active membership, so the plain member label is shown.
                // Levels 1, 2 and 3 map to the gold, diamond and black labels, and any other value
                // leaves the label unchanged.
                if (data == null) {
                    vipLevelView.setText("普通会员");
                    return;
                }
                Integer vipLevel = data.getVipLevel();
                if (vipLevel == 1) {
                    vipLevelView.setText("黄金会员");
                }
                if (vipLevel == 2) {
                    vipLevelView.setText("钻卡会员");
                }
                if (vipLevel == 3) {
                    vipLevelView.setText("黑卡会员");
                }

            }

            @Override
            public void onFailure(Call<IsOpenVipResponse> call, Throwable t) {

            }
        });


    }

    /**
     * A single handler serves every bound control and switches on the view id. Most branches
     * change the shared selection fields and then rebuild the affected labels from the cached
     * prices.
     */
    @OnClick({R.id.back_img, R.id.open_vip_btn, R.id.gold_btn, R.id.blue_btn, R.id.black_btn, R.id.gold_money_layout, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.xx_close, R.id.black_money_layout, R.id.blue_money_layout, R.id.pay_type, R.id.go_upgrade})
    public void onClick(View view) {
        // 如果是快速点击则不做响应
        if (!ClickUtil.isClickAllowed()) {
            // The handlers below run only when ClickUtil.isClickAllowed() returns true.
            return;
        }
        switch (view.getId()) {
            // The upgrade button and the three tier buttons all open the purchase panel through
            // showFrameVip.
            case R.id.go_upgrade:
                showFrameVip();
                break;
            case R.id.pay_type:
                // Opens a bottom sheet with a half-transparent mask, full screen width and a fixed
                // height of 400, built from the select_pay_type layout.
                LDialog dialog = LDialog.newInstance(VipCenterActivity.this, R.layout.select_pay_type);
                dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setAnimationsStyle(R.style.li_dialog_default)
                        .setWidthRatio(1.0).setHeight(400).show();
                dialog.show();
                RelativeLayout ytPayLayout = dialog.findViewById(R.id.yt_pay_layout);
                RelativeLayout yePayLayout = dialog.findViewById(R.id.ye_pay_layout);
                ImageView selectYtPay = dialog.findViewById(R.id.select_yt_pay);
                ImageView selectYePay = dialog.findViewById(R.id.select_ye_pay);
                ImageView backImg = dialog.findViewById(R.id.back_img);

                TextView ytPayCanUse = dialog.findViewById(R.id.yt_pay_can_use);
                TextView yePayCanUse = dialog.findViewById(R.id.ye_pay_can_use);

                // Asks for both balances in one call, "YT,XS", and fills the two "available"
                // labels when the reply arrives. The rows can be tapped before then.
                Call<AccountInfoBean> call1 = commonHttp.accountInfo(StoreUtil.getToken(this), "YT,XS");
                call1.enqueue(new Callback<AccountInfoBean>() {
                    @Override
                    public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        ytPayCanUse.setText("（可用：" + response.body().getAccountBalance().getYT() + "）");
                        yePayCanUse.setText("（可用：" + response.body().getAccountBalance().getXS() + "）");
                    }

                    @Override
                    public void onFailure(Call<AccountInfoBean> call, Throwable t) {

                    }
                });

                backImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The initial check mark follows the current payType, so a choice made earlier is
                // shown when the dialog opens again.
                if (payType == 2) {
                    selectYtPay.setVisibility(View.VISIBLE);
                    selectYePay.setVisibility(View.GONE);
                }
                if (payType == 1) {
                    selectYePay.setVisibility(View.VISIBLE);
                    selectYtPay.setVisibility(View.GONE);
                }
                // Choosing a row stores payType, updates the payText label under the purchase
                // button and closes the dialog. The choice lasts beyond this dialog because
                // payType is a field.
                ytPayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectYtPay.setVisibility(View.VISIBLE);
                        selectYePay.setVisibility(View.GONE);
                        payType = 2;
                        dialog.dismiss();
                        payText.setText("YT支付");
                    }
                });
                yePayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectYePay.setVisibility(View.VISIBLE);
                        selectYtPay.setVisibility(View.GONE);
                        payType = 1;
                        dialog.dismiss();
                        payText.setText("悬赏余额支付");
                    }
                });


                break;
            // Builds the purchase request from the current selection. For example, after tapping
            // blue_money_layout, then three_btn, while keeping YT payment, the request carries
            // vipId 2, vipType 3 and payType 2.
            case R.id.open_vip_btn:
                OpenVipRequest openVipRequest = new OpenVipRequest();
                openVipRequest.setPayType(payType);
                openVipRequest.setVipId(vipId);
                openVipRequest.setVipType(vipType);
                Call<CommonResult> call2 = userInfoHttp.openVip(StoreUtil.getToken(this), openVipRequest);
                call2.enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        if (response.body() == null) {
                            return;
                        }

                        // The server message is shown for every reply. Code 200 sets RESULT_OK and
                        // closes the screen so the caller can react, and code 4004 opens login and
                        // closes this screen.
                        ToastUtil.toastTip(VipCenterActivity.this, response.body().getMsg());
                        if (response.body().getCode() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        if (response.body().getCode() == 4004) {
                            startActivity(new Intent(VipCenterActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {

                    }
                });
                break;
            case R.id.xx_close:
                // Hides the purchase panel that showFrameVip made visible.
                frameLayout.setVisibility(View.GONE);
            case R.id.black_money_layout:
                // Moves the highlight frame to the black price block, clears the other two blocks
                // and selects tier 3. The summary then shows the black price for the current term,
                // for example blackCardThreeMonthPrice when vipType is 2.
                blackMoneyLayout.setBackground(getResources().getDrawable(R.mipmap.kuangkuang));
                blueMoneyLayout.setBackground(null);
                goldMoneyLayout.setBackground(null);
                vipId = 3;
                goBtnCardType.setText("黑卡");
                if (vipType == 1) {
                    moneyView.setText(blackCardMonthPrice + "YT");
                }
                if (vipType == 2) {
                    moneyView.setText(blackCardThreeMonthPrice + "YT");

                }
                if (vipType == 3) {
                    moneyView.setText(blackYearPrice + "YT");

                }


                break;
            case R.id.blue_money_layout:
                // Same pattern for the blue tier: highlight this block, set vipId to 2 and show
                // the blue price for the current vipType.
                blueMoneyLayout.setBackground(getResources().getDrawable(R.mipmap.kuangkuang));
                blackMoneyLayout.setBackground(null);
                goldMoneyLayout.setBackground(null);
                vipId = 2;
                goBtnCardType.setText("钻卡");
                if (vipType == 1) {
                    moneyView.setText(blueCardMonthPrice + "YT");
                }
                if (vipType == 2) {
                    moneyView.setText(blueCardThreeMonthPrice + "YT");

                }
                if (vipType == 3) {
                    moneyView.setText(blueCardYearPrice + "YT");

                }
                break;
            case R.id.gold_money_layout:
                // Gold tier selection. vipId is set after the label updates, which is harmless
                // because those updates depend only on vipType.
                goldMoneyLayout.setBackground(getResources().getDrawable(R.mipmap.kuangkuang));
                blueMoneyLayout.setBackground(null);
                blackMoneyLayout.setBackground(null);
                goBtnCardType.setText("金卡");
                if (vipType == 1) {
                    moneyView.setText(goldCardMonthPrice + "YT");
                }
                if (vipType == 2) {
                    moneyView.setText(goldCardThreeMonthPrice + "YT");
                }
                if (vipType == 3) {
                    moneyView.setText(goldCardYearPrice + "YT");
                }
                vipId = 1;
                break;
            case R.id.back_img:
                // The back arrow returns RESULT_OK to the caller, the same code a successful
                // purchase returns.
                finish();
                setResult(RESULT_OK);
                break;
            case R.id.gold_btn:
            // All three tier buttons open the same panel, and each starts with the black tier
            // selected.
            case R.id.blue_btn:
            case R.id.black_btn:
                showFrameVip();

                break;
            case R.id.one_btn:
                // Monthly term: highlight this button, reset the other two, rewrite all three tier
                // labels with monthly prices and set the summary to the selected tier's monthly
                // price. For example, with vipId 1 the summary becomes goldCardMonthPrice plus
                // "YT".
                oneBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_yellow));
                twoBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                threeBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                vipType = 1;
                blackPrice.setText(blackCardMonthPrice + "YT");
                bluePrice.setText(blueCardMonthPrice + "YT");
                goldPrice.setText(goldCardMonthPrice + "YT");
                if (vipId == 3) {
                    moneyView.setText(blackCardMonthPrice + "YT");


                }
                if (vipId == 2) {
                    moneyView.setText(blueCardMonthPrice + "YT");

                }
                if (vipId == 1) {
                    moneyView.setText(goldCardMonthPrice + "YT");
                }
                break;
            case R.id.two_btn:
                // Three-month term: same steps as one_btn, reading the *ThreeMonthPrice fields and
                // setting vipType to 2.
                oneBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                twoBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_yellow));
                threeBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                vipType = 2;
                blackPrice.setText(blackCardThreeMonthPrice + "YT");
                bluePrice.setText(blueCardThreeMonthPrice + "YT");
                goldPrice.setText(goldCardThreeMonthPrice + "YT");
                if (vipId == 3) {
                    moneyView.setText(blackCardThreeMonthPrice + "YT");

                }
                if (vipId == 2) {
                    moneyView.setText(blueCardThreeMonthPrice + "YT");

                }
                if (vipId == 1) {
                    moneyView.setText(goldCardThreeMonthPrice + "YT");
                }
                break;
            case R.id.three_btn:
                // Yearly term: same steps, reading the year price fields and setting vipType to 3.
                // The black tier's yearly field is named blackYearPrice.
                oneBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                twoBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_bg_blue));
                threeBtn.setBackground(getResources().getDrawable(R.drawable.vip_select_time_yellow));
                vipType = 3;
                blackPrice.setText(blackYearPrice + "YT");
                bluePrice.setText(blueCardYearPrice + "YT");
                goldPrice.setText(goldCardYearPrice + "YT");
                if (vipId == 3) {

                    moneyView.setText(blackYearPrice + "YT");
                }
                if (vipId == 2) {
                    moneyView.setText(blueCardYearPrice + "YT");

                }
                if (vipId == 1) {
                    moneyView.setText(goldCardYearPrice + "YT");
                }
                break;
        }
    }

    /**
     * Shows the purchase panel and resets the tier to black while keeping the current term. The
     * tier highlight backgrounds are not changed. For example, with vipType 3 the summary shows
     * blackYearPrice plus "YT".
     */
    private void showFrameVip() {
        frameLayout.setVisibility(View.VISIBLE);
        vipId = 3;
        if (vipType == 1) {
            moneyView.setText(blackCardMonthPrice + "YT");
        }
        if (vipType == 2) {
            moneyView.setText(blackCardThreeMonthPrice + "YT");
        }
        if (vipType == 3) {
            moneyView.setText(blackYearPrice + "YT");
        }
    }


}
