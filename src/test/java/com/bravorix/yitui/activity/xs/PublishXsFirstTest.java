/*
 * Walks through publishing a task across three screens, each started from the intent the previous
 * one sends. PublishXsFirst collects the title, type, description and time limits.
 * PublishXsActivity collects the steps, each with a text and an uploaded picture. MoneySetActivity
 * collects the price and the count, then charges the balance. The tests also check each screen's
 * validation toasts, the recharge dialog for a short balance, re-editing a cancelled task with
 * back-and-forth steps, a failed type list, and deleting or failing step images.
 */
package com.bravorix.yitui.activity.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.XsTest;
import com.bravorix.yitui.activity.me.ChargeActivity;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.run.LaunchApp.Gallery;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import apiserver.User;
import apiserver.XsStore;

public class PublishXsFirstTest extends XsTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Chooses row pos of the picker sheet on top. */
    private static void choose(int pos) {
        ((ListView) dialog().findViewById(android.R.id.list)).setItemChecked(pos, true);
        tapText("确定");
    }

    /**
     * Polls until the activity has started a component intent. The array lets the lambda keep what
     * it found.
     */
    private static Intent started(Activity a) {
        Intent[] n = new Intent[1];
        await(() -> (n[0] = next(a)) != null && n[0].getComponent() != null);
        return n[0];
    }

    /** Fills the step dialog on top with a text and one picked picture, and saves it. */
    private static void addStep(Activity a, String text) throws Exception {
        Dialog step = dialog();
        ((TextView) step.findViewById(R.id.edit_context)).setText(text);
        tap(step.findViewById(R.id.add_img));
        Intent pick = next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("step", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.add(png)));
        RecyclerView imgs = step.findViewById(R.id.add_step_recyclerView);
        await(() -> imgs.getAdapter().getItemCount() == 1);
        tap(step.findViewById(R.id.finish_btn));
    }

    @Test
    public void publishesThroughTheThreeScreens() throws Exception {
        User u = loggedIn(newUser());
        // A balance of 10 exactly covers the 2.5 × 4 reward set later, so publishing leaves zero.
        store.credit(u, "XS", new BigDecimal("10"), "test");
        PublishXsFirst a = start(PublishXsFirst.class, new Intent().putExtra("rePublish", false).putExtra("taskData", new PublishXsRequest()));
        tap(a.findViewById(R.id.publish_xs_firtbtn));
        // The title is checked first. The type is checked only once a title is present.
        assertEquals("任务标题不能为空", toast());
        type(a, R.id.task_title_view, "下载注册");
        tap(a.findViewById(R.id.publish_xs_firtbtn));
        assertEquals("请选择项目类型", toast());
        // The type options load asynchronously, so the picker is tapped only after they are ready.
        await(() -> a.pvOptions != null);
        tap(a.findViewById(R.id.select_type_name));
        choose(0);
        type(a, R.id.list_project_name, "某项目");
        type(a, R.id.task_desc, "注册并截图");
        tap(a.findViewById(R.id.task_time_layout));
        // Row 9 of the time picker and row 5 of the review picker are the rows that the assertions
        // below expect to be stored as 24.
        choose(9);
        tap(a.findViewById(R.id.shenhe_time_layout));
        choose(5);
        tap(a.findViewById(R.id.publish_xs_firtbtn));

        PublishXsActivity b = start(PublishXsActivity.class, started(a));
        tap(b.findViewById(R.id.publish_xs_firtbtn1));
        // Moving on with no steps is refused.
        assertEquals("请添加做单步骤", toast());
        tap(b.findViewById(R.id.add_step));
        addStep(b, "打开链接注册");
        // After the first step, further steps are added through a second button.
        tap(b.findViewById(R.id.add_task_button2));
        addStep(b, "上传注册成功截图");
        tap(b.findViewById(R.id.publish_xs_firtbtn1));

        MoneySetActivity c = start(MoneySetActivity.class, started(b));
        type(c, R.id.priceView, "2.5");
        type(c, R.id.numView, "4");
        // The total is the price times the count: 2.5 × 4 = 10.00.
        assertEquals("10.00", ((TextView) c.findViewById(R.id.amountView)).getText().toString());
        ((CheckBox) c.findViewById(R.id.checkbox)).setChecked(true);
        tap(c.findViewById(R.id.finish_btn));
        assertEquals(PublishManagerActivity.class.getName(), started(c).getComponent().getClassName());

        XsStore.Task t = newest(u);
        assertEquals("下载注册", t.p.listTitle);
        assertEquals(24, t.p.timeLimiit);
        assertEquals(24, t.p.verifyTimeLimiit);
        assertEquals(4, t.left);
        assertEquals(2, t.p.stepList.size());
        // The second step's picture was uploaded, so its stored URL points at the server's file
        // download path.
        assertTrue(t.p.stepList.get(1).stepImg.startsWith(server.baseUrl() + "model/upload/file/"));
        // The 10 credited were spent in full on the 10.00 reward.
        assertEquals(0, u.balance("XS").signum());
    }

    @Test
    public void shortTaskBalanceAnswers331AndOffersRecharge() {
        User u = loggedIn(newUser());
        // A balance of 3 is short of the 2 × 5 = 10 reward, so finishing must open the balance
        // dialog instead of publishing.
        store.credit(u, "XS", new BigDecimal("3"), "test");
        PublishXsRequest data = new PublishXsRequest();
        data.setListTitle("T");
        MoneySetActivity c = start(MoneySetActivity.class, new Intent().putExtra("taskData", data));
        type(c, R.id.priceView, "2");
        type(c, R.id.numView, "5");
        ((CheckBox) c.findViewById(R.id.checkbox)).setChecked(true);
        tap(c.findViewById(R.id.finish_btn));
        await(() -> dialog() != null && dialog().findViewById(R.id.yue_money) != null
                && ((TextView) dialog().findViewById(R.id.yue_money)).getText().length() > 0);
        assertEquals("10.00", ((TextView) dialog().findViewById(R.id.xs_money)).getText().toString());
        // The dialog shows the balance as returned ("3.0"), next to the needed amount formatted to
        // two places.
        assertEquals("3.0", ((TextView) dialog().findViewById(R.id.yue_money)).getText().toString());
        tap(dialog().findViewById(R.id.go_charge_btn));
        assertEquals(ChargeActivity.class.getName(), next(c).getComponent().getClassName());
        // Nothing was published and nothing was charged.
        assertNull(newest(u));
        assertEquals(0, new BigDecimal("3").compareTo(u.balance("XS")));
    }

    @Test
    public void reEditKeepsRePublishWhenSteppingBackAndForth() {
        User u = loggedIn(newUser());
        // Re-editing is offered for a task that has been cancelled, so the task is published and
        // then cancelled.
        XsStore.Task t = publish(u, "旧标题", "1", 2);
        call(u, "model/requeslisinfo/cancleRequest", "{\"listId\":\"" + t.id + "\"}");
        store.credit(u, "XS", BigDecimal.ONE, "test");
        TaskDetailActivity d = start(TaskDetailActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)));
        await(() -> d.findViewById(R.id.re_edit_btn).isShown());
        tap(d.findViewById(R.id.re_edit_btn));
        // The re-edit screen opens with the old task's title filled in.
        PublishXsFirst a = start(PublishXsFirst.class, next(d));
        assertEquals("旧标题", ((TextView) a.findViewById(R.id.task_title_view)).getText().toString());
        tap(a.findViewById(R.id.publish_xs_firtbtn));
        PublishXsActivity b = start(PublishXsActivity.class, started(a));
        // On the step screen this button leads back to the first screen, still carrying the task
        // data.
        tap(b.findViewById(R.id.publish_xs_firtbtn));
        a = start(PublishXsFirst.class, started(b));
        type(a, R.id.task_title_view, "新标题");
        tap(a.findViewById(R.id.publish_xs_firtbtn));
        b = start(PublishXsActivity.class, started(a));
        tap(b.findViewById(R.id.publish_xs_firtbtn1));
        MoneySetActivity c = start(MoneySetActivity.class, started(b));
        type(c, R.id.numView, "3");
        // On the money screen this button leads back to the step screen.
        tap(c.findViewById(R.id.publish_xs_firtbtn));
        b = start(PublishXsActivity.class, started(c));
        tap(b.findViewById(R.id.publish_xs_firtbtn1));
        c = start(MoneySetActivity.class, started(b));
        ((CheckBox) c.findViewById(R.id.checkbox)).setChecked(true);
        tap(c.findViewById(R.id.finish_btn));
        assertEquals(PublishManagerActivity.class.getName(), started(c).getComponent().getClassName());

        // The flow updates the same task record instead of creating a new one, using the new title
        // and count.
        assertEquals(t, newest(u));
        assertEquals("新标题", t.p.listTitle);
        assertEquals(3, t.left);
        assertEquals(0, u.balance("XS").signum());
    }

    @Test
    public void withoutTheTypeListTheTypePickerSaysSo() {
        loggedIn(newUser());
        failWith(500);
        PublishXsFirst a = start(PublishXsFirst.class, new Intent().putExtra("rePublish", false).putExtra("taskData", new PublishXsRequest()));
        tap(a.findViewById(R.id.select_type_name));
        // Without the type list, tapping the type field shows a failure toast and no picker.
        assertEquals("获取项目类型失败", toast());
    }

    @Test
    public void aDeletedStepImageLeavesTheStepAndAFailedUploadAddsNone() throws Exception {
        loggedIn(newUser());
        PublishXsActivity b = start(PublishXsActivity.class, new Intent().putExtra("taskData", new PublishXsRequest()));
        tap(b.findViewById(R.id.add_step));
        addStep(b, "打开链接注册");
        // Remembers the uploaded image's URL so the test can check it is gone from the step after
        // the deletion.
        String img = b.stepAdapter.taskSteps.get(0).getStepImg();
        tap(row(b.findViewById(R.id.task_step_recyclerView), 0).findViewById(R.id.task_step_see));
        RecyclerView imgs = dialog().findViewById(R.id.add_step_recyclerView);
        tap(row(imgs, 0).findViewById(R.id.delete_img));
        await(() -> imgs.getAdapter().getItemCount() == 0);
        // closed without saving: the step no longer names the deleted file
        tap(dialog().findViewById(R.id.close_img));
        // Closing the dialog without saving still leaves the step without the deleted image.
        assertFalse(b.stepAdapter.taskSteps.get(0).getStepImg().contains(img));

        tap(b.findViewById(R.id.add_step));
        Dialog step = dialog();
        // Uploads now fail, so picking a picture for the new step must add no thumbnail.
        failWith(500);
        tap(step.findViewById(R.id.add_img));
        File png = File.createTempFile("step", ".png");
        shadowOf(b).receiveResult(next(b), Activity.RESULT_OK, new Intent().setData(Gallery.add(png)));
        await(() -> "上传文件失败".equals(toast()));
        assertEquals(0, ((RecyclerView) step.findViewById(R.id.add_step_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLoneDecimalPointIsNoPrice() {
        loggedIn(newUser());
        MoneySetActivity c = start(MoneySetActivity.class, new Intent().putExtra("taskData", new PublishXsRequest()));
        type(c, R.id.numView, "4");
        // A price of just "." is treated as no price at all.
        type(c, R.id.priceView, ".");
        ((CheckBox) c.findViewById(R.id.checkbox)).setChecked(true);
        tap(c.findViewById(R.id.finish_btn));
        assertEquals("请填写悬赏投放单价", toast());
        tap(c.findViewById(R.id.publish_xs_firtbtn));
        // Going back from the money screen opens the step screen.
        assertEquals(PublishXsActivity.class.getName(), started(c).getComponent().getClassName());
    }
}
