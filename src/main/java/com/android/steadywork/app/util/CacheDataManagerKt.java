/*
 * File-tree helpers for cached data: recursive delete, recursive byte total and a readable size
 * string. getFolderSize and getFormatSize work as a pair, with the first summing bytes that the
 * second turns into a unit string.
 */
package com.android.steadywork.app.util;

import java.io.File;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheDataManagerKt {
    /**
     * Deletes depth-first and stops at the first child that fails, leaving that child's later
     * siblings and the parent in place.
     */
    static final boolean deleteDir(File file) {
        if (file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteDir(new File(file, name))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * A null argument gives 0. For a plain file, listFiles returns null and the resulting
     * exception is caught, so the result is 0 rather than the file's length.
     */
    public static final long getFolderSize(@Nullable File file) {
        long size = 0;
        if (file != null) {
            try {
                File[] listFiles = file.listFiles();
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File child = listFiles[i];
                    size += child.isDirectory() ? getFolderSize(child) : child.length();
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    @NotNull
    public static final String getFormatSize(double size) {
        double unit = 1024;
        double kiloBytes = size / unit;
        if (kiloBytes < 1.0d) {
            StringBuilder builder = new StringBuilder();
            builder.append(size);
            builder.append("Byte");
            return builder.toString();
        }
        double megaBytes = kiloBytes / unit;
        if (megaBytes < 1.0d) {
            StringBuilder builder = new StringBuilder();
            // Built from String.valueOf so the decimal matches the double's shortest printed form
            // before rounding.
            BigDecimal decimal = new BigDecimal(String.valueOf(kiloBytes));
            builder.append(decimal.setScale(2, 4).toPlainString());
            builder.append("KB");
            return builder.toString();
        }
        double gigaBytes = megaBytes / unit;
        if (gigaBytes < 1.0d) {
            StringBuilder builder = new StringBuilder();
            BigDecimal decimal = new BigDecimal(String.valueOf(megaBytes));
            builder.append(decimal.setScale(2, 4).toPlainString());
            builder.append("MB");
            return builder.toString();
        }
        double teraBytes = gigaBytes / unit;
        if (teraBytes < 1.0d) {
            StringBuilder builder = new StringBuilder();
            BigDecimal decimal = new BigDecimal(String.valueOf(gigaBytes));
            builder.append(decimal.setScale(2, 4).toPlainString());
            builder.append("GB");
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder();
        // The TB branch builds the decimal straight from the double, using its exact binary value.
        BigDecimal decimal = new BigDecimal(teraBytes);
        builder.append(decimal.setScale(2, 4).toPlainString());
        builder.append("TB");
        return builder.toString();
    }
}
