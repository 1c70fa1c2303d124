/*
 * Base activity that makes the status bar translucent on KitKat and later and then marks the first
 * view inside the content frame to fit system windows, so content starts below the bar. Subclasses
 * set iPresenter, and this class detaches its view when the activity is destroyed.
 */
package com.belvavik.gs.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belvavik.gs.util.presenter.IPresenter;

/**
 * 页面基类: 透明状态栏 (Android 4.4 起), 内容留出状态栏的位置;
 * 子类把自己的 presenter 放在 iPresenter, 页面销毁时脱离视图.
 */
public class TranSlucentActivity extends AppCompatActivity {

    /** 当前页面 */
    protected Activity mContext;

    /** 子类创建的 presenter, onDestroy 时 detachView */
    protected IPresenter iPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here so subclasses can use the activity as a Context inside inner classes and
        // callbacks.
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag only exists from API 19, so older devices keep their normal status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onContentChanged() {
        // This runs after each setContentView, so the root view found below belongs to the current
        // layout.
        super.onContentChanged();
        // 状态栏透明后, 让页面根布局避开状态栏
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            // Only the first child of the content frame gets the padding; deeper views are left as
            // they are.
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach happens only if a subclass assigned iPresenter before the activity was destroyed.
        if (iPresenter != null) {
            iPresenter.detachView();
        }
    }
}
