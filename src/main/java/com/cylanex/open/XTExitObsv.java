package com.cylanex.open;

/**
 * 退出游戏、注销登录回调
 */
public interface XTExitObsv {
    /**
     * The result codes are listed on XTExitResult.
     */
    void onExitFinish(XTExitResult result);
}
