/*
 * Screen where the user enters a real name and an ID number; submitting posts them with the
 * account token to the authentication endpoint. On a 200 reply the ID number is stored in
 * LoginUserModel and the screen closes. Otherwise the server message is toasted and the screen
 * stays open. In both cases the login callback, if one is set, receives 2 or -2 together with the
 * entered name.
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
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.utils.TextUtils;
import com.cylanex.paysdk.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证页面：结果通过登录回调返回，2 认证成功，-2 认证失败
 */
public class AuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xt_activity_authentication);
        final EditText realName = findViewById(R.id.xt_real_name);
        final EditText idcard = findViewById(R.id.xt_idcard);
        findViewById(R.id.xt_auth_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so entries made only of whitespace count as empty.
                submit(realName.getText().toString().trim(), idcard.getText().toString().trim());
            }
        });
    }

    private void submit(final String realName, final String idcard) {
        // Empty fields stop here with a toast, and no request is sent or callback made.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idcard)) {
            ToastUtil.show(this, "请输入真实姓名和身份证号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserModel.getInstance().getToken());
        map.put("real_name", realName);
        map.put("idcard", idcard);
        HttpCom.POST(NetRequestURL.authentication, new HttpCom.JsonCallback() {
            @Override
            public void onResult(int code, String msg, JSONObject data) {
                // The callback is looked up when the reply arrives, so whichever observer is
                // registered at that moment receives the result.
                XTUserObsv obsv = XTApiFactory.getInstance().getLoginCallback();
                if (code == 200) {
                    // The ID number is saved only on success, so a failed attempt leaves the
                    // earlier value in LoginUserModel.
                    LoginUserModel.getInstance().setIdcard(idcard);
                    finish();
                } else {
                    ToastUtil.show(AuthenticationActivity.this, msg);
                }
                if (obsv != null) {
                    obsv.onFinish(new XTUserResult(code == 200 ? 2 : -2, null, null, null, realName));
                }
            }
        }, map, "authentication");
    }
}
