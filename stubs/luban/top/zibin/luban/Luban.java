// Stand-in for Luban (top.zibin:Luban, not served): compresses images on a worker thread (down-sampled
// so that the long side stays near 1280 px, JPEG at quality 60, PNG when the image has alpha) into the
// app's cache and reports each result on the main thread. Files that the filter refuses or that are not
// above ignoreBy come back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int LONG_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnCompressListener compressListener;
        private OnNewCompressListener newCompressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Paths (String), files or content/file Uris. */
        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        /** Size in KB at or under which a file is returned as it is. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            newCompressListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (compressListener != null) compressListener.onStart();
                if (newCompressListener != null) newCompressListener.onStart();
            });
            List<Object> items = new ArrayList<>(sources);
            new Thread(() -> {
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    String source = String.valueOf(item);
                    int index = i;
                    try {
                        File result = compress(item, source);
                        main.post(() -> {
                            if (compressListener != null) compressListener.onSuccess(index, result);
                            if (newCompressListener != null) newCompressListener.onSuccess(source, result);
                        });
                    } catch (Exception e) {
                        main.post(() -> {
                            if (compressListener != null) compressListener.onError(index, e);
                            if (newCompressListener != null) newCompressListener.onError(source, e);
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress(Object item, String source) throws IOException {
            File original = item instanceof File ? (File) item : null;
            Uri uri = item instanceof Uri ? (Uri) item : null;
            if (uri != null && "file".equals(uri.getScheme())) {
                original = new File(uri.getPath());
                uri = null;
            } else if (item instanceof String) {
                original = new File((String) item);
            }
            String path = original != null ? original.getAbsolutePath() : source;
            long length = original != null ? original.length() : -1;
            boolean wanted = predicate == null || predicate.apply(path);
            if (original != null && (!wanted || length <= ignoreBy * 1024L)) {
                return original;
            }
            File copy = null;
            if (uri != null) {
                // A content Uri is read once into the cache, so that it can be measured and decoded twice.
                copy = new File(outDir(), "src_" + System.nanoTime());
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) throw new IOException("cannot open " + uri);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                if (!wanted || copy.length() <= ignoreBy * 1024L) return copy;
            }
            File input = copy != null ? copy : original;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(input.getAbsolutePath(), bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // For a 4000 px long side, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 stops the
            // loop, so decoding is at about 2000 px; Luban picks its sample size by its own rule
            // on the side ratio.
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= LONG_SIDE) options.inSampleSize *= 2;
            // No EXIF orientation is read, so a JPEG stored sideways stays sideways, whereas Luban
            // turns JPEGs upright before saving them.
            Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("not an image: " + source);
            // PNG is chosen whenever the bitmap has alpha; Luban writes JPEG unless
            // setFocusAlpha(true) was called.
            boolean png = bitmap.hasAlpha();
            String name = renameListener != null ? renameListener.rename(path)
                    : System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg");
            File out = new File(outDir(), name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
                if (copy != null) copy.delete();
            }
            return out;
        }

        private File outDir() {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            return dir;
        }
    }
}
