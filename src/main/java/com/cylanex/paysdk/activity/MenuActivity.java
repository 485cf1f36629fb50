/*
 * Menu opened from the floating button. While it is alive it marks itself as shown on
 * XTApiFactory, and it displays the current sub-account's nickname and uid. Exit calls the
 * registered exit callback and closes the menu. Switch clears the sub-account, reports "1" to the
 * switch callback, closes the menu and starts login again with the factory's context.
 */
package com.cylanex.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylanex.open.ExitCallBack;
import com.cylanex.open.SwitchSmallCallback;
import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;

/**
 * 悬浮按钮菜单：显示当前小号，【退出游戏】和【切换小号】
 */
public class MenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final XTApiFactory factory = XTApiFactory.getInstance();
        // The flag is set true here and cleared in onDestroy, so it tracks whether this menu
        // instance exists.
        factory.setShowMenuActivity(true);
        setContentView(R.layout.xt_activity_menu);
        LoginSubUserModel sub = LoginSubUserModel.getInstance();
        ((TextView) findViewById(R.id.xt_menu_user)).setText(sub.getNickname() + "（" + sub.getUid() + "）");
        findViewById(R.id.xt_menu_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitCallBack callBack = factory.getExitFromPersonInfo();
                if (callBack != null) {
                    callBack.callBack();
                }
                finish();
            }
        });
        findViewById(R.id.xt_menu_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sub-account is cleared; the account token in LoginUserModel is kept, so
                // the next login's requests can still carry it.
                LoginSubUserModel.getInstance().clearSubUserLoginInfo(MenuActivity.this);
                SwitchSmallCallback callback = factory.getSwitchSmallCallback();
                if (callback != null) {
                    callback.smallCallback("1");
                }
                finish();
                // Login restarts with the factory's stored context because this Activity has just
                // been told to finish.
                factory.startLogin(factory.getContext(), null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        XTApiFactory.getInstance().setShowMenuActivity(false);
        super.onDestroy();
    }
}
