/*
 * Connects a MasterClassChatActivity to the views in its layout and to its click handlers, and
 * later disconnects it. bind creates an InnerUnbinder whose constructor looks up each view by id
 * in the source and stores nineteen of them into fields of the target. It also attaches debounced
 * click listeners that forward to nine no-argument handler methods on the target. The views that
 * carry listeners are kept in the unbinder's own fields, so unbind can remove those listeners
 * after clearing the target's fields, and unbind may succeed only once per binding.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyLYButton;

public class MasterClassChatActivity$$ViewBinder<T extends MasterClassChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target, so the caller must keep it and call unbind when the
    // views go away.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Every lookup happens in the constructor, so a layout missing any required id fails here at
   * bind time rather than on first use.
   */
  protected static class InnerUnbinder<T extends MasterClassChatActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: non-null from construction until unbind, and unbind rejects a
     * second call by checking it.
     */
    protected T target;

    /**
     * Each of these view fields is kept only so unbind can remove the click listener attached to
     * that view.
     */
    private View recordingLayoutView;

    private View userChatButtonView;

    private View sendMessageLayoutView;

    private View userHeaderLayoutView;

    private View masterHeaderView;

    private View masterExtraView;

    /**
     * The shang, chat_share and close views have no field on the target and get only a click
     * listener, so these three references are the only handles unbind has on them.
     */
    private View shangView;

    private View chatShareView;

    private View closeView;

    /**
     * The target parameter is final because the anonymous click listeners below capture it and
     * call its handlers.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not a LinearLayout; the
      // quoted text only names the field in that failure message.
      target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
      View view;
      // recordingLayout is typed as a plain View, so the looked-up view is stored directly with no
      // cast.
      view = finder.findRequiredView(source, R.id.recording_layout, "field 'recordingLayout' and method 'onRecordingLayoutClick'");
      target.recordingLayout = view;
      recordingLayoutView = view;
      // The debouncing listener ignores a click that arrives before it re-enables itself on the
      // main thread, so a fast double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRecordingLayoutClick();
        }
      });
      target.myLYButton = finder.findRequiredViewAsType(source, R.id.my_ly_button, "field 'myLYButton'", MyLYButton.class);
      target.mUserList = finder.findRequiredViewAsType(source, R.id.user_list, "field 'mUserList'", RecyclerView.class);
      target.oneScrollView = finder.findRequiredViewAsType(source, R.id.one_scroll, "field 'oneScrollView'", CommonRefreshView.class);
      target.twoScrollView = finder.findRequiredViewAsType(source, R.id.two_scroll, "field 'twoScrollView'", CommonRefreshView.class);
      target.imageView = finder.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
      target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
      target.masterClassChatEditText = finder.findRequiredViewAsType(source, R.id.master_class_chat_edittext, "field 'masterClassChatEditText'", CustomTypefaceEditText.class);
      target.userBottomMenuLayout = finder.findRequiredViewAsType(source, R.id.user_bottom_menu_layout, "field 'userBottomMenuLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.user_chat_button, "field 'userChatButton' and method 'onUserChatButtonClick'");
      // castView takes its target type from the field being assigned, so a mismatch between the
      // layout's view class and the field's declared type fails here.
      target.userChatButton = finder.castView(view, R.id.user_chat_button, "field 'userChatButton'");
      userChatButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserChatButtonClick();
        }
      });
      view = finder.findRequiredView(source, R.id.send_message_layout, "field 'sendMessageLayout' and method 'onSendMessageClick'");
      target.sendMessageLayout = finder.castView(view, R.id.send_message_layout, "field 'sendMessageLayout'");
      sendMessageLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSendMessageClick();
        }
      });
      target.userHeader = finder.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
      view = finder.findRequiredView(source, R.id.user_header_layout, "field 'userHeaderLayout' and method 'onUserHeaderLayout'");
      target.userHeaderLayout = view;
      userHeaderLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserHeaderLayout();
        }
      });
      target.userHeaderName = finder.findRequiredViewAsType(source, R.id.userHeaderName, "field 'userHeaderName'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.master_header, "field 'masterHeader' and method 'onMasterHeaderClick'");
      target.masterHeader = finder.castView(view, R.id.master_header, "field 'masterHeader'");
      masterHeaderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterHeaderClick();
        }
      });
      target.masterName = finder.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", CustomTypefaceTextView.class);
      target.lookNum = finder.findRequiredViewAsType(source, R.id.look_num, "field 'lookNum'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.master_extra, "field 'masterExtra' and method 'onMasterExtra'");
      target.masterExtra = finder.castView(view, R.id.master_extra, "field 'masterExtra'");
      masterExtraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterExtra();
        }
      });
      // Only the click is bound here; the view goes into the unbinder's own field and the target
      // never receives a reference to it.
      view = finder.findRequiredView(source, R.id.shang, "method 'onShangClick'");
      shangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShangClick();
        }
      });
      view = finder.findRequiredView(source, R.id.chat_share, "method 'onChatShare'");
      chatShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChatShare();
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
      // A second unbind, or an unbind after this point, throws because target was set to null on
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field lets the activity drop its references to the view tree; after this,
      // any handler that reads these fields sees null.
      target.bottomLayout = null;
      target.recordingLayout = null;
      target.myLYButton = null;
      target.mUserList = null;
      target.oneScrollView = null;
      target.twoScrollView = null;
      target.imageView = null;
      target.rootView = null;
      target.masterClassChatEditText = null;
      target.userBottomMenuLayout = null;
      target.userChatButton = null;
      target.sendMessageLayout = null;
      target.userHeader = null;
      target.userHeaderLayout = null;
      target.userHeaderName = null;
      target.masterHeader = null;
      target.masterName = null;
      target.lookNum = null;
      target.masterExtra = null;

      // Listeners are removed so the views no longer hold anonymous objects that capture the
      // target, and each call depends on the constructor having set the field.
      recordingLayoutView.setOnClickListener(null);
      recordingLayoutView = null;
      userChatButtonView.setOnClickListener(null);
      userChatButtonView = null;
      sendMessageLayoutView.setOnClickListener(null);
      sendMessageLayoutView = null;
      userHeaderLayoutView.setOnClickListener(null);
      userHeaderLayoutView = null;
      masterHeaderView.setOnClickListener(null);
      masterHeaderView = null;
      masterExtraView.setOnClickListener(null);
      masterExtraView = null;
      shangView.setOnClickListener(null);
      shangView = null;
      chatShareView.setOnClickListener(null);
      chatShareView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      // Done last so the null check at the top can tell an unbound instance apart.
      this.target = null;
    }
  }
}
