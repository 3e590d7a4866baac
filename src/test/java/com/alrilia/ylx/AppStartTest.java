/*
 * Checks three things after start: Robolectric's application is the app's BaseApplication, its
 * component supplies a ToastUtils, and Cfg holds positive screen sizes.
 */
package com.alrilia.ylx;

import android.app.Application;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.cfg.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The application starts: BaseApplication.onCreate runs through everything it calls. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertNotNull(((BaseApplication) app).getAppCompontent().getToastUtils());
        // No activity is created here, so both sizes must already be set by the application's
        // start.
        assertTrue(Cfg.SCREEN_WIDTH > 0 && Cfg.SCREEN_HEIGHT > 0);
    }
}
