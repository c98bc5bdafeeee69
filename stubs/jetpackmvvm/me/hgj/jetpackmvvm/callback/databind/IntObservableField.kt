// Stand-in for JetpackMvvm's IntObservableField: an ObservableField<Int> for data binding whose
// get() never returns null (0 until a value is set).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get() ?: 0
}
