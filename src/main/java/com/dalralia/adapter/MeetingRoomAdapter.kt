/*
 * Binds each conference attendee to a grid tile. It moves the attendee's own texture view into a
 * ZoomableFrameLayout and registers that view with the media controller as local or remote video.
 * Volume indicators are keyed by the attendee's uid. Name, avatar, host, mic, screen-share and
 * call-status views are toggled from the attendee's fields. Single, double and long clicks on both
 * the zoomable surface and the tile root go to one OnZoomableClickListener. Indicators are bound
 * in convert and released in onViewDetachedFromWindow.
 */
package com.dalralia.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.Attendee
import com.dalralia.manager.ConferenceController
import com.dalralia.widget.VolumeIndicatorBorder
import com.dalralia.widget.VolumeIndicatorMic
import com.dalralia.widget.ZoomableFrameLayout
import com.yz.fastimage.FastImageView

import app.util.Logger

import com.dalralia.widget.ClickListenerWrapper

class MeetingRoomAdapter : BaseQuickAdapter<Attendee, BaseViewHolder>(R.layout.item_meeting_room) {

    /**
     * Null until assigned, either directly or through setZoomableClickListener. While it is null,
     * every tile gesture is dropped and the tile's long click reports false.
     */
    var onZoomableClickListener : OnZoomableClickListener? = null

    /**
     * Receives tile gestures with the attendee and the holder's adapter position. onLongClick's
     * result becomes the tile root's long-click result, so returning true consumes the event.
     */
    public interface OnZoomableClickListener {
        public fun onItemClick(item: Attendee,position: Int)
        public fun onItemDoubleClick(item: Attendee,position: Int)
        public fun onLongClick(item: Attendee,position: Int):Boolean
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Attendee) {
        // Runs on every bind, including each rebind after a notify call.
        Logger.debug("MeetingRoomAdapter", "item = ${item}")
        val nameText = holder.getView<TextView>(R.id.nameText)
        val nameTextTwo = holder.getView<TextView>(R.id.nameTextTwo)
        val nameHeadText = holder.getView<TextView>(R.id.nameHeadText)
        val hostIcon = holder.getView<FastImageView>(R.id.hostIcon)
        val muteStateIcon = holder.getView<FastImageView>(R.id.muteStateIcon)
        val layoutNameBg = holder.getView<LinearLayout>(R.id.layoutNameBg)
        val layoutHeard = holder.getView<RelativeLayout>(R.id.layoutHeard)
        val phoneIcon = holder.getView<FastImageView>(R.id.phoneIcon)
        val blackLayout = holder.getView<RelativeLayout>(R.id.blackLayout)
        val headImg = holder.getView<FastImageView>(R.id.headImg)
        val hostIconTwo = holder.getView<FastImageView>(R.id.hostIconTwo)
        val meetingScreenShare = holder.getView<FastImageView>(R.id.meetingScreenShare)
        val outRoomNameLayout = holder.getView<LinearLayout>(R.id.outRoomNameLayout)
        val zoomable = holder.getView<ZoomableFrameLayout>(R.id.textureView)
        val callingText = holder.getView<TextView>(R.id.callingText)
        val llItem = holder.getView<RelativeLayout>(R.id.ll_item)
        val callingTextTwo = holder.getView<TextView>(R.id.callingTextTwo)
        val miclayout = holder.getView<RelativeLayout>(R.id.miclayout)



        // Screen-share tiles bind both indicators with an empty key. Other tiles use mUid as a
        // string, so mUid 1234 binds "1234".
        if (item.isShareScreen) {
            holder.getView<VolumeIndicatorBorder>(R.id.volume_indicator_border)
                .onBindToRecyclerView("")
            holder.getView<VolumeIndicatorMic>(R.id.volume_indicator_mic).onBindToRecyclerView("")
        }else{
            holder.getView<VolumeIndicatorBorder>(R.id.volume_indicator_border)
                .onBindToRecyclerView(item.mUid.toString())
            holder.getView<VolumeIndicatorMic>(R.id.volume_indicator_mic)
                .onBindToRecyclerView(item.mUid.toString())
        }





        // A View can have only one parent, and the attendee's texture view may still sit in
        // another tile's container after recycling or reordering. This holder's container is
        // emptied first, then the old parent is emptied with removeAllViews, which drops all of
        // that parent's children. Only then can addView attach the view at full size without
        // throwing.
        zoomable.removeAllViews()
        val textureView = item.textureView
        if (textureView.parent != null) {
            (textureView.parent as ViewGroup).removeAllViews()
        }
        zoomable.addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val userId = item.userId

        // Only the tile whose userId equals the current user's id is set up as local video. Every
        // other attendee goes through setupRemoteVideo with the same texture view and mUid.
        if (userId == ConferenceController.getInstance().userState.myUserId.get()) {
            ConferenceController.getInstance().mediaController
                .setupLocalVideo(item.textureView, item.mUid)
        } else {
            ConferenceController.getInstance().mediaController.setupRemoteVideo(
                item.textureView,
                item.mUid, 2
            )
        }


        // Pinch-zoom and drag are turned on only for the tile in big mode.
        if (item.isBigMode) {
            zoomable.setZoomAndDragEnabled(true)
        } else {
            zoomable.setZoomAndDragEnabled(false)
        }

        // A single tap resets the zoom matrix before notifying the listener, so tapping a zoomed
        // tile also returns it to the default transform.
        zoomable.setOnChildViewClickListener { v, event ->

            zoomable.resetMatrix()
            onZoomableClickListener?.onItemClick(item,holder.bindingAdapterPosition)
        }
        zoomable.setOnChildViewDoubleClickListener { v, event ->
            onZoomableClickListener?.onItemDoubleClick(item,holder.bindingAdapterPosition)
        }
        // Long clicks on the video surface are forwarded only while the holder has a valid adapter
        // position. The listener's boolean result is not used here.
        zoomable.setOnChildViewLongClickListener { v, event ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onZoomableClickListener?.onLongClick(item,position)
            }
        }


