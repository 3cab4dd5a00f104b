package com.lorvevex.demo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the demo app under Robolectric and taps the buttons named on the command line:
 * mvn -q test-compile exec:java -Dexec.args="Initbutton CustomLoginButton InpurchesButton back"
 */
public class Launcher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        System.setProperty("demo.taps", String.join(" ", args));
        Result result = new JUnitCore().run(DemoRun.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
