/*
 * Keeps three on/off switches as observable fields for data binding, each starting off.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/**
 * The file assistant's settings: pinned, no disturb, starred.
 */
class FileAssistantMoreViewModel : BaseViewModel() {

    val isTop = BooleanObservableField(false)

    val isNoDisturb = BooleanObservableField(false)

    val isStar = BooleanObservableField(false)
}
