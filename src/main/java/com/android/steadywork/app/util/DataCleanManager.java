/*
 * Plain static helpers to delete a file tree, total its bytes and format a byte count with a unit.
 */
package com.android.steadywork.app.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class DataCleanManager {
    /**
     * Returns false only when the file does not exist. Otherwise it deletes children first,
     * ignores each delete result and returns true, even if some entries remain.
     */
    public static boolean deleteFile(File file) {
        System.out.println("file is==>" + file);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            System.out.println("is file");
            file.delete();
        } else if (file.isDirectory()) {
            System.out.println("is dic");
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File child : listFiles) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
        return true;
    }

    /**
     * An unreadable path or a plain file gives a null listing and a result of 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return 0L;
            }
            for (File child : listFiles) {
                long childSize = 0;
                if (child.isDirectory()) {
                    childSize = getFolderSize(child);
                } else {
                    childSize = child.length();
                }
                size += childSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 while the value is above 1024, at most four times, so TB is the top unit.
     * The result is rounded to one place with HALF_UP and formatted by the default locale's
     * NumberFormat. For example, 1536 gives "1.5KB", while exactly 1024 stays in bytes as "1,024B"
     * in English.
     */
    public static String getUnit(float size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size > 1024.0f && i < 4) {
            size /= 1024.0f;
            i++;
        }
        return String.format(Locale.getDefault(), "%s%s", NumberFormat.getInstance().format(new BigDecimal(size).setScale(1, RoundingMode.HALF_UP)), units[i]);
    }
}
