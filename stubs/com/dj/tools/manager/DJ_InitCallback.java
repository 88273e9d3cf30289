// Stand-in for the channel SDK's callback (the SDK can't be had).
package com.dj.tools.manager;

public interface DJ_InitCallback {
    void onSuccess(String data);
    void onFailed(int code, String msg);
}
