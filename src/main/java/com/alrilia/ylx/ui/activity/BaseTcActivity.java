/*
 * Builds chat-style answer rows for screens that extend this activity. createAnser inflates one
 * row per ExampleBean according to its show type, fills it with text, a playable voice bubble or
 * an image grid, loads the avatar and appends the row to the given LinearLayout. onActivityCreate
 * prepares the avatar options and the voice-bubble width limits, so rows must be built after it
 * runs. All voice bubbles share one AnimationDrawable field, so start and stop act on whichever
 * bubble was started last.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BaseTcActivity extends BaseActivity {
    /**
     * Animation of the voice bubble started most recently; only one is tracked at a time, and each
     * new start replaces it.
     */
    private AnimationDrawable voiceAnimation;
    private DisplayImageOptions defaultOptions;
    /**
     * Avatar options; they are only filled here if still null, so a subclass can assign its own
     * before onActivityCreate runs.
     */
    protected DisplayImageOptions options;
    private LayoutInflater inflater;
    /**
     * Widest voice bubble in px, used for clips longer than maxRecordingSecond; stays zero until
     * onActivityCreate converts 200 dp.
     */
    private int maxRecordingWidth;

    /**
     * Second range mapped linearly onto the min..max bubble widths; longer clips are capped at the
     * maximum width.
     */
    private int maxRecordingSecond = 120;
    private int minRecordingSecond = 5;
    private int minRecordingWidth;
    //是否是白色背景
    private boolean isWhite;


    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        if (options == null) {
            options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
        }
        // Converted from dp here because a Context is needed; createAnser's width mapping reads
        // both values.
        maxRecordingWidth = Utils.dp2px(this, 200);
        minRecordingWidth = Utils.dp2px(this, 55);
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {

    }

    /**
     * Only createAnser reads this, for show type 0 rows, so it must be called before those rows
     * are built; nothing sets it back to false.
     */
    protected void useWhiteBackground(){
        this.isWhite = true;
    }


    /**
     * Halts the shared animation, which may belong to another bubble, but resets only the given
     * image to the idle icon.
     */
    private void stop(ImageView playImage) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (playImage != null) {
            playImage.setImageResource(R.mipmap.record_3);
        }
    }

    /**
     * Setting the animation-list resource and reading the drawable back gives the
     * AnimationDrawable that replaces the shared field; the cast needs chat_animation_list to be
     * an animation list.
     */
    public void start(ImageView playImage) {
        playImage.setImageResource(R.drawable.chat_animation_list);
        voiceAnimation = (AnimationDrawable) playImage.getDrawable();
        if (!voiceAnimation.isRunning())
            voiceAnimation.start();
    }

    /**
     * Position 0 clears layout first, so calling this for positions 0..n in order rebuilds the
     * list, while later positions append. Show type 0 is a left text row or, when flag is "1" and
     * the audio time parses to a positive int, a voice bubble; 2 is a right image grid; 3 is a
     * right text row. An audio time that is not numeric throws NumberFormatException.
     */
    protected void createAnser(int position, final TcDetailsBean.ExampleBean bean, LinearLayout layout, String flag) {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        if (layout.getChildCount() > 0 && position == 0) {
            layout.removeAllViews();
        }
        View view = null;
        boolean isAudio = false;//是否是语音框
        switch (bean.getShowType()) {
            case 0:
                if ("1".equals(flag) && !TextUtils.isEmpty(bean.getAudioTime()) && Integer.parseInt(bean.getAudioTime()) > 0) {
                    isAudio = true;
                    view = inflater.inflate(R.layout.tc_left_audio, null);
                    final FrameLayout play = (FrameLayout) view.findViewById(R.id.play);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int audioTime = Integer.parseInt(bean.getAudioTime());
                    // A clip of 5 s or less skips this and keeps the wrap-content width set above;
                    // for example, a 3 s clip is only as wide as its content.
                    if (audioTime > minRecordingSecond) {
                        // The width between the minimum and the maximum is spread over 5..120 s,
                        // e.g. (400 - 110) px / 115 gives 2.52; a 65 s clip gets 110 + 60 * 2.52 =
                        // 261 px, growing up to the 400 px maximum at 120 s.
                        float stepSize = (float) (maxRecordingWidth - minRecordingWidth) / (maxRecordingSecond - minRecordingSecond);
                        if(audioTime > maxRecordingSecond){
                            params.width = maxRecordingWidth;
                        }else {
                            params.width = (int) (minRecordingWidth + (audioTime - minRecordingSecond) * stepSize);
                        }
                    }
                    play.setLayoutParams(params);

                    // The bubble starts on the idle icon until it is tapped.
                    final ImageView playImageView = (ImageView) play.findViewById(R.id.play_image);
                    playImageView.setImageResource(R.mipmap.record_3);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops whichever bubble was animating and then starts this one; the
                            // bean text holds the audio path, which Cfg.GetImageUrl turns into the
                            // address that is played.
                            final ImageView playImage = (ImageView) play.findViewById(R.id.play_image);
                            playImage.setImageResource(R.mipmap.record_3);
                            stop(playImage);
                            start(playImage);

                            // The completion listener returns this bubble's icon to idle when the
                            // clip ends.
                            AudioManagerUtil.playSound(Cfg.GetImageUrl(bean.getText()), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    stop(playImage);
                                }
                            });
                        }
                    });

                    CustomTypefaceTextView recordTime = (CustomTypefaceTextView) view.findViewById(R.id.record_time);
                    // The double prime marks the value as seconds, e.g. "65″".
                    recordTime.setText(bean.getAudioTime() + "″");
                } else {
                    view = inflater.inflate(R.layout.flash_over_left_anwer, null);
                }
                // Only show type 0 rows honour the white background; the content view is the
                // bubble itself.
                if(isWhite){
                    view.findViewById(R.id.content)
                            .setBackgroundResource(R.drawable.white_9);
                }
                break;
            case 2:
                view = inflater.inflate(R.layout.flash_over_right_anwer_image, null);
                // Loaded on first use and reused by every later image row.
                if (defaultOptions == null) {
                    defaultOptions = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
                }
                break;
            case 3:
                view = inflater.inflate(R.layout.flash_over_right_anwer, null);
                break;
        }
        // Reached for any show type other than 0, 2 and 3, and nothing is added to layout.
        if (view == null) {
            return;
        }
        final CustomTypefaceTextView nickName = (CustomTypefaceTextView) view.findViewById(R.id.nickName);
        // Text rows render the bean text as HTML; audio rows skip this because their text is the
        // audio path.
        if (bean.getShowType() != 2) {
            View content = view.findViewById(R.id.content);
            if (isAudio) {
                findViewById(R.id.rightImage_layout);
            } else {
                ((CustomTypefaceTextView) content).setText(Html.fromHtml(bean.getText()));
            }
        } else {
            final List<String> list = bean.getMaterial();
            if (list != null && list.size() > 0) {
                FrameLayout images = (FrameLayout) view.findViewById(R.id.theme_item_image_layout);
                // The grid width is the screen width less 126 dp, and the cell sizes and offsets
                // below are derived from it.
                int superWidth = Cfg.SCREEN_WIDTH - Utils.dp2px(mContext, 126);
                for (int i = 0; i < list.size(); i++) {
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Copied into a final local so that each click listener opens its own image.
                    final int finalI = i;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the list entry as it is, not through Cfg.GetImageUrl.
                            mContext.startActivity(new Intent(mContext, PhotoSingleLookActivity.class)
                                    .putExtra("KEY", list.get(finalI)));
                        }
                    });
                    // Added before reading its layout params: addView gives the image default
                    // FrameLayout.LayoutParams, and the cast below depends on that.
                    images.addView(image);
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i)), image, defaultOptions);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                    // One image is a full-width square; otherwise cells are half width minus 4 in
                    // two columns. With superWidth 600, cells are 296 px, the right column starts
                    // at 308 px and each row 308 px below the one before it.
                    if (list.size() == 1) {
                        params.width = superWidth;
                        params.height = superWidth;
                    } else {
                        params.width = superWidth / 2 - 4;
                        params.height = superWidth / 2 - 4;
                        if (i % 2 == 1) {
                            params.leftMargin = superWidth / 2 + 8;
                        }
                        if (i > 1)
                            params.topMargin = i / 2 * (superWidth / 2 + 8);
                    }
                    image.setLayoutParams(params);
                }
            }
        }
        ImageView header = (ImageView) view.findViewById(R.id.header);
        nickName.setText(bean.getNickName());
        // Only show type 0 rows get a clickable avatar; a tap opens MasterDetail with the MUID, or
        // shows a toast when the MUID is empty.
        if (bean.getShowType() == 0) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String muid = bean.getMUID();
                    if (TextUtils.isEmpty(muid)) {
                        showToast("未获取到大师ID");
                    } else {
                        startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", bean.getMUID()));
                    }
                }
            });
        }
        // Uses the avatar options from onActivityCreate, which are round unless a subclass set its
        // own.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), header, options);
        layout.addView(view);
    }
}
