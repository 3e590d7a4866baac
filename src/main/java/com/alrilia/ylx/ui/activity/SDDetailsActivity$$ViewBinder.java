/*
 * Binds the share-detail screen's views to fields of an SDDetailsActivity and wires two of them to
 * its click handler. bind creates an InnerUnbinder whose constructor looks up each view by id in
 * source, casts it where the field has a concrete widget type, and stores it on the target. The
 * master card layout and the price text both call target.onClick(View) with the clicked view, so
 * the activity tells them apart by id. unbind clears every assigned field and both listeners, and
 * it throws if called a second time.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class SDDetailsActivity$$ViewBinder<T extends SDDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SDDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target field so that unbind can still reach this view to remove its
     * listener.
     */
    private View masterItemLayoutView;

    /**
     * Does the same job for the price view's listener.
     */
    private View masterListItemPriceView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local variable serves both clickable views, and each is copied into its own field
      // before the next lookup overwrites it.
      View view;
      // likeLayout and cancelView are declared as plain View, so they are fetched without a type
      // check or cast.
      target.likeLayout = finder.findRequiredView(source, R.id.sd_detail_likelayout_layout, "field 'likeLayout'");
      // Each findRequiredViewAsType call fails at bind time if the id is absent or the view is not
      // of the requested class, and the message names the field.
      target.likeGroup = finder.findRequiredViewAsType(source, R.id.sd_detail_likelayout, "field 'likeGroup'", LinearLayout.class);
      target.likeNum = finder.findRequiredViewAsType(source, R.id.sd_detail_likenum, "field 'likeNum'", CustomTypefaceTextView.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.sd_top_titke, "field 'topTitle'", CustomTypefaceTextView.class);
      target.topContent = finder.findRequiredViewAsType(source, R.id.sd_top_content, "field 'topContent'", CustomTypefaceTextView.class);
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
      target.masterListItemHeaderImage = finder.findRequiredViewAsType(source, R.id.master_list_item_header_image, "field 'masterListItemHeaderImage'", ImageView.class);
      target.masterListItemNickname = finder.findRequiredViewAsType(source, R.id.master_list_item_nickname, "field 'masterListItemNickname'", CustomTypefaceTextView.class);
      target.masterListItemRank = finder.findRequiredViewAsType(source, R.id.master_list_item_rank, "field 'masterListItemRank'", CustomTypefaceTextView.class);
      target.masterListItemTitle = finder.findRequiredViewAsType(source, R.id.master_list_item_title, "field 'masterListItemTitle'", CustomTypefaceTextView.class);
      target.masterListItemTarget = finder.findRequiredViewAsType(source, R.id.master_list_item_target, "field 'masterListItemTarget'", CustomTypefaceTextView.class);
      target.masterListItemIsnew = finder.findRequiredViewAsType(source, R.id.master_list_item_isnew, "field 'masterListItemIsnew'", CustomTypefaceTextView.class);
      target.masterListItemDescription = finder.findRequiredViewAsType(source, R.id.master_list_item_description, "field 'masterListItemDescription'", CustomTypefaceTextView.class);
      target.masterListItemPjscore = finder.findRequiredViewAsType(source, R.id.master_list_item_pjscore, "field 'masterListItemPjscore'", CustomTypefaceTextView.class);
      target.masterListItemDdnum = finder.findRequiredViewAsType(source, R.id.master_list_item_ddnum, "field 'masterListItemDdnum'", CustomTypefaceTextView.class);
      // The description names both the field and the method, so a missing view shows that the
      // click binding failed as well.
      view = finder.findRequiredView(source, R.id.master_item_layout, "field 'masterItemLayout' and method 'onClick'");
      target.masterItemLayout = finder.castView(view, R.id.master_item_layout, "field 'masterItemLayout'");
      masterItemLayoutView = view;
      // Both listeners forward the clicked view p0, and the activity's switch on getId decides
      // what to open; the debouncing base class drops repeat clicks that arrive in immediate
      // succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.master_list_item_price, "field 'masterListItemPrice' and method 'onClick'");
      target.masterListItemPrice = finder.castView(view, R.id.master_list_item_price, "field 'masterListItemPrice'");
      masterListItemPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The view is bound so that the activity can hide it right after binding.
      target.cancelView = finder.findRequiredView(source, R.id.cancel_follow, "field 'cancelView'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binder that is already unbound, so a second unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.likeLayout = null;
      target.likeGroup = null;
      target.likeNum = null;
      target.topTitle = null;
      target.topContent = null;
      target.convenientBanner = null;
      target.masterListItemHeaderImage = null;
      target.masterListItemNickname = null;
      target.masterListItemRank = null;
      target.masterListItemTitle = null;
      target.masterListItemTarget = null;
      target.masterListItemIsnew = null;
      target.masterListItemDescription = null;
      target.masterListItemPjscore = null;
      target.masterListItemDdnum = null;
      target.masterItemLayout = null;
      target.masterListItemPrice = null;
      target.cancelView = null;

      // The listeners are removed after the fields are cleared, which works because the views were
      // stored here and not only on the target.
      masterItemLayoutView.setOnClickListener(null);
      masterItemLayoutView = null;
      masterListItemPriceView.setOnClickListener(null);
      masterListItemPriceView = null;

      this.target = null;
    }
  }
}
