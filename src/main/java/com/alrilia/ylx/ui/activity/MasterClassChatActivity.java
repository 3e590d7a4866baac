/*
 * Runs a class room with two chat lists: the stage list fed by headerAdapter and the discussion
 * list fed by userAdapter. Each list has its own page, page count and pull-to-load of older
 * history. On open it reads the extras, checks entry through the chat list endpoint, and opens a
 * ChatClient socket only when the class is neither a replay nor ClassType "2". Incoming frames are
 * routed by code into new rows, the online count, mute state or leaving the room, while outgoing
 * text and voice go out through the same socket as JSON. The flags isManager, isUserChat, isVoice
 * and isNotSpeak together decide, through updateInput(), which input controls show.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.socket_chat.ChatClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ClassChatAdapter;
import com.alrilia.ylx.adapter.FliterUserAdapter;
import com.alrilia.ylx.adapter.SearchAdapter;
import com.alrilia.ylx.adapter.ShangAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.ChatUserinfoBean;
import com.alrilia.ylx.bean.ClassChatBean;
import com.alrilia.ylx.bean.FliterUserBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.SearchBean;
import com.alrilia.ylx.bean.ShangBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.UserChatDataBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.dialog.ChatUrmasterInfoDialog;
import com.alrilia.ylx.dialog.ChatUserDialog;
import com.alrilia.ylx.dialog.MasterClassChatExtra;
import com.alrilia.ylx.ui.fragment.IndexFragment;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyLYButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import static com.example.administrator.socket_chat.chat_init.Cfg.ACTIVE;
import static com.example.administrator.socket_chat.chat_init.Cfg.EXCEPTION;
import static com.example.administrator.socket_chat.chat_init.Cfg.INACTIVE;
import static com.example.administrator.socket_chat.chat_init.Cfg.ONLINE;
import static com.example.administrator.socket_chat.chat_init.Cfg.SEND_IMG;
import static com.example.administrator.socket_chat.chat_init.Cfg.SEND_SUCCESS;
import static com.example.administrator.socket_chat.chat_init.Cfg.SEND_TEXT;

/**
 * 大师课直播间。讲台（讲师、主持人和系统消息）在 one_scroll，讨论区（成员消息）在 two_scroll；
 * 历史消息由 @Url 接口分页加载（下拉加载更早的），直播消息走课堂 socket。讲师和主持人可发语音、
 * 管理成员（禁言、踢出、赠送）；成员在讨论区发言，可赞赏讲师、分享课程。
 * Extras: ClassType (课程状态 "0" 未开始 "1" 直播中 "2" 已结束), KEY (cid), boolean (讲师或主持人),
 * ZUID, MUID, header, byName, bean (ShareParamsBean), old (课程回顾), basePeople (基础人数)。
 */
public class MasterClassChatActivity extends BaseActivity {

