/*
 * Connects a PjActivity to its refresh view, three tab labels and the tab underline. All three
 * tabs share one debounced click handler. unbind clears the fields and removes the listeners, and
 * only one unbind succeeds per binding.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CommonRefreshView;

public class PjActivity$$ViewBinder<T extends PjActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The three view fields below exist only so unbind can detach the tab listeners.
   */
  protected static class InnerUnbinder<T extends PjActivity> implements Unbinder {
    protected T target;

    private View oneView;

    private View twoView;

    private View threeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.commonRefreshView = finder.findRequiredViewAsType(source, R.id.common_refresh_view, "field 'commonRefreshView'", CommonRefreshView.class);
      View view;
      view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'onTabClickListener'");
      target.one = finder.castView(view, R.id.one, "field 'one'");
      oneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every tab forwards the clicked view itself, so the single handler tells the tabs apart
          // by the view's id.
          target.onTabClickListener(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.two, "field 'two' and method 'onTabClickListener'");
      target.two = finder.castView(view, R.id.two, "field 'two'");
      twoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabClickListener(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'onTabClickListener'");
      target.three = finder.castView(view, R.id.three, "field 'three'");
      threeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabClickListener(p0);
        }
      });
      // The underline gets a field but no listener, so unbind only nulls it and never touches its
      // listener.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call throws instead of dereferencing
      // the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonRefreshView = null;
      target.one = null;
      target.two = null;
      target.three = null;
      target.line = null;

      oneView.setOnClickListener(null);
      oneView = null;
      twoView.setOnClickListener(null);
      twoView = null;
      threeView.setOnClickListener(null);
      threeView = null;

      this.target = null;
    }
  }
}
