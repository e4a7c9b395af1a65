/*
 * Pages through a fixed list of prebuilt views: each page object is the view itself, added to the
 * container when the pager asks for its position and removed when that page is destroyed.
 * isViewFromObject matches by identity, which works because instantiateItem returns the very view
 * it added.
 */
package com.bravorix.yitui.adapter.me;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ShareViewPageAdapter extends PagerAdapter {
    private List<View> mListViews;

    public ShareViewPageAdapter(List<View> listViews) {
        this.mListViews = listViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is looked up again by position rather than taken from object, so the list must
        // not change while pages are shown.
        container.removeView(mListViews.get(position));
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
