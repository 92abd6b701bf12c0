/*
 * GameSplash only records that onSplashStop ran, and a full Robolectric setup must set that flag.
 * RecordingPlugin is named in a plugins config line, so the SDK creates it by class name; it
 * stores each event name, tagged " off main" if it arrived on another thread.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import com.dralevex.sdk.thirdSdk.ThirdSdkSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A game's splash passes through the channel's splash step; configured plugins hear the app and
 * activity events on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAndPluginTest {

    public static class GameSplash extends MultiSplashActivity {
        boolean stopped;

        @Override
        public int getBackgroundColor() {
            return Color.BLACK;
        }

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    /** A third party's plugin, as a maker would hand it in. */
    public static class RecordingPlugin extends ThirdSdkSub {
        /**
         * Static because the SDK makes the instance itself, leaving the test no reference to it.
         */
        static final List<String> heard = new ArrayList<>();

        @Override
        public void notifyPlugin(String name, String content) {
            heard.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }
    }

    @Test
    public void splashEndsWithTheGamesOnSplashStop() {
        assertTrue(Robolectric.buildActivity(GameSplash.class).setup().get().stopped);
    }

    @Test
    public void configuredPluginsHearAppAndActivityEvents() throws Exception {
        String plugins = "plugins=" + RecordingPlugin.class.getName();
        Activity activity = TestSupport.startGame(new TestSupport.Recorder(), plugins);
        // A MultiApplication built by hand and given the same plugin config sends the application
        // event; init then sends the activity event.
        MultiApplication app = new MultiApplication();
        app.attachBaseContext(TestSupport.configContext(plugins));
        app.onCreate();
        MultiSDK.getInstance().init("{\"appId\":\"1001\"}", activity);
        MultiSDK.getInstance().onPause(activity);
        MultiSDK.getInstance().onResume(activity);
        TestSupport.idle();
        // The exact list also proves no event came off the main thread and none arrived twice.
        assertEquals(List.of("initApplication", "initActivity", "onPause", "onResume"), RecordingPlugin.heard);
    }
}
