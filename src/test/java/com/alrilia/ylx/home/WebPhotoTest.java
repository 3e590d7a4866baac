/*
 * Tests for the web page screen reached from the mine tab and for two photo viewers. The first
 * test writes a menu URL and name into the stub's system row before sign-in, and checks that they
 * reach FXZMyWebViewActivity's title and its WebView. The photo tests open the viewers directly
 * with KEY extras: one URL for the single viewer, or a list with a start position for the pager
 * viewer. In both viewers a tap on the picture closes the screen.
 */
package com.alrilia.ylx.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.FXZMyWebViewActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.PhotoSingleLookActivity;
import com.alrilia.ylx.ui.activity.PhotoViewLookActivity;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPhotoTest {
    /**
     * The single viewer's KEY and the first entry of the photo list. The test matches it as a
     * prefix of the image loader's cache keys.
     */
    private static final String IMAGE = "http://api.service.example/uploads/p1.png";

    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void distributionPageOpensItsUrlWithItsTitle() {
        // The first system row is changed before sign-in and before the screen opens, so the mine
        // tab reads the new menu entry when it loads.
        JsonObject system = StubServer.store().table("system").get(0);
        system.addProperty("MenuURL2", "http://wap.app-service.example/fx2");
        system.addProperty("MenuName2", "分销中心");
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        Jobs.idle(50);
        // The app_tj item starts the web page activity, carrying the configured URL and title.
        MineFragment.getInstance().getView().findViewById(R.id.app_tj).performClick();
        Intent open = Jobs.started(main);
        assertEquals(FXZMyWebViewActivity.class.getName(), open.getComponent().getClassName());
        FXZMyWebViewActivity page = Jobs.open(FXZMyWebViewActivity.class, open);
        assertTrue(Jobs.texts(page).contains("分销中心"));
        // The shadow WebView's last loaded URL shows that the configured address was loaded.
        assertEquals("http://wap.app-service.example/fx2", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void singlePhotoShowsTheImageAndATapCloses() {
        PhotoSingleLookActivity look = Jobs.open(PhotoSingleLookActivity.class, new Intent().putExtra("KEY", IMAGE));
        ImageView image = (ImageView) look.findViewById(R.id.photo_image);
        // the downloaded picture is kept in the loader's memory cache under its url
        assertTrue(Jobs.idleUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(IMAGE)), 5000));
        // The bitmap may be in the cache before it is set on the view, so the test idles before
        // checking the drawable.
        Jobs.idle(100);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // One tap on the picture finishes the activity.
        image.performClick();
        assertTrue(look.isFinishing());
    }

    @Test
    public void photoListOpensAtThePositionAndATapCloses() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(IMAGE, "http://api.service.example/uploads/p2.png",
                "http://api.service.example/uploads/p3.png"));
        // A position of 2 opens on the third of the three images.
        PhotoViewLookActivity look = Jobs.open(PhotoViewLookActivity.class, new Intent().putExtra("KEY", images).putExtra("position", 2));
        ViewPager pager = (ViewPager) look.findViewById(R.id.photo_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // This clicks the pager's first child view, which need not be the current page, so a tap
        // on any page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(look.isFinishing());
    }
}
