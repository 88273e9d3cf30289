package com.zendatia.fhlc.my;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendatia.fhlc.MainActivity;

/**
 * Ties page-load events to MyWebView: each finished page hides the background and triggers
 * loadFinish, and any SSL certificate error cancels the load.
 */
public class MyWebViewClient extends WebViewClient {
    private MainActivity mainActive;
    private MyWebView myWebView;

    public MyWebViewClient(MainActivity mainActive,MyWebView myWebView) {
        this.mainActive = mainActive;
        this.myWebView = myWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mainActive.hideBG();
        myWebView.loadFinish();
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();//网页证书无效时拒绝加载
    }
}
