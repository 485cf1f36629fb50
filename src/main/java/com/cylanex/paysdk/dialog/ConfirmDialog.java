/*
 * BaseDialog made by a builder, with title, content, and cancel and confirm buttons; each button
 * is shown only when its listener is set. Each builder owns exactly one dialog instance, so every
 * setter has to run before show creates the view for that setter to take effect.
 */
package com.cylanex.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

/**
 * 确认弹框：标题、内容、取消和确定
 */
public class ConfirmDialog extends BaseDialog {

    public static class Builder {
        private final ConfirmDialog dialog = new ConfirmDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setOnCancelListener(View.OnClickListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            dialog.confirmListener = listener;
            return this;
        }

        public ConfirmDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, "ConfirmDialog");
            return dialog;
        }
    }
}
