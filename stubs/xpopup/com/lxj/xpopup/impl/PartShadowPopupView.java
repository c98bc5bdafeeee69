// Stand-in for XPopup's PartShadowPopupView: a full-width popup dropping down from under its anchor
// view (atView), with the shadow only below the anchor.
package com.lxj.xpopup.impl;

import com.lxj.xpopup.core.BasePopupView;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected FrameLayout.LayoutParams windowLayoutParams() {
        FrameLayout.LayoutParams params = super.windowLayoutParams();
        if (popupInfo != null && popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            params.topMargin = location[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        }
        return params;
    }
}
