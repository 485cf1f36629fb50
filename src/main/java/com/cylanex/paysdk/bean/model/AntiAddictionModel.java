/*
 * Singleton that posts the account token to the anti-addiction endpoint, but only when a token
 * exists. It passes the reply's state value to the AnnounceTimeCallBack registered on
 * XTApiFactory.
 */
package com.cylanex.paysdk.bean.model;

import com.cylanex.open.AnnounceTimeCallBack;
import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.utils.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 防沉迷信息：已登录时查询当前账号的防沉迷状态，交给 AnnounceTimeCallBack
 */
public class AntiAddictionModel {
    private static AntiAddictionModel instance;

    public static AntiAddictionModel getInstance() {
        if (instance == null) {
            instance = new AntiAddictionModel();
        }
        return instance;
    }

    public void requestAntiAddictionInfo() {
        String token = LoginUserModel.getInstance().getToken();
        // If the user has never logged in, or the token has been cleared, the method returns
        // without sending a request or calling back.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpCom.POST(NetRequestURL.antiAddiction, new HttpCom.JsonCallback() {
            @Override
            public void onResult(int code, String msg, JSONObject data) {
                AnnounceTimeCallBack callBack = XTApiFactory.getInstance().getAnnounceTimeCallBack();
                // Failed requests, and replies that arrive when no callback is registered, are
                // dropped without notice.
                if (code == 200 && callBack != null) {
                    callBack.callback(data.optString("state"));
                }
            }
        }, map, "antiAddiction");
    }
}
