/*
 * Shows a web page inside the app. startActivity packs a title and a URL into the intent, and
 * initView reads them back from the extras, sets the toolbar title and loads the URL with
 * JavaScript and DOM storage on. The back key steps through the page history before it leaves the
 * screen.
 */
package com.belrato.ui.activity.activity_common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrato.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * 网页: opens the page given by "KEY_URL" with the title "KEY_TITLE" (from startActivity or an
 * ARouter bundle; the route does not inject extras, so they are read here).
 */
public class MyWebViewActivity extends BasicActivity {

    private WebView wvMyWebView;

    /**
     * These keys must match the ones read in initView.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected boolean isGetUserInfo() {
        return false;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // A missing bundle or key yields an empty string rather than null, for both the title and
        // the URL.
        String title = extras == null ? "" : extras.getString("KEY_TITLE", "");
        String url = extras == null ? "" : extras.getString("KEY_URL", "");
        ToolBarView tbvMyWebView = findViewById(R.id.tbv_my_web_view);
        tbvMyWebView.setTitleText(title);
        wvMyWebView = findViewById(R.id.wv_my_web_view);
        WebSettings settings = wvMyWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        wvMyWebView.setWebViewClient(new WebViewClient());
        wvMyWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while the web view has history. wvMyWebView is null until
        // initView runs, and in that case the key falls through to normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvMyWebView != null && wvMyWebView.canGoBack()) {
            wvMyWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
