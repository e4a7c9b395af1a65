package com.bravorix.yitui;

import static com.bravorix.yitui.activity.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import apiserver.User;

public class MainActivityTest extends AppTest {

    @Test
    public void logInShowsTheFourTabsOnHome() {
        User u = newUser();
        MainActivity a = start(MainActivity.class, next(logIn(u.phone, PASSWORD)));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "悬赏", "任务", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theTaskDetailResultGoesToTheRewardTabWhichReloads() {
        loggedIn(newUser());
        MainActivity a = start(MainActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.xs_task_recyclerView);
        await(() -> list.getChildCount() > 0);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        tap(list.getChildAt(0).findViewById(R.id.task_list_togo));
        Intent detail = next(a);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());

        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent());
        // XuanShangFragment answers a request-5 result by asking for page 1 again (a new adapter)
        await(() -> list.getAdapter() != shown && list.getChildCount() > 0);
        assertNotSame(shown, list.getAdapter());
    }
}
