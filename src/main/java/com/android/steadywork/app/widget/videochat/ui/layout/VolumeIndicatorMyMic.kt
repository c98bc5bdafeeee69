/*
 * A view that lights up as a microphone-volume border for one bound user, fed by two sources. The
 * first is a LiveData of the local user's own volume, observed forever while the bound id equals
 * the manager's own uid. The second is a flow of JSON volume lists, collected through the hosting
 * LifecycleOwner while it is STARTED. Each loud enough reading sets a drawable background, makes
 * the view visible and restarts a 250 ms hide timer. Recycling or detaching cancels the flow job,
 * unregisters the lifecycle observer and removes the LiveData observer.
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
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils

class VolumeIndicatorMyMic @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs), LifecycleEventObserver
{

    private val mMainHandler = Handler(Looper.getMainLooper())
    // One shared runnable instance lets removeCallbacks cancel the pending hide before a new one
    // is posted.
    private val mHideRun = Runnable { hideBorder() }
    private val mVolumeObserver = Observer { userVolumeInfo : GroupVoiceCallManger.UserVolumeInfo ->
        onMyVolumeChanged(userVolumeInfo)
    }
    private val viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var mUserId: String? = null
    // Stays -1 until bound, and onMyVolumeChanged hides the border unless this equals the Mic
    // button value.
    private var mBtnType = -1
    private var lifecycleOwner: LifecycleOwner? = null
    private var observationJob: Job? = null


    init {
        getLifecycleOwner()?.let { attachToLifecycle(it) }

        ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)
    }

    // Starts invisible so a border left over from the previous holder's user is not shown for the
    // new one.
    fun onBindToRecyclerView(userId: String?, btnType: Int) {
        visibility = INVISIBLE
        mUserId = userId
        mBtnType = btnType
        if (TextUtils.equals(
                userId,
                GroupVoiceCallManger.instance.myUid.toString()
            )
        ) {
            // observeForever is not tied to any lifecycle, so it is undone only by removeObserver
            // in onRecycledByRecyclerView or onDetachedFromWindow.
            GroupVoiceCallManger.instance.selfVolumeInfoData
                .observeForever(mVolumeObserver)
        }
    }


    fun onRecycledByRecyclerView() {
        cleanup()
        // 清理逻辑
        if (TextUtils.equals(
                mUserId,
                GroupVoiceCallManger.instance.myUid.toString()
            )
        ) {
            GroupVoiceCallManger.instance.selfVolumeInfoData
                .removeObserver(mVolumeObserver)
        }
    }

    private fun attachToLifecycle(owner: LifecycleOwner) {
        // Unregisters from any earlier owner first so the view is never observed by two lifecycles
        // at once.
        this.lifecycleOwner?.lifecycle?.removeObserver(this)
        this.lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        var currentContext = context
        // Walks the baseContext chain and returns the first LifecycleOwner, or null once it
        // reaches a context that is not a wrapper.
        while (currentContext is ContextWrapper) {
            if (currentContext is LifecycleOwner) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }


    private fun cleanup() {
        viewScope.cancel()
        stopObserving()
        // Without this, a later ON_START would restart collection for a recycled view;
        // onAttachedToWindow registers it again.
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
        GroupVoiceCallManger.instance.selfVolumeInfoData.removeObserver(mVolumeObserver)
    }

    private fun onMyVolumeChanged(userVolumeInfo: GroupVoiceCallManger.UserVolumeInfo) {
        val id = userVolumeInfo.userId
        val volume = userVolumeInfo.volume

        // A quiet reading, say 20, returns without hiding, so any visible border goes away only
        // through the pending timer.
        if (TextUtils.isEmpty(mUserId) || (volume < 30)) {
            return
        }
        // Hides when bound to another user and the id is not "0", when local audio is muted, or
        // when the button is not Mic.
        if ((!TextUtils.equals(mUserId, GroupVoiceCallManger.instance.myUid.toString())
                    && id != "0")
            || (GroupVoiceCallManger.instance.muteLocalAudioStream)
            || (mBtnType != ChatBtnBean.BtnType.Mic.value)
        ) {
            hideBorder()
            return
        }
        // Volume 200 selects call_mic_volume_2, while 30 to 127, say 100, selects
        // call_mic_volume_1.
        background = if (volume > 127) {
            ContextCompat.getDrawable(context, R.drawable.call_mic_volume_2)
        } else {
            ContextCompat.getDrawable(context, R.drawable.call_mic_volume_1)
        }
        visibility = VISIBLE
        // Keeping a single pending hide means the border vanishes 250 ms after the last loud
        // reading.
        mMainHandler.removeCallbacks(mHideRun)
        mMainHandler.postDelayed(mHideRun, 250L)

    }

    fun onVolumeChanged(userVolumeList: List<GroupVoiceCallManger.UserVolumeInfo>) {
        if (TextUtils.isEmpty(mUserId)) {
            return
        }
        // Takes the first entry whose userId matches the bound id and ignores the rest.
        val userVolumeInfo: GroupVoiceCallManger.UserVolumeInfo? = userVolumeList
            .firstOrNull { u -> u.userId == mUserId }
        if (null == userVolumeInfo) return
        val volume = userVolumeInfo.volume
        // This path needs more than 30, while onMyVolumeChanged accepts exactly 30, so a reading
        // of 30 shows only through the LiveData path.
        if (volume > 30) {
            background = if (volume > 127) {
                ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_2)
            } else {
                ContextCompat.getDrawable(context, R.drawable.meeting_mic_volume_1)
            }
            visibility = VISIBLE
            mMainHandler.removeCallbacks(mHideRun)
            mMainHandler.postDelayed(mHideRun, 250L)
        }
    }

    private fun hideBorder() {
        visibility = INVISIBLE
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> startObserving()
            Lifecycle.Event.ON_STOP -> stopObserving()
            Lifecycle.Event.ON_DESTROY -> cleanup()
            else -> {}
        }
    }

    fun startObserving() {
        // 取消任何已存在的观察
        observationJob?.cancel()

        // With no owner found, nothing is collected.
        val lifecycleOwner = this.lifecycleOwner ?: return

        observationJob = lifecycleOwner.lifecycleScope.launch {
            // 使用 repeatOnLifecycle 确保只在 STARTED 状态收集数据
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                GroupVoiceCallManger
                    .instance
                    .userVolumeInfoFlow
                    .collect { json ->
                        val userVolumeList = GsonUtils.fromJson<MutableList<GroupVoiceCallManger.UserVolumeInfo>>(
                            json,
                            object : TypeToken<MutableList<GroupVoiceCallManger.UserVolumeInfo>>() {}.type
                        )
                        onVolumeChanged(userVolumeList)
                    }
            }
        }
    }

    private fun stopObserving() {
        observationJob?.cancel()
        observationJob = null
    }

}
