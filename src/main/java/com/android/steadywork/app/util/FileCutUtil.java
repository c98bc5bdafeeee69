/*
 * Splits a file into consecutive chunks of cutSize bytes (5 MiB unless given), written as files
 * named 0, 1, 2, ... in a "cut" folder of the app cache directory; a static helper empties that
 * folder. cut handles one chunk per background thread and, after writing it, calls itself to start
 * the next thread. Chunks are thus written in order, while cutIndex, offset and the open input
 * stream carry over between threads. After the last chunk it reports the folder path and the chunk
 * count through onSuccess; any IOException closes the stream and reports onFail.
 */
package com.android.steadywork.app.util;

import android.util.Log;

import com.android.steadywork.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCutUtil {

    private static final String TAG = "FileCutUtil";
    /**
     * 切割文件的大小
     */
    private int cutSize = 1024*1024*5;
    private final File mFile;
    private FileInputStream fileInputStream;
    /**
     * Equal to the default chunk size: 1024 * 1024 * 5 = 5,242,880 bytes.
     */
    public static final long BIG_FILE_SIZE = 1024 * 1024 * 5;

    public FileCutUtil(File file) {
        this.mFile = file;
        Log.d("FileCutUtil", "FileCutUtil: "+getChunks()+"    "+file.length());
    }

    /**
     * cutSize is set before the log line calls getChunks; it must be positive, because getChunks
     * divides by it and zero throws ArithmeticException.
     */
    public FileCutUtil(int cutSize, File file){
        this.cutSize = cutSize;
        this.mFile = file;
        Log.d("FileCutUtil", "FileCutUtil: "+getChunks()+"    "+file.length());
    }

    /**
     * 文件切割之后的索引
     */
    private int cutIndex = 0;

    /**
     * Both methods are called on a background thread, not the main thread.
     */
    public interface OnFileCutCallBack{
        void onSuccess(String path, int index);

        void onFail();
    }

    private OnFileCutCallBack callBack;
    private long offset = 0;

    public void cut(OnFileCutCallBack callBack){
        new Thread(()->{
            try {
                if (fileInputStream == null)
                fileInputStream = new FileInputStream(mFile);
                // Computed in long so cutIndex * cutSize cannot overflow int; e.g. index 500 of 5
                // MiB chunks is 2,621,440,000, above Integer.MAX_VALUE.
                offset = (long) cutIndex * cutSize;
                // For an empty file getChunks is 0 and this test fails at once, so neither
                // callback is called.
                if (offset< mFile.length()){
                    File cacheDir = App.instance.getCacheDir();
                    File cutFile = new File(cacheDir,"cut");
                    if (!cutFile.exists()){
                        cutFile.mkdir();
                    }
                    // The array is sized to the bytes available at offset, so the last chunk is
                    // shorter; a null result becomes onFail through the catch block.
                    byte[] by = getBlock(offset,mFile,cutSize);
                    if (by == null) {
                        throw new IOException("getBlock failed at offset " + offset);
                    }

                    // Fills that array from the stream, which stays open across chunks and
                    // continues where the previous chunk's read stopped; length is the byte count
                    // written out.
                    int length = fileInputStream.read(by);

                    // A chunk file left from an earlier run with the same index is truncated and
                    // overwritten by FileOutputStream.
                    File file = new File(cutFile.getPath(),cutIndex+"");
                    if (!file.exists()){
                        file.createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        outputStream.write(by,0,length);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    Log.d(TAG, "切割成功  "+cutIndex + "   偏移位置："+offset);
                    cutIndex++;
                    // The next chunk runs on a new thread with the same callback, so only the
                    // thread writing the last chunk reports success.
                    if ((cutIndex)<getChunks()){
                        cut(callBack);
                    }else {
                        fileInputStream.close();
                        fileInputStream = null;
                        // The path is the folder of chunk files, not a single file.
                        if (callBack!=null)
                            callBack.onSuccess(cutFile.getPath(),getChunks());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                    fileInputStream = null;
                }
                if (callBack != null)
                    callBack.onFail();
            }
        }).start();

    }

    private byte[] getBlock(long offset, File file, int blocksize) {

        byte[] buffer = new byte[blocksize];
        int length;
        RandomAccessFile raf = null;
        try {
            byte[] bs;
            raf = new RandomAccessFile(file, "r");
            raf.seek(offset);
            // Example: a 12 MiB file with 5 MiB blocks, at offset 10 MiB, reads 2 MiB and returns
            // a 2 MiB copy; at or past the end, read gives -1 and null is returned.
            length = raf.read(buffer);
            //说明到了最后
            if (length == -1) {
                return null;
            }

            if (length != blocksize) {
                bs = new byte[length];
                System.arraycopy(buffer, 0, bs, 0, length);
                return bs;
            } else {
                return buffer;
            }
        } catch (IOException e) {
            Log.e(TAG, "getBlock:   " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;

    }

    private int getChunks(){
        // Ceiling division: 12 MiB with 5 MiB chunks gives 2 full chunks plus a 2 MiB remainder,
        // so 3.
        int size = (int) (mFile.length()%cutSize);
        int chunks = (int)(mFile.length()/cutSize);
        if (size > 0){
            chunks++;
        }
        return chunks;
    }

    /**
     * 清除文件切割之后的缓存
     */
    public static void cleanCutCacheFiles() {
        File cacheDir = App.instance.getCacheDir();
        File file = new File(cacheDir,"cut");
        deleteAllFilesInDirectory(file);
    }


    /**
     * 删除指定目录下的所有文件和文件夹
     *
     * @param directory 指定目录
     */
    public static void deleteAllFilesInDirectory(File directory) {
        // A missing path or a plain file does nothing; the directory itself is kept and only its
        // contents go, subfolders emptied depth-first before each is deleted.
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete(); // 删除文件
                    } else if (file.isDirectory()) {
                        deleteAllFilesInDirectory(file); // 递归删除子文件夹中的所有文件
                        file.delete(); // 删除文件夹
                    }
                }
            }
        }
    }
}
