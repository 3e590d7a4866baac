/*
 * Wires the views of a PublishInteractionBa screen into its fields, sends their clicks to its
 * onClick, and can undo all of it. bind does no work itself; the InnerUnbinder constructor looks
 * up each view by id in the source and writes it into the target. For clickable views it also
 * keeps its own reference so the listener can be removed later. unbind clears the target fields,
 * detaches those listeners and drops every reference, and may be called only once.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MySwitch;

/**
 * Binds PublishInteractionBa's annotated fields and sends clicks on the six listed views to
 * onClick.
 */
public class PublishInteractionBa$$ViewBinder<T extends PublishInteractionBa> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in this constructor call, so the target's fields are set by the time
        // bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PublishInteractionBa> implements Unbinder {
        /**
         * Nulled at the end of unbind, which marks the bindings as cleared.
         */
        protected T target;

        /**
         * The six view references are held here because unbind nulls the target's fields first and
         * still needs the views afterward to detach their listeners.
         */
        private View publishInteractionbaSelectPicView;

        private View publishInteractionbaSrView;

        private View publishInteractionbaCsdView;

        private View publishInteractionbaEnterView;

        private View publishInteractionbaJxjfView;

        private View publishInteractionbaWtView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Required lookups throw an exception naming the field when the id is absent from the
            // layout, so a layout change that drops a view fails at bind time.
            target.publishInteractionbaWqDescription = finder.findRequiredViewAsType(source, R.id.publish_interactionba_wq_description, "field 'publishInteractionbaWqDescription'", CustomTypefaceEditText.class);
            // The description names both the field and the method, so an error for a missing view
            // says what needed it.
            view = finder.findRequiredView(source, R.id.publish_interactionba_wt, "field 'publishInteractionbaWt' and method 'onClick'");
            // castView assigns the found view as the field's declared type and fails with the same
            // description if the view is of another type.
            target.publishInteractionbaWt = finder.castView(view, R.id.publish_interactionba_wt, "field 'publishInteractionbaWt'");
            publishInteractionbaWtView = view;
            // DebouncingOnClickListener lets one click through and ignores further clicks until
            // the next frame, across all such listeners. Every handler here forwards to the same
            // target.onClick, which tells the views apart by the view passed in.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Same lookup, cast, kept reference and forwarding listener as above, for the jxjf
            // view.
            view = finder.findRequiredView(source, R.id.publish_interactionba_jxjf, "field 'publishInteractionbaJxjf' and method 'onClick'");
            target.publishInteractionbaJxjf = finder.castView(view, R.id.publish_interactionba_jxjf, "field 'publishInteractionbaJxjf'");
            publishInteractionbaJxjfView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Same steps for the sr view.
            view = finder.findRequiredView(source, R.id.publish_interactionba_sr, "field 'publishInteractionbaSr' and method 'onClick'");
            target.publishInteractionbaSr = finder.castView(view, R.id.publish_interactionba_sr, "field 'publishInteractionbaSr'");
            publishInteractionbaSrView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Same steps for the csd view.
            view = finder.findRequiredView(source, R.id.publish_interactionba_csd, "field 'publishInteractionbaCsd' and method 'onClick'");
            target.publishInteractionbaCsd = finder.castView(view, R.id.publish_interactionba_csd, "field 'publishInteractionbaCsd'");
            publishInteractionbaCsdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The id and the field name differ here: the select_pic view goes into the field
            // selectPic.
            view = finder.findRequiredView(source, R.id.publish_interactionba_select_pic, "field 'selectPic' and method 'onClick'");
            target.selectPic = finder.castView(view, R.id.publish_interactionba_select_pic, "field 'selectPic'");
            publishInteractionbaSelectPicView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Same steps for the enter view, the last of the six clickable ones.
            view = finder.findRequiredView(source, R.id.publish_interactionba_enter, "field 'publishInteractionbaEnter' and method 'onClick'");
            target.publishInteractionbaEnter = finder.castView(view, R.id.publish_interactionba_enter, "field 'publishInteractionbaEnter'");
            publishInteractionbaEnterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The last three views are bound without click handling, so no reference to them is
            // kept here.
            target.publishInteractionbaSelectPicDescription = finder.findRequiredViewAsType(source, R.id.publish_interactionba_select_pic_description, "field 'publishInteractionbaSelectPicDescription'", CustomTypefaceTextView.class);
            target.publishInteractionbaSex = finder.findRequiredViewAsType(source, R.id.publish_interactionba_sex, "field 'publishInteractionbaSex'", MySwitch.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of silently passing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // All ten target fields are nulled, so the screen must not use them after unbinding.
            target.publishInteractionbaWqDescription = null;
            target.publishInteractionbaWt = null;
            target.publishInteractionbaJxjf = null;
            target.publishInteractionbaSr = null;
            target.publishInteractionbaCsd = null;
            target.selectPic = null;
            target.publishInteractionbaEnter = null;
            target.publishInteractionbaSelectPicDescription = null;
            target.publishInteractionbaSex = null;
            target.recyclerView = null;

            // Listeners are removed from the kept views so the views no longer reach the target
            // through the handlers.
            publishInteractionbaSelectPicView.setOnClickListener(null);
            publishInteractionbaSelectPicView = null;
            publishInteractionbaSrView.setOnClickListener(null);
            publishInteractionbaSrView = null;
            publishInteractionbaCsdView.setOnClickListener(null);
            publishInteractionbaCsdView = null;
            publishInteractionbaEnterView.setOnClickListener(null);
            publishInteractionbaEnterView = null;
            publishInteractionbaJxjfView.setOnClickListener(null);
            publishInteractionbaJxjfView = null;
            publishInteractionbaWtView.setOnClickListener(null);
            publishInteractionbaWtView = null;

            // Clearing target last makes any later unbind fail the check above.
            this.target = null;
        }
    }
}
