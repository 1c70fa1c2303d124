/*
 * Binds the settings screen's views into a SetActivity. bind creates a SetBinder whose constructor
 * looks up each view by id in the source and stores typed views in the activity's fields. It also
 * attaches debounced listeners that forward clicks to target.onClick. The binder keeps the target
 * and every clickable view until unbind nulls the fields, detaches the listeners and clears the
 * target; after that, another unbind throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // A new binder on each call; each returned Unbinder tracks only the bindings it made itself.
    return new SetBinder<>(target, finder, source);
  }

  protected static class SetBinder<T extends SetActivity> implements Unbinder {
    /**
     * Non-null exactly while the bindings are live; unbind treats null as already cleared.
     */
    protected T target;

    private View logoutView;

    /**
     * Apart from logout, the clickable rows have no activity field, so these references are the
     * only ones kept for detaching their listeners.
     */
    private View loginPasswordView;

    private View addressView;

    private View bankcardView;

    private View tradePasswordView;

    private View feedbackView;

    private View agreementView;

    private View aboutUsView;

    protected SetBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The four header views are fetched and cast in one step with no listener; a view missing
      // from the layout makes binding fail, naming the quoted field in the error.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      // btn_logout serves both as the btnLogout field and as a click source, so it is looked up
      // once and then cast.
      view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
      target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
      logoutView = view;
      // The debouncing wrapper lets only the first click of a rapid burst through to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Listener-only views: the description names just the method, and no activity field is
      // written.
      view = finder.findRequiredView(source, R.id.tv_change_login_password, "method 'onClick'");
      loginPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_address, "method 'onClick'");
      addressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bankcard, "method 'onClick'");
      bankcardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change_trade_password, "method 'onClick'");
      tradePasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
      feedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_agreenment, "method 'onClick'");
      agreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_aboutus, "method 'onClick'");
      aboutUsView = view;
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
      // Stops a second unbind, which would otherwise dereference the already nulled view
      // references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.titleHead = null;
      target.tvRight = null;
      target.btnLogout = null;

      // Removing the listeners drops the anonymous listeners that capture the activity through
      // target.
      logoutView.setOnClickListener(null);
      logoutView = null;
      loginPasswordView.setOnClickListener(null);
      loginPasswordView = null;
      addressView.setOnClickListener(null);
      addressView = null;
      bankcardView.setOnClickListener(null);
      bankcardView = null;
      tradePasswordView.setOnClickListener(null);
      tradePasswordView = null;
      feedbackView.setOnClickListener(null);
      feedbackView = null;
      agreementView.setOnClickListener(null);
      agreementView = null;
      aboutUsView.setOnClickListener(null);
      aboutUsView = null;

      // Cleared last, so the binder is marked spent only after every field and listener is
      // released.
      this.target = null;
    }
  }
}
