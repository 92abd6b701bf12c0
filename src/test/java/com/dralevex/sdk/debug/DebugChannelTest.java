/*
 * Drives the debug channel end to end under Robolectric: each test calls MultiSdkChannel or
 * DebugAdapter, finds the dialog that appears, presses its buttons by view id, and then checks the
 * recorder's callbacks, the log panel text, the checklist ticks and any toast. Delayed work on the
 * main looper runs only when a test advances its clock with later or TestSupport.idle. Every test
 * begins from a game started with debug=true whose init has already answered onInitSuccess. State
 * is read straight from the statics and singletons of DebugFloatLog, DebugFloatingWindow and
 * DebugSwitcherPopupWindow.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.TestSupport;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IShareCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug channel: debug=true in the config makes ReflectFactory build DebugChannel, and
 * every call runs through DebugAdapter, its dialogs, the floating button and the log panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugChannelTest {

    /**
     * Collects the callbacks the SDK reports. Tests wait on it with await, and clear results
     * before a step whose callback must be told apart from an earlier one of the same name.
     */
    private final TestSupport.Recorder recorder = new TestSupport.Recorder();
    private Activity activity;
    private MultiSdkChannel channel;

    @Before
    public void startGame() throws Exception {
        activity = TestSupport.startGame(recorder, "debug=true");
        channel = MultiSdkChannel.getInstance();
        // Init must succeed before any test body runs. The init log and checklist item 0 it leaves
        // behind are what initLogsTheSdkVersionAndTicksItsItem checks.
        MultiSDK.getInstance().init("{\"appId\":\"1001\"}", activity);
        assertTrue(recorder.await("onInitSuccess"));
    }

    /**
     * Advances the main looper's clock by millis and runs every task posted to fall due by then.
     * The log panel opening after 1000 ms and the role entry appearing after 2000 ms both rely on
     * this.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The panel holds only the newest entry under a "Log:" header. The tests compare whole strings
     * made of "Log:\n" plus one message, even though init has already logged.
     */
    private static String log() {
        return DebugFloatLog.logText.getText().toString();
    }

    /**
     * Takes the newest dialog Robolectric recorded and treats it as an AlertDialog, so its buttons
     * can be looked up by id.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the login dialog, types the name into view 1001 and confirms. It returns the uid the
     * SDK then holds, which the tests expect to equal the typed name.
     */
    private String loginAs(String name) throws Exception {
        channel.login(activity);
        TestSupport.idle();
        ((EditText) dialog().findViewById(1001)).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(recorder.await("onLoginSuccess"));
        return MultiSDK.getInstance().getUserInfo().getUid();
    }

    /**
     * Builds a fresh event whose down time and event time are both the current uptime. A DOWN
     * followed by an UP at the same point therefore involves no movement.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Tick state of checklist item number item, taken from the log panel's singleton.
     */
    private static boolean checked(int item) {
        return DebugFloatLog.getInstance().checkedItems[item];
    }

    @Test
    public void logPanelOpensAndChecklistTicksAreKeptAcrossStarts() throws Exception {
        // Before the clock moves, the panel is either not built yet or hidden. It opens only once
        // 1000 ms have passed.
        assertTrue(DebugFloatLog.popupWindow == null || !DebugFloatLog.popupWindow.isShowing());
        later(1000);
        assertTrue(DebugFloatLog.popupWindow.isShowing());
        // onStart and onResume, called while the panel is up, tick items 13, 14 and 17 but leave
        // 15 unticked.
        MultiSDK.getInstance().onStart(activity);
        MultiSDK.getInstance().onResume(activity);
        assertTrue(checked(13) && checked(14) && checked(17) && !checked(15));

        // A second start with the same config must keep the ticks from the first, including item 0
        // from init.
        activity = TestSupport.startGame(recorder, "debug=true");
        assertTrue(checked(0) && checked(13) && checked(14) && checked(17) && !checked(15));
        // Worked count: items 0, 13, 14 and 17 make 4 passed, and the summary reports 16 not
        // passed, so twenty items in all.
        TextView summary = TestSupport.field(DebugFloatLog.getInstance(), "summaryText");
        assertTrue(summary.getText().toString().contains("已通过:4"));
        assertTrue(summary.getText().toString().contains("未通过:16"));
    }

    @Test
    public void initLogsTheSdkVersionAndTicksItsItem() {
        // The whole log must equal this string: the header line, the init success line and the
        // version from getSdkVerion.
        assertEquals("Log:\n初始化成功\nsdk版本号=" + MultiSDK.getInstance().getSdkVerion(), log());
        assertTrue(checked(0));
    }

    @Test
    public void loginAsksForANameThenUsesTheStoredOne() throws Exception {
        // The positive button with an empty name field gives a toast and no login. The negative
        // button then cancels with onLoginCancel.
        channel.login(activity);
        TestSupport.idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(recorder.await("onLoginCancel"));

        String uid = loginAs("alice");
        assertEquals("alice", uid);
        assertTrue(log().contains("uid:alice\ntoken:" + MultiSDK.getInstance().getUserInfo().getToken()));
        // getLoginUser returns the stored name, which the next login reuses.
        assertEquals("alice", DebugAdapter.getInstance().getLoginUser(activity));

        // A second login must reuse the stored name without opening a new dialog. The latest
        // dialog is still the first one, and the success callback carries alice.
        AlertDialog first = dialog();
        recorder.results.clear();
        channel.login(activity);
        assertTrue(recorder.await("onLoginSuccess alice"));
        assertEquals(first, dialog());
    }

    @Test
    public void switchAccountLogsInTheNewNameOrCancels() throws Exception {
        loginAs("alice");
        // A negative press reports onSwitchAccountCancel. A name typed into view 1002 then
        // switches to bob, stores that name and logs a switch entry with the new uid.
        channel.switchAccount(activity);
        TestSupport.idle();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(recorder.await("onSwitchAccountCancel"));

        channel.switchAccount(activity);
        TestSupport.idle();
        ((EditText) dialog().findViewById(1002)).setText("bob");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(recorder.await("onSwitchAccountSuccess bob"));
        assertEquals("bob", DebugAdapter.getInstance().getLoginUser(activity));
        assertTrue(log().startsWith("Log:\n切换账号成功\nuid:bob"));
    }

    @Test
    public void logoutNeedsALoginThenForgetsTheUser() throws Exception {
        // With no one logged in, logout writes only the not-logged-in entry.
        channel.logout(activity);
        TestSupport.idle();
        assertEquals("Log:\n用户没有登录", log());

        loginAs("alice");
        // The float window is shown first so the test can check that logout hides its button
        // (GONE). Logout must also clear the user info and set the stored name to an empty string.
        channel.showFloatWindow(activity);
        channel.logout(activity);
        TestSupport.idle();
        assertNull(MultiSDK.getInstance().getUserInfo());
        assertEquals("", DebugAdapter.getInstance().getLoginUser(activity));
        assertTrue(recorder.await("onLogoutSuccess"));
        Button button = TestSupport.field(DebugFloatingWindow.getInstance(), "floatButton");
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void payDialogReportsEachOutcomeAndPostsTheCallback() throws Exception {
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp-9");
        order.setAppId("1001");
        // Calling DebugAdapter.pay directly before any login only shows a toast.
        DebugAdapter.getInstance().pay(order, activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        order.setUid(loginAs("alice"));
        order.setMoney("6");
        String[] outcomes = {"onPaySuccess SDK", "onPayCancel cp-9", "onPayFailed cp-9 支付失败"};
        // Views 101, 102 and 103 choose success, cancel and failure, and id - 101 indexes
        // outcomes. So 101 maps to 0, onPaySuccess, and 103 maps to 2, onPayFailed with its
        // message. Each round waits until the dialog holding view 103 is showing, because it is
        // not ready when pay returns.
        for (int id = 101; id <= 103; id++) {
            channel.pay(order, activity);
            assertTrue(TestSupport.await(() -> dialog().findViewById(103) != null && dialog().isShowing()));
            dialog().findViewById(id).performClick();
            assertTrue(recorder.await(outcomes[id - 101]));
            assertFalse(dialog().isShowing());
            if (id == 101) {
                // After a success, a pay callback reply replaces the log later, so the test polls
                // for it. After a cancel or a failure, the log shows the order's cpOrderId and
                // money instead.
                assertTrue(TestSupport.await(() -> log().equals("Log:\n支付回调成功：{\"code\":0,\"msg\":\"ok\"}")));
            } else {
                assertTrue(log().contains("cpOrderId=cp-9\nmoney=6"));
            }
        }
    }

    @Test
    public void setRoleInfoSucceedsAtOnceAndLogsTheRoleLater() throws Exception {
        loginAs("alice");
        RoleInfo role = new RoleInfo();
        role.setRoleId("r-1");
        channel.setRoleInfo(role, 2, activity);
        TestSupport.idle();
        // Success is reported at once, yet the role entry stays absent until 2000 ms pass. Type 2
        // is logged with its own description line and ticks items 8, 9 and 10.
        assertTrue(recorder.last("onSetRoleInfoSuccess") != null);
        assertFalse(log().contains("roleId =  r-1"));
        later(2000);
        assertTrue(log().contains("Description:创建角色\nroleId =  r-1"));
        assertTrue(checked(8) && checked(9) && checked(10));
    }

    @Test
    public void extendFunctionSharesOrOpensTheUserCenter() throws Exception {
        List<String> shares = new ArrayList<>();
        IShareCallback callback = new IShareCallback() {
            public void onSuccess() { shares.add("success"); }
            public void onCancel() { shares.add("cancel"); }
        };
        ShareInfo share = new ShareInfo();
        share.setTitle("邀请");
        // Share type 1 opens a dialog where view 101 answers onSuccess and view 102 answers
        // onCancel. The dialog closes either way, and the last log entry is the cancel entry with
        // the share title.
        for (int id = 101; id <= 102; id++) {
            channel.extendFunction(activity, 1, share, callback);
            TestSupport.idle();
            dialog().findViewById(id).performClick();
            assertFalse(dialog().isShowing());
        }
        assertEquals(List.of("success", "cancel"), shares);
        assertTrue(log().startsWith("Log:\n取消分享\ntitle=邀请"));

        // Type 2 needs neither share info nor a callback, and answers with a toast only.
        channel.extendFunction(activity, 2, null, null);
        TestSupport.idle();
        assertEquals("进入用户中心成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fcmAnswersAnAdultWithARealName() throws Exception {
        loginAs("alice");
        AtomicReference<FcmInfo> info = new AtomicReference<>();
        // The fcm callback must receive age 18 and realName true for the logged-in user. The log
        // lists the uid, both values and resumeGame=true.
        channel.fcm(info::set, activity);
        TestSupport.idle();
        assertEquals(18, info.get().getAge());
        assertTrue(info.get().getRealName());
        assertEquals("Log:\nuid=alice\nisRealName=true\nage=18\nresumeGame=true", log());
    }

    @Test
    public void exitSucceedsWithoutADialogUnlessOneIsSupported() throws Exception {
        // Without exit-dialog support, exit succeeds at once and ticks item 13. After
        // setIsSupportExitDialog(true), no success arrives until the dialog's positive button is
        // pressed.
        channel.exit(activity);
        assertTrue(recorder.await("onExitSuccess"));
        assertTrue(checked(13));

        recorder.results.clear();
        MultiSDK.getInstance().setIsSupportExitDialog(true);
        channel.exit(activity);
        TestSupport.idle();
        assertNull(recorder.last("onExitSuccess"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(recorder.await("onExitSuccess"));
    }

    @Test
    public void floatingButtonOpensItsMenuMovesAndSnapsToAnEdge() throws Exception {
        loginAs("alice");
        channel.showFloatWindow(activity);
        TestSupport.idle();
        DebugFloatingWindow window = DebugFloatingWindow.getInstance();
        Button button = TestSupport.field(window, "floatButton");
        // A tap at x 10 leaves layoutParams.x at 0 and opens the menu. Menu view 103 hides the
        // button, and showFloatWindow brings it back.
        touch(button, MotionEvent.ACTION_DOWN, 10, 200);
        touch(button, MotionEvent.ACTION_UP, 10, 200);
        assertEquals(0, window.layoutParams.x);
        assertTrue(window.menuDialog.isShowing());
        window.menuDialog.findViewById(103).performClick();
        assertEquals(View.GONE, button.getVisibility());
        channel.showFloatWindow(activity);
        TestSupport.idle();

        // The button follows the finger minus the down offset: a down at x 10 and a move to
        // screenWidth - 20 give screenWidth - 20 - 10 = screenWidth - 30. On release it snaps to x
        // = screenWidth.
        touch(button, MotionEvent.ACTION_DOWN, 10, 200);
        touch(button, MotionEvent.ACTION_MOVE, window.screenWidth - 20, 300);
        assertEquals(window.screenWidth - 30, window.layoutParams.x);
        touch(button, MotionEvent.ACTION_UP, window.screenWidth - 20, 300);
        assertEquals(window.screenWidth, window.layoutParams.x);

        // Menu view 101 opens the switch-account dialog, recognised by its name field 1002, and
        // menu view 102 logs out.
        window.showMenuDialog();
        window.menuDialog.findViewById(101).performClick();
        assertEquals(1002, dialog().findViewById(1002).getId());
        window.showMenuDialog();
        window.menuDialog.findViewById(102).performClick();
        assertTrue(recorder.await("onLogoutSuccess"));

        // Destroying the float window sets the button field to null and leaves only the destroy
        // entry in the log.
        channel.destoryFloatWindow(activity);
        TestSupport.idle();
        assertNull(TestSupport.field(window, "floatButton"));
        assertEquals("Log:\n销毁悬浮窗成功", log());
    }

    @Test
    public void logPanelMinimisesCopiesAndTurnsWithThePhone() throws Exception {
        later(1000);
        DebugFloatLog floatLog = DebugFloatLog.getInstance();
        TabHost tabs = TestSupport.field(floatLog, "tabHost");
        // Clicking the first tab hides the panel and shows the switcher button with its label.
        // Tapping the switcher restores the panel and hides the switcher.
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        assertFalse(DebugFloatLog.popupWindow.isShowing());
        Button switcher = DebugSwitcherPopupWindow.getInstance().floatBtn;
        assertEquals("调试面板", switcher.getText().toString());
        touch(switcher, MotionEvent.ACTION_DOWN, 5, 300);
        touch(switcher, MotionEvent.ACTION_UP, 5, 300);
        assertTrue(DebugFloatLog.popupWindow.isShowing());
        assertEquals(View.GONE, switcher.getVisibility());

        // A long click on the log opens a list whose first item copies the whole log text to the
        // clipboard.
        DebugFloatLog.logText.performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(log(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Sensor type 1 is the accelerometer, and z values of +9.8, -9.8 and +9.8 model face up,
        // face down and face up again. Timestamps are (i + 2) * 2e9 ns, so 4, 6 and 8 s. The panel
        // must show for i = 0 and i = 2 and hide for i = 1.
        float[][] turns = {{0, 0, 9.8f}, {0, 0, -9.8f}, {0, 0, 9.8f}};
        for (int i = 0; i < turns.length; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(1)).setValues(turns[i])
                    .setTimestamp((i + 2) * 2000000000L).build());
            assertEquals(i != 1, DebugFloatLog.popupWindow.isShowing());
        }
    }
}
