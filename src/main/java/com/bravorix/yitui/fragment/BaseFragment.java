package com.bravorix.yitui.fragment;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

/**
 * 主页各个tab页面的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 每日任务弹窗
     */
    protected Dialog deilyTaskDialog;

    /**
     * 加载页面数据，子类按需重写
     */
    public void loadInfo() {

    }
}
