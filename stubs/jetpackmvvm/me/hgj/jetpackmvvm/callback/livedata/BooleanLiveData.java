// Stand-in for JetpackMvvm's BooleanLiveData: a MutableLiveData<Boolean> that reads false until set.
package me.hgj.jetpackmvvm.callback.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class BooleanLiveData extends MutableLiveData<Boolean> {

    @NonNull
    @Override
    public Boolean getValue() {
        Boolean value = super.getValue();
        return value != null ? value : false;
    }
}
