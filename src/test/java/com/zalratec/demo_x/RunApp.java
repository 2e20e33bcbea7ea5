package com.zalratec.demo_x;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start (README.md): Robolectric builds its Android host only through its JUnit runner, so
 * this main hands AppLauncher to JUnit and exits with its outcome.
 */
public class RunApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
