/*
 * Shows the detail screen for one goods item. onCreate binds the views, sets up the banner, the
 * two tabs and the similar-goods grid, then asks the presenter to load the goods by id. showData
 * fills the screen and uses the sale type to pick a price block and which bottom bar to show.
 * Clicks go through onViewClick, which needs the loaded goodsDetail. Buying opens a spec dialog
 * whose confirm stores the spec id and quantity, then adds to the cart or opens prepay. Presenter
 * results come back through loadDataOKWithCode keyed by request code. Group orders picked on the
 * list screen return through onActivityResult.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.interheart.meiwy.R;
import com.belvavik.gs.MainActivity;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.GoodsHotDetailsPresenter;
import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.HotBeanDetail;
import com.belvavik.gs.bean.HotGoodsDetails;
import com.belvavik.gs.bean.PropertyBean;
import com.belvavik.gs.bean.PtingBean;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.bean.order.TranslatePrePay;
import com.belvavik.gs.goods.adapter.BannerImageHolder;
import com.belvavik.gs.goods.adapter.JoinTeamAdapter;
import com.belvavik.gs.goods.adapter.PropertyAdapter;
import com.belvavik.gs.home.WaitAssembleListActivity;
import com.belvavik.gs.home.adpter.HotDetailAdapter;
import com.belvavik.gs.share.ShareHelper;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.MyCountDownTimer;
import com.belvavik.gs.util.MyLogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.ConvenientBanner;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.belvavik.gs.widget.NoScrollViewPager;
import com.belvavik.gs.widget.dialog.GoodsSelectDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 热拼详情页面
 */
