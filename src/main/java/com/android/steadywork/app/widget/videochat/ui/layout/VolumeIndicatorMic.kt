/*
 * Shows a microphone level drawable for one user while that user is speaking, then hides it
 * shortly after the volume stops arriving. Volume arrives by two paths: a LiveData of the local
 * user's volume, observed while the view is bound to the local user's id, and a flow of JSON lists
 * collected while the nearest LifecycleOwner is at least STARTED. Both paths pick a drawable by
 * volume, make the view visible and reschedule one hide runnable on the main handler. RecyclerView
 * bind and recycle, plus window attach and detach, add and remove the LiveData observer, while
 * lifecycle events start and stop the flow job.
 */
package com.android.steadywork.app.widget.videochat.ui.layout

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
import com.google.gson.reflect.TypeToken
import com.android.steadywork.R
import com.android.steadywork.app.manger.GroupVoiceCallManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils

class VolumeIndicatorMic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LifecycleEventObserver {

    /**
     * Set by attachToLifecycle and cleared by cleanup; startObserving does nothing while it is
     * null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var observationJob: Job? = null
    /**
     * Id of the user this view represents; both volume handlers return early while it is null or
     * empty.
     */
    private var mUserId:String? = null

    // 主线程 Handler
    private val mMainHandler = Handler(Looper.getMainLooper())


    /**
     * A single shared instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private val mHideRun =  Runnable{
        hideBorder()
    }

    // LiveData 观察器
    private val mVolumeObserver = Observer<GroupVoiceCallManger.UserVolumeInfo> { volumeInfo ->
        onMyVolumeChanged(volumeInfo)
    }

    private val viewScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    init {
        // 尝试将自身附加到生命周期
        getLifecycleOwner()?.let { owner ->
            attachToLifecycle(owner)
        }
        // 预加载音量图标（结果未保存）
        ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)
    }

    private fun onMyVolumeChanged(volumeInfo: GroupVoiceCallManger.UserVolumeInfo) {
        // LiveData path: a volume of exactly 30 still passes here, and the view only updates when
        // the bound id is the local uid and local audio is not muted.
        if (TextUtils.isEmpty(mUserId)) return
        val uid = volumeInfo.userId
        val volume = volumeInfo.volume
        if (volume < VOLUME_LOWEST) return
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())&&!GroupVoiceCallManger.instance.muteLocalAudioStream) {
            // The split is at 127, so a volume of 128 picks meeting_mic_volume_2 and 127 picks
            // meeting_mic_volume_1.
            setBackground(if(volume > 127){ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_2)
            }else{ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)})
            setVisibility(VISIBLE)
            // Removing before posting means each new reading pushes the hide back, so the view
            // disappears 250 ms after the last reading that passed.
            mMainHandler.removeCallbacks(mHideRun);
            mMainHandler.postDelayed(mHideRun, HIDE_DURATION.toLong());
        }
    }

    /**
     * 支持在 RecyclerView ViewHolder 中使用
     */
    fun onBindToRecyclerView(uid:String?) {
        // Starts hidden on every bind so a reused view does not keep showing the previous user's
        // indicator.
        setVisibility(INVISIBLE)
        mUserId = uid
        // 注册音量变化观察（仅当是自己时才注册）
        if (TextUtils.equals(uid, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.observeForever(mVolumeObserver)
        }
    }

    fun onRecycledByRecyclerView() {
        cleanup()
        // 移除音量变化观察者
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.removeObserver(mVolumeObserver)
        }
    }



    /**
     * 附加到生命周期
     */
    private fun attachToLifecycle(lifecycleOwner: LifecycleOwner) {
        // Unregistering from the previous owner first keeps this view from receiving events from
        // two lifecycles.
        this.lifecycleOwner?.lifecycle?.removeObserver(this)
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * 从 Context 链中获取生命周期所有者
     */
    private fun getLifecycleOwner(): LifecycleOwner? {
        var context = context
        // Follows the baseContext chain and returns the first LifecycleOwner found, or null once a
        // context that is not a ContextWrapper is reached.
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }

        return null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START and ON_STOP start and cancel flow collection, while ON_DESTROY also detaches
        // from the owner.
        when (event) {
            Lifecycle.Event.ON_START -> {
                startObserving()
            }

            Lifecycle.Event.ON_STOP -> {
                stopObserving()
            }
            Lifecycle.Event.ON_DESTROY -> {
                cleanup()
            }
            else -> {}
        }
    }


    /**
     * 停止观察音量变化
     */
    private fun stopObserving() {
        observationJob?.cancel()
        observationJob = null
    }



    private fun cleanup() {
        viewScope.cancel()
        stopObserving()
        // After this the view gets no lifecycle events until onAttachedToWindow finds an owner
        // again.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getLifecycleOwner()?.let { attachToLifecycle(it) }
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.observeForever(mVolumeObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
        // Removes the observer whatever user is bound; LiveData ignores removal of an observer it
        // does not hold.
        GroupVoiceCallManger.instance.selfVolumeInfoData.removeObserver(mVolumeObserver)
    }

    /**
     * 开始观察音量变化
     */
    fun startObserving() {
        // Cancelling any earlier job first keeps at most one collector running.
        observationJob?.cancel()
        val owner = lifecycleOwner ?: return
        observationJob = owner.lifecycleScope.launch {
                // Collection restarts each time the owner reaches STARTED and is cancelled when it
                // drops below.
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    GroupVoiceCallManger.instance.userVolumeInfoFlow.collect { json ->
                    // 反序列化 JSON 字符串
                    val result = GsonUtils.fromJson<List<GroupVoiceCallManger.UserVolumeInfo>>(json,object : TypeToken<List<GroupVoiceCallManger.UserVolumeInfo>>() {}.type)
                    onVolumeChanged(result)
                }
            }
        }
    }


    private fun onVolumeChanged(result :List<GroupVoiceCallManger.UserVolumeInfo>) {
        if (TextUtils.isEmpty(mUserId)==true) return
        // Uses the first entry whose userId matches; unlike the LiveData path there is no
        // local-user or mute check, so this works for any bound user.
        val volumeInfo = result.firstOrNull { it.userId==mUserId }
        if (volumeInfo==null ) return
        val volume = volumeInfo.volume
        // This threshold is strict: a volume of 30 is ignored here and 31 is shown.
        if (volume <= VOLUME_LOWEST) return
        setBackground(if(volume > 127){ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_2)
        }else{ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)})
        setVisibility(VISIBLE)
        mMainHandler.removeCallbacks(mHideRun);
        mMainHandler.postDelayed(mHideRun, HIDE_DURATION.toLong());
    }


    private fun hideBorder() {
            // INVISIBLE keeps the view's layout space, so hiding and showing do not shift
            // neighbouring views.
            setVisibility(INVISIBLE)
    }

    companion object {
        private const val VOLUME_LOWEST = 30
        /**
         * Delay in milliseconds before mHideRun runs after the last accepted reading.
         */
        private const val HIDE_DURATION = 250
    }
}
