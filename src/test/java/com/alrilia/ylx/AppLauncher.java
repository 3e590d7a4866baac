/*
 * Starts the stub server, then opens MainActivity with the package's launch intent under
 * Robolectric and lets it run for 2.5 s. It prints the application class, the activity shown and
 * every visible text to standard output. There are no assertions, so it fails only if a step
 * throws.
 */
package com.alrilia.ylx;

import android.app.Activity;
import android.content.Intent;

import com.alrilia.ylx.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part of the start: the server stand-in, the real application, the launcher activity, its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        Jobs.server();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Jobs.open(MainActivity.class, launch);
        Jobs.idle(2500);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.print(Jobs.texts(activity));
    }
}
