/*
 * Tests for the screens that the home tab opens: the search screen with its hot tags and keyword
 * search, and the news list with channel tabs, paging and an article page. fromHome opens
 * MainActivity, taps a view of IndexFragment and returns the intent that the tap started. The
 * tests then open that intent themselves, so each next screen is started by the test. tapTag finds
 * a tag or tab by its visible text.
 */
package com.alrilia.ylx.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.AllProject;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MainSearchActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.ZzsActivity;
import com.alrilia.ylx.ui.activity.ZzsDetailsActivity;
import com.alrilia.ylx.ui.fragment.IndexFragment;
import com.alrilia.ylx.view.CommonRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /** Opens the screen that a tap on the home tab's view starts. */
    private static Intent fromHome(int id) {
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        // IndexFragment is reached through its static instance, which exists only after
        // MainActivity has been opened on the line above.
        IndexFragment.getInstance().getView().findViewById(id).performClick();
        return Jobs.started(main);
    }

    /**
     * Each child is cast to TextView, so every child of the group must be one. Every child whose
     * text matches is clicked, and a name with no match clicks nothing.
     */
    private static void tapTag(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (name.contentEquals(((TextView) tags.getChildAt(i)).getText())) tags.getChildAt(i).performClick();
        }
    }

    @Test
    public void hotTagsOpenTheirScreensAndSearchListsMasters() {
        Intent open = fromHome(R.id.main_search);
        assertEquals(MainSearchActivity.class.getName(), open.getComponent().getClassName());
        MainSearchActivity search = Jobs.open(MainSearchActivity.class, open);
        assertTrue(Jobs.waitForText(search, "全部分类"));
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.search_flexbox);
        // The "全部分类" tag opens AllProject with dpid "0".
        tapTag(tags, "全部分类");
        Intent all = Jobs.started(search);
        assertEquals(AllProject.class.getName(), all.getComponent().getClassName());
        assertEquals("0", all.getStringExtra("dpid"));
        // A master tag sends a signed-out user to LoginActivity. After signIn, the same tag on the
        // same open screen opens MasterDetail with KEY "2".
        tapTag(tags, "张大师");
        assertEquals(LoginActivity.class.getName(), Jobs.started(search).getComponent().getClassName());
        Jobs.signIn("13800000001");
        tapTag(tags, "张大师");
        Intent master = Jobs.started(search);
        assertEquals(MasterDetail.class.getName(), master.getComponent().getClassName());
        assertEquals("2", master.getStringExtra("KEY"));

        // Submitting an empty field only shows a toast.
        search.findViewById(R.id.search_enter).performClick();
        assertEquals("请输入搜索内容", Jobs.toast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("李");
        search.findViewById(R.id.search_enter).performClick();
        // The keyword "李" narrows the results to 李大师, and 张大师 drops out.
        assertTrue(Jobs.waitForText(search, "李大师"));
        assertFalse(Jobs.texts(search).contains("张大师"));
    }

    @Test
    public void newsChannelsPageAndOpenTheArticle() {
        Intent open = fromHome(R.id.look_rm);
        assertEquals(ZzsActivity.class.getName(), open.getComponent().getClassName());
        ZzsActivity news = Jobs.open(ZzsActivity.class, open);
        assertTrue(Jobs.waitForText(news, "易学小知识12"));
        // The channel tab's text ends in a newline, so the check uses "风水\n" to match it exactly.
        assertTrue(Jobs.texts(news).contains("风水\n"));
        RecyclerView list = ((CommonRefreshView) news.findViewById(R.id.common_refresh_view)).getRefreshView();
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);   // the last row asks for the next page
        // The second page adds 2 rows to the first 10, for 12 in all.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 12, 5000));

        ViewGroup tabs = (ViewGroup) news.findViewById(R.id.zzs_tab_layout);
        // tapTag matches "风水" exactly, so the tab's newline in its text matters here. Switching to
        // that channel reloads the list to its 4 rows.
        tapTag(tabs, "风水");
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 4, 5000));
        // Idling lets the rows be laid out, because findViewHolderForAdapterPosition returns null
        // for a row that has no view yet.
        Jobs.idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Jobs.started(news);
        assertEquals(ZzsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first 风水 row passes its NID "16" as KEY.
        assertEquals("16", detail.getStringExtra("KEY"));

        ZzsDetailsActivity article = Jobs.open(ZzsDetailsActivity.class, detail);
        assertTrue(Jobs.waitForText(article, "正文16"));
        assertTrue(Jobs.texts(article).contains("风水常识4"));
        assertTrue(Jobs.texts(article).contains("阅读 116"));
        // The read count on the page, 116, matches the store's ReadCount for NID 16.
        assertEquals(116, StubServer.store().find("news", "NID", "16").get("ReadCount").getAsInt());
    }
}
