// Stand-in for EaseUI's EaseChatExtendMenu: holds the item click listener type (items live in EaseChatInputMenu).
package src.com.hyphenate.easeui.widget;

import android.view.View;

public class EaseChatExtendMenu {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
