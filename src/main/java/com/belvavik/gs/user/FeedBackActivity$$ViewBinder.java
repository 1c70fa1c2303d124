/*
 * Finds the feedback screen's nine views by id in the given source and stores each in the matching
 * field of the activity. Clicks on the back image, the logo image and the add text are all routed
 * to the activity's single onClick through a debouncing listener. The returned unbinder keeps
 * those three clickable views so that unbind can detach their listeners and null every bound
 * field. Unbind may run only once.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.FlowLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is passed through to every lookup, so it must hold the views named by the
    // resource ids used below.
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind. A null target marks
   * the bindings as already cleared.
   */
  protected static class ActivityUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept as plain views so their listeners can still be removed after the activity's
     * own fields have been set to null.
     */
    private View backImgView;

    private View ivLogoView;

    private View txtAddView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an error that quotes this description if the id is not in the
      // layout. Here the view is both cast into the field and given a click listener.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing listener drops a second tap that comes in before the first one has been
      // handled, so onClick does not run twice for one quick double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.edtMark = finder.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
      target.txtPic = finder.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
      target.flLogoImg = finder.findRequiredViewAsType(source, R.id.fl_logo_img, "field 'flLogoImg'", FlowLayout.class);
      view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
      target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
      ivLogoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onClick'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      txtAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.edtMark = null;
      target.txtPic = null;
      target.flLogoImg = null;
      target.ivLogo = null;
      target.txtAdd = null;
      target.rcyView = null;

      // Listener removal uses the views saved in the constructor, because the activity's fields
      // were nulled just above.
      backImgView.setOnClickListener(null);
      backImgView = null;
      ivLogoView.setOnClickListener(null);
      ivLogoView = null;
      txtAddView.setOnClickListener(null);
      txtAddView = null;

      this.target = null;
    }
  }
}
