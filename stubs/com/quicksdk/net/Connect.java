// Stand-in for the host framework's connection to its own server: it hands the channel's user to the notifier.
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

public class Connect {
    private static final Connect instance = new Connect();

    public static Connect getInstance() { return instance; }

    public void login(Activity activity, UserInfo userInfo, QuickSDK.LoginNotifier notifier) {
        if (notifier != null) {
            notifier.onSuccess(userInfo);
        }
    }
}
