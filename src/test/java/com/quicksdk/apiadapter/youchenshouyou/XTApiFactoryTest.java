/*
 * Exercises XTApiFactory against the backend. The tests cover real-name verification at two status
 * values, exit and logout with null callbacks, and the anti-addiction logout. They also cover the
 * notice dialog and its link, an order that is paid later and then delivered, pay without login,
 * and the static device getters under shadowed Build, settings, telephony and sensor values.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.open.OrderInfo;
import com.cylanex.open.PayCallback;
import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.activity.AuthenticationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class XTApiFactoryTest extends HostTestBase {
    private final List<String> payments = new ArrayList<>();
    /**
     * Records each payment callback as code then order number, for example 0 g1, and drops the
     * message.
     */
    private final PayCallback payCallback = (code, msg, orderNo) -> payments.add(code + " " + orderNo);

    @Test
    public void realNameCheckOpensTheFormThatVerifiesTheIdCard() throws Exception {
        // At status 2, confirming the dialog opens the verification form.
        Dialog dialog = confirmRealNameDialog(2);
        AuthenticationActivity form = started(AuthenticationActivity.class);

        // An empty ID field is refused with a toast.
        submitRealName(form, "张三", "");
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // A short ID is refused with a format toast that arrives asynchronously, and the form
        // stays open.
        submitRealName(form, "张三", "1234");
        waitFor(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // A well-formed ID closes the form and is stored on the account.
        submitRealName(form, "张三", "110101199001011234");
        waitFor(form::isFinishing);
        assertEquals("110101199001011234", backend.accounts.get("alice").idcard);
        // Success is logged under the channel tag together with the entered name.
        assertTrue(ShadowLog.getLogsForTag("channel.test").stream().anyMatch(l -> l.msg.equals("实名认证成功：realName ===》 张三")));
        // Resuming the game after verification dismisses the earlier dialog.
        ActivityAdapter.getInstance().onResume(game);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void compulsoryRealNameShowsTheBlockingDialog() throws Exception {
        // At status 1, confirming also opens the form; the test checks only that the form started.
        confirmRealNameDialog(1);
        started(AuthenticationActivity.class);
    }

    @Test
    public void exitDialogAndLogoutTakeANullCallback() throws Exception {
        // With a null callback, confirming still closes the dialog.
        XTApiFactory.getInstance().exitDialog(game, null);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.xt_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        login();
        // Logout with a null callback still ends the token and shows the success toast.
        XTApiFactory.getInstance().loginout(game, null);
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertNull(backend.accounts.get("alice").token);
    }

    private Dialog confirmRealNameDialog(int idcardStatus) throws InterruptedException {
        login();
        // The status is set after login and before the check, so initAuthentication sees it.
        backend.idcardStatus = idcardStatus;
        XTApiFactory.getInstance().initAuthentication(game);
        // The status check answers asynchronously, so the test polls until a dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.xt_dialog_confirm).performClick();
        return dialog;
    }

    private void submitRealName(AuthenticationActivity form, String name, String idcard) {
        ((EditText) form.findViewById(R.id.xt_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.xt_idcard)).setText(idcard);
        form.findViewById(R.id.xt_auth_submit).performClick();
    }

    @Test
    public void antiAddictionStateTwoLogsOut() throws Exception {
        login();
        // A value of 2 on the account makes the check run by the next resume log the host out.
        backend.accounts.get("alice").antiAddiction = "2";
        ActivityAdapter.getInstance().onResume(game);
        waitForEvent("logout");
    }

    @Test
    public void noticeWithALinkShowsTheDialog() throws Exception {
        backend.noticeTitle = "公告";
        // A non-empty link makes the notice dialog appear, and its link button starts an
        // ACTION_VIEW intent with that link.
        backend.noticeHref = "https://notice.test/1";
        XTApiFactory.getInstance().initNotice(game);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("公告", ((TextView) dialog.findViewById(R.id.xt_dialog_title)).getText().toString());
        dialog.findViewById(R.id.xt_dialog_href).performClick();
        Intent view = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://notice.test/1", view.getAction() + " " + view.getData());
        // Confirm closes the dialog.
        dialog.findViewById(R.id.xt_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void orderStaysUnpaidUntilPaidThenIsRedeliveredOnce() throws Exception {
        login();
        OrderInfo order = new OrderInfo();
        order.orderNo = "g1";
        order.amount = "6";
        XTApiFactory.getInstance().startPay(game, order, payCallback);
        // The first answer is code 0 while the order is still unpaid.
        waitFor(() -> payments.contains("0 g1"));
        backend.markPaid("g1");
        // After the backend marks the order paid, patchOrder delivers it with code 1 and the
        // backend records the delivery.
        XTApiFactory.getInstance().patchOrder(payCallback);
        waitFor(() -> payments.contains("1 g1"));
        assertTrue(backend.orders.get("g1").delivered);
    }

    @Test
    public void payWithoutLoginFailsAndSendsNothing() {
        OrderInfo order = new OrderInfo();
        order.orderNo = "g2";
        XTApiFactory.getInstance().startPay(game, order, payCallback);
        // Without login the callback gets -1 at once and no order reaches the backend.
        assertEquals("[-1 g2]", payments.toString());
        assertTrue(backend.orders.isEmpty());
    }

    @Test
    public void deviceGettersReadTheAndroidApi() {
        ShadowBuild.setModel("M1");
        ShadowBuild.setBoard("B1");
        ShadowBuild.setBrand("Br");
        ShadowBuild.setManufacturer("Mf");
        ShadowBuild.setDevice("D1");
        ShadowBuild.setProduct("P1");
        ShadowBuild.setSerial("S1");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setFingerprint("Br/P1/D1:15/release-keys");
        // getSDK returns the SDK level the runner uses, 35 here.
        assertEquals("M1 B1 Br Mf D1 P1 S1 15 35", String.join(" ", XTApiFactory.getModel(), XTApiFactory.getBoard(),
                XTApiFactory.getBrand(), XTApiFactory.getFacturer(), XTApiFactory.getDevice(), XTApiFactory.getProduct(),
                XTApiFactory.getSerial(), XTApiFactory.getRelease()) + " " + XTApiFactory.getSDK());
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, XTApiFactory.getResolution(game));
        // Version code and name come from the test app's package info.
        assertEquals("1 1.1.2", XTApiFactory.getVersionCode(game) + " " + XTApiFactory.getVersionName(game));
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        assertEquals("a1", XTApiFactory.getIDFA(game));

        ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
        phone.setImei("860000");
        assertEquals("860000", XTApiFactory.getIMEI(game));
        // Without the permission, the SecurityException path returns an empty string.
        phone.setReadPhoneStatePermission(false);
        assertEquals("", XTApiFactory.getIMEI(game));

        // None of the Build checks match the values set above, and a hardware value of ranchu
        // alone makes the result true.
        assertFalse(XTApiFactory.isEmulator());
        ShadowBuild.setHardware("ranchu");
        assertTrue(XTApiFactory.isEmulator());

        // Once an accelerometer is present, only the operator name decides, and the match on
        // Android ignores case.
        shadowOf(game.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        phone.setNetworkOperatorName("CMCC");
        assertFalse(XTApiFactory.isEmulator2(game));
        phone.setNetworkOperatorName("Android");
        assertTrue(XTApiFactory.isEmulator2(game));
    }
}
