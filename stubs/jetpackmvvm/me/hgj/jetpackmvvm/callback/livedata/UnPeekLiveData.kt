// Stand-in for JetpackMvvm's UnPeekLiveData: a MutableLiveData that does not replay the value it
// already holds to an observer registered later; each observer sees only values set after it
// registered. clear() drops the held value without telling anyone.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    private var clearedAt = -1

    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    /** Forgets the held value; no observer is called for it. */
    @Suppress("UNCHECKED_CAST")
    fun clear() {
        version++
        clearedAt = version
        super.setValue(null as T)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> =
        wrappers.getOrPut(observer) {
            val registeredAt = version
            Observer { value -> if (version > registeredAt && version != clearedAt) observer.onChanged(value) }
        }
}
