/*
 * Serves as the base for fragments that supply a layout id and two setup hooks. onCreateView
 * inflates the layout and records the host activity, then onActivityCreated calls initView with
 * that view and then initData with the saved state. It also colors the status bar and picks dark
 * or light icons from the color's luminance.
 */
package com.belvavik.gs.util;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class BaseFragment extends Fragment{
    /**
     * Set in onCreateView and null before then, so the status bar methods must not run earlier.
     */
    public FragmentActivity myActivity;
    private View layoutView;


    @Override
    public View onCreateView(LayoutInflater inflate,ViewGroup container,Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        layoutView = inflate.inflate(getLayoutId(), container, false);
        myActivity = getActivity();
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData, so data setup can rely on the views.
        initView(layoutView);
        initData(savedInstanceState);
    }

    //获取布局的id
    protected abstract int getLayoutId();
    //初始化控件
    protected abstract void initView(View view);
    //处理初始化数据
    protected abstract void initData(Bundle savedInstanceState);

    /*********
     * 设置状态栏颜色
     * @param color 颜色字符串
     *********/
    public void setScreamColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on an unknown string.
        setStatusBar(Color.parseColor(color));
    }

    /*********
     * 设置状态栏颜色，仅在 Android 6.0 及以上生效
     *********/
    protected void setStatusBar(@ColorInt int color) {
        // Below API 23 nothing changes. Above it, the system bar drawing flag is added and the
        // translucent flag cleared so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            myActivity.getWindow().setStatusBarColor(color);

            //浅色背景使用深色状态栏图标
            boolean flag = isLightColor(color);
            if(flag){
                // setSystemUiVisibility replaces every visibility flag with this one value, so
                // flags set earlier are cleared.
                myActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                myActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private boolean isLightColor(@ColorInt int color) {
        // 计算颜色亮度，区间为 [0,1]
        double luminance = android.support.v4.graphics.ColorUtils.calculateLuminance(color);
        // White has luminance 1.0 and gets dark icons. Pure red has about 0.21 and black has 0.0,
        // so both keep light icons.
        return luminance >= 0.5;

    }



}
