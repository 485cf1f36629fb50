/*
 * Checks the SDK adapter right after startHost. It covers the log tag and resource lookup from
 * application init, and the init event, access key and switch callback from SDK init. It also
 * covers both buttons of the exit dialog and the extension adapter that supports no function.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SdkAdapterTest extends HostTestBase {

    @Test
    public void applicationInitSetsTheTagAndFindsResources() {
        // The tag is channel. followed by the quicksdk_channel_name value written in startHost.
        assertEquals("channel.test", ActivityAdapter.logTag);
        assertEquals(R.layout.xt_dialog, ActivityAdapter.getResId("xt_dialog", "layout"));
        // An unknown resource name gives 0 rather than throwing.
        assertEquals(0, ActivityAdapter.getResId("no_such_layout", "layout"));
    }

    @Test
    public void initReachesTheInitNotifierAndRegistersTheSwitchCallback() {
        // Only the init success event exists before any user action.
        assertEquals("[init]", events.toString());
        // The access key equals the secretKey config value.
        assertEquals("secret", XTApiFactory.getInstance().getMap().get("access_key"));
        assertNotNull(XTApiFactory.getInstance().getSwitchSmallCallback());
    }

    @Test
    public void exitConfirmsOrCancels() {
        Dialog dialog = showExitDialog();
        assertEquals("退出游戏", ((TextView) dialog.findViewById(R.id.xt_dialog_title)).getText().toString());
        assertEquals("是否退出游戏", ((TextView) dialog.findViewById(R.id.xt_dialog_content)).getText().toString());
        dialog.findViewById(R.id.xt_dialog_confirm).performClick();
        // Confirm reports exit success to the host.
        assertEquals("[init, exit]", events.toString());

        showExitDialog().findViewById(R.id.xt_dialog_cancel).performClick();
        // Cancel reports an exit failure with a message. Events accumulate, so the list now holds
        // three entries.
        assertEquals("[init, exit, exit failed 退出失败！]", events.toString());
    }

    private Dialog showExitDialog() {
        SdkAdapter.getInstance().exit(game);
        // Idling lets a dialog posted to the main looper appear before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void extendAdapterSupportsNoFunction() {
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(101));
        // An unsupported function returns an empty string, and the adapter still asks for the exit
        // dialog to be shown.
        assertEquals("", ExtendAdapter.getInstance().callFunction(game, 101));
        assertTrue(SdkAdapter.getInstance().isShowExitDialog());
    }
}
