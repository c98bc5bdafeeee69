// Stand-in for JetpackMvvm's BooleanObservableField: an ObservableField<Boolean> for data binding whose
// get() never returns null (false until a value is set).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get() ?: false
}
