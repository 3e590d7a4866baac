/*
 * Shows one master class, identified by the "KEY" extra stored as cid, and drives sign-up for it
 * and entry to its live room. getData fetches the details into bean, fills the views and derives
 * classType from the status and attendance codes. It runs on create, on every onResume, on
 * reconnect and whenever the sign-up panel closes. onEnterClick branches on classType to open the
 * in-layout sign-up panel, start payment, open the class chat through goClass, or show a message.
 * onBmSubmit checks the panel's birthday, question and type-specific input (photos collected in
 * imageList, or a divination number), posts them as multipart parts, then closes the panel and may
 * start payment.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.TimePickerView;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ImageAdapter;
import com.alrilia.ylx.adapter.MasterClassMainDetailsImageAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BmBean;
import com.alrilia.ylx.bean.MasterClassDetailsBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.ImmediatelySignUpDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.MyShareUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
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
 * View fields are package-visible and filled by MasterClassMainDetails$$ViewBinder through
 * ButterKnife.bind in onActivityCreate. They are null before that call and after unbinding.
 */
public class MasterClassMainDetails extends BaseActivity {


    @BindView(R.id.theme_master_recycleview)
    RecyclerView mRecyclerViewMaster;

    @BindView(R.id.qc_tv_title)
    CustomTypefaceTextView title;
    @BindView(R.id.start_time)
    CustomTypefaceTextView startTime;

    @BindView(R.id.class_type)
    CustomTypefaceTextView classTypeDetails;

    /**
     * Opens the master's detail screen, passing the master's MUID under "KEY". Does nothing until
     * a successful load has set bean.
     */
    @OnClick(R.id.master_header)
    public void onMasterHeader() {
        if (bean != null) {
            startActivity(new Intent(mContext, MasterDetail.class)
                    .putExtra("KEY", bean.getMUID()));
        }
    }

    @BindView(R.id.master_header)
    ImageView masterHeader;
    @BindView(R.id.master_name)
    CustomTypefaceTextView masterName;
    @BindView(R.id.master_summary)
    CustomTypefaceTextView masterSummary;
    @BindView(R.id.header_image)
    ImageView headerImage;
    /**
     * Course id read from the launching intent. It is sent with both requests and passed on to the
     * want-join and chat screens.
     */
    private String cid;

    @BindView(R.id.enter)
    CustomTypefaceTextView enter;
    /**
     * Set in getData's status switch and read by onEnterClick. Status "0" gives DISABLE, "1" gives
     * NOREGISTRATION or ALREADYREGISTERED depending on isAttend, and "2" gives END.
     */
    private ClassType classType;

    /**
     * Latest loaded details. It is set back to null when a response has no data or an empty
     * byName, which makes the guarded handlers do nothing.
     */
    private MasterClassDetailsBean bean;


    private enum ClassType {
        DISABLE, END, NOREGISTRATION, ALREADYREGISTERED
    }

    /**
     * imageAdapter shows the picked photos in recyclerView. adapter shows the attendee list in
     * mRecyclerViewMaster.
     */
    private ImageAdapter imageAdapter;

    private MasterClassMainDetailsImageAdapter adapter;

    /**
     * Kept from initToolbar so that getData can set the title after a load. It stays null if
     * initToolbar was never called, which is why getData checks it.
     */
    private MyCustomToolbar toolbar;

    @BindView(R.id.root_bm)
    View bmLayout;
    @BindView(R.id.bm_num)
    CustomTypefaceTextView bmNum;

