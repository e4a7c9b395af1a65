/*
 * Supplies the four pages of the main pager, creating a new fragment for each of positions 0 to 3.
 */
package com.bravorix.yitui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravorix.yitui.fragment.BaseFragment;
import com.bravorix.yitui.fragment.MainFragment;
import com.bravorix.yitui.fragment.MeFragment;
import com.bravorix.yitui.fragment.TaskFragment;
import com.bravorix.yitui.fragment.XuanShangFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Holds the fragment made by the latest getItem call. FragmentPagerAdapter calls getItem only
     * when a page's fragment is not already present, so this need not be the page on screen.
     */
    BaseFragment fragment = null;

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragment getFragment(){
        return this.fragment;
    }

    @Override
    public BaseFragment getItem(int position) {
        // A position outside 0–3 matches no case and returns whatever was stored before, or null
        // if nothing was.
        switch (position){
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new XuanShangFragment();
                break;
            case 2:
                fragment = new TaskFragment();
                break;
            case 3:
                fragment = new MeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
