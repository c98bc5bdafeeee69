/*
 * Renders contact search results as four row kinds (group headers, users, organizations and tags)
 * and colors every case-insensitive occurrence of the current search term in the text it shows.
 * The caller sets key before rows are bound. convert picks a branch from itemType and passes the
 * chosen string through matcherSearchText. isGroupHeader and getGroupName read each row's index
 * tag to decide where a section starts, comparing a row with the one before it.
 */
package com.android.steadywork.ui.adapter.contact

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactType
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean
import com.yz.fastimage.FastImageView
import java.util.regex.Pattern

class ContactSearchAdapter : BaseMultiItemQuickAdapter<BaseContactBean, BaseViewHolder>() {
    /**
     * Term to highlight. It is read only inside convert, so rows already on screen keep their old
     * highlighting until they are bound again.
     */
    var key = ""
    /**
     * Color given to every matched span.
     */
    private val color = Color.rgb(69, 137, 255)

    /**
     * Each itemType used in convert gets its own layout here, so the view ids set in each branch
     * must exist in that layout.
     */
    init {
        addItemType(ContactType.header, R.layout.item_contact_header)
        addItemType(ContactType.org, R.layout.item_contact_org)
        addItemType(ContactType.user, R.layout.item_contact_user)
        addItemType(ContactType.tag, R.layout.adapter_company_sub_tag)
    }

    /**
     * Each cast assumes the bean's itemType agrees with its concrete class. A header-typed item
     * that is not a ContactHeaderBean fails the cast.
     */
    override fun convert(holder: BaseViewHolder, item: BaseContactBean) {
        when (item.itemType) {
            ContactType.header -> {
                val header = item as ContactHeaderBean
                holder.setText(R.id.tv_content, header.groupName)
            }

            ContactType.user -> {
                val user = item as ContactUserBean
                holder.getView<FastImageView>(R.id.iv_avatar)
                    .setImageHeaderUrl(user.avatar)

                // Match type 1 highlights the alias and shows the org chain as the second line.
                // Every other value falls through to the alias-or-nickname display below.
                when (user.searchMatchType) {
                    1 -> {
                        holder.setText(
                            R.id.tv_name,
                            matcherSearchText(
                                color,
                                user.userAlias,
                                key
                            )
                        )
                        // 设置职位
                        holder.setText(R.id.tv_post, user.orgChainString)
                    }
                    else -> {
                        // 联系人有备注的情况下，显示备注，并且显示账户昵称
                        if (!TextUtils.isEmpty(user.userAlias)) {
                            // The alias is shown unhighlighted, and the term is highlighted inside
                            // the "name:" line built from R.string.name_colon and the nickname.
                            holder.setText(R.id.tv_name, user.userAlias)
                            holder.setText(
                                R.id.tv_post,
                                matcherSearchText(
                                    color,
                                    context.getString(R.string.name_colon, user.nickName),
                                    key
                                )
                            )
                        } else {
                            // Without an alias, the nickname itself carries the highlight.
                            holder.setText(
                                R.id.tv_name,
                                matcherSearchText(
                                    color,
                                    user.nickName,
                                    key
                                )
                            )
                            // The org chain fills the second line, as in match type 1.
                            holder.setText(R.id.tv_post, user.orgChainString)
                        }
                    }
                }
            }

            ContactType.org -> {
                // Only the organization name is shown, with every match of key colored.
                val org = item as ContactOrgBean
                // 文本高亮
                holder.setText(
                    R.id.tv_content,
                    matcherSearchText(
                        color,
                        org.orgName,
                        key
                    )
                )
            }

            ContactType.tag -> {
                // Tag rows put the highlighted tag name into tv_name.
                val tag = item as Tag
                holder.setText(
                    R.id.tv_name,
                    matcherSearchText(
                        color,
                        tag.tagName,
                        key
                    )
                )
            }
        }
    }

    /**
     * 根据传入的颜色和关键字进行文本高亮
     *
     * @param color 高亮颜色
     * @param text  显示内容
     * @param key   高亮文本
     */
    private fun matcherSearchText(color: Int, text: String?, key: String): SpannableString {
        // Null or empty text returns an empty span string, so no pattern is built.
        if (text == null || TextUtils.isEmpty(text)) {
            return SpannableString.valueOf("")
        }
        val ss = SpannableString(text)
        // Pattern.quote makes key a literal, so characters such as "." or "(" match only
        // themselves. CASE_INSENSITIVE lets key "a" match both letters of "Anna", giving spans
        // 0..1 and 3..4.
        val pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(ss)
        // Each find resumes at the previous match's end, so spans never overlap.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * 传入 position 判断是不是分组头
     * 规则：与上一个 BaseIndexTag 不同，就是分组的一项数据。
     */
    fun isGroupHeader(position: Int): Boolean {
        // The first row always opens a section.
        if (position == 0) {
            return true
        }
        // 获得前一项数据的索引，判断是否是同一组
        val prePosition = position - 1
        val preIndexTag = (getItem(prePosition) as BaseIndexBean).baseIndexTag
        val indexTag = (getItem(position) as BaseIndexBean).baseIndexTag
        // A row starts a section when its tag differs from the previous row's tag. With tags A, A,
        // B, positions 0 and 2 are headers.
        return indexTag != preIndexTag
    }

    /**
     * 获取索引字符串标识
     */
    fun getGroupName(position: Int): String {
        // Returns the row's index tag, which is the label of its section.
        return (getItem(position) as BaseIndexBean).baseIndexTag
    }
}
