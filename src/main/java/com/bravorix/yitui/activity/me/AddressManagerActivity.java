/*
 * Lists the user's saved addresses and lets the user add, edit or delete them. adapterInit fetches
 * the whole list with the user's token and installs a fresh adapter every time it runs. The delete
 * button calls deleteAddress and refetches the list on code 200. Edit and add both open
 * AddAddressActivity through addressLauncher, and its callback calls adapterInit whatever result
 * comes back, so the list is reloaded after every return from the form.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.adapter.me.AddressAdapter;
import com.bravorix.yitui.bean.response.AddressListResponse;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressManagerActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.add_address_btn)
    Button addressBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Registered in onCreate before the activity starts, as the Activity Result API requires. Its
     * callback ignores the result code, so backing out of the form also triggers a reload.
     */
    ActivityResultLauncher<Intent> addressLauncher;

    private AddressAdapter addressAdapter;
    /**
     * One Retrofit service is shared by the list, delete and reload calls.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        adapterInit();
                    }
                });
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_address_manager);

        ButterKnife.bind(this);

        titleView.setText("收货地址");

        adapterInit();

    }

    /**
     * Each call sends a new request and, on a non-null body, replaces the adapter and layout
     * manager, so rows always match the latest fetch.
     */
    private void adapterInit() {
        userInfoHttp.addressList(StoreUtil.getToken(this)).enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                AddressListResponse resp = response.body();
                // With a null body, or on a network failure, the list already on screen stays as
                // it is.
                if(resp==null)return;
                addressAdapter = new AddressAdapter(resp.getData(), AddressManagerActivity.this);
                addressAdapter.setmOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // One listener serves both row buttons, and the clicked view's id tells
                        // delete from edit.
                        switch (v.getId()){
                            case R.id.delete_address:
                                // The record is looked up by position in the adapter's list at
                                // click time, and only its id is sent.
                                userInfoHttp.deleteAddress(StoreUtil.getToken(AddressManagerActivity.this), addressAdapter.getRecordsBeans().get(position).getId())
                                        .enqueue(new Callback<CommonResult>() {
                                            @Override
                                            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                                                if(response.body()==null)return;

                                                // On success the whole list is fetched again rather
                                                // than just the row being removed.
                                                if(response.body().getCode()==200){
                                                    adapterInit();
                                                }else{
                                                    // On any other code the server's message is shown,
                                                    // and 4004 also opens the login screen and finishes
                                                    // this one.
                                                    ToastUtil.toastTip(AddressManagerActivity.this, response.body().getMsg());

                                                    if(response.body().getCode()==4004){  //token过期
                                                        startActivity(new Intent(AddressManagerActivity.this, LoginActivity.class));
                                                        AddressManagerActivity.this.finish();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommonResult> call, Throwable t) {

                                            }
                                        });
                                break;
                            case R.id.edit_address:
                                // Goes through the launcher so that returning from the form
                                // triggers a reload. The row's record goes along for the form
                                // to edit.
                                addressLauncher.launch(new Intent(AddressManagerActivity.this, AddAddressActivity.class)
                                        .putExtra("address", addressAdapter.getRecordsBeans().get(position)));
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {

                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddressManagerActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(addressAdapter);
            }

            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {

            }
        });
    }


    @OnClick({R.id.add_address_btn, R.id.back_img})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.add_address_btn:
                // No extra is passed here, so the form opens blank and saves a new address with no
                // id.
                addressLauncher.launch(new Intent(AddressManagerActivity.this, AddAddressActivity.class));
                break;
        }
    }
}
