// Stand-in for PictureSelector (com.wildma.pictureselector): only what this app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens PictureSelectActivity for a result. The caller's onActivityResult gets, with its own
 * request code, RESULT_OK and a PictureBean under PICTURE_RESULT, or RESULT_CANCELED.
 */
public class PictureSelector {

    static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * Picks one image and crops it: the centre part with aspect ratio aspectX:aspectY, scaled to
     * cropWidth x cropHeight pixels, cut to a circle when cropCircle is true.
     */
    public void selectPicture(boolean cropCircle, int cropWidth, int cropHeight, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.EXTRA_CIRCLE, cropCircle)
                .putExtra(PictureSelectActivity.EXTRA_WIDTH, cropWidth)
                .putExtra(PictureSelectActivity.EXTRA_HEIGHT, cropHeight)
                .putExtra(PictureSelectActivity.EXTRA_ASPECT_X, aspectX)
                .putExtra(PictureSelectActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}
