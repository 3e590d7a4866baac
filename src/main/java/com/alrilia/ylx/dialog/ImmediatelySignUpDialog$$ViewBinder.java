/*
 * Connects ImmediatelySignUpDialog to its layout. bind builds an InnerUnbinder, which finds the
 * select_time view inside source, stores it in the dialog's selectTime field and routes its clicks
 * to onSelectTime. The unbinder keeps its own reference to that view so that unbind can still
 * remove the listener after the dialog field is cleared.
 */
package com.alrilia.ylx.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ImmediatelySignUpDialog$$ViewBinder<T extends ImmediatelySignUpDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImmediatelySignUpDialog> implements Unbinder {
    protected T target;

    private View selectTimeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if source has no view with this id, and the description string names the field and
      // the method in that error.
      view = finder.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onSelectTime'");
      target.selectTime = finder.castView(view, R.id.select_time, "field 'selectTime'");
      selectTimeView = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession, so
      // onSelectTime runs once for each burst of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectTime();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.selectTime = null;

      selectTimeView.setOnClickListener(null);
      selectTimeView = null;
      this.target = null;
    }
  }
}
