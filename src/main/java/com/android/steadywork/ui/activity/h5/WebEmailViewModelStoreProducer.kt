package com.android.steadywork.ui.activity.h5

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Returns the activity's ViewModelStore when invoked, so the ViewModel is scoped to that activity.
 */
internal class WebEmailViewModelStoreProducer(private val activity: ComponentActivity) :
    Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        return activity.viewModelStore
    }
}
