/*
 * Shows images in image views from local files, bundled assets, drawable resources and Glide
 * requests. File and asset bitmaps go through a shared LRU cache whose keys start with the source
 * type. The cache recycles any bitmap it drops, so every loader hands callers a copy and never the
 * cached instance. The caches are created lazily by ensureCacheInitialized. Relative names get the
 * static prefixes set by the setters, and changing a prefix clears the caches. showImage picks a
 * source in a fixed order of fallbacks and prefers "_night" name variants when night mode is
 * supported.
 */
package com.yz.fastimage;

import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import app.util.NightModeManager;

public class FastImageUtils {
    public static final String TAG = "FormatImageTools";
    /**
     * Upper bound in kilobytes (16 MB) for the bitmap cache. The real size is the smaller of this
     * and one sixteenth of the maximum heap.
     */
    public static final int MAX_BITMAP_CACHE_KB = 16 * 1024;
    /**
     * Target width and height for file decodes. Sampling only shrinks by powers of two, so decoded
     * images are near this size, not exactly it.
     */
    public static final int DEFAULT_DECODE_SIZE = 512;

    /**
     * Prefixes are prepended to relative names. While they are empty, names are used as given.
     */
    public static String filePrefix = "";
    public static String assetPrefix = "";
    public static String stickerPrefix = "";
    public static String downloadPrefix = "";

    /**
     * These stay null until ensureCacheInitialized runs. clearCaches empties them but does not set
     * them back to null.
     */
    public static LruCache<String, Bitmap> bitmapCache;
    public static LruCache<String, Integer> resourceIdCache;
    /**
     * Asset names listed once from the approval folder. Null means the folder has not been listed
     * yet, so the next asset decode reads it again.
     */
    public static Set<String> approvalImageNames;

    public static String buildCacheKey(String type, String source) {
        return type + ":" + source;
    }

