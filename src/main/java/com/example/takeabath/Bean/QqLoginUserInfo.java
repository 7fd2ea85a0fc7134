/*
 * Holds two strings, nickname and figureurl_qq_1, with plain accessors. With no constructor
 * declared, Java supplies a no-argument one, so both fields start null until they are set.
 */
package com.example.takeabath.Bean;

/**
 * The QQ SDK's user info answer: nickname and avatar (LoginActivity).
 */
public class QqLoginUserInfo {

    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }
}
