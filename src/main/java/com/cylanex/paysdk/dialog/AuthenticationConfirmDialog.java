/*
 * BaseDialog made by a builder, with title, content and a confirm button only. show marks it
 * non-cancelable before displaying it, so the back key and taps outside do not dismiss it.
 */
package com.cylanex.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

/**
 * 实名认证弹框（强制）：不能关闭，确定后去实名认证
 */
public class AuthenticationConfirmDialog extends BaseDialog {

    public static class Builder {
        private final AuthenticationConfirmDialog dialog = new AuthenticationConfirmDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            dialog.confirmListener = listener;
            return this;
        }

        public AuthenticationConfirmDialog show(Context context, FragmentManager manager) {
            // No cancel listener can be set here, so BaseDialog hides the cancel button and
            // confirm is the only way forward.
            dialog.setCancelable(false);
            dialog.show(manager, "AuthenticationConfirmDialog");
            return dialog;
        }
    }
}
