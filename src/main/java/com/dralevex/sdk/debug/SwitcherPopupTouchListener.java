package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same drag, snap and tap logic as the floating button, applied to the log switcher.
 */
class SwitcherPopupTouchListener implements View.OnTouchListener {
	final DebugSwitcherPopupWindow popupWindow;

	SwitcherPopupTouchListener(DebugSwitcherPopupWindow popup) {
		this.popupWindow = popup;
	}

	// Drags the switcher, snaps it to the nearest side on release and shows the log window on a tap.
	@Override
	public boolean onTouch(View v,
			MotionEvent event) {
		popupWindow.touchX = event.getX();
		popupWindow.lastRawY = event.getY();
		switch (event.getAction()) {
		case (MotionEvent.ACTION_DOWN): {
			popupWindow.touchY = popupWindow.touchX;
			popupWindow.lastRawX = popupWindow.lastRawY;

			popupWindow.viewStartX = event.getRawX();
			popupWindow.viewStartY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;

			popupWindow.touchDownRawX = event.getRawX();
			popupWindow.touchDownRawY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;
			break;
		}
		case (MotionEvent.ACTION_MOVE): {
			popupWindow.touchDownRawX = event.getRawX();
			popupWindow.touchDownRawY = event.getRawY()
					- DebugSwitcherPopupWindow.statusBarHeight;

			// Moves only once the finger is more than 5 px from the down point, keeping taps from
			// nudging the switcher.
			if ((popupWindow.touchX - popupWindow.touchY > 5)
					|| (popupWindow.lastRawY - popupWindow.lastRawX > 5)
					|| (popupWindow.touchX - popupWindow.touchY < -5)
					|| (popupWindow.lastRawY - popupWindow.lastRawX < -5)) {

				popupWindow.layoutParams.x =
						(int) (popupWindow.touchDownRawX - popupWindow.touchY);
				popupWindow.layoutParams.y =
						(int) (popupWindow.touchDownRawY - popupWindow.lastRawX);
			}
			popupWindow.updateLayout();
			break;
		}
		case (MotionEvent.ACTION_UP): {

			// Snaps to x=0 or screenWidth depending on which half of the screen the finger was
			// released in.
			if ((popupWindow.touchDownRawX < popupWindow.screenWidth / 2)) {
				popupWindow.layoutParams.x = 0;
			} else {
				popupWindow.layoutParams.x = popupWindow.screenWidth;
			}
			popupWindow.updateLayout();

			// A tap brings the log window back instead of opening a menu.
			if (popupWindow.touchDownRawX - popupWindow.viewStartX < 5
					&& popupWindow.touchDownRawY - popupWindow.viewStartY < 5) {
				DebugFloatLog.getInstance().showPopupWindow();
			}
			break;
		}
		}
		return false;
	}

}
