package app.http

import java.io.IOException
import okhttp3.Response
import okhttp3.Route

interface HttpInterceptor {

    companion object {
        @JvmField
        val noOp: HttpInterceptor = NoOpInterceptor()

        @JvmField
        val defaultInterceptor: HttpInterceptor = BaseInterceptor()

        /**
         * Returns null on every call and never reads the route or response.
         */
        class NoOpInterceptor : HttpInterceptor {
            override fun intercept(route: Route?, response: Response): okhttp3.Request? {
                return null
            }
        }
    }

    /**
     * The route may be null and the response may not; a null result is what noOp gives.
     */
    @Throws(IOException::class)
    fun intercept(
        route: Route?,
        response: Response
    ): okhttp3.Request?
}
