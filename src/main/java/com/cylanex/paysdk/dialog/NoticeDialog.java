/*
 * BaseDialog made by a builder that adds a link to the title, content, cancel and confirm options.
 * The link row is shown only when setHref receives a non-empty value, and tapping it opens that
 * address.
 */
package com.cylanex.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

/**
 * 公告弹框：标题、内容、链接、取消和确定
 */
public class NoticeDialog extends BaseDialog {

    public static class Builder {
        private final NoticeDialog dialog = new NoticeDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setHref(String href) {
            dialog.href = href;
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

        public NoticeDialog show(Context context, FragmentManager manager) {
            // The setters change the single dialog held by this builder, so they take effect only
            // when called before show creates the view.
            dialog.show(manager, "NoticeDialog");
            return dialog;
        }
    }
}
