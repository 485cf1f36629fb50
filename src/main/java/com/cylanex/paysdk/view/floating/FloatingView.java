/*
 * Keeps one process-wide floating button and moves it between activities. get returns a lazily
 * created singleton, and setContent stores the context that add later uses to build the button
 * once. attach places the button in an activity's content frame at the start edge, centred
 * vertically, and detach removes it. Clicks and removals go to a single MagnetViewListener set
 * through listener. add builds the view from whatever context setContent stored, so setContent
 * comes first.
 */
package com.cylanex.paysdk.view.floating;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮按钮管理：一个 FloatingMagnetView，绑定到当前 Activity 的内容视图上
 */
public class FloatingView {
    private static FloatingView instance;
    private Context context;
    private FloatingMagnetView view;
    private MagnetViewListener listener;

    public static FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    public void setContent(Context context) {
        this.context = context;
    }

    /**
     * 创建悬浮按钮（只创建一次）
     */
    public void add() {
        if (view == null) {
            view = new FloatingMagnetView(context);
            // The handler reads the listener field at click time, so a listener set after add
            // still receives clicks.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        }
    }

    public void attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns early when there is no button yet, no content frame, or the button already sits
        // in this frame, so repeated attaches do nothing.
        if (view == null || content == null || view.getParent() == content) {
            return;
        }
        // A view can have only one parent, so the button is first removed from the previous
        // activity's frame.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void detach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Removes the button only from this activity's frame. If it sits in another activity's
        // frame, nothing happens and onRemove is not called.
        if (view != null && content != null && view.getParent() == content) {
            content.removeView(view);
            if (listener != null) {
                listener.onRemove(view);
            }
        }
    }

    public void listener(MagnetViewListener listener) {
        this.listener = listener;
    }

    public FloatingMagnetView getView() {
        return view;
    }
}