        // ClickListenerWrapper separates single from double taps on the tile root. Each lambda
        // returns Unit explicitly to match the wrapper's function types.
        llItem.setOnClickListener(ClickListenerWrapper(
            onClick = { view: View ->
                onZoomableClickListener?.onItemClick(item,holder.bindingAdapterPosition)
                Unit
            },
            onDoubleClick = { view: View ->
                onZoomableClickListener?.onItemDoubleClick(item,holder.bindingAdapterPosition)
                Unit
            }
        ))


        // Returns false when the holder has no adapter position or no listener is set, so the
        // event is not consumed. Otherwise the listener's return value decides.
        llItem.setOnLongClickListener {

            val position = holder.bindingAdapterPosition
            if(position==RecyclerView.NO_POSITION){
               return@setOnLongClickListener false
            }

            onZoomableClickListener?.onLongClick(item,position)?:false

        }





        nameText.text = item.name
        nameTextTwo.text = item.name


        // A screen-share tile hides the host and mic icons and shows the share icon. A camera tile
        // shows the mic icon and shows both host icons only when isHost is true.
        if (item.isShareScreen) {
            hostIcon.visibility = View.GONE
            hostIconTwo.visibility = View.GONE
            muteStateIcon.visibility =  View.GONE
            meetingScreenShare.visibility = View.VISIBLE
        } else {
            muteStateIcon.visibility = View.VISIBLE
            meetingScreenShare.visibility = View.GONE
            hostIcon.visibility = if (item.isHost) View.VISIBLE else View.GONE
            hostIconTwo.visibility = if (item.isHost) View.VISIBLE else View.GONE
        }

        // The mic image is chosen even for screen-share tiles, where the icon is hidden, so it is
        // correct when the holder is reused for a camera tile.
        if (item.mic) {
            muteStateIcon.setImageName("meeting_mic_on.png")
        } else {
            muteStateIcon.setImageName("meeting_mic_off.png")
        }


        // Without an avatar, the first character of the name is used as a text placeholder, so
        // "Alice" shows "A". An empty name gives empty text.
        if (TextUtils.isEmpty(item.avatar)) {
            headImg.visibility = View.GONE
            nameHeadText.text = item.name.take(1)
            nameHeadText.visibility = View.VISIBLE
        } else {
            headImg.visibility = View.VISIBLE
            nameHeadText.visibility = View.GONE
            headImg.setImageHeaderUrl(item.avatar)
        }

