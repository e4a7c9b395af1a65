/*
 * Checks the team screen: the operator's nickname, the member and verified counts, and a paged
 * member list with tabs for verified and unverified members. The second test fails the first page,
 * recovers with a load-more, then runs a full activity lifecycle so answers arrive after the
 * screen is destroyed.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import apiserver.User;

public class MyTeamActivityTest extends AppTest {

    /**
     * -1 means no adapter yet, so a wait for a count cannot pass early.
     */
    private static int rows(MyTeamActivity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(MyTeamActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheInviterCountsAndMembersByVerification() {
        User u = loggedIn(newUser());
        // 13 members invited by u, the first 2 verified: 10 rows on page one and 13 after a
        // load-more; the verified tab shows 2, the unverified one 11, paged as 10 then 11.
        for (int i = 0; i < 13; i++) {
            User m = store.addUser(newPhone(), PASSWORD, u.id);
            if (i < 2) m.authStatu = 1;
        }
        // A user not invited by u, which must not raise the count of 13.
        newUser();
        MyTeamActivity a = start(MyTeamActivity.class, new Intent());
        await(() -> rows(a) == 10 && text(a, R.id.team_number_view).equals("13"));
        // The nickname shown is the seed operator's, not the user's.
        assertEquals(store.seed.operator.nickName, text(a, R.id.nick_name_view));
        assertEquals("2", text(a, R.id.yxzt_view));

        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows(a) == 13);
        tap(a.findViewById(R.id.tab2_text));
        await(() -> rows(a) == 2);
        tap(a.findViewById(R.id.tab3_text));
        await(() -> rows(a) == 10);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows(a) == 11);
    }

    @Test
    public void aFailedFirstPageThenALoadMoreAndLeavingBeforeTheAnswers() {
        User u = loggedIn(newUser());
        store.addUser(newPhone(), PASSWORD, u.id);
        // Every request fails, so the first page brings nothing until reconnect and a load-more
        // fetch the one member.
        failWith(0);
        MyTeamActivity a = start(MyTeamActivity.class, new Intent());
        answered();
        reconnect();
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows(a) == 1);

        // create, start and resume let no answer in before the screen is left
        Robolectric.buildActivity(MyTeamActivity.class, new Intent()).create().start().resume().pause().stop().destroy();
        // Answers reaching the destroyed screen must not throw.
        answered();
    }
}
