/*
 * Fills and clears the view fields of a PublishInteractionBa2 instance. bind creates an
 * InnerUnbinder whose constructor looks up eight view IDs through the Finder and assigns each view
 * to the matching target field; findRequiredViewAsType throws if a view is absent or has the wrong
 * class. unbind later sets the same eight fields to null. The binder keeps the target only between
 * these two calls, so unbind may run once per bind.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MySwitch;
import com.alrilia.ylx.view.PublishInteractionbaView;

/**
 * bind does no lookups itself; they all happen in the InnerUnbinder constructor, so the returned
 * object already holds a filled target.
 */
public class PublishInteractionBa2$$ViewBinder<T extends PublishInteractionBa2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the target between binding and unbinding; a null target means unbind has already run.
     */
    protected static class InnerUnbinder<T extends PublishInteractionBa2> implements Unbinder {
        protected T target;

        /**
         * The quoted field description in each call appears in the error message when an ID is
         * missing or the view has another type; source is the root the Finder searches from.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.publishInteractionbaSex = finder.findRequiredViewAsType(source, R.id.publish_interactionba_sex, "field 'publishInteractionbaSex'", MySwitch.class);
            target.publishInteractionbaSr = finder.findRequiredViewAsType(source, R.id.publish_interactionba_sr, "field 'publishInteractionbaSr'", PublishInteractionbaView.class);
            target.publishInteractionbaCsd = finder.findRequiredViewAsType(source, R.id.publish_interactionba_csd, "field 'publishInteractionbaCsd'", PublishInteractionbaView.class);
            target.selectPic = finder.findRequiredViewAsType(source, R.id.publish_interactionba_select_pic, "field 'selectPic'", ImageView.class);
            target.publishInteractionbaEnter = finder.findRequiredViewAsType(source, R.id.publish_interactionba_enter, "field 'publishInteractionbaEnter'", CustomTypefaceTextView.class);
            target.publishInteractionbaSelectPicDescription = finder.findRequiredViewAsType(source, R.id.publish_interactionba_select_pic_description, "field 'publishInteractionbaSelectPicDescription'", CustomTypefaceTextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.rvQuestion = finder.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws here, because the first one cleared target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.publishInteractionbaSex = null;
            target.publishInteractionbaSr = null;
            target.publishInteractionbaCsd = null;
            target.selectPic = null;
            target.publishInteractionbaEnter = null;
            target.publishInteractionbaSelectPicDescription = null;
            target.recyclerView = null;
            target.rvQuestion = null;


            // Dropping the reference lets the activity be collected and lets a repeated unbind be
            // detected above.
            this.target = null;
        }
    }
}
