/*
 * Each list item holds a list of example answers: convert empties the item's container and
 * createAnser inflates one view per answer into it. showType picks the layout: 0 gives a left text
 * answer, or a left voice bubble when flag is "1" and the audio time is above zero; 2 gives a
 * right-side image grid; 3 gives a right text answer. Every inflated view then gets a nickname and
 * a round avatar, and only type 0 avatars open MasterDetail. Voice playback in all rows shares the
 * single voiceAnimation field, so starting a clip first stops the animation started last.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.PhotoSingleLookActivity;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TcAnserListAdapter extends BaseQuickAdapter<List<TcDetailsBean.ExampleBean>> {
    /**
     * Reassigned on every convert call, so it only points to the container of the item bound last.
     */
    private LinearLayout flashOverDetailsTcDemo;//话题回答示例
    /**
     * Created on the first createAnser call from mContext, then reused.
     */
    private LayoutInflater inflater;
    private DisplayImageOptions defaultOptions;
    protected DisplayImageOptions options;//头像专用option
    /**
     * The animation of the clip started last, shared by all rows so that stop can end it when
     * another clip is played.
     */
    private AnimationDrawable voiceAnimation = null;
    private int maxRecordingWidth;//最大宽度
    private int minRecordingWidth;//最小宽度
    private int maxRecordingSecond=120;//最大录制时间
    private int minRecordingSecond=5;//最小录制时间
    /**
     * Only "1" turns type 0 answers with an audio time into voice bubbles; with the default "0"
     * they show as text.
     */
    private String flag="0";
    /**
     * Starts with no data. The two widths are converted from dp with the context's density, so at
     * density 3, 200 dp gives 600 px and 55 dp gives 165 px.
     */
    public TcAnserListAdapter(Context context) {
        super(R.layout.tc_list_item,null);
        defaultOptions= ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
        options= ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
        maxRecordingWidth = Utils.dp2px(context, 200);
        minRecordingWidth = Utils.dp2px(context, 55);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, List<TcDetailsBean.ExampleBean> exampleBeanList) {
        flashOverDetailsTcDemo=baseViewHolder.getView(R.id.flash_over_details_tcal);
        // A recycled holder still has the answers of the item it showed before, and without this
        // they would stay above the new ones.
        if (flashOverDetailsTcDemo.getChildCount() > 0) {
            flashOverDetailsTcDemo.removeAllViews();
        }
        for (int i = 0; i < exampleBeanList.size(); i++) {
            createAnser(i, exampleBeanList.get(i), flashOverDetailsTcDemo);
        }
    }



    /*
    * 创建一条回答视图并添加到布局中*/
    protected void createAnser(int index, final TcDetailsBean.ExampleBean bean, final LinearLayout layout){
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        boolean isAudio=false;
        // When index is 0 the layout is emptied again, so the first answer always starts an empty
        // list.
        if (layout.getChildCount() > 0) {
            if (index==0){
                layout.removeAllViews();
            }

        }
        View view = null;
        // Any other showType, for example 1, leaves view null, and nothing is added for that
        // answer.
        switch (bean.getShowType()) {
            case 0:
                // The audio time is parsed with Integer.parseInt, so text that is not a whole
                // number throws NumberFormatException here.
                if ("1".equals(flag) && !TextUtils.isEmpty(bean.getAudioTime()) && Integer.parseInt(bean.getAudioTime())>0) {
                    view = inflater.inflate(R.layout.tc_left_audio, null);
                    final FrameLayout play= (FrameLayout) view.findViewById(R.id.play);
                    // Stays wrap-content when audioTime is 5 or less, so a 3 s clip keeps its
                    // natural width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int audioTime=Integer.parseInt(bean.getAudioTime());
                    if (audioTime>minRecordingSecond){
                        // The width between the minimum and the maximum is spread over 5..120 s.
                        // With a 165 px minimum and a 600 px maximum, 435 / 115 = 3.78 px per
                        // second.
                        float widthPerSecond = (float) (maxRecordingWidth - minRecordingWidth) / (maxRecordingSecond - minRecordingSecond);
                        // Clips longer than 120 s are capped at the maximum width, for example 600
                        // px at density 3.
                        if (audioTime> maxRecordingSecond){
                            params.width=maxRecordingWidth;
                        }else {
                            // Example with 3.78 px per second and a 165 px minimum: 65 s gives
                            // (65 - 5) * 3.78 + 165 = 391 px, growing up to 600 px at 120 s.
                            params.width = (int) ((audioTime - minRecordingSecond) * widthPerSecond + minRecordingWidth);
                        }
                    }
                    play.setLayoutParams(params);
                    final ImageView  playImageView= (ImageView) play.findViewById(R.id.play_image);
                    playImageView.setImageResource(R.mipmap.record_3);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The icon is reset and the animation started last is stopped, which
                            // may be another row's, before this one starts; when playback
                            // completes only this row's icon goes back to idle.
                            final ImageView  playImage= (ImageView) play.findViewById(R.id.play_image);
                            playImage.setImageResource(R.mipmap.record_3);//重置播放图片
                            stop(playImage);
                            start(playImage);
                            // For voice answers the text field holds the clip path, which
                            // Cfg.GetImageUrl turns into the URL to play.
                            AudioManagerUtil.playSound(Cfg.GetImageUrl(bean.getText()), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    stop(playImage);
                                }
                            });
                        }
                    });
                    final CustomTypefaceTextView recordTime= (CustomTypefaceTextView) view.findViewById(R.id.record_time);
                    recordTime.setText(bean.getAudioTime()+"″");//播放时间
                    // isAudio later keeps the content view from getting this answer's text.
                    isAudio=true;
                    break;
                }else {
                    view = inflater.inflate(R.layout.flash_over_left_anwer, null);
                }
                break;

            case 2:
                view = inflater.inflate(R.layout.flash_over_right_anwer_image, null);
                if (defaultOptions == null) {
                    defaultOptions = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
                }
                break;

            case 3:
                view = inflater.inflate(R.layout.flash_over_right_anwer, null);
                break;
        }
        if (view != null) {
            // Every inflated layout must contain nickName and header views, since both are used
            // below without a null check.
            CustomTypefaceTextView nickName = (CustomTypefaceTextView) view.findViewById(R.id.nickName);
            //内容
            if (bean.getShowType() == 2) {
                final List<String> list = bean.getMaterial();
                if (list != null && list.size() > 0) {
                    FrameLayout images = (FrameLayout) view.findViewById(R.id.theme_item_image_layout);
                    // Width left for images after 63 dp on each side, 126 dp in all, is taken from
                    // the screen width.
                    int superWidth = Cfg.SCREEN_WIDTH - Utils.dp2px(mContext, 63 * 2);
                    for (int i = 0; i < list.size(); i++) {
                        ImageView image = new ImageView(mContext);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        final int finalI = i;
                        // finalI captures this image's index, so a tap opens the single-photo
                        // viewer with that image's path.
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContext.startActivity(new Intent(mContext, PhotoSingleLookActivity.class).putExtra("KEY",list.get(finalI)));
                            }
                        });
                        // The image is added before its layout params are read, because addView
                        // gives it FrameLayout.LayoutParams; before that getLayoutParams returns
                        // null and the cast below would fail.
                        images.addView(image);
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i)), image, defaultOptions);
                        //根据主题中添加的图片进行布局调整
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                        // A single image fills a superWidth by superWidth square.
                        if (list.size() == 1) {
                            params.width = superWidth ;
                            params.height = superWidth ;
                        } else {
                            // Example with superWidth 900: each square is 446 px. Odd indices
                            // start 458 px from the left, and each row of two starts 458 px
                            // below the one before it.
                            params.width = (superWidth / 2) - 4;
                            params.height = (superWidth / 2) - 4;
                            if (i % 2 == 1) {
                                params.leftMargin = superWidth / 2 + 8;
                            }
                            if (i > 1) {
                                // i / 2 is the row number, so indices 2 and 3 both go on the
                                // second row.
                                params.topMargin = i / 2 * (superWidth / 2 + 8);
                            }
                        }
                        image.setLayoutParams(params);
                    }
                }

            } else {
                View content = view.findViewById(R.id.content);
                if (isAudio){
                    View rightImage_layout= view.findViewById(R.id.rightImage_layout);
                }else {
                    ((CustomTypefaceTextView) content).setText(Html.fromHtml(bean.getText()));
                }
            }
            //头像
            ImageView header = (ImageView) view.findViewById(R.id.header);
            nickName.setText(bean.getNickName());
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), header, options);
            layout.addView(view);
            // Only left-side, type 0 answers get a clickable avatar, and the click does nothing
            // when MUID is empty.
            if (bean.getShowType() == 0) {
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String muid = bean.getMUID();
                        if (!TextUtils.isEmpty(muid)) {
                            layout.getContext().startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", bean.getMUID()));
                        }
                    }
                });
            }
        }
    }

    // 停止播放
    private void stop(ImageView playImage) {
        // Both null checks let stop run before any clip has started, and the icon is put back on
        // the idle frame.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (playImage != null) {
            playImage.setImageResource(R.mipmap.record_3);
        }
    }

    /**
     * Swaps in the animation-list drawable and keeps it in voiceAnimation so a later stop can end
     * it; the cast needs chat_animation_list to be an animation list.
     */
    public void start(ImageView playImage) {
        //开始动画
        playImage.setImageResource(R.drawable.chat_animation_list);
        voiceAnimation = (AnimationDrawable) playImage.getDrawable();
        if(!voiceAnimation.isRunning()){
            voiceAnimation.start();
        }
    }

    /**
     * The flag is read while rows are bound, so it only applies to rows bound after this call.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
