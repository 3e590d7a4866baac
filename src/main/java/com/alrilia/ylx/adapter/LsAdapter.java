/*
 * Binds private-chat messages into a RecyclerView. It picks one of six layouts by message type:
 * image, audio or text, each for the own side and the other side. convert fills the type-specific
 * part, then the time, nickname and clickable avatar shared by every layout. Audio rows share one
 * playback state across the adapter: lastIndex holds the position of the message now playing or
 * paused, and voiceAnimation holds the single running wave animation. startAnimation,
 * pauseAnimation and the completion callback pass that animation between rows, while
 * AudioManagerUtil plays the sound and keeps the pause state the click handler checks.
 */
package com.alrilia.ylx.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ChatListItem;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.PhotoSingleLookActivity;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.FiltrationUtils;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/***
 * 私聊适配器
 */

public class LsAdapter extends BaseMultiItemQuickAdapter<ChatListItem> {


    /**
     * Default options are for message pictures; round options with argument 90 are for avatars.
     */
    private DisplayImageOptions defaultOption = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);

    public LsAdapter(List<ChatListItem> data) {
        super(data);
        addItemType(ChatListItem.IMAGE, R.layout.ls_right_image);
        addItemType(ChatListItem.TXT_OTHER, R.layout.theme_text_item);
        addItemType(ChatListItem.TXT, R.layout.ls_me_text);
        addItemType(ChatListItem.IMAGE_OTHER, R.layout.ls_other_image);
        addItemType(ChatListItem.AUDIO, R.layout.ls_me_audio);
        addItemType(ChatListItem.AUDIO_OTHER, R.layout.ls_other_audio);

    }

    /**
     * The one wave animation currently running, or null; starting playback on any row replaces it.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Layout position of the audio row that owns playback, or -1 when nothing plays; a tap on that
     * same row toggles pause and resume instead of restarting.
     */
    private int lastIndex = -1;

    @Override
    protected void convert(final BaseViewHolder holder, final ChatListItem chatListItem) {

        switch (holder.getItemViewType()) {
            case ChatListItem.IMAGE://右边图片
            case ChatListItem.IMAGE_OTHER://左边图片
                final String imageUrl = chatListItem.getImagesURL();
                if (!TextUtils.isEmpty(imageUrl)) {
                    FrameLayout images = holder.getView(R.id.theme_item_image_layout);
                    // The picture view is rebuilt on each bind, so any view left in a recycled
                    // holder is removed first.
                    if(images.getChildCount() > 0) {
                        images.removeAllViews();
                    }
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Tapping the picture opens the single-photo viewer, passing the raw image
                    // path under the extra KEY.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, PhotoSingleLookActivity.class).putExtra("KEY", imageUrl));
                        }
                    });
                    images.addView(image);
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(imageUrl), image, defaultOption);
                   // The params exist only after addView, and FrameLayout gives its child
                   // FrameLayout.LayoutParams, so the cast holds. The picture is a square of the
                   // screen width less 158dp: with SCREEN_WIDTH 1080 and dp2px returning 474 for
                   // 158dp, both sides are 606 pixels.
                   FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                    int superWidth=Cfg.SCREEN_WIDTH- Utils.dp2px(mContext,158);
                    params.width = superWidth;
                    params.height = superWidth;
                    image.setLayoutParams(params);
                } else {
                    // No image for this message: a recycled holder's old picture is cleared too.
                    ((FrameLayout) holder.getView(R.id.theme_item_image_layout)).removeAllViews();
                }

                break;
            case ChatListItem.AUDIO_OTHER:
            case ChatListItem.AUDIO:
                final ImageView imageView = holder.getView(R.id.ls_image);
                // Each bind starts the audio row with the static icon, even if this message is the
                // one playing.
                setImage(holder, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 播放动画
                        if (lastIndex == holder.getLayoutPosition()) {
                            // Same row tapped again: AudioManagerUtil's pause state decides
                            // whether to resume with the animation or to pause and stop it.
                            if (AudioManagerUtil.isPause()) {
                                startAnimation(holder, imageView);
                                AudioManagerUtil.resume();
                            } else {
                                pauseAnimation(holder, imageView);
                                AudioManagerUtil.pause();
                            }

                        } else {
                            // New row: record its position, stop whatever animation runs, animate
                            // this row and play its audio from the URL built from getImagesURL.
                            lastIndex = holder.getLayoutPosition();
                            pauseAnimation(holder, imageView);
                            startAnimation(holder, imageView);
                            AudioManagerUtil.playSound(Cfg.GetImageUrl(chatListItem.getImagesURL()),
                                    new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // On completion the static icon returns and lastIndex
                                            // resets, so the next tap on any audio row starts
                                            // playback fresh.
                                            if (voiceAnimation != null) {
                                                voiceAnimation.stop();
                                                setImage(holder, imageView);
                                                lastIndex = -1;
                                            }
                                        }
                                    });
                        }
                    }
                });
                break;
            case ChatListItem.TXT_OTHER://左边文本
            case ChatListItem.TXT://右边文本
                holder.setText(R.id.theme_item_text_text, FiltrationUtils.replaceAll(chatListItem.getContent()));
                break;
        }
        // Every layout has these views, so they are filled after the type switch.
        holder.setText(R.id.createTime, chatListItem.getCreateTime());
        holder.setText(R.id.theme_details_nickname, chatListItem.getNickName());
        final ImageView imageView = holder.getView(R.id.theme_details_header);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(chatListItem.getPhotoURL()), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the profile screen start even when mContext is not
                // an Activity; the sender's user id travels under KEY.
                Intent i = new Intent(mContext, MasterDetail.class).putExtra("KEY", chatListItem.getUID());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        CustomTypefaceTextView answer = holder.getView(R.id.theme_image_item_anwser);
        // Only some layouts contain the answer view, so a null from getView is skipped.
        if (answer != null) {
            answer.setVisibility(View.GONE);
        }
    }


    /**
     * Static voice icon: the "to" drawable for own audio, the "from" drawable for the other side.
     */
    private void setImage(BaseViewHolder holder, ImageView imageView) {
        if (holder.getItemViewType() == ChatListItem.AUDIO) {
            imageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        } else {
            imageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }
    }

    /**
     * Animated counterpart of setImage, chosen by the same type test.
     */
    private void setImageAnimationDrawable(BaseViewHolder holder, ImageView imageView) {
        if (holder.getItemViewType() == ChatListItem.AUDIO) {
            imageView.setImageResource(R.drawable.voice_to_icon);
        } else {
            imageView.setImageResource(R.drawable.voice_from_icon);
        }
    }

    /**
     * Puts the animated drawable in place first. If an animation is running, it then stops and
     * clears it and shows the static icon; with none running, the animated drawable stays
     * unstarted.
     */
    private void pauseAnimation(BaseViewHolder holder, ImageView imageView) {
        setImageAnimationDrawable(holder, imageView);
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
            setImage(holder, imageView);
        }
    }

    /**
     * The cast needs voice_to_icon and voice_from_icon to be animation-list drawables; otherwise
     * it throws ClassCastException.
     */
    private void startAnimation(BaseViewHolder holder, ImageView imageView) {
        setImageAnimationDrawable(holder, imageView);
        voiceAnimation = (AnimationDrawable) imageView.getDrawable();
        voiceAnimation.start();
    }
}
