package com.peldeno.testing;

import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Waiting in real time for what the GNSS receiver, the instrument and the servers' stand-ins do on
 * their own threads: between the checks the main looper runs, its clock going on with the time
 * waited, so the program's own ticks and the answers posted to it run as on a device.
 */
public final class Waits {
    /** A loaded machine answers late; an answer not there after this long is missing. */
    private static final long LIMIT_MS = 30_000;
    private static final int STEP_MS = 20;

    private Waits() {
    }

    /** Waits until done holds; fails, naming what did not come, when the time limit runs out. */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MS;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited " + LIMIT_MS / 1000 + " s for " + what);
            }
            settle(STEP_MS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets about ms milliseconds pass, in real time and on the main looper's clock. */
    public static void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / STEP_MS; i++) {
            Thread.sleep(STEP_MS);
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
        }
    }
}
