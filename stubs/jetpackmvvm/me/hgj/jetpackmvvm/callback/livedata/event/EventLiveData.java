// Stand-in for JetpackMvvm's EventLiveData: an event channel with the non-replaying behaviour of
// UnPeekLiveData (a late observer does not get an event sent before it registered).
package me.hgj.jetpackmvvm.callback.livedata.event;

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData;

public class EventLiveData<T> extends UnPeekLiveData<T> {
}
