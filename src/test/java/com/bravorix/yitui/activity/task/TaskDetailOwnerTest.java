/*
 * Checks the publisher's controls on the task detail screen. Each test publishes a task as the
 * logged-in user, credits balances in the store, and drives the top, append, cancel, urgent and
 * pause dialogs. Results are read from the store and from the public task list as another user
 * sees it. Balances are compared with compareTo or signum, since BigDecimal equality also compares
 * scale.
 */
package com.bravorix.yitui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;
import com.bravorix.yitui.activity.me.VipCenterActivity;

import org.junit.Test;

import java.math.BigDecimal;

import apiserver.User;
import apiserver.XsStore;

/** The owner's actions on TaskDetailActivity. */
public class TaskDetailOwnerTest extends XsTest {

    /**
     * The owner's approved-task frame shows only after the detail has loaded.
     */
    private static TaskDetailActivity open(XsStore.Task t) {
        TaskDetailActivity d = start(TaskDetailActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)));
        await(() -> d.findViewById(R.id.own_task_pass_frame).isShown());
        return d;
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Asks the task list endpoint, as a different new user, for one page of 100 and looks for the
     * task's listId in the raw JSON. A task beyond the first 100 would read as not listed.
     */
    private boolean listed(XsStore.Task t) {
        return call(newUser(), "model/requeslisinfo/requestList", "{\"pageNum\":1,\"pageSize\":100}").toString()
                .contains("\"listId\":\"" + t.id + "\"");
    }

    @Test
    public void ownerTopsAppendsAndCancels() {
        User u = loggedIn(newUser());
        XsStore.Task t = publish(u, "T", "2", 3);
        store.credit(u, "XS", new BigDecimal("5"), "test");
        store.credit(u, "YT", new BigDecimal("4"), "test");
        TaskDetailActivity d = open(t);

        tap(d.findViewById(R.id.top_btn));
        await(() -> dialog() != null && dialog().findViewById(R.id.pay_btn) != null);
        // Topping costs 5 from the task balance for 24 hours, which uses up the 5 credited.
        assertTrue(dialogText(R.id.context_text).contains("任务余额支付5元置顶24小时"));
        tap(dialog().findViewById(R.id.pay_btn));
        await(() -> d.findViewById(R.id.top_time_view_layout).isShown());
        assertEquals(0, u.balance("XS").signum());

        tap(d.findViewById(R.id.add_num_btn));
        tap(dialog().findViewById(R.id.enter_btn));
        // Empty and zero counts are each refused by a toast.
        assertEquals("请填写追加次数", toast());
        ((TextView) dialog().findViewById(R.id.num_edit)).setText("0");
        tap(dialog().findViewById(R.id.enter_btn));
        assertEquals("至少追加一次", toast());
        ((TextView) dialog().findViewById(R.id.num_edit)).setText("2");
        // The tip prices 2 appends at the task price of 2 as 4.00YT, all of the YT credited.
        assertEquals("追加次数2次,需支付4.00YT", dialogText(R.id.tip_text));
        tap(dialog().findViewById(R.id.enter_btn));
        await(() -> findText(dialog().getWindow().getDecorView(), "追加成功") != null);
        // 3 remaining plus 2 appended makes 5.
        assertEquals(5, t.left);
        assertEquals(0, u.balance("YT").signum());

        tap(d.findViewById(R.id.cancel_task_btn));
        tapText("确定");
        await(() -> d.findViewById(R.id.own_task_no_pass_frame).isShown());
        // Cancelling returns 10 to the task balance, which is the 5 remaining takes at 2 each, and
        // drops the task from the list.
        assertEquals(0, new BigDecimal("10").compareTo(u.balance("XS")));
        assertFalse(listed(t));
    }

    @Test
    public void urgentSendsANonVipOwnerToTheVipCentre() {
        User u = loggedIn(newUser());
        XsStore.Task t = publish(u, "T", "2", 3);
        store.credit(u, "XS", new BigDecimal("5"), "test");
        TaskDetailActivity d = open(t);
        tap(d.findViewById(R.id.expedited_btn));
        ((Switch) dialog().findViewById(R.id.switch_2)).setChecked(true);
        tap(dialog().findViewById(R.id.enter_btn));
        await(() -> dialog().findViewById(R.id.pay_btn) != null);
        // A non-VIP owner gets a button to open membership instead of paying. It leads to the VIP
        // centre and changes neither the task nor the balance.
        assertEquals("去开通", dialogText(R.id.pay_btn));
        tap(dialog().findViewById(R.id.pay_btn));
        assertEquals(VipCenterActivity.class.getName(), next(d).getComponent().getClassName());
        assertFalse(t.urgent);
        assertEquals(0, new BigDecimal("5").compareTo(u.balance("XS")));
    }

    @Test
    public void aPausedTaskIsNotListedForTakersUntilContinued() {
        User u = loggedIn(newUser());
        XsStore.Task t = publish(u, "T", "1", 2);
        TaskDetailActivity d = open(t);
        tap(d.findViewById(R.id.pause_btn));
        tapText("确定");
        await(() -> d.findViewById(R.id.restore_frame).isShown());
        assertFalse(listed(t));
        // Another user's attempt to take the paused task is refused with the paused message.
        assertEquals("该任务已暂停接单", call(newUser(), "model/requeslisinfo/takingTask",
                "{\"listId\":\"" + t.id + "\",\"takingNum\":1}").get("msg").getAsString());

        tap(d.findViewById(R.id.restore));
        tapText("确定");
        // Continuing brings back both the approved-task frame and the listing.
        await(() -> d.findViewById(R.id.own_task_pass_frame).getVisibility() == View.VISIBLE);
        assertTrue(listed(t));
    }
}
