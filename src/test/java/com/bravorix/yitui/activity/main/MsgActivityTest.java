package com.bravorix.yitui.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class MsgActivityTest extends TaskAppTest {

    @Test
    public void messagesComeTenAPageAndOpenTheirPage() {
        JsonArray msgs = store.seed.list("messages");
        synchronized (store) {
            // older notices than the seed's, so the home screen's newest one stays the same
            while (msgs.size() < 13) {
                JsonObject m = new JsonObject();
                m.addProperty("msgTitle", "旧公告" + msgs.size());
                m.addProperty("msgContent", "旧公告内容" + msgs.size());
                m.addProperty("msgTime", String.format("2023-01-%02d 09:00:00", msgs.size()));
                m.addProperty("linkUrl", server.baseUrl() + "content/old-" + msgs.size());
                msgs.add(m);
            }
        }
        int total = msgs.size();
        loggedIn(newUser());
        MsgActivity a = start(MsgActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == total);

        tap(row(list, 0).findViewById(R.id.context_layout));
        Intent web = next(a);
        assertEquals(WebBroswerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "content/msg-3", web.getStringExtra("linkUrl"));
        assertEquals("签到", web.getStringExtra("title"));
    }
}
