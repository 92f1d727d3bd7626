/*
 * Shows the page at the "url" extra below a title bar labelled with the "title" extra.
 */
package com.rensalia.sdzipfile.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 网页：标题与地址由 title、url 传入
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = setTitleContent(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // A height of 0 with weight 1 makes the WebView fill all the space left under the title
        // bar.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
