/*
 * Connects an OrderDetails activity to its layout. bind hands the target, finder and source to
 * InnerUnbinder, and its constructor does the work. It looks up each required view by id, stores
 * it in the target's fields, and attaches debouncing click listeners that forward to the target's
 * onClick, onFhbClick or onFillinTheReportClick. The views that carry listeners are also kept in
 * the unbinder's own fields, so unbind can first detach those listeners and then null both the
 * target's fields and its own. Binding must happen before the activity touches any bound field,
 * and each unbinder can be unbound only once.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

/**
 * Holds no state, so each bind call builds a fresh InnerUnbinder; binding the same activity twice
 * yields two independent unbinders that each own their listeners.
 */
public class OrderDetails$$ViewBinder<T extends com.alrilia.ylx.ui.activity.OrderDetails> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target until unbind runs; a null target marks an unbinder that has already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.activity.OrderDetails> implements Unbinder {
    protected T target;

    /**
     * This field and the seven below keep every view that got a click listener, including the xx
     * view that has no target field, so unbind can reach each listener again.
     */
    private View view2131624734;

    private View view2131624737;

    private View view2131624727;

    private View view2131624854;

    private View view2131624855;

    private View view2131624857;

    private View view2131624852;

    private View view2131624422;

    /**
     * A missing id makes the finder throw, as does a view that cannot be cast to the field's type,
     * so the activity layout must contain every id used here or binding fails at startup.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that needs both a field assignment and a listener.
      View view;
      target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", FrameLayout.class);
      target.myOrderListItemImageview = finder.findRequiredViewAsType(source, R.id.my_order_list_item_imageview, "field 'myOrderListItemImageview'", ImageView.class);
      target.myOrderListItemName = finder.findRequiredViewAsType(source, R.id.my_order_list_item_name, "field 'myOrderListItemName'", CustomTypefaceTextView.class);
      target.myOrderListItemDdNum = finder.findRequiredViewAsType(source, R.id.my_order_list_item_dd_num, "field 'myOrderListItemDdNum'", CustomTypefaceTextView.class);
      target.myOrderListItemCreatetime = finder.findRequiredViewAsType(source, R.id.my_order_list_item_createtime, "field 'myOrderListItemCreatetime'", CustomTypefaceTextView.class);
      target.myOrderListItemStatus = finder.findRequiredViewAsType(source, R.id.my_order_list_item_status, "field 'myOrderListItemStatus'", CustomTypefaceTextView.class);
      target.myOrderListItemPrice = finder.findRequiredViewAsType(source, R.id.my_order_list_item_price, "field 'myOrderListItemPrice'", CustomTypefaceTextView.class);
      target.orderDetailYlsr = finder.findRequiredViewAsType(source, R.id.order_detail_ylsr, "field 'orderDetailYlsr'", CustomTypefaceTextView.class);
      target.orderDetailCsd = finder.findRequiredViewAsType(source, R.id.order_detail_csd, "field 'orderDetailCsd'", CustomTypefaceTextView.class);
      target.orderDetailBcsm = finder.findRequiredViewAsType(source, R.id.order_detail_bcsm, "field 'orderDetailBcsm'", CustomTypefaceTextView.class);
      target.masterListItemHeaderImage = finder.findRequiredViewAsType(source, R.id.master_list_item_header_image, "field 'masterListItemHeaderImage'", ImageView.class);
      // Bound as a plain View with no cast, so a view of any type with this id is accepted.
      target.cancelFollow = finder.findRequiredView(source, R.id.cancel_follow, "field 'cancelFollow'");
      target.masterListItemNickname = finder.findRequiredViewAsType(source, R.id.master_list_item_nickname, "field 'masterListItemNickname'", CustomTypefaceTextView.class);
      target.masterListItemRank = finder.findRequiredViewAsType(source, R.id.master_list_item_rank, "field 'masterListItemRank'", CustomTypefaceTextView.class);
      target.masterListItemTitle = finder.findRequiredViewAsType(source, R.id.master_list_item_title, "field 'masterListItemTitle'", CustomTypefaceTextView.class);
      target.titleGroup = finder.findRequiredViewAsType(source, R.id.master_list_item_title_group_me, "field 'titleGroup'", LinearLayout.class);
      target.masterListItemTarget = finder.findRequiredViewAsType(source, R.id.master_list_item_target, "field 'masterListItemTarget'", CustomTypefaceTextView.class);
      target.masterListItemIsnew = finder.findRequiredViewAsType(source, R.id.master_list_item_isnew, "field 'masterListItemIsnew'", CustomTypefaceTextView.class);
      // The description names both the field and the method, so a failed lookup reports which
      // binding needed the view.
      view = finder.findRequiredView(source, R.id.master_list_item_description, "field 'masterListItemDescription' and method 'onClick'");
      // castView converts to the field's declared type, so a mismatching view type fails here
      // rather than on first use.
      target.masterListItemDescription = finder.castView(view, R.id.master_list_item_description, "field 'masterListItemDescription'");
      view2131624734 = view;
      // DebouncingOnClickListener ignores further debounced clicks until the current one has been
      // handled, so a quick double tap reaches the target only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          // The listener captures the constructor's target parameter; the activity's onClick then
          // branches on the clicked view's id.
          target.onClick(p0
          );
        }
      });
      target.masterListItemPjscore = finder.findRequiredViewAsType(source, R.id.master_list_item_pjscore, "field 'masterListItemPjscore'", CustomTypefaceTextView.class);
      target.masterListItemDdnum = finder.findRequiredViewAsType(source, R.id.master_list_item_ddnum, "field 'masterListItemDdnum'", CustomTypefaceTextView.class);
      target.indexItemLikeGroup = finder.findRequiredViewAsType(source, R.id.index_item_like_group, "field 'indexItemLikeGroup'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.master_list_item_price, "field 'masterListItemPrice' and method 'onClick'");
      target.masterListItemPrice = finder.castView(view, R.id.master_list_item_price, "field 'masterListItemPrice'");
      view2131624737 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
      view = finder.findRequiredView(source, R.id.master_item_layout, "field 'masterItemLayout' and method 'onClick'");
      target.masterItemLayout = finder.castView(view, R.id.master_item_layout, "field 'masterItemLayout'");
      view2131624727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
      // Bound as a plain View, since the activity only changes its visibility.
      target.orderDetailOnPjGoneMeGone = finder.findRequiredView(source, R.id.order_detail_on_pj_gone_me_gone, "field 'orderDetailOnPjGoneMeGone'");
      target.orderDetailStarFwtd = finder.findRequiredViewAsType(source, R.id.order_detail_star_fwtd, "field 'orderDetailStarFwtd'", AppCompatRatingBar.class);
      target.orderDetailStarXysd = finder.findRequiredViewAsType(source, R.id.order_detail_star_xysd, "field 'orderDetailStarXysd'", AppCompatRatingBar.class);
      target.orderDetailStarZqd = finder.findRequiredViewAsType(source, R.id.order_detail_star_zqd, "field 'orderDetailStarZqd'", AppCompatRatingBar.class);
      target.orderDetailStarPjPisj = finder.findRequiredViewAsType(source, R.id.order_detail_star_pj_pisj, "field 'orderDetailStarPjPisj'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.order_detail_menu_left, "field 'menuLeft' and method 'onClick'");
      target.menuLeft = finder.castView(view, R.id.order_detail_menu_left, "field 'menuLeft'");
      view2131624854 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
      view = finder.findRequiredView(source, R.id.order_detail_menu_right, "field 'menuRight' and method 'onClick'");
      target.menuRight = finder.castView(view, R.id.order_detail_menu_right, "field 'menuRight'");
      view2131624855 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
      target.menuLayout = finder.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
      target.loadingLayout = finder.findRequiredView(source, R.id.loading_notdata_layout, "field 'loadingLayout'");
      target.pjLayout = finder.findRequiredViewAsType(source, R.id.my_pj_layout, "field 'pjLayout'", LinearLayout.class);
      // fhb's listener calls onFhbClick rather than onClick, so that method's switch sees
      // R.id.fhb.
      view = finder.findRequiredView(source, R.id.fhb, "field 'fhb' and method 'onFhbClick'");
      target.fhb = finder.castView(view, R.id.fhb, "field 'fhb'");
      view2131624857 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onFhbClick(p0
          );
        }
      });
      // onFillinTheReportClick takes no arguments, so the clicked view is not passed on.
      view = finder.findRequiredView(source, R.id.fill_in_the_report, "field 'mFillinTheReport' and method 'onFillinTheReportClick'");
      target.mFillinTheReport = finder.castView(view, R.id.fill_in_the_report, "field 'mFillinTheReport'");
      view2131624852 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onFillinTheReportClick(
          );
        }
      });
      // The xx view gets only a listener and no target field; it shares onFhbClick with fhb, which
      // tells the two apart by id.
      view = finder.findRequiredView(source, R.id.xx, "method 'onFhbClick'");
      view2131624422 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onFhbClick(p0
          );
        }
      });
    }

    /**
     * Must be called at most once. The null check turns a second call into an
     * IllegalStateException instead of a NullPointerException on the already-cleared listener
     * fields.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block every bound field of the activity reads null, so any code that runs after
      // unbind must not touch them.
      target.cardView = null;
      target.myOrderListItemImageview = null;
      target.myOrderListItemName = null;
      target.myOrderListItemDdNum = null;
      target.myOrderListItemCreatetime = null;
      target.myOrderListItemStatus = null;
      target.myOrderListItemPrice = null;
      target.orderDetailYlsr = null;
      target.orderDetailCsd = null;
      target.orderDetailBcsm = null;
      target.masterListItemHeaderImage = null;
      target.cancelFollow = null;
      target.masterListItemNickname = null;
      target.masterListItemRank = null;
      target.masterListItemTitle = null;
      target.titleGroup = null;
      target.masterListItemTarget = null;
      target.masterListItemIsnew = null;
      target.masterListItemDescription = null;
      target.masterListItemPjscore = null;
      target.masterListItemDdnum = null;
      target.indexItemLikeGroup = null;
      target.masterListItemPrice = null;
      target.masterItemLayout = null;
      target.orderDetailOnPjGoneMeGone = null;
      target.orderDetailStarFwtd = null;
      target.orderDetailStarXysd = null;
      target.orderDetailStarZqd = null;
      target.orderDetailStarPjPisj = null;
      target.menuLeft = null;
      target.menuRight = null;
      target.menuLayout = null;
      target.loadingLayout = null;
      target.pjLayout = null;
      target.fhb = null;
      target.mFillinTheReport = null;

      // Listeners are removed before the references are dropped because each anonymous listener
      // holds the target, and a view that outlives this unbinder would otherwise keep the activity
      // reachable.
      view2131624734.setOnClickListener(null);
      view2131624734 = null;
      view2131624737.setOnClickListener(null);
      view2131624737 = null;
      view2131624727.setOnClickListener(null);
      view2131624727 = null;
      view2131624854.setOnClickListener(null);
      view2131624854 = null;
      view2131624855.setOnClickListener(null);
      view2131624855 = null;
      view2131624857.setOnClickListener(null);
      view2131624857 = null;
      view2131624852.setOnClickListener(null);
      view2131624852 = null;
      view2131624422.setOnClickListener(null);
      view2131624422 = null;

      // Nulling target last is what marks the unbinder as cleared for the check at the top.
      this.target = null;
    }
  }
}
