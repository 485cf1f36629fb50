/*
 * In-memory singleton for the active sub-account: setLoginInfo fills uid, token and nickname from
 * the login reply's sub object, and clearSubUserLoginInfo resets all three to null.
 */
package com.cylanex.paysdk.bean.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * 已登录的小号：uid、token 和昵称
 */
public class LoginSubUserModel {
    private static LoginSubUserModel instance;
    private String uid;
    private String token;
    private String nickname;

    public static LoginSubUserModel getInstance() {
        if (instance == null) {
            instance = new LoginSubUserModel();
        }
        return instance;
    }

    /**
     * 登录成功后保存登录接口返回的小号信息
     */
    public void setLoginInfo(JSONObject sub) {
        // sub must not be null, because every field is read from it directly.
        uid = sub.optString("uid");
        token = sub.optString("token");
        nickname = sub.optString("nickname");
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Nothing is persisted here, so clearing affects only this process's copy; XTPayModel then
     * refuses orders until the next login.
     */
    public void clearSubUserLoginInfo(Context context) {
        uid = null;
        token = null;
        nickname = null;
    }
}
