/*
 * Waits for the shared IMWebSocketClient to be open before running a task, polling through the
 * main looper. Each attempt first checks the caller's cancel flag, then the open state. When the
 * socket is closed, it asks for a reconnect and schedules another attempt 2 s later. After five
 * retries the timeout callback runs instead. Pending retry runnables are kept per task id, so
 * cancel or cancelAll can remove them from the handler.
 */
package com.im.imsdk.socket;

import android.os.Handler;
import android.os.Looper;

import com.im.imsdk.common.IMLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketCheckRetryUtils {

    private static final String TAG = "SocketRetryUtils";

    private static final int MAX_RETRY = 5;

    private static final long RETRY_DELAY_MS = 2000;

    private static final int RECONNECT_SOURCE = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());

    // 👉 取消任务表（taskId -> Runnable）
    private final Map<String, Runnable> retryRunnableMap = new ConcurrentHashMap<>();

    public interface CancelChecker {
        boolean isCanceled(String taskId);
    }

    public void waitSocketAndExecute(
            String taskId,
            Runnable onSocketOpen,
            Runnable onTimeoutFail,
            CancelChecker cancelChecker
    ) {
        waitSocketAndExecute(taskId, onSocketOpen, onTimeoutFail, cancelChecker, 0);
    }

    /**
     * retryCount starts at 0, and counts 0 to 4 each schedule another try, so with MAX_RETRY 5
     * there are six checks and five 2 s waits. A socket that never opens therefore reaches
     * onTimeoutFail about 10 s after the first call.
     */
    private void waitSocketAndExecute(
            String taskId,
            Runnable onSocketOpen,
            Runnable onTimeoutFail,
            CancelChecker cancelChecker,
            int retryCount
    ) {

        if (cancelChecker != null && cancelChecker.isCanceled(taskId)) {
            cancel(taskId);
            return;
        }

        boolean socketOpen = IMWebSocketClient.getIsOpen();

        // Removing this task's map entry before running onSocketOpen means a later cancel(taskId)
        // finds nothing to remove.
        if (socketOpen) {
            cancel(taskId);
            onSocketOpen.run();
            return;
        }

        if (retryCount < MAX_RETRY) {

            IMLog.w(TAG, "socket not open, retry " + (retryCount + 1) + "/" + MAX_RETRY + ", taskId=" + taskId);

            IMWebSocketClient.onReconnect(RECONNECT_SOURCE);

            Runnable runnable = () -> waitSocketAndExecute(taskId, onSocketOpen, onTimeoutFail, cancelChecker, retryCount + 1);
            retryRunnableMap.put(taskId, runnable);
            handler.postDelayed(runnable, RETRY_DELAY_MS);

        } else {

            IMLog.e(TAG, "socket not open after " + MAX_RETRY + " retries, taskId=" + taskId);

            cancel(taskId);
            onTimeoutFail.run();
        }
    }

    // ----------------- 单例 -----------------
    private static volatile SocketCheckRetryUtils instance;

    public static SocketCheckRetryUtils getInstance() {
        if (instance == null) {
            synchronized (SocketCheckRetryUtils.class) {
                if (instance == null) {
                    instance = new SocketCheckRetryUtils();
                }
            }
        }
        return instance;
    }

    // ----------------- 取消接口 -----------------
    public void cancel(String taskId) {
        Runnable runnable = retryRunnableMap.remove(taskId);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public void cancelAll() {
        for (Runnable runnable : retryRunnableMap.values()) {
            handler.removeCallbacks(runnable);
        }
        retryRunnableMap.clear();
    }
}
