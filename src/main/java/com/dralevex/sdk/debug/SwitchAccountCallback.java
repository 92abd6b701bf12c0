/*
 * Completes a debug account switch after a successful login by saving the typed username through
 * the adapter, then reporting the user to MultiSDK.
 */
package com.dralevex.sdk.debug;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class SwitchAccountCallback implements IApiCallback {
	final SwitchAccountClickListener clickListener;

	SwitchAccountCallback(SwitchAccountClickListener switchAccountClickListener) {
		this.clickListener = switchAccountClickListener;
	}

	@Override
	public void doSucess(Object result) {
		clickListener.adapter.saveLoginUser(clickListener.usernameInput.getText().toString(),
				clickListener.activity);
		// result must be a UserInfo, or the cast throws.
		MultiSDK.getInstance().onSwitchAccountSuccess((UserInfo) result);

	}
}
