/*
 * Wires a ChatUrmasterInfoDialog to its views. bind creates an InnerUnbinder, whose constructor
 * looks up each required view from the source, assigns the dialog's view fields and attaches click
 * listeners that call the dialog's handler methods. unbind reverses this by clearing the fields
 * and listeners, and it may run only once per binding.
 */
package com.alrilia.ylx.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ChatUrmasterInfoDialog$$ViewBinder<T extends ChatUrmasterInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each view that got a listener, so unbind can detach exactly those
   * listeners.
   */
  protected static class InnerUnbinder<T extends ChatUrmasterInfoDialog> implements Unbinder {
    protected T target;

    private View view2131624137;

    private View view2131623996;

    private View view2131624138;

    private View view2131624141;

    private View view2131624143;

    private View view2131624142;

    /**
     * Every lookup is required, so a layout lacking any of these ids makes the finder fail at bind
     * time instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.progressBarLayout = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
      target.header = finder.findRequiredViewAsType(source, R.id.imageview, "field 'header'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomTypefaceTextView.class);
      // gz_button is both the masterDetailAttention field and the onGzClick trigger. It is
      // therefore fetched once and then cast for the field.
      view = finder.findRequiredView(source, R.id.gz_button, "field 'masterDetailAttention' and method 'onGzClick'");
      target.masterDetailAttention = finder.castView(view, R.id.gz_button, "field 'masterDetailAttention'");
      view2131624137 = view;
      // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a
      // quick double tap does not call the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGzClick();
        }
      });
      target.masterDetailTarget = finder.findRequiredViewAsType(source, R.id.resume, "field 'masterDetailTarget'", CustomTypefaceTextView.class);
      target.description = finder.findRequiredViewAsType(source, R.id.qc_tv_yc, "field 'description'", CustomTypefaceTextView.class);
      target.pf = finder.findRequiredViewAsType(source, R.id.pf, "field 'pf'", CustomTypefaceTextView.class);
      target.dd = finder.findRequiredViewAsType(source, R.id.dd, "field 'dd'", CustomTypefaceTextView.class);
      target.rank = finder.findRequiredViewAsType(source, R.id.master_list_item_rank, "field 'rank'", CustomTypefaceTextView.class);
      // close, zy, cnt, yhsd and dss carry only click handlers, so no dialog field is assigned for
      // them.
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      view2131623996 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
      view = finder.findRequiredView(source, R.id.zy, "method 'goZy'");
      view2131624138 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goZy();
        }
      });
      view = finder.findRequiredView(source, R.id.cnt, "method 'onCainatie'");
      view2131624141 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCainatie();
        }
      });
      view = finder.findRequiredView(source, R.id.yhsd, "method 'onAlxClick'");
      view2131624143 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAlxClick();
        }
      });
      view = finder.findRequiredView(source, R.id.dss, "method 'onMasterSayClick'");
      view2131624142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterSayClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressBarLayout = null;
      target.header = null;
      target.name = null;
      target.masterDetailAttention = null;
      target.masterDetailTarget = null;
      target.description = null;
      target.pf = null;
      target.dd = null;
      target.rank = null;

      // Removing each listener drops the anonymous listeners' reference to target, so these views
      // no longer keep the dialog reachable.
      view2131624137.setOnClickListener(null);
      view2131624137 = null;
      view2131623996.setOnClickListener(null);
      view2131623996 = null;
      view2131624138.setOnClickListener(null);
      view2131624138 = null;
      view2131624141.setOnClickListener(null);
      view2131624141 = null;
      view2131624143.setOnClickListener(null);
      view2131624143 = null;
      view2131624142.setOnClickListener(null);
      view2131624142 = null;

      this.target = null;
    }
  }
}
