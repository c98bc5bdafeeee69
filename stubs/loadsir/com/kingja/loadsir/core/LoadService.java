// Stand-in for LoadSir's LoadService: puts a frame where the registered view was, holding that view
// and, shown one at a time instead of it, the views of the state pages (showCallback /
// showSuccess); setCallBack adjusts a page's view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private Class<? extends Callback> currentCallback = SuccessCallback.class;

    LoadService(Object target, Callback.OnReloadListener onReloadListener,
                List<Class<? extends Callback>> callbackClasses, Class<? extends Callback> defaultCallback) {
        // Only a View can be registered here; LoadSir itself also registers an Activity and wraps
        // its content view.
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("LoadSir can only register a View here");
        }
        this.onReloadListener = onReloadListener;
        successView = (View) target;
        Context context = successView.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) successView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            ViewGroup.LayoutParams params = successView.getLayoutParams();
            parent.removeView(successView);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each page is made anew from its class's no-argument constructor, so a page class needs
        // one, and state set on the instance given to addCallback is lost; LoadSir copies that
        // instance instead.
        for (Class<? extends Callback> callbackClass : callbackClasses) {
            try {
                java.lang.reflect.Constructor<? extends Callback> constructor = callbackClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                callbacks.put(callbackClass, constructor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + callbackClass.getName(), e);
            }
        }
        showCallback(defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (callback != SuccessCallback.class) viewOf(callback);
        currentCallback = callback;
        successView.setVisibility(callback == SuccessCallback.class ? View.VISIBLE : View.INVISIBLE);
        for (Map.Entry<Class<? extends Callback>, View> entry : callbackViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == callback ? View.VISIBLE : View.GONE);
        }
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(loadLayout.getContext(), callback == SuccessCallback.class ? successView : viewOf(callback));
        return this;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    private View viewOf(Class<? extends Callback> callbackClass) {
        View view = callbackViews.get(callbackClass);
        if (view != null) return view;
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getSimpleName() + " was not added to LoadSir");
        }
        Context context = loadLayout.getContext();
        View created = LayoutInflater.from(context).inflate(callback.layoutId(), loadLayout, false);
        created.setOnClickListener(v -> {
            if (!callback.handleClick(context, v) && onReloadListener != null) onReloadListener.onReload(v);
        });
        created.setVisibility(View.GONE);
        loadLayout.addView(created);
        callbackViews.put(callbackClass, created);
        return created;
    }
}
