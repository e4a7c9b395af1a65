package com.bravorix.yitui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.bean.response.LoginResponse;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.view.LoadingView;
import com.bravorix.yitui.view.PayPwdView;
import com.sun.net.httpserver.HttpServer;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Store;
import apiserver.User;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Runs the app's screens against the API server stand-in, started in-process once per test JVM. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static final String PASSWORD = "Pw123456";
    private static int phoneCount;

    protected ApiServer server;
    protected Store store;

    private static HttpServer relay;
    private static volatile int failStatus;
    /** The calls that fail: null for none, empty for all. */
    private static volatile List<String> failing;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        store = server.store();
        reconnect();
        System.setProperty("api.baseUrl", relayUrl(server.port()));
    }

    /** The app's API address: a relay to the server stand-in that fails the calls failWith names. */
    private static synchronized String relayUrl(int port) {
        if (relay == null) {
            try {
                relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            relay.createContext("/", ex -> {
                List<String> f = failing;
                String path = ex.getRequestURI().getPath();
                if (f != null && (f.isEmpty() || f.stream().anyMatch(path::endsWith))) {
                    if (failStatus != 0) ex.sendResponseHeaders(failStatus, -1);
                    ex.close();
                    return;
                }
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + ex.getRequestURI()).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                ex.getRequestHeaders().forEach((name, values) -> values.forEach(v -> c.addRequestProperty(name, v)));
                byte[] in = ex.getRequestBody().readAllBytes();
                if (in.length > 0) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(in);
                }
                byte[] out = c.getInputStream().readAllBytes();
                ex.getResponseHeaders().set("Content-Type", c.getContentType());
                ex.sendResponseHeaders(c.getResponseCode(), out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            relay.start();
        }
        return "http://127.0.0.1:" + relay.getAddress().getPort() + "/service/app/";
    }

    /** Lets every call through to the server stand-in again. */
    protected static void reconnect() {
        failing = null;
    }

    /**
     * From now on, the calls whose path ends with one of these names (every call, when none is named) get this
     * HTTP status and no body, or, for 0, no answer at all (a failed connection).
     */
    protected static void failWith(int status, String... calls) {
        failStatus = status;
        failing = Arrays.asList(calls);
    }

    /** Waits until the app's calls are answered, and runs their callbacks. */
    protected static void answered() {
        await(AppTest::noCallRunning);
        idle();
    }

    /** Waits until the app's calls are answered, without running their callbacks (they wait on the main looper). */
    protected static void arrived() {
        waitFor(AppTest::noCallRunning, false);
    }

    private static boolean noCallRunning() {
        Dispatcher d = ((OkHttpClient) RetrofitUtil.getInstance().callFactory()).dispatcher();
        return d.runningCallsCount() == 0;
    }

    /** Whether a loading dialog shows. */
    protected static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingView && d.isShowing()) return true;
        return false;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    /** Waits up to ten seconds for the condition, running the main looper between checks or not. */
    private static void waitFor(BooleanSupplier condition, boolean runLooper) {
        long end = System.currentTimeMillis() + 10000;
        if (runLooper) idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (runLooper) idle();
        }
    }

    /** A user's tap: ClickUtil lets one click through per half second. */
    protected static void tap(View v) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phoneCount) % 100000000L);
    }

    /** A registered user, invited by the operator. */
    protected User newUser() {
        return store.addUser(newPhone(), PASSWORD, store.seed.operator.id);
    }

    /** Stores a session for the user as a login would. */
    protected User loggedIn(User u) {
        LoginResponse login = new LoginResponse();
        login.setToken(store.newToken(u));
        LoginResponse.LoginInfoBean info = new LoginResponse.LoginInfoBean();
        info.setPhoneNo(u.phone);
        info.setNikeName(u.nickName);
        login.setLoginInfo(info);
        StoreUtil.loginSuccess(app(), login);
        return u;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
        idle();
        return a;
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types the trade password into the PayFragment ("Pay") the activity shows, as a user would. */
    protected static void payPassword(FragmentActivity a, String pwd) {
        DialogFragment pay = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Pay");
        if (pay == null || pay.getDialog() == null) throw new AssertionError("no trade password dialog");
        find(pay.getDialog().getWindow().getDecorView(), PayPwdView.class).setText(pwd);
        idle();
    }

    private static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the picture request the activity has just made (PictureSelector) with a small image, through the stand-in's crop. */
    protected static void pick(Activity a) {
        Intent request = next(a);
        File image = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, request).setup().get();
        shadowOf(picker).receiveResult(next(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The shown view under root whose text is the given one, or null. */
    protected static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Binds the holder of row from to row to, as the list does when it reuses a holder; returns its view. */
    protected static View rebind(RecyclerView rv, int from, int to) {
        return rebind(rv, rv.getChildViewHolder(row(rv, from)), to);
    }

    /** Binds the holder to row to, with the device clock run around it so that countdowns tick; returns its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View rebind(RecyclerView rv, RecyclerView.ViewHolder h, int to) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(h, to);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        return h.itemView;
    }

    /** Row pos of a list, laid out as on a (long) screen. */
    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) throw new AssertionError("no row " + pos);
        return h.itemView;
    }
}
