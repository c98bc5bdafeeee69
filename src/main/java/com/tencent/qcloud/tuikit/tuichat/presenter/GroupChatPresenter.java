package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.interfaces.OnSubscribeListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.SetNoDisturbListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The open group chat: its group, the members of the group shown now, the title of its forwarded
 * history, and the screen's do-not-disturb and subscribe actions.
 */
public class GroupChatPresenter extends ChatPresenter {
    /**
     * Members of the group chat that is open now, by IM user id.
     */
    public static final Map<String, SGroupUserInfoBean> sCurrentGroupMembers = new ConcurrentHashMap<>();
    private SetNoDisturbListener setNoDisturbListener;
    private OnSubscribeListener onSubscribeListener;

    /**
     * Ready to follow the chat's events; the chat service hands them to every open chat.
     */
    public void initListener() {
        sCurrentGroupMembers.clear();
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        setChatInfo(groupInfo);
    }

    public void addSetNoDisturbListener(SetNoDisturbListener listener) {
        this.setNoDisturbListener = listener;
    }

    public SetNoDisturbListener getSetNoDisturbListener() {
        return setNoDisturbListener;
    }

    public void setOnSubscribeListener(OnSubscribeListener listener) {
        this.onSubscribeListener = listener;
    }

    public OnSubscribeListener getOnSubscribeListener() {
        return onSubscribeListener;
    }
}
