package com.bravorix.yitui;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.User;
import apiserver.XsStore;

/** Reward-task tests: a published task and a taker's submission made through the server's API, and dialog/list taps. */
public abstract class XsTest extends AppTest {

    /** Calls the server as this user, as the app would; returns the answer. */
    protected JsonObject call(User u, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            c.setRequestProperty("antPushToken", store.newToken(u));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The owner pays price x num from a credited task balance and publishes one step plus the info step. */
    protected XsStore.Task publish(User owner, String title, String price, int num) {
        store.credit(owner, "XS", new BigDecimal(price).multiply(BigDecimal.valueOf(num)), "test");
        JsonObject r = call(owner, "model/requeslisinfo/publishTask", "{\"listTitle\":\"" + title + "\",\"listTypeName\":\"注册\","
                + "\"listProjectName\":\"P\",\"listDesc\":\"D\",\"listPrice\":" + price + ",\"listNum\":" + num
                + ",\"timeLimiit\":24,\"verifyTimeLimiit\":24,\"supportDevice\":0,\"stepList\":["
                + "{\"stepDesc\":\"s1\",\"stepImg\":\"a.png\",\"stepSort\":1,\"stepType\":1},"
                + "{\"stepDesc\":\"s2\",\"stepImg\":\"b.png\",\"stepSort\":2,\"stepType\":2}]}");
        if (r.get("code").getAsInt() != 200) throw new AssertionError(r);
        return newest(owner);
    }

    protected XsStore.Task newest(User owner) {
        XsStore.Task last = null;
        for (XsStore.Task t : store.xs.tasks.values()) if (t.ownerId == owner.id) last = t;
        return last;
    }

    /** A new taker takes one order of the task and submits a screenshot; returns the taking. */
    protected XsStore.Taking submitted(XsStore.Task t, User taker) {
        call(taker, "model/requeslisinfo/takingTask", "{\"listId\":\"" + t.id + "\",\"takingNum\":1}");
        XsStore.Taking k = null;
        for (XsStore.Taking x : store.xs.takings.values()) if (x.userId == taker.id && x.taskId == t.id) k = x;
        JsonObject r = call(taker, "model/requeslisinfo/submitTask", "{\"submitTakingList\":[{\"takId\":\"" + k.id
                + "\",\"picUrlList\":[\"p1.png\",\"p2.png\"]}]}");
        if (r.get("code").getAsInt() != 200) throw new AssertionError(r);
        return k;
    }

    /** The dialog on top. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the shown view with this text in the dialog on top (e.g. a QMUIDialog action). */
    protected static void tapText(String text) {
        View v = findText(dialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

}
