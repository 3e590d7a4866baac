/*
 * Wires ChatUserDialog's views and click handlers to its layout, and later undoes that wiring.
 * bind hands off to InnerUnbinder. Its constructor looks up each view by id in source, stores
 * eight of them in the dialog's fields and attaches click listeners to six. unbind reverses both
 * steps and may run only once per binding.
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

public class ChatUserDialog$$ViewBinder<T extends ChatUserDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the unbinder's constructor, so the returned object is both the result
    // of binding and the handle that undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that got a listener, since unbind needs them to null the
   * fields and detach the listeners.
   */
  protected static class InnerUnbinder<T extends ChatUserDialog> implements Unbinder {
    protected T target;

    /**
     * The six view fields hold the clickable views. doNotBB and goOut are also stored on the
     * target; the other four are kept only here.
     */
    private View doNotBBView;

    private View goOutView;

    private View scoreView;

    private View yhqView;

    private View chatView;

    private View closeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming the description string when the id is missing
      // from source, so a layout lacking any of these ids cannot be bound.
      target.progressBarLayout = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
      target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", CustomTypefaceTextView.class);
      target.birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", CustomTypefaceTextView.class);
      // One lookup serves both the field and the click listener, and castView turns it into the
      // field's declared type.
      view = finder.findRequiredView(source, R.id.do_not_bb, "field 'doNotBB' and method 'onDonotBB'");
      target.doNotBB = finder.castView(view, R.id.do_not_bb, "field 'doNotBB'");
      doNotBBView = view;
      // A debouncing listener drops a second click that arrives before the first has finished
      // dispatching, so a quick double tap calls onDonotBB once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDonotBB();
        }
      });
      view = finder.findRequiredView(source, R.id.go_out, "field 'goOut' and method 'goOut'");
      target.goOut = finder.castView(view, R.id.go_out, "field 'goOut'");
      goOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goOut();
        }
      });
      target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
      target.sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
      // score, yhq and chat have no field and share onExtraClick. It receives the clicked view so
      // the dialog can switch on its id.
      view = finder.findRequiredView(source, R.id.score, "method 'onExtraClick'");
      scoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onExtraClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.yhq, "method 'onExtraClick'");
      yhqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onExtraClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.chat, "method 'onExtraClick'");
      chatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onExtraClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressBarLayout = null;
      target.header = null;
      target.nickName = null;
      target.birthday = null;
      target.doNotBB = null;
      target.goOut = null;
      target.bottomLayout = null;
      target.sex = null;

      // Removing the listeners lets the views release the anonymous classes that reference target.
      doNotBBView.setOnClickListener(null);
      doNotBBView = null;
      goOutView.setOnClickListener(null);
      goOutView = null;
      scoreView.setOnClickListener(null);
      scoreView = null;
      yhqView.setOnClickListener(null);
      yhqView = null;
      chatView.setOnClickListener(null);
      chatView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      this.target = null;
    }
  }
}
