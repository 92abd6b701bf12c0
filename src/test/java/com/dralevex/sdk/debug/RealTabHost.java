package com.dralevex.sdk.debug;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's own TabHost and TabSpec code run under Robolectric: the built-in shadow looks the tab widget
 * up in the activity's content, where the log panel (a PopupWindow) does not put it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * An empty shadow, like the one above, leaves every TabSpec method to Android's own code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
