// Part of the PictureSelector v3 stand-in (not served): turns the Uris that the system picker or the
// camera hands back into LocalMedia, from the ContentResolver; an item with no readable file is copied
// into the app's sandbox folder.
package com.luck.picture.lib.basic;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

final class MediaResolver {
    /** The file that the last camera request writes to. */
    private static File pendingCameraFile;

    private MediaResolver() {
    }

    static Uri newCameraOutput(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getCacheDir(), "camera");
        dir.mkdirs();
        pendingCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return fileUri(context, pendingCameraFile);
    }

    static Uri uriOf(Context context, LocalMedia media) {
        String path = media.getAvailablePath();
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : fileUri(context, new File(path));
    }

    private static Uri fileUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    static ArrayList<LocalMedia> fromResult(Context context, Intent data, int limit) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && list.size() < limit; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) list.add(fromUri(context, uri));
            }
        } else if (data != null && data.getData() != null) {
            list.add(fromUri(context, data.getData()));
        }
        File camera = pendingCameraFile;
        if (list.isEmpty() && camera != null && camera.length() > 0) {
            list.add(fromUri(context, Uri.fromFile(camera)));
        }
        pendingCameraFile = null;
        return list;
    }

    private static LocalMedia fromUri(Context context, Uri uri) {
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setFileName(file.getName());
            media.setSize(file.length());
            media.setMimeType(URLConnection.guessContentTypeFromName(file.getName()));
            return media;
        }
        String name = null;
        String data = null;
        long size = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (nameIndex >= 0) name = cursor.getString(nameIndex);
                if (sizeIndex >= 0) size = cursor.getLong(sizeIndex);
                if (dataIndex >= 0) data = cursor.getString(dataIndex);
            }
        } catch (RuntimeException ignored) {
            // A provider without these columns leaves the values to the fallbacks below.
        }
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        String mimeType = context.getContentResolver().getType(uri);
        media.setMimeType(mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(name));
        media.setFileName(name);
        if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
            media.setRealPath(data);
            media.setSize(size > 0 ? size : new File(data).length());
            return media;
        }
        File dir = context.getExternalFilesDir("Sandbox");
        if (dir == null) dir = new File(context.getCacheDir(), "Sandbox");
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            media.setSandboxPath(copy.getAbsolutePath());
            media.setRealPath(copy.getAbsolutePath());
            media.setSize(copy.length());
        } catch (IOException | RuntimeException e) {
            copy.delete();
            media.setSize(size);
        }
        return media;
    }
}
