/*
 * Binds friend-request records to list rows and sorts them into two date groups for section
 * headers. convert shows the avatar, the name, an optional message and a status label. The label's
 * text and colours depend on the request status and on whether the apply user id differs from the
 * user id. getGroupName and isGroupHeader both parse creationDate with the same pattern and
 * compare its age against threeDays. isGroupHeader assumes newest-first order, so a header falls
 * at index 0 and at the first older item after a recent one.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.ext.getStringToLong
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import com.android.steadywork.databinding.AdapterFriendApplicationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 类描述 好友申请Adapter
 *
 */
class FriendsApplicationAdapter :
    BaseQuickAdapter<FriendRequestBean, BaseDataBindingHolder<AdapterFriendApplicationBinding>>(R.layout.adapter_friend_application) {
    /**
     * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which fits in an Int. It is
     * promoted to Long when compared with timestamp differences.
     */
    private var threeDays: Int = 3 * 24 * 60 * 60 * 1000

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterFriendApplicationBinding>,
        item: FriendRequestBean
    ) {
        // If dataBinding is null the whole row is left unbound.
        holder.dataBinding?.apply {
            imgHeader.setImageHeaderUrl(item.getAvatar())
            tvName.text = item.getNickName()
            // Visibility is set in both branches because holders are recycled: an empty message
            // collapses the remark, and any other message replaces what a previous item left
            // there.
            if (item.getMessage().isEmpty()) {
                tvRemark.visibility = View.GONE
            } else {
                tvRemark.visibility = View.VISIBLE
                tvRemark.text = item.getMessage()
            }
            // Both views are hidden first, so whatever showTagView does starts from a hidden
            // tagView on every bind.
            viewSpot.visibility = View.GONE
            tagView.visibility = View.GONE
            SelectUserUtils.showTagView(
                item.getMyTenantId(),
                true,
                tagView,
                null,
                isShowData = false
            )
            // Only the two statuses below set tvStatus; a row with any other status keeps the text
            // and styling it already had.
            if (item.getStatus() == FriendRequestStatusType.FriendRequest.type) {
                //验证中
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_FFFFFF))
                // The ids are compared to tell which side of the request the current row is. Equal
                // ids take the blue style, differing ids the orange one.
                if (item.getApplyUserId() != item.getUserId()) {
                    //请求人是自己
                    //验证中的样式 橙色
                    tvStatus.text = context.getString(R.string.pending_verification)
                    tvStatus.setBackgroundResource(R.drawable.bg_ff8021_8)
                } else {
                    //目标人是自己
                    //验证通过的样式 蓝色
                    tvStatus.text = context.getString(R.string.verification)
                    tvStatus.setBackgroundResource(R.drawable.bg_327edc_8)
                }

            } else if (item.getStatus() == FriendRequestStatusType.Friend.type) {
                // A colour resource is used as the background, together with dark text. The same
                // id comparison then picks "added" or "Approved".
                tvStatus.setBackgroundResource(R.color.bg_color_FFFFFF)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))
                //验证成功
                if (item.getApplyUserId() != item.getUserId()) {
                    //是否请求人是自己
                    //验证通过的样式 白色
                    tvStatus.text = context.getString(R.string.added)
                } else {
                    tvStatus.text = context.getString(R.string.Approved)
                }
            }

        }
    }

    /**
     * 根据数据索引返回索引所对应的分组头的内容
     */
    fun getGroupName(index: Int): String {
        // An empty list or an index past the end gives an empty string, meaning no header text.
        return if (data.isEmpty()) {
            ""
        } else {
            if (index >= data.size) return ""
            val creationDate = data[index].creationDate
            val date = creationDate.getStringToLong("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            val currentTimeMillis = System.currentTimeMillis()
            // Example: an item created 4 days ago differs by 345,600,000 ms, which is above
            // 259,200,000, so it gets three_days_ago; an item 1 day old gets last_three_days.
            // Exactly three days still counts as recent.
            if (currentTimeMillis - date > threeDays) {
                context.getString(R.string.three_days_ago)
            } else {
                context.getString(R.string.last_three_days)
            }
        }
    }

    /**
     * 判断索引对应的数据项是不是分组头
     * @param index 数据索引
     * @return True or False
     */
    fun isGroupHeader(index: Int): Boolean {
        // An out-of-range index is never a header. Index 0 is always one, whatever its date.
        if (index >= data.size) return false
        if (index == 0) return true
        //上条数据
        val previousCreationDate = data[index - 1].creationDate
        val beforeDate = previousCreationDate.getStringToLong("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        //当前数据
        val creationDate = data[index].creationDate
        val date = creationDate.getStringToLong("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")

        // Now is read once, so both ages are measured from the same instant.
        val currentTimeMillis = System.currentTimeMillis()
        // Example: previous item 2 days old and current item 5 days old gives true. Two recent
        // items or two old ones give false, so each boundary yields at most one header.
        if (currentTimeMillis - beforeDate <= threeDays && currentTimeMillis - date > threeDays) {
            //如果上一条数据是近三天，但是下一条数据是三天前，则该条数据为分组头
            return true
        }
        return false
    }


}
