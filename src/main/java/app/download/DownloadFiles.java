/*
 * Static helpers for the download folder: a mutable path, placed by default under external
 * storage, and deletion routines built on java.io.File. deletePath sends a single file to
 * deleteFile and a folder to deleteDirectory, which empties it depth-first before removing it.
 * clearDownloadDir applies this to the whole download folder. Each routine returns false for a
 * path that does not exist.
 */
package app.download;

import android.os.Environment;

import java.io.File;

/**
 * Description:下载的文件
 */
public class DownloadFiles {

    /**
     * 下载文件的路径
     */
    public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dFuseDownload/";

    /**
     * 删除文件夹及其中的所有文件
     *
     * @param path 文件夹路径
     */
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed depth-first. The first failure stops the loop and leaves the
        // remaining entries and the folder itself in place, and the method returns false.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除下载目录中的单个文件
     *
     * @param filePath 被删除文件的文件名
     */
    public static boolean deleteDownloadFile(String filePath) {
        // The argument is a name relative to downloadDir and is joined by plain concatenation, so
        // downloadDir needs its trailing separator.
        filePath = DownloadFiles.downloadDir + filePath;
        SecurityManager checker = new SecurityManager();
        File file = new File(filePath);
        if (file.exists()) {
            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    return file.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for directories and missing paths, so this method never removes a folder.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 清除下载目录
     */
    public static boolean clearDownloadDir() {
        return deletePath(downloadDir);
    }

    /**
     * 删除文件或者文件夹
     *
     * @param path 文件夹路径
     * @return 是否删除成功
     */
    public static boolean deletePath(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }

        if (f.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * Other code reads the field at each use, so a new path applies to the next resume check,
     * observer update and deletion.
     */
    public static void setDownloadDir(String path) {
        downloadDir = path;
    }
}
