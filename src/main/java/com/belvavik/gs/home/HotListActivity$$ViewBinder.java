/*
 * Connects four views of a HotListActivity, including the SimpleDraweeView banner image, to its
 * fields and clears them again. bind delegates to the nested unbinder. Its constructor looks up
 * and casts each view by id. Its unbind nulls the same four fields and drops the stored target.
 */
package com.belvavik.gs.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class HotListActivity$$ViewBinder<T extends com.belvavik.gs.home.HotListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HotListUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target means unbind has already run.
   */
  protected static class HotListUnbinder<T extends com.belvavik.gs.home.HotListActivity> implements Unbinder {
    protected T target;

    protected HotListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      // This id must exist in the layout the activity inflates, or binding fails at this lookup.
      target.imgPic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Refuses a repeated unbind instead of treating it as a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;
      target.imgPic = null;

      // Dropping the target also makes any later unbind call throw.
      this.target = null;
    }
  }
}
