/*
 * Attaches the views of a toolbar layout to the fields of a MyCustomToolbar and clears them again.
 * bind passes the work to InnerUnbinder. Its constructor does every lookup and keeps the target
 * until unbind releases it, so each bind is matched by at most one unbind.
 */
package com.alrilia.ylx.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;

public class MyCustomToolbar$$ViewBinder<T extends MyCustomToolbar> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCustomToolbar> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is looked up by resource id through the Finder. The quoted field name only
      // labels the error raised when a required view is missing. The typed variants also cast to
      // the given class.
      target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
      target.navigationLayout = finder.findRequiredView(source, R.id.title_navigation_layout, "field 'navigationLayout'");
      target.navigation = finder.findRequiredViewAsType(source, R.id.title_navigation, "field 'navigation'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title_title, "field 'title'", CustomTypefaceTextView.class);
      target.titleRight = finder.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRight'", CustomTypefaceTextView.class);
      target.rightImage = finder.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.bottomLine = null;
      target.navigationLayout = null;
      target.navigation = null;
      target.title = null;
      target.titleRight = null;
      target.rightImage = null;

      this.target = null;
    }
  }
}
