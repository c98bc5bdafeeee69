/*
 * Splits a local file into fixed-size chunks, uploads the ones the server lacks one after another,
 * and asks the server to merge them once every chunk is in. cutFile counts the chunks already
 * uploaded, registers an after-execute listener on the pool and starts cutFileAddToThread. Each
 * chunk task writes its bytes to a temporary file, advances cutIndex and uploads it, and the
 * listener then schedules the next index until cutIndex reaches the chunk count. Each upload
 * success goes through add, whose count triggers fileMerge. The fields and the pool hold the state
 * of a single upload.
 */
package com.im.imsdk.utils;

import android.util.Log;

import com.im.imsdk.R;
import com.im.imsdk.bean.message.UploadFileBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.MessageCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class FileCutUtil implements Serializable {
    private static final String TAG = "FileCutUtil";
    /**
     * Chunk size is 5 MiB (5242880 bytes). It is static and mutable, so changing it changes
     * getChunks and every offset for all instances.
     */
    public static int cutSize = 1024 * 1024 * 5;
    private File mFile;

    public FileCutUtil(File mFile) {
        this.mFile = mFile;
        // One core thread, at most five, and a work queue that holds a single task. When all are
        // busy, DiscardOldestPolicy drops the queued task, and once the pool is shut down it drops
        // new ones. finishCut shuts this pool down, so one instance serves one cutFile run.
        fixedThreadPool = new MyThreadPoolExecutor(1, 5, 2,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }


    /**
     * These fields are shared by the calling thread, pool workers and upload callbacks.
     * successChunks counts finished chunks, resumed ones included; cutIndex is the next chunk to
     * cut; offset is that chunk's byte position.
     */
    int successChunks = 0;
    int cutIndex = 0;
    long offset = 0;

    /**
     * Synchronized so that upload successes arriving together each count once. The merge fires
     * only when the count equals length exactly. For example, a 12 MB file has 3 chunks; with
     * uploadedChunks [0] the count starts at 1, and the second success brings it to 3.
     */
    final synchronized void add(String messageId, String fileId, int length, File cutDirFile, HttpClientUtils.OnUpLoadCallBack callBack) {
        successChunks = successChunks + 1;
        if (successChunks == length) {
            IMLog.i(TAG, "上传完成");
            fileMerge(messageId, fileId, MD5Utils.getFileMD5String(mFile), cutDirFile, callBack);
        }
    }

    private MyThreadPoolExecutor fixedThreadPool;

    /**
     * @param cutDir 分片存储路径
     * @param length 分片总数量
     * @param inputS 文件输入流
     */
    private synchronized void cutFileAddToThread(
            String messageId,
            String cutDir,
            List<Integer> uploadedChunks,
            int length,
            FileInputStream inputS,
            String fileId,
            File cutDirFile,
            AtomicLong totalmemory,
            Long filelength,
            HttpClientUtils.OnUpLoadCallBack callBack) {
        // A canceled message ends the chain: the stream closes, the pool shuts down and no
        // callback is made.
        if (MessageCenter.getInstance().isMessageCanceled(messageId)) {
            finishCut(inputS);
            return;
        }
        try {
            // Casting before the multiply keeps large indices from overflowing int; index 2 gives
            // 10485760.
            offset = (long) cutIndex * cutSize;
            // If the file disappears mid-upload, cutIndex is reset and error code 54 is reported
            // with an empty message.
            if (!mFile.exists()) {
                cutIndex = 0;
                finishCut(inputS);
                callBack.onError(54, "");
                return;
            }
            // An offset past the end means every index has been visited, so this finishes without
            // an error.
            if (offset >= mFile.length()) {
                finishCut(inputS);
                return;
            }
            // getBlock sizes the buffer: a full cutSize, or only the remainder for the last chunk.
            byte[] bs = getBlock(offset, mFile, cutSize);
            if (bs == null) {
                throw new IOException("getBlock failed at offset " + offset);
            }
            // len comes from the sequential stream read into the same buffer and limits how many
            // bytes the chunk file receives.
            int len = inputS.read(bs);
            // Chunks the server already holds are skipped by advancing cutIndex and recursing
            // within this call, without using the pool.
            if (!uploadedChunks.contains(cutIndex)) {
                Runnable runabb = () -> {
                    try {
                        // The task reads the cutIndex and offset fields when it runs, not copies
                        // taken when it was scheduled; the chunk file is named after that index.
                        File outputF = new File(cutDir, cutIndex + "");
                        if (!outputF.exists()) {
                            outputF.createNewFile();
                        }
                        IMLog.i(TAG, "即将切割  " + cutIndex + "   偏移位置：" + offset);
                        FileOutputStream outputS = new FileOutputStream(outputF);
                        try {
                            outputS.write(bs, 0, len);
                            outputS.flush();
                        } finally {
                            outputS.close();
                        }
                        // Advancing before the upload is what lets the after-execute listener move
                        // on to the next chunk once this task returns.
                        cutIndex++;
                        Map<String, String> map = new HashMap<>();
                        map.put("FileId", fileId);
                        map.put("ChunkSize", outputF.length() + "");
                        map.put("ChunkId", outputF.getName());
                        map.put("Md5", MD5Utils.getFileMD5String(outputF));
                        HttpClientUtils.uploadChunk(outputF, "file/chunkuploadfile", map, true, totalmemory, filelength, new HttpClientUtils.OnUpLoadCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                // Setting cutIndex to length makes the listener finish instead of
                                // scheduling more chunks.
                                cutIndex = length;
                                callBack.onError(code, msg);
                            }

                            @Override
                            public void onProgress(int progress) {
                                Log.d(TAG, "onProgress:" + progress);
                                callBack.onProgress(progress);
                            }

                            @Override
                            public void onSuccess(String result) {
                                IMLog.i(TAG, "-----------------》》》》》》完成了线程  " + successChunks + "  " + length + "   " + offset);
                                // Deleting each uploaded chunk file empties the directory for the
                                // final delete in fileMerge.
                                outputF.delete();
                                add(messageId, fileId, length, cutDirFile, callBack);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        cutIndex = length;
                        callBack.onError(0, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail));
                    }
                };
                fixedThreadPool.execute(runabb);
            } else {
                cutIndex++;
                cutFileAddToThread(messageId, cutDir, uploadedChunks, length, inputS, fileId, cutDirFile, totalmemory, filelength, callBack);
            }


        } catch (IOException e) {
            e.printStackTrace();
            cutIndex = length;
            finishCut(inputS);
            callBack.onError(0, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail));
        }
    }

    /**
     * Removing the listener after shutdown keeps afterExecute from scheduling anything further.
     */
    private void finishCut(FileInputStream inputS) {
        try {
            inputS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fixedThreadPool.shutdown();
        fixedThreadPool.removeListener();
    }

    /**
     * A canceled message returns without calling back. On success, the server reply with its
     * double quotes stripped becomes the source path, and an UploadFileBean is passed to the
     * callback as JSON.
     */
    private void fileMerge(String messageId, String fileId, String md5, File cutDirFile, HttpClientUtils.OnUpLoadCallBack callBack) {
        if (MessageCenter.getInstance().isMessageCanceled(messageId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("fileName", mFile.getName());
        map.put("mD5", md5);
        HttpClientUtils.post("file/filemerge", map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setSourcePath(result.replace("\"", ""));
                uploadFileBean.setSize((int) mFile.length());
                uploadFileBean.setFileName(mFile.getName());
                // File.delete removes a directory only when it is empty.
                cutDirFile.delete();
                callBack.onSuccess(GsonUtil.toJsonString(uploadFileBean));
            }

            @Override
            public void onError(int code, String message) {
                callBack.onError(code, message);
            }
        });

    }


    /**
     * Reads up to blockSize bytes at offset in a single read. It returns null at end of file or on
     * IOException, and a trimmed copy after a short read; for a 12 MB file, offset 10485760 yields
     * 2097152 bytes.
     */
    private byte[] getBlock(long offset, File file, int blockSize) {
        byte[] result = new byte[blockSize];
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            accessFile.seek(offset);
            int readSize = accessFile.read(result);
            if (readSize == -1) {
                return null;
            } else if (readSize == blockSize) {
                return result;
            } else {
                byte[] tmpByte = new byte[readSize];
                System.arraycopy(result, 0, tmpByte, 0, readSize);
                return tmpByte;
            }
        } catch (IOException e) {
            Log.e(TAG, "getBlock:   " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * 切割文件并上传尚未上传的分片，全部上传后合并
     */
    public void cutFile(String messageId, String fileId, List<Integer> uploadedChunks, AtomicLong totalmemory, Long filelength, HttpClientUtils.OnUpLoadCallBack callBack) {
        if (MessageCenter.getInstance().isMessageCanceled(messageId)) {
            return;
        }
        // Chunks already uploaded count toward the merge threshold checked in add.
        successChunks = uploadedChunks.size();
        try {
            String fileS = mFile.getName();
            if (fileS.contains(".")) {
                // The chunk directory is named after the file without its last extension, so
                // a.b.mp4 uses a.b.
                fileS = mFile.getName().substring(0, mFile.getName().lastIndexOf("."));
            }
            String cutDir = FileUtil.getFileCutDir() + fileS;
            Log.e(TAG, cutDir);
            File cutDirFile = new File(cutDir);
            if (!cutDirFile.exists() && !cutDirFile.isDirectory()) {
                cutDirFile.mkdirs();
            }
            int length = getChunks();
            Log.e(TAG, "已经上传的块数   " + GsonUtil.toJsonString(uploadedChunks));
            // When the server already has every chunk, cutting is skipped and the merge starts at
            // once.
            if (uploadedChunks.size() == length) {
                fileMerge(
                        messageId,
                        fileId,
                        MD5Utils.getFileMD5String(mFile),
                        cutDirFile,
                        callBack
                );
                return;
            }
            FileInputStream inputS = new FileInputStream(mFile);
            IMLog.e(TAG, "开始切割  " + length);
            // This runs on the worker thread after each pool task returns and drives the chain;
            // only the first chunk is started directly below.
            fixedThreadPool.addAfterExecuteListener(() -> {
                IMLog.i(TAG, "切割完成  " + successChunks + "   " + length + "   " + offset + "    " + mFile.length());
                if (cutIndex < length) {
                    cutFileAddToThread(messageId, cutDir, uploadedChunks, length, inputS, fileId, cutDirFile, totalmemory, filelength, callBack);
                } else {
                    IMLog.i(TAG, "切割完成  " + cutIndex);
                    finishCut(inputS);
                }
            });
            cutFileAddToThread(messageId, cutDir, uploadedChunks, length, inputS, fileId, cutDirFile, totalmemory, filelength, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onError(0, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail));
        }
    }

    /**
     * Ceiling division of the file length by cutSize: 12582912 bytes gives 2 full chunks plus a
     * remainder, so 3. An empty file gives 0.
     */
    public int getChunks() {
        int yushu = (int) (mFile.length() % cutSize);
        int length = (int) (mFile.length() / cutSize);
        if (yushu > 0) {
            length = length + 1;
        }
        return length;
    }

    /**
     * A thread pool that calls a single replaceable listener after each task.
     */
    public static class MyThreadPoolExecutor extends ThreadPoolExecutor {
        private AfterExecuteListener mListener;

        public void addAfterExecuteListener(AfterExecuteListener mListener) {
            this.mListener = mListener;
        }

        public MyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // mListener is null after removeListener, so nothing more is scheduled.
            if (mListener != null) {
                mListener.onAfterExecuteListener();
            }
        }

        public void removeListener() {
            mListener = null;
        }

        public interface AfterExecuteListener {
            void onAfterExecuteListener();
        }
    }
}
