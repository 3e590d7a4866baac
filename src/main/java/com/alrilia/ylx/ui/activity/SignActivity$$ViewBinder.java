/*
 * Connects a SignActivity's view fields to the views in its layout and wires two click handlers,
 * then undoes all of it on request. bind creates an InnerUnbinder, and its constructor does every
 * lookup and listener assignment in one pass. unbind clears the same fields and listeners. The two
 * clickable views are kept in fields of their own so their listeners can still be removed after
 * the activity's fields are nulled. An unbinder works once: a second unbind throws.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for clearing these bindings, so the caller has to
    // keep it in order to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view whose click runs onClick, kept apart from the target so unbind can detach its
     * listener.
     */
    private View view2131624791;

    private View view2131624935;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout has no view with this id, findRequiredView throws an exception naming this
      // field and method. A missing id therefore shows up at bind time, not on first use.
      view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onClick'");
      target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
      view2131624791 = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
      // tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.signLayout = finder.findRequiredViewAsType(source, R.id.sign_list, "field 'signLayout'", LinearLayout.class);
      target.mrzyTitle = finder.findRequiredViewAsType(source, R.id.go, "field 'mrzyTitle'", CustomTypefaceTextView.class);
      target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.everySignDescription = finder.findRequiredViewAsType(source, R.id.every_sign_description, "field 'everySignDescription'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.sign_day_num, "field 'signDayNum' and method 'onSignDayClick'");
      target.signDayNum = finder.castView(view, R.id.sign_day_num, "field 'signDayNum'");
      view2131624935 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSignDayClick();
        }
      });
      target.tvxxpian = finder.findRequiredViewAsType(source, R.id.tv_xxpian, "field 'tvxxpian'", TextView.class);
      target.tvqdcontent = finder.findRequiredViewAsType(source, R.id.tv_qd_content, "field 'tvqdcontent'", TextView.class);
      target.scnum = finder.findRequiredViewAsType(source, R.id.tv_scnum, "field 'scnum'", TextView.class);
      target.qdsharenum = finder.findRequiredViewAsType(source, R.id.qd_share_num, "field 'qdsharenum'", TextView.class);
      target.hdLayout = finder.findRequiredViewAsType(source, R.id.hd_list, "field 'hdLayout'", LinearLayout.class);
      // Bound as a plain View with no cast, matching the field's declared type; the activity only
      // animates its translationX.
      target.locationImageView = finder.findRequiredView(source, R.id.location_imageV, "field 'locationImageView'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so calling unbind again throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv01 = null;
      target.signLayout = null;
      target.mrzyTitle = null;
      target.topLayout = null;
      target.scrollView = null;
      target.everySignDescription = null;
      target.signDayNum = null;
      target.tvxxpian = null;
      target.tvqdcontent = null;
      target.scnum = null;
      target.qdsharenum = null;
      target.hdLayout = null;
      target.locationImageView = null;

      // Listeners are removed through the saved views because the matching target fields were
      // nulled just above.
      view2131624791.setOnClickListener(null);
      view2131624791 = null;
      view2131624935.setOnClickListener(null);
      view2131624935 = null;

      this.target = null;
    }
  }
}
