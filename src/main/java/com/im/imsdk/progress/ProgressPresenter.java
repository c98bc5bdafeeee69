package com.im.imsdk.progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells registered listeners how far an upload or download has got, in percent. Keys are file
 * paths or message ids; a key has at most one listener, and a later registration replaces it.
 */
public class ProgressPresenter {

    public interface ProgressListener {
        void onProgress(String key, int progress);
    }

    private static final ProgressPresenter instance = new ProgressPresenter();
    private final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();

    public static ProgressPresenter getInstance() {
        return instance;
    }

    public void registerProgressListener(String key, ProgressListener listener) {
        listeners.put(key, listener);
    }

    public static void updateProgress(String key, int progress) {
        ProgressListener listener = instance.listeners.get(key);
        if (listener != null) {
            listener.onProgress(key, progress);
            if (progress >= 100) {
                instance.listeners.remove(key, listener);
            }
        }
    }
}
