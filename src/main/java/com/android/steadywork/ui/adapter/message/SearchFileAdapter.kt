/*
 * Binds file search results into item_search_file rows using BaseQuickAdapter. The owner sets
 * myTenantId, text and, for a channel, channelName and channelAvatar before binding, because
 * convert reads them on every bind. Each row gets a sender avatar and title, the file name with
 * each keyword match colored, the message time, a type icon picked from the file name, and a
 * formatted size. matcherSearchText builds the highlighted name that convert places in sub_title.
 */
package com.android.steadywork.ui.adapter.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.ItemSearchFileBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.message.FileElement
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.yz.fastimage.FastImageView
import java.util.Date
import java.util.regex.Pattern

/**
 * 搜索 附件
 */
class SearchFileAdapter :
    BaseQuickAdapter<SearchDataBean, BaseDataBindingHolder<ItemSearchFileBinding>>(R.layout.item_search_file) {

    /**
     * Tenant used to find my own IM user id and profile, which decides whether a result is shown
     * as mine.
     */
    var myTenantId = 0 //我的租户ID
    var text = "" //搜索的关键字
    private var highLightColor = Color.rgb(51, 112, 255) //高亮显示颜色
    /**
     * When non-empty, every row shows this name and channelAvatar instead of a per-sender title
     * and avatar.
     */
    var channelName = ""
    var channelAvatar = ""

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchFileBinding>,
        item: SearchDataBean
    ) {
        // Default title; it stays when channelName is empty and the result has no userID, and the
        // branches below may replace it.
        holder.setText(R.id.title, item.title)
        if (!channelName.isNullOrEmpty()) {
            holder.getView<FastImageView>(R.id.ivAvatar).setChannelImageHeaderUrl(channelAvatar)
            holder.setText(R.id.title, channelName)
        } else {
            if (!item.userID.isNullOrEmpty()) {
                // Own files use my profile for this tenant; when that profile is absent, the
                // result's iconPath is used and the default title stays.
                if (item.userID == appViewModel.getMyImUserIdByTenantId(myTenantId)) {//自己
                    appViewModel.getMyUserInfo(myTenantId)?.let { userInfo ->
                        holder.getView<FastImageView>(R.id.ivAvatar)
                            .setImageHeaderUrl(userInfo.avatar)
                        holder.setText(R.id.title, userInfo.getNickName())
                            ?: holder.getView<FastImageView>(R.id.ivAvatar)
                                .setImageHeaderUrl(item.iconPath)
                    } ?: kotlin.run {
                        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.iconPath)
                    }
                } else {
                    // Other senders are looked up as contacts in the result's tenant; a non-empty
                    // alias wins over the nickname, and with no contact only iconPath is set.
                    appViewModel.getContactUserInfo(item.userID, item.getTenantId())
                        ?.let { userInfo ->
                            holder.getView<FastImageView>(R.id.ivAvatar)
                                .setImageHeaderUrl(userInfo.avatar)
                            holder.apply {
                                if (!TextUtils.isEmpty(userInfo.getUserAlias())) {
                                    setText(R.id.title, userInfo.getUserAlias())
                                } else {
                                    setText(R.id.title, userInfo.getNickName())
                                }
                            } ?: holder.getView<FastImageView>(R.id.ivAvatar)
                            .setImageHeaderUrl(item.iconPath)
                        } ?: kotlin.run {
                        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.iconPath)
                    }
                }
            }
        }

        holder.setText(
            R.id.sub_title,
            matcherSearchText(highLightColor, (item.fName ?: ""), text)
        )
        holder.setGone(R.id.tvTime, false)
        holder.setText(R.id.tvTime, DateTimeUtil.getTimeFormatText(Date(item.getLocateTimMessage().getMessage().getTimestamp()), false))
        holder.getView<FastImageView>(R.id.iv_file_type)
            .setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes((item.fName ?: "")))

        // Assumes the first element of the located message is a FileElement; another type throws
        // ClassCastException and an empty element list throws an index error.
        val fileElement = item.getLocateTimMessage().getMessage().getMessageBaseElements()[0] as FileElement
        holder.setText(R.id.tvSize, com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(fileElement.getFileSize()))
    }

    /**
     * 匹配搜索的关键词，高亮显示文本内容
     */
    private fun matcherSearchText(
        highLightColor: Int,
        text: String?,
        keyword: String
    ): SpannableString {
        // Null or empty text yields an empty span, so a missing file name shows a blank sub-title.
        if (text == null || TextUtils.isEmpty(text)) {
            return SpannableString.valueOf("")
        }
        val spannableString = SpannableString(text)
        // Pattern.quote makes dots or brackets in the keyword match literally; for example 'pdf'
        // in 'Report.PDF' matches offsets 7 to 10 and colors 'PDF'.
        val pattern: Pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannableString)
        // Each match gets its own span, so every occurrence is highlighted, not only the first.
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
