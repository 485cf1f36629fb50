/*
 * Login screen with two entry paths. With an Intent extra type of 1 and a saved auto_login_token,
 * it posts that token to the login endpoint without showing any layout. Otherwise it shows an
 * account and password form prefilled from ConfigUtils. A 200 reply fills LoginUserModel from data
 * and LoginSubUserModel from data.sub, saves the credentials and the new token, closes the screen
 * and reports code 1 with the sub-account's uid, nickname and token. A failed reply toasts the
 * message, opens the form if it was never shown, and reports -1.
 */
package com.cylanex.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cylanex.open.XTApiFactory;
import com.cylanex.open.XTUserObsv;
import com.cylanex.open.XTUserResult;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.utils.ConfigUtils;
import com.cylanex.paysdk.utils.TextUtils;
import com.cylanex.paysdk.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面（透明主题）：账号密码登录；Intent 的 type 为 1 且保存过 auto_login_token 时直接用 token 登录
 */
public class TransparencyActivity extends Activity {
    /**
     * Persistent store for user_name, password and auto_login_token; it is created in onCreate
     * before either path reads it.
     */
    private ConfigUtils mConfig;
    /**
     * account and password stay null until showForm runs, and login uses account == null to tell
     * the token path from the form path.
     */
    private EditText account;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = new ConfigUtils(this);
        String autoLoginToken = mConfig.get("auto_login_token");
        if (getIntent().getIntExtra("type", 0) == 1 && !TextUtils.isEmpty(autoLoginToken)) {
            Map<String, String> map = new HashMap<>();
            map.put("token", autoLoginToken);
            login(map);
        } else {
            showForm();
        }
    }

    private void showForm() {
        setContentView(R.layout.xt_activity_login);
        account = findViewById(R.id.xt_account);
        password = findViewById(R.id.xt_password);
        account.setText(mConfig.get("user_name"));
        password.setText(mConfig.get("password"));
        findViewById(R.id.xt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(TransparencyActivity.this, "请输入账号和密码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("account", name);
                map.put("password", pwd);
                login(map);
            }
        });
    }

    private void login(final Map<String, String> map) {
        HttpCom.POST(NetRequestURL.login, new HttpCom.JsonCallback() {
            @Override
            public void onResult(int code, String msg, JSONObject data) {
                XTUserObsv obsv = XTApiFactory.getInstance().getLoginCallback();
                if (code != 200) {
                    ToastUtil.show(TransparencyActivity.this, msg);
                    // On the token path no form exists yet, so a failure opens it for manual
                    // entry; on the form path the form is already showing and is not rebuilt.
                    if (account == null) {
                        showForm();
                    }
                    if (obsv != null) {
                        obsv.onFinish(new XTUserResult(-1, null, null, null, null));
                    }
                    return;
                }
                LoginUserModel.getInstance().setLoginInfo(data);
                LoginSubUserModel sub = LoginSubUserModel.getInstance();
                sub.setLoginInfo(data.optJSONObject("sub"));
                // Only the form path puts an account key in the map, so a token login leaves the
                // saved user name and password unchanged.
                if (map.containsKey("account")) {
                    mConfig.put("user_name", map.get("account"));
                    mConfig.put("password", map.get("password"));
                }
                // The saved token is replaced after every successful login; for example, a token
                // written by a form login is the one a later type 1 launch sends.
                mConfig.put("auto_login_token", LoginUserModel.getInstance().getToken());
                // The screen is finished before the callback runs, so the game receives the result
                // while this Activity is already closing.
                finish();
                if (obsv != null) {
                    obsv.onFinish(new XTUserResult(1, sub.getUid(), sub.getNickname(), sub.getToken(), null));
                }
            }
        }, map, "login");
    }
}
