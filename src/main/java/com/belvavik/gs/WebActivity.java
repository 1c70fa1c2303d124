/*
 * Displays a URL in a WebView under a title bar; it is opened through startInstance with a "url"
 * extra and an optional "title" extra. onCreate binds the views, and then initFromIntent either
 * shows a not-found dialog for an empty URL or configures the WebView and loads the page.
 * JavaScript confirm prompts are replaced by a native dialog. tel: links are handed to another
 * app, and other links load in the same view. The back key walks the WebView history before it
 * leaves the activity.
 */
package com.belvavik.gs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;

public class WebActivity extends TranSlucentActivity {
    /**
     * Assigned by the generated view binder during ButterKnife.bind. The fields are
     * package-private so that binder can set them.
     */
    @BindView(R.id.web_wv)
    WebView web_wv;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;

    /**
     * Stays null until initFromIntent reads the intent extra.
     */
    private String url = null;
    private String title;

    /**
     * Rebuilt each time the page shows a confirm prompt.
     */
    private AlertDialog.Builder dialogBuilder;

    public static void startInstance(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        // The title extra is only added when it is non-empty. A missing title is replaced with
        // default text in initFromIntent.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must come before initFromIntent, because that method uses commonTitleText and
        // web_wv.
        ButterKnife.bind(this);
        initFromIntent();
    }

    private void initFromIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "标题";
        }
        commonTitleText.setText(title);
        // An empty or missing URL opens a dialog whose button finishes the activity, and the
        // WebView is never configured.
        if (TextUtils.isEmpty(url)) {
            showPageNotFound();
        } else {
            initData();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initData() {
        // The cache is cleared each time a page opens, so the cache-first mode below only reuses
        // resources fetched after this point.
        web_wv.clearCache(true);
        //使用WebView加载显示url
        WebSettings settings = web_wv.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(false);//设置不可缩放
        settings.setAllowFileAccess(true);

        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//启用或禁用DOM存储API。
        //加载图片
        settings.setLoadsImagesAutomatically(true);

        // setMixedContentMode exists only from API 21 (Lollipop), which is why the version check
        // guards it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //将java字段()绑定到所有框架的JavaScript
        web_wv.addJavascriptInterface(new JsBridge(WebActivity.this), "hulianxin");

        web_wv.loadUrl(url);
        web_wv.setWebViewClient(new WebClient());
        //处理JavaScript弹框
        web_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Returning true tells the WebView that the app handles the prompt. The dialog cannot
            // be cancelled, so the user must press one button, which confirms or cancels the
            // JsResult and lets the script continue.
            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                //使用Android中的dialog代替WebView展示的弹框。
                dialogBuilder = new AlertDialog.Builder(WebActivity.this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle("温馨提示")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).show();
                return true;
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Default handling runs only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_wv.canGoBack()) {
            // 返回键退回
            web_wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Object that page JavaScript calls into; its context is the hosting activity.
     */
    public class JsBridge {

        private final Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void phoneRecharge() {
        }

    }


    class WebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // tel: links become an ACTION_VIEW intent for another app, and all other URLs load in
            // this view after a cookie sync. The method returns true in both cases because the
            // navigation was handled here.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                //同步cookie后在当前WebView中加载网页
                CookieSyncManager.createInstance(WebActivity.this);
                CookieSyncManager.getInstance().sync();
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Stops the current load, then goes back one page in the history, or finishes the activity
     * when there is no history left.
     */
    public void back() {
        web_wv.stopLoading();
        if (web_wv.canGoBack()) {
            web_wv.goBack();
        } else {
            finish();
        }
    }

    /**
     * The dialog's single button finishes the activity, since there is no page to show.
     */
    private void showPageNotFound() {
        DialogUtil.getInstance()
                .showOnlyDialog(WebActivity.this, "提示", "页面不存在",
                        "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
    }

}
