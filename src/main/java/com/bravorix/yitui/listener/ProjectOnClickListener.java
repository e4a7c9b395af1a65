/*
 * Callback that receives the position of a clicked project item.
 */
package com.bravorix.yitui.listener;

/**
 * 首页赚钱项目点击回调
 */
public interface ProjectOnClickListener {

    void onProjectClick(int position);
}
