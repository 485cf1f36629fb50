/*
 * Sends every SDK request as a signed form POST through xUtils and hands the raw reply to a
 * NetWorkCallback; JsonCallback turns that reply, or a failure, into a code, a message and a data
 * object. POST merges the caller's parameters with four game parameters from the factory map,
 * sorts them by name and signs them. The server base from SdkDomain is prefixed to the endpoint
 * path, and method only labels log lines and callbacks.
 */
package com.cylanex.paysdk.http;

import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.bean.SdkDomain;
import com.cylanex.paysdk.interfaces.NetWorkCallback;
import com.cylanex.paysdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求
 */
public class HttpCom {
    private static final String TAG = "HttpCom";
    private static final String[] GAME_PARAMS = {"promote_id", "promote_account", "game_id", "game_name"};

    /**
     * POST 请求：附带游戏参数和签名（按参数名排序的 key=value& 加 access_key 的 MD5），access_key 不发送
     *
     * @param url      NetRequestURL 中的接口地址
     * @param callback 回调
     * @param map      请求参数
     * @param method   接口名，原样传回回调
     */
    public static void POST(String url, final NetWorkCallback callback, Map<String, String> map, final String method) {
        Map<String, String> config = XTApiFactory.getInstance().getMap();
        // The TreeMap copy leaves the caller's map untouched and orders the keys alphabetically,
        // which both the body and the signature depend on.
        Map<String, String> params = new TreeMap<>(map);
        for (String key : GAME_PARAMS) {
            // Game parameters overwrite caller keys with the same name; missing ones are null here
            // and are sent as empty values below.
            params.put(key, config.get(key));
        }
        RequestParams requestParams = new RequestParams(SdkDomain.getInstance().getDomain() + url);
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            requestParams.addBodyParameter(entry.getKey(), value);
            // For example, params {amount=6, game_id=g, token=t} build amount=6&game_id=g&token=t&
            // before the access key is appended.
            sign.append(entry.getKey()).append('=').append(value).append('&');
        }
        requestParams.addBodyParameter("sign", md5(sign.append(config.get("access_key")).toString()));
        LogUtils.d(TAG, method + " " + url + " " + params);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, method + " " + result);
                callback.onSuccess(result, method);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(TAG, method + " " + ex);
                // String.valueOf turns a null exception message into text instead of passing null
                // on.
                callback.onFailure(String.valueOf(ex.getMessage()), method);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex, method);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so the hex digest is always 32 characters, even when
            // its leading bytes are zero.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解析 {"code":200,"msg":"","data":{}} 格式的返回；请求失败时 code 为 -1
     */
    public abstract static class JsonCallback implements NetWorkCallback {
        /**
         * Receives the parsed code, message and data object for the request.
         */
        public abstract void onResult(int code, String msg, JSONObject data);

        @Override
        public void onSuccess(String result, String method) {
            try {
                JSONObject json = new JSONObject(result);
                // A reply without a code yields 0, so callers that compare with 200 treat it as a
                // failure; data is null when absent or not an object.
                onResult(json.optInt("code"), json.optString("msg"), json.optJSONObject("data"));
            } catch (JSONException e) {
                // Unparseable text and transport errors both reach onResult as -1 with null data,
                // so subclasses check the code before reading data.
                onResult(-1, e.getMessage(), null);
            }
        }

        @Override
        public void onFailure(String msg, String method) {
            onResult(-1, msg, null);
        }

        /**
         * A cancelled request calls nothing, so a JsonCallback never receives onResult for it
         * unless a subclass overrides this method.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex, String method) {
        }
    }
}
