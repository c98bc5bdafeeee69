/*
 * Wraps HttpURLConnection for the SDK's REST calls, multipart uploads and resumable file
 * downloads, and reports results through small callback interfaces. GET/DELETE and POST/PUT are
 * queued on a shared cached thread pool. Each builds its connection through getHttpURLConnection,
 * which adds auth and client headers, reads the whole body on a 200, parses it as BaseBean and
 * posts onSuccess with the "data" node, or onError, to the main thread. A 401 registers a login
 * listener that repeats the same call and then starts login. Downloads run on their own thread and
 * share three static maps keyed by target path; the stop methods clear these to cancel, and keyed
 * downloads are AES-GCM decrypted before being renamed into place.
 */
package com.im.imsdk.common;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.im.imsdk.R;
import com.im.imsdk.base.BaseBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.DownloadProgressInfo;
import com.im.imsdk.progress.ProgressPresenter;
import com.im.imsdk.utils.Base64Util;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.MimeTypeUtil;
import com.im.imsdk.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.CrashReporter;

/**
 * @Description: http请求方法
 */
public class HttpClientUtils {

    private static final String TAG = "HttpClientUtils";

    /**
     * Names for the HTTP verbs passed to getHttpURLConnection; the private constructor keeps it a
     * pure constant holder.
     */
    public static class RequestMethod {
        public static final String POST = "POST";
        public static final String PUT = "PUT";
        public static final String GET = "GET";
        public static final String DELETE = "DELETE";

        private RequestMethod() {
        }
    }

    /**
     * Request and uploadFile/uploadRequest callbacks are posted here so they run on the main
     * thread; uploadChunk and the download success and progress callbacks do not go through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    //文件下载进度回调<filePath,接口回调>
    private static final Map<String, List<IMCallback<DownloadProgressInfo>>> fileDownloadProgressCallback = new ConcurrentHashMap<>();
    //文件下载完成回调<filePath,接口回调>
    private static final Map<String, List<IMCallback>> fileDownloadCompleteCallback = new ConcurrentHashMap<>();
    //记录下载器Map[filePath,fileUrl]
    private static final Map<String, String> filePathUrlMap = new ConcurrentHashMap<>();
    /**
     * Cached pool: each submitted request takes an idle thread or a new one, so requests never
     * queue behind each other. Downloads do not use it and start a plain Thread instead.
     */
    private static final ExecutorService mExecutorService = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    /**
     * Generated once per class load and shared by every multipart body; the same value must appear
     * in the Content-Type header and in each part delimiter of that body.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    /**
     * A part delimiter is PREFIX + BOUNDARY + LINE_END; the closing delimiter puts PREFIX once
     * more after BOUNDARY.
     */
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String FORM_CONTENT_TYPE = "multipart/form-data;charset=utf-8";
    private static final String DOWN_LOAD_PROGRESS = "down_load_progress";

    /**
     * Both timeouts are in milliseconds (30 s); a connect or read that exceeds them throws, which
     * the request methods catch and report through onError.
     */
    private static final int CONNECT_TIME_OUT = 30 * 1000;

    private static final int READ_TIME_OUT = 30 * 1000;

    //key UUID,VALUE HttpURLConnection
    public static final ConcurrentHashMap<String, WeakReference<HttpURLConnection>> mHttpURLConnectionMap = new ConcurrentHashMap<>();

    /**
     * Delegates with null params, so getRequest sends the URL with no query string.
     */
    public static void get(String url, OnRequestCallBack callBack) {
        get(url, null, callBack);
    }

    /**
     * Returns at once; the request runs on the pool and callBack fires later on the main thread.
     * params become the URL query string.
     */
    public static void get(String url, Map<String, Object> params, OnRequestCallBack callBack) {
        mExecutorService.submit(() -> getRequest(RequestMethod.GET, url, params, callBack));
    }

    /**
     * DELETE goes through the GET path, so params travel in the query string, not a body, and
     * getHttpURLConnection leaves doOutput off.
     */
    public static void delete(String url, Map<String, Object> params, OnRequestCallBack callBack) {
        mExecutorService.submit(() -> getRequest(RequestMethod.DELETE, url, params, callBack));
    }

    /**
     * The body is params serialized to JSON; no extra headers are added.
     */
    public static void post(String url, Map<String, Object> params, OnRequestCallBack callBack) {
        mExecutorService.submit(() -> postOrPutRequest(RequestMethod.POST, url, null, params, callBack));
    }

    /**
     * header entries are set after the default headers, and setRequestProperty replaces an
     * existing value, so a key such as Content-Type overrides the default.
     */
    public static void post(String url, Map<String, String> header, Map<String, Object> params, OnRequestCallBack callBack) {
        mExecutorService.submit(() -> postOrPutRequest(RequestMethod.POST, url, header, params, callBack));
    }

    /**
     * Same as post but with PUT; the JSON body and response handling are identical.
     */
    public static void put(String url, Map<String, Object> params, OnRequestCallBack callBack) {
        mExecutorService.submit(() -> postOrPutRequest(RequestMethod.PUT, url, null, params, callBack));
    }

