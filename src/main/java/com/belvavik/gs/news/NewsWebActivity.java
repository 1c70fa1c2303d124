/*
 * Shows one news article. It starts with the title passed in the Intent and asks the presenter for
 * the article by id behind a loading dialog. It then puts in the server's title and renders either
 * the HTML body or the article URL. The presenter answers through the IObjModeView callbacks, each
 * of which dismisses the dialog first. onDestroy detaches the presenter.
 */
package com.belvavik.gs.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.NewsContentBean;
import com.belvavik.gs.presenter.NewsContentPresenter2;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

/**
 * 资讯详情：按文章 id 取内容，显示标题和正文（HTML），没有正文时打开文章链接。
 */
public class NewsWebActivity extends TranSlucentActivity implements IObjModeView {

    private TextView commonTitleText;
    private WebView webView;
    private NewsContentPresenter2 presenter;

    /**
     * The extras aId and title are the contract that onCreate reads back. The in-animation runs
     * after startActivity.
     */
    public static void startInstance(Activity activity, int aId, String title) {
        Intent intent = new Intent(activity, NewsWebActivity.class);
        intent.putExtra("aId", aId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web);
        commonTitleText = (TextView) findViewById(R.id.common_title_text);
        webView = (WebView) findViewById(R.id.web_wv);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(NewsWebActivity.this);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links open inside this WebView instead of being
        // handed to a browser.
        webView.setWebViewClient(new WebViewClient());

        String title = getIntent().getStringExtra("title");
        // Falls back to the generic label when the title extra is null or empty.
        commonTitleText.setText(TextUtils.isEmpty(title) ? "资讯" : title);

        presenter = new NewsContentPresenter2(this);
        DialogUtil.getInstance().showDialog(this);
        // A missing aId extra yields 0, and that value is still sent to the presenter.
        presenter.loadNewsContent(getIntent().getIntExtra("aId", 0));
    }

    @Override
    public void showData(ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        // Code "0" means success. Any other code shows the server message and leaves the page
        // unchanged.
        if (result == null) return;
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        NewsContentBean news = (NewsContentBean) result.getData();
        if (news == null) return;
        // The server title replaces the Intent title only when it is non-empty.
        if (!TextUtils.isEmpty(news.getATitle())) commonTitleText.setText(news.getATitle());
        // The HTML body takes priority over the URL. It goes through Util.getImgContent first and
        // loads with a null base URL, so relative links in it have no base to resolve against.
        if (!TextUtils.isEmpty(news.getAArticle())) {
            webView.loadDataWithBaseURL(null, Util.getImgContent(news.getAArticle()), "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(news.getAUrl())) {
            webView.loadUrl(news.getAUrl());
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        // Every success code is handled the same way as showData.
        showData(result);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        DialogUtil.getInstance().dismissDialog();
        // presenter is null only if onCreate stopped before creating it.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
