/*
 * Connects a MasterClassMainDetails screen to its layout. bind hands the target, finder and source
 * to InnerUnbinder. Its constructor looks up each required view by resource id, stores it in the
 * matching target field, and attaches debounced click listeners that forward taps to the target's
 * handler methods. Views that get a listener are also kept in the unbinder's own fields so that
 * unbind can later detach them. unbind can run only once per binding: it nulls every target field
 * and listener view, and a second call throws.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;

/**
 * Holds no state of its own. Each bind call creates a new InnerUnbinder, so every binding owns a
 * separate set of view references, and the caller must keep the returned Unbinder to release them.
 */
public class MasterClassMainDetails$$ViewBinder<T extends MasterClassMainDetails> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the nine views that received click listeners for the life of one
   * binding. target becomes null only at the end of unbind, and the guard in unbind checks for
   * that.
   */
  protected static class InnerUnbinder<T extends MasterClassMainDetails> implements Unbinder {
    protected T target;

    /**
     * Each viewNNN field keeps one view that got a listener in the constructor so that unbind can
     * clear it. Views that are bound only to a field, with no click method, are not stored here.
     */
    private View view2131624630;

    private View view2131624669;

    private View view2131624670;

    private View view2131624675;

    private View view2131624441;

    private View view2131624668;

    private View view2131624664;

    private View view2131623996;

    private View view2131624678;

    /**
     * Each required view is fetched with findRequiredView or findRequiredViewAsType, so an id
     * absent from the layout makes the finder fail during binding instead of leaving a null field.
     * The quoted strings name the field and method for the finder's error text.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRecyclerViewMaster = finder.findRequiredViewAsType(source, R.id.theme_master_recycleview, "field 'mRecyclerViewMaster'", RecyclerView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.qc_tv_title, "field 'title'", CustomTypefaceTextView.class);
      target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", CustomTypefaceTextView.class);
      target.classTypeDetails = finder.findRequiredViewAsType(source, R.id.class_type, "field 'classTypeDetails'", CustomTypefaceTextView.class);
      // master_header is both a field and a click source. One lookup therefore feeds castView, the
      // stored listener field and setOnClickListener.
      view = finder.findRequiredView(source, R.id.master_header, "field 'masterHeader' and method 'onMasterHeader'");
      target.masterHeader = finder.castView(view, R.id.master_header, "field 'masterHeader'");
      view2131624630 = view;
      // The debouncing listener suppresses rapid repeat taps, so one tap results in a single
      // onMasterHeader call. The same pattern is repeated for every click-wired view below.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterHeader();
        }
      });
      target.masterName = finder.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", CustomTypefaceTextView.class);
      target.masterSummary = finder.findRequiredViewAsType(source, R.id.master_summary, "field 'masterSummary'", CustomTypefaceTextView.class);
      target.headerImage = finder.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
      view = finder.findRequiredView(source, R.id.enter, "field 'enter' and method 'onEnterClick'");
      target.enter = finder.castView(view, R.id.enter, "field 'enter'");
      view2131624669 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEnterClick();
        }
      });
      // root_bm is stored as a plain View, so no castView step is needed, unlike the typed fields
      // around it.
      view = finder.findRequiredView(source, R.id.root_bm, "field 'bmLayout' and method 'onBmLayoutClick'");
      target.bmLayout = view;
      view2131624670 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBmLayoutClick();
        }
      });
      target.bmNum = finder.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", CustomTypefaceTextView.class);
      // masterLayout, horXiLine, divination and picture are plain Views with no click handler, so
      // they are only assigned to the target and not remembered here.
      target.masterLayout = finder.findRequiredView(source, R.id.master_layout, "field 'masterLayout'");
      target.horXiLine = finder.findRequiredView(source, R.id.hor_xi_line, "field 'horXiLine'");
      target.descriptionLayout = finder.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
      target.description = finder.findRequiredViewAsType(source, R.id.qc_tv_yc, "field 'description'", CustomTypefaceTextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.publishInteractionbaSelectPicDescription = finder.findRequiredViewAsType(source, R.id.publish_interactionba_select_pic_description, "field 'publishInteractionbaSelectPicDescription'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.publish_interactionba_select_pic, "field 'selectPic' and method 'onSelectPicListener'");
      target.selectPic = finder.castView(view, R.id.publish_interactionba_select_pic, "field 'selectPic'");
      view2131624675 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectPicListener();
        }
      });
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollview'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onSelectTime'");
      target.selectTime = finder.castView(view, R.id.select_time, "field 'selectTime'");
      view2131624441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectTime();
        }
      });
      target.sexRadioGroup = finder.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexRadioGroup'", RadioGroup.class);
      target.divination = finder.findRequiredView(source, R.id.divination, "field 'divination'");
      target.picture = finder.findRequiredView(source, R.id.picture, "field 'picture'");
      target.ljJoinEditText = finder.findRequiredViewAsType(source, R.id.lj_join_edittext, "field 'ljJoinEditText'", CustomTypefaceEditText.class);
      target.ljJoinEditTextContent = finder.findRequiredViewAsType(source, R.id.lj_join_edittext_content, "field 'ljJoinEditTextContent'", CustomTypefaceEditText.class);
      // share, look_want_join, close and bm_submit trigger methods only. The target has no field
      // for them, so the unbinder's field is the only kept reference.
      view = finder.findRequiredView(source, R.id.share, "method 'share'");
      view2131624668 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.share();
        }
      });
      view = finder.findRequiredView(source, R.id.look_want_join, "method 'onWantJoinClick'");
      view2131624664 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWantJoinClick();
        }
      });
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      view2131623996 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
      view = finder.findRequiredView(source, R.id.bm_submit, "method 'onBmSubmit'");
      view2131624678 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBmSubmit();
        }
      });
    }

    /**
     * Reverses the constructor: clears the target's view fields, detaches each stored listener and
     * drops the target. After it returns, the target's bound fields read null.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Makes unbind single-use. The last statement nulls this.target, so a repeat call throws
      // instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerViewMaster = null;
      target.title = null;
      target.startTime = null;
      target.classTypeDetails = null;
      target.masterHeader = null;
      target.masterName = null;
      target.masterSummary = null;
      target.headerImage = null;
      target.enter = null;
      target.bmLayout = null;
      target.bmNum = null;
      target.masterLayout = null;
      target.horXiLine = null;
      target.descriptionLayout = null;
      target.description = null;
      target.recyclerView = null;
      target.publishInteractionbaSelectPicDescription = null;
      target.selectPic = null;
      target.scrollview = null;
      target.selectTime = null;
      target.sexRadioGroup = null;
      target.divination = null;
      target.picture = null;
      target.ljJoinEditText = null;
      target.ljJoinEditTextContent = null;

      // The listener is removed before the reference is dropped. Otherwise the view would keep
      // holding an anonymous listener that captures target.
      view2131624630.setOnClickListener(null);
      view2131624630 = null;
      view2131624669.setOnClickListener(null);
      view2131624669 = null;
      view2131624670.setOnClickListener(null);
      view2131624670 = null;
      view2131624675.setOnClickListener(null);
      view2131624675 = null;
      view2131624441.setOnClickListener(null);
      view2131624441 = null;
      view2131624668.setOnClickListener(null);
      view2131624668 = null;
      view2131624664.setOnClickListener(null);
      view2131624664 = null;
      view2131623996.setOnClickListener(null);
      view2131623996 = null;
      view2131624678.setOnClickListener(null);
      view2131624678 = null;

      // Clearing target last arms the guard above and lets the activity be collected even if this
      // unbinder is still referenced.
      this.target = null;
    }
  }
}
