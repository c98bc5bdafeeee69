/*
 * Binds each invited member who is not in the meeting to an item_people_out_meeting row. The
 * avatar or initial is swapped as in the in-meeting list. The call button and the call-state text
 * come from comparing isCall with the CallType codes.
 */
package com.dalralia.adapter

import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.PeopleMeetingBean
import com.yz.fastimage.FastImageView

/**
 * Invited members who are not in the meeting: avatar (or the name's first character), name, host
 * tag, and the call button or the state of the call made to them.
 */
class PeopleOutMeetingAdapter :
    BaseQuickAdapter<PeopleMeetingBean, BaseViewHolder>(R.layout.item_people_out_meeting) {

    override fun convert(holder: BaseViewHolder, item: PeopleMeetingBean) {
        holder.setText(R.id.nameTv, item.name)
        holder.setGone(R.id.host_tag, !item.isHost)
        val headImg = holder.getView<FastImageView>(R.id.headImg)
        // An empty or null avatar shows the name's first character in place of the image.
        if (TextUtils.isEmpty(item.avatar)) {
            headImg.visibility = View.GONE
            holder.setText(R.id.nameHeadText, item.name.take(1))
            holder.setGone(R.id.nameHeadText, false)
        } else {
            headImg.visibility = View.VISIBLE
            holder.setGone(R.id.nameHeadText, true)
            headImg.setImageHeaderUrl(item.avatar)
        }
        // Anonymous members cannot be called.
        holder.setGone(R.id.callIcon, item.appId == "anonymous" || item.isCall == CallType.Calling.type)
        // isCall is matched against the CallType codes: Calling 1, Reject 2, Expired 3 and
        // RejectByBusy 4 each get a text. Call 0, or any other value, gives an empty string.
        val state = when (item.isCall) {
            CallType.Calling.type -> context.getString(R.string.meeting_calling_text)
            CallType.Expired.type -> context.getString(R.string.meeting_out_call_timeout)
            CallType.Reject.type -> context.getString(R.string.meeting_out_call_no_goto_meeting)
            CallType.RejectByBusy.type -> context.getString(R.string.meeting_busy_meeting)
            else -> ""
        }
        holder.setText(R.id.callTv, state)
        // An empty state hides callTv, so a member with no call state shows no text under the call
        // button.
        holder.setGone(R.id.callTv, state.isEmpty())
    }
}
