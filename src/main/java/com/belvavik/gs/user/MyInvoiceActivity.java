/*
 * Hosts two tabs in a ViewPager linked to a SlidingTabLayout: invoice headers and invoice history.
 * startInstance opens this screen for a result and passes the select-mode flag. onCreate hands
 * that flag only to the header tab. The pager adapter reads the activity's tabTitles and fragments
 * directly, so the two must stay in the same order.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发票：两个标签页，发票抬头（MyInvoiceBaseFragment）和开票记录（MyInvoiceFragment）。
 * 选择模式下点选一个抬头后，以 invoice_title / invoice_id 返回给调用方。
 */
public class MyInvoiceActivity extends TranSlucentActivity {

    private static final String SELECT_MODE_KEY = "selectMode";

    /**
     * Index i is the title of fragments.get(i); adding a tab means adding to both.
     */
    private final String[] tabTitles = {"发票抬头", "开票记录"};
    /**
     * Filled once in onCreate before the adapter is set, since getCount and getItem read it
     * directly.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public static void startInstance(Activity activity, int requestCode, boolean selectMode) {
        Intent intent = new Intent(activity, MyInvoiceActivity.class);
        intent.putExtra(SELECT_MODE_KEY, selectMode);
        // Started for a result so the header tab's selection can reach the caller under
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ((TextView) findViewById(R.id.common_title_text)).setText("我的发票");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(MyInvoiceActivity.this);
            }
        });

        boolean selectMode = getIntent().getBooleanExtra(SELECT_MODE_KEY, false);
        // The order here fixes the tab order: 0 is headers, 1 is history.
        fragments.add(MyInvoiceBaseFragment.newInstance(selectMode));
        fragments.add(MyInvoiceFragment.newInstance());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new InvoicePagerAdapter(getSupportFragmentManager()));
        // The adapter is set first so the tab layout can find the page titles when it is linked.
        tabLayout.setViewPager(viewPager);
    }

    private class InvoicePagerAdapter extends FragmentPagerAdapter {

        InvoicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position ranges over getCount, which is the size of fragments, so tabTitles must be
            // at least that long.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
