/*
 * XPopup callback whose show and dismiss hooks are overridden with empty bodies.
 */
package com.android.steadywork.ui.fragment.calendar

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class CreateNewPublicCalendarFragmentPartShadowListener : SimpleCallback() {

    override fun onShow(popupView: BasePopupView) {
    }

    override fun onDismiss(popupView: BasePopupView) {
    }
}
