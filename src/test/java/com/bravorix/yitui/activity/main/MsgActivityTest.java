/*
 * Tests the message list's paging against the seeded notices. The first load shows 10 rows,
 * load-more brings in the rest, and tapping a row opens the web page screen with that message's
 * link and title. The second test checks that a failed first load or failed pulls do not stop
 * later pulls from loading.
 */
package com.bravorix.yitui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class MsgActivityTest extends TaskAppTest {

    @Test
    public void messagesComeTenAPageAndOpenTheirPage() {
        // the seed's notices: more than one page of 10
        int total = store.seed.list("messages").size();
        loggedIn(newUser());
        MsgActivity a = start(MsgActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // One load-more adds at most one more page of 10, so this wait can only end when the seed
        // holds at most 20 notices.
        await(() -> list.getAdapter().getItemCount() == total);

        tap(row(list, 0).findViewById(R.id.context_layout));
        Intent web = next(a);
        assertEquals(WebBroswerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "content/msg-3", web.getStringExtra("linkUrl"));
        assertEquals("签到", web.getStringExtra("title"));
    }

    @Test
    public void aFailedFirstPageComesWithTheNextPullAndAFailedPullCanBeTriedAgain() {
        int total = store.seed.list("messages").size();
        loggedIn(newUser());
        failWith(500);
        MsgActivity a = start(MsgActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        reconnect();
        // A true result shows the layout accepted a new pull. After reconnect that pull brings the
        // first page of 10 that the failed start did not.
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());

        // an HTTP error, then no server: each pull ends, so the next one goes out
        failWith(500);
        assertTrue(refresh.autoLoadMore());
        failWith(0);
        // autoLoadMore returns false while a pull is still running, so await repeats it until the
        // failed pull has ended and a new one starts.
        await(refresh::autoLoadMore);
        reconnect();
        await(refresh::autoLoadMore);
        await(() -> list.getAdapter().getItemCount() == total);
    }
}
