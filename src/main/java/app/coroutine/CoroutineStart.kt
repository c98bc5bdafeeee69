@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import du.c0
import du.r2
import du.s3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import lu.b1_2
import lu.r0_2

/**
 * Starts a coroutine undispatched until the first suspension point.
 *
 * The coroutine starts executing immediately in the current thread.
 *
 * @param R the receiver type
 * @param T the return type
 * @param receiver The receiver for the coroutine
 * @param completion The completion continuation
 * @param block The suspendable block to execute
 */
public fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // Every later resume goes through the returned continuation, so coroutine debug probes, when
    // installed, track this coroutine from creation to completion.
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Context state is set for the duration of the block and restored afterwards
        val oldValue = b1_2.c(context, null)
        try {
            // Runs the block on the current thread without going through a dispatcher, up to its
            // first suspension.
            block.startCoroutineUninterceptedOrReturn(
                receiver, probeCompletion
            )
        } finally {
            // Runs in finally so the previous context state is restored even when the block
            // throws.
            b1_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension completes the continuation with that failure and
        // does not propagate to the caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here as well would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Starts a suspendable block without receiver in the current thread, undispatched
 * until its first suspension point.
 *
 * @param T the type of the completion continuation
 * @param completion The completion continuation
 */
fun <T> (suspend () -> T).startCoroutineStandard(
    completion: Continuation<T>
) {
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(probeCompletion)
    } catch (e: Throwable) {
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(value as T))
    }
}


/**
 * Directly calls [block] passing the given [completion].
 * **The code of the block starts executing in the current thread**.
 * Unless the block returns [COROUTINE_SUSPENDED], [completion] is resumed with its result;
 * an exception thrown by the block resumes it with a failure.
 */
fun <T> startCoroutineDirect(
    completion: Continuation<T>,
    block: (Continuation<T>) -> Any?
) {
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        block(probeCompletion)
    } catch (e: Throwable) {
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs given [block] with given [receiver] and this coroutine as its completion continuation, directly on the
 * invoker's call stack. Returns [COROUTINE_SUSPENDED] if the block suspends, otherwise the completed state;
 * a failed state is rethrown.
 */
internal fun <T, R> r0_2<T>.startUndispatchedOrReturn(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(
            receiver,
            this
        )
    } catch (e: Throwable) {
        // The exception is wrapped in c0 so it goes through V0 like a returned value instead of
        // escaping the call.
        c0(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = V0(result)
    // A V0 result of r2.b is reported to the caller as a suspension.
    if (state === r2.b) return COROUTINE_SUSPENDED
    if (state is c0) throw state.a
    return r2.h(state)
}

/**
 * Runs given [block] with given [receiver] and this coroutine as its completion,
 * in the same way as [startUndispatchedOrReturn] does, except that an [s3_2] failure raised
 * for this very coroutine is not rethrown: the block's own result is returned instead,
 * or the block's own exception is thrown.
 */
internal fun <T, R> r0_2<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(
            receiver,
            this
        )
    } catch (e: Throwable) {
        c0(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = V0(result)
    if (state === r2.b) return COROUTINE_SUSPENDED
    if (state is c0) {
        val exception = state.a
        // Only an s3_2 raised for this very coroutine is ignored; any other failure propagates.
        if (exception !is s3_2 || exception.coroutine !== this) throw exception
        // Falls back to the block's own outcome: its own exception if it threw, otherwise its raw
        // return value.
        if (result is c0) throw result.a
        return result
    }
    return r2.h(state)
}

/**
 * Runs given [block] in the same way as [startUndispatchedOrReturn] does.
 * A failed state is rethrown if it passes the given [predicate]; otherwise the block's own
 * result is returned, or the block's own exception is thrown.
 */
internal fun <T> r0_2<T>.startUndispatchedOrReturnIgnoreException(
    predicate: (Throwable) -> Boolean,
    block: () -> Any?
): Any? {
    val result = try {
        block.invoke()
    } catch (e: Throwable) {
        c0(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = V0(result)
    if (state === r2.b) return COROUTINE_SUSPENDED
    if (state is c0) {
        // Failures that pass the predicate are rethrown; the rest give way to the block's own
        // outcome.
        if (predicate(state.a)) throw state.a
        if (result is c0) throw result.a
        return result
    }
    return r2.h(state)
}
