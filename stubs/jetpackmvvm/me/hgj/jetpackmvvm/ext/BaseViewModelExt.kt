// Stand-in for JetpackMvvm's request / parseState extensions: request() runs a server call in the
// view model's scope and posts its ResultState; parseState* hands a ResultState to the caller's
// callbacks and shows / hides the screen's loading dialog.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmBottomFragment
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.isJetpackMvvmLogOn
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and posts its outcome to [resultState]: first Loading([loadingMessage]) when
 * [isShowDialog], then Success or Error. [requestCode] travels with the result, so one LiveData
 * can serve several requests (parseStateAndRequestAttachedParameters hands it back). The reply's
 * data is posted as the LiveData's type (the service declares its replies loosely: nullable data,
 * read-only lists); a reply without data (`data: null`) is posted as a Success without data.
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<*>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
    requestCode: Any? = null
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (isJetpackMvvmLogOn) Log.e("JetpackMvvm", "request failed", e)
        resultState.value = ResultState.onAppError(ExceptionHandle.handleException(e), requestCode)
        return@launch
    }
    resultState.value = if (response.isSuccess()) {
        ResultState.onAppSuccess(
            response.getResponseData() as T, response.getResponseCode(), isShowDialog, requestCode, response.getRequestTime()
        )
    } else {
        ResultState.onAppError(AppException(response.getResponseCode(), response.getResponseMsg()), requestCode)
    }
}

/**
 * Runs [block] and calls [success] with the reply's data or [error] with the failure; while it
 * runs, the view model's loading dialog is shown when [isShowDialog].
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<out T?>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (isJetpackMvvmLogOn) Log.e("JetpackMvvm", "request failed", e)
        if (isShowDialog) loadingChange.dismissDialog.value = false
        error(ExceptionHandle.handleException(e))
        return@launch
    }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    if (response.isSuccess()) {
        success(response.getResponseData() as T)
    } else {
        error(AppException(response.getResponseCode(), response.getResponseMsg()))
    }
}

/**
 * Loading: [onLoading], or the loading dialog when there is none. Success: the dialog is closed if
 * the request opened it; data with the plain success code goes to [onSuccess], with
 * CODE_NO_PERMISSION to [onNoPermission], with any other success code to [onOtherSuccess] (or
 * [onSuccess] when that is not given); a reply without data goes to [onEmpty] when given, else to
 * [onSuccess] (a nullable reply type, e.g. getuserinprocess); a callback typed non-null takes none
 * (its lambda refuses null on entry), so the reply goes nowhere, as with no callback. Error: the dialog
 * is closed and [onError] called.
 */
private fun <T> dispatch(
    resultState: ResultState<T>,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
    onSuccess: (T, ResultState.Success<T>) -> Unit,
    onError: ((AppException, Any?) -> Unit)?,
    onLoading: ((String) -> Unit)?,
    onEmpty: ((T?, Any?) -> Unit)?,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading ->
            if (onLoading == null) showLoading(resultState.loadingMessage) else onLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            if (resultState.isShowLoading) dismissLoading()
            val data = resultState.data
            when {
                data == null && onEmpty != null -> onEmpty(null, resultState.requestCode)
                resultState.code == ResultState.CODE_SUCCESS -> try {
                    onSuccess(data, resultState)
                } catch (e: NullPointerException) {
                    // no data for a Kotlin callback typed non-null: it refused the null on entry (called from here)
                    if (data != null || !e.message.orEmpty().startsWith("Parameter specified as non-null is null") ||
                        e.stackTrace.getOrNull(1)?.className != "me.hgj.jetpackmvvm.ext.BaseViewModelExtKt") throw e
                }
                resultState.code == ResultState.CODE_NO_PERMISSION && onNoPermission != null -> onNoPermission(data)
                onOtherSuccess != null -> onOtherSuccess(data)
                else -> onSuccess(data, resultState)
            }
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error, resultState.requestCode)
        }
    }
}

private fun <T> parse(
    resultState: ResultState<T>, showLoading: (String) -> Unit, dismissLoading: () -> Unit,
    onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)?, onLoading: ((String) -> Unit)?,
    onEmpty: ((T?) -> Unit)?, onOtherSuccess: ((T) -> Unit)?, onNoPermission: ((T) -> Unit)?
) = dispatch(
    resultState, showLoading, dismissLoading, { data, _ -> onSuccess(data) },
    onError?.let { { e, _ -> it(e) } }, onLoading, onEmpty?.let { { data, _ -> it(data) } }, onOtherSuccess, onNoPermission
)

fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?) -> Unit)? = null,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) = parse(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading, onEmpty, onOtherSuccess, onNoPermission)

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?) -> Unit)? = null,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) = parse(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading, onEmpty, onOtherSuccess, onNoPermission)

fun <T> BaseVmBottomFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?) -> Unit)? = null,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) = parse(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading, onEmpty, onOtherSuccess, onNoPermission)

/** For code without a screen: the loading dialog goes through the view model's loadingChange. */
fun <T> BaseViewModel.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?) -> Unit)? = null,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) = parse(
    resultState, { loadingChange.showDialog.value = it }, { loadingChange.dismissDialog.value = false },
    onSuccess, onError, onLoading, onEmpty, onOtherSuccess, onNoPermission
)

/** parseState whose success callback also gets the server time of the reply. */
fun <T> BaseVmFragment<*>.parseStateHasTime(
    resultState: ResultState<T>,
    onSuccess: (T, Long) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?) -> Unit)? = null,
    onOtherSuccess: ((T) -> Unit)? = null,
    onNoPermission: ((T) -> Unit)? = null
) = dispatch(
    resultState, { showLoading(it) }, { dismissLoading() }, { data, success -> onSuccess(data, success.requestTime) },
    onError?.let { { e, _ -> it(e) } }, onLoading, onEmpty?.let { { data, _ -> it(data) } }, onOtherSuccess, onNoPermission
)

/** parseState whose callbacks also get the requestCode the request was sent with. */
fun <T> BaseVmActivity<*>.parseStateAndRequestAttachedParameters(
    resultState: ResultState<T>,
    onSuccess: (T, Any?) -> Unit,
    onError: ((AppException, Any?) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?, Any?) -> Unit)? = null
) = dispatch(
    resultState, { showLoading(it) }, { dismissLoading() }, { data, success -> onSuccess(data, success.requestCode) },
    onError, onLoading, onEmpty
)

/** parseState whose callbacks also get the requestCode the request was sent with. */
fun <T> BaseVmFragment<*>.parseStateAndRequestAttachedParameters(
    resultState: ResultState<T>,
    onSuccess: (T, Any?) -> Unit,
    onError: ((AppException, Any?) -> Unit)? = null,
    onLoading: ((String) -> Unit)? = null,
    onEmpty: ((T?, Any?) -> Unit)? = null
) = dispatch(
    resultState, { showLoading(it) }, { dismissLoading() }, { data, success -> onSuccess(data, success.requestCode) },
    onError, onLoading, onEmpty
)
