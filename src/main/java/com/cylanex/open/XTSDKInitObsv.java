package com.cylanex.open;

/**
 * 初始化回调
 */
public interface XTSDKInitObsv {
    /**
     * Success is mInitErrCode 1; no other code is named.
     */
    void onInitFinish(XTSDKInitResult result);
}
