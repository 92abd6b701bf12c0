/*
 * Each test begins with TestSupport.startGame, so static SDK state is reset and the shipped config
 * picks the channel; results reach recorder as strings such as "onPayFailed cp-7 ...". Helpers
 * chain: login() runs init() and returns the uid MultiSDK kept, and order() fills an OrderInfo
 * with a fixed product and ext. Asynchronous results are awaited by prefix, while work posted to
 * the main looper is flushed with TestSupport.idle. A test that needs another server_url calls
 * ReflectFactory.init again mid-test.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.kyzh.sdk2.init.KyzhLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Hwan94b channel's calls, from MultiSDK and MultiSdkChannel through ReflectFactory, SDKAdpater
 * and the Kyzh stand-in, with the SDK server stand-in behind server_url.
 */
@RunWith(RobolectricTestRunner.class)
public class Hwan94bChannelTest {

    /**
     * Registered as the SDK listener by startGame, so every result lands in its list.
     */
    private final TestSupport.Recorder recorder = new TestSupport.Recorder();
    private Activity activity;
    private MultiSdkChannel channel;

    @Before
    public void startGame() throws Exception {
        activity = TestSupport.startGame(recorder);
        channel = MultiSdkChannel.getInstance();
    }

    private void init() throws Exception {
        MultiSDK.getInstance().init("{\"appId\":\"1001\"}", activity);
        // Fails the test unless onInitSuccess arrives within await's five seconds.
        assertTrue(recorder.await("onInitSuccess"));
    }

    private String login() throws Exception {
        init();
        channel.login(activity);
        assertTrue(recorder.await("onLoginSuccess"));
        return MultiSDK.getInstance().getUserInfo().getUid();
    }

    private OrderInfo order(String uid, String cpOrderId, String money) {
        OrderInfo order = new OrderInfo();
        order.setUid(uid);
        order.setCpOrderId(cpOrderId);
        order.setMoney(money);
        order.setProductName("60钻石");
        order.setExtString("ext-1");
        return order;
    }

    @Test
    public void initBuildsTheConfiguredChannelAndSucceeds() throws Exception {
        // Reads the field directly: the shipped config must have chosen Hwan94bChannel before any
        // init.
        assertTrue(channel.channel instanceof Hwan94bChannel);
        init();
        assertTrue(MultiSDK.getInstance().getIsSupportExitDialog());
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        String uid = login();
        // Recorder stores "onLoginSuccess uid token", so index 1 is the uid and 2 the token, which
        // must be 36 characters.
        String[] result = recorder.last("onLoginSuccess").split(" ");
        assertEquals(uid, result[1]);
        assertEquals(MultiSDK.getInstance().getUserInfo().getToken(), result[2]);
        assertEquals(36, result[2].length());
    }

    @Test
    public void loginFailsWhenTheServerIsUnreachableOrRefuses() throws Exception {
        // The test expects nothing listening on port 1, so the request itself throws and login
        // reports the exception message.
        ReflectFactory.getInstance().init(TestSupport.configContext("server_url=http://127.0.0.1:1"));
        init();
        channel.login(activity);
        assertTrue(recorder.await("onLoginFailed 请求异常"));

        // A path the server doesn't handle answers 404, and the failure text carries that code.
        ReflectFactory.getInstance().init(TestSupport.configContext("server_url=" + TestSupport.serverUrl() + "/none"));
        channel.login(activity);
        assertTrue(recorder.await("onLoginFailed 请求失败，HTTPCODE:404"));
        assertNull(MultiSDK.getInstance().getUserInfo());
    }

    @Test
    public void serverLoginAnswersOtherThanCodeZeroFail() throws Exception {
        // SdkLoginCallback is fed response bodies directly, with no HTTP; the callback passed in
        // must never be reached.
        IApiCallback never = object -> { throw new AssertionError("no user expected"); };
        // A nonzero code with a msg fails with that msg; code 0 with nothing else and non-JSON
        // text both fail with the same exception text, hence the count of 2.
        new SdkLoginCallback(never).doSucess("{\"code\":3,\"msg\":\"账号被封\"}");
        new SdkLoginCallback(never).doSucess("{\"code\":0}");
        new SdkLoginCallback(never).doSucess("<html>");
        // Lets results posted to the main looper arrive before checking.
        TestSupport.idle();
        assertTrue(recorder.results.contains("onLoginFailed 账号被封"));
        assertEquals(2, recorder.results.stream().filter(r -> r.equals("onLoginFailed 登录验证失败exception")).count());
    }

