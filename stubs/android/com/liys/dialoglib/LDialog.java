// Stand-in for LDialog (com.liys.dialoglib): only what this app calls.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A dialog showing the given layout on a transparent window. The setters chain, and the size set
 * through them is applied when the dialog is shown.
 */
public class LDialog extends Dialog {

    private double widthRatio = -1;
    private int heightDp = -1;
    private String animations;

    private LDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }

    /** How dark the screen behind the dialog gets, 0 (clear) to 1 (black). */
    public LDialog setMaskValue(float value) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(value);
        return this;
    }

    public LDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /**
     * A named entry animation: "default" (the window's own) or "left" (the content slides in from
     * the left). The last of setAnimations / setAnimationsStyle wins.
     */
    public LDialog setAnimations(String animations) {
        this.animations = animations;
        getWindow().setWindowAnimations(0);
        return this;
    }

    /** A window animation style resource. The last of setAnimations / setAnimationsStyle wins. */
    public LDialog setAnimationsStyle(int style) {
        animations = null;
        getWindow().setWindowAnimations(style);
        return this;
    }

    /** Width as a share of the screen width; unset means wrap_content. */
    public LDialog setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    /** Height in dp; unset means wrap_content. */
    public LDialog setHeight(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    @Override
    public void show() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int width = widthRatio > 0
                ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = heightDp > 0 ? (int) (heightDp * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, height);
        super.show();
        if ("left".equals(animations)) {
            View content = findViewById(android.R.id.content);
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            slide.setDuration(300);
            content.startAnimation(slide);
        }
    }
}
