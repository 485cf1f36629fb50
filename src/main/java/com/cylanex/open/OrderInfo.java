package com.cylanex.open;

/**
 * 订单信息
 */
public class OrderInfo {
    /**
     * 游戏订单号
     */
    public String orderNo;
    /**
     * 金额（元）
     */
    public String amount;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 透传参数
     */
    public String extend;
}
