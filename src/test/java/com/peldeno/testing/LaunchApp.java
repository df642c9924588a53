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
import com.garnovex.cloudserver.LicenceServerStandIn;
import com.garnovex.cloudserver.NtripCasterStandIn;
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
 *               setting points at the cloud server stand-in on 127.0.0.1 (see startServers);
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
        int port = startServers();
        if (Boolean.getBoolean("start.mix")) {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TS.CT5052");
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

    /**
     * The network the device reaches, all on 127.0.0.1: the licence server of the registration
     * channel (its default port 9902; it refuses), the cloud and training server (port 8702, the
     * training address's port, else a free one; printed) and, when the GNSS receiver file names a
     * caster.port, an NTRIP caster with the account caster.user / caster.password and the mount
     * point caster.mount (default RTCM32) sending the receiver position as its base.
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
