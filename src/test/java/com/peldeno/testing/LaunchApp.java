package com.peldeno.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.cloudserver.LicenceServerStandIn;
import com.garnovex.cloudserver.NtripCasterStandIn;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.utils.manager.CloudWebAddressManage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Started by AppStart: the program's launcher Activity in its Robolectric host, on a tablet-sized
 * screen. System properties (the start command passes them):
 *   start.open  an Activity class or an ARouter route to open after the launcher (optional);
 *   start.steps steps separated by ';': click:<id or text> (the view, or the nearest clickable
 *               view around it; a list row goes to its list's onItemClick), longclick:<id or text>,
 *               tap:<id or text>@x,y (a touch, down and up, at view pixels x,y),
 *               type:<id or text>=<text>, done:<id or text> (the keyboard's action key in
 *               that text field), wait:<ms> (background work and delayed
 *               posts run, in 50 ms slices), open:<route or Activity class> (opened from the
 *               screen on top), back. A shown view is looked for in the topmost window first (a dialog or
 *               popup window over the screen, then the screen); list rows (RecyclerView, ListView)
 *               not yet shown are scrolled into view; <id or text>#n takes the n-th view of that
 *               id or text. back goes to the dialog or popup window over the screen if one is
 *               shown, else to the Activity; an Activity that finishes is closed, and the one below
 *               gets its result (onActivityResult) and resumes. Each started Activity is opened.
 *   start.put   <file>:<folder>[,...]: copies each file, before the program starts, into that
 *               folder of the device's external storage (e.g. a file to import);
 *   start.target a properties file (N, E, Z) the simulated instrument measures to;
 *   start.mix   true: a "mix" device (its build display ends in CT5052) whose cloud address
 *               setting points at the cloud server stand-in on 127.0.0.1 (see startServers);
 *   start.device the device model the program tells apart by its build display: domestic,
 *               foreign, kelida, ruide, sanding, tianyu, mix, or robot (a domestic robot); or gnss,
 *               a GNSS handset (its serial number starts with ST82), not a total station;
 *   start.out   the folder for screen.png / views.txt (step N writes screen-N.png / views-N.txt); a toast
 *               a step brought up heads its views-N.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class LaunchApp {

    private File dir;
    private int toasts;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        if (ri == null) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, ri.activityInfo.name);
        String target = System.getProperty("start.target", "");
        if (!target.isEmpty()) System.setProperty("instrument.target", target);
        String device = System.getProperty("start.device", "");
        if (!device.isEmpty() && !device.startsWith("${") && !device.equalsIgnoreCase("gnss")) {   // gnss: HostedApplication
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", deviceDisplay(device));
        }
        int port = startServers();
        if (Boolean.getBoolean("start.mix")) {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", deviceDisplay("mix"));
            CloudWebAddressManage addresses = CloudWebAddressManage.getInstance();
            addresses.add(new CloudWebAddressBean("local", "http://127.0.0.1", port));
            ProgramConfigWrapper.GetInstance(app).setCloudWebAddressIndex(addresses.getAddressBeans().size() - 1);
        }
        put(System.getProperty("start.put", ""));
        stack.push(new Shown(Robolectric.buildActivity(activityClass(ri.activityInfo.name), main).setup(), null));
        Activity activity = top();
        ShadowLooper.idleMainLooper();
        dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        System.out.println("started " + activity.getClass().getName() + " in " + app.getClass().getName());
        write("");

        String open = System.getProperty("start.open", "");
        if (!open.isEmpty()) {
            open(activity, open);
            follow();
            write("-0");
        }
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            n++;
            if (step.equals("back")) {
                View over = roots().get(0);
                if (over != top().getWindow().getDecorView()) {
                    // a dialog or popup window over the screen takes the back key, as on the device
                    over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
            } else if (step.startsWith("click:") || step.startsWith("longclick:")) {
                View v = find(step.substring(step.indexOf(':') + 1));
                if (v == null) throw new IllegalStateException("no view " + step);
                press(v, step.startsWith("long"));
            } else if (step.startsWith("tap:")) {
                int at = step.lastIndexOf('@');
                View v = find(step.substring(4, at));
                if (v == null) throw new IllegalStateException("no view " + step);
                String[] xy = step.substring(at + 1).split(",");
                long down = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    if (action == MotionEvent.ACTION_UP) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                            Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                }
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view " + kv[0]);
                ((TextView) v).setText(kv[1]);
            } else if (step.startsWith("done:")) {
                // the keyboard's action key, pressed in the text field to end its entry
                View v = find(step.substring(5));
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view " + step.substring(5));
                ((TextView) v).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            } else if (step.startsWith("wait:")) {
                // real time and the main looper's clock go on together, in slices, as on the device
                for (long ms = Long.parseLong(step.substring(5)); ms > 0; ms -= 50) {
                    Thread.sleep(Math.min(ms, 50));
                    ShadowLooper.idleMainLooper(Math.min(ms, 50), java.util.concurrent.TimeUnit.MILLISECONDS);
                    follow();   // a screen started meanwhile opens at once, as on the device
                }
            } else if (step.startsWith("open:")) {
                open(top(), step.substring(5));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            follow();
            write("-" + n);
        }
    }

    /**
     * A press as a finger makes it (a long one: long), on the view or the nearest view around it
     * that takes it; a row of a list (ListView, GridView) that does not take it goes to its list
     * (onItemClick, onItemLongClick), as a tap on the row does.
     */
    private static void press(View v, boolean lng) {
        while (!(lng ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View
                && !(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        if (v.getParent() instanceof AbsListView && !(lng ? v.isLongClickable() : v.isClickable())) {
            AbsListView list = (AbsListView) v.getParent();
            int at = list.getPositionForView(v);
            if (!lng) list.performItemClick(v, at, list.getItemIdAtPosition(at));
            else if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, v, at, list.getItemIdAtPosition(at));
            }
        } else if (lng) {
            v.performLongClick();
        } else {
            v.performClick();
        }
    }

    /** Opens an ARouter route (starting with '/') or an Activity class from the given screen. */
    private static void open(Activity from, String what) throws ClassNotFoundException {
        if (what.startsWith("/")) {
            ARouter.getInstance().build(what).navigation(from);
        } else {
            from.startActivity(new Intent(from, Class.forName(what)));
        }
    }

    /** An Activity on the screen and the Intent that started it (null for the launcher). */
    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        final Intent started;

        Shown(ActivityController<? extends Activity> controller, Intent started) {
            this.controller = controller;
            this.started = started;
        }
    }

    private final Deque<Shown> stack = new ArrayDeque<>();

    private Activity top() {
        return stack.peek().controller.get();
    }

    /** Copies each <file>:<folder> (folder relative to external storage) onto the device. */
    private static void put(String spec) throws Exception {
        if (spec.startsWith("${")) return; // not given to the start command
        for (String one : spec.split(",")) {
            if (one.trim().isEmpty()) continue;
            int at = one.lastIndexOf(':');
            File from = new File(one.substring(0, at).trim());
            File folder = new File(Environment.getExternalStorageDirectory(), one.substring(at + 1).trim());
            folder.mkdirs();
            Files.copy(from.toPath(), new File(folder, from.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("put " + from + " into " + folder);
        }
    }

    /** The build display of a device model (ControlGlobalConstant reads its last part, or "CT3" first for a robot). */
    private static String deviceDisplay(String model) {
        switch (model.toLowerCase()) {
            case "domestic": return "TS.CT5002";
            case "foreign": return "TS.CT5006";
            case "kelida": return "TS.CT5012";
            case "ruide": return "TS.CT5022";
            case "sanding": return "TS.CT5032";
            case "tianyu": return "TS.CT5042";
            case "mix": return "TS.CT5052";
            case "robot": return "CT3-TS.CT5002";
            default: throw new IllegalArgumentException("unknown device model " + model);
        }
    }

    /**
     * The network the device reaches, all on 127.0.0.1: the licence server of the registration
     * channel (its default port 9902; it refuses), the cloud and training server (port 8702, the
     * training address's port, else a free one; printed) and, when the GNSS receiver file names a
     * caster.port, an NTRIP caster with the account caster.user / caster.password and the mount
     * point caster.mount (default RTCM32) sending the receiver position as its base; the training
     * server takes the tasks of the file that training.tasks names.
     */
    private static int startServers() throws Exception {
        try {
            new LicenceServerStandIn().start(9902);
        } catch (java.io.IOException busy) {
            System.out.println("licence server stand-in: port 9902 is taken");
        }
        CloudServerStandIn cloud = new CloudServerStandIn();
        int port;
        try {
            port = cloud.start(8702);
        } catch (java.io.IOException busy) {
            port = cloud.start(0);
        }
        System.out.println("cloud and training server stand-in: " + cloud.baseUrl());
        // the teacher's side: a file whose lines read "task: module, module" (system property
        // training.tasks) enters the training tasks
        String tasks = System.getProperty("training.tasks", "");
        if (!tasks.isEmpty()) {
            for (String line : java.nio.file.Files.readAllLines(new File(tasks).toPath())) {
                String[] task = line.split(":", 2);
                if (task.length == 2 && !task[0].trim().isEmpty()) {
                    cloud.addTrainingTask(task[0].trim(), java.util.Arrays.stream(task[1].split(","))
                            .map(String::trim).filter(m -> !m.isEmpty()).toArray(String[]::new));
                }
            }
        }
        String receiver = System.getProperty("gnss.receiver", "");
        if (!receiver.isEmpty()) {
            java.util.Properties p = new java.util.Properties();
            try (java.io.InputStream in = new java.io.FileInputStream(receiver)) {
                p.load(in);
            }
            if (p.getProperty("caster.port") != null) {
                NtripCasterStandIn caster = new NtripCasterStandIn(Double.parseDouble(p.getProperty("lat", "0")),
                        Double.parseDouble(p.getProperty("lon", "0")), Double.parseDouble(p.getProperty("height", "0")));
                caster.addAccount(p.getProperty("caster.user", ""), p.getProperty("caster.password", ""));
                caster.addMountPoint(p.getProperty("caster.mount", "RTCM32"));
                int casterPort = caster.start(Integer.parseInt(p.getProperty("caster.port").trim()));
                System.out.println("NTRIP caster stand-in: 127.0.0.1:" + casterPort);
            }
        }
        return port;
    }

    /**
     * Shows the Activities the last step started (the one below pauses); then closes each that
     * finished, hands its result to the one below (onActivityResult) and resumes that one.
     */
    private void follow() throws Exception {
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = Shadows.shadowOf(top()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue;
            quietly(() -> stack.peek().controller.pause().stop());   // the screen below is covered: stopped, as on the device
            stack.push(new Shown(Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup(), next));
            Shadows.shadowOf(top()).setIsTaskRoot(false);   // above the launcher in its task: back finishes it
            ShadowLooper.idleMainLooper();
            System.out.println("opened " + top().getClass().getName());
        }
        boolean closed = false;
        for (Iterator<Shown> it = stack.iterator(); it.hasNext(); ) {
            Shown s = it.next();
            if (!s.controller.get().isFinishing() || stack.size() == 1) continue;
            ShadowActivity finished = Shadows.shadowOf(s.controller.get());
            it.remove();
            quietly(() -> s.controller.pause().stop().destroy());
            System.out.println("closed " + s.controller.get().getClass().getName());
            Shown below = it.hasNext() ? it.next() : null;
            if (below != null && s.started != null) {
                Shadows.shadowOf(below.controller.get()).receiveResult(s.started, finished.getResultCode(), finished.getResultIntent());
            }
            closed = true;
            it = stack.iterator();
        }
        if (closed) quietly(() -> stack.peek().controller.restart().resume());
        ShadowLooper.idleMainLooper();
        if (closed) follow();
    }

    private static void quietly(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            System.out.println("while switching screens: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    /**
     * The windows a user can touch, topmost first: dialogs and popup windows shown over the
     * Activity, then the Activity's own.
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        View decor = top().getWindow().getDecorView();
        List<View> all = new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        List<View> over = new ArrayList<>();
        for (int i = all.size() - 1; i > all.indexOf(decor); i--) {
            if (all.get(i).isShown()) over.add(all.get(i));
        }
        over.add(decor);
        return over;
    }

    /**
     * A shown view by its id name, else by its text, those on the screen first; `key#n` takes the
     * n-th such view. The topmost window that holds one is searched; list rows not yet shown are
     * scrolled into view.
     */
    private View find(String key) {
        int nth = 1;
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, key, found);
            // on the screen first: a copy on a page of a view pager that is not turned to comes after
            found.sort(java.util.Comparator.comparing(v -> !v.getGlobalVisibleRect(new android.graphics.Rect())));
            if (found.size() >= nth) return found.get(nth - 1);
            List<View> lists = new ArrayList<>();
            lists(root, lists);
            for (View list : lists) {
                int count = list instanceof RecyclerView
                        ? (((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount())
                        : ((AbsListView) list).getCount();
                for (int i = 0; i < count; i++) {
                    if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(i);
                    else ((AbsListView) list).setSelection(i);
                    ShadowLooper.idleMainLooper();
                    found.clear();
                    collect(root, key, found);
                    if (found.size() >= nth) return found.get(nth - 1);
                }
            }
        }
        return null;
    }

    private static void collect(View v, String key, List<View> found) {
        if (!v.isShown()) return;
        boolean match = false;
        if (v.getId() != View.NO_ID) {
            try {
                match = v.getResources().getResourceEntryName(v.getId()).equals(key);
            } catch (Resources.NotFoundException ignored) {
                // an id with no name
            }
        }
        if (!match && v instanceof TextView && key.contentEquals(((TextView) v).getText())) match = true;
        if (match) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), key, found);
        }
    }

    private static void lists(View v, List<View> found) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView || v instanceof AbsListView) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) lists(g.getChildAt(i), found);
        }
    }

    /** The screen with the dialogs and popup windows over it, and the view tree of each window. */
    private void write(String suffix) throws Exception {
        List<View> roots = roots();
        View screen = roots.get(roots.size() - 1);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        StringBuilder tree = new StringBuilder();
        if (ShadowToast.shownToastCount() > toasts) {
            // the toast this step brought up (the program's own toast view, if it gave one)
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            tree.append("toast").append(text == null ? "" : " \"" + text + "\"").append(toast.getView() != null ? ":\n" : "\n");
            if (toast.getView() != null) dump(toast.getView(), 1, tree);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int x = 0, y = 0;
            if (root != screen && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                // where the window manager puts a window of this gravity and offset
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                int g = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
                int h = g & Gravity.HORIZONTAL_GRAVITY_MASK, v = g & Gravity.VERTICAL_GRAVITY_MASK;
                x = h == Gravity.CENTER_HORIZONTAL ? (bmp.getWidth() - root.getWidth()) / 2 + lp.x
                        : h == Gravity.RIGHT || h == Gravity.END ? bmp.getWidth() - root.getWidth() - lp.x : lp.x;
                y = v == Gravity.CENTER_VERTICAL ? (bmp.getHeight() - root.getHeight()) / 2 + lp.y
                        : v == Gravity.BOTTOM ? bmp.getHeight() - root.getHeight() - lp.y : lp.y;
                // kept on the screen, as the window manager does with a drop-down below the last line
                x = Math.max(0, Math.min(x, bmp.getWidth() - root.getWidth()));
                y = Math.max(0, Math.min(y, bmp.getHeight() - root.getHeight()));
                tree.append("window at ").append(x).append(',').append(y).append(":\n");
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
            dump(root, 0, tree);
        }
        File png = new File(dir, "screen" + suffix + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File views = new File(dir, "views" + suffix + ".txt");
        Files.writeString(views.toPath(), tree);
        System.out.println(top().getClass().getName() + ": wrote " + png + " and " + views);
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException ignored) { sb.append(" id=").append(v.getId()); }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
