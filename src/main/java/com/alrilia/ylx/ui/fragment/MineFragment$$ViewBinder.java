/*
 * Looks up MineFragment's views in a view source, stores them in the fragment's fields, attaches
 * click handlers, and later undoes all of it. bind hands the target, finder and source to
 * InnerUnbinder, and its constructor does every lookup. Each view is stored into a fragment field,
 * given a debouncing click listener that forwards to onClick or onOrderClick, or both. The
 * unbinder keeps its own reference to every view that got a listener, because several of those
 * views have no fragment field. unbind is meant to be called once after bind: it nulls the
 * fragment fields, removes each listener and drops the target.
 */
package com.alrilia.ylx.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

/**
 * Binds MineFragment's annotated fields. Clicks on the order buttons go to onOrderClick, the
 * other listed clicks to onClick.
 */
public class MineFragment$$ViewBinder<T extends com.alrilia.ylx.ui.fragment.MineFragment> implements ViewBinder<T> {
    /**
     * Returns a new InnerUnbinder, whose constructor does every lookup and sets every listener. A
     * required view that is missing or of the wrong type therefore fails during bind rather than
     * later, at click time.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target until unbind, plus one View reference for each view that got a click
     * listener. unbind uses these references to clear the listeners, including on views the
     * fragment keeps no field for.
     */
    protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.fragment.MineFragment> implements Unbinder {
        /**
         * Set in the constructor and nulled at the end of unbind; a second unbind sees null here
         * and throws.
         */
        protected T target;

        /**
         * This view and the three after it (jxz, ywc, all_order) are kept only here, so unbind can
         * remove their onOrderClick listeners; the fragment has no field for them.
         */
        private View dfkView;

        private View jxzView;

        private View ywcView;

        private View allOrderView;

        private View mineMyShareView;

        private View mineMyDsSayView;

        private View mineHeaderImageView;

        /**
         * The score, sc, gz, cs and zt layout fields further down, and this one, likewise belong
         * to views with no fragment field; they exist only so unbind can clear their onClick
         * listeners.
         */
        private View goMyInfoUpdateView;

        private View mineMyScoreLayoutView;

        private View mineYeLayoutView;

        private View mineMyTzView;

        private View mineMyScLayoutView;

        private View mineMyGzLayoutView;

        private View mineMyCsLayoutView;

        private View mineMyZtLayoutView;

        private View mineYhqLayoutView;

        private View mineMyDsInView;

        private View appTjView;

        /**
         * Three lookup patterns appear below. A view that needs both a field and a listener uses
         * findRequiredView and then castView with the same id. A field-only view uses
         * findRequiredViewAsType. A listener-only view uses findRequiredView alone. The
         * description strings name the field and method, so a failed lookup reports which binding
         * needed the view.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that needs a listener; each one is copied into its own field
            // before the next lookup overwrites this variable.
            View view;
            view = finder.findRequiredView(source, R.id.mine_header_image, "field 'mineHeaderImage' and method 'onClick'");
            target.mineHeaderImage = finder.castView(view, R.id.mine_header_image, "field 'mineHeaderImage'");
            mineHeaderImageView = view;
            // The debouncing listener passes the clicked view to doClick, so onClick receives it
            // and can tell the views apart by id, since the same handler serves many views.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // target is the constructor's final parameter, captured by this listener. The
                    // listener keeps calling the fragment for as long as it stays on the view,
                    // which is why unbind removes it.
                    target.onClick(p0);
                }
            });
            // Field-only views start here: they get no listener, so no View field is kept for them
            // and unbind just nulls the fragment field.
            target.blurImg = finder.findRequiredViewAsType(source, R.id.blur_img, "field 'blurImg'", ImageView.class);
            target.mineTrueName = finder.findRequiredViewAsType(source, R.id.mine_true_name, "field 'mineTrueName'", CustomTypefaceTextView.class);
            target.mineMyScore = finder.findRequiredViewAsType(source, R.id.mine_my_score, "field 'mineMyScore'", CustomTypefaceTextView.class);
            target.minePhone = finder.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", CustomTypefaceTextView.class);
            view = finder.findRequiredView(source, R.id.mine_my_ds_say, "field 'mineMyDsSay' and method 'onClick'");
            target.mineMyDsSay = finder.castView(view, R.id.mine_my_ds_say, "field 'mineMyDsSay'");
            mineMyDsSayView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_share, "field 'mineMyShare' and method 'onClick'");
            target.mineMyShare = finder.castView(view, R.id.mine_my_share, "field 'mineMyShare'");
            mineMyShareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mineMyDsInText = finder.findRequiredViewAsType(source, R.id.mine_my_ds_in_text, "field 'mineMyDsInText'", CustomTypefaceTextView.class);
            view = finder.findRequiredView(source, R.id.mine_my_ds_in, "field 'mineMyDsIn' and method 'onClick'");
            target.mineMyDsIn = finder.castView(view, R.id.mine_my_ds_in, "field 'mineMyDsIn'");
            mineMyDsInView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.app_tj, "field 'appTj' and method 'onClick'");
            target.appTj = finder.castView(view, R.id.app_tj, "field 'appTj'");
            appTjView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.appTjTv = finder.findRequiredViewAsType(source, R.id.app_tj_tv, "field 'appTjTv'", CustomTypefaceTextView.class);
            target.mineYhqTvNum = finder.findRequiredViewAsType(source, R.id.mine_yhq_tv_num, "field 'mineYhqTvNum'", CustomTypefaceTextView.class);
            target.mineMyYeTvNum = finder.findRequiredViewAsType(source, R.id.mine_my_ye_tv_num, "field 'mineMyYeTvNum'", CustomTypefaceTextView.class);
            target.mineMyDdTvNum = finder.findRequiredViewAsType(source, R.id.mine_my_dd_tv_num, "field 'mineMyDdTvNum'", CustomTypefaceTextView.class);
            // The only layout bound here as a FrameLayout; the other typed lookups ask for
            // ImageView or CustomTypefaceTextView.
            target.mineMyDdLayout = finder.findRequiredViewAsType(source, R.id.mine_my_dd_layout, "field 'mineMyDdLayout'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.mine_my_tz, "field 'mineMyTz' and method 'onClick'");
            target.mineMyTz = finder.castView(view, R.id.mine_my_tz, "field 'mineMyTz'");
            mineMyTzView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_yhq_layout, "field 'mineYhqLayout' and method 'onClick'");
            target.mineYhqLayout = finder.castView(view, R.id.mine_yhq_layout, "field 'mineYhqLayout'");
            mineYhqLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_ye_layout, "field 'mineYeLayout' and method 'onClick'");
            target.mineYeLayout = finder.castView(view, R.id.mine_ye_layout, "field 'mineYeLayout'");
            mineYeLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Listener-only views start here. dfk, jxz, ywc and all_order all forward to
            // onOrderClick, which tells them apart by the id of the view it is given.
            view = finder.findRequiredView(source, R.id.dfk, "method 'onOrderClick'");
            dfkView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOrderClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.jxz, "method 'onOrderClick'");
            jxzView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOrderClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ywc, "method 'onOrderClick'");
            ywcView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOrderClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.all_order, "method 'onOrderClick'");
            allOrderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOrderClick(p0);
                }
            });
            // The remaining views all forward to onClick, and none of them has a fragment field.
            view = finder.findRequiredView(source, R.id.go_my_info_update, "method 'onClick'");
            goMyInfoUpdateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_score_layout, "method 'onClick'");
            mineMyScoreLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_sc_layout, "method 'onClick'");
            mineMyScLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_gz_layout, "method 'onClick'");
            mineMyGzLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_cs_layout, "method 'onClick'");
            mineMyCsLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mine_my_zt_layout, "method 'onClick'");
            mineMyZtLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Nulls the 18 fragment fields set in the constructor, clears the 18 listeners and drops
         * the target. A repeated call throws IllegalStateException, because target is null after
         * the first call.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fragment fields are cleared first, so the fragment holds no references to these
            // views once bindings are cleared.
            target.mineHeaderImage = null;
            target.blurImg = null;
            target.mineTrueName = null;
            target.mineMyScore = null;
            target.minePhone = null;
            target.mineMyDsSay = null;
            target.mineMyShare = null;
            target.mineMyDsInText = null;
            target.mineMyDsIn = null;
            target.appTj = null;
            target.appTjTv = null;
            target.mineYhqTvNum = null;
            target.mineMyYeTvNum = null;
            target.mineMyDdTvNum = null;
            target.mineMyDdLayout = null;
            target.mineMyTz = null;
            target.mineYhqLayout = null;
            target.mineYeLayout = null;

            // Each listener is removed before its reference is dropped. A listener holds the
            // fragment, so a view that outlives this binding would otherwise still call onClick or
            // onOrderClick.
            dfkView.setOnClickListener(null);
            dfkView = null;
            jxzView.setOnClickListener(null);
            jxzView = null;
            ywcView.setOnClickListener(null);
            ywcView = null;
            allOrderView.setOnClickListener(null);
            allOrderView = null;
            mineMyShareView.setOnClickListener(null);
            mineMyShareView = null;
            mineMyDsSayView.setOnClickListener(null);
            mineMyDsSayView = null;
            mineHeaderImageView.setOnClickListener(null);
            mineHeaderImageView = null;
            goMyInfoUpdateView.setOnClickListener(null);
            goMyInfoUpdateView = null;
            mineMyScoreLayoutView.setOnClickListener(null);
            mineMyScoreLayoutView = null;
            mineYeLayoutView.setOnClickListener(null);
            mineYeLayoutView = null;
            mineMyTzView.setOnClickListener(null);
            mineMyTzView = null;
            mineMyScLayoutView.setOnClickListener(null);
            mineMyScLayoutView = null;
            mineMyGzLayoutView.setOnClickListener(null);
            mineMyGzLayoutView = null;
            mineMyCsLayoutView.setOnClickListener(null);
            mineMyCsLayoutView = null;
            mineMyZtLayoutView.setOnClickListener(null);
            mineMyZtLayoutView = null;
            mineYhqLayoutView.setOnClickListener(null);
            mineYhqLayoutView = null;
            mineMyDsInView.setOnClickListener(null);
            mineMyDsInView = null;
            appTjView.setOnClickListener(null);
            appTjView = null;

            // Set last; this null is what makes a repeated unbind throw.
            this.target = null;
        }
    }
}
