/*
 * Declares a contract for opening activities, either from an activity class or a prepared Intent.
 * Launch options are supplied lazily through a lambda that defaults to returning null, and
 * class-based calls take a config block that runs with the Intent as receiver. Results arrive
 * either through an onResult callback or by suspending until a Result is returned.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.base.baselib.startactivity.Result
import kotlin.reflect.KClass

interface ActivityLauncher {
    fun <T : KClass<out Activity>> T.start(
        options: () -> ActivityOptionsCompat? = { null },
        config: Intent.() -> Unit = {}
    )

    fun Intent.start(
        options: () -> ActivityOptionsCompat? = { null }
    )

    fun startActivity(
        clazz: KClass<out Activity>,
        options: () -> ActivityOptionsCompat? = { null },
        config: Intent.() -> Unit = {}
    )

    /**
     * Returns a non-null Result, unlike the startForResultSync extensions, which return Result?.
     */
    suspend fun startActivityForResultSync(
        clazz: KClass<out Activity>,
        options: () -> ActivityOptionsCompat? = { null },
        config: Intent.() -> Unit = {}
    ): Result

    suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat? = { null }
    ): Result

    /**
     * Here intentConfig comes before options, the reverse of start, so named arguments avoid
     * mix-ups; onResult is last, allowing trailing-lambda syntax.
     */
    fun <T : KClass<out Activity>> T.startForResult(
        intentConfig: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat? = { null },
        onResult: (resultCode: Int, data: Intent?) -> Unit
    )

    fun Intent.startForResult(
        options: () -> ActivityOptionsCompat? = { null },
        onResult: (resultCode: Int, data: Intent?) -> Unit
    )

    fun startActivityForResult(
        clazz: KClass<out Activity>,
        intentConfig: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat? = { null },
        onResult: (resultCode: Int, data: Intent?) -> Unit
    )

    fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat? = { null },
        onResult: (resultCode: Int, data: Intent?) -> Unit
    )

    /**
     * Options precede intentConfig here, so a single trailing lambda binds to intentConfig.
     */
    suspend fun <T : KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat? = { null },
        intentConfig: Intent.() -> Unit = {},
    ): Result?

    suspend fun Intent.startForResultSync(
        options: () -> ActivityOptionsCompat? = { null },
    ): Result?

    fun <Host : LifecycleOwner> registerLifecycleOwner(host: Host)
}
