/*
 * Receives the anti-addiction state string that AntiAddictionModel reads from the server reply.
 */
package com.cylanex.open;

/**
 * 防沉迷状态回调
 */
public interface AnnounceTimeCallBack {
    void callback(String mesg);
}
