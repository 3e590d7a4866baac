/*
 * Hosts a one-to-one chat with the user whose id comes from the KEY extra; the id is lowercased
 * and given to a ChatFragment placed in contain_layout. The toolbar shows the cached nickname,
 * refreshes it and the cached avatar from the user info API, and offers to delete the conversation
 * before closing. A floating button, shown only when the current uid is "admin", lets that user
 * type text for the fragment to send.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.UserInfo;
import com.alrilia.ylx.ui.fragment.ChatFragment;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseActivity {

    private ChatFragment easeChatFragment;
    private String userId;

    @BindView(R.id.send_content)
    FloatingActionButton sendContent;

    /**
     * A non-admin tap hides the button and does nothing else; for the admin, confirmed dialog text
     * goes to the fragment.
     */
    @OnClick(R.id.send_content)
    public void onSendContentClick() {
        if (!"admin".equals(UserHelp.getUid())) {
            sendContent.setVisibility(View.GONE);
            return;
        }
        final EditText et = new EditText(this);
        et.setTextColor(Color.parseColor("#b09478"));
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        et.setHintTextColor(Color.parseColor("#999999"));
        new AlertDialog.Builder(this).setTitle("发送文本")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        // Only the exact empty string is refused; whitespace-only input is still
                        // sent.
                        if (!input.equals("")) {
                            // Null when onActivityCreate ended early because the id was empty.
                            if (easeChatFragment != null) {
                                easeChatFragment.sendTextMessage(input);
                            }
                        } else {
                            showToast("输入内容不可为空！");
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.chat_activity);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // Must follow setContentView so that the send_content view can be found.
        ButterKnife.bind(this);
        // Ids are lowercased for the chat and for the nickname cache, and uppercased again for the
        // API call in initToolbar.
        userId = getIntent().getStringExtra("KEY").toLowerCase();
        if (TextUtils.isEmpty(userId)) {
            showToast("非法参数异常！");
            finish();
        } else {
            // Only the admin account sees the send button.
            if ("admin".equals(UserHelp.getUid())) {
                sendContent.setVisibility(View.VISIBLE);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            easeChatFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            easeChatFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.contain_layout, easeChatFragment).commit();
        }
    }

    @Override
    protected void initToolbar(final MyCustomToolbar toolbar) {
        // Reads userId, so that field must already be set when this runs. The title captured here
        // is also used in the delete prompt, and the refresh below does not update it.
        final String title = UserHelp.getNickName(userId);
        toolbar.setTitle(TextUtils.isEmpty(title) ? "聊天界面" : title);
        toolbar.getRightImage().setScaleType(ImageView.ScaleType.FIT_XY);
        toolbar.setRightImage(R.mipmap.ic_menu_delete1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message;
                if (TextUtils.isEmpty(title)) {
                    message = "是否删除聊天记录？";
                } else {
                    message = "是否删除与" + title + "的聊天记录？";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passing true also removes the stored messages; the screen then closes.
                        EMClient.getInstance().chatManager().deleteConversation(userId, true);
                        finish();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        // Failures are ignored, so the cached title stays as it is.
        Call<BaseBean<UserInfo>> call = apiService.getUserInfo(userId.toUpperCase());
        call.enqueue(new Callback<BaseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    return;
                }
                UserInfo userInfo = response.body().getData();
                String nickName = userInfo.getNickName();
                String photoURL = userInfo.getPhotoURL();
                // Cached under the lowercased id, the same key that the title lookup above reads.
                UserHelp.setHeaderImage(userId, photoURL);
                UserHelp.setNickName(userId, nickName);
                // A null nickname keeps the title already shown.
                if (nickName != null) {
                    toolbar.setTitle(nickName);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserInfo>> call, Throwable t) {
            }
        });
    }
}
