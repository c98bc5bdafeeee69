/*
 * Shows a rounded border that flashes while one bound user is speaking loudly, and hides it again
 * 250 ms after the last loud reading. It gets volume readings from two sources. The first is a
 * LiveData of the local user's volume, observed forever only when the bound id equals the local
 * uid. The second is a flow of JSON lists, collected while the found LifecycleOwner is at least
 * STARTED. The owner is found by walking the context chain. ON_START starts the collection,
 * ON_STOP cancels it, and ON_DESTROY or detaching from the window runs cleanup.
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
import com.android.steadywork.R
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils

class VolumeIndicatorBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LifecycleEventObserver {

    /**
     * Set by onBindToRecyclerView. When it is null or empty, both volume handlers return at once.
     */
    private var mUserId: String? = null

    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks can cancel the pending hide before a new one is
     * posted. Each loud reading pushes the hide 250 ms later, so the border stays up while speech
     * continues.
     */
    private val mHideRun = Runnable { hideBorder() }

    // ============ 避免重复订阅 ============
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Job started by startObserving; stopObserving cancels it and sets it to null.
     */
    private var observationJob: Job? = null
    private val viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 用于选中的UserId 从LiveData bindViewHolder 中去直接监听数据
    private val mVolumeObserver = Observer<GroupVoiceCallManger.UserVolumeInfo> { info ->
        onMyVolumeChanged(info)
    }

    init {
        // 尝试获取LifecycleOwner
        val owner = getLifecycleOwner()
        // The owner is null when no context in the chain is a LifecycleOwner. In that case
        // startObserving does nothing until onAttachedToWindow finds an owner.
        owner?.let { attachToLifecycle(it) }

        background = ContextCompat.getDrawable(context, R.drawable.meeting_talk_bg_round)
    }

    /**
     * 获取绑定的LifecycleOwner
     */
    private fun getLifecycleOwner(): LifecycleOwner? {
        var context = context
        // Follows baseContext through the wrappers and returns the first context that is a
        // LifecycleOwner, for example an activity inside a themed wrapper. A context that is not a
        // wrapper ends the loop with null.
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * 绑定到生命周期，避免重复订阅
     */
    private fun attachToLifecycle(owner: LifecycleOwner) {
        // Removing the observer from the previous owner first keeps the view from staying
        // registered on an old lifecycle. addObserver replays events up to the owner's current
        // state, so an owner that is already started triggers ON_START and collection at once.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    /**
     * 清理资源
     */
    private fun cleanup() {
        viewScope.cancel()
        stopObserving()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    /**
     * 隐藏边框
     */
    private fun hideBorder() {
        visibility = INVISIBLE
    }

    private fun onMyVolumeChanged(info: GroupVoiceCallManger.UserVolumeInfo) {
        if (android.text.TextUtils.isEmpty(mUserId)){
            return
        }
        val userId = info.userId
        val volume = info.volume
        // Readings below 30 are ignored, and 30 or more pass. The border shows only when the bound
        // id is the local uid and the local audio stream is not muted.
        if (volume < 30){
            return
        }
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            if(!GroupVoiceCallManger.instance.muteLocalAudioStream) {
                visibility = VISIBLE
                mMainHandler.removeCallbacks(mHideRun)
                mMainHandler.postDelayed(mHideRun, 250)
            }
        }
    }

    /**
     * 音量变化处理
     */
    private fun onVolumeChanged(currentUsersVolume: List<GroupVoiceCallManger.UserVolumeInfo>) {

        if (android.text.TextUtils.isEmpty(mUserId)){
            return
        }

        // Uses the first entry whose id matches the bound user. If there is no match, or the
        // volume is 30 or less, nothing changes. For example, readings of 45 then 20 show the
        // border at 45 and hide it 250 ms later.
        val what = currentUsersVolume.firstOrNull { it.userId == mUserId }
        if (what!=null) {
            if (what.volume > 30) {
                visibility = VISIBLE
                mMainHandler.removeCallbacks(mHideRun)
                mMainHandler.postDelayed(mHideRun, 250)
            }
        }
    }

    /**
     * 停止观察音量流
     */
    private fun stopObserving() {
        observationJob?.cancel()
        observationJob = null
    }

    /**
     * 设置当前View绑定哪一个用户的音量数据
     */
    fun onBindToRecyclerView(userId: String?){
        // Starts invisible so that a reused view does not keep the previous user's border.
        visibility = INVISIBLE
        mUserId = userId
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.observeForever(mVolumeObserver)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getLifecycleOwner()?.let { attachToLifecycle(it) }
        // observeForever is not tied to any lifecycle, so the observer must be removed by hand.
        // Detaching always removes it, while recycling removes it only for the local uid.
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.observeForever(mVolumeObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
        GroupVoiceCallManger.instance.selfVolumeInfoData.removeObserver(mVolumeObserver)
    }

    /**
     * 当前View从 RecyclerView 中回收时调用
     */
    fun onRecycledByRecyclerView() {
        cleanup()
        // 额外清理专门的音量监听器
        if (TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())) {
            GroupVoiceCallManger.instance.selfVolumeInfoData.removeObserver(mVolumeObserver)
        }
    }

    /**
     * LifecycleEventObserver 实现
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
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
     * 开始观察音量流
     */
    fun startObserving() {
        // 取消之前的订阅
        observationJob?.cancel()

        // 使用lifecycleScope管理协程，确保生命周期绑定
        lifecycleOwner?.let { owner ->
            observationJob = owner.lifecycleScope.launch {
                // Restarts collection each time the lifecycle reaches STARTED and cancels it when
                // the lifecycle drops below that state. Each emission is a JSON string parsed into
                // a list of UserVolumeInfo.
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    GroupVoiceCallManger.instance.userVolumeInfoFlow.collect { json ->
                        val currentUsersVolume: List<GroupVoiceCallManger.UserVolumeInfo> =
                            GsonUtils.fromJson(
                                json,
                                object : TypeToken<List<GroupVoiceCallManger.UserVolumeInfo>>() {}.type
                            )
                        onVolumeChanged(currentUsersVolume)
                    }
                }
            }
        }
    }
}
