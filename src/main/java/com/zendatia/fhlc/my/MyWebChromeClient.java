/*
 * Shows the loaded page's title on the activity once setMainActive has supplied it; before that,
 * titles are ignored. Progress updates go to the default handling.
 */
package com.zendatia.fhlc.my;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zendatia.fhlc.MainActivity;

class MyWebChromeClient extends WebChromeClient {
    private MainActivity mainActive;
    public void  setMainActive(MainActivity mainActive){
        this.mainActive = mainActive;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // 将标题名称显示到应用上
        if(mainActive != null){
            mainActive.setTitle(title);
        }
    }
}
