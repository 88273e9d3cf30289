/*
 * Drives MainActivity through its page-facing bridge, its WebView clients and the DJ_GameProxy
 * singleton. Each test builds a fresh activity after resetting the proxy. The proxy then has no
 * signed-in account, orders fail and exit asks the game. Tests change one of these with the
 * proxy's setters and read back what reached the page, the user-info text, toasts, logs or the
 * proxy.
 */
package com.zendatia.fhlc.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_User;
import com.zendatia.fhlc.MainActivity;
import com.zendatia.fhlc.R;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The page and the channel reach the app as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The keys are unquoted and the strings single-quoted, a lax form that org.json's JSONObject
     * parses. The amount is a number, so an int read of it succeeds.
     */
    private static final String ORDER =
            "{amount:6,goodsid:'g1',proname:'gems',desc:'d',cp_bill:'b1',extend_info:'x'}";
    private static final String ROLE = "{type:2,chrid:'r1',chrname:'hero',chrlevel:'9',serverid:'s1',"
            + "servername:'one',userRoleBalance:'0',vip:'1',partyId:'p1',guildname:'guild',createtime:'t'}";

    /**
     * The proxy is a process-wide singleton, so state left by one test would carry into the next
     * without the reset in startGameScreen.
     */
    private final DJ_GameProxy proxy = DJ_GameProxy.getInstance();
    private MainActivity activity;
    private WebView webView;
    private TextView userInfo;
    private JavaScriptinterface bridge;

    @Before
    public void startGameScreen() {
        proxy.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.myWeb);
        userInfo = activity.findViewById(R.id.user_info_text);
        // The bridge object is the one the activity registered on the WebView under this name. If
        // that name changes, this returns null and the bridge tests fail.
        bridge = (JavaScriptinterface) shadowOf(webView).getJavascriptInterface("JavaScriptinterface");
    }

    /**
     * Idles the main looper first, so any load queued there during the preceding call has run
     * before the last URL is read.
     */
    private String lastUrl() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void finishedPageIsShownAndCalled() {
        assertEquals(View.GONE, webView.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, VersionDataManager.GAME_URL);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("javascript:andoridCall()", lastUrl());
    }

    @Test
    public void pageTitleBecomesActivityTitleAndBadCertificateCancels() {
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Game");
        assertEquals("Game", activity.getTitle().toString());

        // The handler comes from Robolectric without a real constructor, and the SslError is null,
        // so the client must cancel without reading the error.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void loginHandsTheAccountToThePage() throws JSONException {
        // The token a"b checks escaping: it must reach the page as "a\"b" inside the
        // sdkLoginCallback object.
        proxy.setChannelUser(new DJ_User("42", "a\"b", "c7", "name", "ct", "check"));
        bridge.login("{}");
        assertEquals("javascript:sdkLoginCallback({user_id:\"42\",token:\"a\\\"b\"})", lastUrl());
        assertTrue(userInfo.getText().toString().startsWith("userId: 42\ntoken: a\"b\n渠道用户id:c7"));

        // With no account, the proxy's login reports failure with the text "no account is signed
        // in". The test expects that text as a toast once the looper has idled.
        proxy.setChannelUser(null);
        bridge.login("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no account is signed in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndReloadsTheGame() throws JSONException {
        proxy.setChannelUser(new DJ_User("42", "t", "c7", "name", "ct", "check"));
        bridge.login("{}");
        // The proxy's logout calls the user listener the activity registered. That must reload the
        // game, blank every field of the user-info text and show the logout toast.
        bridge.logout("{}");
        assertEquals(VersionDataManager.GAME_URL, lastUrl());
        assertEquals("userId:\ntoken:\n渠道用户id:\n渠道用户名:\n渠道用户token:\n", userInfo.getText().toString());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOrderIsPaidThroughTheChannel() throws JSONException {
        // After reset the pay result is PAY_FAILED (1), so the first order gives the failure
        // toast. The callback URL comes from VersionDataManager.GAME_PAY_URL, not from the order,
        // and the amount is the order's 6. Result code 0 then gives the success toast.
        bridge.showZhifu(ORDER);
        assertEquals(VersionDataManager.GAME_PAY_URL, proxy.getLastPayParams().getCallBackUrl());
        assertEquals(6, proxy.getLastPayParams().getAmount());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        proxy.setPayResult(0);
        bridge.showZhifu(ORDER);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithTextAmountReachesNoPay() {
        // A text amount makes the int read throw before any order is started, so the proxy's last
        // order stays null from the reset.
        assertThrows(JSONException.class, () -> bridge.showZhifu(ORDER.replace("amount:6", "amount:'six'")));
        assertNull(proxy.getLastPayParams());
    }

    @Test
    public void roleReachesTheChannelWithItsTypeMapped() throws JSONException {
        // The page's role type is mapped before it reaches the channel: type 2 gives TypeId "0"
        // and type 9 gives "2". Names are copied across, and guildname arrives as PartyName.
        bridge.setUserInfo(ROLE);
        Map<String, String> role = proxy.getLastRoleData();
        assertEquals("0", role.get("TypeId"));
        assertEquals("hero", role.get("RoleName"));
        assertEquals("guild", role.get("PartyName"));

        bridge.setUserInfo(ROLE.replace("type:2", "type:9"));
        assertEquals("2", proxy.getLastRoleData().get("TypeId"));
    }

    @Test
    public void backOpensTheGamesExitDialog() {
        // With channel exit off, the proxy asks the game to exit, which opens a dialog. Its
        // positive button keeps the activity open, while the negative button, labelled 确定,
        // finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitButtonLeavesThroughTheChannel() {
        // With channel exit on, the proxy takes the channel branch, and the activity must toast
        // and finish without any dialog.
        proxy.setChannelExit(true);
        activity.findViewById(R.id.exit_button).performClick();
        assertEquals("由渠道退出界面退出", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelSwitchReloadsTheGame() {
        // Loading about:blank first means a GAME_URL seen afterwards comes from the switch, not
        // from setup.
        webView.loadUrl("about:blank");
        // The switch goes to the listener registered through setUserListener. Result 0 must reload
        // the game, log the switch message, show user 7, and not log the message that logout logs.
        proxy.switchUser(new DJ_User("7", "t", "c", "n", "ct", "check"), 0);
        assertEquals(VersionDataManager.GAME_URL, lastUrl());
        assertTrue(ShadowLog.getLogsForTag("DJ_Log").stream().anyMatch(log -> log.msg.equals("切换账号成功")));
        assertTrue(userInfo.getText().toString().startsWith("userId: 7"));
        assertFalse(ShadowLog.getLogsForTag("DJ_Log").stream().anyMatch(log -> log.msg.equals("注销成功")));

        // A null user with result 2 must only show the cancel toast.
        proxy.switchUser(null, 2);
        assertEquals("切换账号取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backToLoginHidesTheGameAndLogsIn() {
        // A separate MyWebView on the same activity reaches the activity's own myWeb view. After
        // loadFinish, backToLogin must hide that view and start a login, which fails here because
        // no account is set.
        MyWebView myWebView = new MyWebView(activity);
        myWebView.loadFinish();
        myWebView.backToLogin();
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("no account is signed in", ShadowToast.getTextOfLatestToast());
    }
}
