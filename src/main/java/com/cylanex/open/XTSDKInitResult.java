package com.cylanex.open;

/**
 * 初始化结果：1 成功
 */
public class XTSDKInitResult {
    /**
     * Only 1 is named, as success.
     */
    public int mInitErrCode;
}
