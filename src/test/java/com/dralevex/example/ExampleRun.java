/*
 * Launches ExampleGameActivity after pointing ReflectFactory at the test config, then repeatedly
 * advances the main looper, sleeps so request threads can finish, and answers the newest showing
 * dialog, until the activity is finishing or 200 steps pass.
 */
package com.dralevex.example;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.dralevex.sdk.ReflectFactory;
import com.dralevex.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the README's example game in Robolectric with the SDK server stand-in; plays the user's
 * part in the dialogs. -Dexample.debug=true runs it on the debug channel (the config's debug=true).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void runTheExampleGame() throws Exception {
        // Boolean.getBoolean reads a system property, so leaving it unset gives debug=false.
        ReflectFactory.getInstance().init(TestSupport.configContext("debug=" + Boolean.getBoolean("example.debug")));
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).create();
        game.start().resume().visible();
        // Each step moves the looper clock 100 ms and sleeps 20 ms real time; 200 steps give about
        // four seconds.
        for (int step = 0; step < 200 && !game.get().isFinishing(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                continue;
            }
            // Dialogs are told apart by child view ids: with 1001, "player1" is typed and
            // confirmed; with 103, view 101 is clicked; otherwise a positive button, if any, is
            // pressed.
            if (dialog.findViewById(1001) != null) {
                ((EditText) dialog.findViewById(1001)).setText("player1");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (dialog.findViewById(103) != null) {
                dialog.findViewById(101).performClick();
            } else if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Fails if the steps ran out before finish().
        assertTrue(game.get().isFinishing());
    }
}
