/*
 * Binds the views and click handlers of YcqDescriptionActivity. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view in the source through the Finder,
 * casts it and stores it in the activity's fields. For four views it also attaches debounced click
 * listeners that forward to the activity's single onClick. The unbinder keeps its own references
 * to those four clickable views so that unbind can detach their listeners. unbind then nulls every
 * field and may be called only once.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceTextView;

/**
 * Generic over T, so a subclass of the activity gets the same bindings for its inherited fields.
 */
public class YcqDescriptionActivity$$ViewBinder<T extends YcqDescriptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so a required view missing from the
    // layout fails here, during binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YcqDescriptionActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a second unbind sees null and throws.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the intercation_description view. The
     * next three fields do the same for send_img, input_content and send_text.
     */
    private View view2131624514;

    private View view2131625012;

    private View view2131624956;

    private View view2131624957;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each view that also needs a listener. The view is found untyped,
      // cast into the activity field, and then that same instance gets the listener.
      View view;
      target.commonRefreshView = finder.findRequiredViewAsType(source, R.id.common_refresh_view, "field 'commonRefreshView'", CommonRefreshView.class);
      target.intercationHead = finder.findRequiredViewAsType(source, R.id.intercation_head, "field 'intercationHead'", ImageView.class);
      target.intercationName = finder.findRequiredViewAsType(source, R.id.intercation_name, "field 'intercationName'", CustomTypefaceTextView.class);
      target.intercationTitle = finder.findRequiredViewAsType(source, R.id.intercation_title, "field 'intercationTitle'", CustomTypefaceTextView.class);
      target.intercationSex = finder.findRequiredViewAsType(source, R.id.intercation_sex, "field 'intercationSex'", ImageView.class);
      target.intercationLifeAdress = finder.findRequiredViewAsType(source, R.id.intercation_life_adress, "field 'intercationLifeAdress'", CustomTypefaceTextView.class);
      target.intercationBirthday = finder.findRequiredViewAsType(source, R.id.intercation_birthday, "field 'intercationBirthday'", CustomTypefaceTextView.class);
      // The description names both the field and the onClick handler bound to this view, so a
      // lookup failure reports both bindings.
      view = finder.findRequiredView(source, R.id.intercation_description, "field 'intercationDescription' and method 'onClick'");
      target.intercationDescription = finder.castView(view, R.id.intercation_description, "field 'intercationDescription'");
      view2131624514 = view;
      // ButterKnife's debouncing listener ignores repeated taps that arrive before it re-enables
      // itself, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", CustomTypefaceTextView.class);
      target.intercationCreateTime = finder.findRequiredViewAsType(source, R.id.intercation_createTime, "field 'intercationCreateTime'", CustomTypefaceTextView.class);
      target.intercationLooknum = finder.findRequiredViewAsType(source, R.id.intercation_looknum, "field 'intercationLooknum'", CustomTypefaceTextView.class);
      target.intercationLyNum = finder.findRequiredViewAsType(source, R.id.intercation_lyNum, "field 'intercationLyNum'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.send_img, "field 'sendImg' and method 'onClick'");
      target.sendImg = finder.castView(view, R.id.send_img, "field 'sendImg'");
      view2131625012 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.input_content, "field 'inputContent' and method 'onClick'");
      target.inputContent = finder.castView(view, R.id.input_content, "field 'inputContent'");
      view2131624956 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mImageViews = finder.findRequiredViewAsType(source, R.id.ycq_description_images, "field 'mImageViews'", LinearLayout.class);
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
      target.selectImageView = finder.findRequiredViewAsType(source, R.id.ycq_description_select_image, "field 'selectImageView'", ImageView.class);
      // send_text has no field on the activity, only the handler, so it is looked up without a
      // cast and kept only for unbind.
      view = finder.findRequiredView(source, R.id.send_text, "method 'onClick'");
      view2131624957 = view;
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
      // Guards against a second unbind, which would otherwise call setOnClickListener on the
      // nulled view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops the activity's references to its views so they are not held past the layout's
      // lifetime.
      target.commonRefreshView = null;
      target.intercationHead = null;
      target.intercationName = null;
      target.intercationTitle = null;
      target.intercationSex = null;
      target.intercationLifeAdress = null;
      target.intercationBirthday = null;
      target.intercationDescription = null;
      target.score = null;
      target.intercationCreateTime = null;
      target.intercationLooknum = null;
      target.intercationLyNum = null;
      target.sendImg = null;
      target.inputContent = null;
      target.mImageViews = null;
      target.convenientBanner = null;
      target.selectImageView = null;

      // Listeners are cleared before the references are dropped. Each anonymous listener holds
      // target, so a listener left attached would keep the activity reachable from its view.
      view2131624514.setOnClickListener(null);
      view2131624514 = null;
      view2131625012.setOnClickListener(null);
      view2131625012 = null;
      view2131624956.setOnClickListener(null);
      view2131624956 = null;
      view2131624957.setOnClickListener(null);
      view2131624957 = null;

      // Marks this unbinder as spent; the check at the top of unbind relies on it.
      this.target = null;
    }
  }
}
