/*
 * Sends local files, videos and images to the server through HttpClientUtils and hands the
 * server's file id back through an OnUpLoadCallBack. Each upload method first hashes the file with
 * MD5 and checks a shared static cache, answering at once on a hit; the single-request paths store
 * the returned id on success. Files longer than FileCutUtil.cutSize take a chunked path: a message
 * without a file id first asks the server for one, a message that has one asks which chunks the
 * server already holds, and FileCutUtil sends the rest. A copy request and a result shape for it
 * are also kept here.
 */
package com.im.imsdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UploadFileUtils {

    /**
     * Process-wide map from a file's MD5 to the id the server returned, so callbacks can put and
     * callers can read without extra locking. Entries are only added, never removed, and only the
     * single-request upload callbacks add them.
     */
    private static final ConcurrentHashMap<String, String> uploadedMd5FileIdMap = new ConcurrentHashMap<>();

    /**
     * A cache hit calls onSuccess on the caller's thread before returning, with no network call.
     * Otherwise the file's own length picks the path and also serves as the progress total.
     */
    public static void uploadFile(File file, Message message, final HttpClientUtils.OnUpLoadCallBack callBack){
        Log.d("uploadFile：文件地址：",file.getPath());
        final String md5 = MD5Utils.getFileMD5String(file);
        if (uploadedMd5FileIdMap.containsKey(md5)){
            Log.d("uploadFile：已经上传过了：",uploadedMd5FileIdMap.get(md5));
            callBack.onSuccess(uploadedMd5FileIdMap.get(md5));
            return;
        }
        // Only a file strictly longer than cutSize is chunked; a file of exactly cutSize still
        // goes up in one request. The chunked path passes the caller's callback straight through,
        // so its id is not added to the cache here.
        if (file.length() > FileCutUtil.cutSize){
            requestUpLoadFile(file,message,file.length(),callBack);
            return;
        }
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Md5", MD5Utils.getFileMD5String(file));
        headerMap.put("FileName",file.getName());
        headerMap.put("FileSize",file.length()+"");
        List<File> files = new ArrayList<>();
        files.add(file);
        HttpClientUtils.uploadFile(files, "file/uploadfile",new AtomicLong(0),file.length(), headerMap,true, new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code,msg);
            }

            @Override
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            @Override
            public void onSuccess(String fileId) {
                // The id is cached before the caller is told, so a repeat upload of the same
                // content started from inside onSuccess already hits the cache.
                uploadedMd5FileIdMap.put(md5,fileId);
                callBack.onSuccess(fileId);
            }
        });

    }

    /**
     * The cache key is the MD5 of videoFile, not of file, so two calls with the same video but a
     * different file both get the first call's id.
     */
    public static void uploadVideo(File file, File videoFile, String videoUrl, int width, int height, final HttpClientUtils.OnUpLoadCallBack callBack){
        Log.d("uploadVideo：文件地址：",videoFile.getPath());
        final String md5 = MD5Utils.getFileMD5String(videoFile);
        if (uploadedMd5FileIdMap.containsKey(md5)){
            Log.d("uploadFile：已经上传过了：",uploadedMd5FileIdMap.get(md5));
            callBack.onSuccess(uploadedMd5FileIdMap.get(md5));
            return;
        }
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Width",width+"");
        headerMap.put("Height",height+"");
        List<File> files = new ArrayList<>();
        // With a non-empty videoUrl the video is named by path in the VideoPath header and only
        // file is sent; otherwise the list holds videoFile and then file, in that order.
        if (!TextUtils.isEmpty(videoUrl)){
            headerMap.put("VideoPath",videoUrl);
        }else {
            files.add(videoFile);
        }
        files.add(file);
        HttpClientUtils.uploadFile(files, "file/uploadvideo",new AtomicLong(0),videoFile.length()+file.length(), headerMap,new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code,msg);
            }

            @Override
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            @Override
            public void onSuccess(String fileId) {

                uploadedMd5FileIdMap.put(md5,fileId);
                callBack.onSuccess(fileId);
            }
        });

    }

    /**
     * Same flow as the other uploadFile, except that the caller's fileSize replaces the file
     * length as the progress total and as the chunked total; the FileSize header and the chunk
     * threshold still use file.length().
     */
    public static void uploadFile(File file, Message message,Long fileSize, final HttpClientUtils.OnUpLoadCallBack callBack){
        Log.d("uploadFile：文件地址：",file.getPath());
        final String md5 = MD5Utils.getFileMD5String(file);
        if (uploadedMd5FileIdMap.containsKey(md5)){
            Log.d("uploadFile：已经上传过了：",uploadedMd5FileIdMap.get(md5));
            callBack.onSuccess(uploadedMd5FileIdMap.get(md5));
            return;
        }
        if (file.length() > FileCutUtil.cutSize){
            requestUpLoadFile(file,message,fileSize,callBack);
            return;
        }
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Md5", MD5Utils.getFileMD5String(file));
        headerMap.put("FileName",file.getName());
        headerMap.put("FileSize",file.length()+"");
        List<File> files = new ArrayList<>();
        files.add(file);
        HttpClientUtils.uploadFile(files, "file/uploadfile",new AtomicLong(0),fileSize, headerMap,true, new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code,msg);
            }

            @Override
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            @Override
            public void onSuccess(String fileId) {
                uploadedMd5FileIdMap.put(md5,fileId);
                callBack.onSuccess(fileId);
            }
        });

    }

    // Progress is accumulated into the shared fileSize counter against needSize.
    public static void uploadVideo(File file, File videoFile, String videoUrl, int width, int height, final AtomicLong fileSize, Long needSize, final HttpClientUtils.OnUpLoadCallBack callBack){
        Log.d("uploadVideo：文件地址：",videoFile.getPath());
        final String md5 = MD5Utils.getFileMD5String(videoFile);
        if (uploadedMd5FileIdMap.containsKey(md5)){
            Log.d("uploadVideo：已经上传过了：",uploadedMd5FileIdMap.get(md5));
            callBack.onSuccess(uploadedMd5FileIdMap.get(md5));
            return;
        }
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Width",width+"");
        headerMap.put("Height",height+"");
        List<File> files = new ArrayList<>();
        if (!TextUtils.isEmpty(videoUrl)){
            headerMap.put("VideoPath",videoUrl);
        }else {
            files.add(videoFile);
        }
        files.add(file);
        // Progress is not reset here: the caller's counter keeps whatever earlier uploads have
        // already added to it.
        HttpClientUtils.uploadFile(files, "file/uploadvideo",fileSize,needSize, headerMap,new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code,msg);
            }

            @Override
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            @Override
            public void onSuccess(String fileId) {

                uploadedMd5FileIdMap.put(md5,fileId);
                callBack.onSuccess(fileId);
            }
        });

    }

    /**
     * Posts the list under the key sourcePath to file/copyfile and hands the raw response string
     * to the callback unparsed; the MD5 cache is not involved.
     */
    public static void copyFile(List<String> messages, final HttpClientUtils.OnRequestCallBack callBack){
        Map<String,Object> headerMap = new HashMap<>();
        headerMap.put("sourcePath",messages);

        HttpClientUtils.post("file/copyfile", headerMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }

            @Override
            public void onSuccess(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * Public fields pair a sourcePath with a destinationPath for each item of a list.
     */
    public static class CopyFileResources{

        public List<CopyFileResourceItemBean> copyFileResources;

        public static class CopyFileResourceItemBean {
            public String sourcePath;
            public String destinationPath;
        }
    }

    /**
     * The message's file id decides between starting fresh and resuming, and the id obtained for a
     * fresh upload is written back into the message, so a later call for the same message resumes
     * instead.
     */
    private static void requestUpLoadFile(final File file, final Message message,final Long totalSize, final HttpClientUtils.OnUpLoadCallBack callBack){
        final FileCutUtil filCutUtil = new FileCutUtil(file);
        if (TextUtils.isEmpty(message.getFileId())){
            Map<String, Object> body = new HashMap<>();
            body.put("fileName",file.getName());
            body.put("chunks",filCutUtil.getChunks());
            body.put("FileLength",file.length());
            HttpClientUtils.post("file/requestuploadfile", body, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    // Every double quote is stripped, so a body of "abc" with its quotes is stored
                    // as abc.
                    message.setFileId(response.replace("\"",""));
                    ArrayList<Integer> data = new ArrayList<>();
                    // A fresh upload passes an empty list and a counter at 0, so no chunk counts
                    // as already sent.
                    filCutUtil.cutFile(message.getMsgID(), message.getFileId(), data,new AtomicLong(0),totalSize, callBack);
                }

                @Override
                public void onError(int code, String msg) {
                    callBack.onError(code,msg);
                }

            });
        }else {
            // Resuming takes its total from file.length() rather than from totalSize.
            resumeFile(message.getMsgID(),message.getFileId(),filCutUtil,file.length(),callBack);
        }

    }

    /**
     * Asks file/resumefile/ followed by the file id for a list of integers, then lets FileCutUtil
     * continue from that list.
     */
    private static void resumeFile(final String messageId, final String fileId, final FileCutUtil filCutUtil, final Long totalSize, final HttpClientUtils.OnUpLoadCallBack callBack){
        // A canceled message stops here without calling any callback method, so the caller gets
        // neither success nor error.
        if (MessageCenter.getInstance().isMessageCanceled(messageId)){
            return;
        }
        HttpClientUtils.get("file/resumefile/$".replace("$", fileId), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }

            @Override
            public void onSuccess(String response) {
                List<Integer> data = new ArrayList<>();
                // A null body, an empty body or the literal text null all leave the list empty,
                // just as in a fresh upload.
                if (response != null
                        && !TextUtils.isEmpty(response)
                        && !response.equals("null")) {
                    data = GsonUtil.jsonToList(response, Integer.class);
                }
                // Progress starts at one cutSize per listed entry, so three entries start the
                // counter at 3 × cutSize; the long cast keeps the multiplication in long
                // arithmetic.
                filCutUtil.cutFile(messageId, fileId, data,new AtomicLong((long) data.size() *FileCutUtil.cutSize),totalSize, callBack);
            }
        });
    }

    /**
     * With a non-empty imageUrl only headers are sent, ImagePath among them, and the file list
     * stays empty; the MD5 of file is still computed for the cache check and stored on success.
     */
    public static void uploadImageFile(File file, String imageUrl, final int width, final int height, final HttpClientUtils.OnUpLoadCallBack callBack){
        Log.d("uploadImageFile：","文件地址："+file.getPath()+"  合并地址："+imageUrl+"  width:"+width+"   height:"+height);

        final String md5 = MD5Utils.getFileMD5String(file);
        if (uploadedMd5FileIdMap.containsKey(md5)){
            Log.d("uploadImageFile：已经上传过了：",uploadedMd5FileIdMap.get(md5));
            callBack.onSuccess(uploadedMd5FileIdMap.get(md5));
            return;
        }

        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Width",width+"");
        headerMap.put("Height",height+"");
        List<File> files = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)){
            headerMap.put("ImagePath",imageUrl);
        }else {
            files.add(file);
        }
        HttpClientUtils.uploadFile(files, "file/uploadimage",new AtomicLong(0),file.length(), headerMap,new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }

            @Override
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            @Override
            public void onSuccess(String fileId) {
                uploadedMd5FileIdMap.put(md5,fileId);
                callBack.onSuccess(fileId);
            }
        });

    }
}
