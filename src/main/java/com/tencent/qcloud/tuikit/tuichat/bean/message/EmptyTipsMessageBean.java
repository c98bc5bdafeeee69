/*
 * Builds the text for group tip messages such as joins, quits, removals, ownership moves, profile
 * changes, mutes and group calls. onProcessMessage reads the group tips element, joins the
 * affected members' display names and resolves the operator's name. A chain of if-checks on the
 * element type then sets tipType and composes the detailed sentence, which is kept in text.
 * Separately it sets the preview in extra: a revoke notice for revoke system messages, an empty
 * string for no-show messages, and the generic system_msg string otherwise. getDisplayName turns
 * each member into a group display name.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.im.imsdk.v1.V2TIMGroupChangeInfo;
import com.im.imsdk.v1.V2TIMGroupMemberChangeInfo;
import com.im.imsdk.v1.V2TIMGroupMemberInfo;
import com.im.imsdk.v1.V2TIMGroupTipsElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.List;
import java.util.Objects;

public class EmptyTipsMessageBean extends TUIMessageBean {

    /**
     * Values stored in tipType; several element types share one value, e.g. types 1 and 2 both
     * give MSG_TYPE_GROUP_JOIN, and many member and profile changes give
     * MSG_TYPE_GROUP_MODIFY_NOTICE.
     */
    public static final int MSG_TYPE_GROUP_CREATE                          = 0x0101;   //群创建
    public static final int MSG_TYPE_GROUP_DELETE                          = 0x0102;   //群解散
    public static final int MSG_TYPE_GROUP_JOIN                            = 0x0103;   //加入群聊
    public static final int MSG_TYPE_GROUP_QUITE                           = 0x0104;   //退出群聊
    public static final int MSG_TYPE_GROUP_KICK                            = 0x0105;   //踢出群聊
    public static final int MSG_TYPE_GROUP_MODIFY_NAME                     = 0x0106;   //群名修改（群通知）
    public static final int MSG_TYPE_GROUP_MODIFY_NOTICE                   = 0x0107;   //群公告修改（群通知）
    public static final int MSG_TYPE_GROUP_SET_LEAD                        = 0x0108;   //群转让（群通知）
    public static final int MSG_TYPE_GROUP_NAME_CHANGE                        = 0x0109;   //群名修改
    public static final int MSG_TYPE_GROUP_AVATAR_CHANGE                      = 0x0110;   //群头像修改
    public static final int MSG_TYPE_GROUP_ANNOUNCEMENT_CHANGE                      = 0x0111;   //群公告修改

    public static final int MSG_TYPE_GROUP_VOICE_START = 0x0114;   //实时通话开始
    public static final int MSG_TYPE_GROUP_VOICE_END = 0x0115;   //实时通话结束
    /**
     * Set for element type 17, which leaves content empty.
     */
    public static final int MSG_TYPE_GROUP_VOICE_AND = 0x0116;

    /**
     * Category chosen by the last matching setTipType call in onProcessMessage; it keeps its prior
     * value, 0 on a fresh bean, when no check matches.
     */
    private int tipType;
    /**
     * Detailed tip sentence; extra holds only the short preview.
     */
    private String text;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Messages without a group tips element leave tipType, text and extra untouched.
        V2TIMGroupTipsElem e = v2TIMMessage.getGroupTipsElem();
        if (e == null) {
            return;
        }
        int type = e.getType();
        String opUsers = "";
        String opUserName = "";
        // Joins the affected members' display names with "、", e.g. members A, B and C give
        // "A、B、C"; opUsers stays empty when the list is empty.
        if (!e.getMemberList().isEmpty()) {
            List<V2TIMGroupMemberInfo> memberList = e.getMemberList();
            for (int i =0; i < memberList.size(); i++) {
                V2TIMGroupMemberInfo memberInfo = memberList.get(i);
                if (i == 0) {
                    opUsers += getDisplayName(v2TIMMessage.getGroupID(), memberInfo, getMyTenantId());
                } else {
                    opUsers += "、" + getDisplayName(v2TIMMessage.getGroupID(), memberInfo, getMyTenantId());
                }
            }
        }
        // The operator's name; getDisplayName returns null when the element has no operator
        // member.
        opUserName = getDisplayName(v2TIMMessage.getGroupID(), e.getOpMember(), getMyTenantId());

        if (TextUtils.isEmpty(opUsers)) {

        }
        if (TextUtils.isEmpty(opUserName)) {

        }
        // The type checks below are separate ifs, but each tests a distinct value, so at most one
        // of these blocks runs for a message.
        String content = "";
        // Type 9 uses the invite sentence plus the add_group_name line; the friend-group flag
        // switches to the external-group wording.
        if (type == 9) {
            setTipType(MSG_TYPE_GROUP_CREATE);
            content = TUIChatService.getAppContext().getString(R.string.tip_invite_join_group,opUserName,opUsers);

            if (v2TIMMessage.getMessage().isFriendGroup()) {
                content =TUIChatService.getAppContext().getString(R.string.tip_invite_join_external_group,opUserName,opUsers);
            }
            content= content + "\n" +TUIChatService.getAppContext().getString(R.string.add_group_name);
            SGroupInfoBean groupInfoBean = SGroupManager.getGroupInfo(getGroupId(), getMyTenantId());
            // For a group whose cached type is 7 the whole creation tip is cleared; a group
            // missing from SGroupManager keeps the text.
            if (groupInfoBean == null || groupInfoBean.getGroupType() != 7) {

            } else {
                content = "";
            }
            content = TUIChatUtils.clearSpace(content);
        }
        if (type == 10) {
            setTipType(MSG_TYPE_GROUP_DELETE);
            content = TUIChatService.getAppContext().getString(R.string.tip_disband_group,opUserName);
        }
        if (type == 11) {
            setTipType(MSG_TYPE_GROUP_SET_LEAD);
            // Type 11 places the move_owner text between the operator and the joined member names,
            // with no quotes added.
            content = opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.move_owner) + opUsers;
        }
        if (type == 1) {
            setTipType(MSG_TYPE_GROUP_JOIN);
            content = TUIChatService.getAppContext().getString(R.string.tip_invite_join_group,opUserName,opUsers);

            if (v2TIMMessage.getMessage().isFriendGroup()) {
                content = TUIChatService.getAppContext().getString(R.string.tip_invite_join_external_group,opUserName,opUsers);
            }
            content = TUIChatUtils.clearSpace(content);
        }
        if (type == 2) {
            // Type 2 names only the affected members, not the operator.
            setTipType(MSG_TYPE_GROUP_JOIN);
            content = opUsers + TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.invite_joined_group);
        }
        if (type == 3) {
            setTipType(MSG_TYPE_GROUP_QUITE);
            content = TUIChatService.getAppContext().getString(R.string.tip_quit_group,opUserName);
        }
        if (type == 4) {
            setTipType(MSG_TYPE_GROUP_KICK);
            // Removal names the affected members, not the operator.
            content = TUIChatService.getAppContext().getString(R.string.tip_remove_group,opUsers);
        }
        if (type == 5) {
            setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
            // Types 5 and 6 share MSG_TYPE_GROUP_MODIFY_NOTICE and differ only in the appended
            // resource.
            content = opUsers +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.be_group_manager);
        }
        if (type == 6) {
            setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
            content = opUsers +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.cancle_group_manager);
        }
        if (type == 15) {
            setTipType(MSG_TYPE_GROUP_VOICE_START);
            // Call start names the operator; call end at type 16 names no one.
            content = TUIChatService.getAppContext().getString(R.string.chat_group_call_msg_start, opUserName);
        }
        if (type == 16) {
            setTipType(MSG_TYPE_GROUP_VOICE_END);
            content = TUIChatService.getAppContext().getString(R.string.chat_group_call_msg_end);
        }
        if (type == 17) {
            setTipType(MSG_TYPE_GROUP_VOICE_AND);

        }
        // Type 7 appends one clause per change entry and puts "、" between entries; tipType ends as
        // the category of the last recognized entry. E.g. a name change to X followed by an avatar
        // change gives opUserName + modify_group_name_is + "X" + "、" + opUserName +
        // modify_group_avatar. An unrecognized entry adds no clause but still gets its separator.
        if (type == 7) {
            List<V2TIMGroupChangeInfo> changeInfos = e.getGroupChangeInfoList();
            for (int i = 0; i < changeInfos.size(); i++) {
                V2TIMGroupChangeInfo changeInfo = changeInfos.get(i);
                int infotype = changeInfo.getType();
                if (infotype == 1) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NAME);
                    content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_group_name_is)+"\"" + changeInfo.getValue() + "\"";
                } else if (infotype == 3) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                    content += opUserName + TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_notice)+"\"" + changeInfo.getValue() + "\"";
                } else if (infotype == 5) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                    // Ownership move prefers the joined member names and falls back to the entry's
                    // value when no members are listed.
                    if (!TextUtils.isEmpty(opUsers)) {
                        content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.move_owner)+"\"" + opUsers + "\"";
                    } else {
                        content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.move_owner)+"\"" + changeInfo.getValue() + "\"";
                    }
                } else if (infotype == 4) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                    content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_group_avatar);
                } else if (infotype == 2) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                    content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_notice)+"\"" + changeInfo.getValue() + "\"";
                } else if (infotype == 8) {
                    setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                    // The entry's boolean picks between the mute-all and cancel-mute-all wording.
                    if (changeInfo.getBoolValue()) {
                        content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_shut_up_all);
                    } else {
                        content += opUserName +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.modify_cancel_shut_up_all);
                    }
                }
                if (i < changeInfos.size() - 1) {
                    content += "、";
                }
            }
        }
        if (type == 8) {
            List<V2TIMGroupMemberChangeInfo> changeInfoList = e.getMemberChangeInfoList();
            // Only the first member's mute time is read: a positive value shows the ban with
            // DateTimeUtil.formatSeconds of that time, zero or less shows the lifted ban, and an
            // empty list leaves content and tipType as they were.
            if (changeInfoList.size() > 0) {
                long times = changeInfoList.get(0).getMuteTime();
                setTipType(MSG_TYPE_GROUP_MODIFY_NOTICE);
                if (times > 0) {
                    content = opUsers + TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.banned) +"\""+ DateTimeUtil.formatSeconds(times) +"\"";
                } else {
                    content = opUsers +TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.cancle_banned);
                }
            }
        }
        // Taken from the first change entry for every element type, but only type 12 uses it; it
        // stays empty when there are no entries.
        String newName = "";
        List<V2TIMGroupChangeInfo> groupChangeInfoList = e.getGroupChangeInfoList();
        if (groupChangeInfoList != null && groupChangeInfoList.size() > 0) {
            newName = groupChangeInfoList.get(0).getValue();
        }
        if (type == 12) {
            setTipType(MSG_TYPE_GROUP_NAME_CHANGE);
            // Sender equal to receiver selects the first-person resource, otherwise the operator
            // is named; types 13 and 14 follow the same rule.
            if (Objects.equals(v2TIMMessage.getMessage().getSenderUserID(), v2TIMMessage.getMessage().getReceiverUserID())) {
                content = TUIChatService.getAppContext().getString(R.string.tip_you_modify_group_name,newName);
            } else {
                content = TUIChatService.getAppContext().getString(R.string.tip_modify_group_name,opUserName,newName);
            }
        }
        if (type == 13) {
            setTipType(MSG_TYPE_GROUP_AVATAR_CHANGE);
            if (Objects.equals(v2TIMMessage.getMessage().getSenderUserID(), v2TIMMessage.getMessage().getReceiverUserID())) {
                content = TUIChatService.getAppContext().getString(R.string.tip_you_modify_group_avatar);
            } else {
                content = TUIChatService.getAppContext().getString(R.string.tip_tip_modify_group_avatar,opUserName);
            }
        }
        if (type == 14) {
            setTipType(MSG_TYPE_GROUP_ANNOUNCEMENT_CHANGE);
            if (Objects.equals(v2TIMMessage.getMessage().getSenderUserID(), v2TIMMessage.getMessage().getReceiverUserID())) {
                content = TUIChatService.getAppContext().getString(R.string.tip_you_update_group_announcement);
            } else {
                content = TUIChatService.getAppContext().getString(R.string.tip_update_group_announcement,opUserName);
            }
        }

        // Gets the composed sentence, which is empty for a type matched by no block above.
        text = content;

        // extra, the preview returned by onGetDisplayString, never carries content: it is a revoke
        // notice, an empty string or system_msg.
        if (v2TIMMessage.getMessage().isRevokeSysMsg()) {
            SGroupInfoBean groupInfoBean = SGroupManager.getGroupInfo(v2TIMMessage.getGroupID(), getMyTenantId());
            // Any group not cached with type 8, including an unknown group, gets the sender-based
            // revoke notice; type 8 groups quote the group's application title instead.
            if (groupInfoBean == null || groupInfoBean.getGroupType() != 8) {
                //区别撤回消息发送人
                if (Objects.equals(v2TIMMessage.getMessage().getSenderUserID(), v2TIMMessage.getMessage().getReceiverUserID())) {
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.revoke_tips_you));
                } else {
                    // The sender's group display name fills the revoke_tips placeholder.
                    String userName = TUIChatUtils.getGroupDisplayName(v2TIMMessage.getGroupID(), v2TIMMessage.getSenderUserID(), v2TIMMessage.getNickName(), true, getMyTenantId());
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.revoke_tips, userName));
                }
            } else {
                setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.revoke_tips, "\"" + groupInfoBean.getApplicationTitle() + "\""));
            }
        } else {
            if (v2TIMMessage.getMessage().isNoShowMsg()) {
                setExtra("");
            } else {
                setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.system_msg));
            }
        }
    }

    /**
     * Returns null for a null member, otherwise resolves the name through
     * TUIChatUtils.getGroupDisplayName with the same true flag and tenant ID used for the revoke
     * sender.
     */
    private static String getDisplayName(String groupID, V2TIMGroupMemberInfo memberInfo, int tenantId) {
        if (memberInfo == null) {
            return null;
        }
        return TUIChatUtils.getGroupDisplayName(groupID, memberInfo.getUserID(), memberInfo.getNickName(), true, tenantId);
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