    /**
     * Base path for the chat endpoints. Each call appends its action name, e.g. URL +
     * "course_power".
     */
    private static final String URL = "index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=";

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.recording_layout)
    View recordingLayout;
    @BindView(R.id.my_ly_button)
    MyLYButton myLYButton;
    @BindView(R.id.user_list)
    RecyclerView mUserList;
    @BindView(R.id.one_scroll)
    CommonRefreshView oneScrollView;
    @BindView(R.id.two_scroll)
    CommonRefreshView twoScrollView;
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.master_class_chat_edittext)
    CustomTypefaceEditText masterClassChatEditText;
    @BindView(R.id.user_bottom_menu_layout)
    LinearLayout userBottomMenuLayout;
    @BindView(R.id.user_chat_button)
    CustomTypefaceTextView userChatButton;
    @BindView(R.id.send_message_layout)
    CustomTypefaceTextView sendMessageLayout;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_header_layout)
    View userHeaderLayout;
    @BindView(R.id.userHeaderName)
    CustomTypefaceTextView userHeaderName;
    @BindView(R.id.master_header)
    ImageView masterHeader;
    @BindView(R.id.master_name)
    CustomTypefaceTextView masterName;
    @BindView(R.id.look_num)
    CustomTypefaceTextView lookNum;
    @BindView(R.id.master_extra)
    ImageView masterExtra;

    private View userPanel;
    private CustomTypefaceEditText searchEditText;

    private String cid;
    private String classType;
    private String muid;
    private String zuid;
    private ShareParamsBean shareBean;
    /**
     * The viewer is the lecturer or the host.
     */
    private boolean isManager;
    /**
     * Set from the old extra. A replay never connects the socket and never shows the input bar.
     */
    private boolean isOld;
    /**
     * Added to the socket's online count for the shown figure, e.g. basePeople 100 plus online 5
     * shows 105人在线.
     */
    private int basePeople;

    private ClassChatAdapter headerAdapter;
    private ClassChatAdapter userAdapter;
    /**
     * Last history page loaded for each list. Page 1 holds the newest rows, and a pull raises the
     * number before fetching.
     */
    private int headerPage = 1;
    private int userPage = 1;
    /**
     * Total page counts from the latest history response; pulls stop once the page reaches them.
     * Starting at 1 means a pull before the first response only toasts.
     */
    private int headerPages = 1;
    private int userPages = 1;

    /**
     * Null until connect() builds it. It stays null for replays, ended classes or when no host is
     * cached, which canSend() and announce() check.
     */
    private ChatClient chatClient;
    /**
     * True while the discussion list is shown; for a member it is also what allows posting.
     */
    private boolean isUserChat;
    /**
     * Voice input toggle; updateInput() only applies it for managers.
     */
    private boolean isVoice;
    /**
     * Set and cleared only by INACTIVE and ACTIVE frames naming this user. It blocks sending and
     * disables the text box.
     */
    private boolean isNotSpeak;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_class_chat_activity);
        ButterKnife.bind(this);
        cid = getIntent().getStringExtra("KEY");
        if (TextUtils.isEmpty(cid)) {
            showToast("课程CID获取错误！");
            finish();
            // Returns before any view, socket or request setup, so nothing else runs without a
            // course id.
            return;
        }
        classType = getIntent().getStringExtra("ClassType");
        isManager = getIntent().getBooleanExtra("boolean", false);
        zuid = getIntent().getStringExtra("ZUID");
        muid = getIntent().getStringExtra("MUID");
        shareBean = (ShareParamsBean) getIntent().getSerializableExtra("bean");
        isOld = getIntent().getBooleanExtra("old", false);
        basePeople = getIntent().getIntExtra("basePeople", 0);
        userPanel = findViewById(R.id.master_class_chat_user_panel);
        searchEditText = (CustomTypefaceEditText) findViewById(R.id.master_class_chat_search_edittext);

        masterName.setText(getIntent().getStringExtra("byName"));
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(getIntent().getStringExtra("header")), masterHeader,
                ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
        LoginBean user = UserHelp.getUserInfo();
        // User info may be missing; then the user's own name and avatar are left unset.
        if (user != null && user.getList() != null) {
            userHeaderName.setText(user.getList().getNickName());
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(user.getList().getPhotoURL()), userHeader,
                    ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
        }
        // Shows only the base figure until the first ONLINE frame adds the live count to it.
        lookNum.setText(String.format("%s人在线", basePeople));

        headerAdapter = new ClassChatAdapter(null, mContext);
        userAdapter = new ClassChatAdapter(null, mContext);
        // true ties this list's pulls and page counters to the stage; false ties them to the
        // discussion.
        initList(oneScrollView, headerAdapter, true);
        initList(twoScrollView, userAdapter, false);
        // mUserList is shared by the member panel and the search results; each replaces its
        // adapter.
        mUserList.setLayoutManager(new LinearLayoutManager(mContext));
        findViewById(R.id.master_class_chat_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUser();
            }
        });
        myLYButton.setOnRecordingSuccess(new MyLYButton.OnRecordingSuccess() {
            @Override
            public void onRecordingSuccess(String fileName, int recordingTime) {
                sendVoice(fileName, recordingTime);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setVisibility(View.GONE);
            }
        });
        // Applies the starting flags to the input controls before any frame or click can change
        // them.
        updateInput();

        // The entry check and both first history pages are requested together; none waits for
        // another.
        enterRoom();
        getHistory(true);
        getHistory(false);
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }

    @Override
    protected void onDestroy() {
        if (chatClient != null) {
            // Closes the socket before teardown so no more frames are handled for this activity.
            chatClient.close();
        }
        super.onDestroy();
    }

    /**
     * Older pages come by pulling down; there is no load-more at the bottom.
     */
    private void initList(final CommonRefreshView view, final ClassChatAdapter adapter, final boolean isHeader) {
        view.notShowEmpty();
        view.setOnCommonRecyclerRefreshListener(new OnCommonRecyclerRefreshListener() {
            @Override
            public void onPull() {
                // Stops when the last fetched page already reached the count, e.g. page 3 of 3
                // only toasts, while page 2 of 3 moves to 3 and loads it.
                if (isHeader ? headerPage >= headerPages : userPage >= userPages) {
                    view.setRefreshing(false);
                    showToast("没有更早的消息了");
                    return;
                }
                if (isHeader) {
                    headerPage++;
                } else {
                    userPage++;
                }
                getHistory(isHeader);
            }
        });
        view.setAdapterConfig(adapter);
        adapter.notifyDataChangedAfterLoadMore(false);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // A tap on a row's picture opens it full screen; a tap on its avatar goes to
                // onMember with that row's uid.
                ClassChatBean bean = adapter.getData().get(position);
                if (v.getId() == R.id.imageView) {
                    showImage(bean.getContent());
                } else if (v.getId() == R.id.header) {
                    onMember(bean.getUid());
                }
            }
        });
        adapter.setOnImageClick(new ClassChatAdapter.OnImageClick() {
            @Override
            public void onImageClick(String imageUrl) {
                showImage(imageUrl);
            }
        });
    }

    private void showImage(String path) {
        imageView.setVisibility(View.VISIBLE);
        // A path that exists as a local file is loaded from disk. Any other value is treated as a
        // server path and passed through Cfg.GetImageUrl.
        String uri = new File(path).exists() ? "file:///" + path : Cfg.GetImageUrl(path);
        ImageLoader.getInstance().displayImage(uri, imageView, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
    }

    /**
     * Lecturer and host post on the stage and may speak by voice; members post in the discussion
     * only. Nobody posts in an ended class or a replay.
     */
    private void updateInput() {
        boolean ended = isOld || "2".equals(classType);
        // E.g. a member in a live class viewing the stage cannot post; switching to the discussion
        // sets isUserChat and shows the bar. A manager can post in either view until the class
        // ends.
        boolean canPost = !ended && (isManager || isUserChat);
        bottomLayout.setVisibility(canPost ? View.VISIBLE : View.GONE);
        // Only managers get the voice toggle.
        recordingLayout.setVisibility(isManager ? View.VISIBLE : View.GONE);
        // Voice mode swaps the text box and send button for the record button; for a member
        // isVoice has no effect.
        boolean voice = isManager && isVoice;
        myLYButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        masterClassChatEditText.setVisibility(voice ? View.GONE : View.VISIBLE);
        sendMessageLayout.setVisibility(voice ? View.GONE : View.VISIBLE);
        masterClassChatEditText.setEnabled(!isNotSpeak);
        masterClassChatEditText.setHint(isNotSpeak ? "您已被禁言" : "说点什么吧");
    }

    /**
     * Returns a new map on each call so callers can add their own keys. Every room request carries
     * uid, token and cid.
     */
    private Map<String, String> roomMap() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("cid", cid);
        return map;
    }

    /**
     * Checks the viewer may enter (a member removed by the lecturer is sent away), then joins the
     * live room unless this is a replay.
     */
    private void enterRoom() {
        Map<String, String> map = roomMap();
        map.put("p", "1");
        // The first page of the room chat list serves only as an entry check; its rows are not
        // shown.
        Call<BaseBean<UserChatDataBean>> call = apiService.getChatHistoryList(URL + "get_course_chat_list", map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<UserChatDataBean>>() {
            @Override
            public void onSuccess(BaseBean<UserChatDataBean> baseBean) {
                super.onSuccess(baseBean);
                // Any result other than 1 shows the server message and closes the room.
                if (baseBean.getResult() != 1) {
                    showToast(String.valueOf(baseBean.getMsg()));
                    finish();
                } else if (!isOld && !"2".equals(classType)) {
                    connect();
                }
            }
        }, false);
    }

    /**
     * The socket's host and port are the home data's course_host_info, kept by IndexFragment in
     * the local cache.
     */
    private void connect() {
        String json = new MainDataBase().getMainData(IndexFragment.class.getSimpleName(), null);
        if (TextUtils.isEmpty(json)) {
            showToast("未获取到直播间地址");
            return;
        }
        // getAsJsonObject yields null when course_host_info is absent, which the next check
        // catches.
        JsonObject hostInfo = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("course_host_info");
        if (hostInfo == null || !hostInfo.has("host")) {
            showToast("未获取到直播间地址");
            return;
        }
        chatClient = new ChatClient(hostInfo.get("host").getAsString(), hostInfo.get("port").getAsInt(), new ChatClient.Listener() {
            @Override
            public void onMessage(String json) {
                onSocketMessage(json);
            }
        });
        // Joins the room by course id and the user's uid; the listener hands each incoming frame
        // to onSocketMessage.
        chatClient.connect(cid, UserHelp.getUid());
    }

    private void onSocketMessage(String json) {
        // Drops frames that arrive once the activity is finishing.
        if (isFinishing()) return;
        JsonObject o = new JsonParser().parse(json).getAsJsonObject();
        // isMe is true only when the frame carries a uid equal to the current user's, ignoring
        // case. Frames without a uid never change this user's state.
        boolean isMe = o.has("uid") && UserHelp.getUid().equalsIgnoreCase(o.get("uid").getAsString());
        switch (o.get("code").getAsInt()) {
            case ONLINE:
                if (o.has("online")) {
                    lookNum.setText(String.format("%s人在线", basePeople + o.get("online").getAsInt()));
                }
                break;
            case SEND_SUCCESS:
            case SEND_TEXT:
            case SEND_IMG:
                // Text, image and send-confirmation frames all become a row; the row's rank and
                // type pick its list in addMessage.
                addMessage(gson.fromJson(o, ClassChatBean.class));
                break;
            case INACTIVE:
                if (isMe) {
                    isNotSpeak = true;
                    updateInput();
                    showToast("您已被禁言");
                }
                break;
            case ACTIVE:
                if (isMe) {
                    isNotSpeak = false;
                    updateInput();
                    showToast("您已被解除禁言");
                }
                break;
            case EXCEPTION:
                // Shows the frame's msg if it has one, else a generic connection message.
                showToast(o.has("msg") ? o.get("msg").getAsString() : "直播间连接异常");
                // A kicked member is sent out of the room.
                if (isMe) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lecturer, host, system and tip rows go on the stage; members' rows to the discussion.
     */
    private void addMessage(ClassChatBean bean) {
        // E.g. a rank 1 member's text goes to the discussion, while a rank 2 row or any
        // SYSTEM_TEXT or SHANG row goes to the stage.
        boolean isHeader = bean.getRank() > 1 || bean.getItemType() == ClassChatAdapter.SYSTEM_TEXT
                || bean.getItemType() == ClassChatAdapter.SHANG;
        ClassChatAdapter adapter = isHeader ? headerAdapter : userAdapter;
        adapter.getData().add(bean);
        adapter.notifyDataSetChanged();
        // Each new row scrolls its own list to the end, even when that list is hidden.
        scrollToBottom(isHeader ? oneScrollView : twoScrollView, adapter);
    }

    private void scrollToBottom(CommonRefreshView view, ClassChatAdapter adapter) {
        // Skipping an empty list avoids scrolling to position -1.
        if (adapter.getItemCount() > 0) {
            view.getRefreshView().scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Pages come newest first; each older page goes above the rows already shown.
     */
    private void getHistory(final boolean isHeader) {
        Map<String, String> map = roomMap();
        map.put("p", String.valueOf(isHeader ? headerPage : userPage));
        Call<BaseBean<BaseList<ClassChatBean>>> call = isHeader
                ? apiService.getChatHeaderHistoryList(URL + "get_course_header_chat_list", map)
                : apiService.getChatUserHistoryList(URL + "get_course_user_chat_list", map);
        final CommonRefreshView view = isHeader ? oneScrollView : twoScrollView;
        final ClassChatAdapter adapter = isHeader ? headerAdapter : userAdapter;
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<ClassChatBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<ClassChatBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<ClassChatBean> data = baseBean.getData();
                // A missing body leaves page counts and rows unchanged; the pull indicator is
                // still stopped by onFinish or onGetResult.
                if (data == null || data.getList() == null) return;
                if (isHeader) {
                    headerPages = data.getPages();
                } else {
                    userPages = data.getPages();
                }
                List<ClassChatBean> list = data.getList();
                // Reversing puts the page oldest first, so inserting at index 0 keeps the whole
                // list in time order, e.g. page 2 rows [9,8,7] become [7,8,9] above page 1's rows.
                Collections.reverse(list);
                // Only the first page scrolls to the newest row; older pages are inserted without
                // jumping to the end.
                boolean isFirst = (isHeader ? headerPage : userPage) == 1;
                adapter.getData().addAll(0, list);
                adapter.notifyDataSetChanged();
                if (isFirst) {
                    scrollToBottom(view, adapter);
                }
            }

            @Override
            public void onFinish() {
                // The pull indicator is stopped both here and in onGetResult.
                view.setRefreshing(false);
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                view.setRefreshing(false);
            }
        });
    }

    private boolean canSend() {
        // No socket exists for replays, ended classes or a failed connect, so nothing can be sent.
        if (chatClient == null) {
            showToast("未连接到直播间");
            return false;
        }
        if (isNotSpeak) {
            showToast("您已被禁言");
            return false;
        }
        return true;
    }

    private void send(int code, String content, int itemType, int audioTime) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("content", content);
        o.addProperty("itemType", itemType);
        o.addProperty("audioTime", audioTime);
        // No row is added locally here; rows are added only from socket frames and history pages.
        chatClient.send(o.toString());
    }

    @OnClick(R.id.send_message_layout)
    public void onSendMessageClick() {
        String content = masterClassChatEditText.getText().toString().trim();
        // An empty box is rejected before canSend, so the input toast wins over the connection or
        // mute toast.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        if (!canSend()) return;
        send(SEND_TEXT, content, 0, 0);
        // The box is cleared only after the frame has been handed to the socket.
        masterClassChatEditText.setText("");
    }

    /**
     * Uploads the recording (fileType "2") and sends its address as a voice row; the length goes
     * in seconds.
     */
    private void sendVoice(String path, final int recordingTime) {
        if (!canSend()) return;
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // The key carries a filename after the part name, so the uploaded part is named after the
        // recording file.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        map.put("fileType", RequestBody.create(MediaType.parse("text/plain"), "2"));
        Call<BaseBean<String>> call = apiService.upImage(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                super.onSuccess(baseBean);
                // The upload's returned data becomes the row content. The length is whole seconds:
                // 2500 gives 2, and 400 gives 0, which is raised to 1.
                send(SEND_IMG, baseBean.getData(), ClassChatAdapter.RECORD_MASTER_ZCR, Math.max(1, recordingTime / 1000));
            }
        });
    }

    @OnClick(R.id.recording_layout)
    public void onRecordingLayoutClick() {
        // Flips between voice and text input for managers.
        isVoice = !isVoice;
        updateInput();
    }

    @OnClick(R.id.user_chat_button)
    public void onUserChatButtonClick() {
        isUserChat = !isUserChat;
        // Only one list shows at a time, and the button is labelled with the other list's name.
        oneScrollView.setVisibility(isUserChat ? View.GONE : View.VISIBLE);
        twoScrollView.setVisibility(isUserChat ? View.VISIBLE : View.GONE);
        userChatButton.setText(isUserChat ? "讲台" : "讨论区");
        updateInput();
    }

    /**
     * Opens or closes the member panel, which lists the members' questions.
     */
    @OnClick(R.id.user_header_layout)
    public void onUserHeaderLayout() {
        if (userPanel.getVisibility() == View.VISIBLE) {
            userPanel.setVisibility(View.GONE);
            return;
        }
        userPanel.setVisibility(View.VISIBLE);
        // Each opening reloads page 1 of the member list and replaces the panel's adapter.
        Map<String, String> map = roomMap();
        map.put("p", "1");
        Call<BaseBean<BaseList<FliterUserBean>>> call = apiService.fliterUser(map);
        executeHttp(call, new HttpCallback<BaseBean<BaseList<FliterUserBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<FliterUserBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<FliterUserBean> data = baseBean.getData();
                // A null body gives the adapter a null list.
                mUserList.setAdapter(new FliterUserAdapter(data == null ? null : data.getList()));
            }
        });
    }

    private void searchUser() {
        String content = searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
            return;
        }
        Map<String, String> map = roomMap();
        map.put("content", content);
        Call<BaseBean<SearchBean>> call = apiService.searchUserByContent(map);
        executeHttp(call, new HttpCallback<BaseBean<SearchBean>>() {
            @Override
            public void onSuccess(BaseBean<SearchBean> baseBean) {
                super.onSuccess(baseBean);
                SearchBean data = baseBean.getData();
                // Search results replace whatever the panel showed; tapping a result opens that
                // member just as tapping a chat avatar does.
                final SearchAdapter adapter = new SearchAdapter(data == null ? null : data.getList());
                adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onMember(adapter.getData().get(position).getUID());
                    }
                });
                mUserList.setAdapter(adapter);
            }
        });
    }

    /**
     * A tap on a member: the lecturer's card for anyone; the member card with moderation and gifts
     * for the lecturer and the host.
     */
    private void onMember(String mid) {
        // Taps on the user's own avatar or on a row without a uid do nothing.
        if (TextUtils.isEmpty(mid) || mid.equalsIgnoreCase(UserHelp.getUid())) return;
        if (mid.equalsIgnoreCase(muid)) {
            new ChatUrmasterInfoDialog(this, muid).show();
            return;
        }
        if (!isManager) return;
        // The last argument tells the dialog whether the tapped member is the one passed in ZUID.
        ChatUserDialog dialog = new ChatUserDialog(this, cid, mid, mid.equalsIgnoreCase(zuid));
        dialog.setPowerManager(new ChatUserDialog.PowerManager() {
            @Override
            public void notSpeak(String mid) {
                power(mid, "1");
            }

            @Override
            public void speak(String mid) {
                power(mid, "2");
            }

            @Override
            public void goOut(String mid) {
                power(mid, "3");
            }
        });
        dialog.setOnGiveMoney(new ChatUserDialog.OnGiveMoney() {
            @Override
            public void sendScore(ChatUserinfoBean.CreditListBean credit, String mid) {
                // Here a gift only announces a tip row built from the gift's content.
                announce("赠送(GRH)" + credit.getContent());
            }

            @Override
            public void sendCoupon(ChatUserinfoBean.CouponListBean coupon, String mid) {
                announce("赠送(GRH)" + coupon.getContent());
            }
        });
        dialog.show();
    }

    /**
     * act 1 mutes, 2 unmutes, 3 removes the member; the server tells the room.
     */
    private void power(String mid, String act) {
        Map<String, String> map = roomMap();
        map.put("mid", mid);
        map.put("act", act);
        Call<BaseBean> call = apiService.powerSendHttp(URL + "course_power", map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast(String.valueOf(baseBean.getMsg()));
            }
        });
    }

    /**
     * A tip row on the stage, "red part(GRH)rest".
     */
    private void announce(String content) {
        // Without a socket the announcement is skipped silently.
        if (chatClient != null) {
            send(SEND_TEXT, content, ClassChatAdapter.SHANG, 0);
        }
    }

    @OnClick(R.id.master_header)
    public void onMasterHeaderClick() {
        if (!TextUtils.isEmpty(muid)) {
            new ChatUrmasterInfoDialog(this, muid).show();
        }
    }

    @OnClick(R.id.master_extra)
    public void onMasterExtra() {
        new MasterClassChatExtra(this).show();
    }

    /**
     * Lists the tip amounts with the balance; the chosen amount is paid from the balance.
     */
    @OnClick(R.id.shang)
    public void onShangClick() {
        if (!checkLogin()) return;
        Map<String, String> map = roomMap();
        // A missing muid is sent as an empty string rather than left out.
        map.put("muid", muid == null ? "" : muid);
        Call<BaseBean<ShangBean>> call = apiService.shangList(map);
        executeHttp(call, new HttpCallback<BaseBean<ShangBean>>() {
            @Override
            public void onSuccess(BaseBean<ShangBean> baseBean) {
                super.onSuccess(baseBean);
                ShangBean data = baseBean.getData();
                // An empty amount list stops here, so showShang can always read the first entry.
                if (data == null || data.getAdmireList() == null || data.getAdmireList().isEmpty()) {
                    showToast("未获取到数据！");
                    return;
                }
                showShang(data);
            }
        });
    }

    private void showShang(ShangBean data) {
        // A one-element array lets the item listener change the amount. It starts at the first
        // listed amount, which Integer.parseInt must read; a non-numeric entry throws
        // NumberFormatException.
        final int[] money = {Integer.parseInt(data.getAdmireList().get(0))};
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ShangAdapter adapter = new ShangAdapter(data.getAdmireList());
        adapter.setOnItemClickListener(new ShangAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int m) {
                money[0] = m;
            }
        });
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(mContext)
                .setTitle("赞赏讲师")
                .setMessage(String.format("余额：%s元", data.getBalance()))
                .setView(recyclerView)
                .setNegativeButton("取消", null)
                .setPositiveButton("赞赏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pays the amount tapped last, or the first one if none was tapped.
                        shang(money[0]);
                    }
                })
                .show();
    }

    private void shang(final int money) {
        Map<String, String> map = roomMap();
        map.put("muid", muid == null ? "" : muid);
        map.put("amount", String.valueOf(money));
        Call<BaseBean> call = apiService.shang(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("赞赏成功");
                LoginBean user = UserHelp.getUserInfo();
                // Falls back to an empty name when no user info is cached.
                String name = user != null && user.getList() != null ? user.getList().getNickName() : "";
                announce(name + "(GRH)赞赏了讲师" + money + "元");
            }
        });
    }

    @OnClick(R.id.chat_share)
    public void onChatShare() {
        // Without share params from the bean extra the button does nothing.
        if (shareBean != null) {
            ShareUtils.getInstance().showShare(mContext, shareBean, null);
        }
    }

    @OnClick(R.id.close)
    public void onClose() {
        finish();
    }
}
