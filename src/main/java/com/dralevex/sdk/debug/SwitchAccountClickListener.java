/*
 * Handles a dialog click by starting a login with the username typed into usernameInput, and
 * passes itself to SwitchAccountCallback so the callback can read the same input and activity.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class SwitchAccountClickListener implements DialogInterface.OnClickListener {

	final DebugAdapter adapter;
	final EditText usernameInput;
	final Activity activity;

	SwitchAccountClickListener(DebugAdapter debugAdapter, EditText editText, Activity hostActivity) {
		adapter = debugAdapter;
		usernameInput = editText;
		activity = hostActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Empty input shows a toast and stops before any login call.
		if (usernameInput.getText() == null || usernameInput.getText().length() == 0) {
			Toast.makeText(activity, "请输入登录账号", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// This single "username" entry is the only parameter sdkLogin receives.
		params.put("username", usernameInput.getText().toString());
		adapter.sdkLogin(params, activity, new SwitchAccountCallback(this));
	}
}
