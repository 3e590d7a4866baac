/*
 * Checks the category list, the masters of a category with sorting and paging, and the city filter
 * of the meet tab, without signing in. The static helpers are package-visible and shared with
 * MasterDetailTest. row and layout measure and lay out views by hand at 1080 by 1920 so their
 * children exist in the test. find walks the view tree for a TextView with exactly the given text.
 */
package com.alrilia.ylx.masters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.AllProject;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterList;
import com.alrilia.ylx.view.CommonRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MasterListsTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void categoryTapOpensItsMasters() {
        // Category row 0 is 八字详批, and its tap must start MasterList with dpid "1".
        AllProject screen = Jobs.open(AllProject.class, new Intent().putExtra("dpid", "0"));
        assertTrue(Jobs.waitForText(screen, "八字详批"));
        row(screen, R.id.common_refresh_view, 0).performClick();
        Intent next = Jobs.started(screen);
        assertEquals(MasterList.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("dpid"));
    }

    @Test
    public void mastersOfACategorySortAndPage() {
        MasterList screen = Jobs.open(MasterList.class, new Intent().putExtra("dpid", "1"));
        assertTrue(Jobs.waitForText(screen, "张大师"));
        assertTrue(Jobs.texts(screen).contains("八字详批"));
        screen.findViewById(R.id.master_sort_3).performClick();
        // by price: 孙大师 (30) comes second, before 李大师 (40)
        assertTrue(Jobs.idleUntil(() -> count(screen) > 1 && find(row(screen, R.id.common_refresh_view, 1), "孙大师") != null, 5000));
        // all masters: 12, so a second page follows the first ten
        MasterList all = Jobs.open(MasterList.class, new Intent());
        // Opened with no dpid, the list covers every master. The wait first lets the ten rows of
        // page one arrive.
        assertTrue(Jobs.idleUntil(() -> count(all) >= 10, 5000));
        // Binding row 9, the last of the first ten, is what the test relies on to request the next
        // page, which brings the count to 12.
        row(all, R.id.common_refresh_view, 9);
        assertTrue(Jobs.idleUntil(() -> count(all) == 12, 5000));
    }

    @Test
    public void meetTabFiltersByCity() {
        // Before filtering, the meet tab is expected to show both 钱大师 and 王大师.
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_meet).performClick();
        assertTrue(Jobs.waitForText(main, "钱大师"));
        assertTrue(Jobs.texts(main).contains("王大师"));
        // The city picker is a Dialog, so its views are reached through ShadowDialog and laid out
        // by layout() before searching.
        clickText(main.getWindow().getDecorView(), "全部城市");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View panel = dialog.getWindow().getDecorView();
        assertTrue(Jobs.idleUntil(() -> find(layout(panel), "广州") != null, 5000));
        find(panel, "G").performClick();   // the letter row jumps to its group: 按字母排序, its grid, B, its grid, G
        assertEquals(4, ((ExpandableListView) layout(panel).findViewById(R.id.listview)).getSelectedItemPosition());
        // Picking 广州 must keep 王大师, drop 钱大师 and close the dialog.
        find(layout(panel), "广州").performClick();
        assertTrue(Jobs.idleUntil(() -> !Jobs.texts(main).contains("钱大师") && Jobs.texts(main).contains("王大师"), 5000));
        assertFalse(dialog.isShowing());
    }

    /**
     * Scrolls to the position and lays the RecyclerView out at 1080 by 1920 so that position's
     * holder is bound. findViewHolderForAdapterPosition gives null for an unbound position, so
     * reading itemView then fails with a NullPointerException.
     */
    static View row(Activity screen, int id, int position) {
        RecyclerView list = ((CommonRefreshView) screen.findViewById(id)).getRefreshView();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Width is EXACTLY 1080 but height is AT_MOST 1920, so the view is laid out at its own
     * measured height. The view is returned so the call can feed find.
     */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static int count(Activity screen) {
        return ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView().getAdapter().getItemCount();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals text,
     * or null. contentEquals compares characters, so styled text still matches.
     */
    static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * When no view shows the text, find returns null and this fails with a NullPointerException.
     */
    static void clickText(View root, String text) {
        find(root, text).performClick();
    }
}
