/*
 * Binds an AppraiseActivity to its layout views and click handling, in ButterKnife's generated
 * binder form. bind hands everything to AppraiseViewUnbinder, whose constructor looks up each
 * required view in source, assigns the typed fields on target, and attaches debounced click
 * listeners that all forward to target.onClick. The unbinder keeps its own references to the
 * clickable views so that unbind can detach their listeners later. unbind may run only once; a
 * second call throws.
 */
package com.belvavik.gs.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.widget.FlowLayout;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen inside the constructor, and the returned object is
    // the only handle for undoing them.
    return new AppraiseViewUnbinder<>(target, finder, source);
  }

  protected static class AppraiseViewUnbinder<T extends AppraiseActivity> implements Unbinder {
    protected T target;

    /**
     * These eight view references are kept apart from the target's fields because back_img and
     * txt_add take a listener but have no field on target, and unbind needs every clicked view to
     * clear its listener.
     */
    private View viewIvLogo;

    private View viewImg1;

    private View viewImg2;

    private View viewImg3;

    private View viewImg4;

    private View viewImg5;

    private View viewBackImg;

    private View viewTxtAdd;

    protected AppraiseViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is absent from source or the view has the wrong
      // type, and the quoted description names the field in that error.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.edtMark = finder.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
      target.txtPic = finder.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
      target.flLogoImg = finder.findRequiredViewAsType(source, R.id.fl_logo_img, "field 'flLogoImg'", FlowLayout.class);
      // A view that both fills a field and takes a click is looked up once with findRequiredView
      // and then cast, so the field and the listener refer to the same object.
      view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
      target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
      viewIvLogo = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks across these views, so a quick
      // double tap on txt_add reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.sdvLogo = finder.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtInfo = finder.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
      target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
      target.txtAtt = finder.findRequiredViewAsType(source, R.id.txt_att, "field 'txtAtt'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onClick'");
      target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
      viewImg1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onClick'");
      target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
      viewImg2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onClick'");
      target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
      viewImg3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onClick'");
      target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
      viewImg4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onClick'");
      target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
      viewImg5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // back_img and txt_add are bound only for their click, so they are stored here but never
      // assigned to target.
      view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
      viewBackImg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_add, "method 'onClick'");
      viewTxtAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already cleared, so a second unbind fails with this
      // message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the views from the activity; code that reads these fields
      // after unbind gets null.
      target.commonTitleText = null;
      target.edtMark = null;
      target.txtPic = null;
      target.flLogoImg = null;
      target.ivLogo = null;
      target.sdvLogo = null;
      target.txtName = null;
      target.txtInfo = null;
      target.txtPrice = null;
      target.txtAtt = null;
      target.img1 = null;
      target.img2 = null;
      target.img3 = null;
      target.img4 = null;
      target.img5 = null;

      // Each listener is removed before its reference is dropped, so these views no longer call
      // back into target.
      viewIvLogo.setOnClickListener(null);
      viewIvLogo = null;
      viewImg1.setOnClickListener(null);
      viewImg1 = null;
      viewImg2.setOnClickListener(null);
      viewImg2 = null;
      viewImg3.setOnClickListener(null);
      viewImg3 = null;
      viewImg4.setOnClickListener(null);
      viewImg4 = null;
      viewImg5.setOnClickListener(null);
      viewImg5 = null;
      viewBackImg.setOnClickListener(null);
      viewBackImg = null;
      viewTxtAdd.setOnClickListener(null);
      viewTxtAdd = null;

      // Cleared last, which is what the check at the top of unbind tests for.
      this.target = null;
    }
  }
}
