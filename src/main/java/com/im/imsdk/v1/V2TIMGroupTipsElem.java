/*
 * Exposes a message's group-tips element as app-side objects. Each getter first checks, through
 * tips(), that the element is a GroupTipsElement, then wraps the operator, target members,
 * group-info changes and member changes in V2TIM types. Without such an element the getters return
 * 0, null or empty lists.
 */
package com.im.imsdk.v1;

import com.im.imsdk.group.GroupInfoChangeItem;
import com.im.imsdk.group.GroupMemberInfo;
import com.im.imsdk.group.GroupMemberInfoChangeItem;
import com.im.imsdk.message.GroupTipsElement;

import java.util.ArrayList;
import java.util.List;

/**
 * View of a group event: its kind, who did it, the members concerned and the changed values.
 */
public class V2TIMGroupTipsElem extends V2TIMElem {

    /**
     * Re-reads the element on each call, so a getter that calls it twice reads the message twice.
     */
    private GroupTipsElement tips() {
        return getElement() instanceof GroupTipsElement ? (GroupTipsElement) getElement() : null;
    }

    public int getType() {
        return tips() != null ? tips().getGroupTipsType() : 0;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        GroupMemberInfo operator = tips() != null ? tips().getOperatorGroupMemberInfo() : null;
        // Null both when the element is missing and when the tips carry no operator.
        return operator != null ? new V2TIMGroupMemberInfo(operator) : null;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        // A fresh list on each call, so changes the caller makes to it do not reach the tips
        // element.
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        if (tips() != null) {
            for (GroupMemberInfo info : tips().getTargetGroupMemberInfoList()) {
                list.add(new V2TIMGroupMemberInfo(info));
            }
        }
        return list;
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        List<V2TIMGroupChangeInfo> list = new ArrayList<>();
        if (tips() != null) {
            for (GroupInfoChangeItem item : tips().getGroupInfoChangeItemList()) {
                list.add(new V2TIMGroupChangeInfo(item));
            }
        }
        return list;
    }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() {
        List<V2TIMGroupMemberChangeInfo> list = new ArrayList<>();
        if (tips() != null) {
            for (GroupMemberInfoChangeItem item : tips().getGroupMemberInfoChangeItemList()) {
                list.add(new V2TIMGroupMemberChangeInfo(item));
            }
        }
        return list;
    }
}
