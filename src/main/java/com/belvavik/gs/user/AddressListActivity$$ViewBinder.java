/*
 * Binds the address list screen's views to the activity's fields and sends taps on the add-address
 * text and the commit button to the activity's onViewClicked. bind builds an unbinder, and the
 * unbinder's constructor does all the work: it finds each view by id in source, casts it and
 * stores it on the target. The unbinder keeps the target and the two clickable views. unbind later
 * nulls every bound field and removes both listeners, and a second call to unbind throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AddressListActivity$$ViewBinder<T extends com.belvavik.gs.user.AddressListActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding is done inside the unbinder's constructor, so the returned object is both the
    // result of binding and the only way to undo it.
    return new AddressListViewUnbinder<>(target, finder, source);
  }

  protected static class AddressListViewUnbinder<T extends com.belvavik.gs.user.AddressListActivity>
          implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can still reach the view and remove its listener after the target's
     * tvRight field has been nulled.
     */
    private View tv_right;

    private View btn_commit;

    protected AddressListViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent from source or the view has another
      // type, and the quoted text names the field in that error.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      // Looked up as a plain View because the same view both fills a field and gets a listener;
      // the cast to TextView happens on the next line.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tv_right = view;
      // Both clickable views forward to the same target method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
      target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      btn_commit = view;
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
      // target is null only after an earlier unbind, so this catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.mRcyView = null;
      target.tipPic = null;
      target.tvTip = null;
      target.rlEmpty = null;
      target.btn_commit = null;

      // Removing the listeners drops the anonymous classes, which capture the target activity.
      tv_right.setOnClickListener(null);
      tv_right = null;
      btn_commit.setOnClickListener(null);
      btn_commit = null;
      // Cleared last, so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
