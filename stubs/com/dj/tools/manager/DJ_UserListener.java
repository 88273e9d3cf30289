// Stand-in for the channel SDK's callback (the SDK can't be had).
package com.dj.tools.manager;

public interface DJ_UserListener {
    void onSwitchUser(DJ_User user, int resultCode);
    void onLogout(int resultCode, Object msg);
}
