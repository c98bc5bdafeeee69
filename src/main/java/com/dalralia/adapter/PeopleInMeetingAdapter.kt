/*
 * Binds each PeopleMeetingBean to an item_people_in_meeting row. convert sets the text, the
 * visibility and the icon of every view in both branches, so a recycled row keeps nothing from the
 * member it showed before.
 */
package com.dalralia.adapter

import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.PeopleMeetingBean
import com.yz.fastimage.FastImageView

/**
 * Members in the meeting: avatar (or the name's first character), name, host tag, share marker and
 * their mic and camera state.
 */
class PeopleInMeetingAdapter :
    BaseQuickAdapter<PeopleMeetingBean, BaseViewHolder>(R.layout.item_people_in_meeting) {

    override fun convert(holder: BaseViewHolder, item: PeopleMeetingBean) {
        holder.setText(R.id.user_name_tv, item.name)
        holder.setGone(R.id.host_tag, !item.isHost)
        holder.setGone(R.id.share_screen_icon, !item.isShareScreen)
        val headImg = holder.getView<FastImageView>(R.id.headImg)
        // TextUtils.isEmpty treats null and an empty string alike, so a member without an avatar
        // URL gets the initial instead.
        if (TextUtils.isEmpty(item.avatar)) {
            headImg.visibility = View.GONE
            // take(1) gives an empty string for an empty name rather than failing, so the initial
            // view is then blank.
            holder.setText(R.id.nameHeadText, item.name.take(1))
            holder.setGone(R.id.nameHeadText, false)
        } else {
            headImg.visibility = View.VISIBLE
            holder.setGone(R.id.nameHeadText, true)
            headImg.setImageHeaderUrl(item.avatar)
        }
        // Both icons are picked by file name from the flags on every bind, so a reused row always
        // shows the current state.
        holder.getView<FastImageView>(R.id.mic_icon)
            .setImageName(if (item.mic) "meeting_mic_on.png" else "meeting_mic_off.png")
        holder.getView<FastImageView>(R.id.video_icon)
            .setImageName(if (item.cam) "meeting_video_on.png" else "meeting_video_off.png")
    }
}
