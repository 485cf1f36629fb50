/*
 * Called when the menu's exit button is tapped, just before the menu closes.
 */
package com.cylanex.open;

/**
 * 账号设置页面点击【退出游戏】按钮回调
 */
public interface ExitCallBack {
    void callBack();
}
