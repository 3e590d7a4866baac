package com.alrilia.ylx;

import org.junit.runner.JUnitCore;

/** The start command's entry: runs AppLauncher (the host's part) under Robolectric and exits with its result. */
public class RunApp {
    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(AppLauncher.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }
}
