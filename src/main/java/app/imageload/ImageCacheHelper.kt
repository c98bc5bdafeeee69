/*
 * Helpers that clear Glide's memory and disk caches and look up the disk-cached file for a URL by
 * opening the cache directory directly.
 */
package app.imageload

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import java.io.File

object ImageCacheHelper {
    private const val TAG = "ImageLoader"

    @JvmStatic
    fun clearDiskCacheAsync(context: Context) {
        // A new thread is used because Glide's clearDiskCache cannot run on the main thread.
        Thread { Glide.get(context.applicationContext).clearDiskCache() }.start()
    }

    @JvmStatic
    fun clearMemory(activity: AppCompatActivity) {
        Glide.get(activity.applicationContext).clearMemory()
    }

    @JvmStatic
    fun getCachedFile(context: Context, url: String?): File? {
        try {
            val safeKeyGenerator = SafeKeyGenerator()
            val originalKey =
                GlideUrl(url)

            val key =
                CacheKey(originalKey, EmptySignature.obtain())
            val safeKey = safeKeyGenerator.getSafeKey(key)

            Log.d(TAG, "safeKey = $safeKey")

            val cacheDir = File(context.cacheDir, "image_manager_disk_cache")
            // Takes app version 1, one value per entry and a 250 MiB size limit. Each call opens
            // its own handle and closes it in the finally block.
            val disk = DiskLruCache.open(cacheDir, 1, 1, 250L * 1024 * 1024)
            try {
                // Returns null when there is no entry. Index 0 is the only value slot.
                return disk.get(safeKey)?.getFile(0)
            } finally {
                disk.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception is printed and also ends here as null.
        return null
    }
}
