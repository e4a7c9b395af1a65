/*
 * Drives UploadTaskImgActivity against the in-process store. Each test starts from a task, a
 * logged-in taker and one taking, then opens the screen with the same extras the task list sends.
 * A picked image goes through a captured ACTION_PICK request whose result is fed back by hand, and
 * the test then waits for the store's file map to grow. The tests cover submitting, deleting a
 * picture, refusing an empty submission, recycled rows, failed uploads, and opening without an
 * upload step or without the detail.
 */
package com.bravorix.yitui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.TaskAppTest;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.run.LaunchApp.Gallery;
import com.bravorix.yitui.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import apiserver.XsStore;

public class UploadTaskImgActivityTest extends TaskAppTest {

    /** The gallery: a picked image's row holds its file path in the DATA column. */
    private Uri picked;
    private XsStore.Task t;
    /**
     * The store's own record for this taking. The tests read its status and submitted image JSON
     * straight from it after the screen has acted.
     */
    private XsStore.Taking k;
    private UploadTaskImgActivity a;
    private RecyclerView rows;

    /**
     * Runs before every test, so each test starts with a fresh image, a fresh task and a fresh
     * user whose one taking is still in progress.
     */
    @Before
    public void takeAnOrder() throws Exception {
        // Writes a small file with a .png suffix so the gallery has a real path to hand back in
        // its DATA column.
        File img = File.createTempFile("proof", ".png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        picked = Gallery.add(img);
        // The nanoTime suffix keeps task titles distinct across tests that share one store.
        t = task("截图任务" + System.nanoTime(), "关注", 2);
        loggedIn(newUser());
        // take returns the new taking's id, which is used to fetch its record.
        k = store.xs.takings.get(take(t, 1));
        // as MyTaskActivity starts it
        a = start(UploadTaskImgActivity.class, new Intent().putExtra("listId", String.valueOf(t.id)).putExtra("position", 4)
                .putStringArrayListExtra("toBeSubmittedTakIdList", new ArrayList<>(Collections.singletonList(String.valueOf(k.id)))));
        // The rows are loaded asynchronously, so the adapter is only checked after it has been
        // attached.
        rows = a.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null);
        // Confirms the screen picked the upload step from the task's step list before any test
        // runs.
        assertEquals("步骤2（上传截图）", ((TextView) a.findViewById(R.id.step_number_view)).getText().toString());
    }

