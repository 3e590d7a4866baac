/*
 * Pages through a list of image keys passed as a serializable "KEY" extra, starting at the
 * "position" extra, and closes on any tap. The pager adapter builds a fresh TouchImage for each
 * page, uses that view itself as the page key, and removes it when the pager destroys the page.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.ScalePageTransformer;
import com.alrilia.ylx.view.TouchImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 翻页查看多张图片（KEY 图片列表，position 起始位置），点击关闭。
 */
public class PhotoViewLookActivity extends BaseActivity {

    /**
     * Read once in onActivityCreate and used by every adapter callback.
     */
    private List<String> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_view_look);
        images = (List<String>) getIntent().getSerializableExtra("KEY");
        int position = getIntent().getIntExtra("position", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.photo_view_pager);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This identity check works because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }

            // This position is the page index, shadowing the start position; a new view is built
            // on every call and nothing is cached.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TouchImage image = new TouchImage(mContext);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned, or the pager has
                // no child to show for the page.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(images.get(position)), image,
                        ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager knows the page count; ViewPager clamps an
        // out-of-range index into 0 to count-1.
        viewPager.setCurrentItem(position);
    }

    /**
     * Nothing is set on the toolbar for this screen.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
