/*
 * Shows HTML in a WebView, either given in the "content" extra or fetched by WebContentPresenter
 * for an id. onCreate picks the path from the "type" extra. For help or about it shows the shared
 * loading dialog and starts the request. The presenter answers through loadDataOKWithCode or
 * loadDataFailureWithCode, and each reply dismisses the dialog. Fetched content then goes through
 * the same showContent as inline content.
 */
package com.belvavik.gs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AboutCenterResponseBean;
import com.belvavik.gs.bean.HelpResponseBean;
import com.belvavik.gs.presenter.WebContentPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

/**
 * 图文内容页：直接显示传入的 HTML 内容，或按 type 从服务器取内容
 * （type "1" 帮助内容 loadHelp，type "2" 关于/协议 loadAbout）。
 */
public class WebContentActivity extends TranSlucentActivity implements IObjModeView {

    /**
     * Compared with equals against the "type" extra; any other value, including null, falls back
     * to the inline content.
     */
    public static final String TYPE_HELP = "1";
    public static final String TYPE_ABOUT = "2";

    private TextView commonTitleText;
    private WebView webView;
    private WebContentPresenter presenter;

    /**
     * content is used only when type is neither constant, and id only when it is one of them.
     */
    public static void startActivity(Activity activity, String title, String type, String id, String content) {
        Intent intent = new Intent(activity, WebContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        commonTitleText = (TextView) findViewById(R.id.common_title_text);
        webView = (WebView) findViewById(R.id.web_wv);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(WebContentActivity.this);
            }
        });

        WebSettings settings = webView.getSettings();
        // Encoding used for content that declares no charset.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        commonTitleText.setText(title);

        presenter = new WebContentPresenter(this);
        // Calling equals on the constant keeps a null type from throwing.
        if (TYPE_HELP.equals(type)) {
            DialogUtil.getInstance().showDialog(this);
            presenter.loadHelp(id);
        } else if (TYPE_ABOUT.equals(type)) {
            DialogUtil.getInstance().showDialog(this);
            presenter.loadAbout(id);
        } else {
            showContent(intent.getStringExtra("content"));
        }
    }

    private void showContent(String content) {
        // null or empty content leaves the WebView blank.
        if (TextUtils.isEmpty(content)) return;
        webView.loadDataWithBaseURL(null, Util.getImgContent(content), "text/html", "UTF-8", null);
    }

    @Override
    public void showData(ObjModeBean result) {
        // Only dismisses the dialog; fetched content arrives through loadDataOKWithCode.
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        // A null result shows nothing; the dialog is already dismissed.
        if (result == null) return;
        // The server code "0" is treated as success; any other code shows the server message and
        // ignores the data.
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        // Code 1 is read as HelpResponseBean and code 2 as AboutCenterResponseBean; other codes
        // show nothing.
        if (code == 1) {
            HelpResponseBean help = (HelpResponseBean) result.getData();
            if (help != null) showContent(help.getContent());
        } else if (code == 2) {
            AboutCenterResponseBean about = (AboutCenterResponseBean) result.getData();
            if (about != null) showContent(about.getContent());
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed again in case the activity closes while a request is still loading.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