    /**
     * Doubles the sample size while the halved image still covers the request. For example,
     * 2000x1500 at 512x512 halves to 1000x750; size 1 passes and becomes 2, then 500 is below 512,
     * so it returns 2. An image that already fits gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / sampleSize) >= reqHeight && (halfWidth / sampleSize) >= reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static void clearCaches() {
        if (bitmapCache != null) {
            // evictAll calls entryRemoved, which recycles each cached bitmap. Copies already given
            // to callers are unaffected.
            bitmapCache.evictAll();
        }
        if (resourceIdCache != null) {
            resourceIdCache.evictAll();
        }
        approvalImageNames = null;
    }

    @Nullable
    public static Bitmap copyBitmap(@Nullable Bitmap sourceBitmap) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }
        Bitmap.Config config = sourceBitmap.getConfig();
        // Some bitmaps report no config, so ARGB_8888 is used in that case. The copy is immutable.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        return sourceBitmap.copy(config, false);
    }

    /**
     * Decodes in two passes: the first reads only the bounds and the second decodes with the
     * computed sample size. Returns null when the bounds pass cannot read the file as an image.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        decodeOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, decodeOptions);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.25 + 0.5, which truncates to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Both caches are created together, so a non-null bitmapCache means resourceIdCache exists as
     * well.
     */
    public static void ensureCacheInitialized() {
        if (bitmapCache != null) {
            return;
        }

        int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        // With a 256 MB heap: 262144 KB / 16 = 16384, which equals the cap. A smaller heap gets a
        // proportionally smaller cache.
        int cacheSizeKb = Math.min(maxMemoryKb / 16, MAX_BITMAP_CACHE_KB);
        bitmapCache = new LruCache<String, Bitmap>(cacheSizeKb) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Sizes are counted in kilobytes to match the capacity unit. Any bitmap under 1 KB
                // counts as 0.
                return value.getByteCount() / 1024;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                if (oldValue != null && !oldValue.isRecycled()) {
                    // Evicted, replaced and removed bitmaps are all recycled here, which is why
                    // callers only ever receive copies.
                    oldValue.recycle();
                }
            }
        };
        resourceIdCache = new LruCache<>(512);
    }


    public static Bitmap loadThemedBitmap(Context context, String fileName) {
        String resolvedFileName = fileName;
        // In night mode, use the "_night" variant of the file name
        if (context != null && NightModeManager.isNightModeSupported(context)) {
            // The night variant is used only when the name has exactly one dot, so "a.b.png" keeps
            // its original name. If the night asset is missing, the result is null with no
            // fallback to the day image.
            String[] parts = fileName.split("\\.");
            if (parts.length == 2) {
                resolvedFileName = parts[0] + "_night." + parts[1];
            }
        }
        return loadAssetBitmap(context, resolvedFileName);
    }

    public static Bitmap loadBitmapFromFile(String relativePath) {
        return loadBitmapFromPath(getFilePath(relativePath));
    }

    public static Bitmap loadBitmapFromPath(String filePath) {
        System.currentTimeMillis();
        File imageFile = new File(filePath);
        if (!imageFile.exists()) {
            return null;
        }
        ensureCacheInitialized();
        // The modification time is part of the key, so a rewritten file decodes under a new key.
        // The old entry stays until it is evicted.
        String cacheKey = buildCacheKey("file", filePath + "@" + imageFile.lastModified());
        Bitmap sourceBitmap = bitmapCache.get(cacheKey);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            return copyBitmap(sourceBitmap);
        }
        try {
            Bitmap decodedBitmap = decodeSampledBitmap(
                    filePath,
                    DEFAULT_DECODE_SIZE,
                    DEFAULT_DECODE_SIZE
            );
            if (decodedBitmap == null) {
                return null;
            }
            // The cache owns the decoded instance and the caller gets a copy.
            bitmapCache.put(cacheKey, decodedBitmap);
            return copyBitmap(decodedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable loadDrawableFromFile(String relativePath) {
        return loadDrawableFromPath(getFilePath(relativePath));
    }

    public static Drawable loadDrawableFromPath(String filePath) {
        Bitmap bitmap = loadBitmapFromPath(filePath);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        // Null is returned for an empty path, a null context or a failed decode. Failures are not
        // cached, so they are retried on every call.
        if (TextUtils.isEmpty(assetPath) || context == null) {
            return null;
        }
        ensureCacheInitialized();
        String cacheKey = buildCacheKey("assets", assetPath);
        Bitmap sourceBitmap = bitmapCache.get(cacheKey);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            return copyBitmap(sourceBitmap);
        }
        Bitmap decodedBitmap = decodeAssetBitmap(context, assetPath);
        if (decodedBitmap == null) {
            return null;
        }
        bitmapCache.put(cacheKey, decodedBitmap);
        return copyBitmap(decodedBitmap);
    }


    public static String getAssetPath(String assetName) {
        return assetPrefix + assetName;
    }

    public static String getFilePath(String filePath) {
        return filePrefix + filePath;
    }

    public static int getDrawableResId(String drawableName) {
        // Removes ".png" anywhere in the name. Only positive ids are cached, so names that fail to
        // resolve are looked up by reflection again on each call.
        String resourceName = drawableName.replace(".png", "");
        if (TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        ensureCacheInitialized();
        Integer cachedResId = resourceIdCache.get(resourceName);
        if (cachedResId != null) {
            return cachedResId;
        }
        try {
            Field field = R.drawable.class.getField(resourceName);
            // The field is static, so the object passed to getInt is ignored.
            int resourceId = field.getInt(field.getName());
            if (resourceId > 0) {
                resourceIdCache.put(resourceName, resourceId);
            }
            return resourceId;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStickerPath(String filePath) {
        return stickerPrefix + filePath;
    }

    public static String getDownloadPath(String filePath) {
        return downloadPrefix + filePath;
    }

    public static void setPathPrefixes(String filePrefix, String assetPrefix, String stickerPrefix, String downloadPrefix) {
        FastImageUtils.filePrefix = filePrefix;
        FastImageUtils.assetPrefix = assetPrefix;
        FastImageUtils.stickerPrefix = stickerPrefix;
        FastImageUtils.downloadPrefix = downloadPrefix;
        // Clearing drops bitmaps and resource ids cached under the old prefixes and forces the
        // approval folder to be listed again.
        clearCaches();
    }


    /**
     * A name found in the approval folder is opened from there. Any other name is opened from the
     * folder named by its first character, for example "star.png" from
     * images/res_image_s/star.png. Any exception, including charAt on an empty name, gives null.
     */
    public static Bitmap decodeAssetBitmap(Context context, String assetPath) {
        try {
            if (approvalImageNames == null) {
                String[] files = context.getAssets().list("images/res_image_approval");
                approvalImageNames = new HashSet<>();
                if (files != null) {
                    for (String file : files) {
                        approvalImageNames.add(file);
                    }
                }
            }
            // Images in the approval folder take precedence over the per-letter folders
            if (approvalImageNames.contains(assetPath)) {
                try (InputStream in = context.getAssets().open("images/res_image_approval/" + assetPath)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            try (InputStream in = context.getAssets().open("images/res_image_" + assetPath.charAt(0) + "/" + assetPath)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void loadImage(final Context context, final String url, ImageView view) {
        loadImageInternal(context, url, view, true);
    }

    public static void loadImageInternal(final Context context, final String url, ImageView view, boolean animate) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String imageUrl = getStickerPath(url);
        if (!new File(imageUrl).exists()) {
            imageUrl = "file:///android_asset/stickers/" + url;
        }
        if (url.contains(".gif")) {
            if (animate) {
                Glide.with(context)
                        .asGif()
                        .skipMemoryCache(true)
                        .load(imageUrl.contains("file:///") ? Uri.parse(imageUrl) : imageUrl)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onResourceReady(@NonNull GifDrawable gifDrawable, @NonNull Object object, Target<GifDrawable> imageTarget, @NonNull DataSource resourceOrigin, boolean b) {
                                // The GIF plays once. Returning false lets Glide put the drawable
                                // into the view as usual.
                                gifDrawable.setLoopCount(1);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object object, @NonNull Target<GifDrawable> imageTarget, boolean b) {
                                // Returning false leaves failure handling to Glide's default
                                // behaviour.
                                return false;
                            }
                        }).into(view);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(imageUrl.contains("file:///") ? Uri.parse(imageUrl) : imageUrl)
                        .into(view);
            }
        } else {
            Glide.with(context)
                    .load(imageUrl.contains("file:///") ? Uri.parse(imageUrl) : imageUrl)
                    .into(view);
        }
    }

    /**
     * Sources are tried in order: GIFs go to Glide with the raw name and no prefix; then the night
     * file variant; then the asset bitmap; then the drawable resource, preferring its night
     * variant.
     */
    public static void showImage(ImageView imageView, String fileName) {
        if (imageView == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        if (fileName.toLowerCase().endsWith(".gif")) {
            Glide.with(imageView)
                    .asGif()
                    .load(fileName)
                    .into(imageView);
            return;
        }
        Drawable fileDrawable = null;
        if (NightModeManager.isNightModeSupported(imageView.getContext())) {
            String[] parts = fileName.split("\\.");
            if (parts.length == 2) {
                fileDrawable = loadDrawableFromFile(parts[0] + "_night." + parts[1]);
            }
        }
        if (fileDrawable != null) {
            imageView.setImageDrawable(fileDrawable);
            return;
        }
        // The asset lookup uses the name as given, not the night variant.
        Bitmap assetBitmap = loadAssetBitmap(imageView.getContext(), fileName);
        if (assetBitmap != null) {
            imageView.setImageBitmap(assetBitmap);
            return;
        }
        // The night resource is considered only when the base resource exists. A missing base
        // resource leaves the view unchanged.
        int drawableResId = getDrawableResId(fileName.replace(".png", ""));
        if (drawableResId <= 0) {
            return;
        }
        if (NightModeManager.isNightModeSupported(imageView.getContext())) {
            String[] parts = fileName.split("\\.");
            if (parts.length == 2) {
                // parts[0] has no dots after the split, so "icon.png" becomes "icon_night" and the
                // replace call changes nothing.
                int nightResId = getDrawableResId((parts[0] + "_night").replace(".png", ""));
                if (nightResId > 0) {
                    imageView.setImageResource(nightResId);
                } else {
                    imageView.setImageResource(drawableResId);
                }
            } else {
                imageView.setImageResource(drawableResId);
            }
        } else {
            imageView.setImageResource(drawableResId);
        }
    }

    /**
     * Only the file prefix changes. Caches are cleared just as in setPathPrefixes.
     */
    public static void setFilePrefix(String filePrefix) {
        FastImageUtils.filePrefix = filePrefix;
        clearCaches();
    }
}
