package com.cylanex.open;

/**
 * 登录回调
 */
public interface XTUserObsv {
    /**
     * Used for both login and real-name results; tell them apart by the code.
     */
    void onFinish(XTUserResult result);
}
