/*
 * Holds the game, payment and login-report endpoint URLs, plus a singleton that reads a version
 * number from a URL's ?v= parameter.
 */
package com.zendatia.fhlc.my;

public class VersionDataManager {
    public static int MAX_VERSION_LOADLOCAL = 90000;//本地包加载本地资源。
    public static int DEFAULT_VERSION = 99980;
    private static final VersionDataManager m_instance = new VersionDataManager();

    public static VersionDataManager instance() {
        return m_instance;
    }
    public int GetVersionByFullUrl(String fullurl)
    {
        int version = DEFAULT_VERSION;
        try
        {
          // Takes the text after the first ?v=, so "a.js?v=12345" gives 12345; a missing or
          // non-numeric value, or a null URL, gives DEFAULT_VERSION 99980.
          String[] lists= fullurl.split("\\?v=");
          if(lists.length>=2){
              version = Integer.parseInt(lists[1]);
          }
        }
        catch (Exception e)
        {

        }
        return version;
    }
    public static String GAME_URL = "https://gameapi.game.example/FrontEnd/xlLogin/appid/fg_yh";
    public static String GAME_PAY_URL = "https://gameapi.game.example/Callback/juHePay";
    public static String SAVE_LOGIN_NODE_URL = "https://xxxxx";//流程节点收集接口
}
