// Stand-in for mailcore2's Operation (com.libmailcore, no Maven coordinate exists): runs on its session's
// own worker thread, one operation after another, and calls back on the main thread unless cancelled.
package com.libmailcore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Operation {
    interface Task {
        void run() throws Exception;
    }

    private final Executor executor;
    private final int errorCode;
    Task task;
    private volatile boolean cancelled;

    Operation(Executor executor, int errorCode) {
        this.executor = executor;
        this.errorCode = errorCode;
    }

    public void start(OperationCallback callback) {
        executor.execute(() -> {
            if (cancelled) return;
            MailException error = null;
            try {
                task.run();
            } catch (Exception e) {
                error = MailException.of(e, errorCode);
            }
            MailException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled || callback == null) return;
                if (failure == null) {
                    callback.succeeded();
                } else {
                    callback.failed(failure);
                }
            });
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
