/*
 * Fills and submits the address form. An address passed in as an extra prefills the fields. The
 * city field is set from a ProvinceActivity pick that returns under request code 1001. The save
 * button runs valid, builds a SaveAddressRequest from the fields and posts it with the user's
 * token. The server's reply decides the outcome: 200 closes with RESULT_OK, 4004 opens login, and
 * anything else leaves the form open after a toast.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citythreelist.CityBean;
import com.lljjcoder.style.citythreelist.ProvinceActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.SaveAddressRequest;
import com.bravorix.yitui.bean.response.AddressListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for a new delivery address, or for the one passed as the "address" extra (an edit). On
 * success it returns RESULT_OK to the caller and closes.
 */
public class AddAddressActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.detail_address_view)
    EditText detailAddressView;
    @BindView(R.id.default_switch)
    Switch defaultSwitch;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.select_address)
    RelativeLayout selectAddress;

    /**
     * One Retrofit service is created per activity instance and used for the save call.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
    /**
     * Null when adding a new address. When editing, it holds the record from the "address" extra,
     * and its id marks the save as an edit.
     */
    private AddressListResponse.Data address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // The title is set the same way for a new address and for an edit.
        titleView.setText("新增收获地址");

        // An edit starts from the row's record, and its save carries the record's id.
        address = (AddressListResponse.Data) getIntent().getSerializableExtra("address");
        if(address!=null){
            nameView.setText(address.getReciveName());
            phoneView.setText(address.getPhoneNumber());
            tvCity.setText(address.getAddressArea());
            detailAddressView.setText(address.getAddressStreet());
            // Only an isDefault value of 1 turns the switch on, and every other value leaves it
            // off.
            defaultSwitch.setChecked(address.getIsDefault()==1);
        }

        // The province data is loaded each time this screen is created, before the city picker can
        // be opened.
        CityListLoader.getInstance().loadProData(this);
    }


    @OnClick({R.id.back_img, R.id.save_btn, R.id.tv_city})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.save_btn:
                // valid shows a toast for the first empty field and stops the save there.
                if(!valid()) return;
                SaveAddressRequest request = new SaveAddressRequest();
                // A new address is sent without an id, and an edit sends the original record's id.
                if(address!=null) request.setId(address.getId());
                request.setAddressArea(tvCity.getText().toString());
                request.setAddressStreet(detailAddressView.getText().toString());
                // The switch maps to 1 or 0, the same encoding the prefill reads back.
                if(defaultSwitch.isChecked()){
                    request.setIsDefault(1);
                }else{
                    request.setIsDefault(0);
                }

                request.setPhoneNumber(phoneView.getText().toString());
                request.setReciveName(nameView.getText().toString());

                userInfoHttp.saveAddress(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        CommonResult result = response.body();
                        // With a null body, or on a network failure, nothing happens and the form
                        // stays open.
                        if(result==null)return;

                        // The server's message is shown for every non-null reply, whether it
                        // succeeded or not.
                        ToastUtil.toastTip(AddAddressActivity.this, result.getMsg());
                        if(result.getCode()==4004){   //登录过期
                            AddAddressActivity.this.startActivity(new Intent(AddAddressActivity.this, LoginActivity.class));
                            AddAddressActivity.this.finish();
                        }

                        // The RESULT_OK lets the caller know the save went through.
                        // AddressManagerActivity reloads its list on any return from this screen.
                        if(result.getCode()==200){
                            AddAddressActivity.this.setResult(RESULT_OK);
                            AddAddressActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {

                    }
                });
                break;
            case R.id.tv_city:
                // 1001 is the request code that onActivityResult matches to handle the picker's
                // answer.
                startActivityForResult(new Intent(this, ProvinceActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1001){
            if(resultCode == RESULT_OK){
                // A cancelled or empty pick leaves the current city text as it is.
                if(data==null)return;
                CityBean province = data.getParcelableExtra("province");
                CityBean city = data.getParcelableExtra("city");
                CityBean area = data.getParcelableExtra("area");
                // The three names are joined with no separator, so a province A, city B and area C
                // are shown as ABC.
                tvCity.setText(province.getName()+city.getName()+area.getName());
            }
        }
    }

    /**
     * The fields are checked in the order name, phone, city, then street. Only emptiness is
     * tested, so a value made only of spaces passes.
     */
    private boolean valid(){
        if(nameView.getText().toString().isEmpty()){
            ToastUtil.toastTip(this, "请输入姓名");
            return false;
        }

        if(phoneView.getText().toString().isEmpty()){
            ToastUtil.toastTip(this, "请输入手机号");
            return false;
        }

        if(tvCity.getText().toString().isEmpty()){
            ToastUtil.toastTip(this, "请选择城市");
            return false;
        }

        if(detailAddressView.getText().toString().isEmpty()){
            ToastUtil.toastTip(this, "请输入详细地址");
            return false;
        }

        return true;
    }
}
