package com.zalratec.demo_x;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The start (README.md): Robolectric builds its Android host only through its JUnit runner, so
 * this main hands AppLauncher to JUnit and exits with its outcome. The settings given to Maven
 * (gg.*, serialport.*) come from target/app-settings.properties, which the build writes.
 */
public class RunApp {

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("target/app-settings.properties")) {
            settings.load(in);
        }
        settings.stringPropertyNames().forEach(key -> System.setProperty(key, settings.getProperty(key)));
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
