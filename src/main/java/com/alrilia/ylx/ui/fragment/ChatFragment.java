/*
 * Customizes the inherited chat screen for one partner, toChatUsername. On creation it installs
 * message hooks, adds extension menu items and asks the server through checkIsChat whether
 * chatting is allowed, storing the reply in bean. That reply sets whether the input box is enabled
 * and its hint, the quick replies, the FAQ panel for the "admin" chat and the orderid that masters
 * attach to outgoing messages. Outgoing messages also get the user's profile merged into a
 * "weichat" JSON attribute. Incoming or tapped messages flagged "request" show non-master users an
 * evaluation prompt.
 */
package com.alrilia.ylx.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.code19.library.GsonUtil;
import com.code19.library.SystemUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BasePreferences;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.bean.QuickAccessBean;
import com.alrilia.ylx.bean.SendMoneyBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.dialog.AlertPersonDialog;
import com.alrilia.ylx.dialog.ChatMessageShowDialog;
import com.alrilia.ylx.dialog.SendMoney;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.utils.FiltrationUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.AutoReply;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MoveImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import src.com.hyphenate.easeui.ui.EaseChatFragment;
import src.com.hyphenate.easeui.widget.EaseChatExtendMenu;
import src.com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class ChatFragment extends EaseChatFragment {

    /**
     * Reply strings taken from the checkIsChat reply. They stay null until that reply arrives, and
     * until then the quick-reply menu item does nothing.
     */
    private List<String> quickReplies;
    /**
     * Starts true and stays true while chatStatus is zero or negative. It becomes false only after
     * a reply with a positive status.
     */
    public boolean isOrderFinish = true;
    /**
     * Holds -1 until checkIsChat answers, then holds the server's data field parsed as an int.
     */
    public int chatStatus = -1;
    /**
     * The last checkIsChat reply. The question button, the weekly FAQ popup and the orderid
     * attribute all read it.
     */
    private QuickAccessBean bean;

    /**
     * One-shot flag. The "invite evaluation" item sets it just before sending, and
     * onSetMessageAttributes tags that one message with request=true and then clears it.
     */
    protected boolean isRequest;

    /**
     * Created on the first text-bubble tap and reused for every later tap.
     */
    private ChatMessageShowDialog dialog;

    /**
     * The checkIsChat response handler writes to autoReply, and initAutoReply is what assigns
     * autoReply. Text input stays disabled from checkIsChat until that response arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvent();
        createMenu();
        checkIsChat();
        initAutoReply();
    }

    /**
     * Fades and shrinks the floating question button over 500 ms while the auto-reply panel is
     * open. showAnswerButton reverses the animation.
     */
    private void hideAnswerButton() {
        wenhao
                .animate().setDuration(500).alpha(0)
                .scaleX(0)
                .scaleY(0)
                .start();
    }

    private void showAnswerButton() {
        wenhao
                .animate().setDuration(500).alpha(1)
                .scaleX(1)
                .scaleY(1)
                .start();
    }

    /**
     * Assigned in initAutoReply. The checkIsChat reply handler also uses it, because that handler
     * runs later, after onActivityCreated.
     */
    private AutoReply autoReply;
    /**
     * Floating button that opens and closes the FAQ panel. hideAnswerButton and showAnswerButton
     * animate it.
     */
    private MoveImageView wenhao;

    /**
     * Looks views up through getView(), so it can only run once the fragment's view exists, as it
     * does from onActivityCreated.
     */
    private void initAutoReply() {
        autoReply = (AutoReply) getView().findViewById(R.id.autoReply);
        autoReply
                .setOnCloseListener(new AutoReply.OnClose() {
                    @Override
                    public void onClose() {
                        // Brings the question button back whenever the panel reports that it
                        // closed.
                        showAnswerButton();
                    }
                });
        wenhao = (MoveImageView) getView().findViewById(R.id.wenhao);
        wenhao
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until the checkIsChat reply has filled bean, because the
                        // panel's data comes from its FAQ list.
                        if (bean != null) {
                            if (autoReply.getVisibility() == View.GONE) {
                                autoReply.setData(bean.getFaq());
                                autoReply.show();
                                hideAnswerButton();
                            } else {
                                autoReply.hide();
                            }
                        }
                    }
                });
        // This is a case-sensitive comparison. The panel starts hidden for every partner except
        // "admin", but the button can still open it once bean is set.
        if (!toChatUsername.equals("admin")) {
            autoReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Disables typing before the request goes out. The input stays locked until the reply decides
     * the state. The request carries the user's uid and token plus the partner id as muid.
     */
    private void checkIsChat() {
        inputMenu.setEditEnabled(false);
        final Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", toChatUsername);
        Call<QuickAccessBean> call = apiService.checkIsChat(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);

                bean = (QuickAccessBean) baseBean;

                // The "weekTime" preference is shared by all conversations, so the FAQ pops up by
                // itself at most once per week on this device. For example, if it was stored at
                // time T, opening the chat at T plus 3 days shows nothing because 259,200,000 is
                // not above 604,800,000. At T plus 8 days it shows and the stored time is reset. A
                // stored -1 is treated as never shown.
                if (toChatUsername.equals("admin") && bean.getFaq() != null && bean.getFaq().size() > 0) {
                    long oldTime = BasePreferences
                            .getLongValue("weekTime");
                    if (oldTime == -1 || System.currentTimeMillis() - oldTime > weekTime) {
                        BasePreferences
                                .setLongValue("weekTime", System.currentTimeMillis());
                        autoReply.setData(bean.getFaq());
                        hideAnswerButton();
                        autoReply.show();
                    }
                }

                // A positive status enables input with the default prompt and marks the order as
                // not finished. Zero or a negative status locks input and shows the server's msg
                // as the hint.
                chatStatus = Integer.valueOf(bean.getData());
                if (chatStatus > 0) {
                    inputMenu.setEditEnabled(true);
                    inputMenu.setInputHint("请输入要发送的文本");
                    isOrderFinish = false;
                } else {
                    inputMenu.setEditEnabled(false);
                    inputMenu.setInputHint(bean.getMsg());
                    isOrderFinish = true;
                }
                // The admin chat is always editable whatever the status, but isOrderFinish still
                // follows the status set above.
                if ("admin".equalsIgnoreCase(toChatUsername)) {
                    inputMenu.setEditEnabled(true);
                    inputMenu.setInputHint("请输入要发送的文本");
                }
                inputMenu.setClickable(false);
                quickReplies = bean.getReply();
                // The hint view is shown only for a non-empty hint and only while the view still
                // exists, since the reply can arrive after the view is gone.
                if (!TextUtils.isEmpty(bean.getHint()) && getView() != null) {
                    CustomTypefaceTextView hint = (CustomTypefaceTextView) getView().findViewById(R.id.hint);
                    if (hint != null) {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(bean.getHint());
                    }
                }
            }
        });
    }

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an int.
     */
    private int weekTime = 1000 * 60 * 60 * 24 * 7;

    /**
     * Reuses the person-picker dialog for plain strings. Each reply becomes a MasterBean whose UID
     * is its list index and whose ByName is its text. Selection is capped at one.
     */
    private void popQuickReplies(List<String> list) {
        AlertPersonDialog dialog = new AlertPersonDialog(activity);
        List<AlertPersonBean.MasterBean> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AlertPersonBean.MasterBean bean = new AlertPersonBean.MasterBean();
            bean.setUID(String.valueOf(i));
            bean.setByName(list.get(i));
            items.add(bean);
        }
        dialog.setCancel(true);
        dialog.setMaxAlert("最多可选择1个快捷恢复");
        dialog.setMaxSize(1);
        dialog.setTitle("快捷回复");
        dialog.setData(items, null);
        dialog.setOnPersonSelect(new AlertPersonDialog.OnPersonSelect() {
            @Override
            public void onPersonSelect(List<AlertPersonBean.MasterBean> list, StringBuilder str) {
                // An empty selection sends nothing. Otherwise the chosen names are joined with no
                // separator, which with the cap of one is just the chosen reply.
                if (list == null || list.size() == 0) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i).getByName());
                }
                // This goes through the overridden sendTextMessage below, so the contact-info
                // check also applies to quick replies.
                sendTextMessage(builder.toString());
            }
        });
        dialog.show();
    }

    /**
     * Every item is registered with id 10. Quick reply is added for everyone, "invite evaluation"
     * only for masters outside the admin chat, and the reward item only for users.
     */
    private void createMenu() {
        // 聊天扩展菜单
        inputMenu.registerExtendMenuItem("快捷回复", R.mipmap.quick_, 10, new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                if (quickReplies != null && quickReplies.size() > 0) {
                    popQuickReplies(quickReplies);
                }
            }
        });
        if (UserHelp.isMaster() && !"admin".equals(toChatUsername)) {
            inputMenu
                    .registerExtendMenuItem("邀请评价", R.mipmap.request_access, 10, new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
                        @Override
                        public void onClick(int itemId, View view) {
                            // Must be set before sending, because onSetMessageAttributes reads it
                            // while this very message is built.
                            isRequest = true;
                            sendTextMessage("请对我的服务进行评价并晒单（点击进行评价）");
                        }
                    });
        }
        if (UserHelp.isUser()) {
            inputMenu.registerExtendMenuItem("赞赏", R.mipmap.zanshang, 10, new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {

                @Override
                public void onClick(int itemId, View view) {
                    SendMoney sendMoney = new SendMoney(activity);
                    sendMoney.setOnSendMoneyListener(new SendMoney.OnSendMoneyListener() {
                        @Override
                        public void onClick(SendMoneyBean bean) {
                            // The partner id is upper-cased here, unlike the other requests. A
                            // successful reply carries an order, and its DOID is handed to
                            // PayActivity to pay for the reward.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("uid", UserHelp.getUid());
                            map.put("token", UserHelp.getToken());
                            map.put("muid", toChatUsername.toUpperCase());
                            map.put("amount", bean.getMoney());
                            map.put("content", bean.getContent());
                            Call<BaseBean<OrdersBean>> call = apiService.sendMoney(map);
                            executeHttp(call, new HttpCallback() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    super.onSuccess(baseBean);
                                    OrdersBean bean = (OrdersBean) baseBean.getData();
                                    startActivity(new Intent(activity, PayActivity.class).putExtra("doid", bean.getDOID()));
                                }
                            });
                        }
                    });
                    sendMoney.show();
                }
            });
        }
    }

    private void registerEvent() {
        // onSetMessageAttributes runs for each outgoing message. The click callbacks decide how
        // avatars and bubbles react.
        setChatFragmentListener(new EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                if (isRequest) {
                    message.setAttribute("request", true);
                    isRequest = false;
                }
                if (UserHelp.isMaster()) {// 如果是大师的话加上uType和orderid
                    // orderid comes from the checkIsChat response stored in bean, and is left out
                    // until that response has arrived.
                    message.setAttribute("uType", UserHelp.getUtype());
                    if (bean != null) {
                        message.setAttribute("orderid", String.valueOf(bean.getDoid()));
                    }
                }
                setUserInfoAttribute(message);
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username, EMMessage emMessage) {

                // The avatar opens a master's detail page only when the message carries a
                // non-empty masterId attribute. The username argument is not used.
                String uid = emMessage.getStringAttribute("masterId", "");
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getActivity(), MasterDetail.class);
                    intent.putExtra("KEY", uid);
                    startActivity(intent);
                }
            }

            @Override
            public void onAvatarLongClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                boolean isClick = false;

                Log.e("message.getType()", "" + message.getType());

                // A non-master tapping a message flagged "request" gets the evaluation prompt.
                // Otherwise, a text bubble opens in the full-text dialog. Returning true marks the
                // tap as handled.
                if (!UserHelp.isMaster() && message.getBooleanAttribute("request", false)) {
                    showAccess();
                    isClick = true;
                } else {
                    if (message.getType() == EMMessage.Type.TXT) {
                        try {
                            if (dialog == null) {
                                dialog = new ChatMessageShowDialog(activity);
                            }
                            if (message.getBody() instanceof EMTextMessageBody) {
                                EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                                dialog.setText(textBody.getMessage());
                                dialog.show();
                            }
                            // Set for every TXT message that reaches here, even if its body is not
                            // an EMTextMessageBody.
                            isClick = true;
                        } catch (Exception e) {

                        }
                    }
                }

                return isClick;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }
        });
    }

    @Override
    public void onMessage(EMMessage emMessage) {
        // This local variable shadows the field, so reading the incoming flag leaves the outgoing
        // one-shot flag untouched.
        boolean isRequest = emMessage.getBooleanAttribute("request", false);
        if (isRequest) {
            if (!UserHelp.isMaster()) {
                showAccess();
            }
        }
        // 当接受到消息时调用
    }

    @Override
    public void sendMessage(EMMessage message) {
        super.sendMessage(message);
    }

    @Override
    public void sendTextMessage(String content) {
        // When the text matches FiltrationUtils.isQQorWechat and neither the partner nor the
        // current uid is "admin", the text is reported to upComplain. There is no loading
        // indicator and the callback is empty. The message is sent in every case.
        if (FiltrationUtils.isQQorWechat(content) && !"admin".equals(toChatUsername.toLowerCase()) && !"admin".equals(UserHelp.getUid())) {
            final Map<String, String> map = new HashMap<>();
            map.put("uid", UserHelp.getUid());
            map.put("token", UserHelp.getToken());
            map.put("muid", toChatUsername);
            map.put("content", content);
            Call<BaseBean<String>> call = apiService.upComplain(map);
            executeHttpNoLoading(call, new HttpCallback() {
            });
        }
        super.sendTextMessage(content);
    }

    /**
     * Falls back to an empty nickname when none is stored for the partner. "Go now" opens
     * MyOrderList at position 1. The other button sends a canned reply back through
     * sendTextMessage.
     */
    private void showAccess() {
        String masterNick = "";
        if (!TextUtils.isEmpty(UserHelp.getNickName(toChatUsername))) {
            masterNick = UserHelp.getNickName(toChatUsername);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(masterNick + "大师邀请您对他的服务进行评价");
        builder.setPositiveButton("欣然前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), MyOrderList.class);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });
        builder
                .setNegativeButton("我还有话说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendTextMessage("暂不评价，还想再聊几句~");
                    }
                });
        builder.create().show();
    }

    /**
     * Adds a "visitor" object to the message's weichat attribute. Nothing is added unless user
     * info, its list and its nickname are all present.
     */
    private void setUserInfoAttribute(EMMessage message) {
        if (message != null) {
            JSONObject weichatJson = this.getWeichatJSONObject(message);
            try {
                LoginBean user = UserHelp.getUserInfo();
                if (user != null) {
                    if (user.getList() != null) {
                        if ( user.getList().getNickName() != null) {
                            String name = user.getList().getNickName();
                            String trueName = "<null>";
                            String dataStr = BasePreferences.getStringValue("MINE_DATA");
                            Profile profile = GsonUtil.jsonToBean(dataStr, Profile.class);
                            if (profile != null) {
                                // trueName stays "<null>" when no stored profile parses. A profile
                                // with an empty true name falls back to the nickname.
                                trueName = TextUtils.isEmpty(profile.getTrueName()) ? name : profile.getTrueName();
                            }
                            JSONObject visitorJson = new JSONObject();
                            visitorJson.put("userNickname", name);
                            visitorJson.put("trueName", trueName);
                            // The qq field carries the platform and app version, for example
                            // "Android--" followed by the version name.
                            visitorJson.put("qq", "Android--" + SystemUtils.getAppVersionName(getActivity()));
                            visitorJson.put("phone", user.getList().getCellPhone());
                            visitorJson.put("companyName", "示例公司");
                            visitorJson.put("description", UserHelp.isMaster() ? "大师" : "用户");
                            weichatJson.put("visitor", visitorJson);
                            message.setAttribute("weichat", weichatJson);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Parses any weichat attribute already on the message, so other keys in it survive the merge.
     * A missing attribute gives a new empty object.
     */
    private JSONObject getWeichatJSONObject(EMMessage message) {
        JSONObject jsonObject = null;
        try {
            String weichat = message.getStringAttribute("weichat", null);
            if (weichat == null) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(weichat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
