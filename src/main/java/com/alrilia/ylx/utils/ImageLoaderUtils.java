/*
 * Wraps Universal Image Loader: init(Context) configures the shared ImageLoader once, with an
 * MD5-named 50 MB disk cache and LIFO task order. The singleton instance supplies
 * DisplayImageOptions presets. The constructor builds one fixed option set with delayed loading
 * and ALPHA_8 bitmaps. getImageLoaderOptions builds fresh RGB_565 options on every call, in
 * placeholder, fade-in and rounded-corner variants. getImageLoader passes the Context saved by the
 * last init call back into init.
 */
package com.alrilia.ylx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alrilia.ylx.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderUtils {
    /**
     * Static and shared by all instances; once init sets it, later init calls skip configuration.
     */
    private static ImageLoader mImageLoader;
    private static ImageLoaderUtils instance;
    private DisplayImageOptions options;
    /**
     * Overwritten on every init call, even when the loader already exists, and reused by
     * getImageLoader.
     */
    private static Context context;

    /**
     * 获取单例
     *
     * @return
     */
    public static ImageLoaderUtils getInstance() {
        // Created on the first call; later calls return the same object and its options.
        if (instance == null) {
            synchronized (ImageLoaderUtils.class) {
                instance = new ImageLoaderUtils();
            }
        }
        return instance;
    }

    /**
     * 初始化ImageLoader
     */
    public static void init(Context context) {
        ImageLoaderUtils.context = context;
        if (mImageLoader == null) {
            synchronized (ImageLoaderUtils.class) {
                ImageLoaderConfiguration.Builder config =
                        new ImageLoaderConfiguration.Builder(context);
                // 设置线程优先级
                config.threadPriority(3);
                // 内存中不缓存同一图片的多种尺寸
                config.denyCacheImageMultipleSizesInMemory();
                // 设置文件名字生成方式
                config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
                // 设置磁盘缓存50M
                config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
                // The most recently queued image loads first, so the newest views in a scrolling
                // list are filled before older ones.
                config.tasksProcessingOrder(QueueProcessingType.LIFO);
                config.writeDebugLogs();
                // 初始化ImageLoader
                mImageLoader = ImageLoader.getInstance();
                // After this the static field is non-null, so the configuration block runs only
                // once per process.
                mImageLoader.init(config.build());
            }
        }
    }

    /**
     * 获取ImageLoader的对象
     */
    public ImageLoader getImageLoader() {
        // Does nothing once the loader exists; otherwise it configures it with the Context from
        // the last init call.
        init(context);
        return mImageLoader;
    }


    public ImageLoaderUtils() {
        // Fixed options returned by getOptions; the 1000 ms delay is run through the Handler built
        // here, which needs a Looper on the thread that first calls getInstance.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.grh_ic) // 设置图片正在加载时显示的图片
                .showImageForEmptyUri(R.mipmap.grh_ic) // 设置图片地址为空时显示的图片
                .showImageOnFail(R.mipmap.grh_ic) // 设置图片加载出问题的时候显示的图片
                .resetViewBeforeLoading(false) // 设置图片加载前是否允许重置View
                .delayBeforeLoading(1000)
                .cacheInMemory(true) // 设置是否将图片缓存到内存中
                .cacheOnDisk(true) // 设置是否将图片缓存到本地
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .displayer(new SimpleBitmapDisplayer()) // 显示的方式
                .handler(new Handler()) // 设置延时一秒显示图片的时候使用
                .build();
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    public DisplayImageOptions getDefaultImageLoaderOptions() {

        // Neither flag is set, so the radius of 0 is ignored and the library's default displayer
        // is kept.
        return getImageLoaderOptions(false, false, 0);
    }

    public DisplayImageOptions getRoundImageLoaderOptions(int roundPixels) {

        return getImageLoaderOptions(true, false, roundPixels);
    }

    public DisplayImageOptions getImageLoaderOptions(boolean roundFlag,
                                                     boolean showAnimation, int roundPixels) {
        // Uses the non-header placeholders.
        return getImageLoaderOptions(roundFlag, showAnimation, roundPixels,
                false);
    }

    /**
     * 获取默认的ImageLoader的显示属性
     */
    public DisplayImageOptions getImageLoaderOptions(boolean roundFlag,
                                                     boolean showAnimation, int roundPixels, boolean isHeaderImage) {
        DisplayImageOptions.Builder opt = new DisplayImageOptions.Builder();
        opt.showImageOnLoading(R.mipmap.grh_ic).showImageForEmptyUri(
                R.mipmap.grh_ic).showImageOnFail(R.mipmap.grh_ic);
        opt.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // These calls overwrite the three grh_ic placeholders set above, since each builder setter
        // keeps only its last value.
        if (isHeaderImage) {
            // 头像使用默认图片
            opt.showImageOnLoading(R.mipmap.default_pic)
                    .showImageForEmptyUri(R.mipmap.default_pic)
                    .showImageOnFail(R.mipmap.default_pic);
        }
        // 显示渐变动画
        if (showAnimation) {
            opt.displayer(new FadeInBitmapDisplayer(100));
        }

        // 显示圆角图片
        if (roundFlag) {
            // Set after the fade-in, so it replaces it: (true, true, 10) gives 10-pixel rounded
            // corners with no animation.
            opt.displayer(new RoundedBitmapDisplayer(roundPixels));
        }

        return opt.build();// 设置图片显示相关配置
    }
}
