/*
 * Runs the real-name verification screen: it asks for storage access on start, limits what the
 * ID-number field accepts while typing, and sends each picked ID photo straight to an upload
 * request whose returned server path it keeps per slot. Submit checks the name, the number and all
 * three slot paths, validates the number with RegexUtil and posts everything in a
 * RealNameAuthRequest. The three path fields are the state shared by the click handler, the upload
 * callbacks and onBackPressed: uploads fill them, a successful submit clears them, and the back
 * image or back key deletes whatever they still hold. Server code 4004 sends the user to
 * LoginActivity from the submit callback and from the old-photo delete callbacks.
 */
package com.bravorix.yitui.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.LoginActivity;
import com.bravorix.yitui.bean.request.RealNameAuthRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.FileUploadResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.UploadConstant;
import com.bravorix.yitui.http.UploadRequest;
import com.bravorix.yitui.http.UserInfoHttp;
import com.bravorix.yitui.util.RegexUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Real-name verification screen. Each of the three ID photos is uploaded as soon as it is picked,
 * and only the returned server paths are sent on submit. Leaving the screen asks the server to
 * delete whatever was uploaded and not yet submitted.
 */
public class AuthActivity extends AppCompatActivity {

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.cardFrontImg)
    ImageView cardFrontImg;
    @BindView(R.id.cardBackImg)
    ImageView cardBackImg;
    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.cardEdit)
    EditText cardEdit;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.handCardImg)
    ImageView handCardImg;

    /**
     * Server paths of the uploaded front, back and hand-held photos. Null means nothing is
     * uploaded for that slot since the last successful submit, and submit needs all three to be
     * non-null.
     */
    private String cardFrondPath = null;
    private String cardBackPath = null;
    private String cardHandPath = null;
    /**
     * Progress dialog shown while an upload is in flight; it is created in onCreate, so it is null
     * before then.
     */
    private LoadingView loadingView;

    /**
     * Both service proxies come from RetrofitUtil.getInstance() and are built when the activity
     * object is constructed, before onCreate runs, so the click and result handlers can use them
     * at once.
     */
    private UserInfoHttp userInfoHttp = RetrofitUtil.getInstance().create(UserInfoHttp.class);
    private UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_auth);
        // Binding must follow setContentView so the annotated views exist, and it must precede the
        // filter setup below, which reads cardEdit.
        ButterKnife.bind(this);

        loadingView = new LoadingView(this, R.style.CustomDialog, "上传中");

        //权限申请
        checkPermission();

        //身份证输入监听
        List<String> idCardChars = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X");
        // Android passes only the inserted text as source, so a deletion has an empty source,
        // skips the loop and returns null, which always lets deletions through.
        InputFilter filter = new InputFilter() {

            @Nullable
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //source是增加的内容
                for (int i = 0; i < source.toString().length(); i++) {
                    // One character outside the allowed list rejects the whole insertion. For
                    // example, pasting "12a" adds nothing, not "12".
                    if (!idCardChars.contains(String.valueOf(source.charAt(i))))
                        return "";
                    else if ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i)))) {
                        // An x or X is accepted only when the field already holds 17 characters.
                        // Typing X after 17 digits passes because 17 is not below 17, while X
                        // after 5 digits is dropped.
                        if (cardEdit.getText().toString().length() < 17)
                            return "";
                    }
                }
                //返回空就是不让输入
                //返回null就是不对此操作做修改
                return null;

            }
        };
        // LengthFilter comes first in the array and caps the text at 18 characters. The custom
        // filter then sees what is left of the insertion, and its 17-character rule assumes this
        // cap.
        cardEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), filter});
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.submitBtn, R.id.cardFrontImg, R.id.cardBackImg, R.id.backImg, R.id.handCardImg})
    public void onClick(View view) {
        // Every id listed in @OnClick lands here. The three picker cases differ only in the
        // request code, which onActivityResult later uses to choose the slot and ImageView.
        switch (view.getId()) {
            case R.id.backImg:
                //返回时删除已上传的图片

                if (cardBackPath != null) {
                    // These deletes are fire-and-forget: the empty callbacks ignore both results
                    // and failures, and the path fields are not cleared, so nothing here depends
                    // on the server answering.
                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardBackPath).enqueue(new Callback<FileUploadResponse>() {
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                        }
                    });
                }
                if (cardFrondPath != null) {
                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardFrondPath).enqueue(new Callback<FileUploadResponse>() {
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                        }
                    });
                }
                if (cardHandPath != null) {
                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardHandPath).enqueue(new Callback<FileUploadResponse>() {
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                        }
                    });
                }
                // This calls AppCompatActivity's onBackPressed directly, not the override below,
                // so the same three deletes are not sent a second time. finish() then closes the
                // screen.
                super.onBackPressed();
                finish();
                break;
            case R.id.submitBtn:
                // Checks run in this order and stop at the first failure, each with its own toast.
                // The RegexUtil check runs only after the name, the number and all three photos
                // are present.
                if (nameEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(AuthActivity.this, "请输入姓名");
                } else if (cardEdit.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(AuthActivity.this, "请输入身份证号码");
                } else if (cardFrondPath == null) {
                    ToastUtil.toastTip(AuthActivity.this, "请上传正面身份证照片");
                } else if (cardBackPath == null) {
                    ToastUtil.toastTip(AuthActivity.this, "请上传反面身份证照片");
                } else if (cardHandPath == null) {
                    ToastUtil.toastTip(AuthActivity.this, "请上传手持身份证照片");
                } else {
                    //验证身份证是否合法
                    if (!RegexUtil.isRealIDCard(cardEdit.getText().toString())) {
                        ToastUtil.toastTip(AuthActivity.this, "请输入正确的身份证号码");
                        return;
                    }
                    //用户认证提交
                    RealNameAuthRequest authRequest = new RealNameAuthRequest();
                    authRequest.setIdCard(cardEdit.getText().toString());
                    authRequest.setRealName(nameEdit.getText().toString());
                    authRequest.setIdcardPositivephotoUrl(cardFrondPath);
                    authRequest.setIdcardNegativephotoUrl(cardBackPath);
                    authRequest.setIdcardHandUrl(cardHandPath);
                    userInfoHttp.realNameAuth(StoreUtil.getToken(AuthActivity.this), authRequest).enqueue(new Callback<CommonResult>() {
                        @Override
                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                            // Retrofit gives a null body for a non-2xx HTTP status, and in that
                            // case the callback ends without any message.
                            CommonResult result=response.body();
                            if (result == null) {
                                return;
                            }
                            ToastUtil.toastTip(AuthActivity.this,result.getMsg());
                            // The submitted photos are the verification's now: leaving no longer
                            // deletes them.
                            if(result.getCode()==200){
                                cardFrondPath = null;
                                cardBackPath = null;
                                cardHandPath = null;
                            }
                            // Here 4004 opens the login screen but, unlike the delete callbacks,
                            // does not finish this activity.
                            if(result.getCode()==4004){
                                startActivity(new Intent(AuthActivity.this,LoginActivity.class));
                            }
                        }

                        // A network failure is ignored, so the paths stay set and leaving the
                        // screen will still delete them.
                        @Override
                        public void onFailure(Call<CommonResult> call, Throwable t) {

                        }
                    });
                }
                break;
            case R.id.cardFrontImg:
                // The request code routes the cropped picture to the front slot in
                // onActivityResult.
                PictureSelector
                        .create(AuthActivity.this, ActivityRequestCode.AUTH_CARD_FRONT)
                        .selectPicture(false, 200, 200, 1, 1);  //参数1 圆形裁剪  参数2和3  裁剪宽高
                break;
            case R.id.cardBackImg:
                // The request code routes the result to the back slot.
                PictureSelector
                        .create(AuthActivity.this, ActivityRequestCode.AUTH_CARD_BACK)
                        .selectPicture(false, 200, 200, 1, 1);  //参数1 圆形裁剪  参数2和3  裁剪宽高
                break;
            case R.id.handCardImg:
                // The request code routes the result to the hand-held slot.
                PictureSelector
                        .create(AuthActivity.this, ActivityRequestCode.AUTH_CARD_HAND)
                        .selectPicture(false, 200, 200, 1, 1);  //参数1 圆形裁剪  参数2和3  裁剪宽高
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing; only RESULT_OK results are handled, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            //通过返回的data获取到传递的图片信息
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            //根据返回选择的压缩文件创建网络传输文件
            File[] files = new File[]{
                    new File(pictureBean.getPath())
            };
            // The one picked file goes under the key "files", and RetrofitUtil.getRequestBodyMap
            // turns the map into the RequestBody map that fileUpload takes. The same map serves
            // whichever request code matches below.
            Map<String, Object> map = new HashMap<>();
            map.put("files", files);
            Map<String, RequestBody> requestBodyMap = RetrofitUtil.getRequestBodyMap(map);

            //正面身份证照片 返回结果
            if (requestCode == ActivityRequestCode.AUTH_CARD_FRONT) {
                if (data != null) {
                    // The dialog is dismissed as the first step of onResponse and in onFailure, so
                    // it closes however the upload ends.
                    loadingView.show();
                    // Each slot uploads under the same UploadConstant.AUTHCARD category with the
                    // stored token; only the field and ImageView it updates differ.
                    uploadRequest.fileUpload(StoreUtil.getToken(AuthActivity.this), UploadConstant.AUTHCARD, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                            loadingView.dismiss();
                            FileUploadResponse result = response.body();
                            if (result == null) {
                                return;
                            }
                            // On code 200 the new file is already stored on the server. If the
                            // slot held an earlier upload, that one is deleted first, and the slot
                            // switches to the new path only if the delete also returns 200;
                            // otherwise the slot keeps the old path. Example: with cardFrondPath
                            // holding path A, picking again uploads B, deletes A, and on a 200
                            // delete sets cardFrondPath to B.
                            if (result.getCode() == 200) {
                                if (cardFrondPath != null) {
                                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardFrondPath)
                                            .enqueue(new Callback<FileUploadResponse>() {
                                                @SuppressLint("CheckResult")
                                                @Override
                                                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                                    // A null delete body returns without updating, so
                                                    // the slot keeps its earlier path.
                                                    if (response.body() == null) {
                                                        return;
                                                    }
                                                    if (response.body().getCode() == 200) {
                                                        //更新身份证照片
                                                        cardFrondPath = result.getFilePath();
                                                        // Glide loads the server path into the slot's
                                                        // ImageView and shows default_header_1 if loading
                                                        // fails.
                                                        Glide.with(AuthActivity.this)
                                                                .load(cardFrondPath) //网络图片地址
                                                                .error(R.mipmap.default_header_1)
                                                                .into(cardFrontImg);
                                                    } else {
                                                        //请求错误
                                                        ToastUtil.toastTip(AuthActivity.this, response.body().getMsg());
                                                        // A 4004 on the delete opens the login screen and
                                                        // also finishes this activity.
                                                        if (response.body().getCode() == 4004) {
                                                            startActivity(new Intent(AuthActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                                                    // A failed delete leaves the slot on its earlier
                                                    // path.
                                                    ToastUtil.toastTip(AuthActivity.this, "删除图片失败");
                                                    loadingView.dismiss();
                                                }
                                            });
                                } else {
                                    //更新身份证照片
                                    cardFrondPath = result.getFilePath();
                                    Glide.with(AuthActivity.this)
                                            .load(cardFrondPath) //网络图片地址
                                            .error(R.mipmap.default_header_1)
                                            .into(cardFrontImg);
                                }
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                            // A transport failure leaves the slot's path unchanged.
                            ToastUtil.toastTip(AuthActivity.this, "上传图片失败");
                            loadingView.dismiss();
                        }
                    });
                }
            }

            //反面身份证照片 返回结果
            if (requestCode == ActivityRequestCode.AUTH_CARD_BACK) {
                if (data != null) {
                    loadingView.show();
                    // This branch builds its own UploadRequest proxy, and both the upload and the
                    // old-photo delete below use that local one.
                    UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);

                    uploadRequest.fileUpload(StoreUtil.getToken(AuthActivity.this), UploadConstant.AUTHCARD, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                            loadingView.dismiss();
                            FileUploadResponse result = response.body();
                            if (result == null) {
                                return;
                            }
                            // The back slot follows the front slot's flow for cardBackPath and
                            // cardBackImg. A non-200 upload code also shows the server's message,
                            // and the slot stays unchanged.
                            if (result.getCode() == 200) {
                                // The earlier back photo must be deleted, and must return 200,
                                // before cardBackPath moves to the new path.
                                if (cardBackPath != null) {
                                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardBackPath)
                                            .enqueue(new Callback<FileUploadResponse>() {
                                                @SuppressLint("CheckResult")
                                                @Override
                                                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                                    if (response.body() == null) {
                                                        return;
                                                    }
                                                    if (response.body().getCode() == 200) {
                                                        //更新身份证照片
                                                        cardBackPath = result.getFilePath();
                                                        Glide.with(AuthActivity.this)
                                                                .load(cardBackPath) //网络图片地址
                                                                .error(R.mipmap.default_header_1)
                                                                .into(cardBackImg);
                                                    } else {
                                                        //请求错误
                                                        ToastUtil.toastTip(AuthActivity.this, response.body().getMsg());
                                                        if (response.body().getCode() == 4004) {
                                                            startActivity(new Intent(AuthActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                                                    ToastUtil.toastTip(AuthActivity.this, "删除图片失败");
                                                    loadingView.dismiss();
                                                }
                                            });
                                } else {
                                    //更新身份证照片
                                    cardBackPath = result.getFilePath();
                                    Glide.with(AuthActivity.this)
                                            .load(cardBackPath) //网络图片地址
                                            .error(R.mipmap.default_header_1)
                                            .into(cardBackImg);
                                }

                            } else {
                                //请求错误
                                ToastUtil.toastTip(AuthActivity.this, result.getMsg());
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                            // A transport failure leaves cardBackPath unchanged.
                            ToastUtil.toastTip(AuthActivity.this, "上传请求错误");
                            loadingView.dismiss();
                        }
                    });
                }
            }


            //手持身份证照片 返回结果
            if (requestCode == ActivityRequestCode.AUTH_CARD_HAND) {
                if (data != null) {
                    loadingView.show();
                    UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);

                    // The hand-held slot repeats the same flow for cardHandPath and handCardImg,
                    // again with its own local proxy.
                    uploadRequest.fileUpload(StoreUtil.getToken(AuthActivity.this), UploadConstant.AUTHCARD, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                            loadingView.dismiss();
                            FileUploadResponse result = response.body();
                            if (result == null) {
                                return;
                            }
                            if (result.getCode() == 200) {
                                // The earlier hand-held photo must be deleted, and must return
                                // 200, before cardHandPath moves to the new path.
                                if (cardHandPath != null) {
                                    uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardHandPath)
                                            .enqueue(new Callback<FileUploadResponse>() {
                                                @SuppressLint("CheckResult")
                                                @Override
                                                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                                    if (response.body() == null) {
                                                        return;
                                                    }
                                                    if (response.body().getCode() == 200) {
                                                        //更新身份证照片
                                                        cardHandPath = result.getFilePath();
                                                        Glide.with(AuthActivity.this)
                                                                .load(cardHandPath) //网络图片地址
                                                                .error(R.mipmap.default_header_1)
                                                                .into(handCardImg);
                                                    } else {
                                                        //请求错误
                                                        ToastUtil.toastTip(AuthActivity.this, response.body().getMsg());
                                                        if (response.body().getCode() == 4004) {
                                                            startActivity(new Intent(AuthActivity.this, LoginActivity.class));
                                                            finish();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                                                    ToastUtil.toastTip(AuthActivity.this, "删除图片失败");
                                                    loadingView.dismiss();
                                                }
                                            });
                                } else {
                                    //更新身份证照片
                                    cardHandPath = result.getFilePath();
                                    Glide.with(AuthActivity.this)
                                            .load(cardHandPath) //网络图片地址
                                            .error(R.mipmap.default_header_1)
                                            .into(handCardImg);
                                }

                            } else {
                                //请求错误
                                ToastUtil.toastTip(AuthActivity.this, result.getMsg());
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                            // A transport failure leaves cardHandPath unchanged.
                            ToastUtil.toastTip(AuthActivity.this, "上传请求错误");
                            loadingView.dismiss();
                        }
                    });
                }
            }


        }

    }


    //以下是权限的判断
    //1.class全局变量 targetSdkVersion
    private int targetSdkVersion;
    /**
     * Read and write storage are requested together under request code 1, and
     * onRequestPermissionsResult checks that same code.
     */
    private String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //2.补充checkPermission()实现动态权限申请：
    public void checkPermission() {
        // If the package lookup fails, targetSdkVersion stays 0, the version check below is false
        // and no request is made.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //Android 6.0以上要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            //权限已全部授予则返回
            if (checkPermissionAllGranted(mPermissionList)) {
                return;
            }
            //申请缺少的权限
            ActivityCompat.requestPermissions(this, mPermissionList, 1);
        }
    }

    //3.具体检测所需权限是否已经全部被授权
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission that is not granted. An empty array counts as all
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //4.能够接收返回的授权结果：
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one checkPermission uses, is examined. An empty grantResults
        // leaves isAllGranted true, and a single denial stops the scan.
        if (requestCode == 1) {
            boolean isAllGranted = true;
            for (int i = 0; i < grantResults.length ; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if(isAllGranted){
                // The only effect of a full grant is this log line, and a denial has no effect at
                // all.
                Log.e("err","权限都授权了");
            }


        }
    }







    /**
     * The hardware back key sends the same three fire-and-forget deletes as the back image, for
     * whichever path fields are still set, then defers to the superclass. After a successful
     * submit all three are null, so no deletes are sent.
     */
    @Override
    public void onBackPressed() {
        if (cardBackPath != null) {
            uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardBackPath).enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                }
            });
        }
        if (cardFrondPath != null) {
            uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardFrondPath).enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                }
            });
        }
        if (cardHandPath != null) {
            uploadRequest.deleteFile(StoreUtil.getToken(AuthActivity.this), cardHandPath).enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                }
            });
        }
        super.onBackPressed();
    }
}
