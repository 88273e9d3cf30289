// Stand-in for the channel SDK's entry point (its sign-in, billing and exit services can't be had).
// No account is signed in, every order stays unpaid and exit asks the game, unless a test's own
// call says otherwise. Lifecycle calls do nothing.
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class DJ_GameProxy {
    public static final int PAY_FAILED = 1;

    private static final DJ_GameProxy instance = new DJ_GameProxy();

    private DJ_UserListener userListener;
    private DJ_User channelUser;
    private int payResult = PAY_FAILED;
    private boolean channelExit;
    private DJ_PayParams lastPayParams;
    private Map<String, String> lastRoleData;

    public static DJ_GameProxy getInstance() {
        return instance;
    }

    /** For tests: back to no account, unpaid orders and the game's own exit. */
    public void reset() {
        userListener = null;
        channelUser = null;
        payResult = PAY_FAILED;
        channelExit = false;
        lastPayParams = null;
        lastRoleData = null;
    }

    /** For tests: the account the channel has signed in, or null for none. */
    public void setChannelUser(DJ_User user) {
        channelUser = user;
    }

    /** For tests: the result code that the next orders get. */
    public void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    /** For tests: whether exit goes through the channel's own exit. */
    public void setChannelExit(boolean channelExit) {
        this.channelExit = channelExit;
    }

    /** For tests: plays the channel's switch-account action. */
    public void switchUser(DJ_User user, int resultCode) {
        userListener.onSwitchUser(user, resultCode);
    }

    public DJ_PayParams getLastPayParams() {
        return lastPayParams;
    }

    public Map<String, String> getLastRoleData() {
        return lastRoleData;
    }

    public void appInit(Activity activity, boolean landscape, DJ_InitCallback callback) {
        callback.onSuccess("");
    }

    public void setUserListener(Activity activity, DJ_UserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity, DJ_LoginCallBack callback) {
        if (channelUser != null) {
            callback.onLoginSuccess(channelUser);
        } else {
            callback.onLoginFailed(1, "no account is signed in");
        }
    }

    public void logout(Activity activity, Object msg) {
        userListener.onLogout(0, msg);
    }

    public void startPay(Activity activity, DJ_PayParams params, DJ_PayCallBack callback) {
        lastPayParams = params;
        callback.onPayCallback(payResult, "");
    }

    public void setRoleData(Activity activity, Map<String, String> roleData) {
        lastRoleData = roleData;
    }

    public void exit(Activity activity, DJ_ExitCallback callback) {
        if (channelExit) {
            callback.onChannelExit();
        } else {
            callback.onGameExit();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
}
