/*
 * Shows one notice. newInstance puts the title and the HTML content in the intent; initView, which
 * runs after the views are bound, puts the title on the toolbar and renders the content string in
 * the web view.
 */
package com.belrato.ui.activity.activity_common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.belrato.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * 公告详情: shows a notice's title in the toolbar and its HTML content in the web view.
 */
public class NotificationActivity extends BasicActivity {

    @BindView(R.id.web_view_layout)
    WebView webViewLayout;
    @BindView(R.id.tbv_rich_info)
    ToolBarView tbvRichInfo;

    public static void newInstance(Context context, String title, String content) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_layout;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        tbvRichInfo.setTitleText(title == null ? "" : title);
        // The content is rendered as text/html in UTF-8. A missing extra gives an empty document
        // rather than null data.
        webViewLayout.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }
}
