/*
 * Nothing here configures ReflectFactory, so its state is whatever starting the manifest's
 * application left: debug off and a Hwan94bChannel as channel. The launch intent then names the
 * launcher class, which must be MainhwanTestActivity showing an empty RelativeLayout. The printed
 * lines repeat what was checked.
 */
package com.dralevex.hwantest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralevex.sdk.Hwan94bChannel;
import com.dralevex.sdk.MultiApplication;
import com.dralevex.sdk.ReflectFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: Robolectric creates the application from the manifest and launches the launcher
 * activity as Android does; the README's start command runs this and shows what it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsApplicationAndLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MultiApplication);
        ReflectFactory factory = ReflectFactory.getInstance();
        assertFalse(factory.isDebug());
        // Argument 1 must give the channel object; argument 3 is only printed, under the label
        // plugins.
        Object channel = factory.getChannelInterfaceObj(1);
        assertTrue(channel instanceof Hwan94bChannel);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the content view exists
        // by now.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(activity instanceof MainhwanTestActivity);
        // The first child of the content frame is the activity's own layout, which must have no
        // children.
        assertTrue(content.getChildAt(0) instanceof RelativeLayout);
        assertEquals(0, ((RelativeLayout) content.getChildAt(0)).getChildCount());

        System.out.println("application: " + app.getClass().getName());
        System.out.println("config: debug=" + factory.isDebug() + ", channel=" + channel.getClass().getName()
                + ", plugins=" + factory.getChannelInterfaceObj(3));
        System.out.println("activity shown: " + activity.getClass().getName() + " with an empty "
                + content.getChildAt(0).getClass().getSimpleName());
    }
}
