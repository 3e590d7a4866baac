// Stand-in for the app's copy of EaseUI's EaseConversationListFragment: a titled list of the chat client's conversations.
package src.com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the other user's name and the last message. The host hears of a tapped row
 * through setConversationListItemClickListener. The list is read again when the fragment
 * resumes or is shown.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private TextView titleBar;
    private ArrayAdapter<String> adapter;
    private final List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getContext());
        titleBar.setText("会话");
        root.addView(titleBar);
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversations.get(position));
                }
            }
        });
        root.addView(listView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        conversations.clear();
        adapter.clear();
        // Conversations are listed in the map's iteration order and empty ones are kept; EaseUI's
        // fragment drops conversations with no messages and sorts the rest by last message time.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            conversations.add(conversation);
            // The last message is read here only as a text body, whereas EaseUI's adapter shows a
            // digest for any message type.
            adapter.add(conversation.conversationId() + "：" + (last == null ? "" : ((EMTextMessageBody) last.getBody()).getMessage()));
        }
    }
}
