package com.android.steadywork.ui.fragment.calendar

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback as SimplePopupListener

/**
 * Both callbacks do nothing; showing or dismissing the popup triggers no action.
 */
class CreateNewPublicCalendarFragmentPartShadowListener : SimplePopupListener() {

    override fun onShow(popupView: BasePopupView) {
    }

    override fun onDismiss(popupView: BasePopupView) {
    }
}
