/*
 * Connects a ZBPayActivity to its layout. The InnerUnbinder constructor looks up each view by id,
 * stores it in the activity's matching field, and gives five clickable views a debounced listener
 * that forwards to the activity's onClick(View). Those five views are also kept inside the
 * unbinder, so unbind() can later null the activity's fields, detach the listeners and drop its
 * own references. The source passed to bind must already hold the inflated layout, and unbind()
 * may run only once per binding.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

/**
 * Does no lookup itself: all binding happens in the InnerUnbinder constructor. The returned object
 * is what a caller later uses to release the views.
 */
public class ZBPayActivity$$ViewBinder<T extends ZBPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus every view that received a click listener; a null target marks the
   * binding as released.
   */
  protected static class InnerUnbinder<T extends ZBPayActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five references is set in the constructor and read again in unbind(), which
     * calls setOnClickListener on it. Any view wired for clicks must therefore also be stored
     * here.
     */
    private View payUseYhqLayoutView;

    private View payUseYeLayoutView;

    private View payEnterView;

    private View payUseZfbLayoutView;

    private View payUseWxLayoutView;

    /**
     * Every lookup uses a required variant, so a missing id ends the binding with an exception
     * whose text includes the quoted description, such as field 'payHeader'.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.payHeader = finder.findRequiredViewAsType(source, R.id.pay_header, "field 'payHeader'", ImageView.class);
      target.payDdh = finder.findRequiredViewAsType(source, R.id.pay_ddh, "field 'payDdh'", CustomTypefaceTextView.class);
      target.payZje = finder.findRequiredViewAsType(source, R.id.pay_zje, "field 'payZje'", CustomTypefaceTextView.class);
      target.payUseYhqSelectImage = finder.findRequiredView(source, R.id.pay_use_yhq_select_image, "field 'payUseYhqSelectImage'");
      target.payUseYhqTv = finder.findRequiredViewAsType(source, R.id.pay_use_yhq_tv, "field 'payUseYhqTv'", CustomTypefaceTextView.class);
      // The same view serves both as a field and as a click source, so it is found once, cast to
      // the field's type, and kept for unbind().
      View view = finder.findRequiredView(source, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout' and method 'onClick'");
      target.payUseYhqLayout = finder.castView(view, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout'");
      payUseYhqLayoutView = view;
      // The listener only relays the view to onClick(View); that method tells the rows apart by
      // view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payUseYeSelectImage = finder.findRequiredView(source, R.id.pay_use_ye_select_image, "field 'payUseYeSelectImage'");
      target.payUseYeSelectText = finder.findRequiredViewAsType(source, R.id.pay_use_ye_select_text, "field 'payUseYeSelectText'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.pay_use_ye_layout, "field 'payUseYeLayout' and method 'onClick'");
      target.payUseYeLayout = finder.castView(view, R.id.pay_use_ye_layout, "field 'payUseYeLayout'");
      payUseYeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payUseZfbImage = finder.findRequiredView(source, R.id.pay_use_zfb_image, "field 'payUseZfbImage'");
      target.payUseWxImage = finder.findRequiredView(source, R.id.pay_use_wx_select, "field 'payUseWxImage'");
      view = finder.findRequiredView(source, R.id.pay_enter, "field 'payEnter' and method 'onClick'");
      target.payEnter = finder.castView(view, R.id.pay_enter, "field 'payEnter'");
      payEnterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payDDName = finder.findRequiredViewAsType(source, R.id.pay_dd_name, "field 'payDDName'", CustomTypefaceTextView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", CustomTypefaceTextView.class);
      target.ordersSuccess = finder.findRequiredViewAsType(source, R.id.orders_success, "field 'ordersSuccess'", CustomTypefaceTextView.class);
      // These two layouts get click listeners but no activity field, so they are neither cast nor
      // cleared in unbind(); only their listeners are removed.
      view = finder.findRequiredView(source, R.id.pay_use_zfb_layout, "method 'onClick'");
      payUseZfbLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pay_use_wx_layout, "method 'onClick'");
      payUseWxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() fails here because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Releasing the fields lets the activity drop its views; any later use of them in the
      // activity would meet null.
      target.payHeader = null;
      target.payDdh = null;
      target.payZje = null;
      target.payUseYhqSelectImage = null;
      target.payUseYhqTv = null;
      target.payUseYhqLayout = null;
      target.payUseYeSelectImage = null;
      target.payUseYeSelectText = null;
      target.payUseYeLayout = null;
      target.payUseZfbImage = null;
      target.payUseWxImage = null;
      target.payEnter = null;
      target.payDDName = null;
      target.nickName = null;
      target.ordersSuccess = null;

      // Listeners are removed before the references are dropped, since each anonymous listener
      // captures the target and would keep the activity reachable from the view.
      payUseYhqLayoutView.setOnClickListener(null);
      payUseYhqLayoutView = null;
      payUseYeLayoutView.setOnClickListener(null);
      payUseYeLayoutView = null;
      payEnterView.setOnClickListener(null);
      payEnterView = null;
      payUseZfbLayoutView.setOnClickListener(null);
      payUseZfbLayoutView = null;
      payUseWxLayoutView.setOnClickListener(null);
      payUseWxLayoutView = null;

      // Clearing target is what the check at the top of unbind() detects on a repeated call.
      this.target = null;
    }
  }
}
