// Stand-in for JetpackMvvm's UnPeekLiveData: a MutableLiveData that does not replay the value it
// already holds to an observer registered later; each observer sees only values set after it
// registered. clear() drops the held value without telling anyone.
// (Java, so that Kotlin callers keep the `value` property.)
package me.hgj.jetpackmvvm.callback.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version = 0;

    private int clearedAt = -1;

    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        Iterator<Map.Entry<Observer<? super T>, Observer<T>>> it = wrappers.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == observer) it.remove();
        }
        super.removeObserver(observer);
    }

    /** Forgets the held value; no observer is called for it. */
    public void clear() {
        version++;
        clearedAt = version;
        super.setValue(null);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.get(observer);
        if (wrapper == null) {
            final int registeredAt = version;
            wrapper = value -> {
                if (version > registeredAt && version != clearedAt) observer.onChanged(value);
            };
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
