/*
 * Receives the outcome of one network request: a result string on success, a message on failure,
 * or an xUtils cancellation exception. Each callback also carries the method string given for the
 * request.
 */
package com.cylanex.paysdk.interfaces;

import org.xutils.common.Callback;

/**
 * 网络请求回调，method 为发起请求时传入的接口名
 */
public interface NetWorkCallback {
    void onSuccess(String result, String method);

    void onFailure(String msg, String method);

    void onCancelled(Callback.CancelledException cex, String method);
}
