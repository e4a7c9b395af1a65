/*
 * Supplies a tabbed ViewPager with fragments and titles taken from two parallel collections,
 * matched index for index.
 */
package com.bravorix.yitui.adapter.xs;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class XsTabLayoutAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;
    private Context mContext;

    public XsTabLayoutAdapter(List<Fragment> fragmentArrayList, String[] list, FragmentManager fm, Context mContext){
        super(fm);
        this.mContext = mContext;
        this.mFragments = fragmentArrayList;
        this.mTitles = list;
    }

    @Override
    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so the fragment list needs at least as many
        // entries as there are titles.
        return mTitles.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentStatePagerAdapter, which saves the fragment's state before removing
        // it.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
