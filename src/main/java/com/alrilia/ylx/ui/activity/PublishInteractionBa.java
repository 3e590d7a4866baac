/*
 * Collects a question post (a description with @-mentions of masters, question type and offered
 * points, birthday, birthplace, sex and up to three images) and sends it as one multipart request.
 * On creation it binds the views, builds the pickers and listeners, and asks the server for this
 * dpid's questions and mentionable masters. An error result or an empty list closes the screen.
 * Pickers, the switch and the text watcher write into shared fields such as score, dtid, hasSr,
 * hasCsd, sex, alertPerson and imageList, and the publish button reads all of them at once. A
 * stored points value below 300 opens a dialog that offers sharing or buying points.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.code19.library.L;
import com.code19.library.NetUtils;
import com.code19.library.SystemUtils;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ImageAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.bean.DBRegion;
import com.alrilia.ylx.bean.QuestionBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.dialog.AlertPersonDialog;
import com.alrilia.ylx.utils.DBHelper;
import com.alrilia.ylx.utils.MyShareUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MySwitch;
import com.alrilia.ylx.view.PublishInteractionbaView;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Uses apiService, gson, mContext, executeHttp, showToast and showSnackbar, none of which are
 * declared here, so they come from BaseActivity or its ancestors.
 */
public class PublishInteractionBa extends BaseActivity {

    /**
     * Description text. Its watcher opens the mention dialog when an "@" is typed at the end, and
     * the question-type picker disables it for the first option.
     */
    @BindView(R.id.publish_interactionba_wq_description)
    CustomTypefaceEditText publishInteractionbaWqDescription;
    @BindView(R.id.publish_interactionba_wt)
    PublishInteractionbaView publishInteractionbaWt;
    @BindView(R.id.publish_interactionba_jxjf)
    PublishInteractionbaView publishInteractionbaJxjf;
    @BindView(R.id.publish_interactionba_sr)
    PublishInteractionbaView publishInteractionbaSr;
    @BindView(R.id.publish_interactionba_csd)
    PublishInteractionbaView publishInteractionbaCsd;
    @BindView(R.id.publish_interactionba_select_pic)
    ImageView selectPic;
    @BindView(R.id.publish_interactionba_enter)
    CustomTypefaceTextView publishInteractionbaEnter;
    @BindView(R.id.publish_interactionba_select_pic_description)
    CustomTypefaceTextView publishInteractionbaSelectPicDescription;
    /**
     * Switch for sex: open stores "2" and close stores "1" in the sex field, which is sent as the
     * "sex" part.
     */
    @BindView(R.id.publish_interactionba_sex)
    MySwitch publishInteractionbaSex;
    /**
     * Grid that shows the picked image paths held in imageList.
     */
    @BindView(R.id.my_recycler_view) RecyclerView recyclerView;

