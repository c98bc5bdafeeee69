package com.android.steadywork.ui.fragment.chat

import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

/**
 * For requests whose reply matters only as "done" (set top, mute, leave…): [onDone] runs once the
 * server accepted the request, whether or not the reply carries data; [onError] on failure.
 */
fun <T> BaseVmFragment<*>.parseDone(
    resultState: ResultState<T>,
    onError: (AppException) -> Unit = {},
    onDone: () -> Unit
) = parseState(resultState, onSuccess = { onDone() }, onError = onError, onEmpty = { onDone() })
