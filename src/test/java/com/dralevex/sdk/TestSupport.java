/*
 * One HttpServer is started on first use and kept for the JVM. configContext rewrites the shipped
 * properties with server_url at that server plus the caller's lines, and assetsContext packs text
 * files into a temporary apk whose AssetManager backs a wrapped application context. startGame
 * resets static SDK state, configures ReflectFactory from such a context and starts a plain
 * Activity through MultiSDK; tests then poll with await while Recorder keeps each listener call as
 * a string.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISdkResultListener;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the SDK server stand-in, a context whose assets hold a changed config, a started
 * game activity, a result recorder and a reset of the SDK's singletons between tests.
 */
public final class TestSupport {

    /**
     * Shared by all tests in the JVM; never stopped.
     */
    private static HttpServer server;

    /**
     * synchronized so two callers can't start two servers; port 0 lets the system pick a free
     * port, read back on each call.
     */
    public static synchronized String serverUrl() throws Exception {
        if (server == null) {
            server = SdkServer.start(0);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The shipped config with each "key=value" line given replacing its key, server_url at the stand-in. */
    public static Context configContext(String... lines) throws Exception {
        // TreeMap keyed by property name: a later put replaces the whole line, and the file is
        // written back sorted by key.
        Map<String, String> config = new TreeMap<>();
        for (String line : Files.readAllLines(Paths.get("src/main/assets/dralevex_developer_config.properties"))) {
            // Comment lines and lines without '=' are dropped; the key is the text before the
            // first '=', so "a=b=c" has key "a".
            if (line.contains("=") && !line.startsWith("#")) {
                config.put(line.substring(0, line.indexOf('=')), line);
            }
        }
        // Set before the caller's lines, so a server_url line passed in still wins.
        config.put("server_url", "server_url=" + serverUrl());
        for (String line : lines) {
            // A line without '=' makes indexOf return -1, and substring then throws.
            config.put(line.substring(0, line.indexOf('=')), line);
        }
        return assetsContext(Map.of("dralevex_developer_config.properties", String.join("\n", config.values())));
    }

    /** The application, seen through assets that hold only the files given (name to text). */
    public static Context assetsContext(Map<String, String> assets) throws Exception {
        // Entries go under assets/ so AssetManager finds them by bare file name; the file is
        // removed when the JVM exits.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (Map.Entry<String, String> asset : assets.entrySet()) {
                zip.putNextEntry(new ZipEntry("assets/" + asset.getKey()));
                zip.write(asset.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        AssetManager assetManager = new AssetManager();
        assetManager.addAssetPath(apk.getPath());
        // These Resources reuse the application's display metrics and configuration but read from
        // the new assets.
        Resources resources = new Resources(assetManager, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        // Every other call goes to the application.
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assetManager;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Configures ReflectFactory from the config given and starts a game activity through MultiSDK.onCreate. */
    public static Activity startGame(Recorder recorder, String... configLines) throws Exception {
        // Reset comes before init so no singleton from an earlier test survives into this one's
        // config.
        reset();
        ReflectFactory.getInstance().init(configContext(configLines));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's SensorManager starts with no sensors; this adds an accelerometer for code
        // that asks for one.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        View view = new View(activity);
        activity.setContentView(view);
        // Listener first, then onCreate, matching the order ExampleGameActivity uses.
        MultiSDK.getInstance().setSDKListener(recorder);
        MultiSDK.getInstance().onCreate(activity);
        // Flushes whatever onCreate posted to the main looper.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep make the five-second limit; the condition is checked after
        // each idle, so work already posted counts.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Clears the static state that a process restart would clear. */
    public static void reset() throws Exception {
        // Each named static field is cleared by clear(); a misspelt name throws
        // NoSuchFieldException.
        clear("com.dralevex.sdk.MultiSDK", "instance");
        clear("com.dralevex.sdk.MultiSdkChannel", "instance");
        clear("com.dralevex.sdk.SDKAdpater", "adpater");
        clear("com.dralevex.sdk.debug.DebugAdapter", "instance");
        clear("com.dralevex.sdk.debug.DebugFloatLog", "instance");
        clear("com.dralevex.sdk.debug.DebugFloatLog", "popupWindow");
        clear("com.dralevex.sdk.debug.DebugFloatLog", "logText");
        clear("com.dralevex.sdk.debug.DebugFloatLog", "passedCount");
        clear("com.dralevex.sdk.debug.DebugFloatingWindow", "instance");
        clear("com.dralevex.sdk.debug.DebugSwitcherPopupWindow", "instance");
        clear("com.dralevex.sdk.thirdSdk.MultiThirdSdk", "multiThirdSdk");
        // Payments answer unpaid again until a test calls setPaid(true).
        com.kyzh.sdk2.init.KyzhLib.setPaid(false);
    }

    /** A private field's value, for what a test must see but the code keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        // Only the target's own class is searched, so a field declared in a superclass throws
        // NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // int fields get 0 and all others null; a field of any other primitive type would make set
        // throw.
        field.set(null, field.getType() == int.class ? (Object) 0 : null);
    }

    /** Records each result the game's listener receives, as "name arg arg". */
    public static class Recorder implements ISdkResultListener {
        /**
         * Copy-on-write so the test thread can read while other threads add.
         */
        public final List<String> results = new CopyOnWriteArrayList<>();

        public boolean await(String prefix) throws InterruptedException {
            return TestSupport.await(() -> last(prefix) != null);
        }

        /**
         * Searches from the newest, so after "onPayFailed cp-7 ..." then "onPaySuccess ...",
         * last("onPay") returns the success; null if nothing matches.
         */
        public String last(String prefix) {
            for (int i = results.size() - 1; i >= 0; i--) {
                if (results.get(i).startsWith(prefix)) {
                    return results.get(i);
                }
            }
            return null;
        }

        private void add(String result) {
            results.add(result);
        }

        public void onInitSuccess() { add("onInitSuccess"); }
        public void onInitFailed(String desc) { add("onInitFailed " + desc); }
        public void onLoginSuccess(UserInfo user) { add("onLoginSuccess " + user.getUid() + " " + user.getToken()); }
        public void onLoginFailed(String desc) { add("onLoginFailed " + desc); }
        public void onLoginCancel() { add("onLoginCancel"); }
        public void onSwitchAccountSuccess(UserInfo user) { add("onSwitchAccountSuccess " + user.getUid()); }
        public void onSwitchAccountFailed(String desc) { add("onSwitchAccountFailed " + desc); }
        public void onSwitchAccountCancel() { add("onSwitchAccountCancel"); }
        public void onLogoutSuccess() { add("onLogoutSuccess"); }
        public void onLogoutFailed(String desc) { add("onLogoutFailed " + desc); }
        public void onExitSuccess() { add("onExitSuccess"); }
        public void onExitFailed(String desc) { add("onExitFailed " + desc); }
        public void onPaySuccess(String orderId, String cpOrderId, String ext) { add("onPaySuccess " + orderId + " " + cpOrderId + " " + ext); }
        public void onPayFailed(String cpOrderId, String desc) { add("onPayFailed " + cpOrderId + " " + desc); }
        public void onPayCancel(String cpOrderId) { add("onPayCancel " + cpOrderId); }
        public void onSetRoleInfoSuccess() { add("onSetRoleInfoSuccess"); }
        public void onSetRoleInfoFailed(String desc) { add("onSetRoleInfoFailed " + desc); }
    }
}
