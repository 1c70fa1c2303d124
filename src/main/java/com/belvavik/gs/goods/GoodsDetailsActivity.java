/*
 * Product detail screen. onCreate binds the views, reads the "goodsId" extra, sets up the banner,
 * scroll listener and WebView, and asks a GoodsDetailsPresenter to load the details. The presenter
 * answers through showData, which stores goodsDetails and fills in every field. Favorite and
 * add-to-cart clicks go to the presenter with request codes 101 and 102, and their results come
 * back to loadDataOKWithCode, which tells them apart by code. goodsDetails stays null until
 * showData succeeds, and onViewClick refuses every action until then. The scroll listener fades in
 * the title bar and sets scrolledPastHeader, which decides which collect-icon set
 * updateCollectIcon uses.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MainActivity;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.GoodsDetailsPresenter;
import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.GoodsDetails;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.goods.adapter.BannerImageHolder;
import com.belvavik.gs.share.ShareHelper;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.ConvenientBanner;
import com.belvavik.gs.widget.ObservableScrollView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;
import com.dalrorel.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.title_head)
    FrameLayout title_head;
    private GoodsDetailsPresenter presenter;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_express_info)
    TextView tvExpressInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.webview)
    WebView webDetail;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String goodsId;

    @BindView(R.id.tv_goldCoins)
    TextView mTvGoldCoins;
    @BindView(R.id.tv_stockPoints)
    TextView tvStockPoints;
    @BindView(R.id.tv_qiquan)
    TextView tvQiQuacn;

    /**
     * Request codes passed to the presenter and handed back to loadDataOKWithCode and
     * loadDataFailureWithCode to identify which call finished.
     */
    private final int collectRequestCode = 101;
    private final int addCartRequestCode = 102;

    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    /**
     * Banner pages, filled from the product gallery in showData and passed to the banner.
     */
    private List<GoodsDetails.GalaryBean> galleryImages = new ArrayList<>();
    /**
     * Quantity shown between the minus and plus buttons. updateGoodsCount keeps it at or above
     * minCount, and there is no upper bound.
     */
    private int goodsCount = 1;

    private int selectedIndex = -1;
    /**
     * Attribute id chosen for buy or add-to-cart. It stays -1 until a product with exactly one
     * attribute is bought or added.
     */
    private int selectedAttrId = -1;
    /**
     * Written only by the scroll listener. It is true once the scroll offset reaches the 360dp
     * threshold, and it selects the light or dark collect-icon set.
     */
    private boolean scrolledPastHeader;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back_img)
    ImageView back_img;
    /**
     * Null until showData receives data, which is why onViewClick returns early while it is null.
     */
    private GoodsDetails goodsDetails;
    /**
     * Minimum purchase quantity. It is 0 until showData sets it, always to at least 1.
     */
    private int minCount;
    @BindView(R.id.tv_min_count)
    TextView tvMinCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        // Read once and reused both for the initial load and for the collect and add-to-cart
        // requests.
        goodsId = getIntent().getStringExtra("goodsId");
        initView();
        presenter = new GoodsDetailsPresenter(this);
        // Loading is asynchronous, and the result arrives later through showData.
        presenter.loadGoodsDetails(goodsId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void initView() {
        bindScrollListener();
        convenientBanner.setManualPageable(true);//设置是否可以手动滑动
        convenientBanner.setPointViewVisible(true);//设置是否显示小点
        convenientBanner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});//设置指示器
        convenientBanner.setCanLoop(true);
        // Pages advance automatically every 4000 ms.
        convenientBanner.startTurning(4000);
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // minCount is still 0 here, so this just shows the initial quantity of 1 until showData
        // raises it.
        updateGoodsCount();
        setupWebView();
    }

    private void bindScrollListener() {

        scrollview.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldy) {
                /**
                 * siwping condition
                 * 360 is the Maximum scroll distance, the rang can be change that the layout looking good
                 */
                if (y < 360 * MyApplication.density) {
                    scrolledPastHeader = false;
                    // Maps the scroll offset to an alpha from 0 to 254 as a fraction of the
                    // threshold. For example, with density 2 the threshold is 720px, and y = 360
                    // gives 0.5 × 255 = 127, which is hex "7f".
                    int percent = (int) ((1.0 * y / (360 * MyApplication.density)) * 255);
                    String ss = Integer.toHexString(percent);
                    LogUtil.getInstance().e("透明度="+ss);
                    // Pads the hex string to two digits, so 5 becomes "05". A negative overscroll
                    // offset produces an eight-character hex value from toHexString, and the
                    // length check turns that into "00".
                    if (TextUtils.isEmpty(ss)) {
                        ss = "00";
                    } else {
                        if (ss.length() == 1) {
                            ss = "0" + ss;
                        } else if (ss.length() > 2) {
                            ss = "00";
                        }
                    }
                    back_img.setImageResource(R.drawable.icon_back_black);
                    ivShare.setImageResource(R.drawable.ic_share_ed);
                    common_title_text.setBackgroundColor(Color.parseColor("#ffffff"));
                    // The title background fades with the same fraction used for the text alpha.
                    common_title_text.setAlpha((float) (1.0 * y / (360 * MyApplication.density)));
                    tv_title.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_title.setAlpha((float) (1.0 * y / (360 * MyApplication.density)));
                    // "#" plus the alpha plus "333333" forms an #AARRGGBB color, so the title text
                    // fades in together with the bar.
                    common_title_text.setTextColor(Color.parseColor("#" + ss + "333333"));
                    // Uses the dark outline icon while the bar is transparent. The choices match
                    // updateCollectIcon's not-scrolled branch, and the icon falls back to the
                    // unfavorited one before data arrives.
                    if (goodsDetails != null) {
                        if (goodsDetails.getIsFavorite() == 0) {
                            mIvCollect.setImageResource(R.drawable.icon_un_collect_black);
                        } else {
                            mIvCollect.setImageResource(R.drawable.collect_ed);
                        }
                    }else {
                        mIvCollect.setImageResource(R.drawable.icon_un_collect_black);
                    }
                } else {
                    // At or beyond the threshold the bar is fully opaque, and the icons switch to
                    // the set used over a white background.
                    scrolledPastHeader = true;
                    common_title_text.setBackgroundColor(Color.parseColor("#ffffff"));
                    common_title_text.setAlpha(1);
                    tv_title.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_title.setAlpha(1);
                    common_title_text.setTextColor(Color.parseColor("#333333"));
                    back_img.setImageResource(R.drawable.back_icon);
                    ivShare.setImageResource(R.drawable.ic_share_un);
                    if (goodsDetails != null) {
                        if (goodsDetails.getIsFavorite() == 0) {
                            mIvCollect.setImageResource(R.drawable.collect_un);
                        } else {
                            mIvCollect.setImageResource(R.drawable.collect_ed);
                        }
                    }else{
                        mIvCollect.setImageResource(R.drawable.collect_un);

                    }
                }
            }
        });
    }

    private void setupWebView() {
        webDetail.setWebChromeClient(new WebChromeClient());

        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links go to the system through ACTION_VIEW, and every other URL loads in
                // the same WebView. Returning true tells the WebView that the URL has been handled
                // here.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        // Drops any cached content before the first load, because the cache mode below would
        // otherwise serve stale entries.
        webDetail.clearCache(true);

        WebSettings ws = webDetail.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setSupportZoom(false);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @OnClick({R.id.iv_collect, R.id.iv_count_reduce,
            R.id.iv_count_add, R.id.tv_select_model, R.id.tv_goods_buy,
            R.id.ll_shopping_cart, R.id.tv_add_cart, R.id.iv_share})
    void onViewClick(View view) {
        // Every click, including opening the cart, is rejected with the load-error toast until
        // details have loaded.
        if (goodsDetails == null) {
            showLoadError();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collect:
                if (presenter != null && goodsDetails != null) {
                    // Sends the current favorite flag to the presenter. The local flag is toggled
                    // only once the request succeeds, in loadDataOKWithCode.
                    presenter.operCollect(collectRequestCode, goodsId, goodsDetails.getIsFavorite());
                }
                break;
            case R.id.iv_share:
                ShareHelper.showShareDialog(this, goodsDetails.getGoodsImg(), goodsDetails.getGoodsName(), goodsDetails.getGoodsContent(), goodsDetails.getGoodsImg(), null, null);
                break;
            case R.id.iv_count_reduce:
                // May drop below the minimum, and updateGoodsCount then clamps it back. For
                // example, with minCount 3 a count of 3 goes to 2 and is reset to 3.
                goodsCount--;
                updateGoodsCount();
                break;
            case R.id.iv_count_add:
                goodsCount++;
                updateGoodsCount();
                break;
            case R.id.tv_select_model://选择规格
                break;

            case R.id.tv_goods_buy://立即购买
                if (goodsDetails == null) {
                    return;
                }
                List<GoodsDetails.GoodsAttrBean> goodsAttrs = goodsDetails.getGoodsAttr();
                // A product with no attributes does nothing on buy.
                if (goodsAttrs == null || goodsAttrs.size() == 0) {
                    return;
                }
                // With a single attribute it is selected automatically, and this branch ends after
                // recording its id.
                if (goodsAttrs.size() == 1){//只有一种规格
                    selectedAttrId = goodsAttrs.get(0).getGoodsAttrId();
                }else{
                    // With several attributes the choice goes to showModelSelector, where true
                    // marks the buy-now path.
                    showModelSelector(true);
                }
                break;

            case R.id.ll_shopping_cart:
                Intent intent = new Intent();
                // Index 3 is passed to MainActivity under "mainIndex".
                intent.putExtra("mainIndex", 3);
                MainActivity.startActivity(this, intent);
                break;
            case R.id.tv_add_cart://添加到购物车
                if (goodsDetails == null) {
                    return;
                }
                List<GoodsDetails.GoodsAttrBean> goodsAttrs1 = goodsDetails.getGoodsAttr();
                if (goodsAttrs1 == null || goodsAttrs1.size() == 0) {
                    return;
                }
                if (goodsAttrs1.size() == 1){//只有一种规格
                    selectedAttrId = goodsAttrs1.get(0).getGoodsAttrId();
                    // Sends the current quantity and the single attribute id. The response comes
                    // back under addCartRequestCode.
                    presenter.addToCart(addCartRequestCode, goodsId, goodsCount, selectedAttrId);
                }else{
                    // With several attributes the choice goes to showModelSelector, where false
                    // marks the add-to-cart path.
                    showModelSelector(false);
                }
                break;
        }
    }

    private void handleCartList(ArrayList<ShoppingCartBean> cartList) {
    }

    private void showModelSelector(boolean isBuyNow) {
    }

    private void updateGoodsCount() {
        // Raises the quantity to the minimum. For example, if showData sets minCount to 5, a count
        // of 1 becomes 5 before display.
        if(goodsCount < minCount){
            goodsCount = minCount;
        }
        tvGoodsCount.setText(String.valueOf(goodsCount));
    }

    private void updateCollectIcon(int isCollect) {
        // Picks the icon set that matches the title bar's state, like the scroll listener. Any
        // value other than 0 counts as favorited.
        if (scrolledPastHeader) {
            if (isCollect == 0) {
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
        // Needs goodsDetails to be non-null. It is called only from showData after the null check
        // and after a successful add-to-cart.
        tvCartCount.setText(String.valueOf(goodsDetails.getCartTotal()));
    }

    @Override
    public void showData(ObjModeBean bmb) {
        try {
            // A failed cast or any exception further down is caught and only printed, which can
            // leave the screen partly filled.
            goodsDetails = (GoodsDetails) bmb.getData();
            if (goodsDetails == null) {
                showLoadError();
                return;
            }
            // A null gallery leaves the banner with whatever pages the list already holds.
            if (goodsDetails.getGalary() != null) {
                galleryImages.addAll(goodsDetails.getGalary());
            }
            // The minimum is clamped to at least 1, and the label appears only when it is above 1.
            // For example, goodsMin 0 gives 1 with no label, and goodsMin 5 gives a label and a
            // starting count of 5.
            minCount = goodsDetails.getGoodsMin();
            if (minCount < 1){
                minCount = 1;
            }
            if (minCount > 1){
                tvMinCount.setText(minCount+"件起购");
            }
            goodsCount = minCount;
            updateGoodsCount();
            convenientBanner.setPages(new BannerHolderCreator() {
                @Override
                public BannerImageHolder createHolder() {
                    BannerImageHolder holder = new BannerImageHolder();
                    // Each banner page holder is given a size of 800 by 600.
                    holder.setSize(800, 600);
                    return holder;
                }
            }, galleryImages);
            updateCollectIcon(goodsDetails.getIsFavorite());
            tvGoodsTitle.setText(goodsDetails.getGoodsName());
            // With zero integral only the price format is used. Otherwise the rmb_integral format
            // shows the price together with the integral.
            if (goodsDetails.getIntegral() == 0) {
                tvGoodsPrice.setText(getString(R.string.rmb, String.valueOf(goodsDetails.getShopPrice())));
            } else {
                tvGoodsPrice.setText(getString(R.string.rmb_integral, String.valueOf(goodsDetails.getShopPrice()), goodsDetails.getIntegral()));
            }
            //分红积分
            mTvGoldCoins.setText("分红积分" + goodsDetails.getFenHong());
            tvQiQuacn.setText(String.valueOf("期权股" + goodsDetails.getQiquan()));
            updateCartCount();
            // A postage above zero is shown with its amount, and zero or less shows the
            // free-shipping text.
            if (goodsDetails.getPostage() > 0.00) {
                tvExpressInfo.setText("邮费:¥"+String.valueOf(goodsDetails.getPostage()));
            } else {
                tvExpressInfo.setText("包邮");
            }
            if (!TextUtils.isEmpty(goodsDetails.getSupplyAddress())) {
                tvAddress.setText("所在地" + goodsDetails.getSupplyAddress());
            }
            // Skipped when the content is empty, so the WebView keeps whatever it had.
            if (!TextUtils.isEmpty(goodsDetails.getGoodsContent())) {
                // The content passes through Util.getImgContent and is loaded as HTML with no base
                // URL.
                String imgContent = Util.getImgContent(goodsDetails.getGoodsContent());
                webDetail.loadDataWithBaseURL(null, imgContent, "text/html", "UTF-8", null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean bean) {
        if (collectRequestCode == requestCode) {
            // Toggles the flag, turning 1 into 0 and any other value into 1, then redraws the icon
            // for the current scroll state.
            int isCollect = goodsDetails.getIsFavorite() == 1 ? 0 : 1;
            goodsDetails.setIsFavorite(isCollect);
            updateCollectIcon(goodsDetails.getIsFavorite());
        } else if (addCartRequestCode == requestCode) {
            // The toast is shown even when the response carries no data, and the cart count
            // changes only when it does.
            Util.showToast(this, "已添加到购物车");
            AddShopCarBean addShopCarBean = (AddShopCarBean) bean.getData();
            if (addShopCarBean != null) {
                goodsDetails.setCartTotal(addShopCarBean.getCartTotal());
                updateCartCount();
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String e) {
        // A failure on either request shows only the message passed in, and no local state
        // changes.
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets up a three-column vertical grid with 15dp item spacing and with pull-to-refresh and
     * load-more both turned off.
     */
    private void setupRecyclerGrid(SuperRecyclerView superRecyclerView, SuperBaseAdapter baseAdapter) {
        GridLayoutManager gm = new GridLayoutManager(this, 3);
        gm.setOrientation(SuperRecyclerView.VERTICAL);
        int spacing = DisplayUtil.getInstance().dip2px(this, 15.0F);
        superRecyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        superRecyclerView.setLayoutManager(gm);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setAdapter(baseAdapter);
    }

    public static void startInstance(Activity context, String goodsId) {
        // A null or empty id shows a toast and does not open the screen.
        if (TextUtils.isEmpty(goodsId)) {
            Util.showToast(context, "获取商品信息异常");
            return;
        }
        context.startActivity(new Intent(context, GoodsDetailsActivity.class)
                .putExtra("goodsId", goodsId));
        // Applies the entry transition after the new activity is launched.
        Util.changeViewInAnim(context);
    }

    private void showLoadError() {
        Toast.makeText(this, "获取商品信息异常", Toast.LENGTH_SHORT).show();
    }
}
