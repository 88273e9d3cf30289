/*
 * Builds query-string URLs from JSON objects and sends background GET requests whose answers are
 * ignored; formatJsonToUrl produces the address that sendRequestWithHttpClient then requests.
 */
package com.zendatia.fhlc.my;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Sends a GET to address on a thread of its own, since Android refuses network work on the
     * main thread; the answer is read and dropped.
     */
    public static void sendRequestWithHttpClient(final String address){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("GET");
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    // The body is read only so the request runs to completion; the bytes are
                    // thrown away.
                    while (in.read(buffer) != -1) {
                    }
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // connection stays null when the URL or openConnection fails, so there is
                    // nothing to disconnect.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    public static String formatJsonToUrl(String url,JSONObject json){
        // Each pair adds a trailing '&' that is cut off after the loop, and with no keys the '?'
        // itself is removed; for example {a:"x y"} gives url?a=x+y& and then url?a=x+y.
        url += "?" ;
        try {
            Iterator<String> it = json.keys();
            while(it.hasNext())
            {
                String key = it.next();
                url += key +"="+ URLEncoder.encode(json.getString(key), "UTF-8")+"&";
            }
            url = url.substring(0,url.length()-1);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
