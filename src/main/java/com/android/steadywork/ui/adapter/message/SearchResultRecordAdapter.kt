/*
 * Binds chat-record search results into item_search_result rows, choosing a title and avatar per
 * sender and highlighting the keyword in the message text. The owner sets text, groupType,
 * groupName, groupAvatar and myTenantId before binding. When groupType is 7, every row uses the
 * group's name and avatar. Otherwise the sender is resolved in order as myself, then a contact in
 * the result's tenant, then a member in GroupChatPresenter.sCurrentGroupMembers, and last the
 * result's own iconPath and title. The sub-title goes through FaceManager so emoji and the keyword
 * highlight are rendered together, and the message time is always shown.
 */
package com.android.steadywork.ui.adapter.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import java.util.Date
import java.util.regex.Pattern

class SearchResultRecordAdapter : BaseQuickAdapter<SearchDataBean, BaseViewHolder>(R.layout.item_search_result) {

    /**
     * Keyword colored with highLightColor in each row's sub_title.
     */
    var text = "" //搜索的关键字
    var groupType = 0 //会话类型
    /**
     * groupName and groupAvatar are read only when groupType is 7.
     */
    var groupName = ""
    var groupAvatar = ""
    var myTenantId = 0 //我的租户ID
    private val highLightColor = Color.rgb(51, 112, 255) //高亮显示颜色

    override fun convert(holder: BaseViewHolder, item: SearchDataBean) {
        val img_avatar = holder.getView<ConversationIconView>(R.id.ivAvatar)
        holder.setGone(R.id.more_layout, true)
        // Title color is reset on every bind because the contact branch may turn it gray, and a
        // recycled row would otherwise keep that color.
        holder.getView<TextView>(R.id.title)
            .setTextColor(img_avatar.resources.getColor(R.color.text_color_2D2D2D))
        if (groupType == 7) {
            holder.setText(R.id.title, groupName)
            holder.getView<ConversationIconView>(R.id.ivAvatar)
                .setChannelImageHeaderUrl(groupAvatar)
        } else {
            // With an empty userID the search result's own icon and title are shown.
            if (!item.userID.isNullOrEmpty()) {
                // My IM id is compared in string form with the result's userID; the profile is
                // then read again to supply the avatar and nickname.
                if (item.userID == appViewModel.getMyUserInfo(myTenantId)?.imUserId.toString()) {//自己
                    appViewModel.getMyUserInfo(myTenantId)?.let { userInfo ->
                        img_avatar.setImageHeaderUrl(userInfo.avatar)
                        holder.setText(R.id.title, userInfo.getNickName())
                            ?: img_avatar.setImageHeaderUrl(item.iconPath).apply {
                                holder.setText(R.id.title, item.title)
                            }
                    } ?: run {
                        // With no profile for this tenant, the row falls back to the result's own
                        // icon and title.
                        img_avatar.setImageHeaderUrl(item.iconPath)
                        holder.setText(R.id.title, item.title)
                    }
                } else {
                    appViewModel.getContactUserInfo(item.userID, item.getTenantId())
                        ?.let { userInfo ->
                            img_avatar.setImageHeaderUrl(userInfo.avatar)
                            // ContactUtil returns the alias, with the show name passed as a
                            // fallback; if the result is empty, the result's nickName is used.
                            val userAlias = ContactUtil.getUserAliasOrNickNameByImUserId(userInfo.imUserId, userInfo.getShowName(), item.getTenantId())
                            if (userAlias.isEmpty()){
                                holder.setText(R.id.title, item.nickName)
                            }else{
                                holder.setText(R.id.title, userAlias)
                            }
                            // Contacts whose workStatus equals the LeaveOffice type get a gray
                            // title; all others get the default dark color.
                            if (userInfo.workStatus == WorkStatusEnum.LeaveOffice.type) {
                                holder.getView<TextView>(R.id.title)
                                    .setTextColor(img_avatar.resources.getColor(R.color.text_color_999999))
                            } else {
                                holder.getView<TextView>(R.id.title)
                                    .setTextColor(img_avatar.resources.getColor(R.color.text_color_2D2D2D))
                            }
                        } ?: run {
                        // Not a contact: the sender is looked up by IM user id in the member map
                        // that GroupChatPresenter holds as shared static state for the current
                        // group chat.
                        val imUserInfo = GroupChatPresenter.sCurrentGroupMembers[item.userID]
                        imUserInfo?.let { userInfo ->
                            img_avatar.setImageHeaderUrl(userInfo.avatar)
                            holder.setText(R.id.title, userInfo.getNickName())
                                ?: img_avatar.setImageHeaderUrl(item.iconPath).apply {
                                    holder.setText(R.id.title, item.title)
                                }
                        } ?: run {
                            img_avatar.setImageHeaderUrl(item.iconPath)
                            holder.setText(R.id.title, item.title)
                        }
                    }
                }
            } else {
                img_avatar.setImageHeaderUrl(item.iconPath)
                holder.setText(R.id.title, item.title)
            }
        }

        // FaceManager renders emoji in subTitle and colors matches of the keyword with
        // highLightColor in the same view.
        FaceManager.handlerEmojiTextWithHighLight(holder.getView(R.id.sub_title), item.subTitle, text, highLightColor)

        holder.setGone(R.id.tvTime, false)
        // The time of the located message is made visible for every result.
        holder.setText(R.id.tvTime, DateTimeUtil.getTimeFormatText(Date(item.getLocateTimMessage().getMessage().getTimestamp()), false))
    }

    /**
     * 匹配搜索的关键词，高亮显示文本内容
     */
    private fun matcherSearchText(
        highLightColor: Int,
        text: String?,
        keyword: String
    ): SpannableString {
        if (text == null || TextUtils.isEmpty(text)) {
            return SpannableString.valueOf("")
        }
        val spannableString = SpannableString(text)
        val pattern: Pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannableString)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(highLightColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

}
