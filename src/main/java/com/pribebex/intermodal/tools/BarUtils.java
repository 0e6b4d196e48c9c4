/*
 * Changes status bar appearance through the activity window: one method makes the bar transparent
 * with content drawn beneath it, the other switches its icons to dark. Both work on window flags
 * and the decor view's system UI flags.
 */
package com.pribebex.intermodal.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar helpers of the app (not blankj's BarUtils). */
public class BarUtils {

    /** Transparent status bar with the layout drawn behind it. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop the window can paint the bar itself: the translucent flag is cleared, bar
        // background drawing is enabled, layout extends behind the bar, and the colour is set to
        // transparent. Older versions only have the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // ORs into the existing flags, so earlier settings such as light mode are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Dark status-bar icons (for light pages). */
    public static void setStatusBarLightMode(Activity activity) {
        // The light-status-bar flag exists from Marshmallow; on earlier versions the icons are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
