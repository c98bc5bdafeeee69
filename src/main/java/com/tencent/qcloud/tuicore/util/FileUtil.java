/*
 * Size text, uri-to-path and path-to-uri conversion, file type icons and viewer launching for chat
 * files; some calls pass straight to the SDK's FileUtil. getPathFromUri and openFile take their
 * context from TUILogin, so TUILogin.init must have run first. A uri with scheme file or with no
 * scheme is read as a plain path, any other through the content resolver.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tencent.qcloud.tuicore.TUILogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files of the chat kit: sizes, paths of shared content, icons of file types, and opening a file
 * with another app.
 */
public class FileUtil {

    public static String formatFileSize(long size) {
        // Each step divides by 1024 and prints two decimals: 1536 gives "1.50KB", 512 gives
        // "512B", 0 or less gives "0B". DecimalFormat follows the default locale, so the separator
        // can be a comma.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }

    /**
     * The size of a content or file uri, 0 when it cannot be read.
     */
    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            // File.length gives 0 for a missing file, matching the content branch.
            return new File(uri.getPath()).length();
        }
        // Only the SIZE column is asked for; a null cursor, no row, a null size or any exception
        // all give 0.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * The name of the icon of a file's type (see the SDK's FileUtil).
     */
    public static String getFileTypeRes(String fileName) {
        return com.im.imsdk.utils.FileUtil.getFileTypeRes(fileName);
    }

    /**
     * A local path for the uri: the path of a file uri, else the content copied into the app's
     * cache under its display name.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = TUILogin.getAppContext();
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        // getName drops any directory part of the name so the copy lands directly in cache/share;
        // the name falls back to the last path segment, then "file", and a later copy with the
        // same name overwrites it.
        File file = new File(dir, new File(name == null ? "file" : name).getName());
        // When openInputStream gives null the output file already exists, so an empty file stays
        // behind and null is returned; an IOException during the copy also gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static File getPathToFile(String filePath) {
        return com.im.imsdk.utils.FileUtil.getPathToFile(filePath);
    }

    public static Uri getUriFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    public static void openFile(String path, String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName == null ? path : fileName.replace(' ', '_'));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        openFile(path, fileName, mimeType == null ? "*/*" : mimeType);
    }

    /**
     * Opens the file with an app that views the type, through the app's file provider.
     */
    public static void openFile(String path, String fileName, String mimeType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = TUILogin.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The authority is the package name plus ".fileprovider"; if no such provider is
            // declared or the file lies outside its paths, getUriForFile throws
            // IllegalArgumentException, which is caught, so nothing opens. A missing viewer is
            // caught the same way.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            intent.setDataAndType(uri, mimeType);
            // The chooser needs its own NEW_TASK flag because it starts from the application
            // context, not an activity.
            context.startActivity(Intent.createChooser(intent, fileName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | IllegalArgumentException ignored) {
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's media folder named after dir; returns its path.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(com.im.imsdk.utils.FileUtil.getMediaDir(), dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100; an IOException gives "", not null as getPathFromUri does.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
