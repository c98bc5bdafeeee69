// Stand-in for PictureSelector v3's DownloadFileUtils (not served): saves a network or local file into
// the shared media collection (MediaStore from Android Q, the camera folder before) on a worker thread and
// reports the saved Uri or path on the main thread, or null when saving failed.
package com.luck.picture.lib.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class DownloadFileUtils {
    private DownloadFileUtils() {
    }

    public static void saveLocalFile(Context context, String path, String mimeType, OnCallbackListener<String> listener) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String saved;
            try {
                saved = save(app, path, mimeType);
            } catch (IOException | RuntimeException e) {
                saved = null;
            }
            String result = saved;
            main.post(() -> listener.onCall(result));
        }, "DownloadFileUtils").start();
    }

    private static String save(Context context, String path, String mimeType) throws IOException {
        String extension = mimeType.substring(mimeType.lastIndexOf('/') + 1);
        String name = DateUtils.getCreateFileName(PictureMimeType.isHasVideo(mimeType) ? "VID_" : "IMG_") + "." + extension;
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = open(context, path)) {
            if (SdkVersionUtils.isQ()) {
                Uri collection = PictureMimeType.isHasVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : PictureMimeType.isHasAudio(mimeType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                Uri uri = resolver.insert(collection, values);
                if (uri == null) throw new IOException("media store refused " + name);
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
                return uri.toString();
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file.getAbsolutePath();
        }
    }

    private static InputStream open(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return new URL(path).openStream();
        }
        if ("content".equals(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + path);
            return in;
        }
        return new FileInputStream("file".equals(scheme) ? uri.getPath() : path);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (out == null) throw new IOException("no output");
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
