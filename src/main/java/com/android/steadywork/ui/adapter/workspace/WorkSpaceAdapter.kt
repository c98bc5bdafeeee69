/*
 * Renders each EnterpriseAppBean as a row with its icon, a name whose matches of the search key
 * are tinted, an unread badge, and a drag handle shown only in sort mode. Callers set key before
 * refreshing to get highlighting, and call setSortMode to switch dragging and the handles
 * together. After the user reorders rows, getSortedList turns the current data order into setting
 * requests with descending sort values.
 */
package com.android.steadywork.ui.adapter.workspace

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.req.SaveUserEnterpriseAppSettingsReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.databinding.AdapterWorkspaceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.chad.library.adapter.base.module.DraggableModule

/**
 * 工作空间适配器
 *
 */
class WorkSpaceAdapter :
    BaseQuickAdapter<EnterpriseAppBean, BaseDataBindingHolder<AdapterWorkspaceBinding>>(R.layout.adapter_workspace),
    DraggableModule {

    public var showHeader = false

    /**
     * When non-null, every case-insensitive occurrence of this text in an item name is tinted;
     * when null the name is shown plain.
     */
    public var key: String? = null

    //文字颜色
    private val color = Color.rgb(69, 137, 255)

    override fun convert(
        holder: BaseDataBindingHolder<AdapterWorkspaceBinding>,
        item: EnterpriseAppBean,
    ) {
        val binding = holder.dataBinding

        binding?.apply {
            image.setImageName(item.icon)
            key?.let {
                name.text = matcherSearchText(color, item.name, it)
            } ?: let {
                name.text = item.name
            }
            ivSort.visibility = if (sortMode) View.VISIBLE else View.GONE

            // Counts above 99 are capped, so 100 shows "99+" and 42 shows "42"; zero or negative
            // counts hide the badge.
            if (item.unReadCount > 0) {
                tvCount.visibility = View.VISIBLE
                if (item.unReadCount > 99) {
                    tvCount.text = "99+"
                } else {
                    tvCount.text = item.unReadCount.toString()
                }
            } else {
                tvCount.visibility = View.GONE
            }
        }
    }


    private fun matcherSearchText(color: Int, text: String?, key: String): SpannableString? {
        if (text.isNullOrEmpty()) return SpannableString.valueOf("")
        val ss = SpannableString(text)
        // Quoting makes the key match literally, so a key such as "a.b" is not read as a regex;
        // with key "ap", both "Ap" runs in "Apple App" are tinted.
        val p: Pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE)
        val m: Matcher = p.matcher(ss)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            ss.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }

    //是否是排序模式
    private var sortMode = false
    fun setSortMode(sortMode: Boolean) {
        // Turns dragging on or off and redraws every row, so each convert pass shows or hides
        // ivSort to match the new mode.
        draggableModule.isDragEnabled = sortMode
        this.sortMode = sortMode
        notifyDataSetChanged()
    }

    /**
     * 得到排序的List
     */
    fun getSortedList(): MutableList<SaveUserEnterpriseAppSettingsReq.SettingBean> {
        val list = ArrayList<SaveUserEnterpriseAppSettingsReq.SettingBean>()
        // The post-decrement gives the first row data.size and the last row 1, so three rows get
        // the values 3, 2, 1.
        var itemSize = data.size
        data.forEachIndexed { index, item ->
            list.add(
                SaveUserEnterpriseAppSettingsReq.SettingBean(
                    item.tenantId,
                    item.applicationType,
                    itemSize--
                )
            )
        }
        return list
    }
}
