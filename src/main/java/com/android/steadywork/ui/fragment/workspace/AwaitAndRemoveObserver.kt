/*
 * Waits five seconds, then checks the shared flag to see whether a team statistics result was
 * handled in the meantime; if not, it sets the flag, removes the held observer from the view
 * model's result, and passes null to the callback.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.lifecycle.Observer
import com.android.steadywork.data.model.bean.calendar.TeamStatisticsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.state.ResultState

suspend fun CoroutineScope.awaitAndRemoveObserver(
    handled: Ref.BooleanRef,
    fragment: TeamStatisticsFragment,
    observer: Ref.ObjectRef<Observer<ResultState<TeamStatisticsBean>>>,
    onResult: Function1<TeamStatisticsBean?, Unit>
) {
    delay(5000L)
    if (!handled.element) {
        handled.element = true
        val viewModel = fragment.requestPunchViewModel
        // Throws if the observer reference is still empty when the timeout fires.
        val obs: Observer<ResultState<TeamStatisticsBean>> = observer.element
            ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
        viewModel.teamStatisticsResult.removeObserver(obs)
        onResult(null)
    }
}
