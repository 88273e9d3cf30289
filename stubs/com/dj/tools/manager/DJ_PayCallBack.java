// Stand-in for the channel SDK's callback (the SDK can't be had).
package com.dj.tools.manager;

public interface DJ_PayCallBack {
    void onPayCallback(int resultCode, String msg);
}