    @BindView(R.id.master_layout)
    View masterLayout;
    @BindView(R.id.hor_xi_line)
    View horXiLine;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_class_main_details);
        ButterKnife.bind(this);
        cid = getIntent().getStringExtra("KEY");
        // Without a course id nothing can be loaded, so the screen shows an error toast and
        // finishes before any adapter is set up.
        if (TextUtils.isEmpty(cid)) {
            showToast("课程CID获取错误！");
            finish();
        } else {
            initImageSelect();
            // A span count of 1 with HORIZONTAL orientation gives a single row, so attendee items
            // sit side by side.
            mRecyclerViewMaster.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            adapter = new MasterClassMainDetailsImageAdapter(mContext);
            mRecyclerViewMaster.setAdapter(adapter);
            // The divider starts hidden. getData shows it only when the attendee list is
            // non-empty.
            horXiLine.setVisibility(View.GONE);
            getData();
        }
    }


    /**
     * Returns true when the course's isPay code is "0", which this class treats as payment
     * required. bean must be non-null when this is called.
     */
    private boolean needPay() {
        return bean.getIsPay().equals("0");
    }


    /**
     * Loads the course details. uid and token are added only for a logged-in user, so a guest can
     * still load the page. cid is always sent.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        if (UserHelp.checkLogin()) {
            map.put("uid", UserHelp.getUid());
            map.put("token", UserHelp.getToken());
        }

        map.put("cid", cid);

        Call<BaseBean<MasterClassDetailsBean>> call = apiService.getMasterClassDetails(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Each success replaces bean, so handlers always see the most recent response.
                bean = (MasterClassDetailsBean) baseBean.getData();
                // A missing byName is treated the same as missing data: bean is cleared and the
                // views keep whatever a previous load showed.
                if ( bean== null||TextUtils.isEmpty(bean.getByName())) {
                    bean = null;
                    return;
                }
                // The price string is parsed to a double and used only in the unpaid, unstarted
                // label. For example, "19" becomes 19.0, so the button text ends in "19.0元".
                double price = Double.parseDouble(bean.getPrice());
                title.setText(bean.getTitle());
                startTime.setText(bean.getStartData());
                classTypeDetails.setText(bean.getPriceStr());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getMasterHeaderUrl()), masterHeader,
                        ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
                masterName.setText(bean.getByName());
                // Appends two spaces and then a grey label (讲师) built from HTML font markup after
                // the master's name.
                masterName.append("  ");
                masterName.append(Html.fromHtml(String.format("<font color='#999999'>%s</font>", "讲师" )));
                masterSummary.setText(bean.getMasterSummary());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoUrl()), headerImage,
                        ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());

                // The count text uses applyNum, not the list size. The row and divider are shown
                // only when the attendee list is non-empty.
                if (bean.getAttendList() != null && bean.getAttendList().size() > 0) {
                    bmNum.setText(bean.getApplyNum() + "人报名");
                    adapter.setData(bean.getAttendList());
                    horXiLine.setVisibility(View.VISIBLE);
                    masterLayout.setVisibility(View.VISIBLE);
                } else {
                    horXiLine.setVisibility(View.GONE);
                    masterLayout.setVisibility(View.GONE);
                }

                if (toolbar != null) {
                    toolbar.setTitle("课程详情");
                }

                // The description is only ever made visible here. An empty description leaves the
                // layout at the visibility it already had.
                if (!TextUtils.isEmpty(bean.getDescription())) {
                    descriptionLayout.setVisibility(View.VISIBLE);
                    description.setText(bean.getDescription());
                }
                // Maps the status code to classType and the button label. For status "0", the
                // button is grey in every case, and the label depends on isAttend and needPay. A
                // status outside "0" to "2" leaves classType and the label from the previous load.
                switch (bean.getStatus()) {
                    //未开课
                    case "0":
                        // DISABLE covers both registered and unregistered users of an unstarted
                        // course. onEnterClick separates them again by isAttend.
                        classType = ClassType.DISABLE;
                        enter.setBackgroundResource(R.color.theme_abababa);
                        switch (bean.getIsAttend()) {
                            case "0":
                                if (needPay()) {
                                    enter.setText("该课程需支付" + price + "元");
                                } else {
                                    enter.setText("尚未开课（点击报名）");
                                }
                                break;
                            case "1":
                                enter.setText("尚未开课");
                                break;
                        }

                        break;
                    //开课
                    case "1":
                        // For a started course, isAttend "0" lets a tap open the sign-up panel,
                        // and "1" lets a tap go toward the live room.
                        switch (bean.getIsAttend()) {
                            case "0":
                                enter.setText("（已开课）点击报名");
                                classType = ClassType.NOREGISTRATION;
                                break;
                            case "1":
                                enter.setText("进入直播间");
                                classType = ClassType.ALREADYREGISTERED;
                                break;
                        }
                        break;
                    //结束
                    case "2":
                        classType = ClassType.END;
                        enter.setText("课程回顾");
                        break;
                }

                // Runs after the status switch, so for a guest the login prompt overwrites any
                // status label while classType still reflects the status.
                if (!UserHelp.checkLogin()) {
                    enter.setText("点击登录");
                }
                // Type "2" reveals the photo section and "3" reveals the divination input; other
                // types reveal neither. onBmSubmit uses the same codes to decide which extra field
                // to require.
                switch (bean.getType()) {
                    case "2":
                        picture.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        divination.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }

    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;


    @BindView(R.id.qc_tv_yc)
    CustomTypefaceTextView description;

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.publish_interactionba_select_pic_description)
    CustomTypefaceTextView publishInteractionbaSelectPicDescription;
    @BindView(R.id.publish_interactionba_select_pic)
    ImageView selectPic;


    /**
     * Reloads the details each time the screen returns to the foreground, so the button label and
     * classType are recomputed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Reloads only when the connection is back and the activity is not finishing.
     */
    @Override
    protected void onConnectChange(boolean isConnect) {
        super.onConnectChange(isConnect);
        if (!isFinishing() && isConnect) {
            getData();
        }
    }

    /**
     * Opens the full attendee list with cid and applyNum converted to a string. Does nothing
     * before data is loaded.
     */
    @OnClick(R.id.look_want_join)
    public void onWantJoinClick() {
        if (bean == null) {
            return;
        }
        startActivity(new Intent(mContext, MasterClassAllWantjoin.class).putExtra("KEY", cid)
                .putExtra("num", String.valueOf(bean.getApplyNum())));
    }

    @OnClick(R.id.enter)
    public void onEnterClick() {
        // Nothing happens unless the base class's checkLogin returns true.
        if (checkLogin()) {
            if (bean == null) {
                showToast("未获取到数据！请稍后重试");
                return;
            }
            // Example: status "1", isAttend "1" and attendStatus "1" give ALREADYREGISTERED, and
            // if needPay is false or CAID is empty, goClass(false) opens the live room.
            switch (classType) {
                case DISABLE:
                    switch (bean.getIsAttend()) {
                        case "0":
                            immediatelySignUpDialog();
                            break;
                        case "1":
                            showToast("尚未开课");
                            break;
                    }

                    break;
                case NOREGISTRATION:
                    immediatelySignUpDialog();
                    break;
                case ALREADYREGISTERED:
                    // For a registered course that needs payment and has a CAID, payment takes
                    // priority and the room is not entered on this tap.
                    if (needPay() && !TextUtils.isEmpty(bean.getCAID())) {
                        pay(bean.getCAID());
                        return;
                    }
                    // attendStatus "1" and "2" enter the room, "0" is refused, and "3" means the
                    // user was removed by an admin. Any other code does nothing.
                    switch (bean.getAttendStatus()) {
                        case "2":
                        case "1":
                            goClass(false);
                            break;
                        case "0":
                            showToast("不允许进入直播间");
                            break;
                        case "3":
                            showToast("您已被管理员踢出房间，请找小秘书解除该状态");
                            break;
                    }

                    break;
                case END:
                    // An ended course opens the same chat screen with "old" set to true.
                    goClass(true);
                    break;
            }
        }
    }


    /**
     * Builds the share parameters and the ids the chat screen needs, and starts it. isOldClass is
     * passed through as the "old" extra.
     */
    private void goClass(boolean isOldClass) {
        ShareParamsBean shareBean = new ShareParamsBean("MasterClassDetails");

        shareBean.setTitle(bean.getShare_Title());
        shareBean.setContent(bean.getShare_Description());
        shareBean.setShareImagePath(bean.getShare_IMG());
        shareBean.setShareUrl(bean.getShare_URL());
        // attendStatus "2" gives isManager true, and "1" gives false. The value is passed under
        // the "boolean" extra.
        boolean isManager = "2".endsWith(bean.getAttendStatus());
        startActivity(new Intent(mContext, MasterClassChatActivity.class)
                .putExtra("ClassType", bean.getClassStatus())
                .putExtra("KEY", cid).putExtra("boolean", isManager)
                .putExtra("ZUID", bean.getZUID())
                .putExtra("MUID", bean.getMUID())
                .putExtra("header", bean.getMasterHeaderUrl())
                .putExtra("byName", bean.getByName())
                .putExtra("bean", shareBean)
                .putExtra("old", isOldClass)
                .putExtra("basePeople", bean.getPeopleCardinal()));

    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        // Stored so that getData can set the title later. The toolbar's right share icon calls the
        // same share method as the in-page share view.
        this.toolbar = toolbar;
        toolbar.setRightImage(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }


    @OnClick(R.id.select_time)
    public void onSelectTime() {
        initTimeSelect();
    }

    ImmediatelySignUpDialog dialog;

    /**
     * Sign-up uses the in-layout root_bm panel. Making it visible is all this step does; the
     * panel's submit and close handlers do the rest.
     */
    private void immediatelySignUpDialog() {
        bmLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the picker once and reuses it, resetting its range and time on each open. The range
     * runs from 100 years before the current year up to the current year. The chosen date is
     * formatted into selectTime, which onBmSubmit reads as the birthday.
     */
    private void initTimeSelect() {
        if (pvTime == null) {
            pvTime = new TimePickerView(mContext, TimePickerView.Type.ALL);
        }
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));  // 设置起始和终止年份
        //设置当前时间
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);//滚轮是否循环
        pvTime.setCancelable(true);//控件是否可以点击关闭
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selectTime.setText(Utils.getTimeByAll(date));
            }
        });
        pvTime.show();
    }

    /**
     * Created lazily on the first initTimeSelect call and reused afterwards.
     */
    private TimePickerView pvTime;

    @BindView(R.id.select_time)
    CustomTypefaceTextView selectTime;
    @BindView(R.id.sex_layout)
    RadioGroup sexRadioGroup;


    /**
     * Hides the sign-up panel and reloads, so the button label reflects a sign-up that has just
     * been made.
     */
    @OnClick(R.id.root_bm)
    public void onBmLayoutClick() {
        bmLayout.setVisibility(View.GONE);
        getData();

    }

    /**
     * Close and a tap on the panel root share the same hide-and-reload path.
     */
    @OnClick(R.id.close)
    public void onClose() {
        onBmLayoutClick();
    }


    @OnClick(R.id.bm_submit)
    public void onBmSubmit() {
        Map<String, RequestBody> map = new HashMap<>();
        // The sex code comes from the checked radio button's label: "女" maps to "2", and any other
        // label maps to "1".
        AppCompatRadioButton checkButton = (AppCompatRadioButton) findViewById(sexRadioGroup.getCheckedRadioButtonId());
        String sex = checkButton.getText().toString();
        if ("女".equals(sex)) {
            sex = "2";
        } else {
            sex = "1";
        }
        // Checks run in order: birthday, then the type-specific field, then the question. The
        // first failure shows a toast and returns, so no request is sent.
        String selectTimeString = selectTime.getText().toString();
        if (TextUtils.isEmpty(selectTimeString)) {
            showToast("请选择生日！");
            return;
        }
        switch (bean.getType()) {
            case "2":
                if (imageList.size() == 0) {
                    showToast("请至少选择一张照片提问大师");
                    return;
                }
                // The first file's map key is imagesurl followed by an embedded filename
                // attribute, and later files get numbered names. For example, a.jpg, b.jpg and
                // c.jpg give imagesurl, imagesurl1 and imagesurl2, each carrying its own filename.
                for (int i = 0; i < imageList.size(); i++) {
                    File file = new File(imageList.get(i));
                    RequestBody body =
                            RequestBody.create(MediaType.parse("image/*"), file);
                    if (i == 0) {
                        map.put("imagesurl\"; filename=\"" + file.getName(), body);
                    } else {
                        map.put("imagesurl" + i + "\"; filename=\"" + file.getName(), body);
                    }
                }
                break;
            case "3":
                // Type "3" requires the divination number, which is sent as the "shuzi" part.
                String content = ljJoinEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("占卜数字不可为空");
                    return;
                }
                map.put("shuzi", RequestBody.create(MediaType.parse("text/plain"), content));
                break;
        }


        String question = ljJoinEditTextContent.getText().toString();
        if (TextUtils.isEmpty(question)) {
            showToast("咨询的问题不可为空");
            return;
        }
        // The common text parts are added after the type-specific ones. All of them use
        // text/plain.
        map.put("question", RequestBody.create(MediaType.parse("text/plain"), question));
        map.put("uid", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid()));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken()));
        map.put("cid", RequestBody.create(MediaType.parse("text/plain"), cid));
        map.put("sex", RequestBody.create(MediaType.parse("text/plain"), sex));
        map.put("birthday", RequestBody.create(MediaType.parse("text/plain"), selectTimeString));
        Call<BaseBean<BmBean>> call = apiService.masterClassBm(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // On success, shows the server's message, closes the panel (which reloads the
                // details), and then starts payment with the CAID returned by the sign-up if
                // needPay holds.
                BmBean bmBean = (BmBean) baseBean.getData();
                showToast(String.valueOf(baseBean.getMsg()));
                onClose();
                if (needPay()) {
                    pay(bmBean.getCAID());
                }
            }
        });
    }

    @BindView(R.id.scroll_view)
    ScrollView scrollview;
    @BindView(R.id.divination)
    View divination;
    @BindView(R.id.picture)
    View picture;


    @BindView(R.id.lj_join_edittext)
    CustomTypefaceEditText ljJoinEditText;
    @BindView(R.id.lj_join_edittext_content)
    CustomTypefaceEditText ljJoinEditTextContent;

    /**
     * Opens the payment screen with the given CAID under the "doid" extra.
     */
    private void pay(String doid) {
        startActivity(new Intent(mContext, ZBPayActivity.class).
                putExtra("doid", doid));
    }

    /**
     * Sets up a two-column grid for the picked photos, backed by imageList.
     */
    private void initImageSelect() {


        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        imageAdapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Paths of the picked photos. This class only appends to the list; its size drives the
     * add-button position and the at-least-one-photo check in onBmSubmit.
     */
    private final List<String> imageList = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles picker results under request code 10607, whose "data" extra holds the file
            // paths. An empty or missing list changes nothing.
            if (requestCode == 10607) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                if (paths == null || paths.size() == 0) return;
                // The 80dp cell width and 2dp margin are used to shift the add button right past
                // the thumbnails.
                int cellWidth = Utils.dp2px(mContext, 80.0F);
                int margin = Utils.dp2px(mContext, 2.0F);
                for (int i = 0; i < paths.size(); i++) {

                    imageList.add(paths.get(i));
                }


                // The hint text is hidden as soon as at least one photo is present.
                if (imageList.size() > 0) {
                    if (publishInteractionbaSelectPicDescription.getVisibility() == View.VISIBLE) {
                        publishInteractionbaSelectPicDescription.setVisibility(View.GONE);
                    }
                }
                // With one photo, the button's left margin is 80+2 = 82dp. With two, it is
                // 2×(80+2) = 164dp and the button is hidden. Other counts leave the layout
                // unchanged.
                if (imageList.size() == 1) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectPic.getLayoutParams();
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.setMargins(cellWidth + margin, 0, 0, 0);
                    selectPic.setLayoutParams(params);
                }
                if (imageList.size() == 2) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectPic.getLayoutParams();
                    params.gravity = Gravity.CENTER_VERTICAL;

                    params.setMargins(cellWidth * 2 + margin * 2, 0, 0, 0);
                    selectPic.setLayoutParams(params);
                    selectPic.setVisibility(View.GONE);
                }


                // Pushes the updated list to the grid after the button layout is adjusted.
                imageAdapter.setNewData(imageList);

            }
        }
    }


    @OnClick(R.id.publish_interactionba_select_pic)
    public void onSelectPicListener() {
        // Configures the picker for JPEG crops at quality 40, up to 3 picks, camera allowed, a
        // 3-column grid, non-square cropping and single-pick mode.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(40);
        new PickConfig.Builder(this)
                .maxPickSize(3)
                .isneedcamera(true)
                .spanCount(3)
                .actionBarcolor(Color.parseColor("#b09478"))
                .statusBarcolor(Color.parseColor("#b09478"))
                .isneedcrop(true)
                .setUropOptions(options)//参数配置 查看UCrop
                .isSqureCrop(false)//裁剪是否正方形
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .build();
    }

    /**
     * State for the custom share panel. diyshare reads sharepw and attaches listeners to these
     * image views, so all of them must be set before it runs.
     */
    private PopupWindow sharepw;

    private ShareParamsBean sharebean;

    private ImageView weixin;
    private ImageView wxpyq;
    private ImageView weibo;
    private ImageView qq;
    private ImageView qzone;
    private ImageView diyshareclose;
    private ImageView fzlj;

    /**
     * Shares the course's title, description, image and URL through the standard share sheet. Does
     * nothing until data has loaded.
     */
    @OnClick(R.id.share)
    public void share() {
        if (bean == null) {
            return;
        }
        ShareParamsBean shareBean = new ShareParamsBean("MasterClassDetails");
        shareBean.setTitle(bean.getShare_Title());
        shareBean.setContent(bean.getShare_Description());
        shareBean.setShareImagePath(bean.getShare_IMG());
        shareBean.setShareUrl(bean.getShare_URL());

        ShareUtils.getInstance().showShare(mContext, shareBean, null);
    }

    /**
     * Wires the custom share panel. Each platform button refills sharebean from bean at click
     * time, so the most recently loaded course is shared, and ShareSDK is initialised before any
     * listener can fire.
     */
    private void diyshare() {
        sharebean = new ShareParamsBean("MasterClassDetails");
        ShareSDK.initSDK(this);
        //===========自定义分享点击方法===========
        diyshareclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharepw.dismiss();
            }
        });


        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //微信
                sharebean.setTitle(bean.getShare_Title());
                sharebean.setContent(bean.getShare_Description());
                sharebean.setShareImagePath(bean.getShare_IMG());
                sharebean.setShareUrl(bean.getShare_URL());
                MyShareUtils.getInstance().showShare(Wechat.NAME, mContext, sharebean, null);
            }
        });
        wxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //微信朋友圈
                sharebean.setTitle(bean.getShare_Title());
                sharebean.setContent(bean.getShare_Description());
                sharebean.setShareImagePath(bean.getShare_IMG());
                sharebean.setShareUrl(bean.getShare_URL());

                MyShareUtils.getInstance().showShare(WechatMoments.NAME, mContext, sharebean, null);

            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //微博
                sharebean.setTitle(bean.getShare_Title());
                sharebean.setContent(bean.getShare_Description());
                sharebean.setShareImagePath(bean.getShare_IMG());
                sharebean.setShareUrl(bean.getShare_URL());

                MyShareUtils.getInstance().showShare(SinaWeibo.NAME, mContext, sharebean, null);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //QQ好友
                sharebean.setTitle(bean.getShare_Title());
                sharebean.setContent(bean.getShare_Description());
                sharebean.setShareImagePath(bean.getShare_IMG());
                sharebean.setShareUrl(bean.getShare_URL());
                MyShareUtils.getInstance().showShare(QQ.NAME, mContext, sharebean, null);
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //QQ空间
                sharebean.setTitle(bean.getShare_Title());
                sharebean.setContent(bean.getShare_Description());
                sharebean.setShareImagePath(bean.getShare_IMG());
                sharebean.setShareUrl(bean.getShare_URL());
                MyShareUtils.getInstance().showShare(QZone.NAME, mContext, sharebean, null);
            }
        });
        fzlj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies the course's share URL to the clipboard and confirms with a toast.
                cm.setText(bean.getShare_URL());
                showToast("复制完成");

            }
        });
    }


}
