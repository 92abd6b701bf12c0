package com.dralevex.sdk.debug;

/**
 * Writes one text to the float log; posted from worker threads.
 */
class FloatLogTextTask implements Runnable {
    final String text;

    FloatLogTextTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        // setLogText touches the float log views, so this must run on the main thread.
        DebugFloatLog.setLogText(text);
    }
}
