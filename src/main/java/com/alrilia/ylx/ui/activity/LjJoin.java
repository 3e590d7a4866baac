/*
 * Lets a user join a themed activity by submitting one kind of answer, chosen by the "KEY" extra:
 * photos, a birthday, or a number with a question. On creation it reads the extras, shows the
 * matching input section, and sets up the photo grid, the date picker and a background fetch of
 * the master list. If the type or the topic id is missing, it only shows a toast and leaves all of
 * these unset. Picking a date sets hasSr, and choosing a master stores muid. The enter button
 * checks the active section, builds multipart bodies and, on success, starts
 * JoinThemeActivePayActivity with the returned TPBean.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ImageAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.TPBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.dialog.AlertPersonDialog;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MySwitch;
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
 * 立即参与
 */
public class LjJoin extends BaseActivity {
    @BindView(R.id.join_ylsr_view)
    CustomTypefaceTextView srTextView;
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lj_join_enter)
    CustomTypefaceTextView ljJoinEnter;
    @BindView(R.id.lj_join_aite)
    CustomTypefaceTextView aiteText;
    @BindView(R.id.publish_ljjoin_select_pic)
    ImageView selectPic;
    @BindView(R.id.lj_join_alert)
    CustomTypefaceTextView alert;
    @BindView(R.id.lj_join_sex)
    MySwitch mySwitch;
    @BindView(R.id.join_image_layout)
    FrameLayout imageLayout;
    @BindView(R.id.join_ylsr_layout)
    FrameLayout ylsrLayout;
    @BindView(R.id.lj_join_content)
    CustomTypefaceTextView content;
    @BindView(R.id.lj_join_edittext)
    CustomTypefaceEditText ljJoinEditText;
    @BindView(R.id.lj_join_edittext_content)
    CustomTypefaceEditText ljJoinEditTextContent;

    /**
     * 主题id
     */
    private String tid;
    /**
     * 1=生日；2=照片；3=占卜数字
     **/
    private int bType = -1;
    /**
     * 性别
     **/
    private String sex = "1";
    /**
     * Comes from the "type" extra, which defaults to -1, and is passed unchanged to the submit
     * request and to the next screen.
     */
    private int type;

    private ImageAdapter adapter;
    /**
     * Holds the chosen image paths and is shared by reference with the adapter. It stays null when
     * creation stops early.
     */
    private List<String> imageList;
    /**
     * 答主id
     */
    private String muid;
    /**
     * Filled only when the master-list request succeeds. It is null until then, which the master
     * button checks for.
     */
    private List<AlertPersonBean.MasterBean> mMasterList;

    private TimePickerView pvTime;
    /**
     * Set once a date has been chosen. The submit check relies on this flag, not on the label's
     * text.
     */
    private boolean hasSr;

    /**
     * Builds the birthday picker once, during creation. If the current year is Y, years Y-100
     * through Y are offered, and the picker opens on the current moment. It is non-cyclic, so
     * scrolling stops at both ends.
     */
    private void initTimeSelect() {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                hasSr = true;
                srTextView.setText(Utils.getTimeByAll(date));
            }
        });
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.lj_join);
        /**修改头部颜色*/
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // A bType of -1 and an empty tid serve as the "missing" markers checked below.
        bType = getIntent().getIntExtra("KEY", -1);
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getIntExtra("type", -1);
        // Binding has to follow setContentView so that the lookups find the inflated layout.
        ButterKnife.bind(this);
        if (bType == -1) {
            showToast("未获取到参与活动的类型");
        } else if (TextUtils.isEmpty(tid)) {
            showToast("未获取到参与活动的id");
        } else {
            // String.valueOf turns a missing "content" extra into the text "null" instead of
            // passing null.
            content.setText(String.valueOf(
                    getIntent().getStringExtra("content")
            ));
            // Only the section for bType is shown. Any other value leaves all three sections
            // hidden.
            if (bType == 2) {
                imageLayout.setVisibility(View.VISIBLE);
            } else if (bType == 1) {
                ylsrLayout.setVisibility(View.VISIBLE);
            } else if (bType == 3) {
                ljJoinEditTextContent.setVisibility(View.VISIBLE);
                ljJoinEditText.setVisibility(View.VISIBLE);
            }
            // The list must exist before initImageSelect runs, because that method hands this same
            // list to the adapter.
            imageList = new ArrayList<>();
            //性别选择
            mySwitch.setOnSliderListener(new MySwitch.OnSliderListener() {
                @Override
                public void onOpen() {
                    sex = "2";
                }

                @Override
                public void onClose() {
                    sex = "1";
                }
            });
            //图片上传
            initImageSelect();
            //生日选择
            initTimeSelect();
            //获取大师列表
            getAiteMasterList();
        }
    }

    private void getAiteMasterList() {
        Call<BaseBean<BaseList<AlertPersonBean.MasterBean>>>
                call = apiService.getAiteMasterList(tid);
        executeHttpNoLoading(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The raw data is cast to the list type declared on the call.
                BaseList<AlertPersonBean.MasterBean> baseList = (BaseList<AlertPersonBean.MasterBean>) baseBean.getData();
                mMasterList = baseList.getList();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("立即参与");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with this request code is handled. Its "data" extra is read as a
        // list of image paths, and an empty or absent list is ignored.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            if (paths == null || paths.size() == 0) return;
            int cellWidth = Utils.dp2px(mContext, 80.0F);
            int margin = Utils.dp2px(mContext, 2.0F);
            for (int i = 0; i < paths.size(); i++) {
                imageList.add(paths.get(i));
            }
            if (imageList.size() > 0) {
                alert.setVisibility(View.GONE);
            }
            // Moves the add button so it sits after the thumbnails. With one image its left margin
            // is one cell plus one margin (80dp + 2dp). With two it is two of each (160dp + 4dp).
            // At three images the button is hidden.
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
            }
            if (imageList.size() == 3) {
                selectPic.setVisibility(View.GONE);
            }
            // The adapter is handed the same list again so that it redraws with the new paths.
            adapter.setNewData(imageList);
        }
    }

    private void initImageSelect() {
        // Three grid columns match the three-image layout that onActivityResult maintains.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * One handler serves four views, dispatched by id. These are the same ids the generated binder
     * attaches listeners to.
     */
    @OnClick({R.id.publish_ljjoin_select_pic,
            R.id.lj_join_enter,
            R.id.lj_join_aite,
            R.id.join_ylsr_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_ylsr_view:
                pvTime.show();
                break;
            case R.id.publish_ljjoin_select_pic:
                //设置Crop参数
                UCrop.Options options = new UCrop.Options();
                //设置压缩质量
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(40);
                //设置图片获取相关
                PickConfig pickConfig = new PickConfig.Builder(this)
                        .maxPickSize(3)//最多选择张数
                        .isneedcamera(true)//是否需要开启相机
                        .spanCount(3)//一行显示多少列
                        .actionBarcolor(Color.parseColor("#b09478"))//头部颜色
                        .statusBarcolor(Color.parseColor("#b09478"))//状态栏颜色
                        .isneedcrop(true)//是否需要裁切
                        .setUropOptions(options)//设置裁切参数
                        .isSqureCrop(false)//是否裁切出1:1的图片
                        .pickMode(PickConfig.MODE_SINGLE_PICK)//单选模式
                        .build();
                break;
            case R.id.lj_join_aite:
                //选择大师
                if (mMasterList == null || mMasterList.size() == 0) {
                    showToast("未获取到大师列表，请稍后重试");
                    return;
                }
                AlertPersonDialog dialog = new AlertPersonDialog(mContext);
                // The dialog allows only one pick, so only the first selected master's name and id
                // are used.
                dialog.setMaxSize(1);
                dialog.setTitle("请选择你想指定的大师");
                dialog.setMaxAlert("仅可指定一位大师");
                dialog.setData(mMasterList, null);
                dialog.setOnPersonSelect(new AlertPersonDialog.OnPersonSelect() {
                    @Override
                    public void onPersonSelect(List<AlertPersonBean.MasterBean> masterBeanList, StringBuilder checkedIds) {
                        // An empty selection leaves any earlier choice in muid unchanged.
                        if (masterBeanList != null && masterBeanList.size() > 0) {
                            aiteText.setText(masterBeanList.get(0).getByName());
                            muid = masterBeanList.get(0).getUID();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.lj_join_enter:
                // Every value goes into the map as a RequestBody keyed by its part name.
                Map<String, RequestBody> map = new HashMap<>();
                // Without a topic id setup stopped early and there is nothing to join.
                if (TextUtils.isEmpty(tid)) {
                    showToast("未获取到参与活动的id");
                    return;
                }
                // bType decides which inputs are required and which parts are added.
                if (bType == 2) {
                    if (imageList.size() == 0) {
                        showToast("请至少选择一张照片提问大师");
                        return;
                    }
                    for (int i = 0; i < imageList.size(); i++) {
                        File file = new File(imageList.get(i));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        // The embedded quotes close the part name and append a filename when the
                        // key is written into a form-data Content-Disposition header. For example,
                        // a.jpg and b.jpg give the keys imagesurl"; filename="a.jpg and
                        // imagesurl1"; filename="b.jpg. Only the first image has no index.
                        if (i == 0) {
                            map.put("imagesurl\"; filename=\"" + file.getName(), requestBody);
                        } else {
                            map.put("imagesurl" + i + "\"; filename=\"" + file.getName(), requestBody);
                        }
                    }
                } else if (bType == 1) {
                    // The label text is read first, but whether a date was chosen is decided by
                    // hasSr.
                    String timeString = srTextView.getText().toString();
                    if (!hasSr) {
                        showToast("生日不可为空");
                        return;
                    }
                    map.put("content", RequestBody.create(MediaType.parse("text/plain"), timeString));
                } else if (bType == 3) {
                    // The number is sent as "content" and the question as "question". Both are
                    // required, and the number is checked first.
                    String tenNumber = ljJoinEditText.getText().toString();
                    if (TextUtils.isEmpty(tenNumber)) {
                        showToast("占卜数字不可为空");
                        return;
                    }
                    map.put("content", RequestBody.create(MediaType.parse("text/plain"), tenNumber));
                    tenNumber = ljJoinEditTextContent.getText().toString();
                    if (TextUtils.isEmpty(tenNumber)) {
                        showToast("占卜的问题不可为空");
                        return;
                    }
                    map.put("question", RequestBody.create(MediaType.parse("text/plain"), tenNumber));
                } else {
                    // An unknown type sends no request.
                    showToast("未获取到参与活动的类型");
                    return;
                }
                // These parts are sent for every type. The int type is turned into text, so an
                // absent extra is sent as "-1".
                map.put("type", RequestBody.create(MediaType.parse("text/plain"), type + ""));
                map.put("sex", RequestBody.create(MediaType.parse("text/plain"), sex));
                map.put("act", RequestBody.create(MediaType.parse("text/plain"), "0"));
                map.put("tid", RequestBody.create(MediaType.parse("text/plain"), tid));
                map.put("uid", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid()));
                map.put("token", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken()));
                // muid is sent only after a master has been chosen. Otherwise the part is left
                // out.
                if (!TextUtils.isEmpty(muid)) {
                    map.put("muid", RequestBody.create(MediaType.parse("text/plain"), muid));
                }
                Call<BaseBean<TPBean>> call = apiService.sendThemeWZ(map);
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        // The next screen receives the TPBean, the original type, a true flag, and
                        // the bean's id under "doid".
                        TPBean tpBean = (TPBean) baseBean.getData();
                        startActivity(new Intent(mContext, JoinThemeActivePayActivity.class)
                                .putExtra("KEY", tpBean)
                                .putExtra("type", type)
                                .putExtra("boolean", true)
                                .putExtra("doid", tpBean.getId()));
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only the picker while it is showing and consumes the key. Otherwise the
        // default back handling runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (pvTime != null && pvTime.isShowing()) {
                    pvTime.dismiss();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

}
