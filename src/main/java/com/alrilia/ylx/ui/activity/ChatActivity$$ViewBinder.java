/*
 * Connects ChatActivity's send_content view to its field and click method: bind returns an
 * InnerUnbinder whose constructor finds the view, casts it into target.sendContent and wires a
 * debounced click to onSendContentClick. unbind clears the field, removes the listener and drops
 * the target, and a second call throws IllegalStateException.
 */
package com.alrilia.ylx.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;

public class ChatActivity$$ViewBinder<T extends com.alrilia.ylx.ui.activity.ChatActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.activity.ChatActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the bound view so that unbind can remove the listener from the same view.
     */
    private View view2131624116;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error raised when the layout has no send_content.
      view = finder.findRequiredView(source, R.id.send_content, "field 'sendContent' and method 'onSendContentClick'");
      target.sendContent = (FloatingActionButton) finder.castView(view, R.id.send_content, "field 'sendContent'");
      view2131624116 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSendContentClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sendContent = null;

      view2131624116.setOnClickListener(null);
      view2131624116 = null;

      this.target = null;
    }
  }
}
