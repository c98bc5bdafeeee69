// Stand-in for PictureSelector v3's PictureMimeType (not served): tests on MIME types and paths.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"};

    private PictureMimeType() {
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean isHasHttp(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isUrlHasImage(String url) {
        String lower = withoutQuery(url);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) return true;
        }
        return false;
    }

    public static boolean isUrlHasGif(String url) {
        return withoutQuery(url).endsWith(".gif");
    }

    private static String withoutQuery(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        return (query >= 0 ? url.substring(0, query) : url).toLowerCase(Locale.ROOT);
    }
}
