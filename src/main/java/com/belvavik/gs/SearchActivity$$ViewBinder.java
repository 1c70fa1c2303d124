/*
 * Binds SearchActivity's view fields and click handlers to a view hierarchy, and lets them be
 * released later. bind hands the work to an unbinder. Its constructor finds fourteen views by id,
 * casts each one to its field's type and stores it on the target. It also attaches click listeners
 * to the search and clean icons, and both listeners forward to the activity's onViewClicked.
 * unbind clears those fields and listeners, and may run only once per bind.
 */
package com.belvavik.gs;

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
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup goes through the finder against source, and the returned object is the only
    // handle for undoing these bindings.
    return new SearchActivityUnbinder<>(target, finder, source);
  }

  protected static class SearchActivityUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvSearch because unbind nulls that field before it removes this
     * view's listener.
     */
    private View viewTvSearch;

    private View viewImgClean;

    protected SearchActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws, naming the field, when the id is absent from the source, so a
      // layout missing any of these views cannot be bound.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
      // Fetched as a plain View first so the same instance can carry the listener, then cast to
      // ImageView for the field.
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = (ImageView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      viewTvSearch = view;
      // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      view = finder.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onViewClicked'");
      target.imgClean = (ImageView) finder.castView(view, R.id.img_clean, "field 'imgClean'");
      viewImgClean = view;
      // Same forwarding as the search icon; the activity tells the two apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llSearchHis = finder.findRequiredViewAsType(source, R.id.ll_search_his, "field 'llSearchHis'", RelativeLayout.class);
      target.rcyViewHis = finder.findRequiredViewAsType(source, R.id.rcy_view_his, "field 'rcyViewHis'", SuperRecyclerView.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.linEmpty = finder.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.editSearch = null;
      target.tvSearch = null;
      target.llSearch = null;
      target.rcyView = null;
      target.imgClean = null;
      target.llSearchHis = null;
      target.rcyViewHis = null;
      target.tipPic = null;
      target.tvTip = null;
      target.linEmpty = null;

      // Removes the listeners from the held views so they no longer reference the target after
      // unbind.
      viewTvSearch.setOnClickListener(null);
      viewTvSearch = null;
      viewImgClean.setOnClickListener(null);
      viewImgClean = null;

      // Clearing target last is what makes a repeated unbind trip the check above.
      this.target = null;
    }
  }
}