    /** Taps the row's add button and picks the gallery image. */
    private void pick() {
        tap(row(rows, 0).findViewById(R.id.add_img));
        // The add button must have asked for a pick. This call takes that request so it can be
        // answered.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Records the file count first so the wait below can tell when exactly one upload has
        // landed.
        int files = store.files.size();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Both conditions are needed: the upload must be stored, and the first image slot must
        // show it.
        await(() -> store.files.size() == files + 1 && row(rows, 0).findViewById(R.id.img1_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void uploadDeleteAndSubmitProof() {
        pick();
        // Right after the first pick, the newest stored file is the one just uploaded.
        String deleted = lastFile();
        tap(row(rows, 0).findViewById(R.id.delete_img_1));
        // Deleting must remove the file from the store as well as hide its slot.
        await(() -> !store.files.containsKey(deleted) && row(rows, 0).findViewById(R.id.img1_layout).getVisibility() == View.GONE);
        pick();
        // The submission must carry this download URL, built from the server base and the stored
        // name of the second upload.
        String url = server.baseUrl() + "model/upload/file/" + lastFile();

        tap(a.findViewById(R.id.next_btn));
        await(a::isFinishing);
        assertNotNull(inDialog("提交成功，请等待审核"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The position extra given at start (4) is echoed back in the result for the caller's
        // list.
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("position", 0));
        assertEquals(TakingTaskStatusConstant.WAIT_VERTIFY, k.status);
        assertTrue(k.submitImgJson.contains(url));
    }

    @Test
    public void submittingWithoutAnImageIsRefused() {
        tap(a.findViewById(R.id.next_btn));
        await(() -> inDialog("请上传截图") != null);
        // A refused submission leaves the screen open and the taking still in progress.
        assertFalse(a.isFinishing());
        assertEquals(TakingTaskStatusConstant.IN_DOING, k.status);
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnImagesAddButtonAndLine() throws Exception {
        XsStore.Task two = task("两单" + System.nanoTime(), "关注", 3);
        // Taking two orders at once creates child takings under one parent taking. Each child
        // becomes one row.
        take(two, 2);
        ArrayList<String> ids = new ArrayList<>();
        // Collects only the children of this task's parent taking, so the screen lists exactly
        // those two rows.
        for (XsStore.Taking x : store.xs.takings.values()) if (x.parentId == taking(two).id) ids.add(String.valueOf(x.id));
        a = start(UploadTaskImgActivity.class, new Intent().putExtra("listId", String.valueOf(two.id)).putStringArrayListExtra("toBeSubmittedTakIdList", ids));
        rows = a.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Three picks fill row 0. The wait below shows that the add button hides once a row holds
        // three images.
        pick();
        pick();
        pick();
        await(() -> row(rows, 0).findViewById(R.id.add_img).getVisibility() == View.GONE);
        // the holder of the row with three images shows the row with none, as the list does when it reuses it
        View reused = rebind(rows, 0, 1);
        assertEquals(View.GONE, reused.findViewById(R.id.img2_layout).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.img3_layout).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.add_img).getVisibility());
        // and the holder of the last row, which has no line below it, shows the first
        assertEquals(View.VISIBLE, rebind(rows, 1, 0).findViewById(R.id.step_line).getVisibility());
    }

    /**
     * Returns the stored file whose name has the largest number before the first underscore. For
     * example, "17_a" beats "9_b", although a plain string comparison would choose "9_b". The loop
     * locks the store because uploads are written into it from the server side. It returns null
     * when no file is stored.
     */
    private String lastFile() {
        synchronized (store) {
            String last = null;
            for (String name : store.files.keySet()) if (last == null || Long.parseLong(name.split("_")[0]) > Long.parseLong(last.split("_")[0])) last = name;
            return last;
        }
    }

    /** Picks the gallery image for the first row without waiting for its upload. */
    private void pickOnly() {
        // Unlike pick, this does not wait for an upload, so a test can watch the failure path
        // instead.
        tap(row(rows, 0).findViewById(R.id.add_img));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void failedUploadsAddNoPicture() {
        // Every request now fails with HTTP 500, so the upload should end in an error toast.
        failWith(500);
        pickOnly();
        await(() -> "上传请求失败".equals(toast()));
        reconnect();
        // Dropping the session token makes the next upload come back as a login-expired answer,
        // which opens the re-login dialog.
        store.tokens.remove(StoreUtil.getToken(app()));
        pickOnly();
        await(() -> inDialog("请重新登录") != null);
        // Neither failure may have shown a picture in the first slot.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.img1_layout).getVisibility());
    }

    @Test
    public void opensWithoutAnUploadStepOrWithoutTheDetail() throws Exception {
        XsStore.Task bare = task("无截图步骤" + System.nanoTime(), "关注", 2);
        // Removing step 1 leaves the task with no upload step. The screen must still open and
        // attach its list.
        bare.p.stepList.remove(1);
        // One intent is reused for three openings, each under a different server condition.
        Intent open = new Intent().putExtra("listId", String.valueOf(bare.id))
                .putStringArrayListExtra("toBeSubmittedTakIdList", new ArrayList<>(Collections.singletonList(String.valueOf(take(bare, 1)))));
        UploadTaskImgActivity b = start(UploadTaskImgActivity.class, open);
        await(() -> ((RecyclerView) b.findViewById(R.id.recyclerView)).getAdapter() != null);

        failWith(500);
        UploadTaskImgActivity c = start(UploadTaskImgActivity.class, open);
        tap(c.findViewById(R.id.next_btn));
        // With the detail request failing, next has nothing to submit and the screen stays open.
        assertFalse(c.isFinishing());

        // an expired session: the detail comes without its task
        reconnect();
        store.tokens.remove(StoreUtil.getToken(app()));
        UploadTaskImgActivity d = start(UploadTaskImgActivity.class, open);
        // Even without its task, the screen's back button still closes it.
        tap(d.findViewById(R.id.back_img));
        assertTrue(d.isFinishing());
    }
}
