/*
 * The border is driven by two sources. For the local user, an observer on the selfVolumeInfo
 * LiveData is registered with observeForever. For every user, a coroutine collects
 * userVolumeInfoFlow JSON while the found lifecycle owner is started. Each loud sample makes the
 * view visible and restarts the timer that hides it. Collection starts on attach and on ON_START,
 * and it stops on detach, on recycle and on ON_STOP. The self check only means something after
 * onBindToRecyclerView has set the seat's id.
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
import com.dalralia.manager.ConferenceController
import com.dalralia.state.UserState.UserVolumeInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils

/**
 * A meeting seat's speaking border: shown while the bound user (by mUid) is loud, hidden 250 ms after
 * the last loud sample. The local user's volume comes from selfVolumeInfo, the others' from
 * userVolumeInfoFlow.
 */
class VolumeIndicatorBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LifecycleEventObserver {

    private var mUserId: String? = null
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared runnable, so each new loud sample can cancel the hide still pending.
     */
    private val mHideRun = Runnable { visibility = INVISIBLE }
    private var lifecycleOwner: LifecycleOwner? = null
    private var observationJob: Job? = null

    private val mVolumeObserver = Observer<UserVolumeInfo> { info -> onMyVolumeChanged(info) }

    init {
        // If no lifecycle owner is found in the context chain, the collection of others' volumes
        // never starts.
        getLifecycleOwner()?.let { owner ->
            lifecycleOwner = owner
            owner.lifecycle.addObserver(this)
        }
        background = ContextCompat.getDrawable(context, R.drawable.meeting_talk_bg_round)
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        var ctx = context
        // Walks the wrapper chain down through the base contexts and returns the first that is a
        // lifecycle owner.
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Compares the bound id with the local mUid as decimal text, so the id must be given in that
     * same form.
     */
    private fun isSelf(): Boolean =
        TextUtils.equals(mUserId, ConferenceController.instance.userState.myMUid.get().toString())

    private fun showBriefly() {
        visibility = VISIBLE
        mMainHandler.removeCallbacks(mHideRun)
        // Each call pushes the hide 250 ms past the latest loud sample.
        mMainHandler.postDelayed(mHideRun, 250L)
    }

    private fun onMyVolumeChanged(info: UserVolumeInfo) {
        // A self sample of exactly 30 still shows the border here, while onVolumeChanged needs
        // above 30. The local microphone must also be enabled.
        if (TextUtils.isEmpty(mUserId) || info.volume < 30) return
        if (isSelf() && ConferenceController.instance.mediaState.isAudioEnable.get()) showBriefly()
    }

    private fun onVolumeChanged(infos: List<UserVolumeInfo>) {
        if (TextUtils.isEmpty(mUserId)) return
        // Only the first entry matching the bound id counts. Without a match nothing changes, and
        // the border hides when its timer runs out.
        val info = infos.firstOrNull { it.userId == mUserId } ?: return
        if (info.volume > 30) showBriefly()
    }

    /** Binds the view to a seat's user (its mUid as text; empty for none). */
    fun onBindToRecyclerView(userId: String?) {
        // Starting hidden keeps a reused view from showing the previous user's border.
        visibility = INVISIBLE
        mUserId = userId
        // LiveData ignores a second observeForever with the same observer, so binding after attach
        // does not register it twice.
        if (isSelf()) ConferenceController.instance.userState.selfVolumeInfo.observeForever(mVolumeObserver)
    }

    /** The seat's view is recycled: it stops listening. */
    fun onRecycledByRecyclerView() {
        stopObserving()
        // The observer is removed here only while still bound to self; onDetachedFromWindow
        // removes it in every case.
        if (isSelf()) ConferenceController.instance.userState.selfVolumeInfo.removeObserver(mVolumeObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach starts collection before ON_START arrives; repeatOnLifecycle still waits for
        // STARTED.
        startObserving()
        if (isSelf()) ConferenceController.instance.userState.selfVolumeInfo.observeForever(mVolumeObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
        ConferenceController.instance.userState.selfVolumeInfo.removeObserver(mVolumeObserver)
    }

    private fun startObserving() {
        // Cancels any earlier collection so only one runs at a time.
        observationJob?.cancel()
        val owner = lifecycleOwner ?: return
        observationJob = owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collector when the owner stops and relaunches it on
            // the next start.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is a JSON list, parsed with Gson into UserVolumeInfo entries
                // before matching.
                ConferenceController.instance.userState.userVolumeInfoFlow.collect { json ->
                    val infos: List<UserVolumeInfo> =
                        GsonUtils.fromJson(json, object : TypeToken<List<UserVolumeInfo>>() {}.type)
                    onVolumeChanged(infos)
                }
            }
        }
    }

    private fun stopObserving() {
        observationJob?.cancel()
        observationJob = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> startObserving()
            Lifecycle.Event.ON_STOP -> stopObserving()
            Lifecycle.Event.ON_DESTROY -> {
                stopObserving()
                // On destroy the view unregisters and drops the owner, so later startObserving
                // calls return without collecting.
                source.lifecycle.removeObserver(this)
                lifecycleOwner = null
            }
            else -> {}
        }
    }
}
