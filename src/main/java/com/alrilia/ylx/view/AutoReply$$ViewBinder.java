/*
 * Binds the views of an AutoReply's inflated layout to its fields and wires their clicks, then
 * undoes both. bind hands off to InnerUnbinder. Its constructor finds each required view by id in
 * source and assigns it to the target's field. It also attaches a DebouncingOnClickListener that
 * forwards to onTabClick for the four tabs, or to onClose for the close view. The views that carry
 * listeners are also kept in private fields, so unbind can detach those listeners after clearing
 * the target's fields. unbind works once per binding; a second call throws.
 */
package com.alrilia.ylx.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;

public class AutoReply$$ViewBinder<T extends com.alrilia.ylx.view.AutoReply> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between construction and unbind; a null target marks a
   * binding already cleared.
   */
  protected static class InnerUnbinder<T extends com.alrilia.ylx.view.AutoReply> implements Unbinder {
    protected T target;

    private View oneView;

    private View twoView;

    private View threeView;

    private View fourView;

    private View closeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The string describes the field or method needing this view and is used in the failure
      // message when the id is not found in source.
      view = finder.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'");
      target.mLineLayout = view;
      view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'onTabClick'");
      target.one = finder.castView(view, R.id.one, "field 'one'");
      // The target field holds the cast view; this keeps the raw view so unbind can remove its
      // listener.
      oneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.two, "field 'two' and method 'onTabClick'");
      target.two = finder.castView(view, R.id.two, "field 'two'");
      twoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'onTabClick'");
      target.three = finder.castView(view, R.id.three, "field 'three'");
      threeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.four, "field 'four' and method 'onTabClick'");
      target.four = finder.castView(view, R.id.four, "field 'four'");
      fourView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
      // webView gets no listener, so it is only stored on the target and not kept here.
      target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyAnimWebView.class);
      // close is bound only for its click, not to any field of the target.
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClose();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on the view
      // fields already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLineLayout = null;
      target.one = null;
      target.two = null;
      target.three = null;
      target.four = null;
      target.webView = null;

      // Clearing each listener drops the anonymous listener's hold on the target, so the views no
      // longer keep it reachable.
      oneView.setOnClickListener(null);
      oneView = null;
      twoView.setOnClickListener(null);
      twoView = null;
      threeView.setOnClickListener(null);
      threeView = null;
      fourView.setOnClickListener(null);
      fourView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      this.target = null;
    }
  }
}
