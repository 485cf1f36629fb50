package com.cylanex.open;

/**
 * 支付回调
 */
public interface PayCallback {
    /**
     * @param code    结果码：0 下单成功待支付，1 已支付，其他 失败
     * @param msg     说明
     * @param orderNo 游戏订单号
     */
    void onPayResult(int code, String msg, String orderNo);
}
