/*
 * Supplies CreationExtras for a ViewModel lookup: the producer's result if it returns non-null,
 * otherwise the activity's defaults, also when no producer is given.
 */
package com.android.steadywork.ui.activity.h5

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class WebEmailViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) :
    Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras? {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
