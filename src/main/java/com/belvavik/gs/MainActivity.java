/*
 * Hosts four tab fragments in one container and keeps a cart badge count. fragments and
 * currentIndex are the shared state: showTab hides the current fragment, then adds the target
 * (tagged "tab"+index) on first use or shows it again, and marks the tab view selected. After
 * recreation, onCreate finds the fragments by tag and hides them before the first showTab, so only
 * one stays visible. MainPresenter reports the cart through showData into setShopCarRed; onDestroy
 * unregisters from EventBus and detaches the presenter.
 */
package com.belvavik.gs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.classify.BaseClassifyFragment;
import com.belvavik.gs.presenter.MainPresenter;
import com.belvavik.gs.shoppingcart.ShoppingcartFragment;
import com.belvavik.gs.user.UserFragment;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.LogoutEvent;
import com.belvavik.gs.util.event.MainEvent;
import com.belvavik.gs.util.event.MainIndexEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主页: 首页 0, 分类 1, 购物车 2, 我的 3. 每个 tab 的 fragment 第一次选中时创建, 之后 show/hide 切换.
 * 启动参数 "mainIndex" 选择 tab; 再次启动时 intent 会以 MainIndexEvent 转发给各 fragment.
 */
public class MainActivity extends TranSlucentActivity implements IObjModeView {

    /**
     * The order of these ids defines the tab index; createTab and the "mainIndex" extra use the
     * same numbering.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_classify, R.id.tab_cart, R.id.tab_user};

    /**
     * A slot stays null until its tab is first shown or its fragment is recovered by tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab skips the hide step and any valid index
     * passes the equality check.
     */
    private int currentIndex = -1;
    private TextView tvCartRed;
    private MainPresenter mainPresenter;

    /**
     * The extras of the given Intent are copied into the new one; null adds nothing.
     */
    public static void startActivity(Activity activity, Intent extras) {
        Intent intent = new Intent(activity, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvCartRed = (TextView) findViewById(R.id.tv_cart_red);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final per-iteration copy, so each listener captures its own index.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        mainPresenter = new MainPresenter(this);
        // The @Subscribe methods below receive events only while registered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // After recreation the fragment manager restores the fragments itself; without the tag
        // lookup showTab would add a second copy, and without the hide they would all be visible
        // at once.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        showTab(getIntent().getIntExtra("mainIndex", 0));
        mainPresenter.loadShoppingCart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaulting to currentIndex means an intent without "mainIndex" keeps the current tab,
        // since showTab ignores an equal index.
        showTab(intent.getIntExtra("mainIndex", currentIndex));
        // The whole Intent is forwarded, not just the index.
        EventBus.getDefault().post(new MainIndexEvent(intent));
    }

    /**
     * default covers 0 and any other value, though showTab only passes 0 to 3.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return BaseClassifyFragment.newInstance();
            case 2:
                return ShoppingcartFragment.newInstance();
            case 3:
                return UserFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    public void showTab(int index) {
        // Out-of-range values and the tab already shown leave everything unchanged.
        if (index < 0 || index >= TAB_IDS.length || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When currentIndex >= 0 that slot was filled when its tab was shown, so
        // fragments[currentIndex] is non-null here.
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
            findViewById(TAB_IDS[currentIndex]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // onCreate looks fragments up by this tag after recreation; changing the format breaks
            // that recovery.
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        // Updated only after the hide above, which needs the old index.
        currentIndex = index;
    }

    /**
     * 购物车角标, 0 时隐藏.
     */
    public void setShopCarRed(int count) {
        // The text is set even when hidden; e.g. count 3 gives a visible "3", and 0 gives a hidden
        // "0".
        tvCartRed.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvCartRed.setText(String.valueOf(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        setShopCarRed(0);
        // If the home tab is already shown this does nothing.
        showTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // The event's contents are not read; any MainEvent reloads the cart.
        mainPresenter.refreshShoppingCart();
    }

    @Override
    public void showData(ObjModeBean result) {
        // The badge shows the number of entries in the returned list, and a null list counts as 0.
        List list = (List) result.getData();
        setShopCarRed(list == null ? 0 : list.size());
    }

    /**
     * Failures leave the badge unchanged.
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mainPresenter.detachView();
        super.onDestroy();
    }
}
