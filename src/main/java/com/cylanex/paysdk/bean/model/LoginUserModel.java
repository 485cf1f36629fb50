/*
 * In-memory singleton for the logged-in account's token and ID number. Login fills them from the
 * reply's data, real-name submission updates the ID number through setIdcard, and
 * clearUserLoginInfo sets both to null.
 */
package com.cylanex.paysdk.bean.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * 已登录的账号：token 和身份证号
 */
public class LoginUserModel {
    private static LoginUserModel instance;
    /**
     * Other classes treat a null or empty token as logged out; AntiAddictionModel and XTPayModel
     * skip their requests in that case.
     */
    private String token;
    private String idcard;

    public static LoginUserModel getInstance() {
        if (instance == null) {
            instance = new LoginUserModel();
        }
        return instance;
    }

    /**
     * 登录成功后保存登录接口返回的 data
     */
    public void setLoginInfo(JSONObject data) {
        token = data.optString("token");
        idcard = data.optString("idcard");
    }

    public String getToken() {
        return token;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void clearUserLoginInfo(Context context) {
        token = null;
        idcard = null;
    }
}
