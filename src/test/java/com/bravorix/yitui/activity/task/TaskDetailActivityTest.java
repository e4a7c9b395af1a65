/*
 * Tests the task detail screen as a taker sees it. Each test makes a task, logs in a fresh user
 * and opens the screen by listId. It then takes, cancels, uploads or lets countdowns run, and
 * checks the store afterwards. The t field holds the current task for helpers and assertions. Step
 * rows are checked on reused view holders, and the upload countdown on the main looper's simulated
 * clock. Glide's last requested resource is read back by reflection.
 */
package com.bravorix.yitui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import apiserver.XsStore;

public class TaskDetailActivityTest extends TaskAppTest {

    private XsStore.Task t;

    /**
     * Logs in after creating the task, so the fresh user sees the taker frame. num is both the
     * number of takes and the remaining count shown.
     */
    private TaskDetailActivity open(int num) {
        t = task("详情任务" + System.nanoTime(), "关注", num);
        loggedIn(newUser());
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)));
        await(() -> a.findViewById(R.id.other_task_frame).getVisibility() == View.VISIBLE);
        assertEquals(t.p.listTitle, ((TextView) a.findViewById(R.id.nickNameView)).getText().toString());
        assertEquals("剩余次数:" + num + "次", ((TextView) a.findViewById(R.id.task_shengyu_view)).getText().toString());
        // the reward shown is the non-member share (0.8) of the 2.00 price, which shows as 会员佣金
        assertEquals("+1.6", ((TextView) a.findViewById(R.id.moneyView)).getText().toString());
        // vip_money_1 shows the full 2.0 price.
        assertEquals("2.0", ((TextView) a.findViewById(R.id.vip_money_1)).getText().toString());
        return a;
    }

    /**
     * Dismisses every shown dialog and idles the looper, so later dialog lookups find only new
     * dialogs.
     */
    private void closeDialogs() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        idle();
    }

    @Test
    public void takeOneThenCancelGivesTheOrderBack() {
        TaskDetailActivity a = open(3);
        tap(a.findViewById(R.id.get_one_order));
        await(() -> a.findViewById(R.id.other_to_task_frame).getVisibility() == View.VISIBLE);
        assertNotNull(inDialog("接单成功"));
        // One taken out of 3 leaves 2, and the screen has also set RESULT_OK.
        assertEquals(2, t.left);
        assertEquals(View.GONE, a.findViewById(R.id.other_task_frame).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        closeDialogs();

        tap(a.findViewById(R.id.cancel_btn));
        tapInDialog("确定");
        await(() -> inDialog("取消成功") != null && a.findViewById(R.id.other_task_frame).getVisibility() == View.VISIBLE);
        // Cancelling returns the order, so the count is back to 3.
        assertEquals(3, t.left);
        assertEquals(View.GONE, a.findViewById(R.id.other_to_task_frame).getVisibility());
    }

    @Test
    public void takeSeveralNeedsACountAndNoMoreThanIsLeft() {
        TaskDetailActivity a = open(3);
        tap(a.findViewById(R.id.get_more_order));
        tapInDialog("确定");
        // An empty count is refused by a toast before any request.
        assertEquals("请输入数量", toast());

        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.number_view)).setText("4");
        tapInDialog("确定");
        // 4 exceeds the 3 left, so the server refuses and names the maximum; nothing is taken.
        await(() -> inDialog("剩余数量不足，最多还能接3单") != null);
        assertEquals(3, t.left);
        closeDialogs();

        tap(a.findViewById(R.id.get_more_order));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.number_view)).setText("2");
        tapInDialog("确定");
        await(() -> a.findViewById(R.id.other_to_task_frame).getVisibility() == View.VISIBLE);
        // Taking 2 of 3 leaves 1 and records the taking as type many.
        assertEquals(1, t.left);
        assertEquals("many", taking(t).type);

        tap(a.findViewById(R.id.upload_img));
        ShadowActivity.IntentForResult upload = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UploadTaskImgActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(ActivityRequestCode.DETAIL_TO_UPLOAD, upload.requestCode);
        assertEquals(String.valueOf(t.id), upload.intent.getStringExtra("listId"));
        // The upload intent carries one taking id per order taken, 2 here.
        assertEquals(2, upload.intent.getStringArrayListExtra("toBeSubmittedTakIdList").size());
    }

    @Test
    public void aReusedStepRowShowsOnlyItsOwnImagesAndLine() {
        t = task("步骤任务" + System.nanoTime(), "关注", 2);
        XsStore.Step three = t.p.stepList.get(0);
        // Three comma-separated copies of the first step's image make it a three-image step.
        three.stepImg = three.stepImg + "," + three.stepImg + "," + three.stepImg;
        XsStore.Step one = new XsStore.Step();
        one.stepSort = 2;
        one.stepType = 1;
        one.stepDesc = "再打开一页";
        one.stepImg = server.baseUrl() + "content/step2.png";
        // Inserts a one-image step second, giving 3 steps in all.
        t.p.stepList.add(1, one);
        loggedIn(newUser());
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)));
        RecyclerView steps = a.findViewById(R.id.recyclerView);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3);
        // the holder of the three-image step shows the one-image step, as the list does when it reuses it
        View reused = rebind(steps, 0, 1);
        assertEquals(View.GONE, reused.findViewById(R.id.step_img_2).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.step_img_3).getVisibility());
        // and the holder of the last step, which has no line below it, shows the first
        assertEquals(View.VISIBLE, rebind(steps, 2, 0).findViewById(R.id.step_line).getVisibility());
    }

    /** The resource Glide was last asked to load into the view. */
    private static Object loaded(ImageView v) throws Exception {
        // A new target on the same view reports the request Glide attached to it, and that
        // request's private model field is the resource asked for.
        Object request = new DrawableImageViewTarget(v).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** The user's new taking of the task, due in a minute. */
    private XsStore.Taking takenForAMinute(XsStore.Task task) throws Exception {
        // An effectTime one minute ahead gives the upload countdown 60 seconds to run.
        XsStore.Taking k = store.xs.takings.get(take(task, 1));
        synchronized (store) {
            k.effectTime = System.currentTimeMillis() + 60_000L;
        }
        return k;
    }

    @Test
    public void theUploadCountdownEndsWithItsStateAndItsScreen() throws Exception {
        t = task("倒计时" + System.nanoTime(), "关注", 2);
        loggedIn(newUser());
        XsStore.Taking k = takenForAMinute(t);
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)));
        await(() -> a.findViewById(R.id.other_to_task_frame).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.upload_img));
        ShadowActivity.IntentForResult upload = shadowOf(a).getNextStartedActivityForResult();
        synchronized (store) {
            // the screenshots went in: the order waits for review
            k.status = TakingTaskStatusConstant.WAIT_VERTIFY;
            k.submitTime = System.currentTimeMillis();
            // Review is due an hour after submission, well beyond the clock advance below.
            k.verifyEffectTime = k.submitTime + 3600_000L;
        }
        // Returning from upload makes the screen reload into the waiting-review state with its own
        // countdown frame.
        shadowOf(a).receiveResult(upload.intent, Activity.RESULT_OK, new Intent());
        await(() -> a.findViewById(R.id.time_frame).getVisibility() == View.VISIBLE);
        // 61 seconds passes the old one-minute upload deadline, yet the image must still show the
        // waiting-review icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(R.mipmap.wait_vertify, loaded(a.findViewById(R.id.img)));

        XsStore.Task other = task("离开" + System.nanoTime(), "关注", 2);
        takenForAMinute(other);
        ActivityController<TaskDetailActivity> left = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(app(), TaskDetailActivity.class).putExtra("listId", String.valueOf(other.id))).setup();
        await(() -> left.get().findViewById(R.id.other_to_task_frame).getVisibility() == View.VISIBLE);
        // A second screen with a running one-minute countdown is destroyed, then the clock passes
        // its deadline. With no assertion, the test only needs that elapsed countdown not to fail
        // on the closed screen.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }
}
