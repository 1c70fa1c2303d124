/*
 * Connects a ServiceActivity to its layout views through ButterKnife. bind hands the target,
 * finder and source to an unbinder. The unbinder's constructor looks up each required view by
 * resource id and assigns it to the matching activity field. It also attaches debounced click
 * listeners to the add and cancel views, and both forward to onViewClicked. The unbinder holds the
 * target and those two views until unbind clears every field and listener. unbind can succeed only
 * once, because a second call finds the target already null and throws.
 */
package com.belvavik.gs.user.apply;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.FlowLayout;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen eagerly in the unbinder's constructor, so a missing required view
        // fails during bind rather than on first use.
        return new ServiceViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the binding state for one target; after unbind the instance keeps no references and
     * cannot be used again.
     */
    protected static class ServiceViewUnbinder<T extends ServiceActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can detach the click listener without looking the view up again; the
         * target's own txtAdd field is cleared separately.
         */
        private View txtAddView;

        /**
         * Same role as txtAddView, for the cancel view.
         */
        private View txtCancView;

        protected ServiceViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each lookup passes a description naming the field it fills, which the finder puts in
            // its error if the id is absent or the view has the wrong type.
            target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
            target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
            target.txt1 = finder.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
            // v1 and v2 are fetched without a type argument because the target fields are plain
            // View.
            target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
            target.txt2 = finder.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
            target.v2 = finder.findRequiredView(source, R.id.v2, "field 'v2'");
            target.txt3 = finder.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
            target.txt4 = finder.findRequiredViewAsType(source, R.id.txt_4, "field 'txt4'", TextView.class);
            target.txt1Info = finder.findRequiredViewAsType(source, R.id.txt_1_info, "field 'txt1Info'", TextView.class);
            target.txt2Info = finder.findRequiredViewAsType(source, R.id.txt_2_info, "field 'txt2Info'", TextView.class);
            target.txt3Info = finder.findRequiredViewAsType(source, R.id.txt_3_info, "field 'txt3Info'", TextView.class);
            target.txt4Info = finder.findRequiredViewAsType(source, R.id.txt_4_info, "field 'txt4Info'", TextView.class);
            target.tvApName = finder.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'tvApName'", TextView.class);
            target.tvApNum = finder.findRequiredViewAsType(source, R.id.tv_ap_num, "field 'tvApNum'", TextView.class);
            target.tvApTime = finder.findRequiredViewAsType(source, R.id.tv_ap_time, "field 'tvApTime'", TextView.class);
            target.tvApSt = finder.findRequiredViewAsType(source, R.id.tv_ap_st, "field 'tvApSt'", TextView.class);
            target.applyK = finder.findRequiredViewAsType(source, R.id.apply_k, "field 'applyK'", ConstraintLayout.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.flLogoImg = finder.findRequiredViewAsType(source, R.id.fl_logo_img, "field 'flLogoImg'", FlowLayout.class);
            target.tvPlat = finder.findRequiredViewAsType(source, R.id.tv_plat, "field 'tvPlat'", TextView.class);
            target.tvPlatPerson = finder.findRequiredViewAsType(source, R.id.tv_plat_person, "field 'tvPlatPerson'", TextView.class);
            target.tvPlatMob = finder.findRequiredViewAsType(source, R.id.tv_plat_mob, "field 'tvPlatMob'", TextView.class);
            target.tvPlatAddr = finder.findRequiredViewAsType(source, R.id.tv_plat_addr, "field 'tvPlatAddr'", TextView.class);
            target.linContent = finder.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
            target.edtKName = finder.findRequiredViewAsType(source, R.id.edt_k_name, "field 'edtKName'", EditText.class);
            target.edtKNum = finder.findRequiredViewAsType(source, R.id.edt_k_num, "field 'edtKNum'", EditText.class);
            target.linWrite = finder.findRequiredViewAsType(source, R.id.lin_write, "field 'linWrite'", LinearLayout.class);
            target.tvTuiTitle = finder.findRequiredViewAsType(source, R.id.tv_tui_title, "field 'tvTuiTitle'", TextView.class);
            target.tvTuiName = finder.findRequiredViewAsType(source, R.id.tv_tui_name, "field 'tvTuiName'", TextView.class);
            target.tvTuiNum = finder.findRequiredViewAsType(source, R.id.tv_tui_num, "field 'tvTuiNum'", TextView.class);
            target.applyTuiInfo = finder.findRequiredViewAsType(source, R.id.apply_tui_info, "field 'applyTuiInfo'", ConstraintLayout.class);
            // Clickable views are found in two steps: one untyped lookup shared by the field and
            // the listener, then a cast that reports txt_add by name if it is not a TextView.
            view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
            target.txtAdd = (TextView) finder.castView(view, R.id.txt_add, "field 'txtAdd'");
            txtAddView = view;
            // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced
            // click is still being handled, so a rapid double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // The clicked view is passed on so onViewClicked can tell add and cancel apart
                    // by id.
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_canc, "field 'txtCanc' and method 'onViewClicked'");
            target.txtCanc = (TextView) finder.castView(view, R.id.txt_canc, "field 'txtCanc'");
            txtCancView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind: target is nulled at the end, so a repeat call lands
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field drops the activity's view references; any code touching these
            // fields after unbinding sees null.
            target.common_title_text = null;
            target.backImg = null;
            target.tvRight = null;
            target.titleHead = null;
            target.txt1 = null;
            target.v1 = null;
            target.txt2 = null;
            target.v2 = null;
            target.txt3 = null;
            target.txt4 = null;
            target.txt1Info = null;
            target.txt2Info = null;
            target.txt3Info = null;
            target.txt4Info = null;
            target.tvApName = null;
            target.tvApNum = null;
            target.tvApTime = null;
            target.tvApSt = null;
            target.applyK = null;
            target.tvContent = null;
            target.flLogoImg = null;
            target.tvPlat = null;
            target.tvPlatPerson = null;
            target.tvPlatMob = null;
            target.tvPlatAddr = null;
            target.linContent = null;
            target.edtKName = null;
            target.edtKNum = null;
            target.linWrite = null;
            target.tvTuiTitle = null;
            target.tvTuiName = null;
            target.tvTuiNum = null;
            target.applyTuiInfo = null;
            target.txtAdd = null;
            target.txtCanc = null;

            // The anonymous listeners capture target, so removing them from the stored views
            // releases that reference too.
            txtAddView.setOnClickListener(null);
            txtAddView = null;
            txtCancView.setOnClickListener(null);
            txtCancView = null;

            // Cleared last; this both releases the activity and marks the unbinder as used.
            this.target = null;
        }
    }
}
