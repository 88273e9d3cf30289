/*
 * Hosts the web game in a fullscreen, landscape activity and connects it to the DJ_GameProxy
 * singleton. onCreate initializes the SDK, registers a listener for account switches and logouts,
 * binds the exit button and info text, and builds the web view last. Login, logout, pay and role
 * upload are public entry points that forward to private methods calling the proxy; login and
 * logout can also be triggered through mHandler messages. A successful login pushes the user id
 * and token into the page through a JavaScript call. Lifecycle, permission, result and intent
 * callbacks are passed on to the proxy, and Back and the exit button share one exit flow.
 */
package com.zendatia.fhlc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_Log;
import com.zendatia.fhlc.my.MyWebView;

import org.json.JSONObject;

import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * WebView taken from the MyWebView wrapper and used to run JavaScript in the page; null until
     * initWebView runs at the end of onCreate.
     */
    private WebView mWebView;
    private Activity mActivity;
    /**
     * Wrapper that owns the page; reloadGame depends on it already being set.
     */
    private MyWebView myWebView;

    //初始化界面
    private Button mExitBtn;
    /**
     * Rewritten with the user's fields on login and on a successful switch, and blanked on a
     * successful logout.
     */
    private TextView mUserInfoTv;
    /**
     * Set by login or a successful switch, and reset to null by a successful logout.
     */
    private DJ_User mUser;

    /**
     * Bound to the looper of the thread that builds the activity. A message with what 0 starts
     * login and 2 starts logout; any other value is ignored.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                MainActivity.this.login();
            } else if (msg.what == 2) {
                MainActivity.this.logout();
            }
        }
    };

    /**
     * @desc 登录
     */
    public void login() {
        doLogin();
    }

    /**
     * @desc 注销
     */
    public void logout() {
        doLogOff();
    }

    /**
     * @desc 支付
     */
    public void pay(DJ_PayParams orderInfo) {
        // Forwards the order unchanged; the outcome is reported only through doPay's callback.
        doPay(orderInfo);
    }

    /**
     * @desc 上传角色
     */
    public void uploadRole(Map<String, String> roleData) {
        doSetRoleData(roleData);
    }

    /**
     * @desc 切换账号 重启游戏
     */
    public void reloadGame() {
        // Throws NullPointerException if called before onCreate has reached initWebView.
        myWebView.reloadGame();
    }


    private void initWebView() {
        myWebView = new MyWebView(this);
        // Must be set before any login callback runs JavaScript through mWebView.
        mWebView = myWebView.getWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on API 28 and above, content may extend into a short-edge display cutout and lay
        // out behind the system bars, so the landscape game fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Landscape and a hidden status bar are applied on every API level.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Kept so the toasts shown from anonymous callbacks have a context.
        mActivity = this;

        // The layout is looked up by resource name at runtime; the findViewById calls below need
        // it to be set first.
        setContentView(DJ_Utils.getLayoutId(this, "sdk_hxsd_fhlc_game_activity"));

        // SDK init runs before the other proxy calls. Success and failure are only logged, so
        // startup continues either way.
        DJ_GameProxy.getInstance().appInit(this, true, new DJ_InitCallback() {
            @Override
            public void onSuccess(String data) {
                DJ_Log.d("11初始化成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                DJ_Log.d("初始化失败");
            }
        });

        DJ_GameProxy.getInstance().onCreate(savedInstanceState);

        //设置用户登录状态改变结果的监听；
        DJ_GameProxy.getInstance().setUserListener(this, new DJ_UserListener() {

            @Override
            public void onSwitchUser(DJ_User user, int resultCode) {
                // resultCode 0 is success, 2 is cancel and any other value is failure.
                switch (resultCode) {
                    case 0:
                        mUser = user;
                        DJ_Log.d("切换账号成功");
                        mUserInfoTv.setText("userId: " + mUser.getUserId() + "\ntoken:" + mUser.getToken()
                                + "\n渠道用户id:" + mUser.getChannelUserId() + "\n渠道用户名: " + mUser.getChannelUserName()
                                + "\n渠道用户Token: " + mUser.getChannelToken() + "\n登录校验地址:" + mUser.getCheckTokenUrl());
                        // The channel has already switched the session, so the web game is only
                        // reloaded to start over under the switched account.
                        reloadGame();
                        // Passes false, so showToast displays nothing for a successful switch; the
                        // cancel and failure toasts do appear.
                        showToast("切换账号成功", false);
                        break;
                    case 2:
                        DJ_Log.d("切换账号取消");
                        showToast("切换账号取消", true);
                        break;
                    default:
                        DJ_Log.d("切换账号失败");
                        showToast("切换账号失败", true);
                        break;
                }
            }

            @Override
            public void onLogout(int resultCode, Object msg) {
                // 0 means logout succeeded; any other code counts as failure and leaves mUser, the
                // text and the page unchanged.
                switch (resultCode) {
                    case 0:
                        mUser = null;
                        // The page restarts with no user, and the info text is then blanked.
                        reloadGame();
                        mUserInfoTv.setText("userId:\ntoken:\n渠道用户id:\n渠道用户名:\n渠道用户token:\n");
                        DJ_Log.d("注销成功");
                        showToast("注销成功", true);
                        break;
                    default:
                        showToast("注销失败", true);
                        DJ_Log.d("注销失败");
                        break;
                }
            }
        });

        // The listener above uses mUserInfoTv and the web view, which are only assigned from this
        // point on.
        mExitBtn = findViewById(DJ_Utils.getId(this, "exit_button"));

        mUserInfoTv = findViewById(DJ_Utils.getId(this, "user_info_text"));

        mExitBtn.setOnClickListener(this);

        // Runs last, so myWebView and mWebView stay null during all earlier setup.
        initWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        DJ_GameProxy.getInstance().onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DJ_GameProxy.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        DJ_GameProxy.getInstance().onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DJ_GameProxy.getInstance().onRestart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        DJ_GameProxy.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        Log.d("CP", "onDestroy");
        // The proxy is told before super.onDestroy, while the activity is still intact.
        DJ_GameProxy.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DJ_GameProxy.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DJ_GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        DJ_GameProxy.getInstance().onSaveInstanceState(outState);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        DJ_GameProxy.getInstance().onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DJ_GameProxy.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }



    /**
     * 返回键事件，走退出流程
     */
    @Override
    public void onBackPressed() {
        // Replaces the default Back action, which would finish at once, with the SDK exit flow.
        doExit();

    }

    @Override
    public void onClick(View view) {

        // Identity check; the exit button is the only view given this listener.
        if (mExitBtn == view) {
            doExit();
        }
    }

    /**
     * 登录事件
     */
    private void doLogin() {

        DJ_GameProxy.getInstance().login(this, new DJ_LoginCallBack() {
            @Override
            public void onLoginSuccess(DJ_User user) {

                // Passes false, so no toast is shown on success.
                showToast("登录成功", false);
                mUser = user;
                mUserInfoTv.setText("userId: " + mUser.getUserId() + "\ntoken: " + mUser.getToken()

                        + "\n渠道用户id:" + mUser.getChannelUserId() + "\n渠道用户名: "
                        + mUser.getChannelUserName() + "\n渠道用户Token: " + mUser.getChannelToken()
                        + "\n登录校验地址: " + mUser.getCheckTokenUrl());

                // 值经转义后再拼入 JS，避免引号等字符破坏脚本
                String loginInfo = "{"
                        + "user_id:" + JSONObject.quote(String.valueOf(mUser.getUserId())) + ","
                        + "token:" + JSONObject.quote(String.valueOf(mUser.getToken()))
                        + "}";
                // JSONObject.quote wraps each value in double quotes and escapes special
                // characters, so a token a"b becomes "a\"b" and the script receives
                // {user_id:"42",token:"a\"b"}. Loading the javascript: URL calls sdkLoginCallback
                // in the current page.
                mWebView.loadUrl("javascript:sdkLoginCallback(" + loginInfo + ")");
                //登录成功
            }
            @Override
            public void onLoginFailed(int resultCode, String msg) {
                // Code 2 is logged as a cancel and everything else as a failure; both branches
                // show the SDK's message as a toast.
                switch (resultCode) {
                    case 2:
                        showToast(msg, true);
                        DJ_Log.d("取消登录");
                        break;
                    default:
                        showToast(msg, true);
                        DJ_Log.d("登录失败:" + msg);
                        break;
                }
            }
        });
    }

    /**
     * 支付事件
     */
    private void doPay(DJ_PayParams orderInfo) {

        DJ_GameProxy.getInstance().startPay(this, orderInfo, new DJ_PayCallBack() {
            @Override
            public void onPayCallback(int resultCode, String msg) {
                // 0 is success, 2 is cancel, 3 means still in progress and any other value is
                // failure. The result only produces a toast and is not passed to the page.
                switch (resultCode) {
                    case 0:
                        showToast("支付成功", true);
                        break;
                    case 2:
                        showToast("支付取消", true);
                        break;
                    case 3:
                        showToast("支付进行中", true);
                        break;
                    default:
                        showToast("支付失败", true);
                        break;
                }
            }
        });
    }

    /**
     * 注销事件
     */
    private void doLogOff() {
        // No callback is passed here; the result arrives in the onLogout listener set in onCreate,
        // which reloads the game on success.
        DJ_GameProxy.getInstance().logout(this, "注销");
    }


    /**
     * 退出按钮事件
     */
    private void doExit() {
        // The proxy answers through one of two paths: the game's own confirmation dialog, or the
        // channel's exit, which finishes at once.
        DJ_GameProxy.getInstance().exit(MainActivity.this, new DJ_ExitCallback() {
            @Override
            public void onGameExit() {
                //显示游戏自带退出界面
                AlertDialog.Builder exitDialog = new AlertDialog.Builder(MainActivity.this);
                exitDialog.setTitle("游戏自带退出界面");
                // The negative button is labelled confirm and closes the activity; the positive
                // one is labelled cancel and only dismisses the dialog.
                exitDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                });
                exitDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                exitDialog.show();
            }

            @Override
            public void onChannelExit() {
                //渠道sdk退出游戏
                showToast("由渠道退出界面退出", true);
                // Finishes right after the toast, without asking again.
                MainActivity.this.finish();
            }
        });


    }

    /**
     * 上传角色事件
     */
    private void doSetRoleData(Map<String, String> infoMap) {
        // The map goes to the proxy as is; its keys are whatever the caller supplied.
        DJ_GameProxy.getInstance().setRoleData(MainActivity.this, infoMap);

    }

    /**
     * Toast
     *
     * @param isLong 是否显示
     */
    private void showToast(String text, boolean isLong) {
        // Only isLong true shows anything, and then always with LENGTH_SHORT; false suppresses the
        // toast.
        if (isLong) {
            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showBG() {

    }

    public void hideBG() {

    }

}
