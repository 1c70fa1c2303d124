/*
 * Connects the views of an AddCardActivity to its fields and its click handler for ButterKnife.
 * bind creates a Binding. The Binding's constructor looks up each required view in source by
 * resource id, casts it and stores it on the target, and routes taps on four of those views to
 * target.onViewClicked. unbind reverses this: it nulls every target field, then detaches the four
 * click listeners. A Binding can be unbound only once, and a second call throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a fresh Binding, so every bind is paired with its own unbind.
    return new AddCardActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AddCardActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are kept here as well as on the target, because unbind clears the
     * target's fields before it removes the listeners.
     */
    private View backImgView;

    private View cityNameView;

    private View bankNameView;

    private View addView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent from source, and
      // this description names the field and method that need the view in that failure.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick, so
      // one burst of taps reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which finds and casts in a single
      // step.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.et_bankcard = finder.findRequiredViewAsType(source, R.id.et_bankcard, "field 'et_bankcard'", EditText.class);
      // The city, bank and add views are bound the same way as back_img, so all four taps arrive
      // at the same onViewClicked, which switches on the view id.
      view = finder.findRequiredView(source, R.id.tv_cityname, "field 'tv_cityname' and method 'onViewClicked'");
      target.tv_cityname = (TextView) finder.castView(view, R.id.tv_cityname, "field 'tv_cityname'");
      cityNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bankname, "field 'tv_bankname' and method 'onViewClicked'");
      target.tv_bankname = (TextView) finder.castView(view, R.id.tv_bankname, "field 'tv_bankname'");
      bankNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rb1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
      target.rb2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
      target.rgType = finder.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
      target.txtAdd = (TextView) finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      addView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.et_branch = finder.findRequiredViewAsType(source, R.id.et_branch, "field 'et_branch'", EditText.class);
      target.hotList = finder.findRequiredViewAsType(source, R.id.hot_list, "field 'hotList'", ListView.class);
      target.tvEmp = finder.findRequiredViewAsType(source, R.id.tv_emp, "field 'tvEmp'", TextView.class);
      target.lin1 = finder.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
      target.lin4 = finder.findRequiredViewAsType(source, R.id.lin_4, "field 'lin4'", LinearLayout.class);
      target.et_userName = finder.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      T target = this.target;
      // Throwing here stops a second unbind from reaching the listener views, which the first call
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.tvTip = null;
      target.et_bankcard = null;
      target.tv_cityname = null;
      target.tv_bankname = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rgType = null;
      target.txtAdd = null;
      target.et_branch = null;
      target.hotList = null;
      target.tvEmp = null;
      target.lin1 = null;
      target.lin4 = null;
      target.et_userName = null;
      target.scrollView = null;

      // Listeners are removed through the Binding's own references, since the matching target
      // fields were just cleared.
      backImgView.setOnClickListener(null);
      backImgView = null;
      cityNameView.setOnClickListener(null);
      cityNameView = null;
      bankNameView.setOnClickListener(null);
      bankNameView = null;
      addView.setOnClickListener(null);
      addView = null;

      // Clearing target last is what marks this Binding as spent for the check at the start of
      // unbind.
      this.target = null;
    }
  }
}
