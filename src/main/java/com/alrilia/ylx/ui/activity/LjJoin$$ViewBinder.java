/*
 * Wires LjJoin's annotated view fields and its click handler to the inflated layout, and undoes
 * that wiring on request. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view by id, stores it in the target's field, and gives four of them a click listener that
 * forwards to target.onClick. The unbinder keeps its own references to those four views, so unbind
 * can detach their listeners after it has cleared the target's fields. Each binding can be unbound
 * only once.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MySwitch;

public class LjJoin$$ViewBinder<T extends com.alrilia.ylx.ui.activity.LjJoin> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder owns these bindings, and the caller releases them by calling unbind on
    // it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.activity.LjJoin> implements Unbinder {
    protected T target;

    /**
     * These four views are held apart from the target's fields because unbind clears those fields
     * before it removes the click listeners.
     */
    private View selectPicView;

    private View enterView;

    private View aiteView;

    private View ylsrView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with the quoted description when the id is not in the layout.
      // Every id here must therefore exist, even in sections the activity keeps hidden.
      target.mySwitch = finder.findRequiredViewAsType(source, R.id.lj_join_sex, "field 'mySwitch'", MySwitch.class);
      View view;
      // A view that is both a field and a click target is found once and then cast. The field and
      // the listener therefore refer to the same instance.
      view = finder.findRequiredView(source, R.id.publish_ljjoin_select_pic, "field 'selectPic' and method 'onClick'");
      target.selectPic = finder.castView(view, R.id.publish_ljjoin_select_pic, "field 'selectPic'");
      selectPicView = view;
      // The debouncing listener drops rapid repeat taps. All four clickable views share the
      // target's single onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.alert = finder.findRequiredViewAsType(source, R.id.lj_join_alert, "field 'alert'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.lj_join_enter, "field 'ljJoinEnter' and method 'onClick'");
      target.ljJoinEnter = finder.castView(view, R.id.lj_join_enter, "field 'ljJoinEnter'");
      enterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.lj_join_aite, "field 'aiteText' and method 'onClick'");
      target.aiteText = finder.castView(view, R.id.lj_join_aite, "field 'aiteText'");
      aiteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.imageLayout = finder.findRequiredViewAsType(source, R.id.join_image_layout, "field 'imageLayout'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.join_ylsr_view, "field 'srTextView' and method 'onClick'");
      target.srTextView = finder.castView(view, R.id.join_ylsr_view, "field 'srTextView'");
      ylsrView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.ylsrLayout = finder.findRequiredViewAsType(source, R.id.join_ylsr_layout, "field 'ylsrLayout'", FrameLayout.class);
      target.ljJoinEditText = finder.findRequiredViewAsType(source, R.id.lj_join_edittext, "field 'ljJoinEditText'", CustomTypefaceEditText.class);
      target.content = finder.findRequiredViewAsType(source, R.id.lj_join_content, "field 'content'", CustomTypefaceTextView.class);
      target.ljJoinEditTextContent = finder.findRequiredViewAsType(source, R.id.lj_join_edittext_content, "field 'ljJoinEditTextContent'", CustomTypefaceEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call arrives with target already null and fails here instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mySwitch = null;
      target.selectPic = null;
      target.recyclerView = null;
      target.alert = null;
      target.ljJoinEnter = null;
      target.aiteText = null;
      target.imageLayout = null;
      target.srTextView = null;
      target.ylsrLayout = null;
      target.ljJoinEditText = null;
      target.content = null;
      target.ljJoinEditTextContent = null;

      // Listeners are removed through the saved views because the target's fields were cleared
      // above. This also releases the anonymous listeners' hold on the target.
      selectPicView.setOnClickListener(null);
      selectPicView = null;
      enterView.setOnClickListener(null);
      enterView = null;
      aiteView.setOnClickListener(null);
      aiteView = null;
      ylsrView.setOnClickListener(null);
      ylsrView = null;

      this.target = null;
    }
  }
}
