// Device stand-in: starts the app under Robolectric and drives it from typed commands (see README).
package com.bravorix.yitui.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import apiserver.ApiServer;

/**
 * Device stand-in: starts the API server stand-in, launches the LAUNCHER activity from the manifest under
 * Robolectric, then executes commands, one per line, from stdin (or from the file named by -Dapp.script):
 *   tree                      print the top window's view tree (dialog included) with ids and texts
 *   click ID                  performClick() on the view with id name ID
 *   clicktext TEXT            performClick() on the shown view whose text is TEXT (or its clickable parent)
 *   type ID TEXT              setText(TEXT) on the TextView/EditText with id name ID
 *   item LISTID POS [CHILD]   click row POS of the list LISTID (or the view CHILD inside that row)
 *   refresh ID / more ID      pull down / pull up the refresh layout ID
 *   pick FILE                 answer the app's pending picture request with FILE (through a gallery stand-in)
 *   wait MS                   run the main looper for MS milliseconds (network answers, paging)
 *   back                      press back on the top activity (closes a dialog first)
 *   toast                     print the latest toast text
 *   shot FILE                 render the top window to FILE (PNG)
 *   quit                      finish
 * Activities that the app starts are launched and become the top activity; a finished activity's result goes back
 * to the one below it. Without commands (-Dapp.script=none) it prints the tree and writes target/screenshots/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * One launched activity: the controller drives its lifecycle, and its start intent is what
     * gets handed back with its result when it finishes.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> ctl;
        final Intent intent;
        Entry(ActivityController<? extends Activity> ctl, Intent intent) { this.ctl = ctl; this.intent = intent; }
    }

    /**
     * Activities in launch order, newest at the head; start pushes and only dropFinished pops.
     */
    private final Deque<Entry> stack = new ArrayDeque<>();
    /**
     * The latest intent aimed outside the app and the activity that sent it, kept so pick can
     * answer that sender; pick clears the intent once answered.
     */
    private Intent pendingPick;
    private Activity pendingPickFrom;

    /**
     * Runs as a JUnit test so the runner provides the Android sandbox; it finds the launcher
     * activity, starts it, then either prints one tree and screenshot or loops over command lines
     * until end of input or quit.
     */
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.out.println("API server stand-in at " + server.baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) throw new IllegalStateException("no LAUNCHER activity in the manifest of " + ctx.getPackageName());
        // When several activities match, the first one listed is used.
        String cls = found.get(0).activityInfo.name;
        System.out.println("launching " + cls);
        // Copying main keeps the launcher action and category, so the activity sees a launcher
        // intent.
        start(new Intent(main).setClassName(ctx, cls));

        // The default "-" reads stdin, "none" skips commands, any other value is a script file
        // path.
        String script = System.getProperty("app.script", "-");
        if ("none".equals(script)) {
            tree();
            shot("target/screenshots/app.png");
            return;
        }
        BufferedReader in = "-".equals(script)
                ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new java.io.FileReader(script));
        System.out.println("ready; commands: tree | click ID | clicktext TEXT | type ID TEXT | item LISTID POS [CHILDID]"
                + " | refresh ID | more ID | pick FILE | wait MS | back | toast | shot FILE | quit");
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank and # lines are skipped without settling or printing ok.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Splitting into at most three parts keeps the rest of the line, spaces included, as
            // the third word, so "type name Ann Lee" sets the text Ann Lee; item re-splits the
            // whole line since it can take four words.
            String[] p = line.split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "tree": tree(); break;
                    case "click": find(p[1]).performClick(); break;
                    // Takes everything after the first space, so texts with spaces match; a bare
                    // "clicktext" has no space, indexOf gives -1 and the whole line becomes the
                    // text.
                    case "clicktext": clickText(line.substring(line.indexOf(' ') + 1)); break;
                    // A missing text clears the field; a view that isn't a TextView throws
                    // ClassCastException, printed as an error.
                    case "type": ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
                    case "item": item(p[1], line.split("\\s+")); break;
                    case "refresh": ((SmartRefreshLayout) find(p[1])).autoRefresh(); break;
                    case "more": ((SmartRefreshLayout) find(p[1])).autoLoadMore(); break;
                    case "pick": pick(p[1]); break;
                    case "shot": shot(p.length > 1 ? p[1] : "target/screenshots/app.png"); break;
                    case "wait": waitMs(Long.parseLong(p[1])); break;
                    case "back": back(); break;
                    case "toast": System.out.println("toast: " + ShadowToast.getTextOfLatestToast()); break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + p[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            // Settling follows every command, failed ones too, so activities started or finished
            // by a partial action are still tracked.
            settle();
            System.out.println("ok " + line + "  [top: " + top().getClass().getSimpleName() + "]");
        }
    }

    /** Runs the looper, launches what the app started and hands finished activities' results back. */
    private void settle() throws Exception {
        // Up to 20 rounds, because launching or closing one activity can start or finish another;
        // it returns at the first round with no change.
        for (int i = 0; i < 20; i++) {
            idle();
            boolean changed = followNewActivities();
            changed |= dropFinished();
            if (!changed) return;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(Intent intent) throws ClassNotFoundException {
        // The class must load here; only intents with a component reach this method.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The current top is paused before the new activity appears, as on a device; setup then
        // takes the new one through create, start, resume and visible.
        if (!stack.isEmpty()) stack.peek().ctl.pause();
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();
        stack.push(new Entry(ctl, intent));
        idle();
    }

    private boolean followNewActivities() throws ClassNotFoundException {
        boolean changed = false;
        // Reads from whichever activity is on top at each step, so once one is started, its own
        // starts are followed next.
        Intent next = shadowOf(top()).getNextStartedActivity();
        while (next != null) {
            changed = true;
            // By Java precedence this reads: no component, or a package other than the top's
            // together with a class that doesn't load here; such intents wait for pick instead of
            // being launched.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(top().getPackageName())
                    && !isAppActivity(next)) {
                // Only the latest such intent is kept; an earlier unanswered one is replaced.
                pendingPick = next;
                pendingPickFrom = top();
                System.out.println("(intent not for an app activity; if it asks for a file, answer with 'pick FILE') " + next);
            } else {
                System.out.println("starting " + next.getComponent().getClassName());
                start(next);
            }
            next = shadowOf(top()).getNextStartedActivity();
        }
        return changed;
    }

    private boolean isAppActivity(Intent intent) {
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private boolean dropFinished() {
        boolean changed = false;
        // The bottom activity is never popped, so the stack keeps an entry even when it finishes.
        while (stack.size() > 1 && top().isFinishing()) {
            Entry done = stack.pop();
            ShadowActivity s = shadowOf(done.ctl.get());
            done.ctl.pause().stop().destroy();
            Entry under = stack.peek();
            try {
                // The result goes back under the intent that started the finished activity, with
                // the code and data it set through setResult.
                shadowOf(under.ctl.get()).receiveResult(done.intent, s.getResultCode(), s.getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code: nothing to hand back
            }
            // Resumed after the result arrives, matching a device's order of onActivityResult
            // before onResume.
            under.ctl.resume();
            System.out.println("closed " + done.ctl.get().getClass().getSimpleName());
            changed = true;
        }
        return changed;
    }

    private void pick(String file) {
        // After an answer a second pick fails until the app asks again.
        if (pendingPick == null) throw new IllegalStateException("the app is not waiting for a file");
        File f = new File(file).getAbsoluteFile();
        if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
        // The file joins the gallery and the request is answered with its content Uri, as a
        // gallery app would.
        Intent data = new Intent().setData(Gallery.add(f));
        // Delivered to the activity that asked even if another is now on top.
        shadowOf(pendingPickFrom).receiveResult(pendingPick, Activity.RESULT_OK, data);
        pendingPick = null;
    }

    private void back() {
        Dialog d = topDialog();
        // A shown dialog of the top activity closes first; otherwise the activity handles back,
        // and settle pops it if that finished it.
        if (d != null) d.dismiss(); else top().onBackPressed();
    }

    /** The device's picture gallery (MediaStore): content://media/external/images/media/N, with its file path as _data. */
    public static final class Gallery extends ContentProvider {
        /**
         * Lives as long as the JVM; a file's Uri number is its 1-based index here, so earlier Uris
         * stay valid as more files are added.
         */
        private static final List<File> FILES = new ArrayList<>();

        /** Puts the file in the gallery (registering the gallery with this device) and answers its Uri. */
        public static Uri add(File f) {
            // Registered under the media authority on each call, so media queries and file opens
            // reach this class.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            FILES.add(f);
            // The first file added gets number 1, the second number 2.
            return Uri.parse("content://media/external/images/media/" + FILES.size());
        }

        private static File file(Uri uri) {
            // The last Uri segment maps back to the list: segment 3 reads index 2; a Uri not made
            // by add throws a number or index error.
            return FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File f = file(uri);
            // One row with the id, the absolute path as the data column and the name, whatever
            // projection is asked for.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME});
            c.addRow(new Object[] {uri.getLastPathSegment(), f.getPath(), f.getName()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only whatever mode is asked.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/*"; }
        /**
         * Inserts, deletes and updates change nothing and report no row.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Called only after the launcher activity is started, and that one is never popped, so peek
     * has an entry here.
     */
    private Activity top() { return stack.peek().ctl.get(); }

    /**
     * Runs everything due now on the paused main looper without moving its clock.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static void waitMs(long ms) throws InterruptedException {
        // Real time passes too, so background threads such as network calls can finish, while the
        // looper clock moves 20 ms per step; wait 1000 takes about 50 steps.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the device's clock runs on too (animations)
        }
    }

    /** The dialog of the top activity that is shown last, if any. */
    private Dialog topDialog() {
        // Scans from the list's end and returns the last listed dialog that is still showing and
        // belongs to the top activity.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // A dialog's context may be a wrapper, so wrappers are unwrapped until an Activity or
            // a non-wrapper is reached before comparing with the top.
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) return d;
        }
        return null;
    }

    private View topWindow() {
        Dialog d = topDialog();
        // Lookups, clicks and screenshots work inside the dialog while one shows, otherwise inside
        // the activity window.
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The id of an app view name, or of a framework one written as android:NAME. */
    private int id(String idName) {
        // The prefix has 8 characters; an unknown name resolves to 0, which find reports as a
        // missing view.
        return idName.startsWith("android:")
                ? top().getResources().getIdentifier(idName.substring(8), "id", "android")
                : top().getResources().getIdentifier(idName, "id", top().getPackageName());
    }

    private View find(String idName) {
        int id = id(idName);
        // Only visible views on a ViewPager's current page are searched, and the first match
        // depth-first wins.
        View v = id == 0 ? null : findShown(topWindow(), id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    /** The children a user sees: of a ViewPager only its current page. */
    private static List<View> shownChildren(ViewGroup g) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // A ViewPager keeps neighbouring pages as children; without the page check a lookup
            // could hit a view on an offscreen page.
            if (c.getVisibility() == View.VISIBLE && (!(g instanceof ViewPager) || pageOf(c) == ((ViewPager) g).getCurrentItem())) {
                children.add(c);
            }
        }
        return children;
    }

    /** The page position ViewPager keeps in a page's layout params (a package-private field). */
    private static int pageOf(View page) {
        try {
            // Read by reflection because the field isn't public; children without ViewPager layout
            // params give -1 and so count as not shown.
            java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
            f.setAccessible(true);
            return f.getInt(page.getLayoutParams());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return -1;
        }
    }

    private static View findShown(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (View c : shownChildren((ViewGroup) v)) {
                View f = findShown(c, id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void clickText(String text) {
        // From the matched text view the loop climbs to the nearest clickable ancestor, so a label
        // inside a clickable row clicks the row; if none is clickable, the topmost view reached
        // gets the click.
        View v = findText(topWindow(), text);
        if (v == null) throw new IllegalArgumentException("no shown view with text " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View findText(View v, String text) {
        // The whole text must match exactly, case included; hints aren't matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (View c : shownChildren((ViewGroup) v)) {
                View f = findText(c, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void item(String listId, String[] p) {
        View list = find(listId);
        // p is the whole line split on spaces: p[1] the list id, p[2] the position, p[3] an
        // optional child id.
        int pos = Integer.parseInt(p[2]);
        View row;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            // Scrolls so the row gets bound, then lays the list out at no less than 720x1280 px,
            // so a list not yet sized still makes rows; a larger list keeps its size.
            rv.scrollToPosition(pos);
            idle();
            rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 720), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 1280), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
            // Null when no row is laid out for that position, e.g. one beyond the adapter's count.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h == null) throw new IllegalArgumentException("no row " + pos + " in " + listId);
            row = h.itemView;
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            // Child indices count only attached rows: position 7 with first visible 5 is child 2.
            row = av.getChildAt(pos - av.getFirstVisiblePosition());
            if (p.length < 4) {
                // Without a child id the list's item-click listener runs, not the row's own click.
                av.performItemClick(row, pos, av.getItemIdAtPosition(pos));
                return;
            }
        }
        if (p.length > 3) {
            // The child id resolves like any other and is searched only inside the chosen row.
            View child = row.findViewById(id(p[3]));
            if (child == null) throw new IllegalArgumentException("no view " + p[3] + " in row " + pos);
            child.performClick();
        } else {
            row.performClick();
        }
    }

    private void shot(String file) throws Exception {
        View root = topWindow();
        // Draws the window at its laid-out size into a 32-bit bitmap; a window not yet sized has
        // zero width, which createBitmap rejects.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File(file);
        // Missing folders are created; a bare file name has no parent and lands in the working
        // directory.
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        // PNG is lossless and ignores the quality argument.
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot " + f.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    private void tree() {
        System.out.println("[" + top().getClass().getSimpleName() + "]");
        // The activity window prints even while a dialog shows; the dialog follows it.
        dump(top().getWindow().getDecorView(), 0);
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("[dialog]");
            dump(d.getWindow().getDecorView(), 0);
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void dump(View v, int depth) {
        // Invisible and gone views are skipped with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry, such as ones made at runtime, throw here and print
            // without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // The hint prints only for empty text, as the screen shows it.
        if (v instanceof TextView && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null) {
            sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
        }
        if (v.isClickable()) sb.append(" (clickable)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            // Uses the same shown-children rule as the lookups, so the dump lists only views that
            // commands can reach.
            for (View c : shownChildren((ViewGroup) v)) dump(c, depth + 1);
        }
    }
}
