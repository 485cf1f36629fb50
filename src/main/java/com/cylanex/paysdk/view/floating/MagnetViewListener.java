/*
 * Callbacks from FloatingView: onClick fires when the button is tapped, and onRemove fires after
 * detach removes the button from an activity's frame.
 */
package com.cylanex.paysdk.view.floating;

/**
 * 悬浮按钮回调
 */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
