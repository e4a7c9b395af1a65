// Device stand-in: starts the app under Robolectric and drives it from typed commands (see README).
package com.bravorix.yitui.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside a test runner: boots Robolectric's sandbox (through JUnitCore and
 * RobolectricTestRunner, the only public way to get a sandbox) and launches the app's
 * LAUNCHER activity, then reads commands from stdin (see {@link LaunchApp}).
 */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
