/*
 * Sets up the game WebView in the activity's layout and switches between it and the background
 * view. The constructor hides the view, configures storage, caching, JavaScript and both clients,
 * registers the JavaScript bridge and starts loading the game URL. When MyWebViewClient reports a
 * finished page, loadFinish hides the background, shows the view and calls the page's andoridCall.
 * backToLogin reverses this and starts the activity's login.
 */
package com.zendatia.fhlc.my;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dj.tools.manager.DJ_Utils;
import com.zendatia.fhlc.MainActivity;

public class MyWebView {
    private MainActivity mainActive;
    private WebView mWvMain;
    public MyWebView(MainActivity mainActive){
        this.mainActive = mainActive;
        //开始准备加载游戏页面了。
        // 获取游戏webview控件
        mWvMain = mainActive.findViewById(DJ_Utils.getId(mainActive,"myWeb"));
        // The view stays hidden until a page finishes loading, so the background shows in the
        // meantime.
        mWvMain.setVisibility(View.GONE);
        WebSettings settings = mWvMain.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(mainActive.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);

        settings.setUseWideViewPort(true);//大屏自适应。
        //5.0 webview需要设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP content, which API 21 and later block by default.
            mWvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWvMain.getSettings().setJavaScriptEnabled(true);

        mWvMain.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        chromeClient.setMainActive(this.mainActive);
        mWvMain.setWebChromeClient(chromeClient);
        mWvMain.setWebViewClient(new MyWebViewClient(this.mainActive,this));

        //js 交互接口
        mWvMain.addJavascriptInterface(new JavaScriptinterface(mainActive),"JavaScriptinterface");

        reloadGame();
    }

    public void   reloadGame(){
        mWvMain.loadUrl(VersionDataManager.GAME_URL);
    }

    /**
     * Runs after every finished page, so each reload shows the view again and calls the page hook
     * again.
     */
    public void loadFinish(){
        mainActive.hideBG();
        mWvMain.setVisibility(View.VISIBLE);
        // The page must define a function named andoridCall, with that spelling.
        mWvMain.loadUrl("javascript:andoridCall()");
    }
    public  void login(){
        if(mainActive!=null){
            mainActive.login();
        }
    }

    public WebView getWebView(){
        return mWvMain;
    }

    public void loadUrl(String url){
        mWvMain.loadUrl(url);
    }

    public void backToLogin() {
        mWvMain.setVisibility(View.GONE);
        mainActive.showBG();
        login();
    }
}
