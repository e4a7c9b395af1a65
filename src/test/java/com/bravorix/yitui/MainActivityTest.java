/*
 * Logs a new user in and starts the main screen from the intent the login screen fired. It then
 * checks the four titled tabs and that the first one starts selected.
 */
package com.bravorix.yitui;

import static com.bravorix.yitui.activity.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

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
        // Lets queued main-looper work run, so the pager has followed the tab selection before its
        // page is read.
        idle();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
