/*
 * Handles the positive button of the debug login dialog. An empty input shows a toast and sends
 * nothing. Otherwise the typed name goes to the adapter's sdkLogin under the key "username", with
 * a DebugLoginResultCallback that saves the same name once login succeeds.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Positive button of the debug login dialog; sends the typed user name to sdkLogin.
 */
class LoginDialogClickListener
implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;
    final EditText input;
    final Activity activity;

    LoginDialogClickListener(DebugAdapter adapter, EditText input, Activity activity) {
        this.adapter = adapter;
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both null and zero-length text count as empty.
        if (this.input.getText() == null || this.input.getText().length() == 0) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u767b\u5f55\u8d26\u53f7", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("username", this.input.getText().toString());
            // Passing this listener gives the callback access to the input, adapter and activity.
            this.adapter.sdkLogin(params, this.activity, new DebugLoginResultCallback(this));
        }
    }
}
