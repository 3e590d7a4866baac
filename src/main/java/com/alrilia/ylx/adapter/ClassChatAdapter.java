/*
 * Renders a class chat as a multi-type list: text bubbles, images, voice clips, and system or
 * reward notices, each type tied to its layout in the constructor. convert fills the type-specific
 * views, then sets avatar, timestamp and a rank-prefixed nickname wherever the layout has those
 * views. Voice playback state is shared across rows through lastIndex, isFinishPlaying and the one
 * voiceAnimation, so a rebind can restore the playing row's icon. setLocalCreateTime supplies the
 * creation times that let the current user's image rows drop their progress bar, and
 * setOnImageClick receives taps on images attached to system notices.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ClassChatBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassChatAdapter extends BaseMultiItemQuickAdapter<ClassChatBean> {
    public static final int USER_TEXT = 0;
    public static final int MASTER_TEXT = 1;
    public static final int SEND_IMAGE = 2;

    public static final int ZCR_TEXT = 3;
    public static final int RECORD_MASTER_ZCR = 4;
    public static final int SYSTEM_TEXT = 5;
    public static final int SHANG = 6;  // 赏
    public static final int SENDMONEYWITHUSER = 7;

    private int maxRecordingSecond = 120;//录音最大秒数
    private int minRecordingSecond = 5;//录音最小秒数
    private int minRecordingWidth;//语音框最小宽度
    private int maxRecordingWidth;//语音框最大宽度

    /**
     * Creation times given by setLocalCreateTime; an image row of the current user hides its
     * progress bar only when its createtime appears here. While the list is null every such row
     * hides it.
     */
    private List<Long> mLocalCreateTime;
    /**
     * Set when a clip finishes so a rebind of the last played row shows the still icon instead of
     * restarting the animation.
     */
    private boolean isFinishPlaying;
    /**
     * Layout position of the row whose clip was last started, or -1 after a clip completes; a tap
     * on this position pauses or resumes instead of starting a new clip.
     */
    private int lastIndex = -1;
    /**
     * Animation of the most recently started icon; stop() halts only this one.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Icon of the last tapped voice row, reset by the completion listener when its clip ends.
     */
    private ImageView playImage;
    private OnImageClick onImageClick;


    private DisplayImageOptions avatarOptions = ImageLoaderUtils.getInstance().getImageLoaderOptions(true, false, 120, true);
    private DisplayImageOptions defaultOptions = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();

    public ClassChatAdapter(List<ClassChatBean> data, Context context) {
        super(data);
        addItemType(USER_TEXT, R.layout.master_class_left_text);
        // User, master and host text share one layout; convert tells them apart only by bubble
        // background.
        addItemType(MASTER_TEXT, R.layout.master_class_left_text);
        addItemType(ZCR_TEXT, R.layout.master_class_left_text);
        addItemType(SEND_IMAGE, R.layout.master_class_left_image);
        addItemType(RECORD_MASTER_ZCR, R.layout.master_class_left_recording);
        addItemType(SYSTEM_TEXT, R.layout.master_class_chat_system_item);
        addItemType(SHANG, R.layout.master_class_chat_system_item_chat);

        // Widths are converted to pixels once and reused for every voice row.
        maxRecordingWidth = Utils.dp2px(context, 200);
        minRecordingWidth = Utils.dp2px(context, 55);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ClassChatBean bean) {
        // These lookups return null for layouts without such views, which is why the shared tail
        // after the switch checks each one.
        ImageView header = holder.getView(R.id.header);
        CustomTypefaceTextView createTime = holder.getView(R.id.createTime);
        CustomTypefaceTextView nickName = holder.getView(R.id.nickName);
        switch (holder.getItemViewType()) {
            case USER_TEXT:
                holder.setText(R.id.content, bean.getContent());
                holder.getView(R.id.content).setBackgroundResource(R.drawable.gray_9);
                break;
            case MASTER_TEXT:
            case ZCR_TEXT:
                holder.getView(R.id.content).setBackgroundResource(R.drawable.white_9);
                holder.setText(R.id.content, bean.getContent());
                break;

            case SEND_IMAGE:
                final ContentLoadingProgressBar progressBar = holder.getView(R.id.progress_bar);

                SimpleImageLoadingListener loadingListener = new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Images sent by the current user keep the spinner after loading; for them
                        // it is hidden only by the createtime check further down.
                        if (!UserHelp.getUid().equals(bean.getUid()) && progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                };
                // Content naming an existing file is loaded from disk via a file URI; anything
                // else is treated as a server path and resolved through Cfg.GetImageUrl.
                if (!isLocalFile(bean.getContent())) {
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getContent()), (ImageView) holder.getView(R.id.imageView), defaultOptions, loadingListener);
                } else {
                    ImageLoader.getInstance().displayImage("file:///" + bean.getContent(), (ImageView) holder.getView(R.id.imageView), defaultOptions, loadingListener);
                }
                holder.setOnClickListener(R.id.imageView, new OnItemChildClickListener());

                // For the current user's own images, the progress bar disappears when no time list
                // is set or when this row's createtime is in it; otherwise it stays as the loading
                // listener left it.
                if (UserHelp.getUid().equals(bean.getUid())) {
                    if (mLocalCreateTime == null) {
                        progressBar.setVisibility(View.GONE);
                        break;
                    }
                    for (int i = 0; i < mLocalCreateTime.size(); i++) {
                        if (mLocalCreateTime.get(i) == bean.getCreatetime()) {
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
                break;
            case RECORD_MASTER_ZCR:
                final FrameLayout play = holder.getView(R.id.play);
                // New params on every bind, so a recycled row never keeps the width of a longer
                // clip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 语音框宽度随时长增长
                int audioTime = bean.getAudioTime();
                // Clips up to 5 s keep WRAP_CONTENT. Longer clips grow linearly up to the maximum
                // width at 120 s.
                if (audioTime > minRecordingSecond) {
                    // The width between the minimum and the maximum is spread over 5..120 s, as
                    // BaseTcActivity and TcAnserListAdapter do. With a 165 px minimum and a 600 px
                    // maximum the step is 435 / 115 = 3.78 px/s, reaching 600 px at 120 s.
                    float stepSize = (float) (maxRecordingWidth - minRecordingWidth) / (maxRecordingSecond - minRecordingSecond);
                    if (audioTime > maxRecordingSecond) {
                        params.width = maxRecordingWidth;
                    } else {
                        // Example with the sizes above: a 60 s clip gets (60 - 5) * 3.78 + 165 =
                        // 372 px after the int cast.
                        params.width = (int) ((audioTime - minRecordingSecond) * stepSize + minRecordingWidth);
                    }
                }
                play.setLayoutParams(params);
                ImageView playIcon = (ImageView) play.findViewById(R.id.play_image);
                playIcon.setImageResource(R.mipmap.record_3);
                // Rebinding the playing row restores the animation, or the still icon once the clip
                // is finished or paused, because recycled views start from record_3.
                if (lastIndex == holder.getLayoutPosition()) {
                    if (isFinishPlaying || AudioManagerUtil.isPause()) {
                        stop(playIcon);
                    } else {
                        start(playIcon);
                    }
                }
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the holder may have been
                        // rebound to another row since this listener was created.
                        final int currentPosition = holder.getLayoutPosition();
                        playImage = (ImageView) play.findViewById(R.id.play_image);
                        playImage.setImageResource(R.mipmap.record_3);
                        isFinishPlaying = false;
                        // A second tap on the current row toggles pause and resume; a tap on any
                        // other row starts its clip and becomes the new lastIndex.
                        if (lastIndex == currentPosition) {
                            if (AudioManagerUtil.isPause()) {
                                start(playImage);
                                AudioManagerUtil.resume();
                            } else {
                                stop(playImage);
                                AudioManagerUtil.pause();
                            }
                        } else {
                            lastIndex = holder.getLayoutPosition();
                            // Stopping first halts the animation still held from the previous row
                            // before this row's animation replaces it in voiceAnimation.
                            stop(playImage);
                            start(playImage);
                            // Local recordings play from their file path; others are resolved to a
                            // server URL the same way images are.
                            AudioManagerUtil.playSound(isLocalFile(bean.getContent()) ? bean.getContent() : Cfg.GetImageUrl(bean.getContent()), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {//播放完毕
                                    // Clearing lastIndex makes the next tap on this row start the
                                    // clip again rather than resume it.
                                    lastIndex = -1;
                                    stop(playImage);
                                    isFinishPlaying = true;
                                }
                            });
                        }
                    }
                });
                // Duration is shown as whole seconds followed by a double-prime mark.
                holder.setText(R.id.record_time, bean.getAudioTime() + "″");

                break;
            case SYSTEM_TEXT:
            case SHANG:
                // Content is split on the literal "(GRH)". There must be at least two parts,
                // because parts[1] is always read. Part 0 is shown in red, part 1 follows it, and an
                // optional part 3 holds comma-separated image paths.
                String[] parts = bean.getContent().split("\\(GRH\\)");
                ImageView redPacketSrc = holder.getView(R.id.red_packet_src);
                final CustomTypefaceTextView content = holder.getView(R.id.system_text);
                LinearLayout rootView = holder.getView(R.id.rootView);

                // Reward notices are centred with the red packet icon and show part 0 in red
                // followed by part 1.
                if (holder.getItemViewType() == SHANG) {
                    rootView.setBackgroundResource(R.drawable.shang);
                    redPacketSrc.setVisibility(View.VISIBLE);
                    redPacketSrc.setImageResource(R.mipmap.red_paacket);
                    content.setGravity(Gravity.CENTER);
                    rootView.setGravity(Gravity.CENTER);
                    content.setText(Html.fromHtml(String.format("<font color='#FF0000'>%s</font>", parts[0])));
                    content.append(parts[1]);
                } else {
                    rootView.setBackgroundResource(R.drawable.master_class_chat_system_text_back);
                    rootView.setGravity(Gravity.CENTER_VERTICAL);
                    content.setGravity(Gravity.CENTER_VERTICAL);
                    redPacketSrc.setVisibility(View.GONE);
                    // System notices label part 0 in red with a question marker, then append part
                    // 1.
                    content.setText(Html.fromHtml(String.format("<font color='#FF0000'>%s</font>", parts[0] + "问：")));
                    content.append(parts[1]);

                    String images = "";
                    // Part 2 is never read. The image list comes from part 3 and is empty with
                    // fewer than four parts, so "a(GRH)b(GRH)c(GRH)x.jpg,y.jpg" yields two image
                    // paths.
                    if (parts.length > 3) {
                        images = parts[3];
                    }
                    final String[] urls = images.split(",");
                    LinearLayout imageViews = holder.getView(R.id.images);
                    // Splitting an empty string gives one empty element, so a notice without
                    // images still reaches the loop, which then hides every child because each
                    // entry is empty. An entry equal to "AAA" in any case is likewise treated as
                    // no image.
                    if (urls.length <= 0 || "AAA".toLowerCase().equals(urls[0].toLowerCase())) {
                        imageViews.setVisibility(View.GONE);
                    } else {
                        imageViews.setVisibility(View.VISIBLE);
                        // Thumbnail count is bounded by the children of the images layout; paths
                        // beyond that are ignored, and children without a usable path are hidden.
                        for (int i = 0; i < imageViews.getChildCount(); i++) {
                            final ImageView imageView = (ImageView) imageViews.getChildAt(i);
                            if (i < urls.length && !TextUtils.isEmpty(urls[i]) && !"AAA".toLowerCase().equals(urls[i].toLowerCase())) {
                                imageView.setVisibility(View.VISIBLE);
                                final int finalI = i;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onImageClick != null) {
                                            onImageClick.onImageClick(urls[finalI]);
                                        }
                                    }
                                });
                                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(urls[i]), imageView, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
        }
        // Shared tail for every type: avatar, timestamp and nickname are set only where the layout
        // provides the view.
        if (header != null) {
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getAvatar()), header, avatarOptions);
            holder.setOnClickListener(R.id.header, new OnItemChildClickListener());
        }
        if (createTime != null) {
            createTime.setText(getTodayDateTime(bean.getCreatetime()));
        }
        if (nickName != null) {
            String content = null;
            // Rank 1 shows the bare nickname, rank 2 prefixes an orange host label and rank 3 a
            // blue lecturer label.
            switch (bean.getRank()) {
                case 1:

                    content = bean.getNickname();
                    break;
                case 2:
                    content = "<font color='#FF8000'>主持人：</font>" + bean.getNickname();
                    break;
                case 3:
                    content = "<font color='#3fafee'>讲师：</font>" + bean.getNickname();
                    break;
            }


            nickName.setText(Html.fromHtml(String.valueOf(content)));
        }
    }

    public void setLocalCreateTime(List<Long> localCreateTime) {
        mLocalCreateTime = localCreateTime;
        notifyDataSetChanged();
    }

    /**
     * createTime is taken as milliseconds since the epoch and formatted in the default locale; a
     * new formatter is made on each call.
     */
    public String getTodayDateTime(long createTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date(createTime));
    }


    /**
     * Halts the shared animation, whichever row started it, and sets the given icon to the still
     * frame; either argument may be null.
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
     * Swaps in the animation-list drawable and keeps it in voiceAnimation so a later stop() can
     * halt it; the drawable must be an AnimationDrawable for the cast to succeed.
     */
    public void start(ImageView playImage) {
        playImage.setImageResource(R.drawable.chat_animation_list);
        this.voiceAnimation = (AnimationDrawable) playImage.getDrawable();
        if (!voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
    }

    /**
     * 判断是否为本地文件,是,返回true,不是,返回false
     */
    private boolean isLocalFile(String path) {
        // A string naming an existing file counts as local; every other value, server paths
        // included, counts as remote.
        return new File(path).exists();
    }

    public void setOnImageClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    public interface OnImageClick {
        void onImageClick(String imageUrl);
    }
}
