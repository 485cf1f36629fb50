/*
 * Runs one host session against the test backend in a single Robolectric test. After login it
 * reports a game role and walks the Activity lifecycle. It then triggers the notice, real-name and
 * payment flows, logs out, confirms exit and destroys the game Activity. Each step that talks to
 * the server is followed by a wait on backend state, such as the account's role, its offline flag
 * or a stored order, so the next step starts only once that request has landed.
 */
import android.app.Dialog;
import android.widget.TextView;

import com.cylanex.open.OrderInfo;
import com.cylanex.open.XTApiFactory;
import com.cylanex.paysdk.R;
import com.cylanex.paysdk.view.floating.FloatingView;
import com.quicksdk.apiadapter.youchenshouyou.ActivityAdapter;
import com.quicksdk.apiadapter.youchenshouyou.HostTestBase;
import com.quicksdk.apiadapter.youchenshouyou.SdkAdapter;
import com.quicksdk.apiadapter.youchenshouyou.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part under Robolectric: HostTestBase starts the backend stand-in, sets the host's notifiers, builds a
 * plain game Activity and calls onApplicationInit and SdkAdapter.init; this goes on as a host and a game would.
 * Run it with: mvn -q test -Dtest=HostExample
 */
public class HostExample extends HostTestBase {

    @Override
    protected void record(String event) {
        // Printing before super.record keeps the console output in the order in which the
        // notifiers fired.
        System.out.println("host notifier: " + event);
        super.record(event);
    }

    @Test
    public void run() throws Exception {
        login();
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("一区");
        role.setGameRoleID("r1");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("10");
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        // The waits read the backend.accounts entry "alice" directly, so that entry must exist
        // once login() returns.
        waitFor(() -> backend.accounts.get("alice").role != null);
        System.out.println("backend role: " + backend.accounts.get("alice").role.get("rolename"));

        ActivityAdapter lifecycle = ActivityAdapter.getInstance();
        lifecycle.onStart(game);
        lifecycle.onResume(game);
        // A non-null parent means the floating button's view is attached to a window after
        // onResume.
        System.out.println("floating button shown: " + (FloatingView.get().getView().getParent() != null));
        lifecycle.onPause(game);
        lifecycle.onStop(game);
        // Pause and stop are expected to reach the backend as the account's offline flag.
        waitFor(() -> backend.accounts.get("alice").offline);
        System.out.println("backend offline mark: true");

        XTApiFactory sdk = XTApiFactory.getInstance();
        // The notice fields are set before initNotice so that the dialog it opens carries this
        // title.
        backend.noticeTitle = "公告";
        backend.noticeHref = "https://notice.test/1";
        sdk.initNotice(game);
        // Passing null lets any shown dialog end the wait.
        System.out.println("notice dialog: " + dialogTitle(null));
        // Passing the latest dialog as the baseline makes the wait skip the notice dialog that is
        // still on record.
        backend.idcardStatus = 2;
        sdk.initAuthentication(game);
        System.out.println("real-name dialog: " + dialogTitle(ShadowDialog.getLatestDialog()));
        OrderInfo order = new OrderInfo();
        order.orderNo = "g1";
        order.amount = "6";
        sdk.startPay(game, order, (code, msg, orderNo) -> System.out.println("pay: " + code + " " + msg + " " + orderNo));
        // The callback only prints; the wait on backend.orders confirms that order g1 reached the
        // server.
        waitFor(() -> backend.orders.containsKey("g1"));
        System.out.println("model: " + XTApiFactory.getModel());

        UserAdapter.getInstance().logout(game);
        waitForEvent("logout");
        SdkAdapter.getInstance().exit(game);
        // Running queued main-thread work first lets the exit dialog appear before its confirm
        // button is clicked.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.xt_dialog_confirm).performClick();
        lifecycle.onDestroy(game);
    }

    private String dialogTitle(Dialog before) throws InterruptedException {
        // Waits until a dialog other than before is the latest one, then reads its title view;
        // with before null, the first dialog shown is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xt_dialog_title)).getText().toString();
    }
}
