/*
 * Shows the user's RZQ screen: two counts, the RZQ balance and a three-column grid of exchange
 * offers. Each of these is loaded by its own asynchronous Retrofit call, and all three calls start
 * in onCreate. Tapping an offer opens a PayFragment. Once the trade password is entered, an
 * exchange request is sent for that offer's id, and any response with a body makes refreshRzq
 * fetch the counts and balance again. The transfer screen is started through an activity-result
 * launcher, so returning from it also runs refreshRzq. Every response handler treats code 200 as
 * success and code 4004 as a signal to open LoginActivity and finish.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.me.AuthTicketPlatterAdapter;
import com.bravorix.yitui.bean.request.AuthTicketOfYtExchangeRequest;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.AuthTicketNumOfAdAndYTExchangeResponse;
import com.bravorix.yitui.bean.response.AuthTicketPlatterListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.GridSpaceItemDecoration;
import com.bravorix.yitui.view.PayFragment;
import com.bravorix.yitui.view.PayPwdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateActivity extends AppCompatActivity {

    /**
     * Launcher for RzqTransferActivity. Its callback ignores the result code, so any return from
     * the transfer screen, back presses included, reloads the counts and the RZQ balance.
     */
    ActivityResultLauncher<Intent> rzqResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration has to happen before the activity reaches STARTED, so it is done first in
        // onCreate. The launcher is then ready by the time transferBtn can be tapped.
        registContract();
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_certificate);
        // Binding must follow setContentView because it looks up views in the inflated layout. The
        // callbacks started by initData write to these bound TextViews and the RecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    @BindView(R.id.adGetNum)
    TextView adGetNum;

    @BindView(R.id.ytExchangeNum)
    TextView ytExchangeNum;


    /**
     * Retrofit service proxies, created when the activity object is constructed. initData,
     * refreshRzq and the exchange callback all share them.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);

    @BindView(R.id.rzqNum)
    TextView rzqNumView;

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonHttp commonHttp = RetrofitUtil.getInstance().create(CommonHttp.class);

    @BindView(R.id.transferBtn)
    ImageView transferBtn;
    @BindView(R.id.cert_ticket_icon)
    ImageView rzqImgView;

    private void registContract() {
        rzqResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                refreshRzq();
            }
        });
    }

    /**
     * Starts three independent requests at once. Their callbacks may run in any order, and each
     * writes only its own views, so none depends on another finishing first.
     */
    private void initData() {

        userInfoHttp.authTicketNumOfAdAndYTExchange(StoreUtil.getToken(this)).enqueue(new Callback<AuthTicketNumOfAdAndYTExchangeResponse>() {
            @Override
            public void onResponse(Call<AuthTicketNumOfAdAndYTExchangeResponse> call, Response<AuthTicketNumOfAdAndYTExchangeResponse> response) {
                AuthTicketNumOfAdAndYTExchangeResponse baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                // A non-200 code shows the server message, and 4004 also opens LoginActivity and
                // closes this screen. A null body or a network failure leaves the views as they
                // were.
                if (baseResponse.getCode() != 200) {
                    ToastUtil.toastTip(CertificateActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 4004) {
                        startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    // Converting to a String means a numeric count is displayed as text rather
                    // than passed to setText(int), which would look it up as a resource id.
                    adGetNum.setText(baseResponse.getData().getAdGetNum() + "");
                    ytExchangeNum.setText(baseResponse.getData().getYtExchangeNum() + "");
                }
            }

            @Override
            public void onFailure(Call<AuthTicketNumOfAdAndYTExchangeResponse> call, Throwable t) {

            }
        });

        // The second argument chooses which account to query, and only the RZQ field of the
        // returned balance is read.
        commonHttp.accountInfo(StoreUtil.getToken(this), "RZQ").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                AccountInfoBean baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getCode() != 200) {
                    ToastUtil.toastTip(CertificateActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 4004) {
                        startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    rzqNumView.setText(baseResponse.getAccountBalance().getRZQ() + "");

                }
            }

            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

            }
        });

        userInfoHttp.authTicketPlatterList(StoreUtil.getToken(this)).enqueue(new Callback<AuthTicketPlatterListResponse>() {
            @Override
            public void onResponse(Call<AuthTicketPlatterListResponse> call, Response<AuthTicketPlatterListResponse> response) {
                AuthTicketPlatterListResponse baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getCode() != 200) {
                    ToastUtil.toastTip(CertificateActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 4004) {
                        startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {

                    // datas is captured by the click listener below. The price shown in the pay
                    // dialog comes from this list, while the platter id sent later comes from the
                    // adapter's list at the same position.
                    List<AuthTicketPlatterListResponse.Data> datas = baseResponse.getData();

                    AuthTicketPlatterAdapter authTicketPlatterAdapter = new AuthTicketPlatterAdapter(datas, CertificateActivity.this);

                    authTicketPlatterAdapter.setmOnItemClickListener(new AuthTicketPlatterAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            Bundle bundle = new Bundle();
                            // Text for the pay dialog; for example, an exchange price of 50 gives
                            // "YT: 50".
                            bundle.putString("extra_content", "YT: " + datas.get(position).getExchangePrice());

                            PayFragment fragment = new PayFragment();

                            fragment.setArguments(bundle);

                            //实现支付成功接口
                            fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                                // result is the entered trade password. It is sent unchanged,
                                // together with the id of the clicked platter.
                                @Override
                                public void onInputFinish(String result) {
                                    //输入完毕后，这个方法会回调，在这做处理，验证密码是否正确

                                    AuthTicketOfYtExchangeRequest request = new AuthTicketOfYtExchangeRequest();

                                    // position is the adapter position captured at click time, and
                                    // it selects the platter whose id is exchanged.
                                    request.setPlatterId(authTicketPlatterAdapter.getRecordsBeans().get(position).getId());
                                    request.setTradePwd(result);

                                    userInfoHttp.authTicketOfYtExchange(StoreUtil.getToken(CertificateActivity.this), request).enqueue(new Callback<CommonResult>() {
                                        @Override
                                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                            // The dialog is dismissed on every outcome (success,
                                            // error body or transport failure), so it never stays
                                            // open waiting for a retry.
                                            fragment.dismiss();
                                            if (response.body() == null) {
                                                ToastUtil.toastTip(CertificateActivity.this, "请求错误");
                                                return;
                                            }
                                            // The server message is shown whether the exchange
                                            // succeeded or not; only 4004 gets extra handling.
                                            ToastUtil.toastTip(CertificateActivity.this, response.body().getMsg());
                                            if (response.body().getCode() == 4004) {
                                                startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                                                finish();
                                            }
                                            // Runs for every response that has a body, including
                                            // 4004 after finish was requested, so the counts and
                                            // balance reflect the exchange.
                                            refreshRzq();
                                        }

                                        @Override
                                        public void onFailure(Call<CommonResult> call, Throwable t) {
                                            fragment.dismiss();
                                            ToastUtil.toastTip(CertificateActivity.this, "请求错误");
                                        }
                                    });


                                }
                            });
                            // The fragment is shown only after its callback is set, so a completed
                            // password entry always reaches the exchange request.
                            fragment.show(getSupportFragmentManager(), "Pay");
                        }

                        @Override
                        public void onItemLongClick(View itemView, int position) {

                        }
                    });


                    // Three columns; the decoration gets the same column count, so its spacing
                    // matches the layout.
                    GridLayoutManager layoutManager = new GridLayoutManager(CertificateActivity.this, 3);
                    recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 20, 20));
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(authTicketPlatterAdapter);


                }
            }

            @Override
            public void onFailure(Call<AuthTicketPlatterListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Repeats the first two requests of initData to reload the two counts and the RZQ balance, and
     * leaves the offer grid untouched. It runs after an exchange returns a body and whenever
     * RzqTransferActivity returns.
     */
    private void refreshRzq() {
        userInfoHttp.authTicketNumOfAdAndYTExchange(StoreUtil.getToken(this)).enqueue(new Callback<AuthTicketNumOfAdAndYTExchangeResponse>() {
            @Override
            public void onResponse(Call<AuthTicketNumOfAdAndYTExchangeResponse> call, Response<AuthTicketNumOfAdAndYTExchangeResponse> response) {
                AuthTicketNumOfAdAndYTExchangeResponse baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getCode() != 200) {
                    ToastUtil.toastTip(CertificateActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 4004) {
                        startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    adGetNum.setText(baseResponse.getData().getAdGetNum() + "");
                    ytExchangeNum.setText(baseResponse.getData().getYtExchangeNum() + "");
                }
            }

            @Override
            public void onFailure(Call<AuthTicketNumOfAdAndYTExchangeResponse> call, Throwable t) {

            }
        });

        commonHttp.accountInfo(StoreUtil.getToken(this), "RZQ").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                AccountInfoBean baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getCode() != 200) {
                    ToastUtil.toastTip(CertificateActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 4004) {
                        startActivity(new Intent(CertificateActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    rzqNumView.setText(baseResponse.getAccountBalance().getRZQ() + "");

                }
            }

            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

            }
        });

    }

    /**
     * CertificateActivity_ViewBinding wires clicks on these three ids to this method.
     */
    @OnClick({R.id.back_img, R.id.cert_ticket_icon, R.id.transferBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.cert_ticket_icon:
                // Opens the bill list with queryType "RZQ". It is started with startActivity, so
                // returning from it does not refresh the balance.
                Intent intent = new Intent(this, BillDetailActivity.class);
                intent.putExtra("queryType", "RZQ");
                startActivity(intent);
                break;
            case R.id.transferBtn:
                // Goes through rzqResultLauncher instead of startActivity so that the balance is
                // refreshed on return.
                rzqResultLauncher.launch(new Intent(this, RzqTransferActivity.class));
                break;
        }
    }

}
