/*
 * Touch handler for the debug floating button, keeping all drag state on the DebugFloatingWindow
 * it serves. ACTION_DOWN records where the touch started, in view-local and screen coordinates.
 * ACTION_MOVE drags the window once the finger has moved more than 5 pixels, and closes an open
 * menu. ACTION_UP snaps it to the left or right edge and treats a short movement as a tap that
 * opens the menu. Raw y values have statusBarHeight subtracted so they line up with the window's
 * layout coordinates.
 */
package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

class FloatingWindowTouchListener
implements View.OnTouchListener {
    final DebugFloatingWindow window;

    FloatingWindowTouchListener(DebugFloatingWindow window) {
        this.window = window;
    }

    // Drags the floating button, snaps it to the nearest side on release and opens the menu on a tap.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Local coordinates are updated for every action, so the DOWN case can copy them as the
        // start point.
        this.window.localX = event.getX();
        this.window.localY = event.getY();
        switch (event.getAction()) {
            // Raw y has the status bar height taken off so it matches window coordinates.
            case MotionEvent.ACTION_MOVE: {
                this.window.rawX = event.getRawX();
                this.window.rawY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
                // Any change from the press point closes the menu, even one within the drag
                // threshold.
                if ((this.window.rawX != this.window.downRawX || this.window.rawY != this.window.downRawY) && this.window.menuShowing) {
                    this.window.menuDialog.dismiss();
                }
                // Movement of 5 pixels or less on both axes leaves the position alone, so small
                // jitter does not move the button.
                if (this.window.localX - this.window.downLocalX > 5.0f || (this.window.localY - this.window.downLocalY > 5.0f || this.window.localX - this.window.downLocalX < -5.0f) || this.window.localY - this.window.downLocalY < -5.0f) {
                    // Subtracting the grab offset keeps the same point under the finger: rawX 300
                    // with downLocalX 20 puts the window at x 280.
                    this.window.layoutParams.x = (int)(this.window.rawX - this.window.downLocalX);
                    this.window.layoutParams.y = (int)(this.window.rawY - this.window.downLocalY);
                }
                this.window.updateLayout();
                break;
            }
            // The button sticks to the left or right edge, whichever half it was released in.
            case MotionEvent.ACTION_UP: {
                // With screenWidth 1080, a release at rawX 539 snaps to 0 and one at 540 snaps to
                // 1080.
                if (this.window.rawX < this.window.screenWidth / 2) {
                    this.window.layoutParams.x = 0;
                } else {
                    this.window.layoutParams.x = this.window.screenWidth;
                }
                this.window.updateLayout();
                // Opens the menu only when rawX - downRawX and rawY - downRawY are both below 5.
                if (!(this.window.rawX - this.window.downRawX < 5.0f) || !(this.window.rawY - this.window.downRawY < 5.0f)) break;
                this.window.showMenuDialog();
                break;
            }
            // The last case, so it needs no break.
            case MotionEvent.ACTION_DOWN: {
                this.window.downLocalX = this.window.localX;
                this.window.downLocalY = this.window.localY;
                this.window.downRawX = event.getRawX();
                this.window.downRawY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
                this.window.rawX = event.getRawX();
                this.window.rawY = event.getRawY() - DebugFloatingWindow.statusBarHeight;
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
