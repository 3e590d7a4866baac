/*
 * Lists master speeches with avatar, name, time, audio length and praise count, and plays one
 * voice clip at a time. Tapping a row's play area starts, pauses or resumes audio through
 * AudioManagerUtil. The adapter's fields remember which position is playing, which icon was last
 * tapped and the running frame animation. convert reapplies the animation when the active row is
 * bound again, and the completion callback clears the active position and returns the icon to its
 * still image.
 */
package com.alrilia.ylx.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.DssSpeechBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * describe： 第三时代大师演说
 */

public class DssSpeechAdapter extends BaseQuickAdapter<DssSpeechBean.DataBean.ListBean> {
    /**
     * Layout position of the clip now playing or paused; -1 means none.
     */
    private int lastIndex = -1;
    private ImageView playImage;
    /**
     * One animation shared by all rows, and stop() halts this one whatever icon it is given.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Set when a clip reaches its end and cleared by the next tap. convert uses it to decide
     * whether the active row animates.
     */
    private boolean isFinishPlaying;
    private DisplayImageOptions options= ImageLoaderUtils.getInstance().
                getRoundImageLoaderOptions(13);


    public DssSpeechAdapter(int layoutResId, List<DssSpeechBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final DssSpeechBean.DataBean.ListBean dssSpeechBean) {
        // Gives the play area a fixed size of 400 by 120 pixels, applied on every bind.
        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(400,120);
        holder.setOnClickListener(R.id.dss_yyt, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.tv_praise, new OnItemChildClickListener());

        final FrameLayout play = holder.getView(R.id.dss_yyt);
        play.setLayoutParams(params);
        ImageView playIcon = (ImageView) play.findViewById(R.id.yyt_image);
        // Each bind first resets the icon to the still image, because a reused row may still carry
        // another row's animation.
        playIcon.setImageResource(R.mipmap.yyt3);
        if (lastIndex == holder.getLayoutPosition()) {
            if(isFinishPlaying){
                stop(playIcon);
            }else{
                start(playIcon);
            }
        }
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getLayoutPosition();
                playImage = (ImageView) play.findViewById(R.id.yyt_image);
                playImage.setImageResource(R.mipmap.yyt3);
                isFinishPlaying=false;
                // A second tap on the active row switches between pause and resume. A tap on any
                // other row starts that row's clip from the beginning.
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
                    stop(playImage);
                    start(playImage);
                    // Content is played as it stands when it names an existing local file.
                    // Otherwise it is treated as a server path and expanded by Cfg.GetImageUrl.
                    String url =isLocalFile(dssSpeechBean.Content)? dssSpeechBean.Content:Cfg.GetImageUrl(dssSpeechBean.Content);
                    AudioManagerUtil.playSound(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            lastIndex = -1;
                            stop(playImage);
                            isFinishPlaying=true;
                        }
                    });
                }
            }
        });
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(dssSpeechBean.PhotoURL), (ImageView) holder.getView(R.id.dss_mastertx_image),options);
        holder.setText(R.id.dss_master_name, dssSpeechBean.ByName);
        holder.setText(R.id.dss_speech_time, dssSpeechBean.CreateTime);
        // For example, an AudioTime of 12 is shown as 12''.
        holder.setText(R.id.tv_speech_audiotime, dssSpeechBean.AudioTime+"''");
        holder.setText(R.id.tv_praise_num,dssSpeechBean.PraiseNum);
    }

    private  void stop(ImageView playImage){
        if (voiceAnimation!=null){
            voiceAnimation.stop();
        }
        if(playImage!=null){
            playImage.setImageResource(R.mipmap.yyt3);
        }
    }

    public void start(ImageView playImage){
        playImage.setImageResource(R.drawable.dss_chat_animation_list);
        voiceAnimation = (AnimationDrawable) playImage.getDrawable();
        if(!voiceAnimation.isRunning()){
            voiceAnimation.start();
        }
    }

    private boolean isLocalFile(String path){
        return new File(path).exists();
    }
}
