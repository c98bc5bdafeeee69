// Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Holds only a few of XPopup's popup settings, so options not listed here cannot be set on this
 * stub.
 */
public class PopupInfo {
    public View atView;
    public PointF touchPoint;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean isViewMode;
    public boolean isRequestFocus = true;
    public boolean isCenterHorizontal;
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public boolean isCoverSoftInput;
    public int animationDuration = 300;
    public SimpleCallback xPopupCallback;
}
