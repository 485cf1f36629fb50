/*
 * BaseDialog made by a builder, with title, content and confirm. Unlike the compulsory variant it
 * keeps the default cancelable setting, so the user can dismiss it without confirming.
 */
package com.cylanex.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

/**
 * 实名认证弹框（非强制）：可以关闭，确定后去实名认证
 */
public class AuthenticationNonCompulsoryConfirmDialog extends BaseDialog {

    public static class Builder {
        private final AuthenticationNonCompulsoryConfirmDialog dialog = new AuthenticationNonCompulsoryConfirmDialog();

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

        public AuthenticationNonCompulsoryConfirmDialog show(Context context, FragmentManager manager) {
            // This builder cannot set a cancel listener, so the cancel button stays hidden and
            // only the back key or a tap outside closes the dialog without confirming.
            dialog.show(manager, "AuthenticationNonCompulsoryConfirmDialog");
            return dialog;
        }
    }
}
