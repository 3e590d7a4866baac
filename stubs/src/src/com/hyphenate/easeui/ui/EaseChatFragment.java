// Stand-in for the app's modified EaseUI EaseChatFragment: the messages with one user, a text box and menu items.
package src.com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.view.AutoReply;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MoveImageView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import src.com.hyphenate.easeui.widget.EaseChatInputMenu;
import src.com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The other user comes from the "userId" argument. The view (built in code) holds the hint line
 * (R.id.hint, hidden), the message list, the FAQ panel (R.id.autoReply), the input menu and the
 * floating question button (R.id.wenhao). A tap on a message goes to the helper's
 * onMessageBubbleClick, a long tap to onMessageBubbleLongClick.
 */
public class EaseChatFragment extends BaseFragment {

    /**
     * Only onSetMessageAttributes, onMessageBubbleClick and onMessageBubbleLongClick are ever
     * called in this stub, and the boolean from onMessageBubbleClick is ignored. EaseUI's fragment
     * also calls the avatar, chat-details, extend-menu and chat-row-provider methods.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username, EMMessage message);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected String toChatUsername;
    protected EaseChatInputMenu inputMenu;

    private EaseChatFragmentHelper chatFragmentHelper;
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                if (toChatUsername.equals(message.getFrom())) {
                    onMessage(message);
                }
            }
            refresh();
        }
    };

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        FrameLayout root = new FrameLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);

        CustomTypefaceTextView hint = new CustomTypefaceTextView(getContext());
        hint.setId(R.id.hint);
        hint.setVisibility(View.GONE);
        column.addView(hint);

        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleClick(messages.get(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
                }
                return true;
            }
        });
        column.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        AutoReply autoReply = new AutoReply(getContext(), null);
        autoReply.setId(R.id.autoReply);
        column.addView(autoReply);

        inputMenu = new EaseChatInputMenu(getContext());
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        column.addView(inputMenu);
        root.addView(column);

        MoveImageView wenhao = new MoveImageView(getContext());
        wenhao.setId(R.id.wenhao);
        wenhao.setImageResource(android.R.drawable.ic_menu_help);
        root.addView(wenhao, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** Called for each message that arrives from toChatUsername while the chat is shown. */
    protected void onMessage(EMMessage message) {
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /** The helper sets the message's attributes first; then it is sent and the list shows it. */
    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refresh() {
        messages.clear();
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                messages.add(message);
                // Each message shows only as the plain text of its body, with no avatars or
                // chat-row layouts as in EaseUI. A message whose body is not an EMTextMessageBody
                // fails this cast.
                adapter.add(((EMTextMessageBody) message.getBody()).getMessage());
            }
        }
    }
}