    private OptionsPickerView opQuestion;
    private OptionsPickerView opSelectScore;
    private OptionsPickerView<DBRegion> csd;
    private TimePickerView pvTime;
    /**
     * Filled from the question list in the successful response of getMasterBean.
     */
    public List<String> selectProblem;
    private final String[] wtList = {"选择性问题(100积分)", "个性化问题(最少300积分)"};
    private final String[] jxList = {"300分 (限制问答30次)", "500分 (限制问答50次)", "900分 (限制问答90次)"};
    /**
     * Masters already mentioned in the description. The watcher stops offering mentions once this
     * holds 3 entries, and on publish it is serialized to JSON as the "industry" part.
     */
    private List<QuestionBean.MasterBean> alertPerson = new ArrayList<>();
    /**
     * Masters that may be mentioned, taken from the server response. While it is null or empty,
     * typing "@" does nothing.
     */
    private List<QuestionBean.MasterBean> alertMasterBean = new ArrayList<>();
    /**
     * Text length seen on the previous change, used to tell deletions from insertions. For
     * example, deleting "c" from "ab@c" gives length 3 after 4, so the watcher returns and does
     * not reopen the dialog on the "@" that is now last.
     */
    private int lastIndex = 0;
    /**
     * Items of the question-type picker, added in initOptionSelect.
     */
    private final ArrayList<String> wtList_ = new ArrayList<>();
    /**
     * Items of the points picker. The question-type listener also reads indexes 0 and 1, which
     * works because both lists are filled in the same method before either picker can be shown.
     */
    private final ArrayList<String> jxList_ = new ArrayList<>();
    /**
     * Offered points as a string: "100" or "300" from the question-type picker, "300", "500" or
     * "900" from the points picker, and whichever was chosen last wins.
     */
    private String score;
    /**
     * Question type id sent as "dtid". Only the points picker sets it (to "2"), and publish
     * refuses to continue while it is empty.
     */
    private String dtid;
    /**
     * Replaced in onActivityCreate by the "dpid" intent extra. getStringExtra returns null when
     * that extra is absent.
     */
    private String dpid = "1";
    private String sex = "1";
    private ImageAdapter adapter;
    /**
     * Absolute paths of picked images, in pick order. Each one becomes one image part on publish.
     */
    private final List<String> imageList = new ArrayList<>();
    private boolean hasCsd;
    private boolean hasSr;
    private String holderScore = "";
    private boolean hasQuestionDescription;
    /**
     * Share popup views used by diyshare. Each icon is bound to one share target.
     */
    private PopupWindow sharepw;
    private ImageView weibo;
    private ImageView weixin;
    private ImageView wxpyq;
    private ImageView qq;
    private ImageView qzone;
    private ImageView fzlj;
    private FrameLayout fatie;
    /**
     * The low-points dialog, kept in a field so its button listeners can dismiss it.
     */
    private Dialog dialog;
    /**
     * Share parameters reused by every diyshare listener, each of which overwrites the same fields
     * before sharing.
     */
    private ShareParamsBean bean;
    private ImageView diyshareclose;

