// Stand-in for JetpackMvvm's StringObservableField: an ObservableField<String> for data binding whose
// get() never returns null ("" until a value is set).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
