/*
 * Hosts a tab strip over a pager that holds a single category page. initView binds the views, pads
 * the strip, and fills the parallel titles and fragments lists. It then gives the pager an adapter
 * over those lists and links the strip to the pager. The adapter reads both lists by position, so
 * they must stay the same length. Becoming visible again resets the screen color to white.
 */
package com.belvavik.gs.classify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.ArrayList;

/**
 * 分类
 */
public class BaseClassifyFragment extends BaseFragment implements IObjModeView {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ClassifyPagerAdapter pagerAdapter;

    public static BaseClassifyFragment newInstance() {
        BaseClassifyFragment fragment = new BaseClassifyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_classify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        // Pads both sides by a third of the screen width minus 20 px, squeezing the tabs toward
        // the middle: on a 1080 px screen w = 360 - 20 = 340, leaving 400 px for the tabs.
        int w = DisplayUtil.getInstance().getScreenWidth(getActivity())/3-20;
        tabLayout.setPadding(w,0,w,0);

        titles = new String[]{"分类"};
        // Clearing first keeps a repeated initView from appending a second copy of the page.
        fragments.clear();
        fragments.add(ClassifyFragment.newInstance(0));

        // The child fragment manager nests the pages inside this fragment rather than in the
        // activity.
        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private class ClassifyPagerAdapter extends FragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by the same position as fragments, and getCount comes from
            // fragments, so a titles array shorter than fragments would throw here.
            return titles != null ? titles[position] : "";
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setScreamColor("#ffffff");
        }
    }

    @Override
    public void showData(ObjModeBean bean) {

    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean response) {

    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {

    }

}
