/*
 * Connects ApplyRefundActivity's view fields to the views in its layout through a ButterKnife
 * Finder, and sends clicks on four of those views to the activity's onClick. bind creates a
 * ViewUnbinder whose constructor does every lookup at once and keeps the four clickable views so
 * their listeners can be removed later. unbind sets every field back to null and detaches those
 * listeners. It works only once: after the first call the target is cleared, so a second call
 * throws.
 */
package com.belvavik.gs.user.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.widget.FlowLayout;

public class ApplyRefundActivity$$ViewBinder<T extends com.belvavik.gs.user.apply.ApplyRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a new unbinder and repeats every lookup; the caller must keep the returned
    // object to clear the bindings later.
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * The target field also marks whether the bindings are still live: it is non-null until unbind
   * runs.
   */
  protected static class ViewUnbinder<T extends com.belvavik.gs.user.apply.ApplyRefundActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are kept separately because unbind nulls the activity's fields
     * first and still needs these references to remove the listeners.
     */
    private View viewBackImg;

    private View viewIvLogo;

    private View viewTxtAdd;

    private View viewTvReason;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the layout; the description names both
      // the field and the handler so the error says what needed the view.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      viewBackImg = view;
      // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
      // onClick, which picks its action by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Views without a click handler are found and cast in a single call, so a wrong widget type
      // fails here at bind time rather than at first use.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.edtMark = finder.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
      target.txtPic = finder.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
      target.flLogoImg = finder.findRequiredViewAsType(source, R.id.fl_logo_img, "field 'flLogoImg'", FlowLayout.class);
      view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
      target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
      viewIvLogo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onClick'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      viewTxtAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.imgPic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", SimpleDraweeView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
      target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
      viewTvReason = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvRname = finder.findRequiredViewAsType(source, R.id.tv_rname, "field 'tvRname'", TextView.class);
      // The field names differ from their ids here: edt_k_name fills etExpressName and edt_k_num
      // fills etExpressNum.
      target.etExpressName = finder.findRequiredViewAsType(source, R.id.edt_k_name, "field 'etExpressName'", EditText.class);
      target.etExpressNum = finder.findRequiredViewAsType(source, R.id.edt_k_num, "field 'etExpressNum'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard turns a second unbind into an immediate error instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.edtMark = null;
      target.txtPic = null;
      target.flLogoImg = null;
      target.ivLogo = null;
      target.txtAdd = null;
      target.imgPic = null;
      target.tvName = null;
      target.tvPrice = null;
      target.tvReason = null;
      target.tvRname = null;
      target.etExpressName = null;
      target.etExpressNum = null;

      // Listeners are removed through the saved view references, because the activity's matching
      // fields were already set to null above.
      viewBackImg.setOnClickListener(null);
      viewBackImg = null;
      viewIvLogo.setOnClickListener(null);
      viewIvLogo = null;
      viewTxtAdd.setOnClickListener(null);
      viewTxtAdd = null;
      viewTvReason.setOnClickListener(null);
      viewTvReason = null;
      // Clearing the target last is what arms the guard for any later unbind call.
      this.target = null;
    }
  }
}
