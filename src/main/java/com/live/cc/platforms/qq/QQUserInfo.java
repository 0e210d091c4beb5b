package com.live.cc.platforms.qq;

/**
 * The QQ profile of the logged-in user, as the QQ user-info call answers it.
 */
public class QQUserInfo {
    private String nickname;
    private String figureurl_qq;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }
}
