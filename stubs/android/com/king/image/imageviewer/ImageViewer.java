// Stand-in for ImageViewer (com.king.image.imageviewer): only what this app calls.
package com.king.image.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.king.image.imageviewer.loader.GlideImageLoader;

import java.util.List;

/**
 * Shows images full screen, in a dialog with the given theme: a pager opened at the selected
 * image, with an "n/total" indicator. A tap on an image closes it.
 */
public class ImageViewer {

    private final List<?> images;
    private int selection;
    private boolean indicator;
    private GlideImageLoader imageLoader;
    private int theme;

    private ImageViewer(List<?> images) {
        this.images = images;
    }

    public static ImageViewer load(List<?> images) {
        return new ImageViewer(images);
    }

    /** Index of the image shown first. */
    public ImageViewer selection(int position) {
        selection = position;
        return this;
    }

    /** Whether the "n/total" indicator is shown. */
    public ImageViewer indicator(boolean indicator) {
        this.indicator = indicator;
        return this;
    }

    public ImageViewer imageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Theme of the viewer's dialog. */
    public ImageViewer theme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * The screen orientation asked for the viewer. A dialog shares its activity's window
     * orientation, so the stand-in ignores this value.
     */
    public ImageViewer orientation(int orientation) {
        return this;
    }

    /** Opens the viewer over the activity. The tapped view is not used (no shared-element move). */
    public void start(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, theme);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView indicatorView = new TextView(activity);
        indicatorView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicatorView, indicatorParams);
        indicatorView.setVisibility(indicator ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
                return v == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.loadImage(activity, imageView, images.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setText((position + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(selection, false);
        indicatorView.setText((pager.getCurrentItem() + 1) + "/" + images.size());

        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
