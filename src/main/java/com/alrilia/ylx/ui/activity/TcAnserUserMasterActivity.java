/*
 * Shows one group-test reply thread, named by the "id" intent extra, and lets the signed-in user
 * or master answer by text or, for a master, by voice recording. On creation getData fetches the
 * thread, stores it in bean and tid, and picks which input areas to show from the role and the
 * bean's reply, ask, append and flag values. Text sends and finished recordings both end in
 * sendTcReply, which needs tid from a prior successful getData; a voice reply first uploads the
 * file and posts the returned path. Each successful reply hides the inputs and keyboard and calls
 * getData again to redraw the thread.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.AnserMasterAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.HFBean;
import com.alrilia.ylx.bean.TPBean;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyLYButton;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TcAnserUserMasterActivity extends BaseTcActivity {

    @BindView(R.id.my_ly_button)
    MyLYButton myLYButton;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.recording_layout)
    View recordingLayout;
    @BindView(R.id.flash_over_details_tcal)
    LinearLayout flashOverDetailsTcDemo;
    @BindView(R.id.master_layout)
    View masterLayout;
    @BindView(R.id.theme_master_recycleview)
    RecyclerView mRecyclerViewMaster;
    @BindView(R.id.js_details)
    CustomTypefaceTextView jsDetails;
    @BindView(R.id.input_content)
    CustomTypefaceEditText inputContent;

    private LayoutInflater inflater;
    private AnserMasterAdapter adapter;
    /**
     * id comes from the intent; tid is filled from the fetched bean and sendTcReply refuses to
     * send without it.
     */
    private String id, tid;
    /**
     * Null until getData succeeds; onSendText will not send while it is null.
     */
    private HFBean bean;
    /**
     * Held so getData can replace the default title once the thread title is known; it stays null
     * until initToolbar has run.
     */
    private MyCustomToolbar toolbar;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.tc_anser_user_master_activity);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        useWhiteBackground();
        // Without an id there is nothing to load, so the screen closes before any view setup or
        // request.
        if (TextUtils.isEmpty(id)) {
            showToast("未获取到回复详情的ID");
            finish();
        } else {
            // A grid with one span laid out horizontally shows the master list as a single
            // scrolling row.
            mRecyclerViewMaster.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            adapter = new AnserMasterAdapter(mContext);
            mRecyclerViewMaster.setAdapter(adapter);
            // Touches anywhere in the recording area are forwarded to the record button, so the
            // whole area acts as the button.
            recordingLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return myLYButton.onTouchEvent(event);
                }
            });
            myLYButton.setOnRecordingSuccess(new MyLYButton.OnRecordingSuccess() {
                @Override
                public void onRecordingSuccess(String savePath, int audioTime) {
                    sendRecordingToServer(savePath, audioTime);
                }
            });
            getData();
        }
    }

    /**
     * Duration from the last recording as MyLYButton reports it; sendTcReply divides it by 1000.
     * It is not reset after sending, so later replies in this activity also carry AudioTime.
     */
    private String audioTime;

    private void sendRecordingToServer(String filePath, int duration) {
        audioTime = "" + duration;
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the part name with a quote and adds a filename attribute, so the written
        // form-data header carries the file's name.
        map.put("file\"; filename=\"" + file.getName(), fileBody);
        map.put("fileType", RequestBody.create(MediaType.parse("text/plain"), "2"));
        Call<BaseBean<String>> call = apiService.upImage(map);
        // The upload runs without a loading dialog; the reply request that follows it uses the
        // normal loading call.
        executeHttpNoLoading(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                String path = (String) baseBean.getData();
                Log.e("Path", path);
                // Only masters turn the uploaded path into a reply: act "1" first, "2" once
                // replied. For anyone else the upload result is dropped.
                if (UserHelp.isMaster())
                    sendTcReply(path, bean.getIsReply() == 1 ? "2" : "1");
            }
        });
    }

    /**
     * Whitespace-only input is rejected. Act codes: "3" for a user; for other roles "2" once bean
     * shows isReply 1, otherwise "1" for a first reply.
     */
    @OnClick(R.id.send_text)
    public void onSendText() {
        String content = inputContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            showToast("请输入要发送的内容");
        } else {
            if (bean == null) {
                showToast("请求数据异常");
            } else {
                if (UserHelp.isUser()) {
                    sendTcReply(content, "3");
                } else {
                    if (bean.getIsReply() == 1) {
                        sendTcReply(content, "2");
                    } else {
                        sendTcReply(content, "1");
                    }
                }
            }
        }
    }

    /**
     * Runs at start and again after every successful reply, each time rebuilding the thread and
     * input visibility from the fresh bean.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("id", id);
        Call<BaseBean<HFBean>> call = apiService.getHFData(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // An empty response closes the screen, since every later step reads bean.
                bean = (HFBean) baseBean.getData();
                if (bean == null) {
                    showToast("未获取到数据！");
                    finish();
                    return;
                }
                if (toolbar != null) {
                    toolbar.setTitle(bean.getTitle());
                }
                tid = bean.getTID();
                List<TcDetailsBean.ExampleBean> hfList = bean.getList();
                if (hfList != null && hfList.size() > 0) {
                    // Old rows are cleared first because getData runs again after each reply and
                    // would otherwise append duplicates.
                    if (flashOverDetailsTcDemo.getChildCount() > 0)
                        flashOverDetailsTcDemo.removeAllViews();
                    for (int i = 0; i < hfList.size(); i++) {
                        createAnser(i, hfList.get(i), flashOverDetailsTcDemo, bean.getFlag());
                    }
                }
                if (UserHelp.isUser()) {
                    jsDetails.setText("*团测为问题简析服务，需更详细预测可下单咨询");
                    masterLayout.setVisibility(View.GONE);
                    // A user keeps the text bar only while isAsk is 0 and isReply is 1; for
                    // example isAsk 0 with isReply 0 hides it.
                    if (bean.getIsAsk() != 0 || bean.getIsReply() != 1) {
                        hide();
                    }
                } else {
                    List<HFBean.AtMaster> atMasters = bean.getMasterList();
                    // With no tagged masters both the note and the master strip are hidden;
                    // otherwise the list feeds the horizontal adapter.
                    if (atMasters.isEmpty()) {
                        jsDetails.setVisibility(View.GONE);
                        masterLayout.setVisibility(View.GONE);
                    } else {
                        adapter.setData(atMasters);
                    }
                    if (bean.getIsReply() == 0) {
                        //待回复
                        switch (bean.getFlag()) {
                            case "1":
                                recordingLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                break;
                            case "0":
                            default:
                                break;
                        }
                    } else {
                        // After a reply exists, a master may answer again only when isAppend is 0
                        // and isAsk is 1; any other pair hides the inputs.
                        if (bean.getIsAppend() == 0 && bean.getIsAsk() == 1) {
                            switch (bean.getFlag()) {
                                case "1":
                                    recordingLayout.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.GONE);
                                    break;
                                case "0":
                                default:
                                    break;
                            }
                        } else {
                            hide();
                        }
                    }
                }
                // Runs on every successful load, so masterLayout ends hidden whichever branch ran
                // above.
                masterLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts text or an uploaded audio path with the act code; before getData has set tid it only
     * shows a toast and sends nothing.
     */
    private void sendTcReply(String content, String act) {
        if (TextUtils.isEmpty(tid)) {
            showToast("未获取到活动ID");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", UserHelp.getUid());
            map.put("token", UserHelp.getToken());
            map.put("tid", tid);
            if (!TextUtils.isEmpty(audioTime))
                map.put("AudioTime", "" + Integer.parseInt(audioTime) / 1000);
            map.put("content", content);
            map.put("id", id);
            map.put("act", act);
            Call<BaseBean<TPBean>> call = apiService.sendTcReply(map);
            executeHttp(call, new HttpCallback() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);
                    // After a successful reply the inputs and keyboard are hidden, then the thread
                    // is reloaded, which may show the inputs again.
                    hide();
                    hideSoftInput(TcAnserUserMasterActivity.this);
                    getData();
                }
            });
        }
    }

    //隐藏键盘
    public static void hideSoftInput(Activity activity) {
        // peekDecorView returns null when the window has no decor view yet, in which case there is
        // no keyboard to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void hide() {
        bottomLayout.setVisibility(View.GONE);
        masterLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("团测回复");
        this.toolbar = toolbar;
    }
}
