/*
 * Connects FlashoverDetails' annotated fields and click handlers to views found in a layout, and
 * later undoes that. bind creates an InnerUnbinder, and its constructor does the binding. It looks
 * up each view in source through the Finder, assigns it to the activity's field, and attaches
 * debounced click listeners that forward to tcClick, goMain, follow or onClick. The views that
 * carry listeners are kept in fields so unbind can detach them. unbind then clears every field it
 * set and the stored target, so it can run only once.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

// Generated code from Butter Knife. Do not modify!
public class FlashoverDetails$$ViewBinder<T extends FlashoverDetails> implements ViewBinder<T> {
  /**
   * Returns the unbinder the caller must keep; the views are already bound when this returns,
   * since the constructor does the work.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; being static, it keeps no
   * reference to the enclosing binder.
   */
  protected static class InnerUnbinder<T extends FlashoverDetails> implements Unbinder {
    protected T target;

    /**
     * Each of these eight views gets a listener below; keeping them lets unbind remove the
     * listeners, whose inner classes hold the target.
     */
    private View tcTwoView;
    private View tcThreeView;
    private View goMainView;
    private View followView;
    private View tcOneView;
    private View lookMoreView;
    private View clickLookView;
    private View joinNumView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that is a click source, whether or not it is also a field.
      View view;
      // findRequiredViewAsType throws when the id is absent from source or the view has another
      // type, and the quoted text names the member in that error. R.id.is_follow feeds the field
      // follow, while R.id.follow further down is a separate view wired to the follow() method.
      target.follow = finder.findRequiredViewAsType(source, R.id.is_follow, "field 'follow'", ImageView.class);
      target.flashOverDetailsXgtc = finder.findRequiredViewAsType(source, R.id.flash_over_details_xgtc, "field 'flashOverDetailsXgtc'", LinearLayout.class);
      target.flashOverDetailsTcDemo = finder.findRequiredViewAsType(source, R.id.flash_over_details_tcal, "field 'flashOverDetailsTcDemo'", LinearLayout.class);
      target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", CustomTypefaceTextView.class);
      target.content1 = finder.findRequiredViewAsType(source, R.id.content1, "field 'content1'", CustomTypefaceTextView.class);
      target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
      target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", CustomTypefaceTextView.class);
      target.csNum = finder.findRequiredViewAsType(source, R.id.cs_details_num, "field 'csNum'", CustomTypefaceTextView.class);
      target.scNum = finder.findRequiredViewAsType(source, R.id.sc_details_num, "field 'scNum'", CustomTypefaceTextView.class);
      // priceOne comes from tc_one1, not tc_one; tc_one is looked up later only as a click source
      // for tcClick.
      target.priceOne = finder.findRequiredViewAsType(source, R.id.tc_one1, "field 'priceOne'", TextView.class);
      // tc_two is both a field and a click source, so it is found once untyped, then cast, and the
      // same instance receives the listener.
      view = finder.findRequiredView(source, R.id.tc_two, "field 'priceTwo' and method 'tcClick'");
      target.priceTwo = (CustomTypefaceTextView) finder.castView(view, R.id.tc_two, "field 'priceTwo'");
      tcTwoView = view;
      // DebouncingOnClickListener drops further clicks that arrive before the current one has been
      // handled, so rapid taps reach tcClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tcClick(p0);
        }
      });
      // tc_three follows the same pattern as tc_two; tcClick tells the three price views apart by
      // id.
      view = finder.findRequiredView(source, R.id.tc_three, "field 'priceThree' and method 'tcClick'");
      target.priceThree = (CustomTypefaceTextView) finder.castView(view, R.id.tc_three, "field 'priceThree'");
      tcThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tcClick(p0);
        }
      });
      target.tcalLayout = finder.findRequiredView(source, R.id.tcal_layout, "field 'tcalLayout'");
      target.lookHF = finder.findRequiredView(source, R.id.look_hf, "field 'lookHF'");
      view = finder.findRequiredView(source, R.id.go_main, "method 'goMain'");
      goMainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goMain();
        }
      });
      view = finder.findRequiredView(source, R.id.follow, "method 'follow'");
      followView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.follow();
        }
      });
      view = finder.findRequiredView(source, R.id.tc_one, "method 'tcClick'");
      tcOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tcClick(p0);
        }
      });
      // look_more, click_look and join_num all forward to target.onClick, which switches on the
      // passed view's id.
      view = finder.findRequiredView(source, R.id.look_more, "method 'onClick'");
      lookMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.click_look, "method 'onClick'");
      clickLookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.join_num, "method 'onClick'");
      joinNumView = view;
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
      // A second call finds target null and throws, instead of calling setOnClickListener on views
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields means the activity no longer holds views after unbinding; the local
      // copy of target is used throughout.
      target.follow = null;
      target.flashOverDetailsXgtc = null;
      target.flashOverDetailsTcDemo = null;
      target.content = null;
      target.content1 = null;
      target.imageView = null;
      target.summary = null;
      target.csNum = null;
      target.scNum = null;
      target.priceOne = null;
      target.priceTwo = null;
      target.priceThree = null;
      target.tcalLayout = null;
      target.lookHF = null;

      // Each listener is removed before its stored view is nulled, since the view reference is
      // needed for that call.
      tcTwoView.setOnClickListener(null);
      tcTwoView = null;
      tcThreeView.setOnClickListener(null);
      tcThreeView = null;
      goMainView.setOnClickListener(null);
      goMainView = null;
      followView.setOnClickListener(null);
      followView = null;
      tcOneView.setOnClickListener(null);
      tcOneView = null;
      lookMoreView.setOnClickListener(null);
      lookMoreView = null;
      clickLookView.setOnClickListener(null);
      clickLookView = null;
      joinNumView.setOnClickListener(null);
      joinNumView = null;

      // Cleared last; this null is what the guard above detects on a repeated call.
      this.target = null;
    }
  }
}
