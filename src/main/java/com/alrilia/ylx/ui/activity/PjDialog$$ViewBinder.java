/*
 * Binds the evaluation screen's views to fields of a PjDialog and wires its submit button. bind
 * returns an InnerUnbinder whose constructor looks up three rating bars, the text field and the
 * submit card by id in source, stores them on the target, and routes clicks on the card to
 * target.onClick(). unbind reverses this by clearing those fields and the listener, and it can
 * succeed only once per binder.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;

public class PjDialog$$ViewBinder<T extends PjDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PjDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the submit view itself so that unbind can still reach it to detach the click listener
     * after the target field is cleared.
     */
    private View pjEnterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another class fails at bind time
      // with the quoted field description in the message.
      target.orderDetailStarFwtd = finder.findRequiredViewAsType(source, R.id.order_detail_star_fwtd, "field 'orderDetailStarFwtd'", SimpleRatingBar.class);
      target.orderDetailStarXysd = finder.findRequiredViewAsType(source, R.id.order_detail_star_xysd, "field 'orderDetailStarXysd'", SimpleRatingBar.class);
      target.orderDetailStarZqd = finder.findRequiredViewAsType(source, R.id.order_detail_star_zqd, "field 'orderDetailStarZqd'", SimpleRatingBar.class);
      target.pjContent = finder.findRequiredViewAsType(source, R.id.pj_content, "field 'pjContent'", CustomTypefaceEditText.class);
      View view = finder.findRequiredView(source, R.id.pj_enter, "field 'pjEnter' and method 'onClick'");
      target.pjEnter = finder.castView(view, R.id.pj_enter, "field 'pjEnter'");
      pjEnterView = view;
      // Clicks pass through ButterKnife's debouncing listener, which drops repeat clicks that
      // arrive in immediate succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderDetailStarFwtd = null;
      target.orderDetailStarXysd = null;
      target.orderDetailStarZqd = null;
      target.pjContent = null;
      target.pjEnter = null;

      pjEnterView.setOnClickListener(null);
      pjEnterView = null;

      this.target = null;
    }
  }
}
