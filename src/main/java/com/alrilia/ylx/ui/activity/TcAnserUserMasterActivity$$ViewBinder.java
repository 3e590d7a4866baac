/*
 * Binds the activity's annotated view fields to views found in the given source and wires the
 * send-text view's click to onSendText, then clears all of them on unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup; the returned Unbinder may be unbound once,
 * since a second call throws.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyLYButton;

public class TcAnserUserMasterActivity$$ViewBinder<T extends TcAnserUserMasterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each bind call makes a fresh InnerUnbinder that holds the target until unbind, so the
        // caller must keep this instance and call unbind on it to drop the view references.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TcAnserUserMasterActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can detach the click listener; the activity has no field for this
         * view.
         */
        private View sendTextView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each findRequired call fails if the id is not found in source, using the quoted text
            // to name the field; the AsType variants also cast the view to the given class.
            target.myLYButton = finder.findRequiredViewAsType(source, R.id.my_ly_button, "field 'myLYButton'", MyLYButton.class);
            target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
            target.recordingLayout = finder.findRequiredView(source, R.id.recording_layout, "field 'recordingLayout'");
            target.flashOverDetailsTcDemo = finder.findRequiredViewAsType(source, R.id.flash_over_details_tcal, "field 'flashOverDetailsTcDemo'", LinearLayout.class);
            target.masterLayout = finder.findRequiredView(source, R.id.master_layout, "field 'masterLayout'");
            target.mRecyclerViewMaster = finder.findRequiredViewAsType(source, R.id.theme_master_recycleview, "field 'mRecyclerViewMaster'", RecyclerView.class);
            target.jsDetails = finder.findRequiredViewAsType(source, R.id.js_details, "field 'jsDetails'", CustomTypefaceTextView.class);
            target.inputContent = finder.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", CustomTypefaceEditText.class);
            sendTextView = finder.findRequiredView(source, R.id.send_text, "method 'onSendText'");
            // The debouncing listener ignores repeated clicks until the next frame, so a fast
            // double tap calls onSendText once.
            sendTextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSendText();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.myLYButton = null;
            target.bottomLayout = null;
            target.recordingLayout = null;
            target.flashOverDetailsTcDemo = null;
            target.masterLayout = null;
            target.mRecyclerViewMaster = null;
            target.jsDetails = null;
            target.inputContent = null;

            // Removing the listener drops the view's reference to the anonymous class, which
            // itself holds the target activity.
            sendTextView.setOnClickListener(null);
            sendTextView = null;

            this.target = null;
        }
    }
}
