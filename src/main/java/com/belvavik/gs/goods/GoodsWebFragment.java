/*
 * A fragment that shows an HTML string in a WebView. getLayoutId names the layout, and initView
 * binds its views and configures the WebView. loadHtml renders content passed in by the caller and
 * needs that setup done first, since webDetail is only set by binding. The presenter-view
 * callbacks and lifecycle overrides add no behavior.
 */
package com.belvavik.gs.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

public class GoodsWebFragment extends BaseFragment implements IObjModeView {
    @BindView(R.id.webview)
    WebView webDetail;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    public static GoodsWebFragment newInstance(int type) {
        GoodsWebFragment homeFragmentnew = new GoodsWebFragment();
        Bundle bundle = new Bundle();
        homeFragmentnew.setArguments(bundle);
        return homeFragmentnew;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View contentView) {
        ButterKnife.bind(this, contentView);
        initWebView();
    }

    /**
     * Null or empty info is ignored; otherwise the HTML from Util.getImgContent is loaded as UTF-8
     * text/html with no base URL, so relative links in it have nothing to resolve against.
     */
    public void loadHtml(String info){
        if (!TextUtils.isEmpty(info)) {
            webDetail.loadDataWithBaseURL(null, Util.getImgContent(info), "text/html", "UTF-8", null);
        }
    }

    public void initWebView() {
        configureWebView();
    }


    private void configureWebView() {
        webDetail.setWebChromeClient(new WebChromeClient());
        webDetail.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such pages stay
                // unloaded.
                handler.cancel();
            }

            // tel: links go to the system as an ACTION_VIEW intent and any other link loads in
            // this same WebView; returning true tells the WebView the click was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")){  
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else{
                    view.loadUrl(url);  
                }  
                return true;
            }
        });

        // Clears the memory and disk cache at each setup; afterwards LOAD_CACHE_ELSE_NETWORK
        // serves cached copies, even expired ones, before going to the network.
        webDetail.clearCache(true);
        WebSettings webSetting = webDetail.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        // The mixed-content setting exists only from API 21; compatibility mode lets some insecure
        // content load inside secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

	/**
	 * These view-interface callbacks are empty, so nothing here reacts to presenter results.
	 */
	@Override
	public void showData(ObjModeBean objModeBean) {

	}

	@Override
	public void loadDataOKWithCode(int code, ObjModeBean objBeanMode) {
		
	}

	@Override
	public void loadDataFailureWithCode(int code, String msg) {
		
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
