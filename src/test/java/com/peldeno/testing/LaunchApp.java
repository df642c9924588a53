package com.peldeno.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.CloudServerStandIn;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.utils.manager.CloudWebAddressManage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Started by AppStart: the program's launcher Activity in its Robolectric host, on a tablet-sized
 * screen. System properties (the start command passes them):
 *   start.open  an Activity class or an ARouter route to open after the launcher (optional);
 *   start.steps steps separated by ';': click:<id or text> (the view, or the nearest clickable
 *               view around it), type:<id>=<text>, wait:<ms> (background work and delayed posts
 *               run), back;
 *   start.target a properties file (N, E, Z) the simulated instrument measures to;
 *   start.mix   true: a "mix" device (its build display ends in CT5052) whose cloud address
 *               setting points at the cloud server stand-in on 127.0.0.1;
 *   start.device the device model the program tells apart by its build display: domestic,
 *               foreign, kelida, ruide, sanding, tianyu, mix, or robot (a domestic robot);
 *   start.out   the folder for screen.png / views.txt (step N writes screen-N.png / views-N.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class LaunchApp {

    private File dir;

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
        if (!device.isEmpty() && !device.startsWith("${")) {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", deviceDisplay(device));
        }
        if (Boolean.getBoolean("start.mix")) {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TS.CT5052");
            int port = new CloudServerStandIn().start(0);
            CloudWebAddressManage addresses = CloudWebAddressManage.getInstance();
            addresses.add(new CloudWebAddressBean("local", "http://127.0.0.1", port));
            ProgramConfigWrapper.GetInstance(app).setCloudWebAddressIndex(addresses.getAddressBeans().size() - 1);
        }
        Activity activity = Robolectric.buildActivity(activityClass(ri.activityInfo.name), main).setup().get();
        ShadowLooper.idleMainLooper();
        dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        System.out.println("started " + activity.getClass().getName() + " in " + app.getClass().getName());
        write(activity, "");

        String open = System.getProperty("start.open", "");
        if (!open.isEmpty()) {
            if (open.startsWith("/")) {
                ARouter.getInstance().build(open).navigation(activity);
            } else {
                activity.startActivity(new Intent(activity, Class.forName(open)));
            }
            activity = follow(activity);
            write(activity, "-0");
        }
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            n++;
            View root = activity.getWindow().getDecorView();
            if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.startsWith("click:")) {
                View v = find(root, step.substring(6));
                if (v == null) throw new IllegalStateException("no view " + step);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(root, kv[0]);
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view " + kv[0]);
                ((TextView) v).setText(kv[1]);
            } else if (step.startsWith("wait:")) {
                long ms = Long.parseLong(step.substring(5));
                Thread.sleep(ms);
                ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            ShadowLooper.idleMainLooper();
            activity = follow(activity);
            write(activity, "-" + n);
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

    /** The Activity that the last step started, if any, created and shown; else the same one. */
    private static Activity follow(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return from;
        Activity a = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("opened " + a.getClass().getName());
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    /** A view by its id name, else by its text. */
    private static View find(View v, String key) {
        if (v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
            } catch (Resources.NotFoundException ignored) {
                // an id with no name
            }
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void write(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(dir, "screen" + suffix + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        File views = new File(dir, "views" + suffix + ".txt");
        Files.writeString(views.toPath(), tree);
        System.out.println(activity.getClass().getName() + ": wrote " + png + " and " + views);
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
