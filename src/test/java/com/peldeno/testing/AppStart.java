package com.peldeno.testing;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Plain main(): boots Robolectric (through JUnit's runner API, the only public entry) and starts
 * the app's launcher Activity, writing a screenshot and the view tree. Not run by `mvn test`
 * (no *Test name). Start: mvn -q test-compile exec:exec@start
 */
public final class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
