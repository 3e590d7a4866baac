/*
 * Robolectric tests of the theme screens: the user's theme list opens a theme's detail, a master
 * answers an entry through the reply dialog, and a nickname with a percent sign shows in that
 * dialog. The class also holds the static view-search helpers find, row and first that the other
 * test classes import. Jobs.server() runs before each test and Jobs.settle() after it.
 */
package com.alrilia.ylx.tests;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MyActivi;
import com.alrilia.ylx.ui.activity.ThemeDetailsActivity;
import com.alrilia.ylx.utils.UserHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ThemeTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * Adds to out every view in v's tree, v included, whose id equals id, parent before children,
     * and returns out so a new list can be passed inline.
     */
    static List<View> find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The loop stops at the view whose parent is the RecyclerView, so v must lie inside one.
        return v;
    }

    /**
     * Depth-first search for the first view of the given type, checking the root first; null when
     * the tree has none.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = first(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void myThemesOpenTheDetailWithAct1() {
        Jobs.signIn("13800000001");
        MyActivi screen = Jobs.open(MyActivi.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "数字占卜问事业"));
        assertTrue(Jobs.texts(screen).contains("手相看财运"));
        List<View> rows = find(screen.getWindow().getDecorView(), R.id.theme_list_item_title, new ArrayList<>());
        row(rows.get(0)).performClick();
        Intent next = Jobs.started(screen);
        assertEquals(ThemeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra's default is 0, so a missing act fails this check.
        assertEquals(1, next.getIntExtra("act", 0));
    }

    @Test
    public void aMasterAnswersAnEntry() {
        Jobs.signIn("13800000002");
        UserHelp.setUtype(2);   // as MineFragment does from the profile
        ThemeDetailsActivity screen = Jobs.open(ThemeDetailsActivity.class, new Intent().putExtra("KEY", "1").putExtra("act", 0));
        assertTrue(Jobs.waitForText(screen, "生日看今年运势"));
        assertTrue(Jobs.texts(screen).contains("参与费用 : 60元"));
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "[立即回复]"));
        View answer = null;
        // Several entries share this id; the loop keeps the last one reading "[立即回复]".
        for (View v : find(screen.getWindow().getDecorView(), R.id.theme_image_item_anwser, new ArrayList<>())) {
            if ("[立即回复]".equals(((TextView) v).getText().toString())) answer = v;
        }
        answer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = first(dialog.getWindow().getDecorView(), EditText.class);
        // Whitespace-only text counts as empty: the positive button gives the empty-reply toast.
        et.setText("  ");
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("回复内容不可为空！", Jobs.toast());
        answer.performClick();
        // The dialog is opened again and fetched anew as the latest one.
        dialog = ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("今年宜守不宜攻。");
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Exactly one entry must get the reply as its ReplyContent.
        assertTrue(Jobs.idleUntil(() -> StubServer.store().where("topic_joins", "ReplyContent", "今年宜守不宜攻。").size() == 1, 5000));
        assertTrue(Jobs.waitForText(screen, "今年宜守不宜攻。"));
    }

    @Test
    public void aNicknameWithAPercentSignIsShownInTheReplyDialog() {
        // Users 1 and 14 both get a name with %, so the expected message holds whichever of them
        // owns the entry answered.
        for (String uid : new String[]{"1", "14"}) StubServer.store().find("users", "uid", uid).addProperty("nickname", "满分100%");
        Jobs.signIn("13800000002");
        UserHelp.setUtype(2);   // as MineFragment does from the profile
        ThemeDetailsActivity screen = Jobs.open(ThemeDetailsActivity.class, new Intent().putExtra("KEY", "1").putExtra("act", 0));
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "[立即回复]"));
        // Clicks only the first reply-now link.
        for (View v : find(screen.getWindow().getDecorView(), R.id.theme_image_item_anwser, new ArrayList<>())) {
            if ("[立即回复]".equals(((TextView) v).getText().toString())) {
                v.performClick();
                break;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message must keep the % exactly as in the name.
        assertEquals("回复：满分100%", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
