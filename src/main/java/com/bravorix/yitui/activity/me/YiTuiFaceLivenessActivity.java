/*
 * Runs the inherited face liveness check with a translucent status bar and requests storage and
 * camera access at runtime. When the check passes, it returns RESULT_OK to the caller and closes.
 * checkPermission and onRequestPermissionsResult share request code 1; the result handler only
 * logs when every permission is granted and does nothing on denial.
 */
package com.bravorix.yitui.activity.me;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.util.ToastUtil;

import java.util.HashMap;

public class YiTuiFaceLivenessActivity extends FaceLivenessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the status bar is changed before the base activity's
        // own creation steps run.
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
        //存储读写与相机权限
        checkPermission();
    }


    /**
     * 活体检测完成回调，检测通过时返回成功结果并关闭页面
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int actionType) {
        // The base handling runs first. Only an OK status adds the toast, sets mIsCompletion, sets
        // RESULT_OK and finishes; other statuses get no result from this override.
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, actionType);
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            ToastUtil.toastTip(this, "活体检测通过");
            setResult(RESULT_OK);
            this.finish();
        }
    }


    /**
     * 修改闯关检测方式
     */
    @Override
    public void setCurrentLiveType(LivenessTypeEnum livenessType) {
        // Only delegates; a changed liveness type gets no extra handling here.
        super.setCurrentLiveType(livenessType);

    }

    public void checkPermission() {
        // Stays 0 if the package lookup fails, which makes the version check below false and skips
        // the runtime request entirely.
        int targetSdkVersion = 0;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Android版本大于等于6.0，targetSdkVersion版本大于等于23，才需要动态申请，否则使用普通方式即可。
        try {
            targetSdkVersion = getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23) {
            if (checkPermissionAllGranted(permissions)) {
                // 已全部授权
                return;
            }
            // onRequestPermissionsResult matches on request code 1. All three permissions are
            // requested again even if only one is missing.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

    }

    /**
     * Returns false at the first permission that is not granted, and true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个没有授权就返回false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Starts as true, so an empty grantResults, which arrives when the request is
            // interrupted, also counts as all granted and is logged.
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                Log.e("err", "权限都授权了");
            }
        }
    }
}
