package com.cylanex.open;

/**
 * 退出结果：-2 确认退出，-3 取消退出，-5 注销成功，-6 注销失败
 */
public class XTExitResult {
    /**
     * Public and mutable; holds one of the codes listed above.
     */
    public int mResultCode;
}
