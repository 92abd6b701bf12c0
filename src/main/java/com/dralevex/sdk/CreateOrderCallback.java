/*
 * Handles the HTTP reply to an order-creation request. A JSON code of 0 stores the returned order
 * id on the order and queues a CreateOrderPayTask on the main thread. A failed request, a nonzero
 * code or unparseable JSON reports a pay failure to MultiSDK under the game's own order id.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.utils.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback implements HttpCallBack {

    CreateOrderCallback(ReflectFactory factory, OrderInfo orderInfo, IChannel iChannel, Activity activity) {
        this.factory = factory;
        this.orderInfo = orderInfo;
        this.channel = iChannel;
        this.activity = activity;
    }

    /**
     * Kept for CreateOrderPayTask, which is handed this whole callback.
     */
    final ReflectFactory factory;
    final OrderInfo orderInfo;
    final IChannel channel;
    final Activity activity;

    @Override
    public void doFailure(String msg, int code) {
        Log.e("MultiSDK", "创建订单失败failure = " + code);
        MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), "创建订单失败failure=" + code);
    }

    @Override
    public void doSucess(String result) {
        Log.i("MultiSDK", "createOrderAndPay result = " + result);
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when "code" is absent, so such a reply counts as success; a missing
            // data or orderid then throws and lands in the catch.
            if (0 == json.optInt("code")) { //创建订单成功
                String orderId = json.getJSONObject("data").getString("orderid");
                Log.i("MultiSDK", "订单创建成功 orderId = " + orderId);
                // Set before scheduling the pay task, which reaches this same order object through
                // the callback.
                orderInfo.setOrderId(orderId);

                MultiSDK.getInstance().runMainThread(new CreateOrderPayTask(this));

            } else {
                String msg = json.optString("msg");
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                Log.e("MultiSDK", "创建订单失败error = 1019");
                MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), "创建订单失败error=1019");
            }
        } catch (JSONException e) {
            Log.e("MultiSDK", "创建订单失败exception = 1019");
            MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), "创建订单失败exception=1019");
            e.printStackTrace();
        }
    }
}
