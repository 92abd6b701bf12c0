package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling for the floating menu button.
 */
class FloatingWindowTouchListener
implements View.OnTouchListener {
    final DebugFloatingWindow window;

    FloatingWindowTouchListener(DebugFloatingWindow window) {
        this.window = window;
    }

    // Drags the floating button, snaps it to the nearest side on release and opens the menu on a tap.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // touchX and lastRawY hold this event's view-local x and y; touchY and lastRawX keep the
        // values from ACTION_DOWN.
        this.window.touchX = event.getX();
        this.window.lastRawY = event.getY();
        switch (event.getAction()) {
            // Action 2 is ACTION_MOVE; raw y has the status bar height taken off so it matches
            // window coordinates.
            case 2: {
                this.window.touchDownRawX = event.getRawX();
                this.window.touchDownRawY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
                // Any move away from the down point closes an open menu.
                if ((this.window.touchDownRawX != this.window.viewStartX || this.window.touchDownRawY != this.window.viewStartY) && this.window.menuShowing) {
                    this.window.menuDialog.dismiss();
                }
                // The window only moves after the finger strays more than 5 px from where it went
                // down, so small jitters still count as taps.
                if (this.window.touchX - this.window.touchY > 5.0f || (this.window.lastRawY - this.window.lastRawX > 5.0f || this.window.touchX - this.window.touchY < -5.0f) || this.window.lastRawY - this.window.lastRawX < -5.0f) {
                    this.window.layoutParams.x = (int)(this.window.touchDownRawX - this.window.touchY);
                    this.window.layoutParams.y = (int)(this.window.touchDownRawY - this.window.lastRawX);
                }
                this.window.updateLayout();
                break;
            }
            // Action 1 is ACTION_UP; the button sticks to the left or right edge, whichever half
            // it was released in.
            case 1: {
                if (this.window.touchDownRawX < this.window.screenWidth / 2) {
                    this.window.layoutParams.x = 0;
                } else {
                    this.window.layoutParams.x = this.window.screenWidth;
                }
                this.window.updateLayout();
                // A release within 5 px of the down point, right or down, counts as a tap and
                // opens the menu.
                if (!(this.window.touchDownRawX - this.window.viewStartX < 5.0f) || !(this.window.touchDownRawY - this.window.viewStartY < 5.0f)) break;
                this.window.showMenuDialog();
                break;
            }
            // Action 0 is ACTION_DOWN; it has no break, but it is the last case so nothing falls
            // through.
            case 0: {
                this.window.touchY = this.window.touchX;
                this.window.lastRawX = this.window.lastRawY;
                this.window.viewStartX = event.getRawX();
                this.window.viewStartY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
                this.window.touchDownRawX = event.getRawX();
                this.window.touchDownRawY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
            }
        }
        // Returns false so click listeners on the view still receive the gesture.
        return false;
    }
}