    @Test
    public void payChecksTheOrderBeforeAnyRequest() throws Exception {
        init();
        // Each bad order is rejected with a toast, in this order of checks: null order, no login,
        // wrong uid, empty money, non-numeric money, zero money.
        channel.pay(null, activity);
        assertEquals("支付参数不能为空", ShadowToast.getTextOfLatestToast());
        channel.pay(order("1", "cp-1", "6"), activity);
        assertEquals("用户必须登录才能支付", ShadowToast.getTextOfLatestToast());
        String uid = login();
        // Appending "0" makes a uid that differs from the logged-in one, e.g. 42 becomes 420.
        channel.pay(order(uid + "0", "cp-1", "6"), activity);
        assertEquals("uid不正确", ShadowToast.getTextOfLatestToast());
        channel.pay(order(uid, "cp-1", ""), activity);
        assertEquals("支付金额不能为空", ShadowToast.getTextOfLatestToast());
        channel.pay(order(uid, "cp-1", "abc"), activity);
        assertEquals("支付金额必须为数字", ShadowToast.getTextOfLatestToast());
        channel.pay(order(uid, "cp-1", "0"), activity);
        assertEquals("支付金额必须大于0", ShadowToast.getTextOfLatestToast());
        // After a pause for any request thread, no onPay result of any kind may exist, so none of
        // the checks sent an order.
        Thread.sleep(200);
        TestSupport.idle();
        assertNull(recorder.last("onPay"));
    }

    @Test
    public void payCreatesTheOrderThenTheChannelAnswersUnpaidOrPaid() throws Exception {
        String uid = login();
        // With KyzhLib's paid flag false, as reset leaves it, the order is created but reported
        // unpaid.
        channel.pay(order(uid, "cp-7", "6.00"), activity);
        assertTrue(recorder.await("onPayFailed cp-7 未支付"));

        // With the flag set, payment succeeds and the server's order id, starting with SDK, is
        // written into the OrderInfo passed in.
        KyzhLib.setPaid(true);
        OrderInfo order = order(uid, "cp-8", "6.00");
        channel.pay(order, activity);
        assertTrue(recorder.await("onPaySuccess"));
        assertTrue(order.getOrderId().startsWith("SDK"));
        assertEquals("onPaySuccess " + order.getOrderId() + " cp-8 ext-1", recorder.last("onPaySuccess"));
    }

    @Test
    public void payFailsWhenTheServerRefusesTheOrder() throws Exception {
        String uid = login();
        // A null cpOrderId is refused with error 1019; the server's message shows as a toast and
        // the recorded cpOrderId prints as null.
        channel.pay(order(uid, null, "6"), activity);
        assertTrue(recorder.await("onPayFailed null 创建订单失败error=1019"));
        assertEquals("缺少cpOrderId", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setRoleInfoNeedsALoginThenReportsTheRole() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r-1");
        role.setRoleName("剑客");
        channel.setRoleInfo(role, 2, activity);
        // Rejected before login with a toast and no request.
        assertEquals("用户必须登录才能上传角色", ShadowToast.getTextOfLatestToast());
        login();
        channel.setRoleInfo(role, 2, activity);
        assertTrue(recorder.await("onSetRoleInfoSuccess"));
        // The server's answer is only logged under tag MultiSDK, so the test polls the log until
        // that line appears.
        assertTrue(TestSupport.await(() -> ShadowLog.getLogsForTag("MultiSDK").stream()
                .anyMatch(log -> log.msg.equals("角色上报 result = {\"code\":0,\"msg\":\"ok\"}"))));
    }

    @Test
    public void logoutAndSwitchAccountLogOut() throws Exception {
        login();
        channel.logout(activity);
        channel.switchAccount(activity);
        TestSupport.idle();
        // logout and switchAccount both end in onLogoutSuccess, so exactly two are counted.
        assertEquals(2, recorder.results.stream().filter(r -> r.equals("onLogoutSuccess")).count());
    }

    @Test
    public void floatWindowCallsReachTheKyzhFloatingView() throws Exception {
        init();
        channel.showFloatWindow(activity);
        TestSupport.idle();
        assertTrue(KyzhLib.isFloatingViewShown());
        channel.destoryFloatWindow(activity);
        TestSupport.idle();
        // destoryFloatWindow leaves the view shown; only hideFloatWindow clears it.
        assertTrue(KyzhLib.isFloatingViewShown());
        channel.hideFloatWindow(activity);
        TestSupport.idle();
        assertFalse(KyzhLib.isFloatingViewShown());
    }

    @Test
    public void exitAsksAndOnlyConfirmingExits() throws Exception {
        init();
        channel.exit(activity);
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling gives no onExit result and leaves the process alive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertNull(recorder.last("onExit"));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Confirming this time reports onExitSuccess and kills the process, which Robolectric
        // records instead of doing.
        channel.exit(activity);
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertNotNull(recorder.last("onExitSuccess"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void fcmAnswersForTheLoggedInUser() throws Exception {
        String uid = login();
        AtomicReference<FcmInfo> info = new AtomicReference<>();
        // info::set stores the FcmInfo handed to the callback.
        channel.fcm(info::set, activity);
        TestSupport.idle();
        assertEquals(uid, info.get().getUid());
        assertTrue(info.get().getRealName());
    }

    @Test
    public void extendFunctionIsNotSupported() throws Exception {
        init();
        // Type 1 with null arguments gets a not-supported toast instead of a listener result.
        channel.extendFunction(activity, 1, null, null);
        TestSupport.idle();
        assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleForwardsReachTheChannelsActivityListener() {
        MultiSDK sdk = MultiSDK.getInstance();
        // Beyond the adapter type, this only checks that no forwarded event throws.
        assertTrue(sdk.activityListener instanceof ActivityCallbackAdapter);
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        sdk.onConfigurationChanged(new Configuration());
        sdk.onDestroy(activity);
        TestSupport.idle();
    }
}
