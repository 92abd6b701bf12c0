/*
 * Touch handler for the debug switcher popup, storing drag state on the DebugSwitcherPopupWindow.
 * DOWN records the start point, MOVE drags the popup once movement passes 5 pixels, and UP snaps
 * it to a side edge. A short movement counts as a tap that shows the float log. Raw y has
 * statusBarHeight subtracted to match layout coordinates.
 */
package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

class SwitcherPopupTouchListener implements View.OnTouchListener {
	final DebugSwitcherPopupWindow popupWindow;

	SwitcherPopupTouchListener(DebugSwitcherPopupWindow popup) {
		this.popupWindow = popup;
	}

	// Drags the switcher, snaps it to the nearest side on release and shows the log window on a tap.
	@Override
	public boolean onTouch(View v,
			MotionEvent event) {
		// Updated for every action so DOWN can copy them as the start point.
		popupWindow.localX = event.getX();
		popupWindow.localY = event.getY();
		switch (event.getAction()) {
		case (MotionEvent.ACTION_DOWN): {
			popupWindow.downLocalX = popupWindow.localX;
			popupWindow.downLocalY = popupWindow.localY;

			popupWindow.downRawX = event.getRawX();
			popupWindow.downRawY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;

			popupWindow.rawX = event.getRawX();
			popupWindow.rawY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;
			break;
		}
		case (MotionEvent.ACTION_MOVE): {
			popupWindow.rawX = event.getRawX();
			popupWindow.rawY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;

			// Movement of 5 pixels or less on both axes counts as jitter and leaves the position
			// unchanged.
			if ((popupWindow.localX - popupWindow.downLocalX > 5)
					|| (popupWindow.localY - popupWindow.downLocalY > 5)
					|| (popupWindow.localX - popupWindow.downLocalX < -5)
					|| (popupWindow.localY - popupWindow.downLocalY < -5)) {

				// The grab offset is subtracted so the touched point stays under the finger: rawX
				// 500 with downLocalX 30 gives x 470.
				popupWindow.layoutParams.x =
						(int) (popupWindow.rawX - popupWindow.downLocalX);
				popupWindow.layoutParams.y =
						(int) (popupWindow.rawY - popupWindow.downLocalY);
			}
			popupWindow.updateLayout();
			break;
		}
		case (MotionEvent.ACTION_UP): {

			// Snaps to x 0 below half the screen width, otherwise to screenWidth.
			if ((popupWindow.rawX < popupWindow.screenWidth / 2)) {
				popupWindow.layoutParams.x = 0;
			} else {
				popupWindow.layoutParams.x = popupWindow.screenWidth;
			}
			popupWindow.updateLayout();

			// Both offsets from the press point must be below 5 for the release to count as a tap.
			if (popupWindow.rawX - popupWindow.downRawX < 5
					&& popupWindow.rawY - popupWindow.downRawY < 5) {
				DebugFloatLog.getInstance().showPopupWindow();
			}
			break;
		}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

}
