/*
 * Holds navigation argument keys, reachable as static fields or through the single INSTANCE; the
 * private constructor blocks any other instance.
 */
package com.android.steadywork.app.constant;

import org.jetbrains.annotations.NotNull;

public final class NavArgsConstants {
    @NotNull
    public static final String IS_RIGHT_PAGE = "isRightPage";

    @NotNull
    public static final NavArgsConstants INSTANCE = new NavArgsConstants();

    @NotNull
    public static final String IS_SHOW_BACK_ICON = "isShowBackIcon";

    private NavArgsConstants() {
    }
}
