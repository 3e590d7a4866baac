/*
 * Runs a screen for posting a fixed-question request. The user sets sex, birth date and
 * birthplace, picks questions from a list fetched from the server, may attach images, and submits
 * everything as a multipart request. onActivityCreate binds the views, builds the question list
 * and reads dpid from the intent. It then sets up the date picker, the province/city picker and
 * the image grid, and fetches the questions through getMasterBean. Picker callbacks set hasSr and
 * hasCsd, and the switch sets sex; posted reads these to validate and build the request. When the
 * fetch fails or returns no questions, showDialog offers sharing through diyshare or a link to
 * ScoreActivityList.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.code19.library.L;
import com.code19.library.NetUtils;
import com.code19.library.SystemUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ImageAdapter;
import com.alrilia.ylx.adapter.QuestionAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.DBRegion;
import com.alrilia.ylx.bean.QuestionBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.utils.DBHelper;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MySwitch;
import com.alrilia.ylx.view.PublishInteractionbaView;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PublishInteractionBa2 extends BaseActivity {

    /**
     * Serialized to JSON for the industry part in posted; an empty list sends an empty string
     * instead.
     */
    private List<QuestionBean.MasterBean> alertPerson = new ArrayList<>();
    /**
     * Replaced by the master list of a non-empty question response in getMasterBean.
     */
    private List<QuestionBean.MasterBean> alertMasterBean = new ArrayList<>();
    private int lastIndex = 0;
    /**
     * Default that onActivityCreate overwrites with the intent's dpid extra; the value goes both
     * to the question fetch and to the post.
     */
    private String dpid = "1";
    /**
     * Sent unchanged as the dtid part of every post.
     */
    private String dtid = "0";
    private int selectedNum = 0;
    /**
     * "2" after the switch opens and "1" after it closes; it starts at "1", the value onClose
     * sets.
     */
    private String sex = "1";
    @BindView(R.id.publish_interactionba_sex)
    MySwitch publishInteractionbaSex;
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

    private QuestionAdapter questionAdapter;
    private OptionsPickerView<DBRegion> csd;
    private TimePickerView pvTime;
    /**
     * Set only by the picker callbacks and never reset; posted refuses to submit until both are
     * true.
     */
    private boolean hasSr;
    private boolean hasCsd;
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    private ImageAdapter adapter;
    /**
     * Handed to ImageAdapter at creation and again through setNewData after each pick; posted
     * builds one image part per entry.
     */
    private final List<String> imageList = new ArrayList<String>();
    private String score;
    private boolean hasQuestionDescription;
    private Dialog dialog;
    private FrameLayout wtfatie;
    /**
     * Holds the msg field of the last non-empty question response.
     */
    private String holderScore = "";
    /**
     * Question texts from the last non-empty fetch; posted turns the adapter's selected position
     * strings into indexes of this list, so it must match the data given to questionAdapter.
     */
    public List<String> selectProblem;
    private PopupWindow sharepw;
    private ImageView diyshareclose;
    private ImageView weixin;
    private ImageView wxpyq;
    private ImageView weibo;
    private ImageView qq;
    private ImageView qzone;
    private ImageView fzlj;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initQuestionList, which uses rvQuestion.
        setContentView(R.layout.publish_interaction_ba2);
        ButterKnife.bind(this);
        initQuestionList();
        wtfatie = (FrameLayout) findViewById(R.id.wtfatie);
        // Read before getMasterBean, which sends dpid; getStringExtra yields null when the extra
        // is missing.
        dpid = getIntent().getStringExtra("dpid");
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        ButterKnife.bind(this);
        // The pickers must exist before the click listeners below can show them and before
        // onKeyDown checks them.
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
        publishInteractionbaSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("选择生日");
                pvTime.show();
            }
        });
        publishInteractionbaCsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("选择出生地");
                csd.show();
            }
        });
        // Configures the photo picker with JPEG compression at quality 40 through UCrop, at most 3
        // picks, the camera and cropping enabled, and single-pick mode; onActivityResult handles
        // paths that return with request code 10607.
        selectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("点击");
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(40);
                new PickConfig.Builder(PublishInteractionBa2.this)
                        .maxPickSize(3)
                        .isneedcamera(true)
                        .spanCount(3)
                        .actionBarcolor(Color.parseColor("#b09478"))
                        .statusBarcolor(Color.parseColor("#b09478"))
                        .isneedcrop(true)
                        .setUropOptions(options)
                        .isSqureCrop(false)
                        .pickMode(PickConfig.MODE_SINGLE_PICK).build();
            }
        });
        publishInteractionbaEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation happens inside posted.
                posted();
            }
        });
    }

    /**
     * selectProblem has not been set by this class yet, so the adapter gets its real list later
     * through setDatas in getMasterBean.
     */
    private void initQuestionList() {
        questionAdapter = new QuestionAdapter(this, selectProblem);
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvQuestion.setAdapter(questionAdapter);
    }

    /**
     * Posts uid, token and dpid to the question endpoint and parses the reply with Gson into
     * QuestionBean.
     */
    private void getMasterBean() {
        HttpParams params = new HttpParams();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("dpid", dpid);

        String url = "https://api.service.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_question";
        OkGo.post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                QuestionBean questionBean = gson.fromJson(s, QuestionBean.class);
                System.out.println(s);
                // There are three outcomes. A result other than 1 only shows the points dialog. A
                // result of 1 with a null or empty data list shows the dialog and sets result code
                // 2017 with the server msg. Otherwise the questions are displayed.
                if (questionBean.result != 1) {
                    showDialog();
                } else {
                    List<String> data = questionBean.data;
                    if (data != null) {
                        if (data.size() == 0) {
                            showDialog();
                            Intent intent = new Intent();
                            intent.putExtra("msg", questionBean.msg);
                            setResult(2017, intent);
                        } else {
                            questionAdapter.setDatas(data);
                            questionAdapter.notifyDataSetChanged();
                            // The adapter and selectProblem share the same list, so the positions
                            // selected in the adapter map to question texts in posted.
                            selectProblem = data;

                            holderScore = questionBean.msg;
                            alertMasterBean = questionBean.master;
                        }
                    } else {
                        showDialog();
                        Intent intent = new Intent();
                        intent.putExtra("msg", questionBean.msg);
                        setResult(2017, intent);
                    }
                }
            }

            // Errors go only to the default callback handling; no dialog is shown and no result is
            // set.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * A four-column grid shows the picked image paths.
     */
    private void initImageSelect() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(adapter);
    }

    private void initOptionSelect() {
        // Called before the static DBHelper queries below; its return value is not kept.
        DBHelper.getInstance(this);
        final ArrayList<DBRegion> provinceList = (ArrayList<DBRegion>) DBHelper.getProvince();
        final ArrayList<ArrayList<DBRegion>> cityList = new ArrayList<>();
        // cityList runs parallel to provinceList: entry i holds the cities of province i, which
        // feed the picker's second column. For example, province index 3 with city index 5 reads
        // cityList.get(3).get(5).
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<DBRegion> cities = (ArrayList<DBRegion>) DBHelper.getCitiesByRegionId(provinceList.get(i).getRegionId());
            cityList.add(cities);
        }

        csd = new OptionsPickerView<DBRegion>(this);
        csd.setPicker(provinceList, cityList, true);
        csd.setCyclic(false);
        csd.setCancelable(true);

        csd.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first two columns are used, and options3 is ignored. The text becomes
                // the province name, a space and the city name, and posted later sends it as both
                // birth_address and now_address.
                hasCsd = true;
                String p = provinceList.get(options1).getRegionName();
                String c = cityList.get(options1).get(option2).getRegionName();
                publishInteractionbaCsd.setText(p + " " + c);
            }
        });
    }

    private void initTimeSelect() {

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the selectable years run from Y-100 through Y; the picker
        // opens at the current time.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // posted sends this formatted text as the birthday part.
                hasSr = true;
                publishInteractionbaSr.setText(Utils.getTimeByAll(date));
            }
        });

    }

    /**
     * Validates in a fixed order: network, birthday, birthplace, then at least one question. The
     * first failure stops with a toast. Otherwise every field is sent as a text/plain part, plus
     * one part per image.
     */
    public void posted() {

        SystemUtils.hideKeyBoard(this);

        if (!NetUtils.isConnected(mContext)) {
            showToast("网络无连接");
            return;
        }

        if (!hasSr) {
            showToast("请选择出生日期");
            return;
        }

        if (!hasCsd) {
            showToast("请选择出生地");
            return;
        }

        List<String> selected = questionAdapter.getSelectedPosition();
        if (selected.size() == 0) {
            showToast("请选择问题");
            return;
        }
        String questions = "";
        // Selected positions are strings parsed as ints and looked up in selectProblem, and the
        // texts are joined with no separator. For example, positions "0" and "2" over questions
        // "A?", "B?", "C?" give "A?C?".
        for (int i = 0; i < selected.size(); i++) {
            questions = questions + selectProblem.get(Integer.parseInt(selected.get(i)));
        }
        // The credit sent is always "100", the same figure the points dialog shows.
        score = "100";
        Map<String, RequestBody> partMap = new HashMap<>();

        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid());
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken());
        RequestBody doname = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody dpid = RequestBody.create(MediaType.parse("text/plain"), this.dpid);
        RequestBody credit = RequestBody.create(MediaType.parse("text/plain"), score);
        RequestBody content = RequestBody.create(MediaType.parse("text/plain"), questions);
        RequestBody dtid_ = RequestBody.create(MediaType.parse("text/plain"), dtid);
        RequestBody btype = RequestBody.create(MediaType.parse("text/plain"), "1");
        // An empty alertPerson list sends an empty string rather than a JSON array.
        RequestBody industry = RequestBody.create(MediaType.parse("text/plain"), alertPerson.size() == 0 ? "" : gson.toJson(alertPerson));
        RequestBody sex_ = RequestBody.create(MediaType.parse("text/plain"), sex);
        RequestBody birthday = RequestBody.create(MediaType.parse("text/plain"), publishInteractionbaSr.getText());
        RequestBody birth_address = RequestBody.create(MediaType.parse("text/plain"), publishInteractionbaCsd.getText());

        partMap.put("birth_address", birth_address);
        // now_address reuses the birth_address body, so both carry the chosen province and city.
        partMap.put("now_address", birth_address);
        partMap.put("birthday", birthday);
        partMap.put("industry", industry);
        partMap.put("sex", sex_);
        partMap.put("uid", uid);
        partMap.put("token", token);
        partMap.put("dpid", dpid);
        partMap.put("doname", doname);
        partMap.put("content", content);
        partMap.put("credit", credit);
        partMap.put("dtid", dtid_);
        partMap.put("btype", btype);

        // Each key embeds a filename attribute: its quotes close the part name and add filename
        // when the key sits inside the quoted name of a part header. For example, paths ending
        // a.jpg and b.jpg give imagesurl"; filename="a.jpg and imagesurl1"; filename="b.jpg. The
        // first image has no suffix, and later ones use their list index.
        for (int i = 0; i < imageList.size(); i++) {
            File file = new File(imageList.get(i));
            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("image/*"), file);
            if (i == 0) {
                String key = "imagesurl\"; filename=\"" + file.getName();
                partMap.put(key, requestBodyFile);
            } else {
                String key = "imagesurl" + i + "\"; filename=\"" + file.getName();
                partMap.put(key, requestBodyFile);
            }
        }

        retrofit2.Call<BaseBean> call = apiService.sendInteractionBa(partMap);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Success shows a snackbar; only when it closes does the activity return RESULT_OK
                // with refresh set to true and then finish.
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
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while either picker is open dismisses both and consumes the key; otherwise default
        // back handling runs. This relies on onActivityCreate having created both pickers.
        if (keyCode == KeyEvent.KEYCODE_BACK && (csd.isShowing() || pvTime.isShowing())) {
            pvTime.dismiss();
            csd.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10607 and a non-empty "data" path list is
        // handled. New paths are appended, so imageList keeps earlier picks.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10607) {
                final ArrayList<String> paths = data.getStringArrayListExtra("data");
                if (paths != null && paths.size() != 0) {
                    // Pixel sizes for an 80dp cell and a 2dp gap, used to push the add button to
                    // the right of the thumbnails.
                    int cellWidth = Utils.dp2px(mContext, 80);
                    int margin = Utils.dp2px(mContext, 2);
                    for (int i = 0; i < paths.size(); i++) {
                        imageList.add(paths.get(i));
                    }
                    // The hint is hidden once any image exists and is not shown again here.
                    if (imageList.size() > 0 && publishInteractionbaSelectPicDescription.getVisibility() == View.VISIBLE) {
                        publishInteractionbaSelectPicDescription.setVisibility(View.GONE);
                    }
                    // Counts are matched exactly. With one image, the button's left margin is one
                    // cell plus one gap (80dp+2dp). With two images, it is two of each (164dp). At
                    // three, the button is hidden. Any other count leaves the button where it is.
                    if (imageList.size() == 1) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectPic.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.setMargins(cellWidth + margin, 0, 0, 0);
                        selectPic.setLayoutParams(layoutParams);
                    }
                    if (imageList.size() == 2) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectPic.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.setMargins(cellWidth * 2 + margin * 2, 0, 0, 0);
                        selectPic.setLayoutParams(layoutParams);
                    }
                    if (imageList.size() == 3) {
                        selectPic.setVisibility(View.GONE);
                    }
                    adapter.setNewData(imageList);
                }
            }
        }
    }

    /**
     * Builds a dialog from dialog_jfbz that shows the fixed figure 100, with close, share and buy
     * buttons; the dialog field keeps it so the listeners can dismiss it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(mContext, R.layout.dialog_jfbz, null);
        final ImageView jfbzclose = (ImageView) view.findViewById(R.id.jfbz_close);
        final TextView sharejf = (TextView) view.findViewById(R.id.share_jf);
        final TextView goumaijf = (TextView) view.findViewById(R.id.goumai_jf);
        TextView tv_jfbz_jf = (TextView) view.findViewById(R.id.tv_jfbz_jf);
        tv_jfbz_jf.setText("100");
        builder.setView(view);
        dialog = builder.show();

        jfbzclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sharejf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the share popup opens. The popup is full width at the
                // bottom of wtfatie, and its content grows from 30% to full size over 500 ms,
                // pivoting at the left edge and vertical middle.
                dialog.dismiss();
                //分享
                View diyshare = View.inflate(mContext, R.layout.diy_share, null);
                sharepw = new PopupWindow(diyshare, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //动画效果
                ScaleAnimation sa = new ScaleAnimation(0.3f, 1f, 0.3f, 1.f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(500);
                diyshare.startAnimation(sa);
                sharepw.setOutsideTouchable(true);
                sharepw.showAtLocation(wtfatie, Gravity.BOTTOM, 0, 0);
                // These icon fields must be assigned before diyshare, which attaches listeners to
                // them.
                diyshareclose = (ImageView) sharepw.getContentView().findViewById(R.id.iv_diyshare_close);
                weixin = (ImageView) sharepw.getContentView().findViewById(R.id.iv_weixin);
                wxpyq = (ImageView) sharepw.getContentView().findViewById(R.id.iv_pengyouquan);
                weibo = (ImageView) sharepw.getContentView().findViewById(R.id.iv_weibo);
                qq = (ImageView) sharepw.getContentView().findViewById(R.id.iv_QQ);
                qzone = (ImageView) sharepw.getContentView().findViewById(R.id.iv_qzone);
                fzlj = (ImageView) sharepw.getContentView().findViewById(R.id.iv_fzlj);
                diyshare();
            }
        });


        // Opens ScoreActivityList while the dialog stays open.
        goumaijf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买积分商城
                startActivity(new Intent(mContext, ScoreActivityList.class));
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("固定问题发帖");
    }

    /**
     * ShareSDK.initSDK runs before any getPlatform call in the listeners. Each platform icon
     * builds share params with a fixed text and attaches a listener that toasts on error, and also
     * on success for Weibo, QQ and QZone. It then calls share, and the outcome arrives through
     * that listener.
     */
    private void diyshare() {
        ShareSDK.initSDK(this);

        diyshareclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharepw.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Wechat.ShareParams spweixin = new Wechat.ShareParams();
                spweixin.setText("测试微信分享");
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                weixin.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("微信分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                // 执行分享
                weixin.share(spweixin);
            }
        });

        wxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WechatMoments.ShareParams sppyq = new WechatMoments.ShareParams();
                sppyq.setText("测试朋友圈分享");
                Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
                pyq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("微信朋友圈分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                pyq.share(sppyq);
            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SinaWeibo.ShareParams spweibo = new SinaWeibo.ShareParams();
                spweibo.setText("测试微博分享的文本");
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("微博分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("微博分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                weibo.share(spweibo);
            }
        });


        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QQ.ShareParams spQQ = new QQ.ShareParams();
                spQQ.setText("测试QQ分享文本");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("QQ分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("QQ分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                qq.share(spQQ);
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QZone.ShareParams spQZone = new QZone.ShareParams();
                spQZone.setText("测试QQ空间文本");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("QQ空间分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("QQ分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                qzone.share(spQZone);
            }
        });
        // This button shows a toast and does nothing else.
        fzlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("复制成功");
            }
        });

    }


    /**
     * Views are bound here after super.onCreate as well as in onActivityCreate; each bind
     * reassigns the same fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
