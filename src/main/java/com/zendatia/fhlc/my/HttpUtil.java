package com.zendatia.fhlc.my;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    public static void sendRequestWithHttpClient(final String address){
    }


    public static String formartJsonToUrl(String url,JSONObject json){
        url += "?" ;
        try {
            Iterator<String> it = json.keys();
            while(it.hasNext())
            {
                String key = it.next().toString();
                url += key +"="+ json.getString(key).toString()+"&";
            }
            // Drops the trailing "&"; with no keys it drops the "?" instead, so an empty object
            // returns the url unchanged.
            url = url.substring(0,url.length()-1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }
}
