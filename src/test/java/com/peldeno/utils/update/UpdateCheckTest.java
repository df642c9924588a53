package com.peldeno.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovex.register.RegisterUtils;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The software update check asks the licence server (the registration channel) for the current
 * version. The licence server here refuses every request, as the device is not registered: the
 * check then reports no newer version; with no licence server at all it reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private ServerSocket licence;
    private final List<String> received = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();

    @After
    public void stop() throws Exception {
        RegisterUtils.IP3 = "";
        if (licence != null) {
            licence.close();
        }
    }

    /** The licence server stand-in: keeps each request and refuses it. */
    private int startRefusingLicenceServer() throws Exception {
        licence = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = licence.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[4096];
                int n = in.read(buf);
                synchronized (received) {
                    received.add(new String(buf, 0, Math.max(n, 0), StandardCharsets.US_ASCII));
                }
                s.getOutputStream().write("@SIC,,ONLINE.REGI,ERROR,\r\n".getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().flush();
                Thread.sleep(500);
            } catch (Exception ignored) {
                // closed by the test
            }
        });
        t.setDaemon(true);
        t.start();
        return licence.getLocalPort();
    }

    private void check() throws Exception {
        // the registration channel asks at most once every 10 s of uptime
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        UpdateHelp help = new UpdateHelp(RuntimeEnvironment.getApplication());
        help.setUpdateListener(new UpdateHelp.UpdateListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onCancelDownload() {
            }

            @Override
            public void onDownload(boolean completed, long total, long current) {
            }

            @Override
            public void onError(int msgCode) {
                synchronized (answers) {
                    answers.add("error " + msgCode);
                }
            }

            @Override
            public void onNewVersion(boolean hasNewVersion, String version, String msg) {
                synchronized (answers) {
                    answers.add("new version " + hasNewVersion);
                }
            }
        });
        help.queryNewVersion();
        await(() -> {
            synchronized (answers) {
                return !answers.isEmpty();
            }
        });
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void refusedLicenceRequestReportsNoNewerVersion() throws Exception {
        RegisterUtils.IP3 = "127.0.0.1:" + startRefusingLicenceServer();
        check();
        assertEquals("[new version false]", answers.toString());
        assertTrue(received.toString(), received.get(0).startsWith("#sic,,online.regiutf8,"));
    }

    @Test
    public void noLicenceServerReportsAnError() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        RegisterUtils.IP3 = "127.0.0.1:" + closed.getLocalPort();
        closed.close();
        check();
        assertEquals("[error " + UpdateHelp.MSG_UNKNOWN_ERROR + "]", answers.toString());
    }
}
