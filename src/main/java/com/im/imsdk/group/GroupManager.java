/*
 * Manages IM groups: it creates and joins groups, transfers ownership and lists members over HTTP,
 * and resolves group info through three levels (the in-memory map, then the local database, then
 * the network). Group beans from the server or the database land in groupBeanMap, and in the
 * database through insertOrReplaceGroup. The conversation-building getGroupInfo overloads then
 * decide whether the resulting conversation is shown and hand it to ConversationManager.
 * Concurrent network lookups for the same group and user share one request through
 * isGettingGroupInfo. The createGroup, getGroupMemberList, joinGroup and transferGroupOwner entry
 * points fail with 6013 until BaseManager reports the SDK initialized, and init wires group events
 * through to the app's listener on the main thread.
 */
package com.im.imsdk.group;

import android.text.TextUtils;

import com.im.imsdk.appExt.NotificationApplicationManager;
import com.im.imsdk.bean.message.UnReadBean;
import com.im.imsdk.bean.resp.CreateGroupResp;
import com.im.imsdk.bean.resp.GroupMemberBean;
import com.im.imsdk.bean.type.GroupType;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.common.MyUserInfo;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.entitys.GroupInfoBean;
import com.im.imsdk.entitys.GroupsBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.GroupsDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.interfaces.AddLocalConversationListener;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.GroupMemberInfoMapping;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.GroupTipsElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMValueCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupManager {
    private GroupListener mGroupListener;// 外部使用的listener
    private GroupListener mGroupInternalListener;// 内部使用的listener

    /**
     * Cache keyed by group id alone, unlike the in-flight map, which is keyed by group and user.
     * Every put made in this class carries a bean whose user id is non-null. getGroupMap exposes
     * this same map, so outside writes change the cache directly.
     */
    private final ConcurrentHashMap<String,GroupsBean> groupBeanMap = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, ArrayList<Integer>> groupIdTenantIdMap = new ConcurrentHashMap<>();

    /**
     * Keyed "groupId_userId". Present while a network fetch for that pair is running, and holds the
     * callbacks of the requests for that pair made meanwhile, which get its result too.
     */
    final Map<String,List<V2TIMValueCallback<GroupsBean>>> isGettingGroupInfo = new HashMap<>();

    /**
     * Holder idiom: the single GroupManager is built when this class is first loaded, which
     * happens on the first getInstance call, and the JVM runs that class initialization once.
     */
    public static class GroupManagerHolder {
        private final static GroupManager groupManager = new GroupManager();

        private GroupManagerHolder() {}
    }
    /**
     * Fills in only the id, type and group name. Every other GroupInfo field keeps its default and
     * is sent that way in the create request, and no extra members are added beyond the caller.
     */
    public void createGroup(int groupType, String groupId, String groupName,final IMCallback<String> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupID(groupId);
        groupInfo.setGroupType(groupType);
        groupInfo.setGroupName(groupName);
        nativeCreateGroup(groupInfo,null, callback);
    }

    /** The same, for a caller that need not know when the lookup has ended. */
    public void getGroupInfo(String groupId,String imUserId,Message message,boolean isNeedCreateConversation,AddLocalConversationListener addLocalConversationListener){
        getGroupInfo(groupId, imUserId, message, isNeedCreateConversation, addLocalConversationListener, () -> {});
    }

    /**
     * Resolves the group, then creates a local conversation for it. Visibility starts as
     * isNeedCreateConversation. Lookup errors create none. ended runs once the lookup has ended,
     * whatever came of it (after the listener, when a conversation was made).
     */
    public void getGroupInfo(String groupId,String imUserId,Message message,boolean isNeedCreateConversation,AddLocalConversationListener addLocalConversationListener,Runnable ended){
        // A one-element array, so the anonymous callback below can change the flag while the
        // captured variable stays effectively final.
        boolean[] isNeedShow = new boolean[1];
        isNeedShow[0] = isNeedCreateConversation;
        getGroupInfo(groupId, imUserId, new V2TIMValueCallback<GroupsBean>() {
            @Override
            public void onSuccess(GroupsBean info) {
                // Unknown group types, and notification groups missing from the application group
                // id list, get no conversation, but ended still runs so the caller is not left
                // waiting.
                if (GroupType.isGroupTypeUnknow(info.getGroupType()) || (info.getGroupType()==GroupType.NOTIFICATION && !NotificationApplicationManager.getApplicationGroupIdList().contains(info.getGroupId()))) {
                    ended.run();
                    return;
                }
                String userId = info.getUserId();
                boolean isMessageHaveGroupNotice = false;
                // Only the first message element is checked. It counts as a group notice when it
                // is a group-tips element whose tips type is 8 or 1.
                if (message!=null&&!message.getMessageBaseElements().isEmpty() && message.getMessageBaseElements().get(0).getElementType()== V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS && message.getMessageBaseElements().get(0) instanceof GroupTipsElement) {
                    GroupTipsElement tipsElement = (GroupTipsElement) message.getMessageBaseElements().get(0);
                    if (tipsElement.getGroupTipsType() == 8 || tipsElement.getGroupTipsType() == 1) {
                        isMessageHaveGroupNotice = true;
                    }
                }
                // Only channels override the caller's flag. Ownership wins over a notice, and when
                // neither applies the flag stays as passed in.
                if (info.getGroupType() == GroupType.CHANNEL) {
                    if (userId != null && userId.equals(imUserId)) {// 如果自己是群主，那么需要显示会话
                        isNeedShow[0] = true;
                    } else if (isMessageHaveGroupNotice) {
                        isNeedShow[0] = false;
                    }
                }
                // A conversation is only made when the user maps to a positive tenant id.
                // Otherwise the lookup still counts as ended, and ended runs with nothing created.
                if (TenantImUserIdMapping.getTenantIdByImUserId(imUserId)>0) {
                    GroupKey groupKey = new GroupKey(info.getGroupId(), imUserId, TenantImUserIdMapping.getTenantIdByImUserId(imUserId));
                    // A null avatar becomes an empty string, and any other avatar is URL-encoded
                    // before it reaches the conversation.
                    ConversationManager.getInstance().createConversation(null,groupKey,
                            info.getGroupName(), info.getGroupAvatar() == null ? "" : URLEncoder.encode(info.getGroupAvatar()),
                            info.getGroupType(), info.getUserId(), false, isNeedShow[0], message,addLocalConversationListener);
                }
                ended.run();
            }

            @Override
            public void onError(int code, String errMsg) {
                ended.run();
            }
        });
    }

    public void getGroupInfo(UnReadBean unReadBean,AddLocalConversationListener addLocalConversationListener){
        boolean[] isNeedShow = new boolean[1];
        // Shown when there are unread messages, or when the last message is younger than 90 days
        // by server time. For example, 0 unread with a message 10 days old gives true, while 0
        // unread with no message gives false.
        isNeedShow[0] = unReadBean.getUnReadNum()>0||(unReadBean.getMessage()!=null&&(BaseManager.getInstance().getServerTime()-unReadBean.getMessage().getTimeStamp()<BaseManager.millisecond_90days));
        Message message = MessageMapping.getTMessage(unReadBean.getMessage());
        getGroupInfo(unReadBean.getGroupId(), unReadBean.getUserId(), new V2TIMValueCallback<GroupsBean>() {
            @Override
            public void onSuccess(GroupsBean info) {
                if (GroupType.isGroupTypeUnknow(info.getGroupType()) || (info.getGroupType()==GroupType.NOTIFICATION && !NotificationApplicationManager.getApplicationGroupIdList().contains(info.getGroupId()))) {
                    return;
                }
                // The channel rules are only consulted when the unread check said hide. So, unlike
                // the other overload, a group notice here can never hide a conversation that
                // unread or recent messages made visible; only ownership can turn it on.
                if (!isNeedShow[0]) {
                    if (info.getGroupType() == GroupType.CHANNEL) {
                        String userId = info.getUserId();
                        boolean isMessageHaveGroupNotice = false;
                        if (message!=null&&!message.getMessageBaseElements().isEmpty() && message.getMessageBaseElements().get(0).getElementType()== V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS && message.getMessageBaseElements().get(0) instanceof GroupTipsElement) {
                            GroupTipsElement tipsElement = (GroupTipsElement) message.getMessageBaseElements().get(0);
                            if (tipsElement.getGroupTipsType() == 8 || tipsElement.getGroupTipsType() == 1) {
                                isMessageHaveGroupNotice = true;
                            }
                        }
                        if (userId != null && userId.equals(unReadBean.getUserId())) {// 如果自己是群主，那么需要显示会话
                            isNeedShow[0] = true;
                        } else if (isMessageHaveGroupNotice) {
                            isNeedShow[0] = false;
                        }
                    }
                }
                // Same tenant-id gate as the other overload. The unread bean is passed through to
                // the conversation, and lookup errors are dropped silently.
                if (TenantImUserIdMapping.getTenantIdByImUserId(unReadBean.getUserId())>0) {
                    GroupKey groupKey = new GroupKey(info.getGroupId(), unReadBean.getUserId(), TenantImUserIdMapping.getTenantIdByImUserId(unReadBean.getUserId()));
                    ConversationManager.getInstance().createConversation(unReadBean,groupKey,
                            info.getGroupName(), info.getGroupAvatar() == null ? "" : URLEncoder.encode(info.getGroupAvatar()),
                            info.getGroupType(), info.getUserId(), false, isNeedShow[0], message,addLocalConversationListener);
                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    /**
     * The memory-cache hit calls back synchronously on the caller's thread. The database and
     * network paths call back later, from the future's thenAccept stage or the HTTP callback.
     */
    public void getGroupInfo(String groupId,String userId,final V2TIMValueCallback<GroupsBean> callback){
        final GroupManager manager = this;
        // The user id is part of the in-flight key because it selects the request URL, yet results
        // are cached by group id alone.
        String key = groupId+"_"+userId;
        if (groupBeanMap.get(groupId)!=null) {
            callback.onSuccess(groupBeanMap.get(groupId));
            return;
        }
        GroupsDbController.getInstance().searchByGroupIdAsync(groupId).thenAccept(data->{
            if (data == null || data.getUserId() == null){// 如果内存没有数据，并且数据库中没有数据，则请求网络。
                // A second request for the same pair while one is in flight waits here for that
                // request's result.
                synchronized (manager.isGettingGroupInfo) {
                    if (manager.isGettingGroupInfo.containsKey(key)) {
                        manager.isGettingGroupInfo.get(key).add(callback);
                        return;
                    }
                    // The empty list holds only later requesters. The first requester's callback
                    // is called directly by the response handlers below.
                    manager.isGettingGroupInfo.put(key,new ArrayList<>());
                }
                // The request path is built from the user id, then the group id.
                HttpClientUtils.get("$1/group/$2".replace("$1",userId).replace("$2",groupId), new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        // The pair is cleared before parsing, so an exception in jsonToBean cannot
                        // leave it blocked.
                        List<V2TIMValueCallback<GroupsBean>> waiting;
                        synchronized (manager.isGettingGroupInfo) {
                            waiting = manager.isGettingGroupInfo.remove(key);
                        }
                        GroupInfoBean groupInfoBean = GsonUtil.jsonToBean(body,GroupInfoBean.class);
                        // Type 4 results are neither cached nor passed to the callback: it is told
                        // as an error.
                        if (groupInfoBean.getGroupType() == GroupType.LIVE) {
                            callback.onError(4, "group type 4");
                            waiting.forEach(waiter -> waiter.onError(4, "group type 4"));
                            return;
                        }
                        // When the bean's user id is null, insertOrReplaceGroup skips caching it,
                        // but the callback and the waiters still receive it, so the next lookup
                        // goes back to the database and the network.
                        GroupsBean groupsBean = groupInfoBean.getGroupsBean();
                        manager.insertOrReplaceGroup(groupsBean);
                        callback.onSuccess(groupsBean);
                        waiting.forEach(waiter -> waiter.onSuccess(groupsBean));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A 401 is retried after the new login, whose answer goes to this callback
                        // and all waiting on the pair, so the pair is kept and no one is told.
                        if (code == 401) {
                            return;
                        }
                        List<V2TIMValueCallback<GroupsBean>> waiting;
                        synchronized (manager.isGettingGroupInfo) {
                            waiting = manager.isGettingGroupInfo.remove(key);
                        }
                        callback.onError(code,msg);
                        waiting.forEach(waiter -> waiter.onError(code,msg));
                    }
                });
            } else {
                // A database hit is promoted into the memory cache, so later lookups for this
                // group skip the database.
                manager.groupBeanMap.put(data.getGroupId(),data);
                callback.onSuccess(data);
            }
        });
    }

    /**
     * The same init check as the simpler overload, but the caller supplies the full GroupInfo and
     * an optional member list, whose ids are added to the create request.
     */
    public void createGroup(GroupInfo groupInfo, List<GroupMemberInfo> memberList, final IMCallback<String> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        nativeCreateGroup(groupInfo, memberList, callback);
    }

    public static GroupManager getInstance() {
        return GroupManagerHolder.groupManager;
    }

    /**
     * The internal listener is built once and reused on later init calls. Each forwarder reads
     * mGroupListener only when its main-thread task runs, so a listener set or cleared between the
     * event and the post is the one used.
     */
    private void initGroupListener() {
        if (mGroupInternalListener == null) {
            mGroupInternalListener = new GroupListener() {
                @Override
                public void onApplicationProcessed(final String groupID, final GroupMemberInfo opUser, final boolean isAgreeJoin, final String opReason) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
                            }
                        }
                    });
                }

                @Override
                public void onGrantAdministrator(final String groupID, final GroupMemberInfo opUser, final List<GroupMemberInfo> memberList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGrantAdministrator(groupID, opUser, memberList);
                            }
                        }
                    });

                }

                @Override
                public void onGroupAttributeChanged(final String groupID, final Map<String, String> groupAttributeMap) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupAttributeChanged(groupID, groupAttributeMap);
                            }
                        }
                    });
                }

                @Override
                public void onGroupCreated(final String groupID) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupCreated(groupID);
                            }
                        }
                    });
                }

                @Override
                public void onGroupDismissed(final String groupID, final GroupMemberInfo opUser) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupDismissed(groupID, opUser);
                            }
                        }
                    });
                }

                @Override
                public void onGroupInfoChanged(final String groupID, final List<GroupInfoChangeItem> changeInfos) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupInfoChanged(groupID, changeInfos);
                            }
                        }
                    });
                }

                @Override
                public void onGroupRecycled(final String groupID, final GroupMemberInfo opUser) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupRecycled(groupID, opUser);
                            }
                        }
                    });
                }

                @Override
                public void onMemberEnter(final String groupID, final List<GroupMemberInfo> memberList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onMemberEnter(groupID, memberList);
                            }
                        }
                    });
                }

                @Override
                public void onMemberInfoChanged(final String groupID, final List<GroupMemberInfoChangeItem> v2TIMGroupMemberChangeInfoList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                            }
                        }
                    });
                }

                @Override
                public void onMemberInvited(final String groupID, final GroupMemberInfo opUser, final List<GroupMemberInfo> memberList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onMemberInvited(groupID, opUser, memberList);
                            }
                        }
                    });
                }

                @Override
                public void onMemberKicked(final String groupID, final GroupMemberInfo opUser, final List<GroupMemberInfo> memberList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onMemberKicked(groupID, opUser, memberList);
                            }
                        }
                    });
                }

                @Override
                public void onMemberLeave(final String groupID, final GroupMemberInfo member) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onMemberLeave(groupID, member);
                            }
                        }
                    });
                }

                @Override
                public void onQuitFromGroup(final String groupID) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onQuitFromGroup(groupID);
                            }
                        }
                    });
                }

                @Override
                public void onReceiveJoinApplication(final String groupID, final GroupMemberInfo member, final String opReason) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onReceiveJoinApplication(groupID, member, opReason);
                            }
                        }
                    });
                }

                @Override
                public void onReceiveRESTCustomData(final String groupID, final byte[] customData) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onReceiveRESTCustomData(groupID, customData);
                            }
                        }
                    });
                }

                @Override
                public void onRevokeAdministrator(final String groupID, final GroupMemberInfo opUser, final List<GroupMemberInfo> memberList) {
                    IMContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGroupListener != null) {
                                mGroupListener.onRevokeAdministrator(groupID, opUser, memberList);
                            }
                        }
                    });
                }
            };
        }
        // Registration happens on every call, even when the listener already existed.
        nativeSetGroupListener(mGroupInternalListener);
    }

    // 删除该群的内存缓存和数据库缓存
    public void deleteGroup(String groupId) {
        groupBeanMap.remove(groupId);
        GroupsDbController.getInstance().remove(groupId);
    }

    /**
     * Returns the live cache, not a copy.
     */
    public Map<String,GroupsBean> getGroupMap() {
        return groupBeanMap;
    }

    /**
     * The offset and sequence are passed through to nativeGetGroupMemberList.
     */
    public void getGroupMemberList(String groupId, int offset, long nextSeq, final IMCallback<GroupMemberInfoResult> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        nativeGetGroupMemberList(groupId, offset, nextSeq, callback);
    }

    public void init() {
        initGroupListener();
    }

    /**
     * Loads every stored group into the memory cache, skipping rows with no user id. The index
     * loop steps back after each removal so the element shifted into slot i is checked too. For
     * example, with rows [A(null), B(null), C], A is removed at i=0, i goes back to 0, B is
     * removed, then C at i=0 is kept.
     */
    public void initGroups() {
        List<GroupsBean> groupsList = GroupsDbController.getInstance().searchAll();
        if (!groupsList.isEmpty()) {
            for (int i = 0 ; i < groupsList.size() ; i++) {
                if (groupsList.get(i).getUserId()==null) {
                    groupsList.remove(i);
                    i--;
                }
            }
            for (GroupsBean group:groupsList) {
                groupBeanMap.put(group.getGroupId(),group);
            }
        }
    }

    public void insertOrReplaceGroup(GroupsBean groupsBean) {
        if (groupsBean.getUserId()==null) {
            return;
        }
        groupBeanMap.put(groupsBean.getGroupId(),groupsBean);
        GroupsDbController.getInstance().insertOrReplace(groupsBean);
    }

    /**
     * Filters the caller's list in place with the same step-back loop as initGroups. The memory
     * map and the database transaction both receive only entries whose user id is non-null.
     */
    public void insertOrReplaceInTxGroup(List<GroupsBean> groupsBeanList) {
        for (int i = 0 ; i < groupsBeanList.size() ; i++) {
            if (groupsBeanList.get(i).getUserId()==null) {
                groupsBeanList.remove(i);
                i--;
            }
        }
        for (GroupsBean group:groupsBeanList) {
            groupBeanMap.put(group.getGroupId(),group);
        }
        GroupsDbController.getInstance().insertOrReplaceInTx(groupsBeanList);
    }

    public void joinGroup(String groupId, String remark, final IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        nativeJoinGroup(groupId, remark, callback);
    }

    /**
     * The member id list always starts with the current user's id, followed by each non-empty user
     * id from memberList. Members with empty ids are dropped.
     */
    public void nativeCreateGroup(final GroupInfo info, List<GroupMemberInfo> memberList, final IMCallback<String> callback) {
        IMLog.i("nativeCreateGroup",GsonUtil.toJsonString(info));
        IMLog.i("nativeCreateGroup",GsonUtil.toJsonString(memberList));
        List<String> memberArr = new ArrayList<>();
        memberArr.add(MyUserInfo.getInstance().getUserId());
        if (memberList != null) {
            for (GroupMemberInfo memberInfo:memberList) {
                if (!TextUtils.isEmpty(memberInfo.getUserID())) {
                    memberArr.add(memberInfo.getUserID());
                }
            }
        }

        Map<String,Object> map = new HashMap<>();
        map.put("groupName",info.getGroupName());// 群名
        map.put("remark",info.getRemark());// 群备注
        map.put("maxUserNumber",info.getMaxUserNumber());// 群最大人数
        map.put("allowAutoJoin",info.isAllowAutoJoin());// 是否允许自动加入群
        map.put("hasOfflineMsg",info.isHasOfflineMsg());
        map.put("hasHistoryMsg",info.isHasHistoryMsg());
        map.put("hasACKMsg",info.isHasACKMsg());
        map.put("memberIds",memberArr);// 群成员用户id，包含自己

        // The leader id is set only for a one-person member list. For example, [u1] gives "u1",
        // while [u1, u2] or a null list gives an empty string.
        String finalLeadId = memberList != null && memberList.size() == 1 ? memberList.get(0).getUserID() : "";
        HttpClientUtils.post("$1/group", map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String body) {
                // Everything after the parse (caching, the local notice message and the
                // conversation) runs only when a callback was supplied.
                if (callback!=null) {
                    CreateGroupResp createGroupResp = GsonUtil.jsonToBean(body,CreateGroupResp.class);
                    callback.success(createGroupResp.getGroupId());

                    // 将接口返回的数据存入群组缓存
                    GroupsBean data = new GroupsBean();
                    data.setGroupId(createGroupResp.getGroupId());
                    data.setGroupName(createGroupResp.getGroupName());
                    data.setGroupAvatar(createGroupResp.getGroupAvatar());
                    data.setGroupType(createGroupResp.getGroupType());
                    // Set to an empty string rather than null, so insertOrReplaceGroup's null
                    // check lets this bean into the cache and the database.
                    data.setUserId("");
                    GroupManager.getInstance().insertOrReplaceGroup(data);

                    // 创建群成功后，本地生成一条群通知消息
                    MessageBean message = MessageCenter.getInstance().createNotMessage(createGroupResp.getGroupId(), TenantImUserIdMapping.getImUserIdByTenantId(info.getTenantId()),memberArr);

                    // Tenant id 0 is used here, and the conversation goes through the
                    // createConversation overload without an unread bean or visibility flag.
                    GroupKey groupKey = new GroupKey(createGroupResp.getGroupId(),MyUserInfo.getInstance().getUserId(),0);
                    ConversationManager.getInstance().createConversation(groupKey,
                            createGroupResp.getGroupName(), createGroupResp.getGroupAvatar(),
                            createGroupResp.getGroupType(), finalLeadId, false,
                            MessageMapping.getTMessage(message),null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.fail(code,msg);
                }
            }
        });
    }

    public void nativeGetGroupMemberList(String groupID, int offset, long nextSeq, final IMCallback callback) {
        // Only the group id is substituted into the path. The offset and nextSeq parameters are
        // not sent. Each returned member is mapped to a GroupMemberInfo for this group.
        HttpClientUtils.get("$1/group/$2/member".replace("$2",groupID), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String body) {
                List<GroupMemberBean> groupMemberBeanList = GsonUtil.jsonToList(body,GroupMemberBean.class);
                GroupMemberInfoResult groupMemberInfoResult = new GroupMemberInfoResult();
                List<GroupMemberInfo> groupMemberInfoList = new ArrayList<>();

                for (GroupMemberBean member:groupMemberBeanList) {
                    groupMemberInfoList.add(GroupMemberInfoMapping.getTGroupMemberInfo(groupID, member));
                }
                groupMemberInfoResult.setGroupMemberInfoList(groupMemberInfoList);
                if (callback != null) {
                    callback.success(groupMemberInfoResult);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.fail(code,msg);
                }
            }
        });
    }

    /**
     * Joins only the current user, sending that user as the single entry of memberIds.
     */
    public void nativeJoinGroup(String groupID, String remark, final IMCallback callback) {
        Map<String,Object> map = new HashMap<>();
        List<String> memberList = new ArrayList<>();
        memberList.add(MyUserInfo.getInstance().getUserId());
        map.put("groupId",groupID);
        map.put("memberIds",memberList);
        HttpClientUtils.post("$1/group/joingroup", map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.success(null);
                }
                // 获取群信息并创建会话
                getGroupInfo(groupID,MyUserInfo.getInstance().getUserId(),null,true,null);
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.fail(code,msg);
                }
            }
        });
    }

    public void nativeSetGroupListener(final GroupListener listener) {
    }

    /**
     * A success reports null. The response body is not read.
     */
    public void nativeSetGroupOwner(String groupId, String userId, final IMCallback callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("userId",userId);
        HttpClientUtils.post("$1/group/setgroupchatlead", map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.success(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.fail(code, msg);
                }
            }
        });
    }

    /**
     * Replaces the app listener. The internal forwarders read this field at dispatch time, so no
     * re-registration is needed.
     */
    public void setGroupListener(GroupListener listener) {
        mGroupListener = listener;
    }

    /**
     * Gated on SDK init like the other entry points, then delegates the ownership change to
     * nativeSetGroupOwner.
     */
    public void transferGroupOwner(String groupId, String userId, final IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        nativeSetGroupOwner(groupId, userId, callback);
    }
}
