/*
 * Flashes a microphone-volume drawable as this view's background whenever the bound user's volume
 * is loud enough, then hides the view again 250 ms after the last loud sample. Volume arrives two
 * ways: the local user's volume LiveData, observed only when the bound id equals the local user's
 * id, and a JSON flow listing every user's volume, collected while the lifecycle owner found in
 * the context is STARTED. onBindToRecyclerView must set the user id first, because both paths
 * ignore updates while that id is empty.
 */
package com.dalralia.widget

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.steadywork.R
import com.google.gson.reflect.TypeToken
import com.dalralia.manager.ConferenceController
import com.dalralia.state.UserState.UserVolumeInfo
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VolumeIndicatorMic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LifecycleEventObserver {

    private val viewScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Posts and cancels the hide runnable on the main thread, so each loud sample can push the
     * hide back.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Makes the view INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private val mHideRun = Runnable {
        hideBorder()
    }

    private var lifecycleOwner: LifecycleOwner? = null

    private var mUserId: String? = null

    private var observationJob: Job? = null

    /**
     * Is registered with observeForever, so it must be removed on detach or recycle; otherwise the
     * view stays reachable from the shared LiveData.
     */
    private val mVolumeObserver = Observer<UserVolumeInfo> { userVolumeInfo: UserVolumeInfo? ->
        run {
            this.onMyVolumeChanged(userVolumeInfo!!)
        }
    }

    private fun onMyVolumeChanged(vInfo: UserVolumeInfo) {
        val uId = vInfo.userId
        val vol = vInfo.volume
        // The view shows only when a user id is bound, volume is at least 30, that id is the local
        // user's id, and local audio is enabled.
        if (!TextUtils.isEmpty(this.mUserId)&& vol >= 30 && TextUtils.equals(
                this.mUserId,
                ConferenceController.getInstance().userState.myMUid.get().toString()
            ) && ConferenceController.getInstance().mediaState.isAudioEnable.get()
        ) {
            // Volume above 127 picks volume_2 (for example 200); 30 to 127 picks volume_1 (for
            // example 80).
            this.setBackground(
                if (vol > 127){
                    ContextCompat.getDrawable(
                        this.context,
                        R.drawable.meeting_mic_volume_2
                    )
                } else {
                    ContextCompat.getDrawable(
                        this.context,
                        R.drawable.meeting_mic_volume_1
                    )
                }
            )

            this.setVisibility(View.VISIBLE)
            // Removing the pending hide before posting a new one restarts the 250 ms timer, so
            // steady speech keeps the view visible.
            this.mMainHandler.removeCallbacks(this.mHideRun)
            this.mMainHandler.postDelayed(this.mHideRun, 250L)
        }
    }

    init {
        // Registers for lifecycle events at construction when the context chain contains a
        // LifecycleOwner; onAttachedToWindow tries again.
        val owner = getLifecycleOwner()
        if (owner != null) {
            attachToLifecycle(owner)
        }


        var defaultBackGround = ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)
    }

    private fun attachToLifecycle(owner: LifecycleOwner) {
        // Drops the registration with any earlier owner, so events never arrive twice; adding to
        // an owner that is already started replays ON_START, which starts collection.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    private fun cleanup() {
        viewScope.cancel()
        stopObserving()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        var ctx = context
        // Unwraps wrapper contexts such as theme wrappers until one is a LifecycleOwner; it
        // returns null when the chain ends without one.
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    private fun hideBorder() {
        this.setVisibility(View.INVISIBLE)
    }

    /**
     * Picks the first entry whose userId equals the bound id; a list without that user leaves the
     * view unchanged.
     */
    internal fun onVolumeChanged(userVolumeInfos: List<UserVolumeInfo>) {
        if (!TextUtils.isEmpty(this.mUserId)) {
            val userVolumeInfo =
                userVolumeInfos.find { item -> item.userId == this.mUserId }
            if (userVolumeInfo == null) {
                return
            }
            // Here the threshold is strict: volume 30 changes nothing, while 31 shows volume_1.
            if (userVolumeInfo.volume > 30) {
                this.setBackground(
                    if (userVolumeInfo.volume > 127) {
                        ContextCompat.getDrawable(
                            this.context,
                            R.drawable.meeting_mic_volume_2
                        )
                    } else {
                        ContextCompat.getDrawable(
                            this.context,
                            R.drawable.meeting_mic_volume_1
                        )
                    }
                )

                this.setVisibility(View.VISIBLE)
                this.mMainHandler.removeCallbacks(this.mHideRun)
                this.mMainHandler.postDelayed(this.mHideRun, 250L)
            }
        }
    }

    private fun stopObserving() {
        observationJob?.cancel()
        observationJob = null
    }

    fun onBindToRecyclerView(mUserId: String?) {
        // Hides any border left over from the user this recycled view showed before.
        this.setVisibility(View.INVISIBLE)
        this.mUserId = mUserId
        if (TextUtils.equals(this.mUserId, ConferenceController.getInstance().userState.myMUid.get().toString())) {
            // observeForever is not tied to any lifecycle. It stays registered until the view is
            // detached or onRecycledByRecyclerView removes it.
            ConferenceController.getInstance().userState.selfVolumeInfo.observeForever(this.mVolumeObserver)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getLifecycleOwner()?.let { attachToLifecycle(it) }
        // Re-registers the local user's observer after a detach removed it.
        if (TextUtils.equals(this.mUserId, ConferenceController.getInstance().userState.myMUid.get().toString())) {
            ConferenceController.getInstance().userState.selfVolumeInfo.observeForever(this.mVolumeObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
        // Removes the observer whatever id is bound; removing one that was never added has no
        // effect.
        ConferenceController.getInstance().userState.selfVolumeInfo.removeObserver(this.mVolumeObserver)
    }

    fun onRecycledByRecyclerView() {
        cleanup()
        if (TextUtils.equals(this.mUserId, ConferenceController.getInstance().userState.myMUid.get().toString())) {
            ConferenceController.getInstance().userState.selfVolumeInfo.removeObserver(this.mVolumeObserver)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_STOP cancels only the collecting job, so a later ON_START can start it again;
            // ON_DESTROY also clears the owner, after which startObserving returns at once.
            Lifecycle.Event.ON_START -> startObserving()
            Lifecycle.Event.ON_STOP -> stopObserving()
            Lifecycle.Event.ON_DESTROY -> cleanup()
            else -> {}
        }
    }

    fun startObserving() {
        // Cancels any earlier collector, so only one job parses the flow at a time.
        observationJob?.cancel()
        val ownerLocal = lifecycleOwner
        if (ownerLocal == null) return
        observationJob = ownerLocal.lifecycleScope.launch {
            // Cancels collection when the owner drops below STARTED and restarts it when the owner
            // is started again.
            ownerLocal.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConferenceController.getInstance().userState.userVolumeInfoFlow
                    .collect { json ->
                        val userVolumeInfoList: List<UserVolumeInfo> =
                            GsonUtils.fromJson(json, object : TypeToken<List<UserVolumeInfo>>() {}.type)
                        onVolumeChanged(userVolumeInfoList)
                    }
            }
        }
    }
}
