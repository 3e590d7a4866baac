/*
 * Binds master list entries to rows: a rounded avatar, nickname, tags split from the title, order
 * count, score, and either a price or featured text. Per-item flags show or hide the target, new
 * and rank badges. Two switches, setNotNeedPrice and isFollowGo, only ever turn a mode on. convert
 * reads them for each row, so a switch affects rows bound after the call, and other rows once the
 * list is refreshed.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.MasterListItem;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MasterListAdapter extends BaseQuickAdapter<MasterListItem> {
    /**
     * Starts true. Once setNotNeedPrice clears it, the price cell shows the featured text instead
     * of a price.
     */
    private boolean isNeedPrice = true;
    private DisplayImageOptions options;
    /**
     * When true, each row shows its cancel-follow view and sends that view's clicks through the
     * adapter's child click handling. No method sets it back to false.
     */
    private boolean isFollowGo;


    public MasterListAdapter(List<MasterListItem> data) {
        super(R.layout.master_list_item, data);
        // Round-image options built with the argument 13 and shared by every row.
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);
        isFollowGo = false;
    }

    public void setNotNeedPrice() {
        this.isNeedPrice = false;
    }

    private Context mContext;

    /**
     * initTitle creates the tag views with the row's own context and converts the 6dp tag margin
     * with it, so both constructors can bind rows.
     */
    public MasterListAdapter(List<MasterListItem> data, Context context) {
        super(R.layout.master_list_item, data);
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);
        isFollowGo = false;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterListItem bean) {
        ImageView imageView = holder.getView(R.id.master_list_item_header_image);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), imageView,
                options);

        holder.setText(R.id.master_list_item_nickname, bean.getByName());
        // initTitle hides the plain title view and builds tag views in its place, so the setText
        // on the next line fills a view that stays hidden.
        initTitle(holder, bean);
        holder.setText(R.id.master_list_item_title, bean.getTitle());
        holder.setText(R.id.master_list_item_description, bean.getResume());

        holder.setText(R.id.master_list_item_ddnum, bean.getTorder() + "单");
        holder.setText(R.id.master_list_item_pjscore, bean.getMScore() + "分");

        // Example: in price mode, a price of 99 shows as ¥99.
        if (isNeedPrice) {
            holder.setText(R.id.master_list_item_price, "¥" + bean.getPrice());
        } else {
            holder.setText(R.id.master_list_item_price, bean.getFeatured());
        }

        View followView = holder.getView(R.id.cancel_follow);
        if (isFollowGo) {
            followView.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because rows are recycled between items.
            holder.setOnClickListener(R.id.cancel_follow, new OnItemChildClickListener());
        } else {
            followView.setVisibility(View.GONE);
        }
        //目标达成
        View targetView = holder.getView(R.id.master_list_item_target);
        // Only the exact string "1" shows the badge. null, empty or any other value hides it,
        // because equals is called on the literal. The same rule drives the new badge below.
        targetView.setVisibility("1".equals(bean.getIsBusy()) ? View.VISIBLE : View
                .GONE);

        View isNewView = holder.getView(R.id.master_list_item_isnew);
        isNewView.setVisibility(("1".equals(bean.getIsNew())) ? View.VISIBLE : View.GONE);

        CustomTypefaceTextView rankView = holder.getView(R.id.master_list_item_rank);
        // Switching on a String calls hashCode on the value, so the rank must be non-null. Any
        // value other than "1", "2" or "3" hides the badge. Each case sets visibility again
        // because a recycled row may have been hidden by the default branch.
        switch (bean.getRank()) {
            case "1":
                rankView.setText("中级");
                rankView.setVisibility(View.VISIBLE);
                rankView.setBackgroundResource(R.drawable.rank_zj_bac);
                rankView.setTextColor(Color.parseColor("#7fc216"));
                break;
            case "2":
                rankView.setText("高级");
                rankView.setVisibility(View.VISIBLE);
                rankView.setBackgroundResource(R.drawable.rank_gj_bac);
                rankView.setTextColor(Color.parseColor("#ff8935"));
                break;
            case "3":
                rankView.setText("资深");
                rankView.setVisibility(View.VISIBLE);
                rankView.setBackgroundResource(R.drawable.rank_zs_bac);
                rankView.setTextColor(Color.parseColor("#733686"));
                break;
            default:
                rankView.setVisibility(View.GONE);
                break;
        }

    }

    private void initTitle(BaseViewHolder holder, MasterListItem bean) {
        CustomTypefaceTextView titleView = holder.getView(R.id.master_list_item_title);
        titleView.setVisibility(View.GONE);
        // 添加职称标签
        LinearLayout titleLayout = holder.getView(R.id.master_list_item_title_group_me);
        // Tags left by the item previously bound to this recycled row are removed first; otherwise
        // they would pile up.
        if (titleLayout.getChildCount() > 0) {
            titleLayout.removeAllViews();
        }
        // split takes a regex, so the pipe is escaped. "A|B" gives two tags, a title with no pipe
        // gives one tag, and an empty title gives one empty tag.
        String[] titles = bean.getTitle().split("\\|");
        // Computed once per row and used as the right gap after every tag, including the last one.
        int margin = Utils.dp2px(titleLayout.getContext(), 6);
        for (int i = 0; i < titles.length; i++) {
            CustomTypefaceTextView tagView = new CustomTypefaceTextView(titleLayout.getContext());
            titleLayout.addView(tagView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tagView.setLayoutParams(params);
            tagView.setBackgroundResource(R.drawable.master_item);
            tagView.setSingleLine();
            // The padding is in raw pixels, unlike the dp margin and the 11sp text size.
            tagView.setPadding(25, 2, 25, 2);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagView.setText(titles[i]);
            tagView.setTextColor(Color.parseColor("#ababab"));
        }
    }

    /**
     * Turns on follow mode for rows bound from now on.
     */
    public void isFollowGo() {
        isFollowGo = true;

    }
}
