// Stand-in for the host framework's extended-function adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int functionCode);
    String callFunction(Activity activity, int functionCode);
    void callFunctionWithParams(Activity activity, int functionCode, Object... objects);
    void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack baseCallBack, Object... objects);
}
