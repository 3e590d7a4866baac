/*
 * Binds MrzyScoreDialog to its layout. bind creates an InnerUnbinder that looks up seven text and
 * image views by id in source and writes them into the dialog's package-private fields. It then
 * finds the share and close views and sends clicks on both to the dialog's single onClick method.
 * The two clickable views are also kept in this object, so unbind can detach their listeners after
 * clearing every dialog field.
 */
package com.alrilia.ylx.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class MrzyScoreDialog$$ViewBinder<T extends MrzyScoreDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MrzyScoreDialog> implements Unbinder {
    protected T target;

    private View btnShareView;

    private View closeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from source or the view is not of the requested
      // class, so the layout must provide all seven views.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
      target.ivBackgroundImage = finder.findRequiredViewAsType(source, R.id.iv_background_image, "field 'ivBackgroundImage'", ImageView.class);
      target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
      target.tvDes1 = finder.findRequiredViewAsType(source, R.id.tvDes1, "field 'tvDes1'", TextView.class);
      target.tvAddCredit = finder.findRequiredViewAsType(source, R.id.tvAddCredit, "field 'tvAddCredit'", TextView.class);
      target.tvDes2 = finder.findRequiredViewAsType(source, R.id.tvDes2, "field 'tvDes2'", TextView.class);
      target.tvTotalCredit = finder.findRequiredViewAsType(source, R.id.tvTotalCredit, "field 'tvTotalCredit'", TextView.class);
      // The view id is tv_share, but the view is stored in the field btnOK. onClick tells the two
      // clickable views apart by id, not by field.
      view = finder.findRequiredView(source, R.id.tv_share, "field 'btnOK' and method 'onClick'");
      target.btnOK = finder.castView(view, R.id.tv_share, "field 'btnOK'");
      btnShareView = view;
      // The debounced listener passes the clicked view through so that onClick can switch on its
      // id; rapid repeat clicks are dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
      target.close = finder.castView(view, R.id.close, "field 'close'");
      closeView = view;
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
      // Guards against a second unbind, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivBackgroundImage = null;
      target.tvSummary = null;
      target.tvDes1 = null;
      target.tvAddCredit = null;
      target.tvDes2 = null;
      target.tvTotalCredit = null;
      target.btnOK = null;
      target.close = null;

      // Listeners are removed through the views held in this object, because the dialog fields
      // that pointed to them were already set to null above.
      btnShareView.setOnClickListener(null);
      btnShareView = null;
      closeView.setOnClickListener(null);
      closeView = null;
      this.target = null;
    }
  }
}
