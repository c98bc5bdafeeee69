/*
 * Runs HTTP downloads into the shared download folder through one process-wide instance, building
 * an RxJava pipeline for each start call. The pipeline claims the URL in the calls map, which
 * drops a second start for the same URL. It then asks the server for the content length, picks a
 * file name and resume offset from what is on disk, and streams the body through DownloadEmitter.
 * Work runs on the io scheduler, while DownloadObserver receives updates on the main thread. The
 * calls map is shared state: it marks which URLs are in flight and holds the Call that cancelCall
 * cancels.
 */
package app.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * @des 下载器--下载管理
 */
public class DownloadManager {
    public static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    public static final String TAG = "DownloadManager";
    public final OkHttpClient client;
    // <下载地址-请求>
    public ConcurrentHashMap<String, Call> calls;

    public DownloadManager() {
        calls = new ConcurrentHashMap<>();
        // Built with a non-positive timeout, so this client keeps OkHttp's default timeouts.
        client = HttpClientFactory.createDefaultClient();
    }

    /**
     * 清除下载的文件
     */
    public static void clearDownloads() {
        DownloadFiles.clearDownloadDir();
    }

    /**
     * Lock-free lazy creation: racing threads may each build an instance, but only the first
     * compareAndSet wins. A losing thread loops, reads the winner and drops its own instance.
     */
    public static DownloadManager getInstance() {
        DownloadManager current;
        do {
            current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new DownloadManager();
        } while (!INSTANCE.compareAndSet(null, current));
        return current;
    }

    /**
     * 设置下载路径
     */
    public static void setDownloadDir(String path) {
        DownloadFiles.setDownloadDir(path);
    }

    /**
     * 删除下载任务
     */
    public void delete(DownloadTask task) {
        // Cancelling the call also unregisters the URL, so an observer error from the aborted
        // transfer takes the paused branch rather than the error branch.
        cancelCall(task.getUrl());
        task.setDownloadedSize(0);
        task.setStatus(DownloadTask.STATUS_CANCEL);
        EventBus.getDefault().post(task);

        //删除本地文件
        DownloadFiles.deleteDownloadFile(task.getFileName());
    }

    /**
     * 在推送到下载的界面建议先判断是否在下载中调用一次
     *
     * @param url 云端的网址
     */
    public void start(String url) {
        start(url, null);
    }

