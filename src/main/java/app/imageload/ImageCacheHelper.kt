package app.imageload

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cachekey.SafeKeyHasher
import com.bumptech.glide.Glide
import o8.h
import java.io.File

object ImageCacheHelper {
    private const val TAG = "ImageLoader"

    @JvmStatic
    fun clearDiskCacheAsync(context: Context) {
        // Runs on a new thread so the caller is not blocked.
        Thread { Glide.e(context.applicationContext).b() }.start()
    }

    @JvmStatic
    fun clearMemory(activity: AppCompatActivity) {
        Glide.e(activity.applicationContext).c()
    }

    @JvmStatic
    fun getCachedFile(context: Context, url: String?): File? {
        // Any exception is printed and swallowed, so callers get null, the same as on a cache
        // miss.
        try {
            val safeKeyGenerator = SafeKeyHasher()
            val originalKey =
                h(url)

            val key =
                cachekey.CacheKey(originalKey, d9.c_2.a())
            val safeKey = safeKeyGenerator.getSafeKey(key)

            Log.d(TAG, "safeKey = $safeKey")

            val cacheDir = File(context.cacheDir, "image_manager_disk_cache")
            // 250 MiB cap: 250 * 1024 * 1024 = 262,144,000 bytes.
            val disk = b8.a_2.K1(cacheDir, 1, 1, 250L * 1024 * 1024)
            return disk.C0(safeKey)?.b(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
