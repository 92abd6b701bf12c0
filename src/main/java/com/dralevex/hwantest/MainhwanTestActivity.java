/*
 * Minimal launcher activity: onCreate installs an empty RelativeLayout as the whole content view
 * and does nothing else.
 */
package com.dralevex.hwantest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * mainhwanTest主入口
 */
public class MainhwanTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView() {
        RelativeLayout content = new RelativeLayout(this);
        setContentView(content);
    }
}
