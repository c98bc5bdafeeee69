// Stand-in for AutoSize's ScreenUtils: status bar and navigation bar heights.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        return dimension(Resources.getSystem(), "status_bar_height");
    }

    /**
     * Gives the dimen even with no bar; AutoSize subtracts screen heights.
     */
    public static int getHeightOfNavigationBar(Context context) {
        return dimension(context.getResources(), "navigation_bar_height");
    }

    private static int dimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
