// Stand-in for the app's copy of EaseUI's EaseChatInputMenu: a text box, a send button and a row of menu items.
package src.com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EditText editText;
    private final Button sendButton;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        inputRow.addView(sendButton);
        addView(inputRow);
        // Registered items sit in a row that is always visible, in the order they are added; in
        // EaseUI they fill a grid panel that opens from the more button of the primary menu.
        extendMenu = new LinearLayout(context);
        addView(extendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Turns typing and sending on or off. */
    public void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    /** Adds a button with the icon above the name; a tap calls listener.onClick(itemId, button). */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId,
                                       final EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        Button item = new Button(getContext());
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }
}
