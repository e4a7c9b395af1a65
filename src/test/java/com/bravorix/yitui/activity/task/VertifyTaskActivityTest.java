/*
 * Checks VertifyTaskActivity, the screen where a task owner reviews a submitted taking. A second
 * pass is refused and pays nothing more. A rejection requires a reason, pays nothing, and allows
 * an appeal. Opening in read-only mode hides the review controls.
 */
package com.bravorix.yitui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;

import org.junit.Test;

import java.math.BigDecimal;

import apiserver.User;
import apiserver.XsStore;

public class VertifyTaskActivityTest extends XsTest {

    /**
     * Builds the extras a reviewer screen is opened with. Setting onlySee to true opens the screen
     * for viewing only.
     */
    private static Intent review(XsStore.Taking k, boolean onlySee) {
        return new Intent().putExtra("takId", String.valueOf(k.id)).putExtra("listId", String.valueOf(k.taskId))
                .putExtra("submitImgJson", k.submitImgJson).putExtra("onlySee", onlySee);
    }

    @Test
    public void aSecondPassIsRefusedAndAVipTakerIsPaidTheWholePrice() {
        User owner = loggedIn(newUser());
        User taker = newUser();
        taker.vipLevel = 1;
        // The membership stays valid for one day, so the taker counts as a member when paid.
        taker.vipExpire = System.currentTimeMillis() + 24 * 3600_000L;
        XsStore.Taking k = submitted(publish(owner, "T", "1.5", 2), taker);
        // The owner passes the taking through the API first, so the screen opens on a taking that
        // has already been reviewed.
        assertEquals(200, call(owner, "model/requeslisinfo/verify", "{\"takId\":\"" + k.id + "\",\"verifyType\":1}").get("code").getAsInt());

        VertifyTaskActivity again = start(VertifyTaskActivity.class, review(k, false));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(again.findViewById(R.id.pass_btn));
        await(() -> "该订单不是待审核状态".equals(toast()));
        assertFalse(again.isFinishing());
        // The member taker was paid the whole price of 1.5 once, by the API pass, and the refused
        // second pass added nothing.
        assertEquals(0, new BigDecimal("1.5").compareTo(taker.balance("XS")));
    }

    @Test
    public void rejectNeedsAReasonAndLetsTheTakerAppeal() {
        User owner = loggedIn(newUser());
        User taker = newUser();
        XsStore.Taking k = submitted(publish(owner, "T", "1", 1), taker);

        VertifyTaskActivity v = start(VertifyTaskActivity.class, review(k, false));
        tap(v.findViewById(R.id.no_pass_btn));
        // An empty reason is refused before any request is sent.
        assertEquals("请输入不通过原因", toast());
        ((TextView) v.findViewById(R.id.reason_edit)).setText("截图不清楚");
        tap(v.findViewById(R.id.no_pass_btn));
        await(v::isFinishing);
        assertEquals("截图不清楚", k.notPassReason);
        // A rejection credits the taker nothing.
        assertEquals(0, taker.balance("XS").signum());
        assertEquals(200, call(taker, "model/requeslisinfo/appeal", "{\"takId\":\"" + k.id + "\",\"appealDesc\":\"清楚\"}").get("code").getAsInt());

        loggedIn(taker);
        // The taker's view opens with onlySee set, which hides the pass and reject controls and
        // renames the title.
        VertifyTaskActivity seen = start(VertifyTaskActivity.class, review(k, true));
        assertEquals(View.GONE, seen.findViewById(R.id.vertify_layout).getVisibility());
        assertEquals("查看截图", ((TextView) seen.findViewById(R.id.title_view)).getText().toString());
    }
}
