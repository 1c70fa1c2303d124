/*
 * Connects PartnerActivity's view fields to views found by resource id and sends clicks on the
 * back image and the add text to its onViewClicked. bind creates a PartnerActivityBinding, whose
 * constructor does every lookup and listener setup at once. unbind later clears the same fields
 * and listeners. The two View fields keep the clickable views so their listeners can still be
 * removed after the target's fields are nulled.
 */
package com.belvavik.gs.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

public class PartnerActivity$$ViewBinder<T extends PartnerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PartnerActivityBinding<>(target, finder, source);
  }

  protected static class PartnerActivityBinding<T extends PartnerActivity> implements Unbinder {
    protected T target;

    private View view2131296346;

    private View view2131297103;

    protected PartnerActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description string if the layout lacks the id, so a
      // missing view is reported at bind time rather than showing up later as a null field.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      view2131296346 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.svBg = finder.findRequiredViewAsType(source, R.id.sv_bg, "field 'svBg'", SimpleDraweeView.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      view2131297103 = view;
      // This is the same handler as the back image; onViewClicked tells the two apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.svBg = null;
      target.txtAdd = null;

      // Listeners are removed through the kept references because target.backImg and target.txtAdd
      // were already nulled above.
      view2131296346.setOnClickListener(null);
      view2131296346 = null;
      view2131297103.setOnClickListener(null);
      view2131297103 = null;

      this.target = null;
    }
  }
}
