/*
 * Collects the unit price and count for a task request passed in through the intent, keeps a
 * derived total in the amount box, and submits the request to a publish or re-publish endpoint.
 * initView reads the request extra and the rePublish flag, prefills the boxes and attaches
 * watchers; the price and count watchers recompute the total on each edit, and setRegion caps the
 * price at MAX_MARK. The finish button runs valid() and the zero checks, copies the three boxes
 * into the shared publishXsRequest and enqueues the call; a code-331 reply opens pleaseCharge,
 * which also fetches the account balance. The system back key, the back image and the
 * previous-step button all go through lastStep, which hands the request to PublishXsActivity.
 */
package com.bravorix.yitui.activity.xs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.activity.me.ChargeActivity;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.response.AccountInfoBean;
import com.bravorix.yitui.bean.response.XsTypeResponse;
import com.bravorix.yitui.http.CommonHttp;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.listener.DoubleTextWatcher;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneySetActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.priceView)
    EditText priceView;
    @BindView(R.id.numView)
    EditText numView;
    @BindView(R.id.amountView)
    EditText amountView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.finish_btn)
    Button finishBtn;
    @BindView(R.id.publish_xs_firtbtn)
    Button lastBtn;

    /**
     * Request carried in as the "taskData" extra; both the finish branch and lastStep write the
     * box values into it before sending or passing it on.
     */
    private PublishXsRequest publishXsRequest;
    /**
     * Read from the "rePublish" extra; picks rePublishTask over publishTask on finish, and
     * lastStep passes it back unchanged.
     */
    private boolean rePublish = false;

    /**
     * Two-decimal pattern shared by both amount watchers, e.g. 3 × 1.5 gives "4.50".
     */
    DecimalFormat format = new DecimalFormat("0.00");

    /**
     * Progress dialog shown while a submit is in flight; each early return in the finish branch
     * and each callback dismisses it.
     */
    LoadingView alertDialog;
    AlertDialog.Builder builder;

    /**
     * Bounds read by setRegion, which skips its checks when either is -1; MAX_MARK is the cap
     * applied to the price box.
     */
    private int MIN_MARK = 0;
    private int MAX_MARK = 1000;

    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);    // 沉浸式状态栏
        setContentView(R.layout.activity_money_set);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses every bound field.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Added before the other price watchers, so for each price edit its cap runs ahead of the
        // amount update.
        setRegion(priceView);
        titleView.setText("赏金设置");

        priceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Amount is count × price, e.g. 10 and 0.5 give "5.00". It is set only when both
                // boxes hold a number; if either is empty or a lone ".", the last amount stays.
                String number = numView.getText().toString();
                String price = priceView.getText().toString();
                if (!number.isEmpty() && !price.isEmpty() && !price.equals(".")) {
                    float sum = Float.valueOf(number) * Float.valueOf(price);
                    String amount = format.format(sum);
                    amountView.setText(amount);
                }

            }
        });

        // Third watcher on the price box, registered after the amount watcher, so for the same
        // edit it runs after the total is computed.
        priceView.addTextChangedListener(new DoubleTextWatcher());

        // Mirrors the price watcher so editing either box refreshes the total, e.g. count "3" with
        // price "2.5" gives "7.50".
        numView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String number = numView.getText().toString();
                String price = priceView.getText().toString();
                if (!number.isEmpty() && !price.isEmpty() && !price.equals(".")) {
                    float sum = Float.valueOf(number) * Float.valueOf(price);
                    String amount = format.format(sum);
                    amountView.setText(amount);
                }

            }
        });

        // The launching intent must carry a "taskData" request, since the lines below dereference
        // it at once.
        publishXsRequest = (PublishXsRequest) getIntent().getExtras().get("taskData");
        rePublish = getIntent().getBooleanExtra("rePublish",false);

        builder = new AlertDialog.Builder(this);

        // A zero price or count leaves its box empty instead of showing 0; setText here also fires
        // the watchers added above.
        if (publishXsRequest.getListPrice() != 0) {
            priceView.setText("" + publishXsRequest.getListPrice());
        }
        if (publishXsRequest.getListNum() != 0) {
            numView.setText("" + publishXsRequest.getListNum());
        }
        // Pattern ".00" has no leading zero, so a 0 × 0 request shows ".00" and 0.5 shows ".50";
        // Float.valueOf still parses both on submit.
        DecimalFormat df = new DecimalFormat(".00");
        String amount = df.format(publishXsRequest.getListNum() * publishXsRequest.getListPrice());
        amountView.setText(amount);

        // Created once and reused for every submit.
        alertDialog = new LoadingView(this, R.style.CustomDialog, "发布中");

    }


    @OnClick({ R.id.back_img, R.id.finish_btn, R.id.publish_xs_firtbtn})
    @Override
    public void onClick(View view) {
        // Returns early when ClickUtil refuses the click, before any branch runs.
        if (!ClickUtil.isClickAllowed()) return;

        switch (view.getId()) {

            // The back image and the previous-step button share lastStep with the system back key.
            case R.id.back_img:
            case R.id.publish_xs_firtbtn:
                lastStep();
                break;

            case R.id.finish_btn:
                if (!valid()) return;
                // Shown before the zero checks, so each early return below must dismiss it itself.
                alertDialog.show();
                // An exact string match: "0" is refused here, while text such as "0.0" is compared
                // as written and passes this check.
                if (priceView.getText().toString().equals("0")) {
                    alertDialog.dismiss();
                    ToastUtil.toastTip(this, "金额不能为0");
                    return;
                }
                if (numView.getText().toString().equals("0")) {
                    alertDialog.dismiss();
                    ToastUtil.toastTip(this, "数量不能为0");
                    return;
                }
                // valid() has already rejected empty and lone-"." text, so these parses get
                // non-empty input; the amount is taken from its box, not recomputed.
                publishXsRequest.setListPrice(Float.valueOf(priceView.getText().toString()));
                publishXsRequest.setListNum(Integer.valueOf(numView.getText().toString()));
                publishXsRequest.setListAmount(Float.valueOf(amountView.getText().toString()));
                XsRequest xsRequest1 = RetrofitUtil.getInstance().create(XsRequest.class);
                // rePublish picks the endpoint; both branches dismiss the loader first and send
                // code 331 to pleaseCharge.
                if(!rePublish){
                    xsRequest1.publishTask(StoreUtil.getToken(this), publishXsRequest).enqueue(new Callback<XsTypeResponse>(){
                        @Override
                        public void onResponse(Call<XsTypeResponse> call, Response<XsTypeResponse> response) {
                            alertDialog.dismiss();
                            // Retrofit gives a null body for unsuccessful or empty responses; then
                            // only the loader is dismissed.
                            XsTypeResponse xsResponse = response.body();
                            if (xsResponse == null) {
                                return;
                            }
                            // Code 4004 sends the user to LoginActivity and closes this screen.
                            if (xsResponse.getCode() == 4004) {//请重新登录
                                ToastUtil.toastTip(MoneySetActivity.this, "登录过期");
                                MoneySetActivity.this.startActivity(new Intent(MoneySetActivity.this, LoginActivity.class));
                                MoneySetActivity.this.finish();
                            }
                            // On 200 the server message is shown, PublishManagerActivity is
                            // started and this screen finishes.
                            if (xsResponse.getCode() == 200) {
                                new QMUIDialog.MessageDialogBuilder(MoneySetActivity.this)
                                        .setTitle(null)
                                        .setMessage(xsResponse.getMsg())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                MoneySetActivity.this.startActivity(new Intent(MoneySetActivity.this, PublishManagerActivity.class));
                                MoneySetActivity.this.finish();
                            }else if(xsResponse.getCode() == 331){
                                pleaseCharge();
                            } else {
                                new QMUIDialog.MessageDialogBuilder(MoneySetActivity.this)
                                        .setTitle(null)
                                        .setMessage(xsResponse.getMsg())
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }

                        // A network failure only dismisses the loader; no message is shown.
                        @Override
                        public void onFailure(Call<XsTypeResponse> call, Throwable t) {
                            alertDialog.dismiss();
                        }
                    });
                }
                else{
                    // Re-publish path: success shows the server message as a toast rather than a
                    // dialog, and there is no 4004 check.
                    xsRequest1.rePublishTask(StoreUtil.getToken(this), publishXsRequest).enqueue(new Callback<XsTypeResponse>() {
                        @Override
                        public void onResponse(Call<XsTypeResponse> call, Response<XsTypeResponse> response) {
                            alertDialog.dismiss();
                            XsTypeResponse xsResponse = response.body();
                            if (xsResponse == null) {
                                return;
                            }
                            if (xsResponse.getCode() == 200) {
                                ToastUtil.toastTip(MoneySetActivity.this, xsResponse.getMsg());
                                MoneySetActivity.this.startActivity(new Intent(MoneySetActivity.this, PublishManagerActivity.class));
                                MoneySetActivity.this.finish();
                            }else if(xsResponse.getCode() == 331){
                                pleaseCharge();
                            } else {
                                new QMUIDialog.MessageDialogBuilder(MoneySetActivity.this)
                                        .setTitle(null)
                                        .setMessage(xsResponse.getMsg())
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
                        public void onFailure(Call<XsTypeResponse> call, Throwable t) {
                            alertDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Caps the number in the given box at MAX_MARK. onTextChanged acts only on edits beginning at
     * index 2 or later, while afterTextChanged runs on every edit; both replace an over-limit
     * value with MAX_MARK, e.g. "1500" becomes "1000".
     */
    private void setRegion(EditText editText) {// 限制范围
        editText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is where the change begins, so this needs at least two characters ahead of
                // the edit.
                if (start > 1) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        Float price = Float.parseFloat(s.toString());
                        if (price > MAX_MARK) {
                            String text = String.valueOf(MAX_MARK);
                            // setText inside a watcher re-runs every watcher with "1000", which is
                            // not above MAX_MARK, so the nesting stops there.
                            editText.setText(text);
                            return;
                        } else if (price < MIN_MARK) {
                            String text = String.valueOf(MIN_MARK);
                            return;
                        }
                    }

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

                if (s == null || s.equals("")) {
                    return;
                }

                if (MIN_MARK != -1 && MAX_MARK != -1) {

                    // Unparseable text such as "." counts as 0, so it never trips the cap.
                    Float price = (float) 0;
                    try {
                        price = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        price = (float) 0;
                    }

                    // Over the cap, a toast names the limit and the box is reset to MAX_MARK; that
                    // reset fires the watchers again with a value that passes.
                    if (price > MAX_MARK) {

                        Toast.makeText(MoneySetActivity.this.getBaseContext(), "金额不能超过" + MAX_MARK, Toast.LENGTH_SHORT).show();
                        editText.setText(String.valueOf(MAX_MARK));

                    }
                }
            }

        });
    }

    /**
     * Writes any filled boxes back into the request so the previous screen gets them; empty boxes,
     * or a lone ".", keep the request's earlier values. The activity finishes, so going back does not return
     * here.
     */
    private void lastStep() {
        Intent intent = new Intent(this, PublishXsActivity.class);
        if (priceView.getText().toString() != null && !priceView.getText().toString().isEmpty() && !priceView.getText().toString().equals(".")) {
            publishXsRequest.setListPrice(Float.valueOf(priceView.getText().toString()));
        }

        if (numView.getText().toString() != null && !numView.getText().toString().isEmpty()) {
            publishXsRequest.setListNum(Integer.valueOf(numView.getText().toString()));
        }

        if (amountView.getText().toString() != null && !amountView.getText().toString().isEmpty() && !amountView.getText().toString().equals(".")) {
            publishXsRequest.setListAmount(Float.valueOf(amountView.getText().toString()));
        }


        // rePublish goes back with the request so the flag survives a round trip through
        // PublishXsActivity.
        intent.putExtra("taskData", publishXsRequest);
        intent.putExtra("rePublish", rePublish);
        startActivity(intent);
        this.finish();
    }


    /**
     * Checks price, count, amount, then the rules checkbox, in that order; the first failure
     * toasts and returns false, so one message shows per tap. Zero values pass here and are caught
     * in onClick.
     */
    private boolean valid() {
        if (priceView.getText().toString().isEmpty() || priceView.getText().toString().equals(".")) {
            ToastUtil.toastTip(this, "请填写悬赏投放单价");
            return false;
        }
        if (numView.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "请填写投放数量");
            return false;
        }
        if (amountView.getText().toString().isEmpty() || amountView.getText().toString().equals(".")) {
            ToastUtil.toastTip(this, "请填写预付金额");
            return false;
        }
        if (!checkbox.isChecked()) {
            ToastUtil.toastTip(this, "请先勾选悬赏发布规则");
            return false;
        }
        return true;
    }

    /**
     * Shows a centered top-up dialog at once, then fills its required-amount and balance fields
     * when the account request answers.
     */
    private void pleaseCharge() {
        Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(View.inflate(this, R.layout.please_charge, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        window.setWindowAnimations(R.style.share_animation);    //添加动画
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽高
        dialog.show();
        // Opens ChargeActivity without closing the dialog or this screen.
        dialog.findViewById(R.id.go_charge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickUtil.isClickAllowed()) return;
                startActivity(new Intent(MoneySetActivity.this, ChargeActivity.class));
            }
        });
        CommonHttp http = RetrofitUtil.getInstance().create(CommonHttp.class);
        // Queries the "XS" account balance that the dialog reports.
        http.accountInfo(StoreUtil.getToken(this), "XS").enqueue(new Callback<AccountInfoBean>() {
            @Override
            public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
                AccountInfoBean accountInfoBean = response.body();
                if(accountInfoBean == null){
                    ToastUtil.toastTip(MoneySetActivity.this, "查询账户余额失败");
                    return;
                }
                if (accountInfoBean.getCode() == 4004) {//请重新登录
                    ToastUtil.toastTip(MoneySetActivity.this, "登录过期");
                    MoneySetActivity.this.startActivity(new Intent(MoneySetActivity.this, LoginActivity.class));
                    MoneySetActivity.this.finish();
                }
                // Non-200 codes show the server message; on 200 the dialog gets the amount box
                // text and the XS balance.
                if (accountInfoBean.getCode() != 200) {
                    new QMUIDialog.MessageDialogBuilder(MoneySetActivity.this)
                            .setTitle(null)
                            .setMessage(accountInfoBean.getMsg())
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else{
                    TextView hintxs = (TextView)dialog.findViewById(R.id.xs_money);
                    String xsSum = amountView.getText().toString();
                    hintxs.setText(xsSum);
                    // The balance is printed by string concatenation, so 12.5 shows as "12.5", not
                    // "12.50".
                    Float ye = accountInfoBean.getAccountBalance().getXS();
                    TextView yue = (TextView)dialog.findViewById(R.id.yue_money);
                    yue.setText(""+ye);
                }

            }

            // A failed balance request is silent; the dialog stays up with its fields unfilled.
            @Override
            public void onFailure(Call<AccountInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * System back runs lastStep, so the edited values go back to PublishXsActivity instead of
     * being dropped.
     */
    @Override
    public void onBackPressed() {
        lastStep();
    }
}
