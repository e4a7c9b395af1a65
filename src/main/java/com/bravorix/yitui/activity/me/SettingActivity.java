/*
 * Lets the signed-in user change their avatar and nickname, open address management, and log out.
 * Every server call runs asynchronously and sends the token from StoreUtil. A new avatar is saved
 * in two steps: onActivityResult uploads the picked file, then uploadHead saves the returned
 * server path to the profile. A nickname or avatar change that succeeds sends the RFLUSHDATA
 * broadcast. Logout always ends in toLogin, whatever the server replies.
 */
package com.bravorix.yitui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.UpdateNickNameRequest;
import com.bravorix.yitui.bean.request.UploadHeadRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.FileUploadResponse;
import com.bravorix.yitui.bean.response.GetHeaderResponse;
import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.constant.UploadConstant;
import com.bravorix.yitui.http.UploadRequest;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置：头像、昵称、收货地址、退出登录。修改成功后发 RFLUSHDATA 广播让“我的”页刷新
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code given to PictureSelector.create; onActivityResult only handles results that
     * come back with this same code.
     */
    private static final int REQUEST_HEAD = 21;

    ImageView backImg;
    TextView titleView;
    RelativeLayout headerLayout;
    ImageView headerImg;
    EditText nickNameEdit;
    Button saveNickBtn;
    RelativeLayout addressLayout;
    Button logoutBtn;

    /**
     * Both service proxies come from the shared Retrofit instance and are built when the field
     * initializers run, before onCreate. userInfoHttp serves the avatar load, nickname update,
     * avatar save and logout calls.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
    private UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_setting);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        headerLayout = findViewById(R.id.header_layout);
        headerImg = findViewById(R.id.header_img);
        nickNameEdit = findViewById(R.id.nick_name_edit);
        saveNickBtn = findViewById(R.id.save_nick_btn);
        addressLayout = findViewById(R.id.address_layout);
        logoutBtn = findViewById(R.id.logout_btn);

        titleView.setText("设置");
        backImg.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        saveNickBtn.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);

        // Prefills the nickname box from the locally stored login info; when nothing is stored,
        // the box stays empty.
        LoginResponse.LoginInfoBean userInfo = StoreUtil.getUserInfo(this);
        if (userInfo != null) {
            nickNameEdit.setText(userInfo.getNikeName());
        }
        // Runs asynchronously, so the avatar view shows its layout image until the response
        // arrives.
        loadHeader();
    }

    private void loadHeader() {
        userInfoHttp.getHeadPicImg(StoreUtil.getToken(this)).enqueue(new Callback<GetHeaderResponse>() {
            @Override
            public void onResponse(Call<GetHeaderResponse> call, Response<GetHeaderResponse> response) {
                GetHeaderResponse body = response.body();
                // A missing body, for example from a non-2xx response, leaves the current avatar
                // in place.
                if (body == null) return;
                // If the URL fails to load, Glide shows default_header_1 instead.
                Glide.with(SettingActivity.this).load(body.getHeadPicImg()).error(R.mipmap.default_header_1).into(headerImg);
            }

            @Override
            public void onFailure(Call<GetHeaderResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops the click entirely whenever ClickUtil reports that clicks are not allowed right
        // now.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.header_layout:
                // The chosen picture comes back through onActivityResult under REQUEST_HEAD.
                PictureSelector
                        .create(SettingActivity.this, REQUEST_HEAD)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
            case R.id.save_nick_btn:
                String nickName = nickNameEdit.getText().toString();
                // Only an empty string is rejected; a nickname of a single space is sent as it is.
                if (nickName.isEmpty()) {
                    ToastUtil.toastTip(this, "请输入昵称");
                    return;
                }
                updateNickName(nickName);
                break;
            case R.id.address_layout:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.logout_btn:
                logout();
                break;
        }
    }

    /**
     * The server result decides the outcome. On code 200 the local nickname is updated and
     * RFLUSHDATA is broadcast. On 4004 the user is sent to LoginActivity and this screen closes.
     * Any other code only shows the server's message.
     */
    private void updateNickName(String nickName) {
        UpdateNickNameRequest request = new UpdateNickNameRequest();
        request.setNikeName(nickName);
        userInfoHttp.updateNickName(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                // With no body, not even a toast is shown.
                if (result == null) return;
                ToastUtil.toastTip(SettingActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    // “我的”页从本地登录信息读昵称，改名后同步本地保存的昵称
                    StoreUtil.updateNickName(SettingActivity.this, nickName);
                    sendBroadcast(new Intent("RFLUSHDATA"));
                } else if (result.getCode() == 4004) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                // Reached on network or conversion failure, before any result code exists.
                ToastUtil.toastTip(SettingActivity.this, "请求错误");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, so nothing is uploaded.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null) {
            // Reads the picked picture's details from the "picture_result" extra of the returned
            // Intent.
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The single picked file is wrapped in an array under the "files" key.
            // RetrofitUtil.getRequestBodyMap turns that map into request body parts for the upload
            // call.
            File[] files = new File[]{new File(pictureBean.getPath())};
            Map<String, Object> map = new HashMap<>();
            map.put("files", files);
            Map<String, RequestBody> requestBodyMap = RetrofitUtil.getRequestBodyMap(map);
            // UploadConstant.HEADER is passed along with the files to the upload endpoint.
            uploadRequest.fileUpload(StoreUtil.getToken(this), UploadConstant.HEADER, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                    FileUploadResponse result = response.body();
                    if (result == null) return;
                    // Only a 200 upload goes on to uploadHead with the server path; any other code
                    // shows the message and stops.
                    if (result.getCode() == 200) {
                        uploadHead(result.getFilePath());
                    } else {
                        ToastUtil.toastTip(SettingActivity.this, result.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                    ToastUtil.toastTip(SettingActivity.this, "上传图片失败");
                }
            });
        }
    }

    /**
     * Saves an already uploaded file path as the user's avatar. The view is refreshed from that
     * path only after the server confirms, so a failed save leaves the old image showing.
     */
    private void uploadHead(String filePath) {
        UploadHeadRequest request = new UploadHeadRequest();
        request.setHeadPicImg(filePath);
        userInfoHttp.uploadHead(StoreUtil.getToken(this), request).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                if (result == null) return;
                ToastUtil.toastTip(SettingActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    // Loads the image from the server path rather than the local file, so the view
                    // shows what was saved.
                    Glide.with(SettingActivity.this).load(filePath).error(R.mipmap.default_header_1).into(headerImg);
                    sendBroadcast(new Intent("RFLUSHDATA"));
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                ToastUtil.toastTip(SettingActivity.this, "请求错误");
            }
        });
    }

    /**
     * 退出登录：通知服务器后清除本地登录信息，回到登录页并清空任务栈
     */
    private void logout() {
        // Both callbacks call toLogin, so local sign-out happens even when the server request
        // fails.
        userInfoHttp.logout(StoreUtil.getToken(this)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                toLogin();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        // 清除本地令牌和用户信息
        StoreUtil.logout(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity below, so Back from the login screen
        // cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
