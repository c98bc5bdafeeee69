/*
 * Renders a sectioned list of search results (contacts, subscriptions, group chats, chat records
 * and applications), each section under a header row whose type selects its title. Binding a
 * header in convertHeader records that section's item count and a presence flag. convert adds up
 * those values to find where each of the first four sections starts. While collapsed, such a
 * section shows only its first three rows, with a "show all (N)" bar; once expanded it shows every
 * row, with a "put away" bar on the last. Per-type helpers fill each row's avatar, title, member
 * count and subtitle, colour keyword matches through matcherSearchText, and finish with
 * showTagView for the enterprise tag, while setNewInstance clears every count and flag so a new
 * list starts collapsed.
 */
package com.android.steadywork.ui.adapter.message

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.yz.fastimage.FastImageView
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Header rows use item_search_result_header, passed as the section header layout. Every other row
 * type shares item_search_result and decides on each bind which of its parts are visible.
 */
class SearchResultAdapter(data: ArrayList<MultiSearchResultItem>) :
    BaseSectionQuickAdapter<MultiSearchResultItem, BaseViewHolder>(
        R.layout.item_search_result_header,
        data
    ) {

    /**
     * Item counts per section, taken from the header beans in convertHeader. Each stays 0 until
     * its header has been bound. The collapse thresholds in convert add them up in the fixed order
     * contacts, subscriptions, groups, conversations.
     */
    private var contactCount = 0
    private var channelCount = 0
    private var groupCount = 0
    private var conversationCount = 0
    private var applicationCount = 0
    /**
     * Set to 1 once the section's header has been bound, otherwise 0, so a section without a
     * header adds no header row to the position sums in convert.
     */
    private var contactHeaderCount = 0
    private var channelHeaderCount = 0
    private var groupHeaderCount = 0
    private var conversationHeaderCount = 0
    private var applicationHeaderCount = 0
    /**
     * Expand flags for the four collapsible sections. They are toggled by the more_layout bars and
     * reset to false by setNewInstance. Applications have no flag because that section always
     * shows every row.
     */
    private var isContactExpand = false
    private var isChannelExpand = false
    private var isGroupExpand = false
    private var isConversationExpand = false
    /**
     * Foreground colour given to every keyword match in titles and subtitles.
     */
    private var highLightColor : Int = Color.rgb(51, 112, 255)

    /**
     * Search keyword matched case-insensitively by matcherSearchText and handed to FaceManager for
     * chat-record subtitles. Highlighting reflects whatever value it holds when a row is bound.
     */
    var text = ""

    // Item types: -99 header, 1 contacts, 2 subscriptions, 3 group chats, 4 conversations, 5 applications
    init {
        // -99 maps to the header layout. Types 1 to 5 share one row layout, so only itemType tells
        // them apart in convert.
        addItemType(-99, R.layout.item_search_result_header)
        addItemType(1, R.layout.item_search_result)
        addItemType(3, R.layout.item_search_result)
        addItemType(2, R.layout.item_search_result)
        addItemType(4, R.layout.item_search_result)
        addItemType(5, R.layout.item_search_result)
    }

    /**
     * Chooses the visibility of content, divider and more bar for one row from its absolute
     * layoutPosition, then lets the per-type helper fill it. Rows hidden while a section is
     * collapsed are only set gone and keep their positions, so every threshold counts all rows of
     * the earlier sections, expanded or not.
     */
    override fun convert(holder: BaseViewHolder, item: MultiSearchResultItem) {
        // Holders are recycled, so the member-count view is hidden first. Only the channel, group
        // and conversation helpers show it again.
        holder.setGone(R.id.number,true)
        when (item.itemType) {
            // contacts
            1 -> {
                // Collapsed: positions 0 to 2 are the contacts header and the first two contacts,
                // and position 3 is the third contact. This layout matches only when contacts form
                // the first section of the list.
                if (!isContactExpand) {
                    if (holder.layoutPosition < 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, false)
                        holder.setGone(R.id.more_layout, true)
                        convertContact(holder, item)
                    } else if (holder.layoutPosition == 3) {
                        // The third contact drops its divider and carries the "show all (N)" bar,
                        // which appears only when contactCount exceeds 3. With exactly three
                        // contacts the bar stays gone.
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, contactCount <= 3)
                        holder.setText(
                            R.id.more_title,
                            context.getString(R.string.show_all) + "(" + contactCount + ")"
                        )
                        // The arrow and bar text are set on every bind because a recycled holder
                        // may still show the up arrow from an expanded state.
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_down.png")
                        // Expanding hides the keyboard, which requires context to be an Activity.
                        // It then rebinds every row so all sections recompute their visibility
                        // with the new flag.
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isContactExpand = true
                            notifyDataSetChanged()
                        }
                        convertContact(holder, item)
                    } else {
                        // Contacts past the third stay in the list but are set gone while the
                        // section is collapsed.
                        holder.setGone(R.id.rl_content, true)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, true)
                    }
                } else {
                    // Expanded: every contact row is shown. Rows below position contactCount get
                    // no bar, and the row at contactCount, the last contact after the header at 0,
                    // gets "put away". Example: 5 contacts sit at positions 1 to 5, so position 5
                    // shows the bar.
                    holder.setGone(R.id.rl_content, false)
                    holder.setGone(R.id.view_line, false)
                    convertContact(holder, item)
                    if (holder.layoutPosition < contactCount) {
                        holder.setGone(R.id.more_layout, true)
                    } else {
                        holder.setGone(R.id.more_layout, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setText(R.id.more_title, context.getString(R.string.put_away))
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_up.png")
                        // Collapsing resets only this section's flag, and the other sections keep
                        // their state after the full rebind.
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isContactExpand = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            // conversations
            4 -> {
                if (!isConversationExpand) {
                    // The third chat record sits at the number of rows before this section plus 3:
                    // this header, then three records. Example: contacts 1+5, subscriptions 1+4
                    // and groups 1+2 give 14 rows at 0 to 13, so the header is at 14 and the third
                    // record at 17 = 14 + 3.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + channelHeaderCount + channelCount + groupHeaderCount + groupCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, false)
                        holder.setGone(R.id.more_layout, true)
                        convertConversation(holder, item)
                    } else if (holder.layoutPosition == contactHeaderCount + contactCount + channelHeaderCount + channelCount + groupHeaderCount + groupCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, true)
                        // The bar reports conversationCount and appears only for more than three
                        // records.
                        holder.setGone(R.id.more_layout, conversationCount <=3)
                        holder.setText(
                            R.id.more_title,
                            context.getString(R.string.show_all) + "(" + conversationCount + ")"
                        )
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_down.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isConversationExpand = true
                            notifyDataSetChanged()
                        }
                        convertConversation(holder, item)
                    } else {
                        // Records past the third are set gone but still occupy their positions.
                        holder.setGone(R.id.rl_content, true)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, true)
                    }
                } else {
                    holder.setGone(R.id.rl_content, false)
                    convertConversation(holder, item)
                    // The last record sits at the rows before the section plus conversationCount,
                    // because its header adds one and zero-based positions take one away. With the
                    // numbers above and 6 records at 15 to 20, position 14 + 6 = 20 gets the "put
                    // away" bar.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + channelHeaderCount + channelCount + groupHeaderCount + groupCount + conversationCount) {
                        holder.setGone(R.id.more_layout, true)
                        holder.setGone(R.id.view_line, false)
                    } else {
                        holder.setGone(R.id.more_layout, false)
                        holder.setText(R.id.more_title, context.getString(R.string.put_away))
                        holder.setGone(R.id.view_line, true)
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_up.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isConversationExpand = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            // group chats
            3 -> {
                if (!isGroupExpand) {
                    // Same rule for groups, counting the contact and subscription rows before
                    // them. With contacts 1+5 and subscriptions 1+4, the group header is at 11 and
                    // the third group at 14 = 11 + 3.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + channelHeaderCount + channelCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, false)
                        holder.setGone(R.id.more_layout, true)
                        convertGroup(holder, item)
                    } else if (holder.layoutPosition == contactHeaderCount + contactCount + channelHeaderCount + channelCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, groupCount <=3)
                        holder.setText(
                            R.id.more_title,
                            context.getString(R.string.show_all) + "(" + groupCount + ")"
                        )
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_down.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isGroupExpand = true
                            notifyDataSetChanged()
                        }
                        convertGroup(holder, item)
                    } else {
                        holder.setGone(R.id.rl_content, true)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, true)
                    }
                } else {
                    holder.setGone(R.id.rl_content, false)
                    holder.setGone(R.id.view_line, false)
                    convertGroup(holder, item)
                    // When expanded, the last group sits at the rows before the section plus
                    // groupCount. With 3 groups at 12 to 14, position 11 + 3 = 14 gets the bar.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + channelHeaderCount + channelCount + groupCount) {
                        holder.setGone(R.id.more_layout, true)
                    } else {
                        holder.setGone(R.id.more_layout, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setText(R.id.more_title, context.getString(R.string.put_away))
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_up.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isGroupExpand = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            // subscriptions
            2 -> {
                if (!isChannelExpand) {
                    // contactHeaderCount plus contactCount is the subscription header's position,
                    // and adding 3 reaches its third item. Example: a header at 1 + 5 = 6 puts the
                    // items at 7, 8 and 9, and the threshold is 9.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, false)
                        holder.setGone(R.id.more_layout, true)
                        convertChannel(holder, item)
                    } else if (holder.layoutPosition == contactHeaderCount + contactCount + 3) {
                        holder.setGone(R.id.rl_content, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, channelCount <=3)
                        holder.setText(
                            R.id.more_title,
                            context.getString(R.string.show_all) + "(" + channelCount + ")"
                        )
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_down.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isChannelExpand = true
                            notifyDataSetChanged()
                        }
                        convertChannel(holder, item)
                    } else {
                        holder.setGone(R.id.rl_content, true)
                        holder.setGone(R.id.view_line, true)
                        holder.setGone(R.id.more_layout, true)
                    }
                } else {
                    holder.setGone(R.id.rl_content, false)
                    holder.setGone(R.id.view_line, false)
                    convertChannel(holder, item)
                    // The sum leaves out channelHeaderCount but adds channelCount, which lands on
                    // the last subscription. With 4 items at 7 to 10, position 1 + 5 + 4 = 10 gets
                    // the bar.
                    if (holder.layoutPosition < contactHeaderCount + contactCount + channelCount) {
                        holder.setGone(R.id.more_layout, true)
                    } else {
                        holder.setGone(R.id.more_layout, false)
                        holder.setGone(R.id.view_line, true)
                        holder.setText(R.id.more_title, context.getString(R.string.put_away))
                        holder.getView<FastImageView>(R.id.search_icon_contact)
                            .setImageName("arrow_up.png")
                        holder.getView<RelativeLayout>(R.id.more_layout).setOnClickListener {
                            KeyboardUtils.hideSoftInput(context as Activity)
                            isChannelExpand = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            // applications
            5 -> {
                // Applications never collapse: each row is shown with its divider and no bar.
                holder.setGone(R.id.rl_content, false)
                holder.setGone(R.id.view_line, false)
                holder.setGone(R.id.more_layout, true)
                convertApplication(holder, item)
            }
        }

    }

    override fun convertHeader(helper: BaseViewHolder, item: MultiSearchResultItem) {
        // Sets the section title and records the header's count and presence. The thresholds in
        // convert for later rows read these values, so they are current only after the header
        // above those rows has been bound. An unknown header type records nothing and leaves the
        // recycled title unchanged.
        val header = item.data as SearchResultHeaderBean
        when (header.type) {
            1 -> {
                helper.setText(R.id.title, R.string.friend)
                contactCount = header.count
                contactHeaderCount = 1
            }

            2 -> {
                helper.setText(R.id.title, R.string.subscription)
                channelCount = header.count
                channelHeaderCount = 1
            }

            3 -> {
                helper.setText(R.id.title, R.string.group_chat)
                groupCount = header.count
                groupHeaderCount = 1
            }

            4 -> {
                helper.setText(R.id.title, R.string.conversation_search_chat_record)
                conversationCount = header.count
                conversationHeaderCount = 1
            }

            5 -> {
                helper.setText(R.id.title, context.getString(R.string.app_notification))
                applicationCount = header.count
                applicationHeaderCount = 1
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes straight from the item, so header items must carry -99, the type
        // registered with the header layout in init.
        return getItem(position).itemType
    }

    override fun setNewInstance(list: MutableList<MultiSearchResultItem>?) {
        // After the new list is installed, every expand flag and count is reset; the counts are
        // refilled as the headers bind.
        super.setNewInstance(list)
        isContactExpand = false
        isChannelExpand = false
        isGroupExpand = false
        isConversationExpand = false
        contactCount = 0
        channelCount = 0
        groupCount = 0
        contactHeaderCount = 0
        channelHeaderCount = 0
        groupHeaderCount = 0
        conversationCount = 0
        conversationHeaderCount = 0
        applicationCount = 0
        applicationHeaderCount = 0
    }

    /**
     * Fills an application row from either a group bean or an Int notification type. Any other
     * data leaves the recycled title and icon untouched, apart from the avatar radius.
     */
    private fun convertApplication(holder: BaseViewHolder, item: MultiSearchResultItem) {
        val iconView = holder.getView<ConversationIconView>(R.id.ivAvatar)
        iconView.setRadius(context.resources.getDimensionPixelSize(R.dimen.avatar_radius))
        if (item.data is SGroupInfoBean) {
            val model = item.data as SGroupInfoBean
            // 11: file transfer assistant
            if (model.groupType == 11) {
                iconView.setImageName("app_icon_filetransfer.png")
                holder.setText(R.id.title, context.getString(R.string.file_transfer_assistant))
                holder.setGone(R.id.ll_nickname, true)
            }
        } else if (item.data is Int) {
            // The Int is the key into EnterpriseAppBean for both the display name and the icon
            // file name.
            val notificationType = item.data as Int
            holder.setText(R.id.title, EnterpriseAppBean.getName(notificationType))
            iconView.setImageName(EnterpriseAppBean.getIcon(notificationType))
            holder.setGone(R.id.ll_nickname, true)
        }
        // No external marker view is passed, so at most the enterprise tag can appear, and only
        // for a positive tenantId.
        showTagView(holder.getView(R.id.tag_view), null, item.tenantId, false)
    }

    /**
     * Subscription rows: the avatar is always set. Title, member count and nickname rows are
     * updated only for a non-empty name, so an empty name leaves the recycled title in place.
     */
    private fun convertChannel(holder: BaseViewHolder, item: MultiSearchResultItem) {
        if (item.data is SGroupInfoBean) {
            val model = item.data as SGroupInfoBean
            holder.getView<ConversationIconView>(R.id.ivAvatar)
                .setChannelImageHeaderUrl(model.getGroupAvatar())
            if (!TextUtils.isEmpty(model.getGroupName())) {
                val groupName = model.getGroupName()
                // Keyword matches in the name are coloured, and the member count shows beside the
                // title in parentheses, for example "(12)".
                val spannableString = matcherSearchText(highLightColor, groupName, text)
                holder.setGone(R.id.number,false)
                holder.setText(R.id.number,"(${model.currentUserNumber})")
                holder.setText(R.id.title, spannableString)
                holder.setGone(R.id.ll_nickname, true)
                holder.setGone(R.id.tv_nickname, true)
            }
            // isShowExternal keeps its default of false, so the external marker is always hidden
            // for subscriptions.
            showTagView(
                holder.getView(R.id.tag_view),
                holder.getView(R.id.view_external),
                model.tenantId
            )
        }
    }

    /**
     * Contact rows: the title is the alias when one is set, with the nickname below it; otherwise
     * the title is the nickname alone. Both are keyword-highlighted, except for users with the
     * LeaveOffice work status.
     */
    private fun convertContact(holder: BaseViewHolder, item: MultiSearchResultItem) {
        if (item.data is ContactUserBean) {
            val model = item.data as ContactUserBean
            val iconView = holder.getView<ConversationIconView>(R.id.ivAvatar)
            iconView.setImageHeaderUrl(model.avatar)
            // LeaveOffice users get a grey title. Everyone else gets the normal colour, set
            // explicitly because the holder may still be grey from an earlier bind.
            if (model.workStatus == WorkStatusEnum.LeaveOffice.type) {
                holder.getView<TextView>(R.id.title)
                    .setTextColor(iconView.resources.getColor(R.color.text_color_999999))
            } else {
                holder.getView<TextView>(R.id.title)
                    .setTextColor(iconView.resources.getColor(R.color.text_color_2D2D2D))
            }
            if (!TextUtils.isEmpty(model.getUserAlias())) {
                val userAlias = model.getUserAlias()
                val spannableString = matcherSearchText(highLightColor, userAlias, text)
                // toString drops the highlight spans, so a departed user's name shows in plain
                // grey.
                if (model.workStatus == WorkStatusEnum.LeaveOffice.type) {
                    holder.setText(
                        R.id.title,
                        spannableString.toString()
                    )
                } else {
                    holder.setText(R.id.title, spannableString)
                }
                holder.setGone(R.id.ll_nickname, false)
                holder.setGone(R.id.tv_nickname, false)
                // The nickname line is highlighted as well, so a keyword that occurs in the
                // nickname is marked there.
                holder.setText(
                    R.id.sub_title,
                    matcherSearchText(highLightColor, model.nickName, text)
                )
            } else {
                val userAlias = model.nickName
                val spannableString = matcherSearchText(highLightColor, userAlias, text)
                if (model.workStatus == WorkStatusEnum.LeaveOffice.type) {
                    holder.setText(
                        R.id.title,
                        spannableString.toString()
                    )
                } else {
                    holder.setText(R.id.title, spannableString)
                }
                holder.setGone(R.id.ll_nickname, true)
                holder.setGone(R.id.tv_nickname, true)
            }
            // myTenantId is used when positive, otherwise tenantId selects the enterprise tag, and
            // isExternalFriend controls the external marker.
            val tagView = holder.getView<TagView>(R.id.tag_view)
            showTagView(
                tagView,
                holder.getView(R.id.view_external),
                if (model.myTenantId > 0) model.myTenantId else model.tenantId,
                model.isExternalFriend
            )
            // Only departed users get grey tag text, applied after showTagView has configured the
            // tag.
            if (model.workStatus == WorkStatusEnum.LeaveOffice.type) {
                tagView.setTextColor(tagView.resources.getColor(R.color.text_color_999999))
            }
        }
    }

    /**
     * Chat-record rows: groupType decides where the title and avatar come from. Single chats use
     * the cached contact, common and channel groups the cached group, the file transfer assistant
     * fixed resources, and anything else the record itself. The subtitle is then set, with
     * highlighting only when the record flags a text match.
     */
    private fun convertConversation(holder: BaseViewHolder, item: MultiSearchResultItem) {
        if (item.data is SearchDataBean) {
            val model = item.data as SearchDataBean
            val tagView = holder.getView<TagView>(R.id.tag_view)
            val externalView = holder.getView<FastImageView>(R.id.view_external)
            when (model.groupType) {
                // single chat with a user
                0 -> {
                    // Looks up the contact by user ID within the record's tenant. A hit supplies
                    // the alias or nickname, avatar, tag and departed-user greying.
                    val userInfo = appViewModel.getContactUserInfo(model.userID,model.tenantId)
                    if(userInfo != null){
                        holder.getView<ConversationIconView>(R.id.ivAvatar).run {
                            setImageHeaderUrl(userInfo.avatar)
                            if (!TextUtils.isEmpty(userInfo.userAlias)) {
                                holder.setText(R.id.title, userInfo.userAlias)
                            } else {
                                holder.setText(R.id.title, userInfo.getNickName())
                            }
                            // Unlike convertContact, this call passes enterpriseName as the alias.
                            // When no enterprise in the list matches the tenant, the tag reads "@"
                            // followed by that name.
                            showTagView(
                                tagView, externalView, if (userInfo.myTenantId > 0) userInfo.myTenantId else userInfo.tenantId,
                                userInfo.isExternalFriend,
                                userInfo.enterpriseName
                            )
                            // Both title colours are set explicitly so that a recycled grey title
                            // is reset for active users.
                            if (userInfo.workStatus == WorkStatusEnum.LeaveOffice.type) {
                                holder.getView<TextView>(R.id.title)
                                    .setTextColor(resources.getColor(R.color.text_color_999999))
                            } else {
                                holder.getView<TextView>(R.id.title)
                                    .setTextColor(resources.getColor(R.color.text_color_2D2D2D))

                            }
                            if (userInfo.workStatus == WorkStatusEnum.LeaveOffice.type) {
                                tagView.setTextColor(tagView.resources.getColor(R.color.text_color_999999))
                            }
                        }
                    } else {
                        // Not a cached contact: the conversation's own title and icon are used.
                        holder.setText(R.id.title, model.title)
                        holder.getView<TextView>(R.id.title)
                            .setTextColor(holder.itemView.resources.getColor(R.color.text_color_2D2D2D))
                        holder.getView<ConversationIconView>(R.id.ivAvatar)
                            .setImageHeaderUrl(model.iconPath)
                        showTagView(tagView, externalView, model.tenantId)
                    }
                }

                // common group
                1 -> {
                    // Cached group info, when found, supplies the avatar and the member count.
                    // Otherwise the record's icon path is drawn as a group avatar and no count is
                    // shown. The title always comes from the record.
                    val groupBean = SGroupManager.getGroupInfo(model.groupID,model.tenantId)
                    holder.setText(R.id.title, model.title)
                    if (groupBean != null) {
                        holder.getView<ConversationIconView>(R.id.ivAvatar).setGroupInfo(groupBean)
                        holder.setGone(R.id.number,false)
                        holder.setText(R.id.number,"(${groupBean.currentUserNumber})")
                    } else {
                        holder.getView<ConversationIconView>(R.id.ivAvatar)
                            .setGroupImageHeaderUrl(model.iconPath)
                    }
                    // groupBean?.isExternalGroup is null when the group is not cached, and
                    // showTagView treats null as false.
                    showTagView(tagView, externalView, model.tenantId,groupBean?.isExternalGroup)
                }

                // channel group
                7 -> {
                    // Channel groups differ from common groups only in drawing the fallback icon
                    // as a channel avatar and never showing the external marker.
                    val groupBean = SGroupManager.getGroupInfo(model.groupID,model.tenantId)
                    holder.setText(R.id.title, model.title)
                    if (groupBean != null) {
                        holder.getView<ConversationIconView>(R.id.ivAvatar).setGroupInfo(groupBean)
                        holder.setGone(R.id.number,false)
                        holder.setText(R.id.number,"(${groupBean.currentUserNumber})")
                    } else {
                        holder.getView<ConversationIconView>(R.id.ivAvatar)
                            .setChannelImageHeaderUrl(model.iconPath)
                    }
                    showTagView(tagView,externalView,model.tenantId)
                }
                // file transfer assistant
                11 -> {
                    // Fixed title and icon, with the external marker explicitly turned off.
                    holder.setText(R.id.title, context.getString(R.string.file_transfer_assistant))
                    holder.getView<ConversationIconView>(R.id.ivAvatar)
                        .setImageName("app_icon_filetransfer.png")
                    showTagView(tagView,externalView,model.tenantId,false)
                }
                else -> {
                    // Any other groupType falls back to the record's title, with its icon drawn as
                    // a group avatar.
                    holder.setText(R.id.title, model.title)
                    holder.getView<ConversationIconView>(R.id.ivAvatar)
                        .setGroupImageHeaderUrl(model.iconPath)
                    showTagView(tagView,externalView,model.tenantId)
                }
            }
            // subTextMatch 1 sends the subtitle through FaceManager, which renders emoji and
            // colours the keyword. Otherwise the subtitle is set as plain text.
            if (model.subTextMatch == 1) {
                FaceManager.handlerEmojiTextWithHighLight(
                    holder.getView<TextView>(R.id.sub_title),
                    model.subTitle,
                    text,
                    highLightColor
                )
            } else {
                holder.setText(R.id.sub_title, model.subTitle)
            }
        }
    }

    /**
     * Group rows: the avatar comes from the group bean itself. Name highlighting and member count
     * follow the subscription rule of updating only for a non-empty name, and the external marker
     * follows isExternalGroup.
     */
    private fun convertGroup(holder: BaseViewHolder, item: MultiSearchResultItem) {
        if (item.data is SGroupInfoBean) {
            val model = item.data as SGroupInfoBean
            val conversationIcon = holder.getView<ConversationIconView>(R.id.ivAvatar)
            conversationIcon.setGroupInfo(model)
            if (!TextUtils.isEmpty(model.getGroupName())) {
                val groupName = model.getGroupName()
                val spannableString = matcherSearchText(highLightColor, groupName, text)
                holder.setGone(R.id.number,false)
                holder.setText(R.id.number,"(${model.currentUserNumber})")
                holder.setText(R.id.title, spannableString)
                holder.setGone(R.id.ll_nickname, true)
                holder.setGone(R.id.tv_nickname, true)
            }
            showTagView(
                holder.getView(R.id.tag_view),
                holder.getView(R.id.view_external),
                model.tenantId,
                model.isExternalGroup
            )
        }
    }

    /**
     * Returns text as a spannable with a foreground span over each case-insensitive occurrence of
     * keyword. Pattern.quote makes the keyword literal, so characters such as "." or "(" match
     * only themselves. Example: text "Alice Malik" with keyword "li" gets spans 1 to 3 and 8 to
     * 10.
     */
    private fun matcherSearchText(color: Int, text: String?, keyword: String): SpannableString {
        // Null or empty text yields an empty spannable, which clears the target view's text.
        if (text == null || TextUtils.isEmpty(text)) {
            return SpannableString.valueOf("")
        }
        val spannable = SpannableString(text)
        val p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val m = p.matcher(spannable)
        // Each find resumes after the previous match, so matches never overlap.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside the
        // colour.
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Shows the external marker only when isShowExternal is true, with null counting as false. The
     * tag is hidden first because the view may be recycled. For a positive tenantId, the first
     * entry in appViewModel.enterpriseList with that tenantId supplies the tag text and colour,
     * and a tenantId of 0 or less leaves the tag hidden.
     */
    private fun showTagView(tagView: TagView,fastImageView: FastImageView?, tenantId: Int, isShowExternal:Boolean? = false,
                            alias:String? = null) {
        fastImageView?.visibility = if (isShowExternal == true) View.VISIBLE else View.GONE
        tagView.visibility = View.GONE
        if (tenantId > 0) {
            appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == tenantId }?.let {
                tagView.visibility = View.VISIBLE
                tagView.setTagText(it.showName)
                tagView.setTagColor(it.color)
            }?: run {
                // Reached when the enterprise list is null or has no entry for the tenant. A
                // non-empty alias then shows as "@alias" in grey; without an alias the tag stays
                // hidden.
                if(!alias.isNullOrEmpty()){
                    tagView.visibility = View.VISIBLE
                    tagView.setTagText("@$alias")
                    tagView.setTagColor("#999999")
                }
            }
        }
    }

}
