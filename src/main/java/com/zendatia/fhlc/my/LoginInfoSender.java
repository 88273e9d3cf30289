/*
 * Reports login-flow steps to a collection endpoint. sendLoginInfo packs a step code, such as the
 * constants 1001 to 1006, and identity fields into JSON. It turns that JSON into a query string
 * with HttpUtil.formatJsonToUrl and sends it on a background thread.
 */
package com.zendatia.fhlc.my;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoSender {
    public static int activation = 1001;
    public static int sdk_login = 1002;
    public static int main_interface = 1003;
    public static int click_to_enter_the_game = 1004;
    public static int create_role_interface = 1005;
    public static int create_role_success = 1006;

    public static void sendLoginInfo( int type, int platformId, String platform, String uid, String roleId, String roleName) {

        try {
            JSONObject json = new JSONObject();
            json.put("type",type);
            json.put("platform_id",platformId);
            // Empty or "0" values are left out of the query; all four strings must be non-null,
            // because equals is called on each.
            if(!platform.equals("")&&!platform.equals("0")) {
                json.put("platform",platform);
            }
            if(!uid.equals("")&&!uid.equals("0")) {

                json.put("uid",uid);
            }
            if(!roleId.equals("")&&!roleId.equals("0")) {
                json.put("role_id",roleId);
            }
            if(!roleName.equals("")&&!roleName.equals("0")) {
                json.put("role_name",roleName);
            }

            // Example: type 1002, platform id 5, uid "abc" and the other fields empty give
            // ...?type=1002&platform_id=5&uid=abc, with key order following the JSONObject's
            // iteration.
            String url = HttpUtil.formatJsonToUrl(VersionDataManager.SAVE_LOGIN_NODE_URL,json);
            HttpUtil.sendRequestWithHttpClient(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
