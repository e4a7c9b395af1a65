// Stand-in for PictureSelector (com.wildma.pictureselector): only what this app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for an image (ACTION_GET_CONTENT, "image/*"), crops the picked one into a file
 * in the cache dir and returns it as a PictureBean under "picture_result".
 */
public class PictureSelectActivity extends Activity {

    static final String EXTRA_CIRCLE = "crop_circle";
    static final String EXTRA_WIDTH = "crop_width";
    static final String EXTRA_HEIGHT = "crop_height";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = crop(data.getData());
                setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT,
                        new PictureBean(file.getAbsolutePath())));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File crop(Uri uri) throws IOException {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("not an image: " + uri);
        }
        Intent intent = getIntent();
        boolean circle = intent.getBooleanExtra(EXTRA_CIRCLE, false);
        int width = intent.getIntExtra(EXTRA_WIDTH, source.getWidth());
        int height = intent.getIntExtra(EXTRA_HEIGHT, source.getHeight());
        int aspectX = intent.getIntExtra(EXTRA_ASPECT_X, width);
        int aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, height);

        // The largest centred part of the source with the aspect ratio aspectX:aspectY.
        int cropW = source.getWidth();
        int cropH = cropW * aspectY / aspectX;
        if (cropH > source.getHeight()) {
            cropH = source.getHeight();
            cropW = cropH * aspectX / aspectY;
        }
        int left = (source.getWidth() - cropW) / 2;
        int top = (source.getHeight() - cropH) / 2;

        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF target = new RectF(0, 0, width, height);
        if (circle) {
            canvas.drawOval(target, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + cropW, top + cropH), target, paint);

        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }
}
