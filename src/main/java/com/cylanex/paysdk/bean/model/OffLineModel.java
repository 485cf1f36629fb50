/*
 * Singleton that posts the current account token to the offline endpoint and only logs the reply
 * code and message, so no caller learns the outcome.
 */
package com.cylanex.paysdk.bean.model;

import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 下线通知
 */
public class OffLineModel {
    private static OffLineModel instance;

    public static OffLineModel getInstance() {
        if (instance == null) {
            instance = new OffLineModel();
        }
        return instance;
    }

    public void requestOffLine() {
        Map<String, String> map = new HashMap<>();
        // The token is sent as it is, even when null; HttpCom turns a null value into an empty
        // parameter.
        map.put("token", LoginUserModel.getInstance().getToken());
        HttpCom.POST(NetRequestURL.offline, new HttpCom.JsonCallback() {
            @Override
            public void onResult(int code, String msg, JSONObject data) {
                LogUtils.i("OffLineModel", "下线通知：" + code + " " + msg);
            }
        }, map, "offline");
    }
}
