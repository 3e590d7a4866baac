/*
 * Shows one image and closes the screen when it is tapped. The image key in the "KEY" extra is
 * turned into a full URL by Cfg.GetImageUrl and loaded with the shared default loader options.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.TouchImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看单张图片（KEY），点击关闭。
 */
public class PhotoSingleLookActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_single_look);
        TouchImage image = (TouchImage) findViewById(R.id.photo_image);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(getIntent().getStringExtra("KEY")), image,
                ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing is set on the toolbar for this screen.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
