// Stand-in for JetpackMvvm's ResultState: what a request posts to its LiveData - loading, a
// successful reply (data, the server's code, whether a loading dialog was shown, the caller's
// requestCode and the server time) or an error.
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

sealed class ResultState<out T> {

    companion object {
        /** The server's plain success code; other success codes go to parseState's onOtherSuccess. */
        const val CODE_SUCCESS = 1

        /** The success code with which the server refuses a group with outside members (parseState's onNoPermission). */
        const val CODE_NO_PERMISSION = 214

        fun <T> onAppSuccess(
            data: T, code: Int = CODE_SUCCESS, isShowLoading: Boolean = false, requestCode: Any? = null, requestTime: Long = 0
        ): ResultState<T> = Success(data, code, isShowLoading, requestCode, requestTime)

        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)

        fun <T> onAppError(error: AppException, requestCode: Any? = null): ResultState<T> = Error(error, requestCode)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()

    data class Success<out T>(
        val data: T,
        val code: Int = CODE_SUCCESS,
        val isShowLoading: Boolean = false,
        val requestCode: Any? = null,
        val requestTime: Long = 0
    ) : ResultState<T>()

    data class Error(val error: AppException, val requestCode: Any? = null) : ResultState<Nothing>()
}
