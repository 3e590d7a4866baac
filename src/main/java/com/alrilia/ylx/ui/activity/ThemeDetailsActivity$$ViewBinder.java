/*
 * Binds ThemeDetailsActivity's annotated fields to views looked up by id in the given source, and
 * sends clicks on the join text and the floating button to the activity's onClick. bind only
 * creates an InnerUnbinder, and that constructor does every lookup at once. The unbinder keeps the
 * two clickable views so unbind can detach their listeners. unbind then nulls every bound field
 * and its own target, so a second call throws.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ThemeDetailsActivity$$ViewBinder<T extends ThemeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned Unbinder to undo these bindings; no view work happens
    // after this point.
    return new InnerUnbinder<>(target, finder, source);
  }


  /**
   * One instance per bind call; target stays non-null from construction until unbind, which is how
   * a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends ThemeDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Both kept only so unbind can remove the click listeners set in the constructor.
     */
    private View joinView;
    private View floatingActionButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each description string names the field for the error raised when the required view is
      // missing or has another type.
      target.themeDetailsTitle = finder.findRequiredViewAsType(source, R.id.theme_details_title, "field 'themeDetailsTitle'", CustomTypefaceTextView.class);
      target.themeDetailsPriceAndInjoinnum = finder.findRequiredViewAsType(source, R.id.theme_details_price_and_injoinnum, "field 'themeDetailsPriceAndInjoinnum'", CustomTypefaceTextView.class);
      target.themeDetailsImage = finder.findRequiredViewAsType(source, R.id.theme_details_image, "field 'themeDetailsImage'", ImageView.class);
      target.commonRefreshView = finder.findRequiredViewAsType(source, R.id.common_refresh_view, "field 'commonRefreshView'", CommonRefreshView.class);
      target.themeDetailsDetails = finder.findRequiredViewAsType(source, R.id.theme_details_details, "field 'themeDetailsDetails'", CustomTypefaceTextView.class);
      // Looked up once as a plain View so the same instance is cast into the field, remembered for
      // unbind and given the listener.
      View view = finder.findRequiredView(source, R.id.theme_details_join, "field 'join' and method 'onClick'");
      target.join = finder.castView(view, R.id.theme_details_join, "field 'join'");
      joinView = view;
      // The debouncing listener drops repeated clicks that arrive while one is being handled, so a
      // fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.floating_action_button, "field 'floatingActionButton' and method 'onClick'");
      target.floatingActionButton = finder.castView(view, R.id.floating_action_button, "field 'floatingActionButton'");
      floatingActionButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRecyclerViewMaster = finder.findRequiredViewAsType(source, R.id.theme_master_recycleview, "field 'mRecyclerViewMaster'", RecyclerView.class);
      target.mMasterDetails = finder.findRequiredViewAsType(source, R.id.theme_master_details, "field 'mMasterDetails'", CustomTypefaceTextView.class);
      // These three are bound as plain Views because the activity only toggles their visibility.
      target.tjLayout = finder.findRequiredView(source, R.id.theme_details_tj_layout, "field 'tjLayout'");
      target.tjLine = finder.findRequiredView(source, R.id.theme_details_tj_line, "field 'tjLine'");
      target.tjLine1 = finder.findRequiredView(source, R.id.theme_details_tj_line1, "field 'tjLine1'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is cleared at the end of a successful unbind, so a second call fails here
      // instead of touching nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.themeDetailsTitle = null;
      target.themeDetailsPriceAndInjoinnum = null;
      target.themeDetailsImage = null;
      target.commonRefreshView = null;
      target.themeDetailsDetails = null;
      target.join = null;
      target.floatingActionButton = null;
      target.mRecyclerViewMaster = null;
      target.mMasterDetails = null;
      target.tjLayout = null;
      target.tjLine = null;
      target.tjLine1 = null;

      // The anonymous listeners capture target, so removing them stops the views from still
      // reaching the activity after unbind.
      joinView.setOnClickListener(null);
      joinView = null;
      floatingActionButtonView.setOnClickListener(null);
      floatingActionButtonView = null;


      this.target = null;
    }
  }
}
