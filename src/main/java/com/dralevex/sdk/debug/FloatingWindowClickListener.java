/*
 * Handles the floating window's menu buttons by view id: 101, 102 and 103 call the debug adapter
 * to switch account, log out or hide the float window for the window's activity. The menu dialog
 * is then dismissed.
 */
package com.dralevex.sdk.debug;

import android.view.View;

class FloatingWindowClickListener
implements View.OnClickListener {
    final DebugFloatingWindow window;

    FloatingWindowClickListener(DebugFloatingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case 101: {
                DebugAdapter.getInstance().switchAccount(this.window.activity);
                break;
            }
            case 102: {
                DebugAdapter.getInstance().logout(this.window.activity);
                break;
            }
            case 103: {
                DebugAdapter.getInstance().hideFloatWindow(this.window.activity);
                break;
            }
            // Any other id returns early, so the menu stays open.
            default:
                return;
        }
        this.window.menuDialog.dismiss();
    }
}
