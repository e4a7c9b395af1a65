/*
 * Base for reward-task tests. task writes a task owned by the seeded operator straight into the
 * server's store, take has the logged-in user take orders through the app's own Retrofit API, and
 * taking finds the record the server created for that. The static helpers read fragments and text
 * views of the app's screens and find and tap views inside shown dialogs. Every write to store.xs,
 * and the scan in taking, is done while holding the store's lock.
 */
package com.bravorix.yitui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravorix.yitui.bean.request.TakingTaskRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.constant.TaskStatusConstant;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;

import apiserver.XsStore;

/** AppTest plus reward tasks (published by the operator) and the views the taker's screens are read through. */
public abstract class TaskAppTest extends AppTest {

    /**
     * Builds a two-step publication priced 2.00 per order with 24-hour limits. num is both the
     * order count and the initial left count, so task("t", "注册", 3) starts with 3 orders left.
     */
    protected XsStore.Task task(String title, String type, int num) {
        XsStore.Publish p = new XsStore.Publish();
        p.listTitle = title;
        p.listDesc = title;
        p.listTypeName = type;
        p.listProjectName = "蚁推";
        p.listPrice = new BigDecimal("2.00");
        p.listNum = num;
        p.timeLimiit = 24;
        p.verifyTimeLimiit = 24;
        p.orderTakingCondition = "无";
        p.stepList.add(step(1, 1, "打开页面"));
        p.stepList.add(step(2, 2, "上传截图"));
        XsStore.Task t = new XsStore.Task();
        // Taking the id and inserting the task happen under one lock on store, so no other holder
        // of that lock acts between the two.
        synchronized (store) {
            t.id = store.nextId();
            t.ownerId = store.seed.operator.id;
            t.p = p;
            t.status = TaskStatusConstant.IN_DOING;
            t.left = num;
            t.created = System.currentTimeMillis();
            store.xs.tasks.put(t.id, t);
        }
        return t;
    }

    private XsStore.Step step(int sort, int type, String desc) {
        XsStore.Step s = new XsStore.Step();
        s.stepSort = sort;
        s.stepType = type;
        s.stepDesc = desc;
        // Each step image points at the test server's content path by its sort number; for
        // example, sort 2 gives baseUrl + "content/step2.png".
        s.stepImg = server.baseUrl() + "content/step" + sort + ".png";
        return s;
    }

    /** The logged-in user takes n orders through the app's API; returns the taking's id. */
    protected long take(XsStore.Task t, int n) throws IOException {
        TakingTaskRequest r = new TakingTaskRequest();
        r.setListId(String.valueOf(t.id));
        r.setTakingNum(n);
        // Uses the token the app stored at log-in, so a user must be logged in first. execute()
        // blocks until the server answers.
        CommonResult res = RetrofitUtil.getInstance().create(XsRequest.class).takingTask(StoreUtil.getToken(app()), r).execute().body();
        assertEquals("接单成功", res.getMsg());
        // The id comes from the store, not from the response: it is that of the task's newest
        // top-level taking.
        return taking(t).id;
    }

    /** The latest top-level taking of the task. */
    protected XsStore.Taking taking(XsStore.Task t) {
        synchronized (store) {
            XsStore.Taking k = null;
            // Scans every taking and keeps the last match, so "latest" follows the map's iteration
            // order. parentId 0 marks a top-level taking, and the result is null when none
            // matches.
            for (XsStore.Taking x : store.xs.takings.values()) if (x.taskId == t.id && x.parentId == 0) k = x;
            return k;
        }
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of that class attached to the activity's support fragment
        // manager, and fails the test if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown dialog's view whose text is the given one, or null. */
    protected static View inDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The shadow's list can still hold dialogs that were dismissed, so only those still
            // showing are searched.
            if (!d.isShowing()) continue;
            View v = findText(d.getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the button with that text on a shown dialog. */
    protected static void tapInDialog(String text) {
        View v = inDialog(text);
        if (v == null) throw new AssertionError("no dialog shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }
}
