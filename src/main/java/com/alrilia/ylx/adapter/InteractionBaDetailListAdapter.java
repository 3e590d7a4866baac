/*
 * Binds question-detail rows of two kinds into a RecyclerView through BaseMultiItemQuickAdapter:
 * the constructor pairs each view type with a layout, and convert fills each holder by its type.
 * Answer rows load the avatar and an optional image with Universal Image Loader. They send taps on
 * their child views to the adapter's item-child click callback. They style the accept control from
 * three inputs: the row's own isSelected value, the adapter-wide isSelected flag, and whether the
 * signed-in user id equals the uid given to setUID. Reply rows show the nickname in blue followed
 * by the reply text. Call setUID and setSelected before rows are bound, because convert reads both
 * on every bind.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.InteractionBaDetailItem;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Two row layouts: type ANSWER is a full answer with avatar, optional image, like count and accept
 * control; type REPLY is a one-line reply.
 */
public class InteractionBaDetailListAdapter extends BaseMultiItemQuickAdapter<InteractionBaDetailItem> {


    /**
     * Item view types that convert switches on; the constructor pairs each with its layout.
     */
    private static final int ANSWER = 1;
    private static final int REPLY = 2;
    /**
     * Rounded options (argument 13) are used only for the avatar; the attached image uses the
     * default options.
     */
    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);
    /**
     * Id compared with UserHelp.getUid(); when they match, rows that are not yet chosen offer the
     * accept control.
     */
    private String uid;

    /**
     * When true, the question already has a chosen answer, so rows that are not the best answer
     * hide the accept control and its parent entirely.
     */
    private boolean isSelected;

    public InteractionBaDetailListAdapter(List<InteractionBaDetailItem> data) {
        super(data);
        addItemType(ANSWER, R.layout.interaction_ba_detail_item_one);
        addItemType(REPLY, R.layout.interaction_ba_detail_item_two);
    }

    @Override
    protected void convert(BaseViewHolder holder, final InteractionBaDetailItem bean) {
        switch (holder.getItemViewType()) {
            case ANSWER:

                View view = holder.getView(R.id.line);
                // The separator is hidden above the first row only; both branches set visibility
                // because holders are reused for other positions.
                if (holder.getLayoutPosition() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                ImageView image = holder.getView(R.id.intercation_ba_detail_item_one_image);
                // Each listener forwards the tap to the adapter's item-child click callback, so
                // the hosting screen handles avatar, accept, image, zs and like taps.
                holder.setOnClickListener(R.id.intercation_ba_detail_item_one_head, new OnItemChildClickListener());
                holder.setOnClickListener(R.id.intercation_ba_detail_item_one_set_zuijia, new OnItemChildClickListener());
                CustomTypefaceTextView zuijia = holder.getView(R.id.intercation_ba_detail_item_one_set_zuijia);
                holder.setOnClickListener(R.id.intercation_ba_detail_item_one_image, new OnItemChildClickListener());
                holder.setOnClickListener(R.id.intercation_ba_detail_item_one_zs_layout, new OnItemChildClickListener());
                holder.setOnClickListener(R.id.intercation_ba_detail_item_one_zan_layout, new OnItemChildClickListener());
                // A null or empty image URL hides the image view, so a recycled row does not show
                // another answer's picture.
                if (TextUtils.isEmpty(bean.getImagesURL())) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getImagesURL()), image, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                }
                holder.setText(R.id.intercation_ba_detail_item_one_name, bean.getNickName());
                holder.setText(R.id.intercation_ba_detail_item_one_createtime, bean.getCreateTime());
                holder.setText(R.id.intercation_ba_detail_item_one_content, bean.getContent());
                holder.setText(R.id.intercation_ba_detail_item_one_zan_num, bean.getLikeNum() + "");
                ImageView imageView = holder.getView(R.id.intercation_ba_detail_item_one_head);
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), imageView, options);
                View zsLayout = holder.getView(R.id.intercation_ba_detail_item_one_zs_layout);

                ImageView cnImage = holder.getView(R.id.cnImage);
                View vip = holder.getView(R.id.intercation_ba_detail_item_one_vip);
                // Utype 1 hides the zs and vip views; otherwise a status of "0" hides them too,
                // and any other status shows both.
                if (bean.getUtype() == 1) {
                    zsLayout.setVisibility(View.GONE);
                    vip.setVisibility(View.GONE);
                } else if (bean.getStatus().equals("0")) {
                    zsLayout.setVisibility(View.GONE);
                    vip.setVisibility(View.GONE);
                } else {
                    vip.setVisibility(View.VISIBLE);
                    zsLayout.setVisibility(View.VISIBLE);
                }
                // 0 means this answer is not the chosen one; any other value styles the row as the
                // best answer, with the ycn badge, the blue best-answer label and the zuijialayout
                // background.
                int isSelect = bean.getIsSelected();
                if (isSelect == 0) {//不是最佳答案
                    if (isSelected) {
                        ((View) zuijia.getParent()).setVisibility(View.GONE);
                        cnImage.setVisibility(View.GONE);
                        zuijia.setVisibility(View.GONE);
                    } else {
                        // Only the user whose id equals uid gets the accept label, in the primary
                        // color on a blue background; everyone else sees no accept control.
                        if (UserHelp.getUid().equals(uid)) {
                            zuijia.setText("采纳该答案");
                            zuijia.setTextColor(zuijia.getContext().getResources().getColor(R.color.colorPrimary));
                            LinearLayout layout = holder.getView(R.id.layout);
                            layout.setBackgroundColor(zuijia.getContext().getResources().getColor(R.color.theme_color_blue));
                            cnImage.setVisibility(View.GONE);
                            cnImage.setImageResource(R.mipmap.wcn);
                            ((View) zuijia.getParent()).setVisibility(View.VISIBLE);
                            zuijia.setVisibility(View.VISIBLE);
                        } else {

                            ((View) zuijia.getParent()).setVisibility(View.GONE);
                            zuijia.setVisibility(View.GONE);
                            cnImage.setVisibility(View.GONE);
                        }

                    }
                } else {
                    LinearLayout layout = holder.getView(R.id.layout);
                    layout.setBackgroundResource(R.drawable.zuijialayout);
                    cnImage.setImageResource(R.mipmap.ycn);
                    cnImage.setVisibility(View.VISIBLE);
                    ((View) zuijia.getParent()).setVisibility(View.VISIBLE);
                    zuijia.setVisibility(View.VISIBLE);
                    zuijia.setTextColor(Color.parseColor("#3fafee"));
                    zuijia.setText("最佳答案");
                }
                break;
            case REPLY:
                CustomTypefaceTextView typefaceTextView = holder.getView(R.id.intercation_ba_detail_item_two_content);
                // The nickname plus a trailing space is wrapped in a colored font tag, then the
                // reply text is appended plainly: nickname A with content hi renders as "A 回复:
                // hi", with only "A " colored.
                typefaceTextView.setText(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getNickName() + " ")));
                typefaceTextView.append(String.format("回复: %s", bean.getContent()));
                holder.setText(R.id.intercation_ba_detail_item_two_createtime, bean.getCreateTime());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the id checked against the signed-in user; call it before binding so the accept control
     * is decided correctly.
     */
    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Every answer row reads this flag, but rows already bound keep their old look until they are
     * bound again.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
