// Stand-in for the host framework's QuickSDK (not served by any registry): it only holds the notifiers that the host
// sets and the channel adapter reports to.
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

public class QuickSDK {
    public interface InitNotifier { void onSuccess(); void onFailed(String msg, String trace); }
    public interface LoginNotifier { void onSuccess(UserInfo userInfo); void onCancel(); void onFailed(String msg, String trace); }
    public interface SwitchAccountNotifier extends LoginNotifier { }
    public interface LogoutNotifier { void onSuccess(); void onFailed(String msg, String trace); }
    public interface ExitNotifier { void onSuccess(); void onFailed(String msg, String trace); }

    private static final QuickSDK instance = new QuickSDK();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private LogoutNotifier logoutNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return instance; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