    /**
     * Runs on the calling thread, unlike the other public requests, so it cannot be called from
     * the Android main thread, where network I/O throws. Only the final callback is posted to the
     * main thread. Text params are written first, then the file as a single part.
     */
    public static void uploadFile(File file, String filekey, String url, Map<String, String> params, OnRequestCallBack callBack) {
        // Relative paths get the base URL that Api.getBaseUrl picks for that path; anything
        // starting with "http" (https included) is used as given.
        String requestUrl = !url.startsWith("http") ? Api.getBaseUrl(url) + url : url;
        HttpURLConnection urlConnection = null;
        String json = "";
        InputStream inputStream = null;
        OutputStream os = null;
        int resultCode = 0;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean success = false;
        try {
            urlConnection = getHttpURLConnection(requestUrl, RequestMethod.POST);
            // Replaces the JSON Content-Type set in getHttpURLConnection with multipart plus the
            // boundary used by every delimiter below.
            urlConnection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE + ";boundary=" + BOUNDARY);
            os = new DataOutputStream(urlConnection.getOutputStream());
            //添加请求参数
            if (params != null && !params.isEmpty()) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    StringBuilder sb = new StringBuilder();
                    // Each text part is delimiter line, Content-Disposition line, blank line,
                    // value, CRLF. For key "a" and value "1": --B CRLF, Content-Disposition:
                    // form-data; name="a" CRLF, CRLF, 1 CRLF, where B is BOUNDARY.
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(value).append(LINE_END);
                    String param = sb.toString();
                    IMLog.i(TAG, key + "=" + param + "##");
                    // getBytes() without a charset uses the platform default encoding.
                    os.write(param.getBytes());
                }
            }
            // 拼接二进制数据
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            // Header lines of the file part; the blank line appended next separates them from the
            // raw file bytes.
            sb.append("Content-Disposition:form-data; name=\"").append(filekey).append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            //发送图片格式数据
            sb.append("Content-Type:image/pjpeg").append(LINE_END).append(LINE_END);
            String paramFile = sb.toString();
            IMLog.i(TAG, file.getName() + "=" + paramFile + "##");
            os.write(paramFile.getBytes());

            // Streams the file in 4 KB pieces so a large file is never held in memory;
            // try-with-resources closes it even if a write throws.
            try (InputStream is = new FileInputStream(file)) {
                //发送图片数据
                byte[] temp = new byte[4096];
                int len;
                while ((len = is.read(temp)) != -1) {
                    os.write(temp, 0, len);
                }
            }
            // CRLF ends the file part, then the closing delimiter --B-- tells the server that no
            // parts follow.
            os.write(LINE_END.getBytes());
            os.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
            // 请求结束标志
            os.flush();

            // getResponseCode sends the buffered body and blocks until the status line arrives or
            // the read timeout expires.
            resultCode = urlConnection.getResponseCode();
            // Only 200 counts as success here; any other 2xx falls into the last branch.
            if (resultCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                json = byteArrayOutputStream.toString();
                IMLog.i(TAG, requestUrl + " 请求正常:   " + json);
                success = true;
            } else if (resultCode == 401) {
                // The listener repeats this upload with the already resolved URL once login
                // finishes. This call still ends in onError(401, "") below because success stays
                // false.
                BaseManager.getInstance().setLoginListener(() -> uploadFile(file, filekey, requestUrl, params, callBack));
                BaseManager.getInstance().login();
            } else {
                // Non-200 replies give error text like "responseCode:500".
                json = "responseCode:" + resultCode;
                IMLog.e(TAG, requestUrl + " 请求异常 code:  " + resultCode);
            }
        } catch (Exception e) {
            // On an exception json stays empty and resultCode keeps its last value, so a connect
            // failure ends as onError(0, "").
            CrashReporter.reportException("uploadFile:" + requestUrl, e);
            IMLog.e(TAG, requestUrl + " 请求异常:   " + e.getMessage());
        } finally {
            // Runs on every path; disconnect releases the socket, and stream closing is best
            // effort, with IOExceptions only printed.
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Success is decided by BaseBean.isSuccess, not the HTTP status: a 200 whose body reports
        // failure reaches onError with the server's code and msg.
        if (success) {
            BaseBean response = GsonUtil.jsonToBean(json, BaseBean.class);
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                String data = json;
                // onSuccess receives only the "data" node of the reply, as a string.
                mainHandler.post(() -> callBack.onSuccess(GsonUtil.getNoteJsonString(data, "data")));
            } else {
                mainHandler.post(() -> callBack.onError(response.getCode(), response.getMsg()));
            }
        } else {
            // Copied into effectively final locals because the lambda cannot capture variables
            // that were reassigned.
            int finalResultCode = resultCode;
            String finalJson = json;
            mainHandler.post(() -> callBack.onError(finalResultCode, finalJson));
        }
    }

    /**
     * Default overload: field names come from each file's MIME type (customFileKey false).
     */
    public static void uploadFile(List<File> fileList, String url, AtomicLong sentSize, Long totalSize, Map<String, String> params, OnUpLoadCallBack callBack) {
        uploadFile(fileList, url, sentSize, totalSize, params, false, callBack);
    }

    /**
     * Queues uploadRequest on the pool and returns. sentSize and totalSize are byte counts that
     * several calls may share, so progress can cover a whole batch.
     */
    public static void uploadFile(List<File> fileList, String url, AtomicLong sentSize, Long totalSize, Map<String, String> params, boolean customFileKey, OnUpLoadCallBack callBack) {
        mExecutorService.submit(() -> uploadRequest(fileList, url, sentSize, totalSize, params, customFileKey, callBack));
    }

    /**
     * Sends every file in fileList in one multipart body after the text params, and reports
     * onProgress as the shared byte counter grows.
     */
    private static void uploadRequest(List<File> fileList, String url, AtomicLong sentSize, Long totalSize, Map<String, String> params, boolean customFileKey, OnUpLoadCallBack callBack) {
        String requestUrl = !url.startsWith("http") ? Api.getBaseUrl(url) + url : url;
        HttpURLConnection urlConnection = null;
        String json = "";
        boolean success = false;
        InputStream inputStream = null;
        OutputStream os = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        int resultCode = 0;
        try {
            urlConnection = getHttpURLConnection(requestUrl, RequestMethod.POST);
            urlConnection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE + ";boundary=" + BOUNDARY);
            os = new DataOutputStream(urlConnection.getOutputStream());
            //添加请求参数
            if (params != null && !params.isEmpty()) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(value).append(LINE_END);
                    String param = sb.toString();
                    os.write(param.getBytes());
                }
            }
            // Each file becomes its own part with its own delimiter, in list order.
            for (File file : fileList) {
                // 拼接二进制数据
                StringBuilder sb = new StringBuilder();
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);

                // With customFileKey the field name is always "file". Otherwise it is the MIME
                // top-level type, e.g. "video/mp4" gives "video", and "file" remains when no MIME
                // type is found.
                String filekey = "file";
                String mimeType = MimeTypeUtil.getMimeTypeForUpload(file);
                if (!customFileKey) {
                    if (!TextUtils.isEmpty(mimeType)) {
                        filekey = mimeType.split("/")[0];
                    }
                }
                sb.append("Content-Disposition:form-data; name=\"").append(filekey).append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
                //发送文件格式数据
                sb.append("Content-Type:").append(mimeType).append(LINE_END).append(LINE_END);
                String paramFile = sb.toString();
                os.write(paramFile.getBytes());
                IMLog.i(TAG, paramFile);

                try (InputStream is = new FileInputStream(file)) {
                    //发送文件数据
                    byte[] temp = new byte[4096];
                    int len;
                    // lastProgress is local to this file while sentSize spans every file, so each
                    // new file starts comparing from 0.
                    int lastProgress = 0;
                    while ((len = is.read(temp)) != -1) {
                        os.write(temp, 0, len);
                        sentSize.getAndAdd(len);
                        // Percent of the whole batch: with totalSize 10000 and sentSize 4096 after
                        // the first read, 4096*1.0/10000*100 = 40.96, truncated to 40. Double math
                        // avoids integer division. totalSize is unboxed here, so it must be
                        // non-null.
                        int sendProgress = (int) (sentSize.get() * 1.0 / totalSize * 100);
                        // Reports only when the percent has risen at least one point since the
                        // last report, so the 4 KB loop does not flood the callback. onProgress
                        // runs on this pool thread, not the main thread.
                        if (sendProgress - lastProgress >= 1) {
                            lastProgress = sendProgress;
                            if (callBack != null) {
                                callBack.onProgress(lastProgress);
                            }
                        }
                    }
                }
                // Ends this file's part before the next delimiter or the closing one.
                os.write(LINE_END.getBytes());
            }
            // Closing delimiter, written once after the last file.
            byte[] endBytes = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            os.write(endBytes);
            IMLog.i(TAG, "\r\n" + new String(endBytes));
            os.flush();

            resultCode = urlConnection.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                json = byteArrayOutputStream.toString();
                IMLog.i(TAG, requestUrl + " 请求成功:   " + json);
                success = true;
            } else if (resultCode == 401) {
                // After login the retry passes the same list, counters, params and key setting as
                // this call.
                BaseManager.getInstance().setLoginListener(() -> uploadFile(fileList, requestUrl, sentSize, totalSize, params, customFileKey, callBack));
                BaseManager.getInstance().login();
            } else {
                json = "responseCode:" + resultCode;
                IMLog.e(TAG, requestUrl + " 请求失败 code:  " + resultCode);
            }
        } catch (Exception e) {
            CrashReporter.reportException("uploadRequest:" + "url=" + requestUrl, e);
            // On an exception the callback gets the localized send-failure text with the current
            // resultCode (0 if no status was read).
            json = IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail);
            IMLog.e(TAG, requestUrl + " 请求失败:   " + e.getMessage());
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // As in uploadFile, a 200 still goes to onError when BaseBean reports failure; both
        // outcomes are posted to the main thread.
        if (success) {
            BaseBean response = GsonUtil.jsonToBean(json, BaseBean.class);
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                String finalJson = json;
                mainHandler.post(() -> callBack.onSuccess(GsonUtil.getNoteJsonString(finalJson, "data")));
            } else {
                mainHandler.post(() -> callBack.onError(response.getCode(), response.getMsg()));
            }
        } else {
            int responseCode = resultCode;
            String responseJson = json;
            mainHandler.post(() -> callBack.onError(responseCode, responseJson));
        }
    }

    /**
     * Defaults needBreakpoint to true, so an existing partial file is resumed.
     */
    public static void downloadFile(String fileUrl, String key, String filePath, IMCallback<DownloadProgressInfo> progressCallback, IMCallback completeCallback, boolean retry) {
        downloadFile(fileUrl, key, filePath, progressCallback, completeCallback, retry, true);
    }

    /**
     * An empty URL returns without calling any callback. Relative URLs are prefixed with
     * BaseManager.fileDomain, not Api.getBaseUrl.
     */
    public static void downloadFile(String fileUrl, String key, String filePath, IMCallback<DownloadProgressInfo> progressCallback, IMCallback completeCallback, boolean retry, boolean needBreakpoint) {
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String requestUrl = !fileUrl.startsWith("http") ? BaseManager.fileDomain + fileUrl : fileUrl;
        downloadRequest(requestUrl, key, filePath, progressCallback, completeCallback, retry, needBreakpoint);
    }

    /**
     * Starts or joins a download into filePath on a new thread. Bytes go to filePath + "_download"
     * and are renamed to filePath only after the full length has arrived and any decryption has
     * succeeded. retry true marks internal re-entry after login or a redirect, which must not
     * register the callbacks again.
     */
    private static void downloadRequest(String fileUrl, String key, String filePath, IMCallback<DownloadProgressInfo> progressCallback, IMCallback completeCallback, boolean retry, boolean needBreakpoint) {
        //增加下载完成回调
        if (!retry) {
            // A second request for a path already in flight only attaches its callbacks to the
            // running download and returns, so one path is never fetched twice at once.
            if (isFileDownloading(filePath)) {
                if (progressCallback != null && fileDownloadProgressCallback.get(filePath) != null) {
                    fileDownloadProgressCallback.get(filePath).add(progressCallback);
                }
                if (fileDownloadCompleteCallback.get(filePath) != null) {
                    fileDownloadCompleteCallback.get(filePath).add(completeCallback);
                }
                return;
            } else {
                // First request for this path: the completion list makes isFileDownloading true,
                // and the URL entry is what the read loop checks to keep going.
                if (progressCallback != null) {
                    List<IMCallback<DownloadProgressInfo>> progressCallbacks = fileDownloadProgressCallback.computeIfAbsent(filePath, k -> new CopyOnWriteArrayList<>());
                    progressCallbacks.add(progressCallback);
                }
                List<IMCallback> completeCallbacks = fileDownloadCompleteCallback.computeIfAbsent(filePath, k -> new CopyOnWriteArrayList<>());
                completeCallbacks.add(completeCallback);
                filePathUrlMap.put(filePath, fileUrl);
            }
        } else if (isFileDownloading(filePath)) {
            // On a retry the URL entry is restored only while completion callbacks still exist. If
            // the task was stopped in the meantime it stays absent, so the first progress report
            // is skipped and the loop breaks at the first read.
            filePathUrlMap.put(filePath, fileUrl);
        }
        new Thread(() -> {
            //下载文件
            HttpURLConnection conn = null;
            FileOutputStream fos = null;
            InputStream is = null;
            int responseCode = 0;
            // Sizes are byte counts, starting at zero.
            DownloadProgressInfo downloadProgressInfo = new DownloadProgressInfo(0L, 0L);
            try {
                URL url = new URL(fileUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Creates the parent directory, the text up to the last '/', if it is missing.
                String dir = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The temporary suffix keeps a partial file from ever appearing under the final
                // name.
                File downLoadFile = new File(filePath + "_download");
                if (!downLoadFile.exists()) {
                    IMLog.i(TAG, "createNewFile  " + downLoadFile.getPath());
                    downLoadFile.createNewFile();
                }
                long downLoadLength = 0;
                // Resume: the partial file's length is the Range start, e.g. 5000 bytes on disk
                // sends "Range: bytes=5000-"; an empty file sends no Range.
                if (needBreakpoint) {
                    //从断点处下载
                    downLoadLength = downLoadFile.length();
                    if (downLoadLength > 0) {
                        conn.setRequestProperty("Range", "bytes=" + downLoadLength + "-");
                    }
                } else {
                    //直接删除重新下载
                    if (downLoadFile.exists()) {
                        // Without resume the partial file is deleted; FileOutputStream recreates
                        // it later.
                        downLoadFile.delete();
                    }
                }
                // Asks for an unencoded body so that Content-Length matches the bytes actually
                // read and the size check at the end holds.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // -1 makes the first buffer of a fresh download report progress, since any
                // percent, even 0, is greater.
                int lastPercent = -1;
                // getContentLength connects implicitly, so every request header must be set before
                // this point; it returns -1 when the server sends no length.
                if (downLoadLength <= 0) {
                    //从头下载
                    downloadProgressInfo.setTotalSize(conn.getContentLength());
                } else {
                    downloadProgressInfo.setCurrentSize(downLoadLength);
                    // For a ranged reply Content-Length covers only the rest, so the total is
                    // bytes on disk plus remaining: 5000 on disk and 15000 remaining give 20000,
                    // and lastPercent starts at 25.
                    downloadProgressInfo.setTotalSize(downLoadLength + conn.getContentLength());
                    lastPercent = (int) (downloadProgressInfo.getCurrentSize() * 1.0 / downloadProgressInfo.getTotalSize() * 100);
                }
                // This first report goes only to the caller's own callback, and only while the
                // download has not been cancelled.
                if (progressCallback != null && filePathUrlMap.containsKey(filePath)) {
                    progressCallback.success(downloadProgressInfo);
                }

                responseCode = conn.getResponseCode();
                IMLog.i(TAG, fileUrl + "   responseCode:  " + responseCode);
                //获取成功
                if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    // A 200 to a ranged request means the server ignored Range and sent the whole
                    // file, so counting restarts at zero and the file is overwritten rather than
                    // appended to.
                    if (responseCode == HttpURLConnection.HTTP_OK && downLoadLength > 0) {
                        //服务器返回完整内容，从头写入
                        downLoadLength = 0;
                        downloadProgressInfo.setTotalSize(conn.getContentLength());
                        lastPercent = -1;
                    }
                    // Append mode only for 206, where the body continues the bytes already on
                    // disk.
                    fos = new FileOutputStream(downLoadFile, responseCode == HttpURLConnection.HTTP_PARTIAL);
                    byte[] buffer = new byte[16384];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        // Removal of the URL entry by stopFileDownloadTask is the cancel signal;
                        // it is checked before each write, so at most one more buffer is read
                        // after a cancel.
                        if (!filePathUrlMap.containsKey(filePath)) {
                            //取消下载了
                            break;
                        }
                        fos.write(buffer, 0, len);
                        downLoadLength += len;
                        downloadProgressInfo.setCurrentSize(downLoadLength);
                        // E.g. 20000 total and 7000 current give 35. Registered callbacks fire
                        // only when this integer rises, so several buffers within one percent
                        // produce one report, and they run on this download thread.
                        int percent = (int) (downloadProgressInfo.getCurrentSize() * 1.0 / downloadProgressInfo.getTotalSize() * 100);
                        List<IMCallback<DownloadProgressInfo>> progressCallbacks = fileDownloadProgressCallback.get(filePath);
                        if (progressCallbacks != null && !progressCallbacks.isEmpty()) {
                            if (percent > lastPercent) {
                                for (IMCallback<DownloadProgressInfo> callback : progressCallbacks) {
                                    callback.success(downloadProgressInfo);
                                }
                            }
                        }
                        // ProgressPresenter is updated on every buffer, not only when the percent
                        // changes.
                        ProgressPresenter.updateProgress(filePath, percent);
                        IMLog.i(TAG, "文件下載中：" + downloadProgressInfo.getTotalSize() + "    " + downloadProgressInfo.getCurrentSize());
                        lastPercent = percent;
                    }
                    fos.flush();

                    // A short body or a cancel leaves current below total, and every completion
                    // callback still registered gets fail(-1, ""). After a stop the callbacks were
                    // already removed, so nobody is told. The partial file stays on disk for a
                    // later resume.
                    if (downloadProgressInfo.getCurrentSize() != downloadProgressInfo.getTotalSize()) {
                        List<IMCallback> callbacks = fileDownloadCompleteCallback.getOrDefault(filePath, null);
                        if (callbacks != null) {
                            for (IMCallback callback : callbacks) {
                                callback.fail(-1, "");
                            }
                        }
                    } else {
                        boolean decrypted = true;
                        // With a key the file is decrypted into "<path>_download_2", the encrypted
                        // file is deleted, and the plaintext becomes the file to rename. On any
                        // decrypt error both files are deleted, so the next attempt starts from
                        // scratch.
                        if (!TextUtils.isEmpty(key)) {
                            File targetFile = new File(downLoadFile.getPath() + "_2");
                            File sourceFile = downLoadFile;
                            try {
                                decryptFile(sourceFile, targetFile, importKeyFromBase64(key));
                                sourceFile.delete();
                                downLoadFile = targetFile;
                            } catch (Exception e) {
                                CrashReporter.reportException("解密失败 fileUrl=" + fileUrl, e);
                                targetFile.delete();
                                sourceFile.delete();
                                decrypted = false;
                            }
                        }
                        // renameTo reports failure by returning false rather than throwing, and
                        // that result decides between success and fail(-1, "").
                        if (decrypted && downLoadFile.renameTo(new File(filePath))) {
                            if (fileDownloadCompleteCallback.get(filePath) != null) {
                                for (IMCallback callback : fileDownloadCompleteCallback.get(filePath)) {
                                    // Success callbacks run on this download thread, not the main
                                    // thread.
                                    callback.success("");
                                }
                            }
                        } else {
                            if (fileDownloadCompleteCallback.get(filePath) != null) {
                                for (IMCallback callback : fileDownloadCompleteCallback.get(filePath)) {
                                    callback.fail(-1, "");
                                }
                            }
                        }
                    }
                    // Clearing the completion list ends isFileDownloading for this path, so a new
                    // download of it can start.
                    fileDownloadCompleteCallback.remove(filePath);
                } else if (responseCode == 401) {
                    // After login the download restarts as a retry with the same callbacks. The
                    // current completion callbacks are also failed with 401 right away, and their
                    // list is kept, so the retry still sees the path as downloading.
                    BaseManager.getInstance().setLoginListener(() -> downloadRequest(fileUrl, key, filePath, progressCallback, completeCallback, true, needBreakpoint));
                    BaseManager.getInstance().login();

                    List<IMCallback> callbacks = fileDownloadCompleteCallback.getOrDefault(filePath, null);
                    if (callbacks != null) {
                        for (IMCallback callback : callbacks) {
                            callback.fail(responseCode, "");
                        }
                    }
                } else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {//重定向
                    // Schedules a retry to the Location URL after 500 ms. The completion list is
                    // left in place so the retry keeps its callbacks, while this thread's finally
                    // clears the progress list and URL entry, which the retry restores.
                    String location = conn.getHeaderField("Location");
                    IMLog.i(TAG, "重定向地址：" + location);
                    mainHandler.postDelayed(() -> downloadRequest(location, key, filePath, progressCallback, completeCallback, true, needBreakpoint), 500);
                } else {
                    int failCode = responseCode;
                    // Other statuses fail every completion callback on the main thread with the
                    // HTTP code, e.g. 404, and then clear the list.
                    mainHandler.post(() -> {
                        if (fileDownloadCompleteCallback.get(filePath) != null) {
                            for (IMCallback callback : fileDownloadCompleteCallback.get(filePath)) {
                                callback.fail(failCode, "");
                            }
                            fileDownloadCompleteCallback.remove(filePath);
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions report the last status read (0 if none) with the URL as message, on
                // the main thread.
                CrashReporter.reportException("downloadRequest:fileUrl=" + fileUrl, e);
                int failCode = responseCode;
                mainHandler.post(() -> {
                    if (fileDownloadCompleteCallback.get(filePath) != null) {
                        for (IMCallback callback : fileDownloadCompleteCallback.get(filePath)) {
                            callback.fail(failCode, fileUrl);
                        }
                        fileDownloadCompleteCallback.remove(filePath);
                    }
                });
                IMLog.e(TAG, "文件下载失败  " + responseCode + "    " + e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs for every outcome: drops the progress callbacks and URL entry and releases
                // the connection and streams. The completion list is not touched here, so branches
                // that keep it (401, 302) leave the path marked as downloading.
                try {
                    if (!TextUtils.isEmpty(filePath)) {
                        fileDownloadProgressCallback.remove(filePath);
                        filePathUrlMap.remove(filePath);
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception ex) {
                    CrashReporter.reportException("downloadRequest 流关闭失败 fileUrl=" + fileUrl, ex);
                    IMLog.e(TAG, "流关闭失败  " + responseCode + "    " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends params as a UTF-8 JSON body with an explicit Content-Length, then reads the reply like
     * the other methods. Unlike getRequest it accepts a null callBack.
     */
    private static void postOrPutRequest(String method, String url, Map<String, String> header, Map<String, Object> params, OnRequestCallBack callBack) {
        String requestUrl = !url.startsWith("http") ? Api.getBaseUrl(url) + url : url;
        HttpURLConnection urlConnection = null;
        String json = "";
        OutputStream os = null;
        long time = System.currentTimeMillis();
        boolean success = false;
        InputStream inputStream = null;
        int resultCode = 0;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // With null params an empty body with Content-Length 0 is still sent.
            byte[] bytes = new byte[0];
            if (params != null) {
                String jsonStr = GsonUtil.toJsonString(params);
                bytes = jsonStr.getBytes(StandardCharsets.UTF_8);
                IMLog.i(TAG, requestUrl + " 请求Body: " + GsonUtil.toJsonString(params));
            }
            urlConnection = getHttpURLConnection(requestUrl, method);
            // The length counts UTF-8 bytes, not characters, so non-ASCII values still match the
            // body written below.
            urlConnection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            if (header != null) {
                Gson gson = new Gson();
                IMLog.i(TAG, "请求Header: " + gson.toJson(header));
                for (String key : header.keySet()) {
                    urlConnection.setRequestProperty(key, header.get(key));
                }
            }
            // Getting the output stream connects, so all headers, the caller's included, must be
            // set before it.
            os = urlConnection.getOutputStream();
            os.write(bytes);
            urlConnection.connect();
            if (callBack != null) {
                // Gives the caller the live connection before the response is awaited, e.g. to
                // store it with putHttpURLConnection for a later disconnect.
                callBack.onHttpURLConnection(urlConnection);
            }
            resultCode = urlConnection.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                json = byteArrayOutputStream.toString();
                IMLog.i(TAG, requestUrl + " 请求成功:" + "耗时(" + (System.currentTimeMillis() - time) + "ms)" + "   " + json);
                success = true;
            } else if (resultCode == 401) {
                // After login the retry uses the resolved URL, the same header map and the same
                // body.
                BaseManager.getInstance().setLoginListener(() -> postOrPutRequest(method, requestUrl, header, params, callBack));
                BaseManager.getInstance().login();
            } else {
                json = "responseCode:" + resultCode;
                IMLog.e(TAG, requestUrl + " 请求异常 code:  " + resultCode);
            }
        } catch (Exception e) {
            CrashReporter.reportException("postOrPutRequest:" + requestUrl, e);
            IMLog.e(TAG, requestUrl + " 请求异常:   " + e.getMessage());
            // A DNS failure is reported as code 1002 with the localized network-error text; other
            // exceptions give onError(0, "") unless a status was read first.
            if (e instanceof UnknownHostException) {
                json = IMContext.getInstance().getApplicationContext().getString(R.string.net_error);
                resultCode = 1002;
            }
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (success) {
            BaseBean response = GsonUtil.jsonToBean(json, BaseBean.class);
            // A positive server timeStamp refreshes BaseManager.SERVER_TIME_DIFF: a server clock
            // 1000 ms ahead gives +1000. Only parsed 200 replies do this.
            if (response.getTimeStamp() > 0) {
                BaseManager.SERVER_TIME_DIFF = response.getTimeStamp() - System.currentTimeMillis();
            }
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                if (callBack != null) {
                    String finalJson = json;
                    mainHandler.post(() -> callBack.onSuccess(GsonUtil.getNoteJsonString(finalJson, "data")));
                }
            } else {
                if (callBack != null) {
                    mainHandler.post(() -> callBack.onError(response.getCode(), response.getMsg()));
                }
            }
        } else {
            if (callBack != null) {
                int finalResultCode = resultCode;
                String finalJson = json;
                mainHandler.post(() -> callBack.onError(finalResultCode, finalJson));
            }
        }
    }

    /**
     * Runs GET or DELETE with params encoded into the query string; callBack must be non-null.
     */
    private static void getRequest(String method, String url, Map<String, Object> params, OnRequestCallBack callBack) {
        // Paths containing "api/health" pass true to the two-argument Api.getBaseUrl.
        String requestUrl = !url.startsWith("http") ? Api.getBaseUrl(url, url.contains("api/health")) + url : url;
        HttpURLConnection urlConnection = null;
        String json = null;
        int responseCode = 0;
        InputStream inputStream = null;
        long time = System.currentTimeMillis();
        boolean success = false;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (params != null && !params.isEmpty()) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                StringBuilder getUrl = new StringBuilder(requestUrl);
                getUrl.append("?");
                int index = 0;
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> next = iterator.next();
                    // Values are URL-encoded as UTF-8 and keys are not: {a=1, q="x y"} becomes
                    // ?a=1&q=x+y, in the map's iteration order.
                    getUrl.append(index == 0 ? "" : "&").append(next.getKey()).append("=").append(URLEncoder.encode(String.valueOf(next.getValue()), "UTF-8"));
                    index++;
                }
                requestUrl = getUrl.toString();
            }
            // No body is written for GET or DELETE; getResponseCode itself connects and sends the
            // request.
            urlConnection = getHttpURLConnection(requestUrl, method);
            responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                json = byteArrayOutputStream.toString();
                IMLog.i(TAG, requestUrl + " 请求成功:" + "耗时(" + (System.currentTimeMillis() - time) + "ms)" + "   " + json);
                success = true;
            } else if (responseCode == 401) {
                // The retry uses the original url, not requestUrl, because requestUrl already
                // carries the query and the retry appends params again.
                String finalRequestUrl = url;
                BaseManager.getInstance().setLoginListener(() -> getRequest(method, finalRequestUrl, params, callBack));
                BaseManager.getInstance().login();
            } else {
                json = "responseCode:" + responseCode;
                IMLog.e(TAG, requestUrl + " 请求失败 code:  " + responseCode);
            }

        } catch (Exception e) {
            CrashReporter.reportException("requestUrl=" + requestUrl, e);
            IMLog.e(TAG, requestUrl + " 请求失败:   " + e.getMessage());
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        if (success) {
            BaseBean response = GsonUtil.jsonToBean(json, BaseBean.class);
            // Besides the clock offset, replies for "user/myinfo" or any contact/ endpoint under
            // the base URL also store the server timestamp through ContactUtil.
            if (response.getTimeStamp() > 0) {
                BaseManager.SERVER_TIME_DIFF = response.getTimeStamp() - System.currentTimeMillis();
                if (url.equals("user/myinfo") || requestUrl.contains(Api.getBaseUrl(requestUrl) + "contact/")) {
                    ContactUtil.setUpdateTimeStamp(response.getTimeStamp());
                }
            }
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                String finalJson = json;
                mainHandler.post(() -> callBack.onSuccess(GsonUtil.getNoteJsonString(finalJson, "data")));
            } else {
                mainHandler.post(() -> callBack.onError(response.getCode(), response.getMsg()));
            }
        } else {
            // After a 401 or an exception json is still null, so onError receives a null message.
            String finalJson = json;
            int finalResponseCode = responseCode;
            mainHandler.post(() -> callBack.onError(finalResponseCode, finalJson));
        }
    }

    /**
     * Opens a connection with the timeouts and the headers every request carries; multipart
     * callers then replace Content-Type. As a side effect it may start a login when the token is
     * close to expiry.
     */
    private static HttpURLConnection getHttpURLConnection(String url, String method) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setConnectTimeout(CONNECT_TIME_OUT);
        urlConnection.setReadTimeout(READ_TIME_OUT);
        // doOutput must stay false for GET and DELETE; turning it on makes HttpURLConnection send
        // a GET as a POST.
        urlConnection.setDoOutput(!(Objects.equals(method, RequestMethod.GET) || Objects.equals(method, RequestMethod.DELETE))); // 设置允许输出
        urlConnection.setDoInput(true); //是否允许输入流，默认为true
        urlConnection.setUseCaches(false); // 不使用缓存
        urlConnection.setRequestProperty("Charset", StandardCharsets.UTF_8.toString());
        urlConnection.setRequestProperty("connection", "keep-alive");
        urlConnection.setRequestMethod(method);
        urlConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        // The token is read at call time, so a retry after login carries the new one.
        urlConnection.setRequestProperty("Authorization", "Bearer " + MyUserInfo.getInstance().getToken());
        urlConnection.setRequestProperty("Content-Type", "application/json;charset:utf-8");
        urlConnection.setRequestProperty("accept-language", "zh-cn");
        // Falls back to "SG" when no country code is set.
        urlConnection.setRequestProperty("CountryCode", !TextUtils.isEmpty(BaseManager.countryCode) ? BaseManager.countryCode : "SG");
        urlConnection.setRequestProperty("ClientType", "1");
        urlConnection.setRequestProperty("DeviceId", BaseManager.myDeviceId);
        urlConnection.setRequestProperty("appId", BaseManager.imAppId);

        try {
            // A failure here only skips the BundleId header and is logged; the request continues.
            urlConnection.setRequestProperty("BundleId", IMContext.getInstance().getApplicationContext().getApplicationInfo().packageName);  // 包名
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }

        //token续期
        if (!TextUtils.isEmpty(MyUserInfo.getInstance().getToken())) {
            try {
                // Treats the token as dot-separated segments and Base64-decodes the second one as
                // JSON whose "exp" field holds seconds.
                String tokenJsonStr = new String(Base64Util.decode(MyUserInfo.getInstance().getToken().split("\\.")[1]), StandardCharsets.UTF_8);
                long exp = Long.parseLong(GsonUtil.getNoteJsonString(tokenJsonStr, "exp"));
                long distanceNow = exp - System.currentTimeMillis() / 1000;
                // Fewer than 3600 seconds left, e.g. exp 1800 s ahead, starts a login; this
                // request still goes out with the old token. A malformed token lands in the catch
                // and is only reported.
                if (distanceNow < 3600) {
                    BaseManager.getInstance().login();
                }
            } catch (Exception e) {
                CrashReporter.reportException("getHttpURLConnection:" + url, e);
                e.printStackTrace();
            }
        }
        return urlConnection;
    }

    /**
     * Loops because a single read may return fewer bytes than asked. At end of stream it returns
     * only what was read: asking 12 from a 5-byte stream returns 5 bytes.
     */
    public static byte[] readExactly(InputStream inputStream, int length) throws IOException {
        byte[] buffer = new byte[length];
        int total = 0;
        int read;
        while (total < length) {
            read = inputStream.read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return (total == length) ? buffer : Arrays.copyOf(buffer, total);
    }

    /* 从 Base64 字符串导入密钥 */
    public static SecretKey importKeyFromBase64(String base64Key) throws IllegalArgumentException {
        // 去除可能存在的换行符、空格
        base64Key = base64Key.replaceAll("\\s", "");

        // Whitespace is removed before decoding, so a key split across lines is accepted; the
        // result must be exactly 32 bytes.
        byte[] decodedKey = Base64Util.decode(base64Key);

        // 安全校验（必须为256位）
        if (decodedKey.length != 32) {
            throw new IllegalArgumentException("密钥长度不是256位 (32字节)");
        }

        return new SecretKeySpec(decodedKey, "AES");
    }

    /**
     * Result callback for get, post, put and delete. onSuccess gets the reply's "data" node as a
     * string; onError gets either the server's code and msg or the HTTP or internal code with
     * text.
     */
    public static interface OnRequestCallBack {
        void onSuccess(String result);

        void onError(int errorCode, String error);

        /**
         * No-op by default, so callers override it only when they need the connection; only
         * postOrPutRequest calls it.
         */
        default void onHttpURLConnection(HttpURLConnection connection) {
        }
    }

    /**
     * Progress is an integer percent of the total passed to the upload; onProgress runs on the
     * uploading thread.
     */
    public static interface OnUpLoadCallBack {
        void onProgress(int progress);

        void onSuccess(String result);

        void onError(int errorCode, String error);
    }

    public static interface OnDownloadCallBack {
        void onSuccess();

        void onError(int errorCode, String error);
    }

    /**
     * A path counts as downloading while it has an entry in the completion-callback map; empty or
     * null paths never do.
     */
    public static boolean isFileDownloading(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return fileDownloadCompleteCallback.containsKey(filePath);
    }

    /**
     * Shows a toast: the expired-resource text for 403 or 404, the generic download-failure text
     * for any other code.
     */
    public static boolean isResourceExpired(int code) {
        if (code != 403 && code != 404) {
            ToastUtils.showToast(IMContext.getInstance().getApplicationContext().getString(R.string.download_file_fail));
            return false;
        }
        ToastUtils.showToast(IMContext.getInstance().getApplicationContext().getString(R.string.resource_has_expired));
        return false;
    }

    //分块解密 AES-GCM 加密的文件
    public static void decryptFile(File encryptedFile, File outFile, SecretKey secretKey) throws Exception {
        // Expected layout is a 12-byte IV, then frames of up to 2 MiB ciphertext, each followed by
        // its 16-byte tag. Every frame uses the same key and IV with a one-byte AAD holding the
        // frame index, so frames decrypt only in order, and a changed or reordered frame makes
        // doFinal throw. Example: 12 + 2097168 + 1000 bytes give two frames with 2097152 and 984
        // plaintext bytes.
        try (FileInputStream fis = new FileInputStream(encryptedFile);
             FileOutputStream fos = new FileOutputStream(outFile)) {

            // 读取12字节GCM IV
            byte[] iv = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                    fis.readNBytes(12) :
                    readExactly(fis, 12);
            // 2 MiB of plaintext plus the 16-byte tag is 2097168 bytes per frame; the last frame
            // may be shorter.
            int chunkSize = 2 * 1024 * 1024 + 16;
            int frameCounter = 0;

            // For a FileInputStream, available() reports the bytes left in the file, which makes
            // it the end-of-frames test.
            while (fis.available() > 0) {
                // 读取加密块（2MB + 16字节tag）
                byte[] encryptedChunk = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                        fis.readNBytes(chunkSize) :
                        readExactly(fis, chunkSize);

                // The 128-bit tag length matches the 16 bytes counted in chunkSize.
                GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                // A new Cipher is created and initialized for each frame because each frame is a
                // separate GCM message with its own tag.
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
                // The AAD is one byte, the low eight bits of frameCounter: frame 0 gives 0x00 and
                // frame 1 gives 0x01.
                cipher.updateAAD(new byte[]{(byte) frameCounter});
                byte[] decryptedChunk = cipher.doFinal(encryptedChunk);
                fos.write(decryptedChunk);

                frameCounter++;

            }
        }
    }

    /**
     * Looks up a connection stored by putHttpURLConnection and disconnects it if it has not been
     * collected, which makes its blocked read or write fail. The entry is removed either way.
     */
    public static void disconnectHttpURLConnection(String uuid) {
        try {
            if (!TextUtils.isEmpty(uuid)) {
                WeakReference<HttpURLConnection> connectionWeakReference = mHttpURLConnectionMap.get(uuid);
                if (connectionWeakReference != null && connectionWeakReference.get() != null) {
                    connectionWeakReference.get().disconnect();
                }
                mHttpURLConnectionMap.remove(uuid);
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores only a weak reference, so the map does not keep a finished connection alive; null
     * connections and empty ids are ignored.
     */
    public static void putHttpURLConnection(String uuid, HttpURLConnection httpURLConnection) {
        if (!TextUtils.isEmpty(uuid) && httpURLConnection != null) {
            mHttpURLConnectionMap.put(uuid, new WeakReference<>(httpURLConnection));
        }
    }

    /**
     * Drops the entry without disconnecting.
     */
    public static void removeHttpURLConnection(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        mHttpURLConnectionMap.remove(uuid);
    }

    /**
     * Cancels one download: removing the callbacks means no one hears the outcome, and removing
     * the URL entry makes the read loop in downloadRequest break before its next write. The
     * partial "_download" file is kept.
     */
    public static void stopFileDownloadTask(String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                removeFileDownloadCallback(filePath);
                filePathUrlMap.remove(filePath);
            }
        } catch (Exception e) {
            IMLog.e(TAG, "stopFileDownloadTask:" + e.getMessage());
        }
    }

    /**
     * Cancels every download that still has a URL entry.
     */
    public static void stopFileDownloadTask() {
        try {
            // 复制一份，避免遍历时删除引发并发修改异常
            Set<String> collection = new HashSet<>(filePathUrlMap.keySet());
            for (String path : collection) {
                if (path != null) {
                    stopFileDownloadTask(path);
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "stopFileDownloadTask:" + e.getMessage());
        }
    }

    /**
     * Acts only while the path is marked as downloading; dropping both callback lists also clears
     * that mark.
     */
    public static void removeFileDownloadCallback(String filePath) {
        if (isFileDownloading(filePath)) {
            fileDownloadProgressCallback.remove(filePath);
            fileDownloadCompleteCallback.remove(filePath);
        }
    }

    /**
     * Cancels downloads whose path contains groupId as a substring. Removing entries while
     * iterating a ConcurrentHashMap key set is allowed and does not throw.
     */
    public static void stopGroupDownloadTask(String groupId) {
        try {
            for (String path : filePathUrlMap.keySet()) {
                if (path != null && path.contains(groupId)) {
                    stopFileDownloadTask(path);
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "stopGroupDownloadTask:" + e.getMessage());
        }
    }

    /**
     * Uploads one file as a multipart part synchronously on the calling thread, and invokes
     * callbacks on that thread with no main-thread posting. Progress follows the same
     * shared-counter rule as uploadRequest.
     */
    public static void uploadChunk(File file, String url, Map<String, String> params,
                                   boolean customFileKey, AtomicLong sentSize, Long totalSize,
                                   OnUpLoadCallBack callBack) {
        String requestUrl = !url.startsWith("http") ? Api.getBaseUrl(url) + url : url;
        HttpURLConnection urlConnection = null;
        String json = "";
        InputStream inputStream = null;
        DataOutputStream os = null;
        int resultCode = 0;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean success = false;
        try {
            urlConnection = getHttpURLConnection(requestUrl, RequestMethod.POST);
            urlConnection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE + ";boundary=" + BOUNDARY);
            os = new DataOutputStream(urlConnection.getOutputStream());

            //添加请求参数
            if (params != null && !params.isEmpty()) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(value).append(LINE_END);
                    String param = sb.toString();
                    os.write(param.getBytes());
                    IMLog.i(TAG, "\r\n" + param);
                }
            }
            // With customFileKey the field name is "File"; otherwise FileUtil.getFileKey derives
            // it from the file name.
            String filekey = "File";
            if (!customFileKey) {
                filekey = FileUtil.getFileKey(file.getName());
            }

            // Uses MimeTypeUtil.getMimeType, not the getMimeTypeForUpload that uploadRequest uses.
            String mimeType = MimeTypeUtil.getMimeType(file);

            // 拼接二进制数据
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition:form-data; name=\"").append(filekey).append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type:").append(mimeType).append(LINE_END).append(LINE_END);
            String paramFile = sb.toString();
            os.write(paramFile.getBytes());
            IMLog.i(TAG, paramFile);
            try (InputStream is = new FileInputStream(file)) {
                //发送文件数据
                byte[] temp = new byte[4096];
                int len;
                int lastProgress = 0;
                while ((len = is.read(temp)) != -1) {
                    os.write(temp, 0, len);
                    sentSize.getAndAdd(len);
                    // Same batch-percent rule as uploadRequest: sentSize over the shared
                    // totalSize, truncated to an integer.
                    int sendProgress = (int) (sentSize.get() * 1.0 / totalSize * 100);
                    if (sendProgress - lastProgress >= 1) {
                        lastProgress = sendProgress;
                        if (callBack != null) {
                            callBack.onProgress(lastProgress);
                        }
                    }
                }
            }
            os.write(LINE_END.getBytes());
            String lastParam = PREFIX + BOUNDARY + PREFIX + LINE_END;
            os.write(lastParam.getBytes());
            IMLog.i(TAG, "\r\n" + lastParam);
            // 请求结束标志
            os.flush();

            resultCode = urlConnection.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                json = byteArrayOutputStream.toString();
                IMLog.i(TAG, requestUrl + " 请求成功:   " + json);
                success = true;
            } else if (resultCode == 401) {
                // Compares the token this request was sent with against the current one. If they
                // are equal the token itself is stale, so it logs in and retries. If they differ a
                // newer token already exists, and the 401 is reported as an ordinary error without
                // a retry.
                String accessToken = urlConnection.getRequestProperty("Authorization");
                if (accessToken.equals("Bearer " + MyUserInfo.getInstance().getToken())) {//相等 token过期了，需要去登录
                    IMLog.i(TAG, requestUrl + " 请求失败:   token已过期");
                    BaseManager.getInstance().setLoginListener(() -> uploadChunk(file, requestUrl, params, customFileKey, sentSize, totalSize, callBack));
                    BaseManager.getInstance().login();
                } else {
                    json = "responseCode:" + resultCode;
                    IMLog.e(TAG, requestUrl + " 请求失败 code:  " + resultCode);
                }
            } else {
                json = "responseCode:" + resultCode;
                IMLog.e(TAG, requestUrl + " 请求失败 code:  " + resultCode);
            }
        } catch (Exception e) {
            CrashReporter.reportException("uploadChunk:" + "url=" + requestUrl, e);
            json = IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail);
            IMLog.e(TAG, requestUrl + " 请求失败:   " + e.getMessage());
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Unlike the other methods, callbacks are called directly here on the uploading thread.
        if (success) {
            BaseBean response = GsonUtil.jsonToBean(json, BaseBean.class);
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                if (callBack != null) {
                    callBack.onSuccess(GsonUtil.getNoteJsonString(json, "data"));
                }
            } else {
                if (callBack != null) {
                    callBack.onError(response.getCode(), response.getMsg());
                }
            }
        } else {
            if (callBack != null) {
                callBack.onError(resultCode, json);
            }
        }
    }

}
