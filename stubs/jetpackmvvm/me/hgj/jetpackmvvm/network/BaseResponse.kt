// Stand-in for JetpackMvvm's BaseResponse: what request() needs to read from a server reply.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String

    /** The server's time stamp of the reply, 0 when it sends none. */
    abstract fun getRequestTime(): Long
}
