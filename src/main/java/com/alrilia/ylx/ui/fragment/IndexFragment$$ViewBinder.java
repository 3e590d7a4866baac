/*
 * Connects IndexFragment's annotated view fields and click handlers to the views found in a given
 * source, and undoes that wiring later. bind builds an InnerUnbinder, whose constructor looks up
 * every required view through the Finder, casts it into the matching fragment field and, for
 * clickable ids, keeps the view and attaches a listener that forwards to one of the fragment's
 * handler methods. unbind may run only once after construction: it nulls the fragment fields,
 * detaches every kept listener and drops the target.
 */
package com.alrilia.ylx.ui.fragment;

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

// Generated code from Butter Knife. Do not modify!
public class IndexFragment$$ViewBinder<T extends com.alrilia.ylx.ui.fragment.IndexFragment> implements ViewBinder<T> {
  /**
   * Does all lookups and listener wiring eagerly inside the InnerUnbinder constructor; the
   * returned Unbinder is the only handle for undoing them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus every view that got a listener, so unbind can reach those views
   * after the fragment's own fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.fragment.IndexFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    protected T target;

    /**
     * Each of these sixteen fields keeps one view that received a click listener in the
     * constructor, including views the fragment has no field for, so unbind can remove those
     * listeners.
     */
    private View view2131624455;

    private View view2131624456;

    private View view2131624457;

    private View view2131624460;

    private View view2131623980;

    private View view2131624470;

    private View view2131624473;

    private View view2131624479;

    private View view2131624476;

    private View view2131624482;

    private View view2131624485;

    private View view2131624449;

    private View view2131624448;

    private View view2131624467;

    private View view2131624447;

    private View view2131624487;

