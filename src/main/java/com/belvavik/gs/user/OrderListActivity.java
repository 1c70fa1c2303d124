/*
 * Hosts the order screen: a title, a sliding tab strip and a ViewPager holding one OrderFragment
 * per order type. startInstance puts an order type in the intent, and onCreate uses it to choose
 * the first visible tab. The fragments list is what the pager adapter, the tab listener and the
 * payment handler all read, and instantiateItem keeps it pointing at the fragments actually shown.
 * A PayResultEvent of type 1 refreshes the visible page at once and flags the others to refresh
 * when their tab is next selected.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.event.PayResultEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends TranSlucentActivity {

    /**
     * Key used both for this activity's intent extra and for each OrderFragment's arguments.
     */
    public static final String ORDER_TYPE_KEY = "orderType";

    /**
     * Order type codes passed to OrderFragment; TYPE_CANCEL has no tab of its own.
     */
    public static final int TYPE_WAIT_PAY = 0;
    public static final int TYPE_WAIT_SEND = 1;
    public static final int TYPE_WAIT_RECEIVE = 2;
    public static final int TYPE_COMPLETE = 3;
    public static final int TYPE_CANCEL = 4;

    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * All orders. It is the first tab, which moves every other type one tab index to the right.
     */
    public static final int TYPE_ALL = -1;

    private OrderPagerAdapter pagerAdapter;
    private String[] tabTitles;

    /**
     * Pager position i, tab i and list index i match: 0 all, 1 wait pay, 2 wait send, 3 wait
     * receive, 4 complete.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 初始页面
    private int initialTab = 0;

    public static void startInstance(Activity activity , int orderType) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(ORDER_TYPE_KEY, orderType);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // Without the extra this stays 0, which opens the wait-pay tab.
            initialTab = getIntent().getIntExtra(ORDER_TYPE_KEY, 0);
        }

        initViews();
    }

    private void initViews() {
        commonTitleText.setText(getString(R.string.my_order));

        // getPageTitle indexes this array directly, so it needs at least as many entries as there
        // are fragments.
        tabTitles = getResources().getStringArray(R.array.tab_order_title);

        fragments.add(OrderFragment.newInstance(TYPE_ALL));
        fragments.add(OrderFragment.newInstance(TYPE_WAIT_PAY));
        fragments.add(OrderFragment.newInstance(TYPE_WAIT_SEND));
        fragments.add(OrderFragment.newInstance(TYPE_WAIT_RECEIVE));
        fragments.add(OrderFragment.newInstance(TYPE_COMPLETE));

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The +1 skips the All tab: TYPE_WAIT_SEND (1) opens pager item 2.
        viewPager.setCurrentItem(initialTab + 1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every entry is an OrderFragment, so the cast holds; this runs a refresh only if
                // the page was flagged earlier.
                OrderFragment fragment = (OrderFragment) fragments.get(position);
                if (fragment != null) {
                    fragment.refreshIfPending();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResultEvent event) {
        if (event.getType() == 1) {
            // 支付
            for (Fragment fragment : fragments) {
                if (fragment instanceof OrderFragment) {
                    // The visible page is found by comparing each fragment with the one at the tab
                    // strip's current index.
                    if (fragment.equals(fragments.get(tabLayout.getCurrentTab()))){
                        // 当前页需刷新
                        ((OrderFragment) fragment).onRefresh();
                    } else {
                        // 其他页面切换时刷新
                        ((OrderFragment) fragment).setNeedRefresh(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no payment events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves pages straight from the activity's fragments list and titles from the tab title
     * array.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles == null ? "" : tabTitles[position];
        }
        @Override
        public int getCount() {
            // The page count follows the fragments list, five here.
            return fragments == null ? 0 : fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keep the list pointing at the fragment the pager actually shows, which may be one
            // restored by the fragment manager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

}
