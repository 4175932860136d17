/*
 * A WebView set up at inflation with JavaScript on and a plain WebViewClient, so that links
 * followed in it load here instead of being handed to another app.
 */
package com.ralnoria.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开启 JavaScript、在本 WebView 内打开链接的 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
