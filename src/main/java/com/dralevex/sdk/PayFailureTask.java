/*
 * Delivers a pay failure to the game: run first notifies the optional debug listener, then always
 * calls the main result listener.
 */
package com.dralevex.sdk;

class PayFailureTask implements Runnable{

    PayFailureTask(MultiSDK sdk, String cpOrderId, String message) {
        this.sdk = sdk;
        this.cpOrderId = cpOrderId;
        this.errorMsg = message;
    }

    final MultiSDK sdk;
    final String cpOrderId;
    final String errorMsg;

    @Override
    public void run() {
        if (sdk.debugListener != null) {
            sdk.debugListener.onPayFailed(cpOrderId, errorMsg);
        }
        sdk.sdkResultListener.onPayFailed(cpOrderId, errorMsg);
    }
}
