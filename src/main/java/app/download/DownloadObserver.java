/*
 * Receives the download stream's task updates and turns each one into listener callbacks and an
 * EventBus post of the same task object. Every update re-reads the file length on disk, marks the
 * task as downloading and reports progress against the total size. Completion and errors set a
 * final status before notifying. The last task seen is kept so that onComplete and onError can
 * report on it.
 */
package app.download;

import android.util.Log;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * @des 观察者现实--更新的进度与完成
 */
public class DownloadObserver implements Observer<DownloadTask> {
    public static final String TAG = "e";
    public DownloadTask task;
    public DownloadManager.DownloadListener listener;
    public Disposable disposable;

    public DownloadObserver() {
    }

    public DownloadObserver(final DownloadManager.DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only while the status is downloading. An unknown total is reported as an error on
     * every call, and a total of 0 as progress 0. Otherwise the fraction is clamped: 150 of 100
     * bytes gives 1.0 and 40 of 100 gives 0.4.
     */
    public final void notifyProgress(long pFileSize) {
        Log.d(TAG, "getProgress pFileSize:" + pFileSize);
        if (!DownloadTask.STATUS_DOWNLOAD.equals(task.getStatus())) {
            return;
        }
        if (task.getTotalSize() == DownloadTask.UNKNOWN_SIZE) {
            if (listener != null) {
                listener.onError(task);
            }
        } else if (task.getTotalSize() == 0) {
            if (listener != null) {
                listener.onProgress(0);
            }
        } else {
            float progress = (float) pFileSize / (float) task.getTotalSize();
            if (progress > 1.0f) {
                progress = 1.0f;
            }
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(DownloadTask task) {
        Log.d(TAG, "onNext->");
        this.task = task;
        this.task.setSaveDir(DownloadFiles.downloadDir);
        this.task.setStatus(DownloadTask.STATUS_DOWNLOAD);
        // Progress comes from the file length on disk, not from the emitter's byte count, so a
        // resumed download starts at its existing size.
        File file = new File(this.task.getFilePath());
        long fileSize = file.length();
        this.task.setFileLength(fileSize);
        notifyProgress(fileSize);
        if (listener != null) {
            listener.onNext(this.task);
            listener.onUpdate(this.task);
        }
        EventBus.getDefault().post(this.task);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
        if (null == task) {
            return;
        }
        task.setStatus(DownloadTask.STATUS_OVER);
        task.setSaveDir(DownloadFiles.downloadDir);
        notifyProgress(task.getTotalSize());
        if (listener != null) {
            listener.onComplete(task);
            listener.onUpdate(task);
        }
        EventBus.getDefault().post(task);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError->" + e.toString());
        // An error before any task was emitted produces no callback. If the URL is still
        // registered, its call is cancelled and unregistered and the task is marked error. If it
        // is no longer registered, for example after cancelCall, the task is marked paused.
        if (task != null) {
            if (DownloadManager.getInstance().isDownloading(task.getUrl())) {
                DownloadManager.getInstance().cancelCall(task.getUrl());
                task.setStatus(DownloadTask.STATUS_ERROR);
            } else {
                task.setStatus(DownloadTask.STATUS_PAUSE);
            }

            if (listener != null) {
                listener.onError(task);
                listener.onUpdate(task);
            }

            EventBus.getDefault().post(task);
        }
    }
}
