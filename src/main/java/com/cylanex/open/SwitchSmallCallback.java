/*
 * Told of a sub-account switch; MenuActivity passes "1" after clearing the sub-account.
 */
package com.cylanex.open;

/**
 * 切换小号回调
 */
public interface SwitchSmallCallback {
    void smallCallback(String result);
}
