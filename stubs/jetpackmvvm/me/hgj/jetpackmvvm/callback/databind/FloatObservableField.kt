// Stand-in for JetpackMvvm's FloatObservableField: an ObservableField<Float> for data binding whose
// get() never returns null (0f until a value is set).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class FloatObservableField(value: Float = 0f) : ObservableField<Float>(value) {
    override fun get(): Float = super.get() ?: 0f
}
