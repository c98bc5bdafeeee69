package com.im.imsdk.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MimeTypeUtil {

    /**
     * From the file's extension; "application/octet-stream" when it is unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The type sent with an upload; its first part also names the form field.
     */
    public static String getMimeTypeForUpload(File file) {
        return getMimeType(file);
    }
}
