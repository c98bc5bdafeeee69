package com.android.steadywork.app

import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.event.EventViewModel

/**
 * Resolved on first read, so App's instances must be set before then.
 */
val appViewModel: AppViewModel by lazy { App.appViewModelInstance }

val eventViewModel: EventViewModel by lazy { App.eventViewModelInstance }
