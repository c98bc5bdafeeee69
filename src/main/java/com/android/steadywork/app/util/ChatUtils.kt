/*
 * Routes a tap on a group or chat member to the right screen, and formats file names and reply
 * names for chat. Each seeGroupMemberInfo variant compares the member with the current user and
 * contact records held in the shared appViewModel. It then returns for the viewer's own entry,
 * opens OthersHomePageFragment, or fills a FriendRequestBean for AddFriendVerifyFragment. The
 * private addFriend and open* helpers build the Bundle and launch it through
 * ContainerActivity.openActivity. The object keeps no state of its own.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.Member
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.enums.AddFriendType
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import me.hgj.jetpackmvvm.ext.navigateAction

object ChatUtils {

    /**
     * 查看群成员信息
     */
    fun seeGroupMemberInfo(
        context: Context,
        sGroupUserInfoBean: SGroupUserInfoBean,
        controller: NavController? = null,
        actionId: Int = -1
    ) {
        // The contact lookup uses myTenantId, the viewer's own tenant, not the member's tenantId,
        // so a member is found only if stored as a contact under the viewer's company.
        val bundle = Bundle()
        val userBean =
            appViewModel.getContactUserInfo(sGroupUserInfoBean.imUserId, sGroupUserInfoBean.myTenantId)
        // The stored steadyWorkUserId is a string, so the member's id is converted with toString
        // before comparing; in this self branch the bundle carries the member's tenantId under the
        // myTenantId key.
        if (appViewModel.getMyUserInfo()?.steadyWorkUserId == sGroupUserInfoBean.steadyWorkUserId.toString()) {
            //代表是自己
            bundle.putInt("myTenantId", sGroupUserInfoBean.tenantId)
            bundle.putString("imUserId", sGroupUserInfoBean.imUserId)
            // Sub-window navigation needs a pad device, a non-null controller and an actionId
            // above 0; with the default actionId of -1 the call always falls back to
            // ContainerActivity.
            if (App.instance.isPadDevice() && controller != null && actionId > 0) {
                //如果是平板，在副窗口打开
                controller.navigateAction(actionId, bundle)
            } else {
                ContainerActivity.openActivity(
                    context,
                    OthersHomePageFragment::class.java,
                    bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        } else if (userBean != null) {
            //代表是二维码扫码进群的外部员工或加了好友的内部员工
            bundle.putString("imUserId", sGroupUserInfoBean.imUserId)
            //注意，sGroupUserInfoBean的myTenantId与userBean的tenantId可能不同
            //myTenantId是自己本公司的id,而tenantId是群成员所在公司的id
            bundle.putInt("myTenantId", sGroupUserInfoBean.myTenantId)

            // A contact who is not a friend but has isExternalFriend set goes to add-friend
            // verification built from the contact record; every other known contact opens the home
            // page with the bundle filled above.
            if (!userBean.isFriend && userBean.isExternalFriend) {
                //外部人
                val bundles = Bundle()
                bundles.putInt("addFriendType", AddFriendType.AddFriend.type)
                // Profile fields come from the contact record, so orgName is taken from
                // enterpriseName, while myTenantId stays the viewer's tenant from the group bean.
                val friendRequestBean = FriendRequestBean()
                friendRequestBean.userId = userBean.userId
                friendRequestBean.tenantId = userBean.tenantId
                friendRequestBean.avatar = userBean.avatar
                friendRequestBean.nickName = userBean.nickName
                friendRequestBean.orgName = userBean.enterpriseName
                friendRequestBean.gender = userBean.gender
                friendRequestBean.imUserId = userBean.imUserId
                friendRequestBean.applyUserId = 0
                friendRequestBean.myTenantId = sGroupUserInfoBean.myTenantId
                bundles.putParcelable("friendRequestBean", friendRequestBean)
                // The tenant here comes from sGroupUserInfoBean.myTenantId, the group's own tenant.
                bundles.putInt("myTenantId", sGroupUserInfoBean.myTenantId)
                // This path tags the request as AccountToSearch, while the other add-friend
                // builders in this object use GroupChat.
                bundles.putInt("sourceType", FriendSourceType.AccountToSearch.type)
                if (App.instance.isPadDevice() && controller != null && actionId > 0) {
                    //如果是平板，在副窗口打开
                    controller.navigateAction(actionId, bundles)
                } else {
                    // Unlike the other launches in this object, this one passes no
                    // FLAG_ACTIVITY_NEW_TASK.
                    ContainerActivity.openActivity(
                        context,
                        AddFriendVerifyFragment::class.java,
                        bundles
                    )
                }
            } else {
                if (App.instance.isPadDevice() && controller != null && actionId > 0) {
                    //如果是平板，在副窗口打开
                    controller.navigateAction(actionId, bundle)
                } else {
                    ContainerActivity.openActivity(
                        context,
                        OthersHomePageFragment::class.java,
                        bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            }
        } else {
            //这里有以下几种情况：
            //1 在群里面通过折叠群成员的方式，获取到的群成员列表，里面的人与我未存入联系人关系
            //2 发现tab页的群列表，那些群成员，与我未存入联系人关系
            //上面两种情况，点击群成员的头像，统一处理为添加好友操作
            addFriend(context, sGroupUserInfoBean, controller, actionId)
        }
    }

    /**
     * 查看群成员信息
     */
    fun seeGroupMemberInfo(
        context: Context,
        imUserId: String,
        myTenantId: Int,
        controller: NavController? = null,
        actionId: Int = -1
    ) {
        //如果不是自己才能跳转
        val myInfo = appViewModel.getMyUserInfo(myTenantId)
        // A null own-user record does not block navigation; only a matching imUserId in that
        // tenant stops it.
        if (myInfo != null && imUserId == myInfo.imUserId) {
            return
        }
        val bundle = Bundle()
        val userBean =
            appViewModel.getContactUserInfo(imUserId,myTenantId)
        // A member without a contact record gets no navigation at all; unlike the first overload
        // there is no add-friend fallback.
        if (userBean != null) {
            //查看他人信息页面
            bundle.putString("imUserId",imUserId)
            bundle.putInt("myTenantId", myTenantId)
            if (App.instance.isPadDevice() && controller != null && actionId > 0) {
                //如果是平板，在副窗口打开
                controller.navigateAction(actionId, bundle)
            } else {
                ContainerActivity.openActivity(
                    context,
                    OthersHomePageFragment::class.java,
                    bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }

    /**
     * This variant has no NavController path and always launches through ContainerActivity; the
     * self check compares userId rather than imUserId.
     */
    fun seeGroupMemberInfo(context: Context, member: Member, myTenantId: Int) {
        //如果不是自己才能跳转
        val myInfo = appViewModel.getMyUserInfo(myTenantId)
        if (myInfo != null && member.userId == myInfo.userId) {
            return
        }
        val userBean = appViewModel.getContactUserInfo(
            member.imUserId, myTenantId
        )
        if (userBean != null) {
            if (!userBean.isFriend && userBean.isExternalFriend) {
                //2，点击A，同公司，非好友,扫码后的状态
                openAddFriendForMember(context, member, myTenantId, userBean)
            } else {
                //3，点击A，同公司，好友，跳转到“查看他人媒片"页面
                openOthersHomePage(context, member.imUserId, myTenantId)
            }
        } else {
            // This repeats the own-user lookup made at the top with the same tenant; a member
            // whose tenantId equals the viewer's tenant opens the home page even with no contact
            // record.
            val myTenantInfo = appViewModel.getMyUserInfo(myTenantId)
            if (myTenantInfo != null && member.tenantId == myTenantInfo.tenantId) {
                //7，点击A，同公司，扫码，添加者不是本人的状态
                openOthersHomePage(context, member.imUserId, myTenantId)
            } else {
                //1，点击A，非同公司，非好友，跳转到添加好友页面
                openAddFriendForMember(context, member, myTenantId)
            }
        }
    }

    /**
     * Builds the add-friend request only from the group member record, for members the viewer has
     * no contact record for.
     */
    private fun addFriend(
        context: Context,
        sGroupUserInfoBean: SGroupUserInfoBean,
        controller: NavController? = null,
        actionId: Int = -1
    ) {
        val bundle = Bundle()
        // Uses a literal addFriendType of 1 and sets hideInfo false, which the other add-friend
        // builders do not put in their bundles.
        bundle.putInt("addFriendType", 1)
        bundle.putBoolean("hideInfo",false)
        val friendRequestBean = FriendRequestBean()
        friendRequestBean.userId = sGroupUserInfoBean.userId
        friendRequestBean.tenantId = sGroupUserInfoBean.tenantId
        friendRequestBean.gender = sGroupUserInfoBean.gender
        friendRequestBean.nickName = sGroupUserInfoBean.nickName
        // The group bean has no enterprise name field in use here, so orgName is taken from
        // tenantName.
        friendRequestBean.orgName = sGroupUserInfoBean.tenantName
        friendRequestBean.avatar = sGroupUserInfoBean.avatar
        friendRequestBean.imUserId = sGroupUserInfoBean.imUserId
        friendRequestBean.applyUserId = 0
        friendRequestBean.myTenantId = sGroupUserInfoBean.myTenantId
        bundle.putParcelable("friendRequestBean", friendRequestBean)
        // No separate myTenantId bundle key is added here; the tenant travels only inside the
        // FriendRequestBean.
        bundle.putInt("sourceType", FriendSourceType.GroupChat.type)
        if (App.instance.isPadDevice() && controller != null && actionId > 0) {
            //如果是平板，在副窗口打开
            controller.navigateAction(actionId, bundle)
        } else {
            ContainerActivity.openActivity(
                context,
                AddFriendVerifyFragment::class.java,
                bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    /**
     * When a contact record is given it supplies every profile field; otherwise the Member fields
     * are used, which set no gender or orgName, leaving those at the FriendRequestBean defaults.
     */
    private fun openAddFriendForMember(
        context: Context, member: Member, myTenantId: Int,
        contactUserBean: ContactUserBean? = null
    ) {
        val bundle = Bundle()
        bundle.putInt(
            "addFriendType",
            AddFriendType.AddFriend.type
        )
        val friendRequestBean = FriendRequestBean()
        if (contactUserBean != null) {
            friendRequestBean.userId = contactUserBean.userId
            friendRequestBean.tenantId = contactUserBean.tenantId
            friendRequestBean.avatar = contactUserBean.avatar
            friendRequestBean.nickName = contactUserBean.nickName
            friendRequestBean.orgName = contactUserBean.enterpriseName
            friendRequestBean.gender = contactUserBean.gender
            friendRequestBean.imUserId = contactUserBean.imUserId
        } else {
            friendRequestBean.userId = member.userId
            friendRequestBean.tenantId = member.tenantId
            friendRequestBean.nickName = member.name
            friendRequestBean.avatar = member.avatar
            friendRequestBean.imUserId = member.imUserId
        }
        friendRequestBean.applyUserId = 0
        friendRequestBean.myTenantId = myTenantId
        bundle.putParcelable("friendRequestBean", friendRequestBean)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putInt("sourceType", FriendSourceType.GroupChat.type)
        ContainerActivity.openActivity(
            context,
            AddFriendVerifyFragment::class.java,
            bundle,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * Builds the same bundle as openAddFriendForMember does with a contact record, and is used by
     * seeGroupMemberInfoByUserBean.
     */
    private fun openAddFriendForUserBean(
        context: Context, contactUserBean: ContactUserBean, myTenantId: Int
    ) {
        val bundle = Bundle()
        bundle.putInt(
            "addFriendType",
            AddFriendType.AddFriend.type
        )
        val friendRequestBean = FriendRequestBean()
        friendRequestBean.userId = contactUserBean.userId
        friendRequestBean.tenantId = contactUserBean.tenantId
        friendRequestBean.avatar = contactUserBean.avatar
        friendRequestBean.nickName = contactUserBean.nickName
        friendRequestBean.orgName = contactUserBean.enterpriseName
        friendRequestBean.gender = contactUserBean.gender
        friendRequestBean.imUserId = contactUserBean.imUserId
        friendRequestBean.applyUserId = 0
        friendRequestBean.myTenantId = myTenantId
        bundle.putParcelable("friendRequestBean", friendRequestBean)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putInt("sourceType", FriendSourceType.GroupChat.type)
        ContainerActivity.openActivity(
            context,
            AddFriendVerifyFragment::class.java,
            bundle,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * The home page needs only the member's imUserId and the viewer's tenant; it always opens as a
     * new task.
     */
    private fun openOthersHomePage(context: Context, imUserId: String, myTenantId: Int) {
        val bundle = Bundle()
        bundle.putString("imUserId", imUserId)
        bundle.putInt("myTenantId", myTenantId)
        ContainerActivity.openActivity(
            context,
            OthersHomePageFragment::class.java,
            bundle,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * A null name gives an empty string.
     */
    fun formatFileName(fileName: String?): String {
        if (fileName == null) {
            return ""
        }
        // The split uses the last dot, so "archive.tar.gz" has the name "archive.tar" and the
        // suffix ".gz".
        if (fileName.contains(".")) {
            //说明有后缀
            val index = fileName.lastIndexOf(".")
            val name = fileName.substring(0, index)//文件名称
            val suffix = fileName.substring(index)//文件后缀
            // Names of 10 characters or fewer, and names with no dot, are returned unchanged;
            // longer names keep 5 characters at each end, so "quarterly_report_final.pdf" becomes
            // "quart…final.pdf".
            if (name.length > 10) {
                val headStr = name.substring(0, 5)
                val endStr = name.substring(name.length - 5)
                return "$headStr…$endStr$suffix"
            }
        }
        return fileName
    }

    /**
     * 根据imUserId获取对应的昵称或备注名
     * 如果imUserId是自己，则返回昵称，如果是别人，则返回备注名，如果没有备注名，则返回昵称
     */
    fun getReplyUserNickname(fromImUserId: String, curTenantId: Int?): String {
        // The raw imUserId is the fallback when no contact record or own-user record matches; a
        // null tenant is looked up as 0.
        var nickName = fromImUserId
        val contactUserInfo =
            appViewModel.getContactUserInfo(fromImUserId,curTenantId ?: 0)
        // The alias or nickname lookup only runs for known contacts, with an empty string passed
        // as its second argument.
        if (contactUserInfo != null) {
            nickName = ContactUtil.getUserAliasOrNickNameByImUserId(
                fromImUserId,
                "",
                curTenantId ?: 0
            )
        }
        val myInfo = appViewModel.getMyUserInfo(curTenantId ?: 0)
        // The own-user check runs last, so the viewer's own nickname overrides any contact alias
        // found above.
        if (myInfo != null && fromImUserId == myInfo.imUserId) {
            //代表是自己，则优先显示自己的昵称
            nickName = myInfo.nickName
        }
        return nickName
    }

    /**
     * 查看群成员信息
     */
    fun seeGroupMemberInfoByUserBean(
        context: Context,
        userBean: ContactUserBean,
        myTenantId: Int
    ) {
        //如果不是自己才能跳转
        val myInfo = appViewModel.getMyUserInfo(myTenantId)
        if (myInfo != null && userBean.userId == myInfo.userId) {
            return
        }
        // A second lookup uses the contact's tenant rather than the viewer's, to catch the
        // viewer's own account registered under another company.
        val myTenantInfo = appViewModel.getMyUserInfo(userBean.tenantId)
        val isSameAsPrintUser =
            myTenantInfo != null && userBean.userId == myTenantInfo.userId
        // Add-friend opens only when all three hold: not a friend, a tenant other than the
        // viewer's, and not the viewer's own account in that tenant; any other case opens the home
        // page.
        if (!userBean.isFriend && (userBean.tenantId != myTenantId)&&!isSameAsPrintUser) {
            //1，点击A，非同公司，非好友，跳转到添加好友页面
            openAddFriendForUserBean(context, userBean, myTenantId)
        } else {
            //2，点击A，同公司，非好友,扫码后的状态
            //3，点击A，同公司，好友，跳转到“查看他人媒片"页面
            openOthersHomePage(context, userBean.imUserId, myTenantId)
        }
    }
}
