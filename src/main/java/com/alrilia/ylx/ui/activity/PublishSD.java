/*
 * Lets the user write a review of the order given by the "doid" extra, attach up to three images
 * from a picker with cropping, and publish it. Picked images come back in onActivityResult and are
 * appended to imageList, which the grid adapter shows; the pick button hides once the list is
 * full. Publishing starts only from the toolbar's right text and sends the text and image files in
 * one multipart request, closing the screen on success.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ImageAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 晒单：为订单 doid 写评语并附最多3张图片后发布。
 */
public class PublishSD extends BaseActivity {

    /**
     * Used as the grid's column count, the picker's limit and the cap in onActivityResult.
     */
    private static final int MAX_IMAGE = 3;

    private CustomTypefaceEditText content;
    private View selectPic;
    private ImageAdapter adapter;
    /**
     * The same list is given to the adapter, so additions here are what the grid shows.
     */
    private final List<String> imageList = new ArrayList<>();
    private String doid;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.publish_sd);
        doid = getIntent().getStringExtra("doid");
        // Without an order there is nothing to review, so the screen closes before any view is set
        // up; the return keeps the rest of setup from running.
        if (TextUtils.isEmpty(doid)) {
            showToast("未获取到订单号");
            finish();
            return;
        }
        content = (CustomTypefaceEditText) findViewById(R.id.publish_sd_content);
        selectPic = findViewById(R.id.publish_sd_select_pic);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.publish_sd_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_IMAGE));
        adapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(adapter);
        selectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                // Cropped images are saved as JPEG at quality 40.
                options.setCompressionQuality(40);
                // Asks only for the free slots: with one image already chosen, maxPickSize is 3 -
                // 1 = 2. The picked paths come back through onActivityResult.
                new PickConfig.Builder(PublishSD.this)
                        .maxPickSize(MAX_IMAGE - imageList.size())
                        .isneedcamera(true)
                        .spanCount(3)
                        .actionBarcolor(Color.parseColor("#b09478"))
                        .statusBarcolor(Color.parseColor("#b09478"))
                        .isneedcrop(true)
                        .setUropOptions(options)
                        .isSqureCrop(false)
                        .pickMode(PickConfig.MODE_SINGLE_PICK)
                        .build();
            }
        });
    }

    /**
     * The picker answers request 10607 with the picked paths under "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10607 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            if (paths == null) return;
            // Adds paths until the cap is reached: with two images held and two paths returned,
            // only the first is added, making three.
            for (int i = 0; i < paths.size() && imageList.size() < MAX_IMAGE; i++) {
                imageList.add(paths.get(i));
            }
            // Once three images are held, the pick button is hidden.
            if (imageList.size() >= MAX_IMAGE) {
                selectPic.setVisibility(View.GONE);
            }
            // Passes the same list the adapter already holds, to make it redraw.
            adapter.setNewData(imageList);
        }
    }

    private void publish() {
        String text = content.getText().toString().trim();
        // Empty text stops publishing; images are optional.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入晒单内容");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid()));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken()));
        map.put("doid", RequestBody.create(MediaType.parse("text/plain"), doid));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), text));
        // Part names follow the other uploads: "imagesurl", then "imagesurl1", "imagesurl2".
        for (int i = 0; i < imageList.size(); i++) {
            File file = new File(imageList.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // The key carries a filename into the part header. For file a.jpg at index 1 the key
            // is imagesurl1"; filename="a.jpg, so the part's Content-Disposition ends up with
            // name="imagesurl1" and filename="a.jpg".
            map.put("imagesurl" + (i == 0 ? "" : String.valueOf(i)) + "\"; filename=\"" + file.getName(), body);
        }
        Call<BaseBean> call = apiService.publishSD(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("晒单成功");
                // Closes the screen after the success toast.
                finish();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("晒单");
        // This toolbar action is the only way publish() is reached.
        toolbar.setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }
}
