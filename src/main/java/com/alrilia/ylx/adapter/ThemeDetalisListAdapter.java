/*
 * Binds each post in a topic discussion list to one of two row layouts: an image row that lays out
 * the post's material pictures in a frame, or a text row shared by two item types. After the
 * type-specific part, every bound row gets the same poster header (sex badge, time, nickname,
 * round avatar), an optional reply prompt for a logged-in master, and up to two reply rows built
 * from the post's first and appended replies. Clicks on pictures and reply avatars go to the
 * single OnImageClickListener set through setOnImageClickListener. With no listener set, those
 * clicks do nothing. Rows are recycled, so each bind clears the picture frame, the reply container
 * and the prompt before filling them again.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.HDBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Multi-type adapter keyed by the type each item reports to the base adapter; types 1 and 3 both
 * inflate the text layout, and type 2 inflates the image layout.
 */
public class ThemeDetalisListAdapter extends BaseMultiItemQuickAdapter<HDBean.Info> {

    private static final int TEXT_ITEM_TYPE = 1;
    private static final int IMAGE = 2;
    private static final int TEXT_ITEM_ALT_TYPE = 3;

    /**
     * Round options with radius 90 are used for the poster and reply avatars, while defaultOption
     * is used for the material pictures.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions defaultOption;

    private LayoutInflater inflater;

    public ThemeDetalisListAdapter(List<HDBean.Info> data, Context context) {
        super(data);
        addItemType(IMAGE, R.layout.theme_image_item);
        addItemType(TEXT_ITEM_TYPE, R.layout.theme_text_item);
        addItemType(TEXT_ITEM_ALT_TYPE, R.layout.theme_text_item);
        // The inflater is kept for building reply rows during each bind.
        inflater =  LayoutInflater.from(context);
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
        defaultOption = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    protected void convert(BaseViewHolder helper, final HDBean.Info info) {
        if(helper.getItemViewType() == IMAGE) {
            final List<String> list = info.getMaterial();
            if(list != null && list.size() > 0) {
                FrameLayout images = helper.getView(R.id.theme_item_image_layout);
                // A recycled holder still carries the previous item's pictures, so they are
                // removed before new ones are added; otherwise pictures would pile up across
                // bindings.
                if (images.getChildCount() > 0) {
                    images.removeAllViews();
                }

                // Available width is the screen width minus 158 dp; e.g. on a 1080 px screen at
                // density 3, 1080 - 474 = 606 px.
                int superWidth = Cfg.SCREEN_WIDTH - Utils.dp2px(mContext, 158);
                for (int i = 0; i < list.size(); i++) {
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final int finalI = i;
                    // Each picture reports its own index; the big-image list is passed when
                    // present so the viewer opens full-size pictures at the same position,
                    // otherwise the thumbnail list itself is passed.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageClickListener != null) {
                                if(info != null && info.getBigImages() != null) {
                                    imageClickListener.onImageClick(info.getBigImages(), finalI);
                                } else {
                                    imageClickListener.onImageClick(list, finalI);
                                }
                            }
                        }
                    });
                    images.addView(image);
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i)), image, defaultOption);
                    // The params are read only after addView, because that call gives the child
                    // default FrameLayout params; before it getLayoutParams would return null.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                    // One picture fills a 606 x 606 square; with several, each cell is 606/2 - 2 =
                    // 301 px, odd indexes shift right by 307 and indexes from 2 on shift down by
                    // 307, giving a two-column grid with a 6 px gap.
                    if (list.size() == 1) {
                        params.width = superWidth;
                        params.height = superWidth;
                    } else {
                        params.width = superWidth / 2 - 2;
                        params.height = superWidth / 2 - 2;
                        if (i % 2 == 1) {
                            params.leftMargin = superWidth / 2 + 4;
                        }
                        if (i > 1) {
                            params.topMargin = superWidth / 2 + 4;
                        }
                    }

                    image.setLayoutParams(params);
                }
            }
        } else if(helper.getItemViewType() == TEXT_ITEM_TYPE || helper.getItemViewType() == TEXT_ITEM_ALT_TYPE) {
            helper.setText(R.id.theme_item_text_text, info.getText());

        } else {
            // Unknown item types return here and skip all the shared header and reply binding
            // below.
            return;
        }

        // The sex view may be absent from the inflated layout, so it is bound only when found; 1
        // and 2 get a labelled badge, and any other value clears text and background so a recycled
        // badge does not linger.
        CustomTypefaceTextView sex = helper.getView(R.id.sex);
        if(sex != null) {
            if (info.getSex() == 1) {
                sex.setText("男");
                sex.setBackgroundResource(R.drawable.nan);
            } else if (info.getSex() == 2) {
                sex.setBackgroundResource(R.drawable.nv);
                sex.setText("女");
            } else {
                sex.setBackgroundColor(Color.TRANSPARENT);
                sex.setText("");
            }
        }


        helper.setText(R.id.createTime, info.getCreateTime());

        helper.setText(R.id.theme_details_nickname, info.getNickName());
        ImageView imageView = helper.getView(R.id.theme_details_header);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getPhotoURL()), imageView, options);

        final String muid = info.getMUID();
        LinearLayout replyLayout = helper.getView(R.id.theme_reply_layout);
        final String oneReply = info.getReplyContent();
        String twoReply = info.getAppendReply();

        CustomTypefaceTextView answer = helper.getView(R.id.theme_image_item_anwser);
        // The prompt starts hidden and empty on every bind, since a recycled row may still show
        // the previous post's prompt.
        answer.setVisibility(View.GONE);
        answer.setText("");
        helper.setOnClickListener(R.id.theme_image_item_anwser, new BaseQuickAdapter.OnItemChildClickListener());


        // The prompt appears only for a logged-in master on a post with no muid or with this
        // user's uid: without a first reply it offers an immediate reply, and with one it offers
        // an appended reply only when isAppend is 1 and no appended reply exists yet.
        if(UserHelp.checkLogin() && UserHelp.isMaster()) {
            if(TextUtils.isEmpty(muid) || UserHelp.getUid().equals(muid)) {
                if (TextUtils.isEmpty(oneReply)) {
                    answer.setText("[立即回复]");
                    answer.setVisibility(View.VISIBLE);
                } else {
                    if (info.getIsAppend() == 1 && TextUtils.isEmpty(twoReply)) {
                        answer.setText("[追加回复]");
                        answer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Reply rows from the previous binding are dropped before the current post's replies are
        // added.
        if(replyLayout.getChildCount() > 0) {
            replyLayout.removeAllViews();
        }

        // The first reply row shows the reply time, the Nname nickname, the reply text and the
        // Purl avatar; tapping the avatar reports muid, but only when muid is non-empty.
        if(!TextUtils.isEmpty(oneReply)) {
            View oneContent = inflater.inflate(R.layout.theme_reply_item_layout, null);
            CustomTypefaceTextView oneTimeTv = (CustomTypefaceTextView) oneContent.findViewById(R.id.createTime);
            oneTimeTv.setText(info.getReplyTime());
            CustomTypefaceTextView oneNameTv = (CustomTypefaceTextView) oneContent.findViewById(R.id.theme_reply_item_nickname);
            CustomTypefaceTextView oneContentTv = (CustomTypefaceTextView) oneContent.findViewById(R.id.theme_reply_item_content);
            ImageView oneHeaderIv = (ImageView) oneContent.findViewById(R.id.theme_reply_item_header);
            oneHeaderIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(imageClickListener != null && !TextUtils.isEmpty(muid)) {
                        imageClickListener.onMasterHeaderClick(muid);
                    }
                }
            });
            oneNameTv.setText(info.getNname());
            oneContentTv.setText(oneReply);
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getPurl()), oneHeaderIv, options);

            replyLayout.addView(oneContent);
        }

        // The appended reply reuses the same layout, nickname, avatar and click handling as the
        // first reply, with the append time and appended text.
        if(!TextUtils.isEmpty(twoReply)) {
            View twoContent = inflater.inflate(R.layout.theme_reply_item_layout, null);
            CustomTypefaceTextView twoTimeTv = (CustomTypefaceTextView) twoContent.findViewById(R.id.createTime);
            twoTimeTv.setText(info.getAppendTime());
            CustomTypefaceTextView twoNameTv = (CustomTypefaceTextView) twoContent.findViewById(R.id.theme_reply_item_nickname);
            CustomTypefaceTextView twoContentTv = (CustomTypefaceTextView) twoContent.findViewById(R.id.theme_reply_item_content);
            ImageView twoHeaderIv = (ImageView) twoContent.findViewById(R.id.theme_reply_item_header);
            twoHeaderIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(imageClickListener != null && !TextUtils.isEmpty(muid)) {
                        imageClickListener.onMasterHeaderClick(muid);
                    }
                }
            });
            twoNameTv.setText(info.getNname());
            twoContentTv.setText(twoReply);
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getPurl()), twoHeaderIv, options);


            replyLayout.addView(twoContent);
        }
    }

    /**
     * Receiver for picture and reply-avatar clicks; it stays null until set, and while null those
     * clicks are ignored.
     */
    private OnImageClickListener imageClickListener;

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * onImageClick receives the list to display and the tapped index; onMasterHeaderClick receives
     * the post's muid.
     */
    public interface OnImageClickListener {
        void onImageClick(List<String> image, int position);
        void onMasterHeaderClick(String muid);
    }

}
