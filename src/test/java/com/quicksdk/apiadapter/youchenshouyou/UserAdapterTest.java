/*
 * Drives the user flows through the host adapters against the backend. These cover password login
 * and token re-login, a refused password, an empty field, and logout, including its failure when
 * the backend is gone. They also cover role reporting, the floating button's lifecycle, shake,
 * menu and account switch, and offline reporting on stop with the saved account cleared on
 * destroy.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.activity.MenuActivity;
import com.cylanex.paysdk.activity.TransparencyActivity;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.view.floating.FloatingView;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import backend.SdkBackend;

public class UserAdapterTest extends HostTestBase {

    @Test
    public void loginReachesTheHostAndTypeOneSignsInWithTheSavedToken() throws Exception {
        TransparencyActivity form = submitLogin("alice", "pw");
        waitForEvent("login 100001 alice_1");
        // A successful login closes the form.
        assertTrue(form.isFinishing());
        assertEquals("100001", UserAdapter.getInstance().getUserInfo(game).getUID());
        // The token kept by the user model equals the one the backend issued for the account.
        assertEquals(backend.accounts.get("alice").token, LoginUserModel.getInstance().getToken());

        // Type 1 starts the form activity without filling any field; a third event, after init and
        // the first login, then repeats the same user.
        XTApiFactory.getInstance().startLogin(game, null, 1);
        started(TransparencyActivity.class);
        waitFor(() -> events.size() == 3);
        assertEquals("login 100001 alice_1", events.get(2));
    }

    @Test
    public void refusedLoginKeepsTheFormAndFailsTheHostLogin() throws Exception {
        login();
        // A second login with a wrong password, made while already signed in.
        TransparencyActivity form = submitLogin("alice", "wrong");
        waitForEvent("login failed 登录失败！");
        // The backend's refusal text appears as a toast, while the host gets a generic failure
        // message.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The form stays open and keeps the typed account so the user can retry.
        assertFalse(form.isFinishing());
        assertEquals("alice", ((EditText) form.findViewById(R.id.xt_account)).getText().toString());
    }

    @Test
    public void emptyFieldSendsNothing() {
        submitLogin("alice", "");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        // The backend holds no account, so no login request reached it.
        assertTrue(backend.accounts.isEmpty());
    }

    @Test
    public void logoutEndsTheToken() throws Exception {
        login();
        UserAdapter.getInstance().logout(game);
        waitForEvent("logout");
        // After logout the adapter reports no user and the backend has cleared the token.
        assertNull(UserAdapter.getInstance().getUserInfo(game));
        assertNull(backend.accounts.get("alice").token);

        // A second logout with nobody signed in shows the not-logged-in toast.
        UserAdapter.getInstance().logout(game);
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFailsWhenTheBackendIsUnreachable() throws Exception {
        login();
        // With the backend stopped, the logout request fails and the host sees a logout failure.
        backend.stop();
        UserAdapter.getInstance().logout(game);
        waitForEvent("logout failed 注销登录失败！");
    }

    @Test
    public void roleReportIsStoredUnderTheSubAccount() throws Exception {
        login();
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("9");
        // The backend stores the role under the signed-in UID, and the unset diamond count arrives
        // as 0.
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        SdkBackend.Account account = backend.accounts.get("alice");
        // The report is sent asynchronously, so the test polls until the role is stored.
        waitFor(() -> account.role != null);
        assertEquals("100001 s1 hero 9 0", account.role.get("uid") + " " + account.role.get("serverid") + " "
                + account.role.get("rolename") + " " + account.role.get("rolelevel") + " " + account.role.get("rolediamond"));
    }

    @Test
    public void floatingButtonFollowsTheLifecycleAndTheShakeAndOpensTheMenu() throws Exception {
        View button = FloatingView.get().getView();
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Adds an accelerometer so that the shake listener can register on resume.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityAdapter.getInstance().onResume(game);
        // Before login, resume does not attach the button.
        assertNull(button.getParent());
        login();
        ActivityAdapter.getInstance().onResume(game);
        // After login, the button sits in the game's content frame.
        assertSame(game.findViewById(android.R.id.content), button.getParent());
        // A reading of (30, 0, 9.8) has a magnitude of about 31.6, about 21.7 above gravity, which
        // counts as a shake; the shake removes the button.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{30, 0, 9.8f}).build());
        assertNull(button.getParent());
        // onStart attaches the button again.
        ActivityAdapter.getInstance().onStart(game);
        assertSame(game.findViewById(android.R.id.content), button.getParent());
        // onPause removes it.
        ActivityAdapter.getInstance().onPause(game);
        assertNull(button.getParent());

        // Clicking the button while it is detached still opens the menu.
        button.performClick();
        MenuActivity menu = started(MenuActivity.class);
        assertTrue(XTApiFactory.getInstance().isShowMenuActivity());
        // The menu shows the sub-account name followed by the UID in full-width parentheses.
        assertEquals("alice_1（100001）", ((TextView) menu.findViewById(R.id.xt_menu_user)).getText().toString());
        // Switch closes the menu, clears the sub-account token and opens the login form.
        // Submitting that form unchanged signs the same user in again as the third event.
        menu.findViewById(R.id.xt_menu_switch).performClick();
        assertTrue(menu.isFinishing());
        assertNull(LoginSubUserModel.getInstance().getToken());
        TransparencyActivity form = started(TransparencyActivity.class);
        form.findViewById(R.id.xt_login).performClick();
        waitFor(() -> events.size() == 3);
        assertEquals("login 100001 alice_1", events.get(2));

        button.performClick();
        menu = started(MenuActivity.class);
        // Exit also closes the menu.
        menu.findViewById(R.id.xt_menu_exit).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void stopReportsOfflineAndDestroyForgetsTheSavedAccount() throws Exception {
        login();
        // onStop reports the account offline to the backend.
        ActivityAdapter.getInstance().onStop(game);
        waitFor(() -> backend.accounts.get("alice").offline);
        // onDestroy clears the sub-account token and the saved account, so the next login form
        // opens with an empty account field.
        ActivityAdapter.getInstance().onDestroy(game);
        assertNull(LoginSubUserModel.getInstance().getToken());
        UserAdapter.getInstance().login(game);
        TransparencyActivity form = started(TransparencyActivity.class);
        assertEquals("", ((EditText) form.findViewById(R.id.xt_account)).getText().toString());
    }
}
