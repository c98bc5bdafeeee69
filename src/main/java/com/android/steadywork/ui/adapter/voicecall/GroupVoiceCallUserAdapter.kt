/*
 * Binds each participant of a group voice or video call into a tile that shows an avatar or a
 * video surface, plus the name, mic state and a status caption. Each item carries its own
 * textureView. convert moves that view into the tile's ZoomableFrameLayout, then hands it to
 * GroupVoiceCallManger as a local or remote video target, depending on whether the item is the
 * current user. Volume indicators are bound by user id on bind and released on detach. Taps on the
 * video reset its zoom and are reported through OnZoomableClickListener, which the caller sets
 * with setZoomableClickListener.
 */
package com.android.steadywork.ui.adapter.voicecall

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorBorder
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorMic
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.databinding.AdapterGroupVoiceUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalralia.widget.ZoomableFrameLayout

/**
 * description  群语音通话&视频通话 成员列表
 *
 */
class GroupVoiceCallUserAdapter :
    BaseQuickAdapter<VoiceCallUserStatusBean, BaseDataBindingHolder<AdapterGroupVoiceUserBinding>>
        (R.layout.adapter_group_voice_user) {

    private var onZoomableClickListener: OnZoomableClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupVoiceUserBinding>,
        item: VoiceCallUserStatusBean
    ) {
        holder.dataBinding?.let { binding ->
            binding.imgHeader.setImageHeaderUrl(item.extendValue?.avatar)
            binding.nameText.text = item.extendValue?.nickName
            // isOpenMic must equal 1 for the on icon; a null extendValue or any other value shows
            // the off icon.
            if (null != item.extendValue && item.extendValue!!.isOpenMic == 1) {
                binding.muteStateIcon.setImageName("meeting_mic_on.png")
            } else {
                binding.muteStateIcon.setImageName("meeting_mic_off.png")
            }
            /**
             * 1未接听 2已连上 3离开 4忙碌中 5已拒绝
             */
            binding.textureView.visibility = View.GONE
            // These defaults are applied before the when. Any status without a branch, such as 3
            // or an unlisted value, ends up with the avatar visible and both captions and the
            // video hidden.
            binding.imgHeader.visibility = View.VISIBLE
            binding.callingText.visibility = View.GONE
            binding.systemPhoneText.visibility = View.GONE
            when (item.status) {
                -1 -> { //还未连接，显示头像
                    binding.textureView.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                }
                1 -> { //呼叫中，显示头像和 呼叫中
                    binding.textureView.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    binding.callingText.visibility = View.VISIBLE
                    binding.callingText.text = context.getString(R.string.meeting_calling_text)
                }
                // isOccupied == 1 is checked first, so a member on a system phone call shows the
                // avatar and the phone caption even when isOpenVideo == 1. Otherwise the video
                // shows only when isOpenVideo == 1.
                2 -> {
                    //已加入，
                    if (null != item.extendValue && item.extendValue!!.isOccupied == 1) {
                        //接入系统电话
                        binding.systemPhoneText.visibility = View.VISIBLE
                        binding.imgHeader.visibility = View.VISIBLE
                        binding.textureView.visibility = View.GONE
                    } else {
                        binding.systemPhoneText.visibility = View.GONE
                        if (null != item.extendValue && item.extendValue!!.isOpenVideo == 1) {
                            //打开了摄像头，才显示画面
                            binding.textureView.visibility = View.VISIBLE
                            binding.imgHeader.visibility = View.GONE
                        } else {
                            binding.textureView.visibility = View.GONE
                            binding.imgHeader.visibility = View.VISIBLE
                        }
                    }
                    binding.callingText.visibility = View.GONE
                }
                4 -> { //忙碌中，显示头像和忙碌中
                    binding.textureView.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    binding.callingText.visibility = View.VISIBLE
                    binding.callingText.text = context.getString(R.string.meeting_busy_meeting)
                }
                5 -> { //拒绝， 显示头像和已拒绝
                    binding.textureView.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    binding.callingText.visibility = View.VISIBLE
                    binding.callingText.text = context.getString(R.string.call_voice_reject)
                }
            }
            //视频
            binding.textureView.removeAllViews()
            // The same textureView object is reused across binds, so it may still sit in a
            // previous tile. A View can have only one parent, and addView would throw if the view
            // were not detached first, so its old parent is emptied before it is added here.
            val textureView = item.textureView
            if (textureView.parent != null) {
                //已有父布局时，先从父布局移除，再添加
                (textureView.parent as ViewGroup).removeAllViews()
            }
            binding.textureView.addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            //ZoomableFrameLayout 开启缩放和拖动
            if (item.isBigMode) {
                binding.textureView.setZoomAndDragEnabled(true)
            } else {
                binding.textureView.setZoomAndDragEnabled(false)
            }
            //添加重置画面和大小的点击监听
            binding.textureView.setOnChildViewClickListener(object :
                ZoomableFrameLayout.OnChildViewClickListener {
                // A new listener is set on each bind and captures this item.
                // bindingAdapterPosition is read at tap time, so it reflects moves since the bind
                // and may be RecyclerView.NO_POSITION while the row is being removed.
                override fun onChildViewClick(child: View, event: MotionEvent) {
                    binding.textureView.resetMatrix()
                    onZoomableClickListener?.onItemClick(item, holder.bindingAdapterPosition)
                }
            })
            //自己用本地视频，其他成员用远端视频
            if (item.extendValue?.steadyWorkUserId.toString() == appViewModel.getMyUserInfo("")?.steadyWorkUserId) {
                // The current user is detected by comparing the item's steadyWorkUserId, as a
                // string, against the current user's id. When extendValue is null, the let blocks
                // skip both video setup calls.
                if (item.textureView != null) {
                    item.extendValue?.let {
                        GroupVoiceCallManger.instance.setupLocalVideo(item.textureView, it.steadyWorkUserId)
                    }
                }
            } else {
                if (item.textureView !== null) {
                    item.extendValue?.let {
                        GroupVoiceCallManger.instance.setupRemoteVideo(
                            item.textureView,
                            it.steadyWorkUserId, 1
                        )
                    }
                }
            }

            //绑定音频指示动画
            binding.volumeIndicatorBorder.onBindToRecyclerView(item.extendValue?.steadyWorkUserId.toString())
            // Both indicators take the same id string, which becomes "null" when extendValue is
            // null.
            binding.volumeIndicatorMic.onBindToRecyclerView(item.extendValue?.steadyWorkUserId.toString())
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<AdapterGroupVoiceUserBinding>) {
        // do super first
        super.onViewDetachedFromWindow(holder)
        // Only holders still tied to an adapter position release their indicators; a holder
        // reporting NO_POSITION skips this step.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            holder.getView<VolumeIndicatorBorder>(R.id.volume_indicator_border).onRecycledByRecyclerView()
            holder.getView<VolumeIndicatorMic>(R.id.volume_indicator_mic).onRecycledByRecyclerView()
        }
    }

    /**
     * Implemented by the caller to react to a tap on a tile's video, after that tile's zoom has
     * been reset.
     */
    interface OnZoomableClickListener {
        public fun onItemClick(bean: VoiceCallUserStatusBean, position: Int)
    }

    fun setZoomableClickListener(listener: OnZoomableClickListener) {
        onZoomableClickListener = listener
    }
}
