/*
 * Hosts the four main tabs in a ViewPager fed by MainFragmentAdapter and keeps the TabLayout and
 * the pager in step through two listeners. Other screens reach the adapter, the tab bar and the
 * tab list through getters. showYiChaoTask switches to the third tab and opens a frame in the
 * TaskFragment that is already attached. Results that come back with the TASK_DETAIL request code
 * are handed to the attached XuanShangFragment, which is found by its class in the fragment
 * manager.
 */
package com.bravorix.yitui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.adapter.MainFragmentAdapter;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.fragment.TaskFragment;
import com.bravorix.yitui.fragment.XuanShangFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、悬赏、任务、我的四个tab
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainFragmentAdapter adapter;
    /**
     * Holds the tabs in the order onCreate adds them, so index 2 is the third title.
     */
    private List<TabLayout.Tab> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 四个页面都保留，切换tab时不重建
        viewPager.setOffscreenPageLimit(3);

        String[] titles = {"首页", "悬赏", "任务", "我的"};
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab().setText(title);
            tabs.add(tab);
            tabLayout.addTab(tab);
        }
        // These two listeners link the tab bar and the pager both ways: a swipe selects the
        // matching tab, and selecting a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public MainFragmentAdapter getAdapter() {
        return adapter;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public List<TabLayout.Tab> getTabs() {
        return tabs;
    }

    /**
     * 切换到任务tab并打开蚁巢弹窗
     */
    public void showYiChaoTask() {
        // Selecting the tab also moves the pager, through the tab listener set in onCreate.
        tabLayout.selectTab(tabs.get(2));
        TaskFragment taskFragment = findFragment(TaskFragment.class);
        // When no TaskFragment is attached yet, only the tab switch happens.
        if (taskFragment != null) {
            taskFragment.showYiChaoFrame();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 悬赏页通过本Activity打开任务详情(请求码5)，结果转给悬赏页
        if (requestCode == ActivityRequestCode.TASK_DETAIL) {
            XuanShangFragment xuanShangFragment = findFragment(XuanShangFragment.class);
            if (xuanShangFragment != null) {
                // The result arrives at this Activity, so it is passed on by hand. Only
                // TASK_DETAIL is forwarded; results with other codes stop here.
                xuanShangFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 取已添加到页面上的fragment（adapter.getItem每次都会新建）
     */
    private <T extends Fragment> T findFragment(Class<T> clazz) {
        // Returns the first attached fragment that is an instance of clazz, or null when none
        // matches.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(fragment)) {
                return clazz.cast(fragment);
            }
        }
        return null;
    }
}