    /**
     * 去除重复任务-创建任务,检测断点,下载,下载完成通知
     */
    public void start(String url, final DownloadListener listener) {
        // The chain is subscribed on the io scheduler, so the filter, both maps and the blocking
        // network calls run off the main thread.
        Observable
                .just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        // Registered at once, so a second start for the URL before the download's
                        // own call is dropped here too.
                        return calls.putIfAbsent(s, client.newCall(new Request.Builder().url(s).build())) == null;
                    }
                })
                //创建任务,获取大小等状态
                .map(new Function<String, DownloadTask>() {
                    @Override
                    public DownloadTask apply(String s) {
                        DownloadTask task = buildTask(s);
                        if (task.getTotalSize() == DownloadTask.UNKNOWN_SIZE) {
                            // This onError call runs on the io thread, not the main thread. The
                            // task still continues down the pipeline with an unknown size.
                            if (listener != null) {
                                listener.onError(task);
                            }
                        }
                        return task;
                    }
                })
                .map(new Function<DownloadTask, DownloadTask>() {
                    @Override
                    public DownloadTask apply(DownloadTask downloadTask) {
                        //检测断点,重新计算当前任务的文件名和已下载大小
                        return resolveResumePoint(downloadTask);
                    }
                })
                .flatMap(new Function<DownloadTask, ObservableSource<DownloadTask>>() {
                    @Override
                    public ObservableSource<DownloadTask> apply(DownloadTask appTask) {
                        return Observable.create(new DownloadEmitter(appTask));
                    }
                })
                // Errors wait behind the updates already sent, so a request that fails at once
                // still reaches onError with its task.
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver(listener));
    }


    /**
     * 获取到下载数据的总大小
     */
    public final long getContentLength(String downloadUrl) {
        // Issues a full GET only to read the length, then closes the body unread. OkHttp reports
        // -1 when the length is absent, which equals UNKNOWN_SIZE, and a length of 0 is mapped to
        // it as well. Failed requests and non-2xx codes also give UNKNOWN_SIZE.
        Log.d(TAG, "getContentLength:  " + downloadUrl);
        Request request = new Request.Builder().url(downloadUrl).build();

        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();

                if (contentLength == 0) {
                    contentLength = DownloadTask.UNKNOWN_SIZE;
                }

                return contentLength;
            } else {
                Log.e(TAG, "getContentLength responseCode:" + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return DownloadTask.UNKNOWN_SIZE;
    }

    /**
     * 创建任务--字符串促成任务
     */
    public final DownloadTask buildTask(String url) {
        DownloadTask task = new DownloadTask(url);
        task.setTotalSize(getContentLength(url));
        // The name keeps its leading slash: a URL ending in /files/app.apk gives /app.apk.
        // resolveResumePoint later replaces it with the bare name app.apk.
        String fileName = url.substring(url.lastIndexOf("/"));
        task.setFileName(fileName);
        return task;
    }


    /**
     * The length of an existing file becomes the resume offset. A file at least totalSize long
     * counts as complete, so numbered names are tried until one is shorter or absent. With an
     * unknown size, the existing file is always resumed.
     */
    public final DownloadTask resolveResumePoint(DownloadTask task) {
        String fileName = task.getFileName();
        long totalSize = task.getTotalSize();
        File saveDirFile = new File(DownloadFiles.downloadDir);
        if (!saveDirFile.exists()) {
            saveDirFile.mkdir();
        }

        int i = 1;
        File fileIns = new File(DownloadFiles.downloadDir, fileName);
        long downloadedSize = 0;
        if (fileIns.exists()) {
            downloadedSize = fileIns.length();
        }
        // 已下载完整的文件换用带序号的新文件名;大小未知时无法判断是否完整
        while (totalSize != DownloadTask.UNKNOWN_SIZE && downloadedSize >= totalSize) {
            // Example: totalSize 100 and a 100-byte app.apk lead to app(1).apk, then app(2).apk,
            // and so on. The first missing one has length 0 and is used from offset 0. A name
            // without a dot gets the number at its end.
            int dotIndex = fileName.lastIndexOf(".");
            String newName;
            if (dotIndex == -1) {
                newName = fileName + "(" + i + ")";
            } else {
                String baseName = fileName.substring(0, dotIndex);
                String extension = fileName.substring(dotIndex);
                newName = baseName + "(" + i + ")" + extension;
            }
            fileIns = new File(DownloadFiles.downloadDir, newName);
            downloadedSize = fileIns.length();
            i++;
        }
        task.setDownloadedSize(downloadedSize);
        task.setFileName(fileIns.getName());
        return task;
    }

    /**
     * True from the moment the filter in start claims the URL until completion or cancelCall
     * removes it.
     */
    public boolean isDownloading(String url) {
        return calls.containsKey(url);
    }

    /**
     * Cancelling a running OkHttp call makes its execute or stream read fail with an IOException,
     * which DownloadEmitter rethrows toward onError.
     */
    public void cancelCall(String url) {
        Call call = calls.get(url);
        if (call != null)
            call.cancel();

        calls.remove(url);
    }

    /**
     * Performs one blocking ranged GET and writes the body to the task's file. It emits the same
     * task object after every buffer, carrying the updated byte count.
     */
    public class DownloadEmitter implements ObservableOnSubscribe<DownloadTask> {
        public final DownloadTask task;

        public DownloadEmitter(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
            String url = task.getUrl();
            long breakPoint = task.getDownloadedSize();
            long totalSize = task.getTotalSize();
            // Emitted before the request, so the observer sees the task and its resume offset
            // before any bytes arrive.
            emitter.onNext(task);

            // Example: 40 bytes on disk of a 100-byte file send a range header of bytes=40-100.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + breakPoint + "-" + totalSize)
                    .url(url)
                    .build();

            Call call = client.newCall(request);
            // Replaces the placeholder Call stored by the filter, so cancelCall now cancels the
            // live request.
            calls.put(url, call);
            Response response = call.execute();
            // An error answer is no file content: it ends as a failed request does.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("download responseCode:" + response.code());
            }
            // Only a 206 answer holds the range asked for; a full body (200) starts the file over.
            if (response.code() != 206) {
                breakPoint = 0;
            }

            InputStream is = null;
            OutputStream os = null;
            File file = new File(DownloadFiles.downloadDir, task.getFileName());
            try {
                is = response.body().byteStream();
                // Opens in append mode for a 206 answer so resumed bytes follow the existing partial file.
                os = new FileOutputStream(file, response.code() == 206);

                byte[] buffer = new byte[1024 * 16];

                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);

                    breakPoint += len;
                    task.setDownloadedSize(breakPoint);
                    emitter.onNext(task);
                }
                // The URL is unregistered only after the whole body is written, so isDownloading
                // then reports false and a later start for this URL passes the filter.
                os.flush();
                // 下载完成
                calls.remove(url);
            } catch (Exception e) {
                e.printStackTrace();
                // A cut-off or cancelled download is no complete file: it goes on to onError.
                throw e;
            } finally {
                IoUtils.closeQuietly(is, os);
            }
            emitter.onComplete();
        }
    }

    /**
     * DownloadObserver calls onNext and onUpdate for each emitted task, onProgress with a fraction
     * from 0 to 1, onComplete then onUpdate at the end, and onError then onUpdate on failure.
     * start also calls onError directly when the size is unknown.
     */
    public interface DownloadListener {
        /**
         * 进度
         *
         * @param progress 进度
         */
        void onProgress(float progress);


        /**
         * 完成
         *
         * @param task 文件
         */
        void onComplete(DownloadTask task);

        /**
         * 下载文件
         *
         * @param task 东西
         */
        void onNext(DownloadTask task);

        /**
         * 更新
         *
         * @param task 数据
         */
        void onUpdate(DownloadTask task);

        /**
         * 出错
         *
         * @param task 任务
         */
        void onError(DownloadTask task);

    }

}
