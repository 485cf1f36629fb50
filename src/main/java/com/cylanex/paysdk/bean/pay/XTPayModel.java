/*
 * Singleton for placing an order and for fetching paid orders to redeliver; both need the account
 * and the sub-account to be logged in. userParams builds the shared token and uid parameters, or
 * reports -1 and stops. OrderCallback turns each reply into one onPayResult call per order and
 * uses each order's state as the code.
 */
package com.cylanex.paysdk.bean.pay;

import android.content.Context;

import com.cylanex.open.OrderInfo;
import com.cylanex.open.PayCallback;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.utils.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：下单和补单，订单状态 0 待支付，1 已支付；失败时回调 -1
 */
public class XTPayModel {
    private static XTPayModel instance;

    public static XTPayModel getInstance() {
        if (instance == null) {
            instance = new XTPayModel();
        }
        return instance;
    }

    /**
     * 下单
     */
    public void pay(Context context, OrderInfo info, PayCallback callback) {
        // Building the user parameters also performs the login check, so a logged-out pay call
        // reports -1 with info.orderNo and sends nothing.
        Map<String, String> map = userParams(callback, info.orderNo);
        if (map != null) {
            map.put("order_no", info.orderNo);
            map.put("amount", info.amount);
            map.put("product_name", info.productName);
            map.put("extend", info.extend);
            // info.orderNo is kept only for the failure report; success calls use the order_no
            // from the reply.
            HttpCom.POST(NetRequestURL.pay, new OrderCallback(callback, info.orderNo), map, "pay");
        }
    }

    /**
     * 补单：已支付未发货的订单逐个回调
     */
    public void patchOrder(PayCallback callback) {
        Map<String, String> map = userParams(callback, null);
        if (map != null) {
            // Passing null as the order number means a failed redelivery request reports -1 with a
            // null order number.
            HttpCom.POST(NetRequestURL.patchOrder, new OrderCallback(callback, null), map, "patchOrder");
        }
    }

    private Map<String, String> userParams(PayCallback callback, String orderNo) {
        LoginUserModel user = LoginUserModel.getInstance();
        LoginSubUserModel sub = LoginSubUserModel.getInstance();
        // Both tokens must be non-empty; for example, after a sub-account switch clears
        // LoginSubUserModel, orders are refused until the next login.
        if (TextUtils.isEmpty(user.getToken()) || TextUtils.isEmpty(sub.getToken())) {
            callback.onPayResult(-1, "用户未登录", orderNo);
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getToken());
        map.put("uid", sub.getUid());
        return map;
    }

    private static class OrderCallback extends HttpCom.JsonCallback {
        private final PayCallback callback;
        private final String orderNo;

        OrderCallback(PayCallback callback, String orderNo) {
            this.callback = callback;
            this.orderNo = orderNo;
        }

        @Override
        public void onResult(int code, String msg, JSONObject data) {
            if (code != 200) {
                callback.onPayResult(-1, msg, orderNo);
                return;
            }
            // A reply either lists orders under orders or is itself a single order, and the single
            // object is wrapped so both shapes share the loop. For example, data
            // {"order_no":"g1","state":0} yields one callback with code 0 and g1, while an orders
            // array of three yields three callbacks.
            JSONArray orders = data.optJSONArray("orders");
            if (orders == null) {
                orders = new JSONArray().put(data);
            }
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.optJSONObject(i);
                // The reply message is shared by the callbacks for every order.
                callback.onPayResult(order.optInt("state"), msg, order.optString("order_no"));
            }
        }
    }
}
