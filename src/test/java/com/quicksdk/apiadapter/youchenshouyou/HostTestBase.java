/*
 * Base class for Robolectric tests of the channel adapters. Before each test it clears singletons,
 * writes an app config that points at a freshly started backend, installs notifiers that record
 * their calls, builds a game activity and runs application init and then SDK init. After each test
 * it stops the backend. Notifier calls become strings in events, which the wait helpers poll while
 * draining the main looper. submitLogin and login drive the login form through its views, so
 * subclasses can start from a signed-in state.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.activity.TransparencyActivity;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.view.floating.FloatingView;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.SdkBackend;

/**
 * Plays the host: starts the backend stand-in, records what the host's notifiers get, builds a game activity,
 * runs onApplicationInit and SdkAdapter.init.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    /**
     * Built with the same key string that startHost writes as secretKey, so the SDK and the
     * backend agree on it.
     */
    protected final SdkBackend backend = new SdkBackend("secret");
    /**
     * Each notifier call appends one string here in call order, and tests compare the whole list
     * with toString, for example [init, exit].
     */
    protected final List<String> events = new ArrayList<>();
    protected Activity game;

    @Before
    public void startHost() throws Exception {
        // Nulls the static instance field of each singleton so that state from an earlier test,
        // such as a signed-in user or an attached button, does not carry over. Each listed class
        // must declare a field named instance, or getDeclaredField throws.
        for (Class<?> c : new Class<?>[]{XTApiFactory.class, FloatingView.class, LoginUserModel.class, LoginSubUserModel.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppConfig config = AppConfig.getInstance();
        config.setConfigValue("quicksdk_channel_name", "test");
        config.setConfigValue("gameID", "7");
        config.setConfigValue("gameName", "game");
        config.setConfigValue("secretKey", "secret");
        // Whatever backend.start() returns becomes sdkAddress, so the backend must start before
        // SDK init reads the config.
        config.setConfigValue("sdkAddress", backend.start());
        // The notifiers are set before init so that the init result is recorded. A login event
        // carries the UID and user name after the word login.
        QuickSDK.getInstance()
                .setInitNotifier(new QuickSDK.InitNotifier() {
                    public void onSuccess() { record("init"); }
                    public void onFailed(String msg, String trace) { record("init failed " + msg); }
                })
                .setLoginNotifier(new QuickSDK.LoginNotifier() {
                    public void onSuccess(UserInfo u) { record("login " + u.getUID() + " " + u.getUserName()); }
                    public void onCancel() { record("login canceled"); }
                    public void onFailed(String msg, String trace) { record("login failed " + msg); }
                })
                .setLogoutNotifier(new QuickSDK.LogoutNotifier() {
                    public void onSuccess() { record("logout"); }
                    public void onFailed(String msg, String trace) { record("logout failed " + msg); }
                })
                .setExitNotifier(new QuickSDK.ExitNotifier() {
                    public void onSuccess() { record("exit"); }
                    public void onFailed(String msg, String trace) { record("exit failed " + msg); }
                });
        // setup takes the activity through create, start and resume, so it has a content frame
        // when the adapters use it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Application init runs before SDK init; SdkAdapterTest checks that this call sets the log
        // tag.
        ActivityAdapter.getInstance().onApplicationInit(game.getApplication());
        SdkAdapter.getInstance().init(game);
    }

    @After
    public void stopHost() {
        backend.stop();
    }

    /** What the host's notifiers get. */
    protected void record(String event) {
        events.add(event);
    }

    /** Runs the main looper until the condition holds, as the answers of the backend arrive on it. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with a 25 ms sleep between tries, about 5 seconds in all, then
        // fails with the events recorded so far.
        for (int i = 0; i < 200; i++) {
            // The looper is idled before each check, so posted backend answers are delivered
            // first, and a condition that already holds returns without sleeping.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out; events: " + events);
    }

    protected void waitForEvent(String event) throws InterruptedException {
        // Matches a whole event string exactly, not a prefix.
        waitFor(() -> events.contains(event));
    }

    /** The activity the code last started, built and shown. */
    protected <T extends Activity> T started(Class<T> type) {
        // Idles first so a start posted to the main looper has happened. getNextStartedActivity
        // consumes the intent, so each call sees the following start.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the intent targets another class; if nothing was started, the null intent
        // throws here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the captured intent, so any extras the code put into it reach
        // this instance.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected TransparencyActivity submitLogin(String account, String password) {
        // Opens the login form as its own activity, fills the fields by id and clicks login,
        // without waiting for the backend's answer.
        UserAdapter.getInstance().login(game);
        TransparencyActivity form = started(TransparencyActivity.class);
        ((EditText) form.findViewById(R.id.xt_account)).setText(account);
        ((EditText) form.findViewById(R.id.xt_password)).setText(password);
        form.findViewById(R.id.xt_login).performClick();
        return form;
    }

    protected void login() throws InterruptedException {
        submitLogin("alice", "pw");
        // Waits for the exact event the backend produces for this account: UID 100001 and
        // sub-account name alice_1.
        waitForEvent("login 100001 alice_1");
    }
}