public class GoodsHotDetailsActivity extends TranSlucentActivity implements IObjModeView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @BindView(R.id.title_head)
    FrameLayout title_head;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpage)
    NoScrollViewPager viewpage;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_descript)
    TextView tvGoodsDescript;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_goods_buy)
    TextView tvGoodsBuy;
    @BindView(R.id.line_simi)
    LinearLayout layoutSimi;
    @BindView(R.id.similar_rcy_view)
    SuperRecyclerView similarRcyView;
    @BindView(R.id.ll_goods_detail)
    LinearLayout layoutGoodsDetail;
    @BindView(R.id.ll_buy_origin)
    LinearLayout layoutBuyControl;
    @BindView(R.id.ll_join_team)
    LinearLayout layoutJoinTeamControl;

    /**
     * These request codes identify presenter requests in loadDataOKWithCode. joinTeamCode is also
     * the request code for the group list screen in onActivityResult.
     */
    private static final int collectCode = 101;
    private static final int addCartCode = 102;
    private static final int cancelCollectCode = 103;
    private static final int joinTeamCode = 104;

    private String goodsId;
    /**
     * Nothing shown sets this flag, so it keeps its default of false. It picks which unselected
     * collect icon updateCollectIcon uses; the selected icon is the same either way.
     */
    private boolean useAltCollectIcon;
    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private HotGoodsDetails goodsDetail;
    private List<String> picUrls = new ArrayList<>();
    /**
     * quantity is sent to the cart request and to prepay. The spec dialog's confirm overwrites it,
     * and picking a group order resets it to 1.
     */
    private int quantity = 1;
    private int minQuantity = 1;

    //抢购相关
    private TextView rushPrice;
    /**
     * The three rush views stay null unless createRushBuyView ran, and updateRushProgress returns
     * early while any of them is null.
     */
    private TextView rushOriginPrice;
    private ProgressBar rushProgress;

    //拼团相关
    private JoinTeamAdapter ptingAdapter;
    /**
     * This timer is created only when the group list is non-empty. onDestroy cancels it.
     */
    private MyCountDownTimer ptCountDownTimer;

    //规格选中的属性id
    private int selectedPropertyId = -1;

    /**
     * Index 0 holds the web detail fragment and index 1 the appraise fragment. showData casts
     * index 0 to GoodsWebFragment, so this order must hold.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The adapter shares this list object. showData clears and refills it in place and then
     * notifies the adapter, rather than swapping in a new list.
     */
    private List<HotBeanDetail> similarList = new ArrayList<>();
    private HotDetailAdapter similarAdapter;

    public GoodsHotDetailsActivity() {
    }

    /**
     * Blocks navigation with a toast when the id is null or empty, so the detail screen never
     * starts without a goods id.
     */
    public static void startInstance(Activity context, String goodsId) {
        if(TextUtils.isEmpty(goodsId)){
            Util.showToast(context,"获取商品信息异常");
            return;
        }
        //去详情页
        Intent intent = new Intent(context, GoodsHotDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
        Util.changeViewInAnim(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initView touches them. goodsId must be
        // read before initView, because initTabs hands it to the appraise fragment. The loading
        // dialog shown here is dismissed in showData or the failure callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_goods_details);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsId");
        initView();
        iPresenter = new GoodsHotDetailsPresenter(this);
        DialogUtil.getInstance().showDialog(this);
        ((GoodsHotDetailsPresenter) iPresenter).loadGoodsDetails(goodsId);
    }

    /**
     * Sets up the widgets only. Content arrives later in showData.
     */
    public void initView() {
        //初始化轮播广告
        initBanner();
        //初始化Tab
        initTabs();
        //校正购买数量
        clampQuantity();
        //初始化类似列表
        initSimilarList();
    }

    /**
     * 初始化类似列表
     */
    private void initSimilarList() {
        // Builds a two-column grid with refresh and load-more turned off, because the list is
        // filled once from the detail response.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        similarRcyView.setLayoutManager(manager);
        similarRcyView.setRefreshEnabled(false);
        similarRcyView.setLoadMoreEnabled(false);
        // The spacing is 5 dp in pixels. For example, a density of 3.0 gives (int)15.0 = 15 px
        // between columns.
        similarRcyView.addItemDecoration(new GridSpacingItemDecoration((int) (MyApplication.density * 5.0F), 2));
        similarAdapter = new HotDetailAdapter(this, similarList);
        similarRcyView.setAdapter(similarAdapter);
    }

    private void initBanner() {
        convenientBanner.setManualPageable(true);
        convenientBanner.setPointViewVisible(true);
        convenientBanner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});
        convenientBanner.setCanLoop(true);
        // The banner auto-turns every 4000 ms. Its pages are supplied later, in showData, through
        // setPages.
        convenientBanner.startTurning(4000);
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private void initTabs() {
        // getPageTitle indexes this array by tab position, so it needs at least two entries, one
        // per fragment.
        tabTitles = getResources().getStringArray(R.array.tab_goods_title);
        //商品详情
        fragments.add(GoodsWebFragment.newInstance(0));
        //评论列表
        fragments.add(GoodsAppraiseFragment.newInstance(goodsId));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Each side gets a quarter of the screen width minus 20 px. For example, a 1080 px wide
        // screen gives 1080/4 − 20 = 250 px of padding on each side.
        int padding = DisplayUtil.getInstance().getScreenWidth(this) / 4 - 20;
        tabLayout.setPadding(padding, 0, padding, 0);
        viewpage.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpage);
        viewpage.setCurrentItem(0);
        // Both callbacks are empty, so switching tabs is handled by the view pager alone.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick({R.id.tv_goods_buy, R.id.iv_collect, R.id.iv_share, R.id.tv_add_cart, R.id.tv_buy_origin, R.id.tv_join_team, R.id.ll_shopping_cart})
    void onViewClick(View v) {
        // Every branch below reads goodsDetail, so all clicks are refused with a toast until
        // showData has stored a non-null detail.
        if(goodsDetail == null){
            showLoadError();
            return;
        }

        switch (v.getId()) {
            // Buy now and add to cart check login before opening the dialog. The group buttons
            // skip this check, and goToPrePay checks login instead.
            case R.id.tv_goods_buy://立即购买
                if (checkLogin()) {
                    chooseSpecForPurchase(true);
                }
                break;
            case R.id.iv_collect:
                if (goodsDetail != null) {
                    // Only the values 0 and 1 trigger a request; any other isCollect value is
                    // ignored. A cancel request needs the collectId saved in loadDataOKWithCode or
                    // received with the detail.
                    if (goodsDetail.getIsCollect() == 0) {//未收藏
                        //收藏
                        ((GoodsHotDetailsPresenter) iPresenter).doCollect2(collectCode, goodsId, goodsDetail.getIsCollect());
                    } else if (goodsDetail.getIsCollect() == 1) {//已收藏
                        //取消收藏
                        ((GoodsHotDetailsPresenter) iPresenter).deleteCollect(cancelCollectCode, goodsDetail.getCollectId());
                    }
                }
                break;
            case R.id.tv_add_cart://加入购物车
                if (checkLogin()) {
                    chooseSpecForPurchase(false);
                }
                break;
            case R.id.tv_buy_origin://我要单独购买
                chooseSpecForTeam(true);
                break;
            case R.id.tv_join_team://参与拼团
                chooseSpecForTeam(false);
                break;
            case R.id.iv_share:
                ShareHelper.showShareDialog(this, goodsDetail.getLogo(), goodsDetail.getName(), goodsDetail.getBrief(), goodsDetail.getShareUrl(), null, null);
                break;
            // Sends index 2 to MainActivity, which the surrounding comment says is the cart.
            case R.id.ll_shopping_cart:
                //去购物车
                Intent intent=new Intent();
                intent.putExtra("mainIndex",2);
                MainActivity.startActivity(this, intent);
                break;
        }
    }

    /**
     * 选择购买规格(普通购买/加入购物车)
     *
     * @param buyNow true:立即购买
     */
    private void chooseSpecForPurchase(boolean buyNow) {
        showGoodsSpecDialog(buyNow);
    }

    /**
     * 选择购买规格(拼团)
     *
     * @param buyNow true:单独购买
     */
    private void chooseSpecForTeam(boolean buyNow) {
        showGoodsSpecDialog(buyNow);
    }

    /**
     * The dialog is shown before its listener and content are set. All of these calls run
     * synchronously in this method, before any user input can arrive.
     */
    private void showGoodsSpecDialog(boolean buyNow) {
        GoodsSelectDialog goodsDialog = new GoodsSelectDialog(this, R.style.dialog_goods_select, goodsDetail.getSaleType(), buyNow);
        goodsDialog.show();
        goodsDialog.setOnConfirmListener(new GoodsSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int specIndex, int quantity) {
                // specIndex indexes getPropertyList. The chosen spec's id and the quantity are
                // stored in fields because goToPrePay and the cart request read them.
                selectedPropertyId = goodsDetail.getPropertyList().get(specIndex).getId();
                GoodsHotDetailsActivity.this.quantity = quantity;
                //更新抢购进度
                updateRushProgress(specIndex);
                // Sale types 0, 1, 4 and 5 use cart or buy. The group type follows the branch
                // below. Any other type does nothing except close the dialog.
                if (goodsDetail.getSaleType() == 0 || goodsDetail.getSaleType() == 1 || goodsDetail.getSaleType() == 4 || goodsDetail.getSaleType() == 5) {
                    if (!buyNow) {//加入购物车
                        // A quantity of 0 sends no cart request, but the dialog still closes.
                        if (GoodsHotDetailsActivity.this.quantity != 0) {
                            ((GoodsHotDetailsPresenter) iPresenter).addToCart(addCartCode, goodsId, selectedPropertyId, GoodsHotDetailsActivity.this.quantity);
                        }
                    } else {//立即购买
                        // The price is the spec's points amount when the sale type equals
                        // SaleType.INTEGRAL; otherwise it is the spec's price.
                        double price = goodsDetail.getSaleType() == SaleType.INTEGRAL.getValue() ? goodsDetail.getPropertyList().get(specIndex).getSaleJifen() : goodsDetail.getPropertyList().get(specIndex).getPrice();
                        goToPrePay(goodsDetail.getSaleType(), -1, price);
                    }
                } else if (goodsDetail.getSaleType() == SaleType.TEAM.getValue()) {//拼团
                    if (buyNow) {//单独购买
                        // For group goods, buyNow means buying alone. The order goes to prepay as
                        // sale type 0 at the spec's original price, not the group price.
                        goToPrePay(0, -1, goodsDetail.getPropertyList().get(specIndex).getOrgPrice());
                    } else {
                        goToPrePay(goodsDetail.getSaleType(), -1, goodsDetail.getPropertyList().get(specIndex).getPrice());
                    }
                }
                // The dialog closes after every confirm, whichever branch ran.
                goodsDialog.dismiss();
            }
        });
        goodsDialog.setLogoUrl(goodsDetail.getLogo());
        goodsDialog.setGoodsName(goodsDetail.getName());
        goodsDialog.setGoodsInfo(goodsDetail.getBrief());
        goodsDialog.setProperties(goodsDetail.getPropertyList());
    }

    /**
     * 去支付
     *
     * @param saleType   销售类型
     * @param groupId    拼团id(选传，拼团时必传)
     * @param price      价格(必传)
     */
    private void goToPrePay(int saleType, int groupId, double price) {
        // If the user is not logged in, checkLogin has already opened the login screen, so this
        // method just returns.
        if (!checkLogin()) {
            return;
        }
        ArrayList<ShoppingCartBean> shoppingCarts = TranslatePrePay.goodsDetailsToShoppingCartBean(goodsId, price, goodsDetail, quantity, selectedPropertyId);
        // An empty conversion result opens nothing.
        if (shoppingCarts.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("sale_type", saleType);
            // −1 marks "no group". In that case group_id is left out of the bundle rather than
            // sent as −1.
            if (groupId != -1) {
                bundle.putInt("group_id", groupId);
            }
            PrePayActivity.startInstance(this, shoppingCarts, bundle);
        }
    }

    private void clampQuantity(){
        // Raises quantity to at least minQuantity. It never lowers it.
        if(quantity < minQuantity) quantity = minQuantity;
    }

    /**
     * 检测是否登录，没有则跳转到登录页面
     */
    private boolean checkLogin() {
        // Opens the login screen as a side effect and returns false. Callers must stop their
        // action on false.
        SignInfo user = Util.getCurrentUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return user != null;
    }

    /**
     * Any non-zero isCollect shows the collected icon.
     */
    private void updateCollectIcon(int isCollect) {
        //更新状态
        if (useAltCollectIcon) {
            if (isCollect == 0) {//未收藏
                mIvCollect.setImageResource(R.drawable.collect_un);
            } else {
                mIvCollect.setImageResource(R.drawable.collect_ed);
            }
        } else {
            if (isCollect == 0) {//未收藏
                mIvCollect.setImageResource(R.drawable.icon_un_collect_black);
            } else {
                mIvCollect.setImageResource(R.drawable.collect_ed);
            }
        }
    }

    private void updateCartCount() {
        // Shows the cart count from the detail. It is refreshed after a successful add to cart.
        tvCartCount.setText(String.valueOf(goodsDetail.getBucketCount()));
    }

    /**
     * 设置商品价格视图
     */
    private void setupPriceView() {
        // Appends a price block under the goods detail. Sale types 3 and above 5 get no block, but
        // the buy controls are still updated.
        View priceView = null;
        if (goodsDetail.getSaleType() == 0||goodsDetail.getSaleType() == 4||goodsDetail.getSaleType()==5) {//普通、积分和oem
            priceView = createNormalPriceView();
            // Points goods (type 4) hide add to cart and relabel the buy button as the exchange
            // action.
            if(goodsDetail.getSaleType() == 4){
                tvAddCart.setVisibility(View.GONE);
                tvGoodsBuy.setText("兑换");
            }
        } else if (goodsDetail.getSaleType() == 2) {//拼团
            priceView = createJoinTeamView();
            //隐藏收藏
            hideCollectForRush();
        } else if (goodsDetail.getSaleType() == 1) {//抢购
            priceView = createRushBuyView();
            tvGoodsBuy.setText("开始秒杀");
            //隐藏收藏
            hideCollectForRush();
        }
        if (priceView != null) {
            layoutGoodsDetail.addView(priceView);
        }
        updateBuyControls();
    }

    private void hideCollectForRush() {
        // The cast requires ivShare's parent to be a RelativeLayout. The rule pins the share icon
        // to the parent's right edge once collect is hidden.
        mIvCollect.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) ivShare.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private void updateBuyControls() {
        if(goodsDetail == null) return;
        // Exactly one bottom bar is visible: the group bar for type 2 and the buy bar for every
        // other type.
        layoutBuyControl.setVisibility(goodsDetail.getSaleType() == 2 ? View.GONE : View.VISIBLE);
        layoutJoinTeamControl.setVisibility(goodsDetail.getSaleType() != 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * 创建普通/积分 购买视图
     */
    private View createNormalPriceView() {
        View rlPrice = View.inflate(this, R.layout.layout_goods_price_normal, null);
        TextView tvPriceRmb = rlPrice.findViewById(R.id.tv_price);
        TextView tvSaleCount = rlPrice.findViewById(R.id.tv_sale_count);
        // The same layout serves three sale types. Only the oem type (5) fills tv_integral, with
        // the points given.
        if (goodsDetail.getSaleType() == 0) {//普通
            tvPriceRmb.setText(getString(R.string.rmb, String.valueOf(goodsDetail.getPrice())));
            tvSaleCount.setText("销量" + goodsDetail.getSaleCount());
        } else if (goodsDetail.getSaleType() == 4) {//积分
            tvPriceRmb.setText(getString(R.string.integral, String.valueOf(goodsDetail.getPrice())));
            tvSaleCount.setText("已兑换" + goodsDetail.getSaleCount());
        }else if(goodsDetail.getSaleType() == 5){//oem
            tvPriceRmb.setText(getString(R.string.rmb, String.valueOf(goodsDetail.getPrice())));
            tvSaleCount.setText("销量" + goodsDetail.getSaleCount());
            TextView tvIntegral = rlPrice.findViewById(R.id.tv_integral);
            tvIntegral.setText("送"+goodsDetail.getGiveJifen()+"积分");
        }
        return rlPrice;
    }

    /**
     * 创建拼团价格视图
     */
    private View createJoinTeamView() {
        View layoutPriceJT = View.inflate(this, R.layout.layout_goods_price_jointeam, null);
        TextView tvPriceOrigin = layoutPriceJT.findViewById(R.id.tv_price_origin);
        TextView tvPriceJoin = layoutPriceJT.findViewById(R.id.tv_price_join);
        // The original price uses the currency string. The group price is appended as a raw value.
        tvPriceOrigin.setText("原价: " + getString(R.string.rmb, String.valueOf(goodsDetail.getOrgPrice())));
        tvPriceJoin.setText("拼团价: " + goodsDetail.getPtPrice());

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_sale_info) {//玩法
                    Toast.makeText(v.getContext(), "拼团玩法", Toast.LENGTH_LONG).show();
                } else if (v.getId() == R.id.tv_start_join) {//我要组团
                    chooseSpecForTeam(false);
                }
            }
        };
        layoutPriceJT.findViewById(R.id.tv_sale_info).setOnClickListener(onClickListener);
        layoutPriceJT.findViewById(R.id.tv_start_join).setOnClickListener(onClickListener);
        // The pending-group section appears only when the detail has at least one group order.
        // Otherwise the timer and adapter stay null.
        if (goodsDetail.getPtingList() != null && goodsDetail.getPtingList().size() > 0) {
            layoutPriceJT.findViewById(R.id.layout_pting).setVisibility(View.VISIBLE);
            layoutPriceJT.findViewById(R.id.tv_more_pting).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A copy of the full list goes to the list screen. The position it returns
                    // indexes that same full list in onActivityResult.
                    ArrayList<PtingBean> tempList = new ArrayList<>();
                    tempList.addAll(goodsDetail.getPtingList());
                    WaitAssembleListActivity.startInstance(GoodsHotDetailsActivity.this, tempList,  goodsDetail.getLogo(),goodsDetail.getName(),goodsDetail.getBrief(), joinTeamCode);
                }
            });

            SuperRecyclerView rcyView = layoutPriceJT.findViewById(R.id.rcy_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyView.setLayoutManager(layoutManager);
            rcyView.setRefreshEnabled(false);
            rcyView.setLoadMoreEnabled(false);

            final ArrayList<PtingBean> tempList = new ArrayList<>();
            //剩余时间由秒转为毫秒
            for (PtingBean ptingBean : goodsDetail.getPtingList()) {
                // Converts each group's remaining time from seconds to milliseconds in place, on
                // goodsDetail's own objects. The timer below and the list screen therefore see
                // milliseconds, and each call multiplies the stored values again.
                ptingBean.setRemainTime(ptingBean.getRemainTime() * 1000);
            }
            // Shows at most two groups inline. For example, five groups show the first two, and
            // the rest are reached through "more".
            if (goodsDetail.getPtingList().size() > 2) {
                for (int i = 0; i < 2; i++) {
                    tempList.add(goodsDetail.getPtingList().get(i));
                }
            } else {
                tempList.addAll(goodsDetail.getPtingList());
            }
            ptingAdapter = new JoinTeamAdapter(this, tempList);
            ptingAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(SuperBaseAdapter adapter, View view, int position) {
                    // position indexes the inline copy, whose items are the same objects as the
                    // first entries of the full list.
                    PtingBean ptingBean = tempList.get(position);
                    if (ptingBean == null) return;
                    // A gpId that is not numeric makes Integer.valueOf throw. quantity has already
                    // been reset to 1, and selectedPropertyId keeps its previous value.
                    try {
                        //设置默认规格参数
                        quantity = 1;
                        //选中的规格Id
                        selectedPropertyId = Integer.valueOf(ptingBean.getGpId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Uses the price of the spec whose id matches gpId. It falls back to the
                    // group's own price when no spec matches or the matching price is 0.
                    double price = 0;
                    for (PropertyBean property : goodsDetail.getPropertyList()) {
                        if (ptingBean.getGpId().equals(String.valueOf(property.getId()))) {
                            price = property.getPrice();
                            break;
                        }
                    }
                    if (price == 0) {
                        price = ptingBean.getPtPrice();
                    }
                    // The group's ptId is passed as group_id, so prepay joins that existing group.
                    goToPrePay(SaleType.TEAM.getValue(), ptingBean.getPtId(), price);
                }
            });
            rcyView.setAdapter(ptingAdapter);

            // The timer runs as long as the longest remaining group time, but at least 1000 ms.
            // For example, groups with 30 s and 90 s left give 90000 ms once converted.
            long maxRemainTime = 1000L;
            for (PtingBean ptingBean : goodsDetail.getPtingList()) {
                if(ptingBean.getRemainTime() > maxRemainTime) maxRemainTime = ptingBean.getRemainTime();
            }
            // Every second, each group's remaining time drops by 1000 ms and is clamped at 0.
            // Because the inline list holds the same objects, its items carry the updated values
            // too.
            ptCountDownTimer = new MyCountDownTimer(maxRemainTime, 1000L) {
                public void onTick(long millisUntilFinished) {
                    try {
                        MyLogUtil.e("onTick_Detail");
                        // The timer stops itself once mContext, the detail or its group list is
                        // null. Any exception during a tick also stops it.
                        if(mContext != null && goodsDetail != null && goodsDetail.getPtingList() != null){
                            for (PtingBean ptingBean : goodsDetail.getPtingList()) {
                                long remainTime = ptingBean.getRemainTime();
                                remainTime -= 1000;
                                if (remainTime < 0) remainTime = 0;
                                ptingBean.setRemainTime(remainTime);
                            }
                        }else {
                            cancel();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        cancel();
                    }
                }

                public void onFinish() {
                    cancel();
                    MyLogUtil.e("onFinish_Detail");
                }
            };
            ptCountDownTimer.start();

        }
        return layoutPriceJT;
    }

    /**
     * 创建抢购价格视图
     */
    private View createRushBuyView() {
        // The rush views are kept in fields so a later spec choice can refresh them through
        // updateRushProgress.
        View layoutPriceRush = View.inflate(this, R.layout.layout_goods_price_rushbuy, null);
        rushPrice = layoutPriceRush.findViewById(R.id.tv_price);
        rushOriginPrice = layoutPriceRush.findViewById(R.id.tv_price_origin);
        TextView tvStoreNum = layoutPriceRush.findViewById(R.id.tv_store_num);
        tvStoreNum.setText("还剩" + goodsDetail.getReStoreCount() + "件商品等你秒杀");
        rushProgress = layoutPriceRush.findViewById(R.id.progress);
        // Starts by showing the first spec's prices. The spec dialog's confirm later calls this
        // again with the chosen index.
        updateRushProgress(0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_sale_info) {//玩法
                    Toast.makeText(v.getContext(), "秒杀玩法", Toast.LENGTH_LONG).show();
                } else if (v.getId() == R.id.tv_start_rush) {//去秒杀
                    Toast.makeText(v.getContext(), "去秒杀", Toast.LENGTH_LONG).show();
                }
            }
        };
        layoutPriceRush.findViewById(R.id.tv_sale_info).setOnClickListener(onClickListener);
        layoutPriceRush.findViewById(R.id.tv_start_rush).setOnClickListener(onClickListener);
        return layoutPriceRush;
    }

    /**
     * The bar's maximum is the total, and its progress is the amount sold, total − remain. For
     * example, a total of 100 with 30 remaining shows 70. Any exception, such as an empty spec
     * list, is printed and swallowed.
     */
    private void updateRushProgress(int specIndex) {
        try {
            if(rushProgress == null || rushPrice == null || rushOriginPrice == null) return;

            PropertyBean property = goodsDetail.getPropertyList().get(specIndex);
            rushPrice.setText("秒杀价：" + getString(R.string.rmb, String.valueOf(property.getPrice())));
            rushOriginPrice.setText("原价: " + getString(R.string.rmb, String.valueOf(property.getOrgPrice())));
            // setFlags replaces all paint flags with strike-through plus anti-alias, so the
            // original price is drawn crossed out.
            rushOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            rushProgress.setMax(goodsDetail.getTotal());
            rushProgress.setProgress(goodsDetail.getTotal() - goodsDetail.getRemain());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**************************************************************************************
     **********************************************回调实现**********************************
     **************************************************************************************/

    @Override
    public void showData(ObjModeBean objModeBean) {
        // The loading dialog is dismissed first, so a failure anywhere below does not leave it
        // showing.
        DialogUtil.getInstance().dismissDialog();
        try {
            // The whole body sits inside one try. An exception part way through is only printed
            // and leaves the screen partly filled.
            goodsDetail = (HotGoodsDetails) objModeBean.getData();
            if (goodsDetail == null) {
                showLoadError();
                return;
            }

            // setupPriceView must run once per load, because each call adds another price block to
            // layoutGoodsDetail.
            setupPriceView();
            updateCartCount();
            //加载详情
            ((GoodsWebFragment) fragments.get(0)).loadHtml(goodsDetail.getContent());

            if (goodsDetail.getPicList() != null) {
                // Picture URLs are appended, not replaced, so a second showData would repeat the
                // banner images.
                picUrls.addAll(goodsDetail.getPicList());
            }

            // Resets the purchase quantity to the minimum for the newly loaded goods.
            quantity = minQuantity;
            clampQuantity();

            // Each banner page holder is created with a size of 800 by 600.
            convenientBanner.setPages(new BannerHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    BannerImageHolder holder = new BannerImageHolder();
                    holder.setSize(800, 600);
                    return holder;
                }
            }, picUrls);
            //更新收藏图标
            updateCollectIcon(goodsDetail.getIsCollect());

            tvGoodsTitle.setText(goodsDetail.getName());
            tvGoodsDescript.setText(goodsDetail.getBrief());

            // Similar goods are shown for every sale type except rush and group. The adapter is
            // given the sale type so it can render items for it.
            if(goodsDetail.getSaleType() != SaleType.RUSH.getValue() && goodsDetail.getSaleType() != SaleType.TEAM.getValue()){//除抢购拼团外
                //类似商品
                layoutSimi.setVisibility(View.VISIBLE);
                if (goodsDetail.getSimilarList() != null) {
                    similarList.clear();
                    similarList.addAll(goodsDetail.getSimilarList());
                }
                similarAdapter.setSaleType(goodsDetail.getSaleType());
                similarAdapter.notifyDataSetChanged();
            }else{
                //隐藏类似商品
                similarRcyView.setVisibility(View.GONE);
                layoutSimi.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean objModeBean) {
        // Results are told apart only by request code. The collect result's data is read just for
        // its collectId, which a later deleteCollect needs.
        DialogUtil.getInstance().dismissDialog();
        if (collectCode == requestCode) {
            goodsDetail.getIsCollect();
            goodsDetail.setIsCollect(1);
            HotGoodsDetails collectInfo = (HotGoodsDetails) objModeBean.getData();
            goodsDetail.setCollectId(collectInfo.getCollectId());
            updateCollectIcon(goodsDetail.getIsCollect());
        } else if (cancelCollectCode == requestCode) {
            goodsDetail.setIsCollect(0);
            updateCollectIcon(goodsDetail.getIsCollect());
        } else if (addCartCode == requestCode) {
            Util.showToast(this,"已添加到购物车");
            // The cart total from the response replaces the stored count. A null response leaves
            // the old count showing, although the toast has already appeared.
            AddShopCarBean data = (AddShopCarBean) objModeBean.getData();
            if (data != null) {
                goodsDetail.setBucketCount(data.getCartTotal());
                updateCartCount();
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String errMsg) {
        // Every failure, whatever its request code, just dismisses the loading dialog and shows
        // the server message.
        DialogUtil.getInstance().dismissDialog();
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示规格选择弹窗
     */
    private void showParamDialog(boolean isBuy) {
        // Builds a bottom sheet of selectable specs, with the current selectedPropertyId
        // pre-marked.
        View paramModelView = getLayoutInflater().inflate(R.layout.dialog_goods_param_model, null);
        SuperRecyclerView rcyGoodsParam = paramModelView.findViewById(R.id.rcy_goods_param);
        // 选择规格
        PropertyAdapter propertyAdapter = new PropertyAdapter(this, goodsDetail.getPropertyList());
        propertyAdapter.setSelectedId(selectedPropertyId);
        setupGridRecycler(rcyGoodsParam, propertyAdapter);
        Dialog d = new Dialog(this, R.style.DefaultDialog);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        d.requestWindowFeature(1);
        d.setContentView(paramModelView);
        Window window = d.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // −1 and −2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as tall as its
        // content.
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        d.show();
        paramModelView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });
    }

    private void setupGridRecycler(SuperRecyclerView rcyView, SuperBaseAdapter adapter) {
        // Three columns with 15 dp spacing, and refresh and load-more turned off.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 15)));
        rcyView.setLayoutManager(manager);
        rcyView.setRefreshEnabled(false);
        rcyView.setLoadMoreEnabled(false);
        rcyView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned position indexes the full group list that was passed to the list screen.
        // From there the flow matches picking a group inline: quantity 1, spec id from gpId, price
        // lookup with fallback, then prepay with the group's ptId.
        if (requestCode == joinTeamCode && resultCode == Activity.RESULT_OK) {//参团
            if (data != null) {
                int itemPosiont = data.getIntExtra("position", -1);
                if (itemPosiont == -1) return;
                PtingBean ptingBean = goodsDetail.getPtingList().get(itemPosiont);
                if (ptingBean == null) return;
                try {
                    //设置默认规格参数
                    quantity = 1;
                    //选中的规格Id
                    selectedPropertyId = Integer.valueOf(ptingBean.getGpId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double price = 0;
                for (PropertyBean property : goodsDetail.getPropertyList()) {
                    if (ptingBean.getGpId().equals(String.valueOf(property.getId()))) {
                        price = property.getPrice();
                        break;
                    }
                }
                if (price == 0) {
                    price = ptingBean.getPtPrice();
                }
                goToPrePay(SaleType.TEAM.getValue(), ptingBean.getPtId(), price);
            }
        }else if(requestCode == collectCode && resultCode == RESULT_OK){
            finish();
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Without titles the tab labels fall back to an empty string. With titles, each
            // position must exist in the array.
            return tabTitles != null ? tabTitles[position] : "";
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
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

    @Override
    protected void onDestroy() {
        // Stops the group countdown and the adapter's timers so neither keeps ticking after the
        // screen is gone.
        super.onDestroy();
        if (ptCountDownTimer != null) ptCountDownTimer.cancel();
        if (ptingAdapter != null) {
            ptingAdapter.cancelTimers();
        }
    }

    private void showLoadError(){
        Toast.makeText(this, "获取商品信息异常", Toast.LENGTH_SHORT).show();
    }

}
