/*
 * Bridges calls from the game page's JavaScript to the hosting activity, each method taking a JSON
 * string. setUserInfo and showZhifu parse that string into role-report or payment parameters and
 * hand them to MainActivity. login and logout ignore their argument and post message codes 0 and 2
 * to the activity's handler, and click and setOnline do nothing. WebView calls these methods on a
 * background thread, not the main thread.
 */
package com.zendatia.fhlc.my;

import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dj.tools.manager.DJ_PayParams;
import com.zendatia.fhlc.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// js交互接口定义
class JavaScriptinterface {

    /**
     * Receives role reports, payments and handler messages; set once in the constructor.
     */
    MainActivity context;

    public JavaScriptinterface(MainActivity context) {
        this.context = context;
    }

    /**
     * 设置获取用户信息
     */
    @JavascriptInterface
    public void setUserInfo(String jsonStr) throws JSONException {
        // Each getInt or getString below throws JSONException if its key is missing, so the page
        // must send all eleven fields or nothing is reported.
        JSONObject mJson = new JSONObject(jsonStr);

        int type = mJson.getInt("type");
        String roleId = mJson.getString("chrid");
        String roleName = mJson.getString("chrname");
        String roleLevel = mJson.getString("chrlevel");

        String zoneId = mJson.getString("serverid");
        String zoneName = mJson.getString("servername");
        String userBalance = mJson.getString("userRoleBalance");
        String vip = mJson.getString("vip");

        String partyId = mJson.getString("partyId");
        String partyName = mJson.getString("guildname");
        String createTime = mJson.getString("createtime");

        Map<String, String> map = new HashMap<>();
        // 将页面传入的类型映射为SDK上报类型
        int typeId;
        // Page types 1 to 4 map to 1, 0, 2 and 3, and any other value falls back to 2, the same as
        // type 3; for example, type 2 is sent as TypeId "0".
        if (type == 1)
        {
            typeId = 1;
        } else if (type == 2)
        {
            typeId = 0;
        } else if (type == 3)
        {
            typeId = 2;
        } else if (type == 4)
        {
            typeId = 3;
        } else {
            typeId = 2;
        }

        // typeId is turned into text because the map holds only strings.
        map.put("TypeId", typeId + "");
        map.put("RoleId", roleId);
        map.put("RoleName", roleName);
        map.put("RoleLevel", roleLevel);
        map.put("ZoneId", zoneId);
        map.put("ZoneName", zoneName);
        map.put("userBalance", userBalance);
        map.put("Vip", vip);
        map.put("PartyId", partyId);
        map.put("PartyName", partyName);
        map.put("CreateTime", createTime);
        context.uploadRole(map);
    }
    @JavascriptInterface
    public void logout(String json) throws JSONException {


        // The json argument is never read; only message code 2 is posted.
        Message message = new Message();
        message.what = 2;

        context.mHandler.sendMessage(message);
    }
    @JavascriptInterface
    public void login(String jsonStr) throws JSONException {



        // The argument is never read; only message code 0 is posted.
        Message message = new Message();
        message.what = 0;

        context.mHandler.sendMessage(message);
    }


    /**
     * 显示支付界面
     */
    @JavascriptInterface
    public void showZhifu(String jsonStr) throws JSONException {

        Log.i("param:", jsonStr);

        JSONObject mJson = new JSONObject(jsonStr);
        // amount must be an integer in the JSON, otherwise getInt throws and no payment starts.
        int amount = mJson.getInt("amount");
        String goodsid = mJson.getString("goodsid");
        String proname = mJson.getString("proname");
        String desc = mJson.getString("desc");
        String cp_bill = mJson.getString("cp_bill");
        String extend_info = mJson.getString("extend_info");

        DJ_PayParams params = new DJ_PayParams();
        params.setAmount(amount);
        params.setProductId(goodsid);
        params.setProductName(proname);
        params.setBody(desc);
        // The callback URL comes from configuration, never from the page.
        params.setCallBackUrl(VersionDataManager.GAME_PAY_URL);
        params.setAppOrderId(cp_bill);
        params.setAppExtInfo(extend_info);

        context.pay(params);

    }

    /**
     * click and setOnline can be called by the page but have no effect.
     */
    @JavascriptInterface
    public void click(String jsonStr) {
    }

    /**
     * 设置上线
     */
    @JavascriptInterface
    public void setOnline(String jsonStr) throws JSONException {
    }


}
