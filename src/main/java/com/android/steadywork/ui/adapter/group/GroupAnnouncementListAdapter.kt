/*
 * Shows group announcements in a list by turning each item's announcementMessage JSON into body
 * text and an optional cover image. The message is parsed with org.json, which expects a "texts"
 * array that is joined line by line and an "images" array. The thumbUrl of the first image,
 * prefixed with the IM file domain, becomes the cover. The author, the formatted update time and a
 * pinned label come straight from the item's fields.
 */
package com.android.steadywork.ui.adapter.group

import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import com.android.steadywork.databinding.AdapterGroupAnnouncementBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.manger.BaseManager
import org.json.JSONObject

class GroupAnnouncementListAdapter: BaseQuickAdapter<GroupAnnouncementBean, BaseDataBindingHolder<AdapterGroupAnnouncementBinding>>(
    R.layout.adapter_group_announcement) {

    override fun convert(holder: BaseDataBindingHolder<AdapterGroupAnnouncementBinding>, item: GroupAnnouncementBean) {
        // With an empty announcementMessage, the content shows the placeholder and the cover image is hidden.
        holder.dataBinding?.apply {
            if (item.announcementMessage.isNotEmpty()){
                // Malformed JSON, or a missing "texts" or "images" key, makes the parsing calls
                // throw JSONException, which this method does not catch.
                val jsonObject = JSONObject(item.announcementMessage)
                val textArray = jsonObject.getJSONArray("texts")
                var textStr = ""
                if(textArray.length() > 0){
                    var textBuffer = StringBuffer()
                    for (j in  0 until textArray.length()){
                        // A newline goes before every entry except the first, so ["a","b"] becomes
                        // "a\nb" with no trailing break.
                        if(textBuffer.isNotEmpty()){
                            textBuffer.append("\n")
                        }
                        textBuffer.append(textArray.getString(j));
                    }
                    textStr = textBuffer.toString()
                }

                // An empty texts array falls back to the same placeholder used when the whole
                // message is empty.
                tvContent.text = if (!textStr.isNullOrEmpty()) textStr else "\u6682\u65e0\u5185\u5bb9"

                val imageArray = jsonObject.getJSONArray("images")
                var imageJsonObj : JSONObject? = null
                if(imageArray.length() > 0){
                    imageJsonObj = imageArray.getJSONObject(0)
                }

                // With no images the cover URL is empty and the image is hidden. A first image
                // without a thumbUrl key makes getString throw.
                val coverUrl = imageJsonObj?.getString("thumbUrl") ?: ""
                if(!TextUtils.isEmpty(coverUrl)) {
                    ivImage.visibility = View.VISIBLE
                    ivImage.setImageUrl(BaseManager.fileDomain + coverUrl)
                } else {
                    ivImage.visibility = View.GONE
                }
            } else {
                tvContent.text = "\u6682\u65e0\u5185\u5bb9"
                ivImage.visibility = View.GONE
            }
            tvCreate.text = item.updatedBy
            tvTime.text = DatetimeUtil.formatCalendarGroupAnnouncement(item.updatedDate.stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))

            // Only isTop equal to 1 shows the pinned label. Any other value hides it, which also
            // clears a label left on a recycled row.
            tvTop.visibility = if(item.isTop == 1) View.VISIBLE else View.GONE
        }
    }
}