    /**
     * The order of lookups matches the fragment's annotations; any missing view stops construction
     * part way, because findRequiredView and findRequiredViewAsType raise an error that names the
     * quoted field or method.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Plain field bindings: each view is looked up and cast to the declared type in one call,
      // with no listener attached.
      target.sdLayout = finder.findRequiredViewAsType(source, R.id.sd_layout, "field 'sdLayout'", LinearLayout.class);
      target.quickNavImage0 = finder.findRequiredViewAsType(source, R.id.quick_nav_image_0, "field 'quickNavImage0'", ImageView.class);
      target.quickNavImage1 = finder.findRequiredViewAsType(source, R.id.quick_nav_image_1, "field 'quickNavImage1'", ImageView.class);
      target.quickNavTitle0 = finder.findRequiredViewAsType(source, R.id.quick_nav_title_0, "field 'quickNavTitle0'", CustomTypefaceTextView.class);
      target.quickNavTitle1 = finder.findRequiredViewAsType(source, R.id.quick_nav_title_1, "field 'quickNavTitle1'", CustomTypefaceTextView.class);
      target.quickNavDescribe0 = finder.findRequiredViewAsType(source, R.id.quick_nav_describe_0, "field 'quickNavDescribe0'", CustomTypefaceTextView.class);
      target.quickNavDescribe1 = finder.findRequiredViewAsType(source, R.id.quick_nav_describe_1, "field 'quickNavDescribe1'", CustomTypefaceTextView.class);
      target.xrlbbj = finder.findRequiredViewAsType(source, R.id.fr_xrlb_bj, "field 'xrlbbj'", FrameLayout.class);
      target.xrlbclose = finder.findRequiredViewAsType(source, R.id.fr_xrlb_close, "field 'xrlbclose'", ImageView.class);
      target.iv_zpds01 = finder.findRequiredViewAsType(source, R.id.sy_iv_zpds01, "field 'iv_zpds01'", ImageView.class);
      target.iv_tlzp02 = finder.findRequiredViewAsType(source, R.id.sy_iv_tlzp02, "field 'iv_tlzp02'", ImageView.class);
      target.iv_sxmx03 = finder.findRequiredViewAsType(source, R.id.sy_iv_sxmx03, "field 'iv_sxmx03'", ImageView.class);
      target.iv_hmjx04 = finder.findRequiredViewAsType(source, R.id.sy_iv_hmjx04, "field 'iv_hmjx04'", ImageView.class);
      // This id serves both a field and a click handler, so the view is fetched once, cast
      // separately into the field, then kept for unbinding.
      view = finder.findRequiredView(source, R.id.sh_iv_gbds04, "field 'iv_gbds04' and method 'onClick'");
      target.iv_gbds04 = (ImageView) finder.castView(view, R.id.sh_iv_gbds04, "field 'iv_gbds04'");
      view2131624455 = view;
      // The debouncing listener drops rapid repeat clicks before doClick forwards the view to the
      // fragment; IndexFragment later replaces this listener with its own for this view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        // Passes the clicked view through so the fragment's onClick can switch on its id.
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sh_iv_yqr05, "field 'iv_yqr05' and method 'onClick'");
      target.iv_yqr05 = (ImageView) finder.castView(view, R.id.sh_iv_yqr05, "field 'iv_yqr05'");
      view2131624456 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sh_iv_zwl06, "field 'iv_zwl06' and method 'onClick'");
      target.iv_zwl06 = (ImageView) finder.castView(view, R.id.sh_iv_zwl06, "field 'iv_zwl06'");
      view2131624457 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rmLayout = finder.findRequiredViewAsType(source, R.id.rm_layout, "field 'rmLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.kstw, "field 'leftLayout' and method 'onClick'");
      target.leftLayout = (LinearLayout) finder.castView(view, R.id.kstw, "field 'leftLayout'");
      view2131624460 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.right, "field 'rightLayout' and method 'onClick'");
      target.rightLayout = (LinearLayout) finder.castView(view, R.id.right, "field 'rightLayout'");
      view2131623980 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Method-only bindings: the five master ids have no fragment field, so the view lives only
      // in the kept field and all five share onMasterClick, which tells them apart by id.
      view = finder.findRequiredView(source, R.id.zero_master_click, "method 'onMasterClick'");
      view2131624470 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.one_master_click, "method 'onMasterClick'");
      view2131624473 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.two_master_click, "method 'onMasterClick'");
      view2131624479 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.three_master_click, "method 'onMasterClick'");
      view2131624476 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.four_master_click, "method 'onMasterClick'");
      view2131624482 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.yhsd_go_list, "method 'onClick'");
      view2131624485 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sign_btn, "method 'onClick'");
      view2131624449 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.main_search, "method 'onClick'");
      view2131624448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These handlers take no argument, so the clicked view is discarded.
      view = finder.findRequiredView(source, R.id.look_more_master, "method 'onLookMoreMaster'");
      view2131624467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLookMoreMaster();
        }
      });
      view = finder.findRequiredView(source, R.id.left_logo, "method 'onLeftLogo'");
      view2131624447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLeftLogo();
        }
      });
      view = finder.findRequiredView(source, R.id.look_rm, "method 'onLookRM'");
      view2131624487 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLookRM();
        }
      });
    }

    /**
     * Clears state in reverse of construction: fragment fields first, then listeners on the kept
     * views, then the target reference that marks the unbinder as live.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching views that were
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sdLayout = null;
      target.quickNavImage0 = null;
      target.quickNavImage1 = null;
      target.quickNavTitle0 = null;
      target.quickNavTitle1 = null;
      target.quickNavDescribe0 = null;
      target.quickNavDescribe1 = null;
      target.xrlbbj = null;
      target.xrlbclose = null;
      target.iv_zpds01 = null;
      target.iv_tlzp02 = null;
      target.iv_sxmx03 = null;
      target.iv_hmjx04 = null;
      target.iv_gbds04 = null;
      target.iv_yqr05 = null;
      target.iv_zwl06 = null;
      target.rmLayout = null;
      target.leftLayout = null;
      target.rightLayout = null;

      // Setting a null listener breaks the view's reference to the anonymous listener, which in
      // turn holds the fragment; the field is then nulled to drop the view itself.
      view2131624455.setOnClickListener(null);
      view2131624455 = null;
      view2131624456.setOnClickListener(null);
      view2131624456 = null;
      view2131624457.setOnClickListener(null);
      view2131624457 = null;
      view2131624460.setOnClickListener(null);
      view2131624460 = null;
      view2131623980.setOnClickListener(null);
      view2131623980 = null;
      view2131624470.setOnClickListener(null);
      view2131624470 = null;
      view2131624473.setOnClickListener(null);
      view2131624473 = null;
      view2131624479.setOnClickListener(null);
      view2131624479 = null;
      view2131624476.setOnClickListener(null);
      view2131624476 = null;
      view2131624482.setOnClickListener(null);
      view2131624482 = null;
      view2131624485.setOnClickListener(null);
      view2131624485 = null;
      view2131624449.setOnClickListener(null);
      view2131624449 = null;
      view2131624448.setOnClickListener(null);
      view2131624448 = null;
      view2131624467.setOnClickListener(null);
      view2131624467 = null;
      view2131624447.setOnClickListener(null);
      view2131624447 = null;
      view2131624487.setOnClickListener(null);
      view2131624487 = null;

      // Marks this unbinder as spent so a later unbind call hits the IllegalStateException above.
      this.target = null;
    }
  }
}
