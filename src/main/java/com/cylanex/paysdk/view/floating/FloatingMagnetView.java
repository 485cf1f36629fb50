/*
 * An ImageView that shows the xt_floating drawable from construction and adds no other behavior.
 */
package com.cylanex.paysdk.view.floating;

import android.content.Context;
import android.widget.ImageView;

import com.cylanex.paysdk.R;

/**
 * 悬浮按钮
 */
public class FloatingMagnetView extends ImageView {
    public FloatingMagnetView(Context context) {
        super(context);
        setImageResource(R.drawable.xt_floating);
    }
}
