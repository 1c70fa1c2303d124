/*
 * Connects UserInfoActivity's views and clicks through ButterKnife. bind creates a UserInfoBinder
 * whose constructor finds each view by id in the source, stores it in the activity's
 * package-visible fields, and sends clicks on the avatar, birthday text and save button to
 * onViewClicked. The binder keeps those three clickable views so that unbind can detach their
 * listeners and then null every field it set. unbind works only once: the constructor must have
 * run first, and a second call finds target cleared and throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

/**
 * The returned binder is the Unbinder that the caller keeps so it can release the bound views
 * later.
 */
public class UserInfoActivity$$ViewBinder<T extends com.belvavik.gs.user.UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new UserInfoActivity$$ViewBinder.UserInfoBinder<>(target, finder, source);
  }

  /**
   * All lookups happen in the constructor; the fields keep the target and the three clickable
   * views alive until unbind clears them.
   */
  protected static class UserInfoBinder<T extends com.belvavik.gs.user.UserInfoActivity> implements Unbinder {
    protected T target;

    private View personView;

    private View birthdayView;

    private View saveView;

    protected UserInfoBinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout,
      // and the description string names the field in that error, so a layout without any of these
      // ids fails here rather than later with a null field.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      View personView;
      // This view is both assigned to a field and given a click handler, which is why it is looked
      // up first and then cast, instead of in one findRequiredViewAsType call.
      personView = finder.findRequiredView(source, R.id.sdv_person, "field 'sdv_person' and method 'onViewClicked'");
      target.sdv_person = finder.castView(personView, R.id.sdv_person, "field 'sdv_person'");
      this.personView = personView;
      // DebouncingOnClickListener ignores quickly repeated taps, so one quick double tap cannot
      // open two choosers or send two save requests; every handler passes the clicked view so
      // onViewClicked can switch on its id.
      personView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.et_usrname = finder.findRequiredViewAsType(source, R.id.et_usrname, "field 'et_usrname'", EditText.class);
      target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
      target.rb_woman = finder.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
      View birthdayView;
      birthdayView = finder.findRequiredView(source, R.id.tv_year_month_day, "field 'tv_year_month_day' and method 'onViewClicked'");
      target.tv_year_month_day = finder.castView(birthdayView, R.id.tv_year_month_day, "field 'tv_year_month_day'");
      this.birthdayView = birthdayView;
      birthdayView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.et_card_id = finder.findRequiredViewAsType(source, R.id.et_card_id, "field 'et_card_id'", EditText.class);
      View saveView;
      // The save button has no matching field in the activity; only its click is bound, so only
      // the local reference is kept for unbind.
      saveView = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
      this.saveView = saveView;
      saveView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so the second call is refused instead of
      // dereferencing the cleared views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.sdv_person = null;
      target.et_usrname = null;
      target.rb_man = null;
      target.rb_woman = null;
      target.tv_year_month_day = null;
      target.et_card_id = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // holds the target activity.
      personView.setOnClickListener(null);
      personView = null;
      birthdayView.setOnClickListener(null);
      birthdayView = null;
      saveView.setOnClickListener(null);
      saveView = null;

      // Clearing target last is what makes the guard at the top reject any later unbind.
      this.target = null;
    }
  }
}
