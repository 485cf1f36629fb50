/*
 * Shared DialogFragment view for the dialog builders: they fill the package-private fields before
 * show, and onCreateView copies those fields into the xt_dialog layout. The link row appears only
 * when href is non-empty and opens it with ACTION_VIEW. Each button is hidden when its listener is
 * null.
 */
package com.cylanex.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cylanex.paysdk.R;
import com.cylanex.paysdk.utils.TextUtils;

/**
 * 弹框基类：标题、内容、链接（有时显示，点击打开）、取消和确定按钮（有监听时显示）
 */
public class BaseDialog extends DialogFragment {
    String title;
    String content;
    String href;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window's title bar is removed so that only the layout's own title view shows a
        // title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.xt_dialog, container, false);
        ((TextView) view.findViewById(R.id.xt_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.xt_dialog_content)).setText(content);
        TextView link = view.findViewById(R.id.xt_dialog_href);
        if (!TextUtils.isEmpty(href)) {
            link.setText(href);
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The href is parsed only when tapped and opened by whichever app handles that
                    // URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
                }
            });
        }
        bind(view.findViewById(R.id.xt_dialog_cancel), cancelListener);
        bind(view.findViewById(R.id.xt_dialog_confirm), confirmListener);
        return view;
    }

    /**
     * Listeners are attached as given and the dialog is not dismissed here, so closing after a
     * click is left to the listener.
     */
    private static void bind(View button, View.OnClickListener listener) {
        if (listener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setOnClickListener(listener);
        }
    }
}
