/*
 * Binds an address book list that mixes two row types. Department rows show only orgName. User
 * rows show a display name, an avatar, an optional check box, a post or enterprise name, a PC
 * online status and a create marker. The three public fields are read on each bind, so callers set
 * them and then refresh the list. getGroupName and isGroupHeader read baseIndexTag from the same
 * data list to tell callers where a new letter group starts, so every item must be a
 * BaseIndexBean.
 */
package com.android.steadywork.ui.adapter.contact

import android.view.View
import android.widget.TextView
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactType
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean
import com.yz.fastimage.FastImageView

/**
 * @Description 通讯录（企业）
 */
class ContactCompanyAdapter :
    BaseMultiItemQuickAdapter<BaseContactBean, BaseViewHolder>(mutableListOf()) {

    /**
     * When false, iv_select is hidden on user rows and its image is left unchanged.
     */
    var showCheckBox: Boolean = false     //是否显示多选钩
    /**
     * Holds imUserIds; while the check box is shown, a listed user gets the disabled box
     * regardless of isSelected.
     */
    var groupMembers: MutableList<String> = mutableListOf() //群成员
    /**
     * When true, items whose index tag is blank never start a group.
     */
    var isCreateTop: Boolean = false   //创建群聊置顶显示

    init {
        addItemType(ContactType.org, R.layout.item_contact_org)
        addItemType(ContactType.user, R.layout.item_contact_user)
    }

    override fun convert(holder: BaseViewHolder, item: BaseContactBean) {
        when (item.itemType) {
            //部门
            ContactType.org -> {
                holder.setText(
                    R.id.tv_content,
                    (item as ContactOrgBean).orgName
                )
            }
            //用户
            ContactType.user -> {
                val contactUserBean = (item as ContactUserBean)
                //群聊设置昵称
                val alias = ContactUtil.getUserAliasOrNickNameByImUserId(
                    contactUserBean.imUserId,
                    contactUserBean.showName,
                    tenantId = contactUserBean.myTenantId,
                )
                // An empty alias falls back to nickName.
                if (alias.isEmpty()) {
                    holder.setText(R.id.tv_name, contactUserBean.nickName)
                } else {
                    holder.setText(R.id.tv_name, alias)
                }
                // Only these builds round the avatar corners, with a radius of 100f on each
                // corner.
                if (BuildConfig.isWorkIM) {
                    holder.getView<FastImageView>(R.id.iv_avatar)
                        .setCornerRadius(100f, 100f, 100f, 100f)
                }
                holder.getView<FastImageView>(R.id.iv_avatar)
                    .setImageHeaderUrl(contactUserBean.avatar)
                holder.setGone(R.id.iv_select, !showCheckBox)
                if (showCheckBox) {
                    //已在群内的成员显示为不可选
                    if (groupMembers.contains(contactUserBean.imUserId)) {
                        holder.getView<FastImageView>(R.id.iv_select)
                            .setImageName("check_box_dis.png")
                    } else {
                        holder.getView<FastImageView>(R.id.iv_select)
                            .setImageName(
                                if (item.isSelected) {
                                    "check_box_sel.png"
                                } else {
                                    "check_box_nor.png"
                                }
                            )
                    }
                }
                // External friends show enterpriseName in tv_post instead of a post name.
                if (contactUserBean.isExternalFriend) {
                    holder.getView<TextView>(R.id.tv_post).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_post).text =
                        contactUserBean.enterpriseName
                    // External friends return here, with the online icon and tv_create hidden.
                    holder.getView<FastImageView>(R.id.iv_online).visibility = View.GONE
                    holder.setVisible(R.id.tv_create, false)
                    return
                } else {
                    // A null or empty postName hides tv_post.
                    if (contactUserBean.postName.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.tv_post).visibility = View.GONE
                    } else {
                        holder.getView<TextView>(R.id.tv_post).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_post).text =
                            contactUserBean.postName
                    }
                }
                //在线状态
                when (ContactUtil.getPCOnlineStatus(contactUserBean.imUserId)) {
                    //在线
                    1 -> {
                        // PC status 1 shows the blue icon, status 2 shows the dark gray one, and
                        // any other value hides iv_online.
                        holder.getView<FastImageView>(R.id.iv_online).visibility = View.VISIBLE
                        holder.getView<FastImageView>(R.id.iv_online)
                            .setImageName("status_online_blue.png")
                    }
                    //离开
                    2 -> {
                        holder.getView<FastImageView>(R.id.iv_online).visibility = View.VISIBLE
                        holder.getView<FastImageView>(R.id.iv_online)
                            .setImageName("status_leave_dark_gray.png")
                    }

                    else -> holder.getView<FastImageView>(R.id.iv_online).visibility = View.GONE
                }
                //创建群聊可以邀请的人
                holder.setVisible(R.id.tv_create, contactUserBean.isCreate)
            }
        }
    }


    //获取首字母
    fun getGroupName(position: Int): String {
        // Casts the item at position to BaseIndexBean and returns its tag. An empty list yields an
        // empty string, and an out-of-range position on a non-empty list throws.
        return if (data.size > 0) {
            (data[position] as BaseIndexBean).baseIndexTag
        } else {
            ""
        }
    }

    //是否显示索引，根据前后两项数据不同标签进行判断
    fun isGroupHeader(position: Int): Boolean {

        //置顶项没有索引标签
        if (isCreateTop && getGroupName(position).trim().isEmpty()) {
            // Example: with isCreateTop set, an item whose tag is a single space trims to empty
            // and gets no header.
            return false
        }

        // A header starts at position 0 or wherever the tag differs from the previous item's tag;
        // for tags A, A, B the headers fall at 0 and 2. Position 0 short-circuits, so
        // data[position - 1] is never read with index -1.
        return position == 0 ||
                (data.size > 1 &&
                        !(data[position] as BaseIndexBean).baseIndexTag.equals(
                            (data[position - 1] as BaseIndexBean).baseIndexTag
                        ))
    }
}
