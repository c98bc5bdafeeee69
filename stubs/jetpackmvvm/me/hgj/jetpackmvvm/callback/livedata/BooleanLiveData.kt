// Stand-in for JetpackMvvm's BooleanLiveData: a MutableLiveData<Boolean> that reads false until set.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

class BooleanLiveData : MutableLiveData<Boolean>() {
    override fun getValue(): Boolean = super.getValue() ?: false
}
