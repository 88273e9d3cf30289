// Stand-in for the channel SDK's signed-in account (the SDK can't be had): a plain value.
package com.dj.tools.manager;

public class DJ_User {
    private final String userId;
    private final String token;
    private final String channelUserId;
    private final String channelUserName;
    private final String channelToken;
    private final String checkTokenUrl;

    public DJ_User(String userId, String token, String channelUserId, String channelUserName,
                   String channelToken, String checkTokenUrl) {
        this.userId = userId;
        this.token = token;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelToken = channelToken;
        this.checkTokenUrl = checkTokenUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getCheckTokenUrl() {
        return checkTokenUrl;
    }
}
