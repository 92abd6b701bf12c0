package com.dralevex.sdk;

/**
 * Posted once the server has created the order; starts the channel payment on the main thread.
 */
class CreateOrderPayTask implements Runnable {

    CreateOrderPayTask(CreateOrderCallback callback) {
        this.callback = callback;
    }

    final CreateOrderCallback callback;

    @Override
    public void run() {
        // The channel, order and activity are read from the callback when this runs, not when it
        // is posted.
        callback.channel.pay(callback.orderInfo, callback.activity);
    }
}
