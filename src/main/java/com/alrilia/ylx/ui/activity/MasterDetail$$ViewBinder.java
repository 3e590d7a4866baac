/*
 * Connects a MasterDetail activity's view fields and click handling to an inflated layout, and
 * undoes that later. bind hands everything to an InnerUnbinder, whose constructor finds each
 * required view through the Finder, stores it in the target's field and gives each clickable view
 * a debouncing listener that forwards to target.onClick. The unbinder keeps the target and each
 * view that got a listener, so unbind can null all 25 target fields, detach all 11 listeners and
 * drop its own references. A binding can be released once; a second unbind throws.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

@SuppressWarnings("unchecked")
public class MasterDetail$$ViewBinder<T extends com.alrilia.ylx.ui.activity.MasterDetail>
        implements ViewBinder<T> {
    /**
     * The returned Unbinder is the only holder of the listener views, so the caller must keep it
     * to release the binding; source is whatever the Finder searches for the ids.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binds the views in its constructor, so creating an instance is the binding itself; unbind
     * reverses it.
     */
    protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.activity.MasterDetail>
            implements Unbinder {
        /**
         * Non-null from construction until unbind, which sets it to null; unbind uses that null to
         * detect a repeated call.
         */
        protected T target;

        /**
         * Each of the 11 view fields keeps a view that was given a click listener, so unbind can
         * detach it without going through the target's fields, which it nulls first.
         */
        private View view2131624704;

        private View view2131624692;

        private View view2131624712;

        private View view2131624687;

        private View view2131624707;

        private View view2131624685;

        private View view2131624686;

        private View view2131624699;

        private View view2131624696;

        private View view2131624698;

        private View view2131624703;

        /**
         * Lookups run in the order written, and the "required" finder calls throw when an id is
         * absent from source, so a missing view stops binding partway; the quoted description
         * names the field or method in that error.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for every view that needs both a field and a listener, so each is looked up
            // only once.
            View view;
            // findRequiredView returns a plain View, while findRequiredViewAsType also casts to
            // the given class, such as ImageView for xx.
            target.tempLine = finder.findRequiredView(source, R.id.temp_line, "field 'tempLine'");
            target.xx = finder.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
            target.masterDetailServiceProjectLayout = finder.findRequiredViewAsType(source, R.id.master_detail_service_project_layout, "field 'masterDetailServiceProjectLayout'", LinearLayout.class);
            target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
            target.headLayout = finder.findRequiredViewAsType(source, R.id.master_detail_head_layout, "field 'headLayout'", RelativeLayout.class);
            target.blurImg = finder.findRequiredViewAsType(source, R.id.blur_img, "field 'blurImg'", ImageView.class);
            target.masterDetailNickname = finder.findRequiredViewAsType(source, R.id.master_detail_nickname, "field 'masterDetailNickname'", CustomTypefaceTextView.class);
            target.masterDetailTarget = finder.findRequiredViewAsType(source, R.id.master_detail_target, "field 'masterDetailTarget'", CustomTypefaceTextView.class);
            target.masterConcernNum = finder.findRequiredViewAsType(source, R.id.master_concern_num, "field 'masterConcernNum'", CustomTypefaceTextView.class);
            // Each clickable view follows the same four steps: find it once, cast it to the
            // field's declared type, remember it for unbind, then attach the listener.
            view = finder.findRequiredView(source, R.id.master_detail_attention, "field 'masterDetailAttention' and method 'onClick'");
            target.masterDetailAttention = finder.castView(view, R.id.master_detail_attention, "field 'masterDetailAttention'");
            view2131624685 = view;
            // DebouncingOnClickListener drops clicks that arrive before the main thread has
            // handled the previous one, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All 11 listeners call the same target.onClick, which tells the views apart
                    // by id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_zan, "field 'masterDetailZan' and method 'onClick'");
            target.masterDetailZan = finder.castView(view, R.id.master_detail_zan, "field 'masterDetailZan'");
            view2131624686 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_header, "field 'masterDetailHeader' and method 'onClick'");
            target.masterDetailHeader = finder.castView(view, R.id.master_detail_header, "field 'masterDetailHeader'");
            view2131624692 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_dss_layout, "field 'masterDetailDssLayout' and method 'onClick'");
            target.masterDetailDssLayout = finder.castView(view, R.id.master_detail_dss_layout, "field 'masterDetailDssLayout'");
            view2131624699 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_cnt_layout, "field 'masterDetailCntLayout' and method 'onClick'");
            target.masterDetailCntLayout = finder.castView(view, R.id.master_detail_cnt_layout, "field 'masterDetailCntLayout'");
            view2131624696 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_yhsd_layout, "field 'masterDetailYhsdLayout' and method 'onClick'");
            target.masterDetailYhsdLayout = finder.castView(view, R.id.master_detail_yhsd_layout, "field 'masterDetailYhsdLayout'");
            view2131624698 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_content, "field 'masterDetailContent' and method 'onClick'");
            target.masterDetailContent = finder.castView(view, R.id.master_detail_content, "field 'masterDetailContent'");
            view2131624703 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.master_detail_service_project_openAclose, "field 'openAcloseProject' and method 'onClick'");
            target.openAcloseProject = finder.castView(view, R.id.master_detail_service_project_openAclose, "field 'openAcloseProject'");
            view2131624707 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.pjLayout = finder.findRequiredViewAsType(source, R.id.master_detail_pj_layout, "field 'pjLayout'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.master_detail_service_project_lookmore_pj, "field 'lookMorePj' and method 'onClick'");
            target.lookMorePj = finder.castView(view, R.id.master_detail_service_project_lookmore_pj, "field 'lookMorePj'");
            view2131624712 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // userPj and userPjLine are declared as plain View, so they need no cast.
            target.userPj = finder.findRequiredView(source, R.id.user_pj, "field 'userPj'");
            target.userPjLine = finder.findRequiredView(source, R.id.user_pj_line, "field 'userPjLine'");
            view = finder.findRequiredView(source, R.id.master_detail_xq, "field 'xq' and method 'onClick'");
            target.xq = finder.castView(view, R.id.master_detail_xq, "field 'xq'");
            view2131624704 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.imageJT = finder.findRequiredViewAsType(source, R.id.jt, "field 'imageJT'", ImageView.class);
            target.tOrder = finder.findRequiredViewAsType(source, R.id.torder, "field 'tOrder'", CustomTypefaceTextView.class);
            target.lybj = finder.findRequiredViewAsType(source, R.id.ly_bj, "field 'lybj'", LinearLayout.class);
            // master_detail_enter gets only a click handler and no field, so view2131624687 is the
            // one reference unbind can use to remove its listener.
            view = finder.findRequiredView(source, R.id.master_detail_enter, "method 'onClick'");
            view2131624687 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Clears the target's fields before detaching listeners; both steps use references held
         * here, so the order between them has no effect on which views are released.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which would otherwise call setOnClickListener on the
            // view fields already set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tempLine = null;
            target.xx = null;
            target.masterDetailServiceProjectLayout = null;
            target.mNestedScrollView = null;
            target.headLayout = null;
            target.blurImg = null;
            target.masterDetailNickname = null;
            target.masterDetailTarget = null;
            target.masterConcernNum = null;
            target.masterDetailAttention = null;
            target.masterDetailZan = null;
            target.masterDetailHeader = null;
            target.masterDetailDssLayout = null;
            target.masterDetailCntLayout = null;
            target.masterDetailYhsdLayout = null;
            target.masterDetailContent = null;
            target.openAcloseProject = null;
            target.pjLayout = null;
            target.lookMorePj = null;
            target.userPj = null;
            target.userPjLine = null;
            target.xq = null;
            target.imageJT = null;
            target.tOrder = null;
            target.lybj = null;

            // Setting the listener to null releases the anonymous listener, which holds target,
            // from each view.
            view2131624704.setOnClickListener(null);
            view2131624704 = null;
            view2131624692.setOnClickListener(null);
            view2131624692 = null;
            view2131624712.setOnClickListener(null);
            view2131624712 = null;
            view2131624707.setOnClickListener(null);
            view2131624707 = null;
            view2131624685.setOnClickListener(null);
            view2131624685 = null;
            view2131624686.setOnClickListener(null);
            view2131624686 = null;
            view2131624699.setOnClickListener(null);
            view2131624699 = null;
            view2131624696.setOnClickListener(null);
            view2131624696 = null;
            view2131624698.setOnClickListener(null);
            view2131624698 = null;
            view2131624703.setOnClickListener(null);
            view2131624703 = null;
            view2131624687.setOnClickListener(null);
            view2131624687 = null;

            // Cleared last so a later unbind fails at the guard above instead of repeating the
            // work.
            this.target = null;
        }
    }
}