    /**
     * The order matters: setContentView must run before ButterKnife.bind, and bind before the init
     * methods that touch bound views. getMasterBean runs asynchronously, so the mention candidates
     * stay empty until its response arrives.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.publish_interaction_ba);

        // Used both by the question request and by the "dpid" part on publish.
        dpid = getIntent().getStringExtra("dpid");
        fatie=(FrameLayout)findViewById(R.id.fatie);

        StatusBarCompat.setStatusBarColor(this,Color.WHITE);
        ButterKnife.bind(this);
        initContentEditListener();
        initTimeSelect();
        initOptionSelect();
        initImageSelect();
        getMasterBean();
        publishInteractionbaSex.setOnSliderListener(new MySwitch.OnSliderListener() {
            @Override
            public void onOpen() {
                sex = "2";
            }

            @Override
            public void onClose() {
                sex = "1";
            }
        });
        // Reads key "jfbz" from the private prefs file "jfbz". When the key is missing it defaults
        // to 0, so the dialog shows; a stored 250 shows it, a stored 300 does not.
        SharedPreferences jf= getSharedPreferences("jfbz",Context.MODE_PRIVATE);
        int jfnum= jf.getInt("jfbz",0);

        if(jfnum<300){
            showDialog();
        }


    }

    /**
     * Inflates the points dialog, shows it and stores the shown dialog in the field so the close
     * and share buttons can dismiss it. The buy button opens ScoreActivityList without dismissing,
     * so the dialog is still open when the user comes back.
     */
    private void showDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.dialog_jfbz, null);
       ImageView jfbzclose=(ImageView) view.findViewById(R.id.jfbz_close);
        TextView share_jf = (TextView)view.findViewById(R.id.share_jf);
        TextView goumai_jf = (TextView)view.findViewById(R.id.goumai_jf);

        TextView textjf =(TextView) view.findViewById(R.id.tv_jfbz_jf);
        // Fixed "300", the same threshold that onActivityCreate compares the stored points
        // against.
        textjf.setText("300");
        builder.setView(view);

        dialog = builder.show();
        jfbzclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        share_jf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share();
            }
        });
        goumai_jf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublishInteractionBa.this,ScoreActivityList.class));
            }
        });
    }
    /**
     * Fills a "master" ShareParamsBean with the share title, description and URL from the system
     * data, with no image path, and hands it to ShareUtils, which shows the share UI.
     */
    private void share(){
        ShareParamsBean bean = new ShareParamsBean("master");
        SystemData data = UserHelp.getSystemData();
        bean.setTitle(data.getShare_Title());
        bean.setContent(data.getShare_Description());
        bean.setShareImagePath(null);
        bean.setShareUrl(data.getShare_URL());
        ShareUtils.getInstance().showShare(mContext,bean,null);

    }


    /**
     * Posts uid, token and dpid to fetch the question list and the mentionable masters. The
     * response leads to one of three outcomes: the screen closes with a toast, it closes with a
     * result, or the data is stored for later use.
     */
    private void getMasterBean() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("dpid", dpid);
        Call<BaseBean<QuestionBean>> call = apiService.getInteractionBaQuestions(map);

        executeHttp(call, new HttpCallback<BaseBean<QuestionBean>>() {
            private QuestionBean questionBean;

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean<QuestionBean> baseBean) {
                super.onSuccess(baseBean);
                questionBean = baseBean.getData();
                // Any result other than 1 shows the server message and closes the screen.
                if (baseBean.getResult() != 1) {
                    showToast(baseBean.getMsg());
                    finish();
                } else {
                    // A successful reply with no questions closes the screen with result code
                    // 2017, putting the server message under "msg" in the result intent.
                    if (questionBean == null || questionBean.data.size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", baseBean.getMsg());
                        setResult(2017, intent);
                        finish();
                    } else {
                        // Stores the questions, keeps the response message in holderScore and
                        // keeps the masters as mention candidates.
                        PublishInteractionBa.this.selectProblem = questionBean.data;
                     holderScore = baseBean.getMsg();
                     alertMasterBean = questionBean.master;
                    }
                }
            }
        }, false, true);
    }

    private void initContentEditListener() {
        publishInteractionbaWqDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, int count) {
                // With three mentions already made, or no candidates, typing "@" is ignored.
                // lastIndex is not updated on this path.
                if (alertPerson.size() >= 3 || alertMasterBean == null || alertMasterBean.size() == 0) {
                    return;
                }
                String str = s.toString();
                // A shorter text than before means a deletion, so only the length is recorded. An
                // equal or longer text is treated as an insertion and checked further.
                if (lastIndex > str.length()) {
                    lastIndex = str.length();
                    return;
                } else {
                    lastIndex = str.length();
                }

                if (TextUtils.isEmpty(str)) {
                    return;
                }

                // Only an "@" as the last character counts. Typing "hi @" triggers the dialog;
                // inserting "@" in the middle of existing text does not.
                if (!"@".equals(String.valueOf(str.charAt(str.length() - 1)))) {
                    return;
                }

                PublishInteractionBa.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the keyboard first. The dialog then opens 500 ms later through
                        // postDelayed on the same view.
                        imm.hideSoftInputFromWindow(publishInteractionbaWqDescription.getWindowToken(), 0);

                        publishInteractionbaWqDescription.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Type type = new TypeToken<List<AlertPersonBean.MasterBean>>() {
                                }.getType();
                                AlertPersonDialog dialog = new AlertPersonDialog(mContext);
                                // The gson round trip builds new AlertPersonBean.MasterBean lists
                                // from the QuestionBean.MasterBean lists by matching JSON field
                                // names. The dialog gets the candidates plus the current selection
                                // and works on copies, not on alertPerson itself.
                                dialog.setData(gson.fromJson(gson.toJson(alertMasterBean), type), gson.fromJson(gson.toJson(alertPerson), type));
                                dialog.setOnPersonSelect(new AlertPersonDialog.OnPersonSelect() {
                                    @Override
                                    public void onPersonSelect(List<AlertPersonBean.MasterBean> selected, StringBuilder builder) {
                                        // Each selected master is stored with only UID and ByName.
                                        // Its name and a space are appended after the "@". The
                                        // append fires the watcher again, but the text now ends in
                                        // a space, so it returns without reopening the dialog.
                                        for (AlertPersonBean.MasterBean m : selected) {
                                            QuestionBean.MasterBean master = new QuestionBean.MasterBean();
                                            master.UID = m.getUID();
                                            master.ByName = m.getByName();
                                            alertPerson.add(master);
                                            publishInteractionbaWqDescription.append(m.getByName() + " ");
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initImageSelect() {
        // Four columns. The adapter is given imageList itself, which onActivityResult later passes
        // back through setNewData.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds three pickers: question type, offered points, and a linked province/city birthplace
     * picker read from the local region database.
     */
    private void initOptionSelect() {
        opQuestion = new OptionsPickerView(this);
        wtList_.add("选择性问题(100积分)");
        wtList_.add("个性化问题(最少300积分)");
        opQuestion.setPicker(wtList_);
        opQuestion.setCancelable(true);
        opQuestion.setCyclic(false);
        opQuestion.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Re-enabling first means only option 0 leaves the description disabled.
                publishInteractionbaWqDescription.setEnabled(true);
                // Option 0 sets score "100", shows the first points label and locks the
                // description. Option 1 sets score "300" and shows the second label. Neither
                // option sets dtid.
                switch (options1) {
                    case 0:
                        score = "100";
                        publishInteractionbaJxjf.setText(jxList_.get(0));
                        publishInteractionbaWqDescription.setEnabled(false);
                        break;
                    case 1:
                        score = "300";
                        publishInteractionbaJxjf.setText(jxList_.get(1));
                        break;
                    default:
                        break;
                }
            }
        });


        opSelectScore = new OptionsPickerView(this);
        jxList_.add("300分 (限制问答30次)");
        jxList_.add("500分 (限制问答50次)");
        jxList_.add("900分 (限制问答90次)");
        opSelectScore.setPicker(jxList_);
        opSelectScore.setCancelable(true);
        opSelectScore.setCyclic(false);
        opSelectScore.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                publishInteractionbaWqDescription.setEnabled(true);
                switch (options1) {
                    case 0:
                        dtid = "2";
                        score = "300";
                        publishInteractionbaJxjf.setText(jxList[0]);
                        break;
                    case 1:
                        dtid = "2";
                        score = "500";
                        publishInteractionbaJxjf.setText(jxList[1]);
                        break;
                    case 2:
                        dtid = "2";
                        score = "900";
                        publishInteractionbaJxjf.setText(jxList[2]);
                        break;
                    default:
                        break;
                }
            }
        });


        DBHelper.getInstance(this);
        // cityList.get(i) holds the cities of provinceList.get(i). The select listener relies on
        // this pairing when it indexes cityList by province, then city. Building it runs one city
        // query per province.
        final ArrayList<DBRegion> provinceList = (ArrayList<DBRegion>) DBHelper.getProvince();
        final ArrayList<ArrayList<DBRegion>> cityList = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            cityList.add((ArrayList<DBRegion>) DBHelper.getCitiesByRegionId(provinceList.get(i).getRegionId()));
        }
        csd = new OptionsPickerView(this);
        csd.setPicker(provinceList, cityList, true);
        csd.setCyclic(false);
        csd.setCancelable(true);
        csd.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // hasCsd is set only here, so the birthplace text sent on publish is always a
                // picker result, formatted "province city".
                hasCsd = true;
                // options1 indexes the province and option2 indexes the city inside that
                // province's list.
                String p = provinceList.get(options1).getRegionName();
                String c = cityList.get(options1).get(option2).getRegionName();
                publishInteractionbaCsd.setText(p + " " + c);
            }
        });
    }

    private void initTimeSelect() {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Allows years from 100 years ago up to the current year, starting at the current date and
        // time.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // As with hasCsd, hasSr guards publish, so the birthday sent is always the
                // picker's text from Utils.getTimeByAll.
                hasSr = true;
                publishInteractionbaSr.setText(Utils.getTimeByAll(date));
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("自定义问题");
    }

    @OnClick({R.id.publish_interactionba_select_pic, R.id.publish_interactionba_sr, R.id.publish_interactionba_csd, R.id.publish_interactionba_enter, R.id.publish_interactionba_jxjf, R.id.publish_interactionba_wt})
    public void onClick(View v) {
        SystemUtils.hideKeyBoard(this);
        switch (v.getId()) {
            case R.id.publish_interactionba_select_pic:
                L.e("点击");
                // Crop output is JPEG at quality 40.
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(40);
                // build() launches the image picker in single-pick mode with camera and cropping,
                // showing 3 images per row and allowing at most 3.
                new PickConfig.Builder(this)                            //init
                        .maxPickSize(3)                                     //最大选择图片数量
                        .isneedcamera(true)                                //是否需要在选择界面实现拍照功能
                        .spanCount(3)                                       //列表每行显示个数
                        .actionBarcolor(Color.parseColor("#b09478"))           //Toolbar 颜色
                        .statusBarcolor(Color.parseColor("#b09478"))           //状态栏颜色
                        .isneedcrop(true)                               //是否需要支持裁剪功能
                        .setUropOptions(options)                            //自定义Uroption
                        .isSqureCrop(false)                               //是否需要裁剪为正方形
                        .pickMode(PickConfig.MODE_SINGLE_PICK)              //单选多选或裁剪模式
                        .build();                                           //开启
                break;
            case R.id.publish_interactionba_wt:
                opQuestion.show();
                break;
            case R.id.publish_interactionba_jxjf:
                opSelectScore.show();
                break;
            case R.id.publish_interactionba_sr:
                pvTime.show();
                break;
            case R.id.publish_interactionba_csd:
                csd.show();
                break;
            // Checks run in order: network, dtid, score, birthday, birthplace, description. Each
            // of these except the score check shows a toast and returns.
            case R.id.publish_interactionba_enter://点击发布
                if (!NetUtils.isConnected(mContext)) {
                    showToast("网络无连接");
                    return;
                }
                if (TextUtils.isEmpty(dtid)) {
                    showToast("请选择问题类型");
                    return;
                }
                if (TextUtils.isEmpty(score)) {
                    showToast("请选择敬献积分");
                }


                if (!hasSr) {
                    showToast("请选择出生日期");
                    return;
                }
                if (!hasCsd) {
                    showToast("请选择出生地");
                    return;
                }
                if (TextUtils.isEmpty(publishInteractionbaWqDescription.getText())) {
                    showToast("请输入问题描述");
                    return;
                }

                // Every text field is wrapped as a "text/plain" part keyed by its form name.
                Map<String, RequestBody> map = new HashMap<>();
                RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid());
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken());
                // "doname" is always sent as an empty string.
                RequestBody doname = RequestBody.create(MediaType.parse("text/plain"), "");
                RequestBody dpid = RequestBody.create(MediaType.parse("text/plain"), this.dpid);
                RequestBody credit = RequestBody.create(MediaType.parse("text/plain"), score);//积分
                RequestBody dtid_ = RequestBody.create(MediaType.parse("text/plain"), dtid);//选择类型
                RequestBody content = RequestBody.create(MediaType.parse("text/plain"), publishInteractionbaWqDescription.getText().toString());
                RequestBody btype = RequestBody.create(MediaType.parse("text/plain"), "1");
                // Sends the mentions as JSON, or an empty string when there are none.
                RequestBody industry = RequestBody.create(MediaType.parse("text/plain"), alertPerson.size() == 0 ? "" : gson.toJson(alertPerson));//艾特M
                RequestBody sex_ = RequestBody.create(MediaType.parse("text/plain"), sex);//性别
                RequestBody birthday = RequestBody.create(MediaType.parse("text/plain"), publishInteractionbaSr.getText());//出生日期
                RequestBody birth_address = RequestBody.create(MediaType.parse("text/plain"), publishInteractionbaCsd.getText());//出生地
                map.put("birth_address", birth_address);
                // The birthplace text is also sent as "now_address".
                map.put("now_address", birth_address);
                map.put("birthday", birthday);
                map.put("industry", industry);
                map.put("sex", sex_);
                map.put("uid", uid);
                map.put("token", token);
                map.put("dpid", dpid);
                map.put("doname", doname);
                map.put("credit", credit);
                map.put("dtid", dtid_);
                map.put("btype", btype);
                map.put("content", content);
                for (int i = 0; i < imageList.size(); i++) {
                    File file = new File(imageList.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    if (i == 0) {
                        map.put("imagesurl\"; filename=\"" + file.getName(), requestBody);
                    } else {
                        map.put("imagesurl" + i + "\"; filename=\"" + file.getName(), requestBody);
                    }
                }

                Call<BaseBean> call = apiService.sendInteractionBa(map);

                executeHttp(call, new HttpCallback<BaseBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        // After a successful send, closing the snackbar returns RESULT_OK with
                        // "refresh" set to true and finishes the screen.
                        showSnackbar("发帖成功!", new OnSnackbarListener() {
                            @Override
                            public void onOpen() {
                            }
                            @Override
                            public void onClose() {
                                setResult(RESULT_OK, new Intent().putExtra("refresh", true));
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK && (csd.isShowing() || opQuestion.isShowing() || pvTime.isShowing() || opSelectScore.isShowing())) {
            ret = true;
            opQuestion.dismiss();
            pvTime.dismiss();
            csd.dismiss();
            opSelectScore.dismiss();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result with request code 10607. Its "data" string list holds the
        // paths to add.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            if (paths != null && paths.size() != 0) {
                // Grid cell width and spacing in pixels, used to place the add button just after
                // the last thumbnail.
                int cellWidth = Utils.dp2px(mContext, 80);
                int margin = Utils.dp2px(mContext, 2);
                // New paths are appended, so images from earlier picks stay in the list.
                for (int i = 0; i < paths.size(); i++) {
                    imageList.add(paths.get(i));
                }
                if (imageList.size() > 0 && publishInteractionbaSelectPicDescription.getVisibility() == View.VISIBLE) {
                    publishInteractionbaSelectPicDescription.setVisibility(View.GONE);
                }
                // The add button moves right by one cell and margin per image: with one image its
                // left margin is 80 dp plus 2 dp, and with two it is 160 dp plus 4 dp.
                if (imageList.size() == 1) {
                    FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)selectPic.getLayoutParams();
                    params.gravity= Gravity.CENTER_VERTICAL;
                    params.setMargins(cellWidth + margin,0,0, 0);
                    selectPic.setLayoutParams(params);
                }
                if (imageList.size() == 2) {
                    FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)selectPic.getLayoutParams();
                    params.gravity= Gravity.CENTER_VERTICAL;
                    params.setMargins(cellWidth * 2 + margin*2,0,0, 0);
                    selectPic.setLayoutParams(params);
                }
                // At three images the add button is hidden, which matches the three-image limit
                // set for the picker.
                if (imageList.size() == 3) {
                    selectPic.setVisibility(View.GONE);
                }
                // Refreshes the grid from the same list object it already holds.
                adapter.setNewData(imageList);
            }
        }
    }
    /**
     * Initialises ShareSDK and binds the share popup's icons. Each icon fills the shared bean from
     * the current system data and shares to one platform, the copy-link icon puts the share URL on
     * the clipboard, and the close icon dismisses the popup.
     */
    private void diyshare(){
        bean = new ShareParamsBean("master");
        ShareSDK.initSDK(this);
        diyshareclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharepw.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(Wechat.NAME,mContext,bean,null);
            }
        });
        wxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare( WechatMoments.NAME,mContext,bean,null);
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(SinaWeibo.NAME,mContext,bean,null);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(QQ.NAME, mContext, bean, null);

            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(QZone.NAME,mContext,bean,null);
            }
        });
        fzlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                // Copies only the share URL, not the title or description.
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(data.getShare_URL());
                showToast("复制完成");
            }
        });
    }


}