        // Status 1 takes the in-room branch: the call indicators are hidden and the mic layout is
        // shown. An occupied attendee gets the black overlay with the occupied text, and the video
        // is hidden. Otherwise the video is shown when the camera is on or the screen is shared,
        // and the avatar header is shown in its place when neither holds. Any other status takes
        // the out-of-room branch.
        if (item.status == 1) {
            phoneIcon.visibility = View.GONE
            callingTextTwo.visibility = View.GONE
            miclayout.visibility = View.VISIBLE
            if (item.isOccupied) {
                layoutHeard.visibility = View.VISIBLE
                blackLayout.visibility = View.VISIBLE
                callingText.visibility = View.VISIBLE
                callingText.text = context.getString(R.string.meeting_occupied)
                zoomable.visibility = View.GONE
            } else {
                blackLayout.visibility = View.GONE
                callingText.visibility = View.GONE
                outRoomNameLayout.visibility = View.GONE
                if (item.cam || item.isShareScreen) {
                    layoutHeard.visibility = View.GONE
                    zoomable.visibility = View.VISIBLE
                } else {
                    zoomable.visibility = View.GONE
                    layoutHeard.visibility = View.VISIBLE
                }
            }
        } else {

            // Call state is shown only for attendees with a non-empty appId other than
            // "anonymous". Call shows only the phone icon, and Calling shows only the calling
            // text. Expired, Reject and RejectByBusy show the phone icon plus a secondary message.
            // A value matching none of these leaves the three views as the holder last had them.
            if ( !(TextUtils.isEmpty(item.appId) || item.appId == "anonymous")) {

                val call = item.isCall
                when{
                    call == CallType.Call.type -> {
                        callingText.visibility = View.GONE
                        phoneIcon.visibility = View.VISIBLE
                        callingTextTwo.visibility = View.GONE
                    }
                    call == CallType.Calling.type -> {
                        callingText.visibility = View.VISIBLE
                        phoneIcon.visibility = View.GONE
                        callingText.text = context.getString(R.string.meeting_calling_text)
                        callingTextTwo.visibility = View.GONE
                    }
                    call == CallType.Expired.type -> {
                        callingText.visibility = View.GONE
                        phoneIcon.visibility = View.VISIBLE
                        callingTextTwo.text = context.getString(R.string.meeting_out_call_timeout)
                        callingTextTwo.visibility = View.VISIBLE
                    }
                    call == CallType.Reject.type -> {
                        callingText.visibility = View.GONE
                        phoneIcon.visibility = View.VISIBLE
                        callingTextTwo.visibility = View.VISIBLE
                        callingTextTwo.text =
                            context.getString(R.string.meeting_out_call_no_goto_meeting)
                    }
                    call == CallType.RejectByBusy.type -> {
                        callingText.visibility = View.GONE
                        phoneIcon.visibility = View.VISIBLE
                        callingTextTwo.visibility = View.VISIBLE
                        callingTextTwo.text =context.getString(R.string.meeting_busy_meeting)
                    }
                }
            } else {
                phoneIcon.visibility = View.GONE
                callingText.visibility = View.GONE
                callingTextTwo.visibility = View.GONE
            }
            // Whatever the call state, an out-of-room tile hides the mic layout, video and
            // out-room name layout, and shows the black overlay with the avatar header.
            miclayout.visibility = View.GONE
            blackLayout.visibility = View.VISIBLE
            layoutHeard.visibility = View.VISIBLE
            zoomable.visibility = View.GONE
            outRoomNameLayout.visibility = View.GONE
        }
    }

    /**
     * Indicators are released only while the holder still has an adapter position. A holder
     * detached after removal, when its position is NO_POSITION, skips the release.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            holder.getView<VolumeIndicatorBorder>(R.id.volume_indicator_border)
                .onRecycledByRecyclerView()
            holder.getView<VolumeIndicatorMic>(R.id.volume_indicator_mic)
                .onRecycledByRecyclerView()
        }
    }

    /**
     * Same effect as assigning onZoomableClickListener directly, and replaces any earlier
     * listener.
     */
    fun setZoomableClickListener(listener: OnZoomableClickListener) {
        onZoomableClickListener = listener
    }

}
