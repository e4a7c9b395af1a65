// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only what this app calls.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * The liveness screen. Liveness detection needs the camera device and the vendor's SDK, which a
 * stand-in cannot rebuild: this screen only says so, and never reports a result on its own
 * (onLivenessCompletion is not called by it).
 */
public class FaceLivenessActivity extends Activity {

    /** Set by a subclass once the check has completed. */
    protected boolean mIsCompletion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("face liveness needs a camera device (stand-in)");
        setContentView(text);
    }

    /** Called when a liveness check ends; the stand-in has no check to end. */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int actionType) {
    }

    /** Called when the check moves to its next action; the stand-in has none. */
    public void setCurrentLiveType(LivenessTypeEnum livenessType) {
    }
}
