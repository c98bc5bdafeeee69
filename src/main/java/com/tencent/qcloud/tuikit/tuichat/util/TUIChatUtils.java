/*
 * Static helpers for the chat screens: null-safe callback dispatch, image sizing and local image
 * lookup, membership and external-contact checks that gate sending or show toasts, quick-emoji
 * reaction tags, forward and merge-forward preparation, reply-quote text, message visibility
 * filtering, media preview lists and read-receipt badges. The class keeps no state of its own
 * beyond one constant. Many methods read shared state from AppKt's view models,
 * ConversationManager, SGroupManager and GroupChatPresenter.sCurrentGroupMembers. Quick-emoji data
 * flows from setQuickEmojiDate through getMessageBeanMap into setEmojiFlowLayoutAdapter.
 * Forwarding goes through toForward, which may call removeExpiredElementsForForward, or through
 * getMergeMessage, which uses handlerMergeMessage, getReplyContent and getAttachmentTextExtra.
 * Image taps go from onMessagePicClick through setPreviewImageList to preview, and setReadText
 * decides whether setReadData draws the read badge.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.manger.GroupMemberManager;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.EmojiUtil;
import com.android.steadywork.app.util.StrUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.app.widget.flowLayout.QuickReplyListBottomSheet;
import com.android.steadywork.app.widget.flowLayout.TagFlowLayout;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.friend.RefreshExternalContactInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.enums.ExternalCommunicationType;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.adapter.message.EmojiTagTestAdapter;
import com.android.steadywork.ui.fragment.chat.ForwardFragment;
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.enums.SGIMQuickOprType;
import com.im.imsdk.greendao.RevokeMessageDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.QuickReplyEmojiElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.message.ShareNoticeElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.v1.V2TIMImageElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.library.AppConfig2;
import com.library.bean.ImageInfo;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.RevokeQuickReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FaceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergerImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickReplyEmojiMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReplyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RichTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextAtMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.QuickEmojiBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewPadClickListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnQuickEmojiItemClickListener;
import com.yz.fastimage.FastImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util.MessageCloneUtil;
import app.util.NightModeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.XPopup;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMCallback;

public class TUIChatUtils {
    /**
     * Emoji-index threshold used when building reaction tags. Indexes above it get a tag with an
     * empty file name. Indexes at or below it are shown only if EmojiUtil's quick-emoji map
     * contains them; otherwise they are dropped.
     */
    private static final int QUICK_EMOJI_DISPLAY_LIMIT = 10;

    /**
     * These four wrappers forward to the callback only when it is non-null, so callers may pass
     * null when they don't need a result. A null callback is silently ignored.
     */
    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data) {
        if (callBack == null) {
            return;
        }
        callBack.onSuccess(data);
    }

    /**
     * Same as the two-argument form, but also passes isFinish through to the callback.
     */
    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data, Boolean isFinish) {
        if (callBack == null) {
            return;
        }
        callBack.onSuccess(data, isFinish);
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callBack, String module, int errCode, String desc) {
        if (callBack == null) {
            return;
        }
        callBack.onError(module, errCode, desc);
    }

    /**
     * Passes null as the module name, for callers that have no module to report.
     */
    public static <T> void callbackOnError(IUIKitCallback<T> callBack, int errCode, String desc) {
        if (callBack == null) {
            return;
        }
        callBack.onError(null, errCode, desc);
    }

    /**
     * Convenience overload with isForward false and no content layout. The size is derived only
     * from width, height, maxwidth and minwidth, as in the full overload.
     */
    public static ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams, final int width, final int height, int maxwidth,
                                                        int minwidth) {
        return getImageParams(layoutParams, width, height, false,maxwidth,minwidth,null);
    }

    /**
     * Mutates and returns the same LayoutParams object it was given. The longer side of the image
     * is pinned to maxwidth. The shorter side is scaled in proportion with integer division, but
     * never drops below minwidth.
     */
    public static ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams, final int width,
                                                        final int height, boolean isForward,int maxwidth, int minwidth, ViewGroup contentLayout) {
        ViewGroup.LayoutParams params = layoutParams;
        // A zero dimension would divide by zero in the proportional step below, so the params come
        // back untouched.
        if (width == 0 || height == 0) {
            return params;
        }
        // Landscape case. Example: a 400x200 image with maxwidth 300 and minwidth 100 gets width
        // 300 and height max(100, 300*200/400 = 150) = 150.
        if (width > height) {
            params.width = maxwidth;
            params.height = Math.max(minwidth, maxwidth * height / width);

            return params;
        }
        // Portrait and square images pin the height instead. Example: a 100x1000 image with
        // maxwidth 300 and minwidth 80 gets height 300 and width max(80, 300*100/1000 = 30) = 80.
        params.height = maxwidth;
        params.width = Math.max(minwidth, maxwidth * width / height);
        return params;
    }

    /**
     * Returns null for a missing message, V2TIM message or image element. Otherwise it returns the
     * cached local path if ChatMessageParser has one. Failing that, it returns the generated
     * origin-image path, but only if that file exists.
     */
    public static String getOriginImagePath(final TUIMessageBean msg) {
        if (msg == null) {
            return null;
        }
        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();
        if (v2TIMMessage == null) {
            return null;
        }
        V2TIMImageElem imageElem = v2TIMMessage.getImageElem();
        if (imageElem == null) {
            return null;
        }
        String path = ChatMessageParser.getLocalImagePath(msg);
        if (path == null) {
            // Takes the UUID of the first image of type 0 from the list for my IM user id in this
            // tenant. generateImagePath turns that UUID into the expected file location. If no
            // type-0 entry exists, uuid stays null.
            List<V2TIMImageElem.V2TIMImage> list = imageElem.getImageList(TenantImUserIdMapping.getImUserIdByTenantId(msg.getMyTenantId()));
            String uuid = null;
            for (V2TIMImageElem.V2TIMImage image : list) {
                if (image.getType() == 0) {
                    uuid = image.getUUID();
                    break;
                }
            }
            String originImgPath = ImageUtil.generateImagePath(msg.getGroupId(), msg.getReceiver(), uuid, 0);
            File originImg = new File(originImgPath);
            // path is still null at this point, so the method returns null unless the generated
            // file is already on disk.
            path = originImg.exists() ? originImgPath : path;
        }
        return path;
    }

    /**
     * Same lookup as the single-image overload, but for one element of a multi-element message.
     * The element at index is cast to V2TIMImageElem, and the local-path lookup is also done by
     * index.
     */
    public static String getOriginImagePath(final TUIMessageBean msg, int index) {
        if (msg == null) {
            return null;
        }
        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();
        if (v2TIMMessage == null) {
            return null;
        }
        V2TIMImageElem imageElem = (V2TIMImageElem) v2TIMMessage.getAttachmentTextElem(index);
        if (imageElem == null) {
            return null;
        }
        String path = ChatMessageParser.getLocalImagePath(msg, index);
        if (path == null) {
            List<V2TIMImageElem.V2TIMImage> list = imageElem.getImageList(TenantImUserIdMapping.getImUserIdByTenantId(msg.getMyTenantId()));
            String uuid = null;
            for (V2TIMImageElem.V2TIMImage image : list) {
                if (image.getType() == 0) {
                    uuid = image.getUUID();
                    break;
                }
            }
            String originImgPath = ImageUtil.generateImagePath(msg.getGroupId(), msg.getReceiver(), uuid, 0);
            File originImg = new File(originImgPath);
            path = originImg.exists() ? originImgPath : path;
        }
        return path;
    }

    /**
     * Looks up the conversation by group id and tenant; an unknown conversation is never a friend.
     */
    public static boolean isFriend(String groupId, int myTenantId) {
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
        if (conversation == null) {
            return false;
        }
        // Only conversations of group type 0 can count. For those, the app view model must return
        // a contact record for the conversation.
        if (conversation.getGroupType() == 0
                && AppKt.getAppViewModel().getContactUserInfo(conversation) != null) {
            return true;
        }
        return false;
    }

    /**
     * True only for conversations of the group types isGroupChatSteady accepts (1 or 7), whose
     * group info is cached and whose statuses allow membership.
     */
    public static boolean isInGroup(String groupId, int myTenantId) {
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
        if (conversation == null) {
            return false;
        }
        if (conversation.getGroupType() == 1
                || conversation.getGroupType() == 7) {
            SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(conversation.getGroupID(), conversation.getTenantId());
            if (sGroupInfoBean == null) {
                return false;
            }
            // Allowed group statuses are 1 and 4, and member status 3 excludes the user even then.
            // Example: group status 4 with member status 0 gives true; group status 3 or member
            // status 3 gives false.
            if (!(sGroupInfoBean.getGroupStatus() == 1 || sGroupInfoBean.getGroupStatus()
                    == 4) || sGroupInfoBean.getMemberStatus()
                    == 3) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Wraps one message in a list. msgs.size() is then 1, so getMessageBeanMap returns each stored
     * reaction map without filtering.
     */
    public static void setQuickEmojiDate(TUIMessageBean msg, Map<String, Map<Integer, Map<String, MessageBean>>> emjiMsgMap, TagFlowLayout tagFlowLayout,
                                         OnQuickEmojiItemClickListener itemClickListener) {
        List<TUIMessageBean> messageBeans = new ArrayList<>();
        messageBeans.add(msg);
        setQuickEmojiDate(messageBeans, emjiMsgMap, tagFlowLayout, itemClickListener);
    }

    /**
     * @param msgs
     * @param emjiMsgMaps 会话中的emjiMsgMap
     * @param tagFlowLayout
     * @param itemClickListener
     */
    public static void setQuickEmojiDate(List<TUIMessageBean> msgs, Map<String, Map<Integer, Map<String, MessageBean>>> emjiMsgMaps,
                                         TagFlowLayout tagFlowLayout, OnQuickEmojiItemClickListener itemClickListener) {
        // Tags to display, built after all selected messages are merged by emoji index.
        List<QuickEmojiReplyBean> quickEmojiBeans = new ArrayList<>();
        // 合并处理多选的情况
        Map<Integer, Map<String, MessageBean>> emjiMsgMap = new HashMap<>();
        // Each message's per-emoji reaction map is merged into emjiMsgMap by emoji index. With
        // several messages selected, the same emoji from different messages adds up into one tag.
        // Messages without an entry in emjiMsgMaps, and null inner maps, contribute nothing.
        for (TUIMessageBean messageBean : msgs) {
            // 遍历第1个表情->表情为key
            Map<Integer, Map<String, MessageBean>> emjiMsgMapSub = emjiMsgMaps.get(messageBean.getId());
            if (emjiMsgMapSub == null) {
                continue;
            }
            for (Integer emojiIndex : emjiMsgMapSub.keySet()) {
                Map<String, MessageBean> chatMsgMap = emjiMsgMapSub.get(emojiIndex);
                if (chatMsgMap == null) {
                    continue;
                }
                // For an index seen earlier, the new entries are added to the existing inner map.
                // A key that is already present is overwritten by putAll, so it is counted once.
                if (emjiMsgMap.containsKey(emojiIndex)) {
                    Map<String, MessageBean> msgMapSubNext = emjiMsgMap.get(emojiIndex);
                    if (msgMapSubNext == null) {
                        msgMapSubNext = new HashMap<>();
                    }
                    msgMapSubNext.putAll(getMessageBeanMap(msgs.size() == 1, chatMsgMap, messageBean));
                    emjiMsgMap.put(emojiIndex, msgMapSubNext);
                } else {
                    emjiMsgMap.put(emojiIndex, getMessageBeanMap(msgs.size() == 1, chatMsgMap, messageBean));
                }
            }
        }
        Map<Integer, QuickEmojiBean> quickEmojiMap = EmojiUtil.INSTANCE.getQuickEmojiMap();
        // Iterates the merged map. Tag order is set by the sort below, not by this HashMap's
        // iteration order.
        for (Integer emojiIndex : emjiMsgMap.keySet()) {
            if (emojiIndex > QUICK_EMOJI_DISPLAY_LIMIT) {
                Map<String, MessageBean> map = emjiMsgMap.get(emojiIndex);
                if (map != null) {
                    List<MessageBean> list = new ArrayList<>(map.values());
                    // Sorting by message id makes list.get(0) the reaction with the smallest id,
                    // which later breaks ties between equal counts. map.size() is the number of
                    // reactions for this emoji.
                    list.sort(Comparator.comparing(MessageBean::getMessageId));
                    QuickEmojiReplyBean quickEmojiBean = new QuickEmojiReplyBean(emojiIndex.intValue(), "", map.size(), list.get(0).getMessageId());
                    quickEmojiBeans.add(quickEmojiBean);
                }
            } else {
                // The file name is built as emojiFile + "." + emojiType from the quick-emoji
                // table. An index missing from the table, or a null entry, produces no tag.
                if (quickEmojiMap.containsKey(emojiIndex)) {
                    QuickEmojiBean quickEmojiBean = quickEmojiMap.get(emojiIndex);
                    Map<String, MessageBean> map = emjiMsgMap.get(emojiIndex);
                    if (map != null && quickEmojiBean != null) {
                        List<MessageBean> list = new ArrayList<>(map.values());
                        list.sort(Comparator.comparing(MessageBean::getMessageId));
                        QuickEmojiReplyBean item =
                                new QuickEmojiReplyBean(emojiIndex.intValue(), quickEmojiBean.getEmojiFile() + "." + quickEmojiBean.getEmojiType(), map.size(), list.get(0).getMessageId());
                        quickEmojiBeans.add(item);
                    }
                }
            }
        }
        // 将数量大的排在前面
        quickEmojiBeans.sort((o1, o2) -> {
            // Higher counts come first, and equal counts are ordered by the smaller
            // earliest-reaction id. Example: counts 2, 5 and 5, where the fives have earliest ids
            // 30 and 10, give the order five (10), five (30), two.
            if (o2.getNum() - o1.getNum() != 0) {
                return o2.getNum() - o1.getNum();
            } else {
                return Long.compare(o1.getMsgId(), o2.getMsgId());
            }
        });
        // 超过十个只显示前面十个
        if (quickEmojiBeans.size() > 10) {
            // Keeps the first ten after sorting. Copying the sublist into a new ArrayList detaches
            // it from the longer backing list.
            quickEmojiBeans = new ArrayList<>(quickEmojiBeans.subList(0, 10));
        }
        // The merged map, not the per-message maps, is what the click listeners receive later.
        setEmojiFlowLayoutAdapter(msgs, quickEmojiBeans, emjiMsgMap, tagFlowLayout, itemClickListener);
    }

    // 多条消息合并时，只保留 key 为 发送者id + 消息id 的记录
    private static Map<String, MessageBean> getMessageBeanMap(boolean isSingleMsg, Map<String, MessageBean> chatMsgMap, TUIMessageBean messageBean) {
        // With one message, the stored map is returned unchanged. With several, an entry is kept
        // only if its key equals the reaction's fromId followed by this message's id; for example,
        // fromId "u1" and message id "77" keep only key "u177". Null values are skipped.
        if (!isSingleMsg) {
            Map<String, MessageBean> map = new HashMap<>();
            for (String key : chatMsgMap.keySet()) {
                MessageBean msg = chatMsgMap.get(key);
                if (msg == null) {
                    continue;
                }
                if (key.equals(msg.getFromId() + messageBean.getId())) {
                    map.put(key, msg);
                }
            }
            return map;
        } else {
            return chatMsgMap;
        }
    }

    /**
     * 设置数据
     *
     * @param msgs 消息数据
     * @param list 表情列表
     * @param emojiMsgMap 每个表情对应的消息
     */
    public static void setEmojiFlowLayoutAdapter(List<TUIMessageBean> msgs, List<QuickEmojiReplyBean> list,
                                                 Map<Integer, Map<String, MessageBean>> emojiMsgMap, TagFlowLayout emojiFlowLayout,
                                                 OnQuickEmojiItemClickListener onItemClickListener) {
        // With no messages, nothing is rebound, so the flow layout keeps its previous adapter and
        // visibility.
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        // The first message's isSelf sets the adapter's style for all tags, even when several
        // messages are merged.
        final boolean isSelf = msgs.get(0).isSelf();
        EmojiTagTestAdapter tagTestAdapter = new EmojiTagTestAdapter(emojiFlowLayout.getContext(), isSelf);
        emojiFlowLayout.setAdapter(tagTestAdapter);

        // The overflow tag reports position -1 and a null item. Returning false leaves the click
        // unconsumed.
        emojiFlowLayout.setOnMoreTagClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTagClick(view, -1, emojiMsgMap, null);
            }
            return false;
        });
        // A tag click passes the adapter item at that position together with the merged emoji map.
        emojiFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTagClick(view, position, emojiMsgMap, tagTestAdapter.getItem(position));
            }
            return false;
        });
        tagTestAdapter.setData(list);
        // The layout is hidden when there are no tags and shown otherwise.
        if (list.isEmpty()) {
            emojiFlowLayout.setVisibility(View.GONE);
        } else {
            emojiFlowLayout.setVisibility(View.VISIBLE);
            // The badge total is the sum of the counts on the tags passed in, which is at most
            // ten, capped at 99. Example: tags with 60 and 50 reactions give 110, which is shown
            // as 99.
            int total = 0;
            // 总共的人数
            for (int i = 0; i < list.size(); i++) {
                total = total + list.get(i).getNum();
            }
            emojiFlowLayout.setTotalCount(Math.min(total, 99));
        }
    }

    /**
     * 是否展示外联提示
     *
     * @param context
     * @param myTenantId
     * @param isSingleChat
     * @param imUserId
     */
    public static boolean showExternalContactToast(Context context, int myTenantId, boolean isSingleChat, String imUserId, boolean isExternalFriendFlagE35) {
        // Convenience overload with isPrivate false, which selects the "unable to chat" wording
        // for the permission messages.
        return showExternalContactToast(context, myTenantId, isSingleChat, imUserId, isExternalFriendFlagE35, false);
    }

    /**
     * Works out a toast message for the chat, shows it if non-empty, and returns true exactly when
     * a toast was shown. The checks run in this order: my own external permission, then the other
     * side's permission and deletion state, then whether the user is a known contact at all.
     */
    public static boolean showExternalContactToast(Context context, int myTenantId, boolean isSingleChat, String imUserId, boolean isExternalFriendFlagE35, boolean isPrivate) {
        String msg = "";
        // With the E35 flag set, the E35 string is the starting message. The method then toasts
        // and returns true even when none of the checks below replace it, including in non-single
        // chats.
        if (isExternalFriendFlagE35) {
            msg = StrUtil.INSTANCE.getStrByName(context, "E35");
        }
        // External friends are keyed by imUserId + "_" + tenant id; for example, user "abc" in
        // tenant 12 gives "abc_12".
        String key = imUserId + "_" + myTenantId;
        ContactUserBean externalFriend = AppKt.getAppViewModel().getExternalFriendKeyIMUserIdMap().get(key);
        boolean isExternalFriend = externalFriend != null;
        AppViewModel appViewModel = AppKt.getAppViewModel();
        // Only single chats are checked. For any other chat, msg stays as set above.
        if (isSingleChat) {
            if (isExternalFriend) {
                // If my own user info is missing, no external message is chosen and msg keeps its
                // earlier value.
                ContactUserBean myUserInfo = appViewModel.getMyUserInfo(myTenantId);
                if (myUserInfo != null) {
                    // If my account lacks the Add external-communication type, the permission
                    // message wins. It is worded differently when isPrivate is true.
                    if (!myUserInfo.getExternalCommunicationType().contains(ExternalCommunicationType.Add.getType())) {
                        msg = isPrivate ? getResString(context, R.string.dont_have_permission) : getResString(context,
                                R.string.dont_have_permission_unable_to_chat);
                    } else {
                        // The E35 flag also asks for a refresh of this external contact's info,
                        // posted to the event view model before the other side's state is checked.
                        if (isExternalFriendFlagE35) {
                            AppKt.getEventViewModel().getRefreshExternalContactInfo().postValue(
                                    new RefreshExternalContactInfoBean(externalFriend.userId, externalFriend.tenantId, myTenantId));
                        }
                        // When the other side has Add, being removed from their external contact
                        // list is checked before the friend-deleted case. The friend-deleted case
                        // needs both getIsDeleteByFriend and getIsFriend. When the other side
                        // lacks Add, the other-side permission message is used.
                        if (externalFriend.getExternalCommunicationType().contains(ExternalCommunicationType.Add.getType())) {
                            if (externalFriend.getIsDeleteByExternalContact()) {
                                msg = getResString(context, R.string.you_not_in_other_external_contact_list);
                            } else if (externalFriend.getIsDeleteByFriend() && externalFriend.getIsFriend()) {// 对方删除好友的情况
                                msg = getResString(context, R.string.dont_friend_unable_to_chat);
                            }
                        } else {
                            msg = isPrivate ? getResString(context, R.string.other_dont_have_permission) : getResString(context,
                                    R.string.other_dont_have_permission_unable_to_chat);
                        }
                    }
                }
            } else {
                // 不在外部联系人中
                ContactUserBean contactUserInfo = AppKt.getAppViewModel().getContactUserInfo(imUserId, myTenantId);
                // A user who is neither an external friend nor a known contact in this tenant gets
                // the "not in external contact list" message.
                if (contactUserInfo == null) {
                    msg = getResString(context, R.string.not_in_external_contact_list);
                }
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so only a real message triggers the
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
            return true;
        }
        return false;
    }

    /**
     * Same rule as isFriend(String, int), but takes the conversation directly and does not
     * null-check it.
     */
    public static boolean isFriend(Conversation conversation) {
        if (conversation.getGroupType() == 0
                && AppKt.getAppViewModel().getContactUserInfo(conversation) != null) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as isInGroup(String, int), applied to an already-resolved conversation, which must
     * not be null.
     */
    public static boolean isInGroup(Conversation conversation) {
        if (conversation.getGroupType() == 1
                || conversation.getGroupType() == 7) {
            SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(conversation.getGroupID(), conversation.getTenantId());
            if (sGroupInfoBean == null) {
                return false;
            }
            if (!(sGroupInfoBean.getGroupStatus() == 1 || sGroupInfoBean.getGroupStatus()
                    == 4) || sGroupInfoBean.getMemberStatus()
                    == 3) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Opens the reaction-detail bottom sheet. All reactions in emjiMessageMaps are flattened into
     * one list sorted by message id, and the list is passed along with the click context.
     */
    public static void showQuickEmojiBottomDialog(Context context,
                                                  int groupType,
                                                  String groupId,
                                                  int myTenantId,
                                                  int memberType,
                                                  int status,
                                                  Map<String, Map<Integer, Map<String, MessageBean>>> emojiMsgMapGroup,
                                                  Map<Integer, Map<String, MessageBean>> emjiMessageMaps,
                                                  List<TUIMessageBean> messageBeans,
                                                  QuickEmojiReplyBean clickEmojiBean,
                                                  boolean isChannel,
                                                  String channelAvatar,
                                                  String chatName,
                                                  String imUserId,
                                                  QuickReplyListBottomSheet.QuickEmojiClickListener clickListener) {
        // Opens only for group types accepted by isGroupChatSteady, or when the selection is not
        // exactly one message. A single message in another chat type opens nothing, and so does a
        // null map.
        if (isGroupChatSteady(groupType) || messageBeans.size() != 1) {
            if (emjiMessageMaps != null) {
                List<MessageBean> messageBeanList = new ArrayList<>();
                // Every reaction from every emoji is collected, so the sheet gets all reactors
                // regardless of which tag was tapped; clickEmojiBean is passed separately.
                for (Integer emojiIndex : emjiMessageMaps.keySet()) {
                    Map<String, MessageBean> messageBeanMap = emjiMessageMaps.get(emojiIndex);
                    if(messageBeanMap != null){
                        for (String key : messageBeanMap.keySet()) {
                            messageBeanList.add(messageBeanMap.get(key));
                        }
                    }
                }
                // Oldest reaction first, by message id.
                messageBeanList.sort(Comparator.comparing(MessageBean::getMessageId));
                // The popup has no shadow, cannot be dragged, and is destroyed when dismissed, so
                // each call builds a fresh sheet.
                new XPopup.Builder(context).hasShadowBg(false).isDestroyOnDismiss(true).enableDrag(false)
                        .asCustom(new QuickReplyListBottomSheet(context, groupType, groupId, myTenantId, memberType, status,
                                emojiMsgMapGroup, messageBeanList, messageBeans, clickEmojiBean, isChannel,
                                channelAvatar, chatName, imUserId, clickListener)).show();
            }
        }
    }

    /**
     * Adds the message to my collection (favourites) on the server; a toast tells the outcome.
     */
    public static void collectMessage(TUIMessageBean message) {
        // A null message, or one without a V2TIM message, is ignored without any toast.
        if (message == null || message.getV2TIMMessage() == null) {
            return;
        }
        V2TIMManager.getMessageManager().collectMessage(message.getV2TIMMessage(), true, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.INSTANCE.showToast(com.android.steadywork.R.string.collection);
            }

            @Override
            public void onError(int code, String desc) {
                // A null error description becomes an empty toast text.
                ToastUtil.INSTANCE.showToast(desc == null ? "" : desc);
            }
        });
    }

    /**
     * 是否为群聊的Steady
     *
     * @param groupType
     * @return
     */
    public static boolean isGroupChatSteady(int groupType) {
        return groupType == 1 || groupType == 7;
    }

    /**
     * 是否为好友或者群聊
     *
     * @param groupId
     * @return
     */
    public static boolean isFriendOrInGroup(String groupId, int myTenantId) {
        // Friend and group rules in one check. For group type 0, the contact must exist and the
        // conversation's tenant must equal myTenantId. For group types 1 and 7, the same status
        // rule as isInGroup applies. Every other type gives false.
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
        if (conversation == null) {
            return false;
        }
        if (conversation.getGroupType() == 0) {
            // 好友关系
            ContactUserBean contactUserInfo = AppKt.getAppViewModel().getContactUserInfo(conversation.getLeadId(), conversation.getTenantId());
            // The tenant equality rejects a contact record that belongs to a different tenant from
            // the one asking.
            return contactUserInfo != null && myTenantId == conversation.getTenantId();
        }

        if (conversation.getGroupType() == 1
                || conversation.getGroupType() == 7) {
            SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(conversation.getGroupID(), conversation.getTenantId());
            if (sGroupInfoBean == null) {
                return false;
            }
            return (sGroupInfoBean.getGroupStatus() == 1 || sGroupInfoBean.getGroupStatus()
                    == 4) && sGroupInfoBean.getMemberStatus()
                    != 3;
        }
        return false;
    }

    /**
     * 判断是不是单聊或者群聊
     *
     * @param groupId
     * @param myTenantId
     * @param memberType // 传-1 内部获取value
     * @return
     */
    public static boolean checkIsNotInGroupOrNotFriendAndToast(String groupId, int myTenantId, int memberType) {
        // Returns true when the user may act in this conversation. A null conversation, a friend
        // check failing, a missing group info, or an unlisted group state gives false. Toasts
        // appear only in the group branch.
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
        if (conversation == null) {
            return false;
        }
        // Same friend rule as isFriendOrInGroup, without any toast.
        if (conversation.getGroupType() == 0) {
            // 好友关系
            ContactUserBean contactUserInfo =
                    AppKt.getAppViewModel().getContactUserInfo(conversation.getLeadId(), conversation.getTenantId());
            return contactUserInfo != null && myTenantId == conversation.getTenantId();
        }
        if (conversation.getGroupType() == 1
                || conversation.getGroupType() == 7) {
            SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(conversation.getGroupID(), conversation.getTenantId());
            if (sGroupInfoBean == null) {
                return false;
            }
            // A memberType of -1 is resolved here. It becomes 1 when the group's imUserId equals
            // my IM user id for this tenant, 2 when my id is in getManagerIds, and 0 otherwise. It
            // matters only in the group-status-4 branch.
            if (memberType == -1) {
                if (sGroupInfoBean.getImUserId().equals(AppKt.getAppViewModel().getMyImUserIdByTenantId(myTenantId))) {
                    // 群主
                    memberType = 1;
                } else if (sGroupInfoBean.getManagerIds().contains(AppKt.getAppViewModel().getMyImUserIdByTenantId(myTenantId))) {
                    // 管理员
                    memberType = 2;
                } else {
                    // 成员
                    memberType = 0;
                }
            }
            // The normal case is group status 1 with member status neither 3 nor 2.
            if (sGroupInfoBean.getGroupStatus() == 1
                    && sGroupInfoBean.getMemberStatus() != 3
                    && sGroupInfoBean.getGroupStatus()
                    != 4 && sGroupInfoBean.getMemberStatus()
                    != 2) {
                return true;
            } else {
                // The branches are tried in order, and the first match decides. Group status 3
                // toasts dissolved; member status 3 toasts not-in-group; member status 1 allows;
                // member status 2 toasts muted; group status 4 allows non-zero member types and
                // otherwise toasts muted-all. Example: group status 4, member status 1 reaches the
                // member-status-1 branch and returns true.
                if (sGroupInfoBean.getGroupStatus() == 3) {
                    ToastUtil.showToast(R.string.tip_dissolve_group);
                } else if (sGroupInfoBean.getMemberStatus() == 3) {
                    ToastUtil.showToast(R.string.not_in_group_chat);
                } else if (sGroupInfoBean.getMemberStatus() == 1) {
                    return true;
                } else if (sGroupInfoBean.getMemberStatus() == 2) {
                    ToastUtil.showToast(R.string.muting);
                } else if (sGroupInfoBean.getGroupStatus() == 4) {
                    if (memberType != 0) {
                        return true;
                    }
                    ToastUtil.showToast(R.string.muting_all);
                }
            }
        } else {
            // For non-group, non-friend types, only type 11 is allowed, and no toast is shown.
            return conversation.getGroupType() == 11;
        }
        return false;
    }

    /**
     * Removes spaces only when splitting on " " yields exactly two parts. "John Smith" becomes
     * "JohnSmith", and " ab" becomes "ab". "a b c" is unchanged, and so is "ab ", because split
     * drops trailing empty strings.
     */
    public static String clearSpace(String str) {
        if (!TextUtils.isEmpty(str) && str.split(" ").length == 2) {
            return str.replace(" ", "");
        }
        return str;
    }

    /**
     * Flattens attachment-text JSON into one line. Each "sorted" entry picks what comes next: 0
     * takes the next entry from "texts", 1 adds the picture placeholder, and 2 adds the next
     * file's name in brackets. Other values add nothing.
     */
    public static String attachmentTextToGroupNotice(String attachmentText) {
        try {
            JSONObject jsonObject = new JSONObject(attachmentText);
            JSONArray texts = jsonObject.getJSONArray("texts");
            JSONArray files = jsonObject.getJSONArray("files");
            JSONArray sortedArray = jsonObject.getJSONArray("sorted");
            List<Integer> sorted = new ArrayList<>();
            for (int i = 0; i < sortedArray.length(); i++) {
                sorted.add(sortedArray.getInt(i));
            }
            StringBuilder result = new StringBuilder();
            int textIndex = 0;
            int fileIndex = 0;
            // Text and file indexes advance independently, and a picture advances neither.
            // Example: sorted [0,1,2], texts ["Hi"] and one file named "a.pdf" give "Hi" + the
            // picture placeholder + "[a.pdf]".
            for (Integer type : sorted) {
                if (type == 0) {
                    result.append(texts.getString(textIndex));
                    textIndex++;
                } else if (type == 1) {
                    result.append(IMContext.getInstance().getApplicationContext()
                            .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_picture_extra));
                } else if (type == 2) {
                    result.append("[").append(files.getJSONObject(fileIndex).getString("fileName")).append("]");
                    fileIndex++;
                }
            }
            attachmentText = result.toString();
        } catch (JSONException e) {
            // 解析失败时返回原文本
        }
        // On a JSONException, attachmentText is never reassigned, so the original text comes back.
        // This covers malformed input, a missing texts, files or sorted array, and an index past
        // the end of an array.
        return attachmentText;
    }

    /**
     * Builds a one-line preview of an attachment-text bean from its sorted type list, in the same
     * order. Types 0 and 48 consume the next text, 1 and 4 add the picture and video placeholders,
     * and 2 adds the next file name in brackets.
     */
    public static String getAttachmentTextExtra(BaseSendAttachmentTextBean attachmentTextBean) {
        StringBuilder result = new StringBuilder();
        int textIndex = 0;
        int fileIndex = 0;
        for (int i = 0; i < attachmentTextBean.getSorted().size(); i++) {
            int type = attachmentTextBean.getSorted().get(i);
            // Both 0 and 48 read the next texts entry as RichTextElement JSON and append its text.
            if (type == 0 || type == 48) {
                try {
                    RichTextElement richTextElement = GsonUtil.jsonToBean(attachmentTextBean.getTexts().get(textIndex),
                            RichTextElement.class);
                    result.append(richTextElement.getText());
                } catch (Exception e) {
                    // If that parse or getText fails, the raw string is appended instead. The text
                    // index still advances, so later entries stay aligned.
                    result.append(attachmentTextBean.getTexts().get(textIndex));
                }
                textIndex++;
            } else if (type == 1) {
                result.append(IMContext.getInstance().getApplicationContext()
                        .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_picture_extra));
            } else if (type == 4) {
                result.append(IMContext.getInstance().getApplicationContext()
                        .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_video_extra));
            } else if (type == 2) {
                result.append("[").append(attachmentTextBean.getFiles().get(fileIndex).getFileName()).append("]");
                fileIndex++;
            }
        }
        return result.toString();
    }

    /**
     * Returns the face name in brackets for the cached UI language: simplified and traditional
     * Chinese names for "zh-Hans" and "zh-Hant", English otherwise. Each name is followed by a
     * zero-width space (U+200B) before the closing bracket.
     */
    public static String getFaceEmojiName(int index) {
        FaceBean.Gifface gifface = EmojiUtil.INSTANCE.getFaceMap().get(index);
        if (gifface != null) {
            switch (CacheUtil.INSTANCE.getLanguage()) {
                case "zh-Hans":
                    return "[" + gifface.getCnName() + '\u200b' + "]";
                case "zh-Hant":
                    return "[" + gifface.getTcName() + '\u200b' + "]";
                default:
                    return "[" + gifface.getEnName() + '\u200b' + "]";
            }
        } else {
            // An index missing from the face map falls back to the generic custom-emoji string.
            return TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_emoji);
        }
    }

    /**
     * Returns the part from the last dot onward, dot included. "a.tar.gz" gives ".gz", and a name
     * without a dot, or an empty name, gives "".
     */
    public static String getFileSuffix(String fileName) {
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf("."));
        } else {
            return "";
        }
    }

    /**
     * Image bubbles use the night colour when night mode is supported. Otherwise they use F8F8F8,
     * or plain white when withoutUpperLeft is true. Non-image bubbles always use color_000000.
     */
    public static GradientDrawable getGradientDrawable(Context context, boolean isImage, float radius, boolean withoutUpperLeft) {
        GradientDrawable shape = new GradientDrawable();
        if (isImage) {
            if (NightModeManager.isNightModeSupported(context)) {
                shape.setColor(ContextCompat.getColor(context, com.tencent.qcloud.tuikit.tuichat.R.color.color_2d2c2c));
            } else {
                if (!withoutUpperLeft) {
                    shape.setColor(ContextCompat.getColor(context, com.tencent.qcloud.tuikit.tuichat.R.color.color_F8F8F8));
                } else {
                    shape.setColor(Color.WHITE);
                }
            }
        } else {
            shape.setColor(ContextCompat.getColor(context, com.tencent.qcloud.tuikit.tuichat.R.color.color_000000));
        }
        // One radius is applied to all four corners; withoutUpperLeft changes only the fill
        // colour.
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Finds an avatar through a fallback chain, stopping at the first non-empty value: the current
     * group members cache, then the contact record, then a GroupMemberManager search (only when
     * groupId is non-empty), then avatarOld.
     */
    public static String getGroupDisplayAvatar(String groupId, String imUserId, String avatarOld, int myTenantId) {
        SGroupUserInfoBean sGroupUserInfoBean = GroupChatPresenter.sCurrentGroupMembers.get(imUserId);
        String avatarStr = "";
        if (sGroupUserInfoBean != null) {
            avatarStr = sGroupUserInfoBean.getAvatar();
        }
        if (TextUtils.isEmpty(avatarStr)) {
            ContactUserBean contactUserInfo = AppKt.getAppViewModel().getContactUserInfo(imUserId, myTenantId);
            if (contactUserInfo != null) {
                avatarStr = contactUserInfo.getAvatar();
            }
        }
        if (TextUtils.isEmpty(avatarStr) && !TextUtils.isEmpty(groupId)) {
            SGroupUserInfoBean bean = GroupMemberManager.INSTANCE.searchByGroupIdAndImUserId(groupId, imUserId, myTenantId);
            if (bean != null) {
                avatarStr = bean.getAvatar();
            }
        }
        if (TextUtils.isEmpty(avatarStr)) {
            avatarStr = avatarOld;
        }
        return avatarStr;
    }

    /**
     * Returns the string "you" for my own messages in forwarded views. Otherwise it tries, in
     * order: contact alias or nickname, the current group members cache, a GroupMemberManager
     * search, nameCard, and finally the raw imUserId.
     */
    public static String getGroupDisplayName(String groupId, String imUserId, String nameCard, boolean isForward, int myTenantId) {
        String selfImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId);
        if (isForward && Objects.equals(imUserId, selfImUserId)) {
            return IMContext.getInstance().getApplicationContext().getString(R.string.you);
        }
        String displayName = "";
        if (!TextUtils.isEmpty(imUserId)) {
            ContactUserBean contactUserInfo = AppKt.getAppViewModel().getContactUserInfo(imUserId, myTenantId);
            if (contactUserInfo != null) {
                // Only reached when a contact record exists. ContactUtil decides between alias and
                // nickname from the record's show name.
                displayName += ContactUtil.INSTANCE.getUserAliasOrNickNameByImUserId(imUserId, contactUserInfo.getShowName(),
                        myTenantId);
            }
            // The static current-members cache is consulted only when it is non-empty.
            if (TextUtils.isEmpty(displayName) && !GroupChatPresenter.sCurrentGroupMembers.isEmpty()) {
                SGroupUserInfoBean sGroupUserInfoBean = GroupChatPresenter.sCurrentGroupMembers.get(imUserId);
                if (sGroupUserInfoBean != null) {
                    displayName = sGroupUserInfoBean.getNickName();
                }
            }
            if (TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(groupId)) {
                // Searches stored group members only when a group id is given. The extra false
                // argument is passed through as-is.
                SGroupUserInfoBean bean = GroupMemberManager.INSTANCE
                        .searchByGroupIdAndImUserId(groupId, imUserId, myTenantId, false);
                if (bean != null) {
                    displayName = bean.getNickName();
                }
            }
        }
        // When every lookup is empty, nameCard is used, then imUserId. A null or empty imUserId
        // skips all lookups above.
        if (TextUtils.isEmpty(displayName)) {
            displayName = nameCard;
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = imUserId;
        }
        return displayName;
    }

    /**
     * Walks nested merge-forward messages depth-first, starting from depth messageSize. Only the
     * first element of each message is checked for a MergerElement, and the nested list is emptied
     * once the depth passes BaseManager.mergerMessageLayerOverLimit.
     */
    public static void handlerMergeMessage(Message message, int messageSize) {
        List<MessageBaseElement> baseElements = message.getMessageBaseElements();
        if (!baseElements.isEmpty()) {
            MessageBaseElement baseElement = baseElements.get(0);
            if (baseElement instanceof MergerElement) {
                MergerElement subMergerElement = (MergerElement) baseElement;

                // Example with a limit of 2: the top message is at depth 1 and its children at
                // depth 2. Grandchildren are called with depth 3, so any MergerElement they hold
                // has its inner message list emptied.
                if (messageSize > BaseManager.mergerMessageLayerOverLimit) {
                    ArrayList<Message> msgList = new ArrayList<>();
                    subMergerElement.setMessageList(msgList);
                    // Both JSON keys are cleared together with the list, so the trimmed element
                    // carries no reference to the dropped content.
                    subMergerElement.setJsonMsgKey("");
                    subMergerElement.setLocalJsonMsgKey("");
                } else {
                    for (Message subMessage : subMergerElement.getMsgList()) {
                        handlerMergeMessage(subMessage, messageSize + 1);
                    }
                }
            }
        }
    }

    /**
     * Builds one merge-forward message from deep clones of the selected messages. Each clone that
     * is kept also adds a "name：summary" abstract line, using a full-width colon. Reply, rich-text
     * and nested-merge clones are rewritten so they display without their original structure. The
     * originals are never modified.
     */
    public static TUIMessageBean getMergeMessage(Context context, List<TUIMessageBean> messageBeans, int myTenantId,
            String tipDefault) {
        List<String> forwardMessageAbstractList = new ArrayList<>();
        List<TUIMessageBean> newMessageBeans = new ArrayList<>();
        for (int i = 0; i < messageBeans.size(); i++) {
            TUIMessageBean msg = null;
            try {
                // A clone failure is printed and the message is dropped from both the merged list
                // and the abstract.
                msg = MessageCloneUtil.INSTANCE.deepClone(messageBeans.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg == null) {
                continue;
            }
            newMessageBeans.add(msg);
            // The sender's display name is computed once per clone and reused for its abstract
            // line.
            String name = ChatMessageParser.getDisplayName(msg.getV2TIMMessage());
            // Tips messages are kept in the merged list but add no abstract line.
            if (msg instanceof TipsMsgBean) {
                // 提示消息不加入摘要
            } else if (msg instanceof TextMessageBean) {
                forwardMessageAbstractList.add(name + '：' + msg.getExtra());
            } else if (msg instanceof ReplyMessageBean || msg instanceof AttachmentTextMessageBean) {
                // Only messages whose original type is the reply type are rewritten. Other reply
                // or attachment beans use their extra text as-is.
                if (msg.getV2TIMMessage().getMessage().getOriginalMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY) {
                    // 复制一份消息再修改
                    Message message = MessageMapping.getTMessage(MessageMapping.getSMessage(msg.getV2TIMMessage().getMessage()));
                    if (message == null) {
                        // A failed copy or a missing original payload skips the abstract line, but
                        // the clone already in newMessageBeans stays there unchanged.
                        continue;
                    }
                    // The copy gets the original status, so the copy does not lose it.
                    message.setMessageStatus(msg.getV2TIMMessage().getStatus());
                    String originalMessage = message.getOriginalMessage();
                    if (originalMessage == null) {
                        continue;
                    }
                    // index counts text slots, consumed by sorted types 0 and 48 alike, so
                    // texts.get(index) always matches the current text entry.
                    int index = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(originalMessage);
                        TextElement messageElement = new TextElement();
                        String originContent;
                        // A payload with a "sorted" key is an attachment reply. It is turned into
                        // plain attachment text with the quote prepended as its first text.
                        // Otherwise it is a text reply, which becomes a single text message.
                        if (jsonObject.has("sorted")) {
                            // The deleted flag comes from the quoted bean, so getReplyContent
                            // shows the deleted placeholder when the quoted message is gone.
                            boolean isDelete = ((AttachmentTextMessageBean) msg).getReplyQuoteBean().getMessageBean().isDelete();
                            // 包含多个文件
                            BaseSendAttachmentTextBean oldReplyMessageBean =
                                    GsonUtil.jsonToBean(originalMessage, BaseSendAttachmentTextBean.class);
                            for (int j = 0; j < oldReplyMessageBean.getSorted().size(); j++) {
                                int type = oldReplyMessageBean.getSorted().get(j);
                                // Rich-text slots become plain text slots. Example: sorted
                                // [0,48,1] with texts ["hi", richJson] becomes sorted [0,0,1] with
                                // texts ["hi", plain text]. After the prepend below, it is sorted
                                // [0,0,0,1] with texts [quote, "hi", plain text].
                                if (type == 0 || type == 48) {
                                    if (type == 48) {
                                        // rich text
                                        oldReplyMessageBean.getSorted().set(j, 0);
                                        RichTextElement richTextElement = GsonUtil.jsonToBean(
                                                oldReplyMessageBean.getTexts().get(index), RichTextElement.class);
                                        oldReplyMessageBean.getTexts().set(index, richTextElement.getText());
                                    }
                                    index++;
                                }
                            }
                            ReplyMessage newReplyMessage = oldReplyMessageBean.getReplyMessage();
                            newReplyMessage.setDelete(isDelete);
                            // The quote block for the abstract and for the display comes from the
                            // reply part of the payload.
                            originContent = getReplyContent(newReplyMessage);
                            forwardMessageAbstractList.add(name + '：' + originContent + "\n" + getAttachmentTextExtra(oldReplyMessageBean));
                            // 为了外显不出错处理 重新设置
                            messageElement.setTextContent(originContent);
                            // The quote goes in as a new first text slot, and a matching
                            // TextElement goes in as the first element, keeping elements and
                            // sorted types aligned.
                            oldReplyMessageBean.getSorted().add(0, 0);
                            oldReplyMessageBean.getTexts().add(0, originContent);
                            // 为了外显不出错处理 重新设置
                            message.getMessageBaseElements().add(0, messageElement);
                            // The reply part is dropped, and the type is switched to attachment
                            // text, so the clone no longer renders as a reply.
                            oldReplyMessageBean.setReplyMessage(null);
                            String jsonContent = GsonUtil.toJsonString(oldReplyMessageBean);
                            message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT);
                            message.setOriginalMessage(jsonContent);
                        } else {
                            // Text reply: the quote block and the reply text are joined with a
                            // newline. That string becomes the only element and the whole payload
                            // of a plain text message.
                            boolean isDelete = ((AttachmentTextMessageBean) msg).getReplyQuoteBean().getMessageBean().isDelete();

                            com.im.imsdk.bean.message.ReplyMessageBean newReplyMessageBean =
                                    GsonUtil.jsonToBean(originalMessage, com.im.imsdk.bean.message.ReplyMessageBean.class);
                            ReplyMessage replyMessage = newReplyMessageBean.getReplyMessage();
                            replyMessage.setDelete(isDelete);
                            originContent = getReplyContent(replyMessage);
                            String content = originContent + "\n" + newReplyMessageBean.getMsg();
                            forwardMessageAbstractList.add(name + '：' + content);
                            // 为了外显不出错处理 重新设置
                            messageElement.setTextContent(content);
                            List<MessageBaseElement> elements = new ArrayList<>();
                            elements.add(messageElement);
                            message.setMessageBaseElements(elements);

                            message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_TEXT);
                            message.setOriginalMessage(content);
                        }
                        // The rewritten copy replaces the clone's message. If parsing throws a
                        // JSONException first, the clone keeps its message and adds no abstract
                        // line.
                        msg.getV2TIMMessage().setMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    forwardMessageAbstractList.add(name + '：' + msg.getExtra());
                }
            } else if (msg instanceof FaceMessageBean) {
                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_emoji));
            } else if (msg instanceof SoundMessageBean) {
                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.audio_extra));
            } else if (msg instanceof ImageMessageBean) {
                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.picture_extra));
            } else if (msg instanceof VideoMessageBean) {
                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.video_extra));
            } else if (msg instanceof com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean) {
                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.file_extra));
            } else if (msg instanceof MergeMessageBean) {

                // 转发嵌套转发的情况
                V2TIMMessage iMMessage = msg.getV2TIMMessage();
                Message iMMessageRawMessage = iMMessage.getMessage();
                // A nested merge is copied, trimmed by depth starting at 1, and given the original
                // status before replacing the clone's message. A null copy leaves the clone
                // unchanged, but it still gets the forward abstract line.
                Message message = MessageMapping.getTMessage(MessageMapping.getSMessage(iMMessageRawMessage));
                // 处理合并层数超过最大层数 一层默认为1
                if (message != null) {
                    handlerMergeMessage(message, 1);
                    // 把消息状态赋值到处理后的消息上
                    message.setMessageStatus(msg.getV2TIMMessage().getStatus());
                    iMMessage.setMessage(message);
                }

                forwardMessageAbstractList.add(name + '：' + context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.forward_extra));
            } else if (msg instanceof CustomContentMessageBean) {
                forwardMessageAbstractList.add(name + '：' + msg.getExtra());
            } else if (msg instanceof RichTextMessageBean) {
                // rich text
                msg.getV2TIMMessage().getMessage().setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_TEXT);
                // Rich text is flattened on the clone. The type becomes text, the payload becomes
                // the extra text, and the first element is replaced by a TextElement with the same
                // text.
                msg.getV2TIMMessage().getMessage().setOriginalMessage(msg.getExtra());

                msg.getV2TIMMessage().getMessage().getMessageBaseElements().get(0)
                        .setElementType(0);
                TextElement e = new TextElement();
                e.setTextContent(msg.getExtra());
                msg.getV2TIMMessage().getMessage().getMessageBaseElements().set(0, e);

                forwardMessageAbstractList.add(name + '：' + msg.getExtra());
            } else {
                forwardMessageAbstractList.add(name + '：' + msg.getExtra());
            }
        }
        // The clones, the title tipDefault, the abstract lines and the compatibility text are
        // handed to ChatMessageBuilder in selection order.
        return ChatMessageBuilder.buildMergeMessage(newMessageBeans, tipDefault, forwardMessageAbstractList,
                TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.forward_compatible_text), myTenantId);
    }

    /**
     * Builds a quote block: a double quote, the quoted sender's nickname, a colon and a newline,
     * then a summary of the quoted message, then a closing quote, a newline and "------". Example:
     * a deleted message from "Ann" gives "\"Ann:\n[<deleted text>]\"\n------".
     */
    public static String getReplyContent(ReplyMessage replyMessage) {
        StringBuilder result = new StringBuilder();
        result.append("\"").append(replyMessage.getExtendValue().getNickName()).append(":\n");
        // Deleted wins over revoked, and both win over the message type. A positive revoke time
        // means revoked.
        if (replyMessage.isDelete()) {
            result.append("[").append(IMContext.getInstance().getApplicationContext().getString(R.string.message_delete)).append("]");
        } else if (replyMessage.getRevokeTime() > 0) {
            result.append("[").append(IMContext.getInstance().getApplicationContext().getString(R.string.message_revoked)).append("]");
        } else if (replyMessage.getMessageType() == 49) {
            try {
                // Type 49 content is parsed as a MergerElement and shown as "[title]". If parsing
                // fails, the forward placeholder is appended without brackets.
                MergerElement mergerElement = GsonUtil.jsonToBean(replyMessage.getMessage(), MergerElement.class);
                result.append("[").append(mergerElement.getTitle()).append("]");
            } catch (Exception e) {
                e.printStackTrace();
                result.append(IMContext.getInstance().getApplicationContext()
                        .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_forward_extra));
            }
        } else if (replyMessage.getMessageType() == 1) {
            result.append(IMContext.getInstance().getApplicationContext()
                    .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_picture_extra));
        } else if (replyMessage.getMessageType() == 4) {
            result.append(IMContext.getInstance().getApplicationContext()
                    .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_video_extra));
        } else if (replyMessage.getMessageType() == 3) {
            result.append(IMContext.getInstance().getApplicationContext().getString(R.string.sg_sound_extra));
        } else if (replyMessage.getMessageType() == 2) {
            try {
                // Type 2 content is parsed as a file bean and shown as "[fileName]". A null bean
                // or a failed parse falls back to the file placeholder.
                FileMessageBean fileMessageBean = GsonUtil.jsonToBean(replyMessage.getMessage(), FileMessageBean.class);
                if (fileMessageBean != null) {
                    result.append("[").append(fileMessageBean.getFileName()).append("]");
                } else {
                    result.append(IMContext.getInstance().getApplicationContext()
                            .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_file_extra));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.append(IMContext.getInstance().getApplicationContext()
                        .getString(com.tencent.qcloud.tuikit.tuichat.R.string.sg_file_extra));
            }
        } else if (replyMessage.getMessageType() == 8 || replyMessage.getMessageType() == 7
                || replyMessage.getMessageType() == 24) {
            try {
                // Types 8, 7 and 24 are treated as attachment text when the JSON has "sorted", and
                // are appended raw otherwise. A non-JSON payload is also appended raw.
                JSONObject jsonObject = new JSONObject(replyMessage.getMessage());
                if (jsonObject.has("sorted")) {
                    result.append(getAttachmentTextExtra(GsonUtil.jsonToBean(replyMessage.getMessage(),
                            BaseSendAttachmentTextBean.class)));
                } else {
                    result.append(replyMessage.getMessage());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.append(replyMessage.getMessage());
            }
        } else if (replyMessage.getMessageType() == 99) {
            try {
                // Type 99 reads customContent and then its businessID. Only "steady_message_emoji"
                // adds anything, namely the face name for its index, so other custom content, or a
                // parse failure, leaves the summary empty.
                JSONObject jsonObj = new JSONObject(replyMessage.getMessage());
                String data = jsonObj.getString("customContent");
                String businessID = new JSONObject(data).getString("businessID");
                if (businessID.equals("steady_message_emoji")) {
                    // 回复的向上的显示
                    result.append(TUIChatUtils.getFaceEmojiName(new JSONObject(data).getInt("index")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (replyMessage.getMessageType() == 54) {
            // Type 54 appends the cloud label and the first shared item's name, plus a count
            // string when there is more than one item. Example: three items give label + first
            // name + file_number(3). An empty list gives the label alone.
            result.append(IMContext.getInstance().getApplicationContext().getString(R.string.cloud2));
            ShareCloudElement shareCloudElement = GsonUtil.jsonToBean(replyMessage.getMessage(), ShareCloudElement.class);
            int size = shareCloudElement.getShareList().size();
            if (size > 0) {
                result.append(shareCloudElement.getShareList().get(0).name);
                if (size > 1) {
                    result.append(IMContext.getInstance().getApplicationContext().getString(R.string.file_number, size));
                }
            }
        } else if (replyMessage.getMessageType() == 55) {
            // Types 55, 56 and 59 append a bracketed label followed by the parsed title.
            result.append("[").append(IMContext.getInstance().getApplicationContext().getString(R.string.notice)).append("]");
            ShareNoticeElement shareNoticeElement = GsonUtil.jsonToBean(replyMessage.getMessage(), ShareNoticeElement.class);
            result.append(shareNoticeElement.getTitle());
        } else if (replyMessage.getMessageType() == 56) {
            result.append("[").append(IMContext.getInstance().getApplicationContext().getString(R.string.email)).append("]");
            ShareEmailElement shareEmailElement = GsonUtil.jsonToBean(replyMessage.getMessage(), ShareEmailElement.class);
            result.append(shareEmailElement.showTitle());
        } else if (replyMessage.getMessageType() == 59) {
            // 会议消息类型
            // 会议
            result.append("[").append(IMContext.getInstance().getApplicationContext().getString(R.string.meet)).append("]");
            ShareMeetingElement shareMeetingElement = GsonUtil.jsonToBean(replyMessage.getMessage(), ShareMeetingElement.class);
            result.append(shareMeetingElement.getTitle());
        } else if (replyMessage.getMessageType() == 48) { // rich text
            // Type 48 shows the rich text's plain text.
            RichTextElement richTextElement = GsonUtil.jsonToBean(replyMessage.getMessage(), RichTextElement.class);
            result.append(richTextElement.getText());
        } else {
            // Any other type is appended as the raw message payload.
            result.append(replyMessage.getMessage());
        }
        result.append("\"\n").append("------");
        return result.toString();

    }

    public static String getResString(Context context, int resId) {
        return ContextCompat.getString(context, resId);
    }

    // 是否为不需要展示的消息
    public static boolean isNoShowMsg(MessageBean messageBean, int myTenantId) {
        // Decides whether a message is hidden from the chat list. Any exception while checking,
        // such as a payload that does not parse, makes it visible.
        try {
            // Locally deleted messages and messages with status 4 are always hidden.
            if (messageBean.isLocalDeleted()) {
                return true;
            }
            if (messageBean.getMessageStatus() == 4) {
                return true;
            }
            if (messageBean.getMessageType() == 6) {
                // System messages are decided by noticeType. The if-chain may hide a message
                // depending on role or group type. If the chain does not hide it, the switch below
                // still hides the listed notice types.
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                // Notice 23 from someone else is hidden unless the message's receiver is a leader
                // or manager in the notice.
                if (systemMessageBean.noticeType == 23) {
                    if (!messageBean.isSelf()) {
                        if (!systemMessageBean.isLeaderOrManager(messageBean.getReceiver())) {
                            return true;
                        }
                    }
                } else if (systemMessageBean.noticeType == 5
                        || systemMessageBean.noticeType == 24
                        || systemMessageBean.noticeType == 25) {
                    // Notices 5, 24 and 25 are hidden in groups of type 7 unless the receiver is a
                    // leader or manager. In other groups, or when the group info is unknown, they
                    // stay visible.
                    SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(messageBean.getGroupId(), myTenantId);
                    if (sGroupInfoBean != null
                            && sGroupInfoBean.getGroupType() == 7) {
                        if (!systemMessageBean.isLeaderOrManager(messageBean.getReceiver())) {
                            return true;
                        }
                    }
                } else if (systemMessageBean.noticeType == 0) {
                    // Notice 0 is hidden only in groups of type 7.
                    SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(messageBean.getGroupId(), myTenantId);
                    if (sGroupInfoBean != null
                            && sGroupInfoBean.getGroupType() == 7) {
                        return true;
                    }
                } else if (systemMessageBean.noticeType == 3) {
                    if (!systemMessageBean.isLeaderOrManager(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))) {
                        return true;
                    }
                } else if (systemMessageBean.noticeType == 4) {
                    if (!systemMessageBean.isLeaderOrManager(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))
                            && !systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                        return true;
                    }
                } else if (systemMessageBean.noticeType == 20) {
                    SGroupInfoBean sGroupInfoBean = SGroupManager.getGroupInfo(messageBean.getGroupId(), myTenantId);
                    if (sGroupInfoBean != null) {
                        if (sGroupInfoBean.getGroupType() == 7) {
                            return true;
                        } else if (sGroupInfoBean.getGroupType() == 1) {
                            if (!systemMessageBean.isLeaderOrManager(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))) {
                                return true;
                            } else {
                                for (SystemMessageBean.UserInfoBean bean : systemMessageBean.getUserInfos()) {
                                    if (bean.userId.equals(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }

                }

                // These notice types are hidden regardless of role or group.
                switch (systemMessageBean.noticeType) {
                    case 10:
                    case 12:
                    case 15:
                    case 19:
                    case 21:
                    case 22:
                    case 32:
                    case 33:
                        return true;
                }
            } else if (messageBean.getMessageType() == 9
                    || messageBean.getMessageType() == 42
                    || messageBean.getMessageType() == 44) {
                // Non-system message types 9, 42 and 44 are always hidden.
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prepares the selected messages and opens the forward picker. It changes the caller's list
     * and message beans in place in mode 0, then passes them in a Bundle to a pad listener, a
     * NavController, or ContainerActivity with ForwardFragment.
     */
    public static void toForward(Activity activity, int myTenantId, List<TUIMessageBean> msgs, boolean isMultiSelect,
            int forwardMode, String mergeMessageTitle, int source, ChatInfo chatInfo, ChatViewPadClickListener listener,
            int padNavigationId, NavController navController) {
        String imUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId);
        List<TUIMessageBean> preHandleMessageBeans = new ArrayList<>();
        boolean isSingleExternalNoticeType = true;
        // Mode 0 rewrites each message for sending as my own. Other modes pass the messages
        // through unchanged apart from the type-52 scan.
        if (forwardMode == 0) {
            // 转发的时候修改回复消息的类型

            for (int i = 0; i < msgs.size(); i++) {
                TUIMessageBean messageBean = msgs.get(i);
                // 包含群分享通知时不能选择外部联系人
                if (messageBean.getV2TIMMessage().getMessage().getOriginalMessageType() == 52) {
                    isSingleExternalNoticeType = false;
                }
                // 不处理已撤回消息
                if (RevokeMessageDbController.getInstance().isRevokeMessage(messageBean.getGroupId(),
                        messageBean.getV2TIMMessage().getMsgID())) {
                    // Revoked messages skip every rewrite and the clone, yet they stay in msgs and
                    // are still copied into the bundle.
                    continue;
                }
                // A reply's content bean is reduced in place to a single TextElement holding its
                // extra text. This changes the caller's object before it is cloned.
                if (messageBean instanceof ReplyMessageBean) {
                    TUIMessageBean contentMessageBean = ((ReplyMessageBean) messageBean).getContentMessageBean();
                    List<MessageBaseElement> elements = contentMessageBean.getV2TIMMessage().getMessage().getMessageBaseElements();
                    TextElement oldTextElement = new TextElement();
                    oldTextElement.setTextContent(contentMessageBean.getExtra());
                    elements.clear();
                    elements.add(oldTextElement);
                } else if (messageBean instanceof TextAtMessageBean) {
                    // An @-mention message whose first element is a TextAtElement is replaced by a
                    // plain TextElement with the same visible text.
                    List<MessageBaseElement> elements = messageBean.getV2TIMMessage().getMessage().getMessageBaseElements();
                    MessageBaseElement el = elements.get(0);
                    if (el instanceof TextAtElement) {
                        TextAtElement textAtElement = (TextAtElement) el;
                        TextElement oldTextElement = new TextElement();
                        oldTextElement.setTextContent(textAtElement.getAtTextContent());
                        elements.clear();
                        elements.add(oldTextElement);
                    }
                } else if (messageBean instanceof AttachmentTextMessageBean) {
                    // In attachment text, each TextAtElement is swapped for a TextElement with its
                    // visible text, and the other elements keep their order.
                    List<MessageBaseElement> elements = messageBean.getV2TIMMessage().getMessage().getMessageBaseElements();
                    List<MessageBaseElement> baseElementList = new ArrayList<>(elements);
                    elements.clear();
                    for (int j = 0; j < baseElementList.size(); j++) {
                        if (baseElementList.get(j) instanceof TextAtElement) {
                            TextAtElement el = (TextAtElement) baseElementList.get(j);
                            TextElement oldTextElement = new TextElement();
                            oldTextElement.setTextContent(el.getAtTextContent());
                            elements.add(oldTextElement);
                        } else {
                            elements.add(baseElementList.get(j));
                        }
                    }

                }
                try {
                    // The clone is marked as sent by me, with my IM user id, avatar and nickname
                    // for this tenant. If getMyUserInfo returns null, the exception is caught and
                    // the original stays at index i.
                    TUIMessageBean newMessageBean = MessageCloneUtil.INSTANCE.deepClone(messageBean);
                    newMessageBean.getV2TIMMessage().getMessage().setIsMessageSender(true);
                    newMessageBean.getV2TIMMessage().getMessage().setSenderUserID(imUserId);
                    newMessageBean.getV2TIMMessage().getMessage().setFaceUrl(AppKt.getAppViewModel().getMyUserInfo(myTenantId).avatar);
                    newMessageBean.getV2TIMMessage().getMessage().setNickName(AppKt.getAppViewModel().getMyUserInfo(myTenantId).getNickName());
                    // 移除已过期的附件
                    if (newMessageBean instanceof AttachmentTextMessageBean) {
                        // Attachment messages lose any element that has expired and has no local
                        // copy, which may change their bean type.
                        newMessageBean = removeExpiredElementsForForward((AttachmentTextMessageBean) newMessageBean);
                    }
                    // The caller's list is overwritten with the clone, so msgs holds the prepared
                    // beans after this call.
                    msgs.set(i, newMessageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            preHandleMessageBeans.addAll(msgs);
        } else {
            for (int i = 0; i < msgs.size(); i++) {
                // 包含群分享通知时不能选择外部联系人
                if (msgs.get(i).getV2TIMMessage().getMessage().getOriginalMessageType() == 52) {
                    isSingleExternalNoticeType = false;
                }
            }
            preHandleMessageBeans.addAll(msgs);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("forward_mode", forwardMode);
        bundle.putBoolean("isMultiSelect", isMultiSelect);
        // Messages travel as an Object array with an explicit count. The receiver reads them under
        // the keys set here.
        bundle.putSerializable("messageList", preHandleMessageBeans.toArray());
        bundle.putInt("messageSize", preHandleMessageBeans.size());
        bundle.putInt("source", source);
        bundle.putString("mergeMessageTitle", mergeMessageTitle);
        bundle.putInt("myTenantId", myTenantId);
        if (chatInfo != null) {
            bundle.putSerializable("chatInfo", chatInfo);
        }
        if (isSingleExternalNoticeType) {
            bundle.putSerializable("canSelectExternal", true);
        } else {
            bundle.putSerializable("canSelectExternal", false);
        }
        // On tablets, a listener or NavController is used only with a positive padNavigationId,
        // and the listener is tried first. Otherwise, and on phones, the fragment opens in a new
        // activity with isPadStyleType false.
        if (AppUtil.INSTANCE.isPad(activity)) {
            if (listener != null && padNavigationId > 0) {
                bundle.putBoolean("isPadStyleType", true);
                listener.onPadClick(bundle, padNavigationId);
            } else if (navController != null && padNavigationId > 0) {
                bundle.putBoolean("isPadStyleType", true);
                navController.navigate(padNavigationId, bundle);
            } else {
                bundle.putBoolean("isPadStyleType", false);
                ContainerActivity.openActivity(activity, ForwardFragment.class, bundle);
            }
        } else {
            bundle.putBoolean("isPadStyleType", false);
            ContainerActivity.openActivity(activity, ForwardFragment.class, bundle);
        }
    }

    // 移除已过期且本地不存在的附件
    private static TUIMessageBean removeExpiredElementsForForward(AttachmentTextMessageBean msgBean) {
        // Keeps the elements that are not both expired and missing locally. If nothing or
        // everything was removed, the bean is returned unchanged, so a fully expired message keeps
        // all its elements.
        Message message = msgBean.getV2TIMMessage().getMessage();
        List<MessageBaseElement> elements = message.getMessageBaseElements();
        List<MessageBaseElement> validElements = new ArrayList<>();
        for (MessageBaseElement e : elements) {
            if (!ElementExpiry.isExpiryAndResourceNotExist(e, msgBean.getGroupId(), msgBean.getReceiver(), message.getUrlCacheMap())) {
                validElements.add(e);
            }
        }
        if (validElements.isEmpty() || validElements.size() == elements.size()) {
            return msgBean;
        }
        message.setMessageBaseElements(validElements);
        // Example: three elements with one removed leave two, so the type becomes attachment text.
        // Two elements with one removed leave one, and the type maps from that element.
        if (validElements.size() == 1) {
            message.setOriginalMessageType(MessageTypeMapping.getSMessageType(validElements.get(0).getElementType()));
        } else {
            message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT);
        }
        // The bean is re-parsed so its class matches the new type. A null parse result falls back
        // to the original bean, whose message was already changed.
        TUIMessageBean newMsgBean = ChatMessageParser.parseMessage(msgBean.getV2TIMMessage());
        return newMsgBean == null ? msgBean : newMsgBean;
    }

    /**
     * Builds a quick-reply emoji message for msg. An earlier, unrevoked reply of mine, found by my
     * IM user id + msg id in map, decides whether this is a new reply, a revoke or a replace. Only
     * a JSONException returns null.
     */
    public static QuickReplyEmojiMessageBean sendQuickEmoji(int tenantId, Map<String, RevokeQuickReplyBean> map,
            int emojiPosition, TUIMessageBean msg) {
        try {
            ContactUserBean myUserInfo = AppKt.getAppViewModel().getMyUserInfo(tenantId);
            RevokeQuickReplyBean revokeQuickReplyBean;
            int emojiNum;
            // 当前已回复且未撤回的表情
            if (myUserInfo != null && map != null && map.containsKey(myUserInfo.getImUserId() + msg.getId())
                    && (revokeQuickReplyBean = map.get(myUserInfo.getImUserId() + msg.getId())) != null
                    && revokeQuickReplyBean.isRevokeQuickReply() != SGIMQuickOprType.SGIMQuickOprTypeRevoke.ordinal()) {
                emojiNum = revokeQuickReplyBean.getEmojiNum();
            } else {
                emojiNum = 0;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("exprIndex", emojiPosition);
            // The quoted id must parse as a long, so message ids are expected to be numeric
            // strings.
            jsonObject.put("quoteMsgId", Long.parseLong(msg.getId()));
            jsonObject.put("quoteMsgSender", msg.getSender());
            // Example: with a previous reaction of emoji 3, tapping 3 revokes it and tapping 5
            // replaces it. With no previous reaction, the reply is a plain new reply.
            if (emojiNum == 0) {
                jsonObject.put("isRevokeQuickReply", SGIMQuickOprType.SGIMQuickOprTypeNone.ordinal());
            } else if (emojiPosition == emojiNum) {
                // 再次点击同一个表情为撤回
                jsonObject.put("isRevokeQuickReply", SGIMQuickOprType.SGIMQuickOprTypeRevoke.ordinal());
            } else {
                jsonObject.put("isRevokeQuickReply", SGIMQuickOprType.SGIMQuickOprTypeReplace.ordinal());
            }
            // The payload goes into one QuickReplyEmojiElement on a fresh message with the
            // quick-reply type.
            V2TIMMessage v2TIMMessage = new V2TIMMessage();
            Message message = v2TIMMessage.getMessage();
            QuickReplyEmojiElement element = new QuickReplyEmojiElement();
            element.setContent(jsonObject.toString());
            message.addElement(element);
            message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY);
            QuickReplyEmojiMessageBean messageBean = new QuickReplyEmojiMessageBean();
            // Common attributes must be set before onProcessMessage reads the message content.
            messageBean.setCommonAttribute(v2TIMMessage);
            messageBean.onProcessMessage(v2TIMMessage);
            return messageBean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否不可用
     *
     * @param myTenantId
     * @param isSingleChat
     * @param imUserId
     * @param isExternalFriendFlagE35 true 时刷新外部联系人信息
     * @return
     */
    public static boolean showExternalContact(int myTenantId, boolean isSingleChat, String imUserId,
            boolean isExternalFriendFlagE35) {
        // Same blocking checks as showExternalContactToast, but with no toast. The E35 flag only
        // triggers the refresh here and never makes the result true by itself. Non-single chats,
        // and a missing own user info, always give false.
        String mapKey = imUserId + "_" + myTenantId;
        ContactUserBean externalFriend = AppKt.getAppViewModel().getExternalFriendKeyIMUserIdMap().get(mapKey);
        boolean isExternalFriend = externalFriend != null;
        AppViewModel appViewModel = AppKt.getAppViewModel();
        if (isSingleChat) {
            if (isExternalFriend) {
                ContactUserBean myUserInfo = appViewModel.getMyUserInfo(myTenantId);
                // 阻断
                if (myUserInfo != null) {
                    if (!myUserInfo.getExternalCommunicationType().contains(ExternalCommunicationType.Add.getType())) {
                        return true;
                    } else {
                        if (isExternalFriendFlagE35) {
                            AppKt.getEventViewModel().getRefreshExternalContactInfo().postValue(
                                    new RefreshExternalContactInfoBean(externalFriend.userId, externalFriend.tenantId, myTenantId));
                        }
                        if (externalFriend.getExternalCommunicationType().contains(ExternalCommunicationType.Add.getType())) {
                            if (externalFriend.getIsDeleteByExternalContact()) {
                                return true;
                            } else if (externalFriend.getIsDeleteByFriend() && externalFriend.getIsFriend()) {
                                // 对方删除好友的情况
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                // 不在外部联系人中 阻断
                ContactUserBean contactUserInfo = AppKt.getAppViewModel().getContactUserInfo(imUserId, myTenantId);
                if (contactUserInfo == null) {
                    return true;
                }
            }
        }
        return false;
    }

    // 处理点击逻辑
    public static boolean onMessagePicClick(Activity activity, List<TUIMessageBean> list, TUIMessageBean messageBean,
            int position, int myTenantId, boolean isSearch) {
        // 在预览页面展示的图片信息
        List<ImageInfo> imageInfoList = new ArrayList<>();
        // 被点击的图片在预览图片列表中的位置
        int targetPosition = 0;
        // Builds the preview list for a tapped image or video and opens it. Only messages with the
        // same self-destruct kind as the tapped one are included, and the target index points at
        // the tapped item.
        final boolean isSelfDestruct = messageBean.getSelfDestruct() > 0;
        for (int i = 0; i < list.size(); ++i) {
            TUIMessageBean msg = list.get(i);
            // Messages with status 275 or 274 are left out of the preview.
            if (msg.getStatus() == 275 ||
                    msg.getStatus() == 274) {
                continue;
            }
            // 阅后即焚的图片
            if (isSelfDestruct && msg.getSelfDestruct() == 0) {
                continue;
            }
            // 非阅后即焚的图片
            if (!isSelfDestruct && msg.getSelfDestruct() > 0) {
                continue;
            }
            List<MessageBaseElement> elements = msg.getV2TIMMessage().getMessage().getMessageBaseElements();
            // Messages with several elements are treated as attachment text. Each image or video
            // element becomes its own preview entry.
            if (elements.size() > 1) {
                AttachmentTextMessageBean textMessage = (AttachmentTextMessageBean) msg;
                for (int j = 0; j < elements.size(); j++) {
                    MessageBaseElement element = elements.get(j);
                    if (element instanceof ImageElement) {
                        // The target is set when the tapped message's element index j equals
                        // position. It is set before adding, so it equals that entry's index in
                        // the list.
                        if (textMessage.getId().equals(messageBean.getId()) && j == position) {
                            targetPosition = imageInfoList.size();
                        }
                        List<ImageMessageBean.ImageBean> imageBeanList = textMessage.getImageBeanList(j);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setGroupId(msg.getGroupId());
                        imageInfo.setMyImUserId(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId));
                        imageInfo.setMsgId(msg.getId());
                        imageInfo.setMessageListIndex(i);
                        imageInfo.setMessageStatus(msg.getStatus());
                        imageInfo.setExpiryDate(msg.getExpiryDate());
                        imageInfo.setSelfDestruct(textMessage.getSelfDestruct());

                        ImageElement imageElement = (ImageElement) element;
                        for (int k = 0; k < imageBeanList.size(); k++) {
                            ImageMessageBean.ImageBean bean = imageBeanList.get(k);
                            // Sending or failed messages only have a local origin file, so the
                            // remote fields are skipped.
                            if (textMessage.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ||
                                    textMessage.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
                                if (!TextUtils.isEmpty(imageElement.getOriginImageFilePath())) {
                                    imageInfo.setOriginPath(imageElement.getOriginImageFilePath());
                                }
                                continue;
                            }
                            V2TIMImageElem.V2TIMImage image = bean.getV2TIMImage();
                            // Image bean type 0 fills the origin fields and type 1 the thumbnail
                            // fields. Other types are ignored here.
                            if (bean.getType() == 0) {
                                imageInfo.setOriginUuid(image.getUUID());
                                imageInfo.setOriginUrl(bean.getUrl());
                                imageInfo.setOriginSize(bean.getSize());
                                imageInfo.setOriginPath(imageElement.getOriginImageFilePath());
                                imageInfo.setExpiryDate(msg.getExpiryDate());
                            }
                            if (bean.getType() == 1) {
                                imageInfo.setThumbnailUuid(image.getUUID());
                                imageInfo.setImageUrl(bean.getUrl());
                            }
                        }
                        imageInfo.setMyTenantId(myTenantId);
                        imageInfoList.add(imageInfo);
                    } else if (element instanceof VideoElement) {
                        if (textMessage.getId().equals(messageBean.getId()) && j == position) {
                            targetPosition = imageInfoList.size();
                        }
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setGroupId(msg.getGroupId());
                        imageInfo.setMsgId(msg.getId());
                        // Video size, cover size, snapshot UUID and dimensions are read per
                        // element index j. The cover defaults to the download directory plus the
                        // snapshot UUID.
                        imageInfo.setVideoSize(textMessage.getVideoSize(j));
                        imageInfo.setMessageListIndex(i);
                        imageInfo.setVideoCoverSize(textMessage.getVideoImageSize(j));
                        imageInfo.setVideoCoverPath(TUIConfig.getImageDownloadDir(msg.getGroupId(), textMessage.getReceiver())
                                + textMessage.getSnapshotUUID(j));
                        imageInfo.setMessageStatus(textMessage.getStatus());
                        // getVideoWHMap gives width at index 0 and height at index 1.
                        final Integer[] videoWHMap = textMessage.getVideoWHMap(j);
                        imageInfo.setVideoWidth(videoWHMap[0]);
                        imageInfo.setVideoHeight(videoWHMap[1]);
                        imageInfo.setMyImUserId(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId));
                        imageInfo.setExpiryDate(msg.getExpiryDate());
                        imageInfo.setSelfDestruct(textMessage.getSelfDestruct());
                        VideoElement videoElement = (VideoElement) element;
                        if (textMessage.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ||
                                textMessage.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
                            imageInfo.setVideoUri(textMessage.getDataUriVideo(j));
                            imageInfo.setVideoPath(videoElement.getVideoFilePath());
                        } else {
                            imageInfo.setThumbnailUrl(videoElement.getSnapshotDownloadUrl());
                            imageInfo.setVideoUrl(videoElement.getVideoDownloadUrl());
                            imageInfo.setVideoUuid(textMessage.getVideoUUID(j));
                            imageInfo.setVideoCoverUuid(textMessage.getSnapshotUUID(j));
                            imageInfo.setOriginPath(videoElement.getVideoFilePath());
                        }
                        // A non-empty data video path overrides the default cover path.
                        if (!TextUtils.isEmpty(textMessage.getDataVideoPath(j))) {
                            imageInfo.setVideoCoverPath(textMessage.getDataVideoPath(j));
                        }
                        imageInfo.setMyTenantId(myTenantId);
                        imageInfoList.add(imageInfo);
                    }
                }
                // 合并转发图片
            } else if (msg instanceof MergerImageMessageBean) {
                // Each message inside a merged image message is added as if it were a top-level
                // message, with the outer list index i.
                MergerImageMessageBean mergerImageMessageBean = (MergerImageMessageBean) msg;
                List<TUIMessageBean> messageBeans = mergerImageMessageBean.getMessageBeans();
                for (TUIMessageBean mergedMessageBean : messageBeans) {
                    targetPosition = setPreviewImageList(
                            mergedMessageBean, i, messageBean.getId(), imageInfoList, targetPosition, myTenantId);
                }
            } else {
                // Single image and video messages go through setPreviewImageList. Other message
                // types add nothing.
                targetPosition = setPreviewImageList(msg, i, messageBean.getId(), imageInfoList, targetPosition,
                        myTenantId);
            }
        }

        // Always returns false, after opening the preview for a non-empty list.
        preview(imageInfoList, targetPosition, activity, isSearch);
        return false;
    }

    // 图片 视频数据处理
    private static int setPreviewImageList(TUIMessageBean msg, int i, String messageBeanId,
            List<ImageInfo> imageInfoList, int targetPosition, int myTenantId) {
        // Adds one entry for an image or video message and returns the target index. When this
        // message's id equals messageBeanId, the target becomes the index the entry is about to
        // take. Other types return the target unchanged.
        if (msg instanceof ImageMessageBean) {
            // 普通图片消息组装预览图片信息
            ImageInfo imageInfo = new ImageInfo();
            ImageMessageBean imageMessageBean = (ImageMessageBean) msg;
            if (imageMessageBean.getId().equals(messageBeanId)) {
                targetPosition = imageInfoList.size();
            }
            imageInfo.setGroupId(msg.getGroupId());
            imageInfo.setMsgId(msg.getId());
            imageInfo.setMessageListIndex(i);
            imageInfo.setMessageStatus(imageMessageBean.getStatus());
            for (int j = 0; j < imageMessageBean.getImageBeanList().size(); ++j) {
                ImageMessageBean.ImageBean bean = imageMessageBean.getImageBeanList().get(j);
                // The ImageElement is always the first element of an image message.
                ImageElement imageElement = (ImageElement) imageMessageBean.getV2TIMMessage().getMessage().getMessageBaseElements()
                        .get(0);
                // While sending or after a failure, only the local origin path is copied, and only
                // if it exists.
                if (imageMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SENDING || imageMessageBean.getStatus()
                        == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
                    if (imageElement.getOriginImageFilePath() == null) {
                        continue;
                    } else {
                        imageInfo.setOriginPath(imageElement.getOriginImageFilePath());
                        continue;
                    }
                }
                V2TIMImageElem.V2TIMImage image = bean.getV2TIMImage();
                // Bean type 0 fills the origin fields, 1 the thumbnail and 2 the source image.
                if (bean.getType() == 0) {
                    imageInfo.setOriginUuid(image.getUUID());
                    imageInfo.setOriginUrl(bean.getUrl());
                    imageInfo.setOriginSize(bean.getSize());
                    imageInfo.setOriginPath(imageElement.getOriginImageFilePath());
                }
                if (bean.getType() == 1) {
                    imageInfo.setThumbnailUuid(image.getUUID());
                    imageInfo.setImageUrl(bean.getUrl());
                }
                if (bean.getType() == 2) {
                    imageInfo.setSourceUuid(image.getUUID());
                    imageInfo.setSourceUrl(bean.getUrl());
                }

            }
            imageInfo.setMyImUserId(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId));
            imageInfo.setMyTenantId(myTenantId);
            // The preview expiry comes from FileExpiryUtil instead of the raw message expiry used
            // for attachment elements.
            imageInfo.setExpiryDate(FileExpiryUtil.getExpiryDateForPreview(msg));
            imageInfo.setSelfDestruct(msg.getSelfDestruct());
            imageInfoList.add(imageInfo);
        } else if (msg instanceof VideoMessageBean) {
            // 普通视频消息组装预览视频信息
            VideoMessageBean videoMessageBean = (VideoMessageBean) msg;
            if (videoMessageBean.getId().equals(messageBeanId)) {
                targetPosition = imageInfoList.size();
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setGroupId(msg.getGroupId());
            imageInfo.setMsgId(msg.getId());
            imageInfo.setVideoSize(videoMessageBean.getVideoSize());
            imageInfo.setMessageListIndex(i);
            imageInfo.setVideoCoverSize(videoMessageBean.getImageSize());
            imageInfo.setVideoCoverPath(TUIConfig.getImageDownloadDir(videoMessageBean.getGroupId(), videoMessageBean.getReceiver())
                    + videoMessageBean.getSnapshotUUID());
            imageInfo.setMessageStatus(videoMessageBean.getStatus());
            imageInfo.setVideoWidth(videoMessageBean.getImgWidth());
            imageInfo.setVideoHeight(videoMessageBean.getImgHeight());
            // Unsent videos preview from the local URI and file. Sent ones use the download URLs
            // and their cache paths.
            if (videoMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SENDING
                    || videoMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
                imageInfo.setVideoUri(videoMessageBean.getDataUriObj());
                imageInfo.setVideoPath(
                        ((VideoElement) videoMessageBean.getV2TIMMessage().getMessage().getMessageBaseElements().get(0)).getVideoFilePath());
            } else {
                imageInfo.setThumbnailUrl(videoMessageBean.getV2TIMMessage().getVideoElem().getSnapshotDownloadUrl());
                imageInfo.setVideoUrl(videoMessageBean.getV2TIMMessage().getVideoElem().getVideoDownloadUrl());
                imageInfo.setVideoUuid(videoMessageBean.getVideoUUID());
                imageInfo.setVideoCoverUuid(videoMessageBean.getSnapshotUUID());
                imageInfo.setVideoPath(msg.getCachePath(videoMessageBean.getV2TIMMessage().getVideoElem().getVideoDownloadUrl()));
                imageInfo.setVideoCoverPath(
                        msg.getCachePath(videoMessageBean.getV2TIMMessage().getVideoElem().getSnapshotDownloadUrl()));
            }
            // A non-empty data path overrides every cover path set above.
            if (!TextUtils.isEmpty(videoMessageBean.getDataPath())) {
                imageInfo.setVideoCoverPath(videoMessageBean.getDataPath());
            }
            imageInfo.setMyImUserId(TenantImUserIdMapping.getImUserIdByTenantId(myTenantId));
            imageInfo.setMyTenantId(myTenantId);
            imageInfo.setExpiryDate(FileExpiryUtil.getExpiryDateForPreview(msg));
            imageInfo.setSelfDestruct(msg.getSelfDestruct());
            imageInfoList.add(imageInfo);
        }

        return targetPosition;
    }

    /**
     * Opens the image viewer on the list. An empty or null list does nothing.
     */
    public static void preview(List<ImageInfo> imageInfoList, int position, Activity activity,
            boolean isSearch) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        // A position past the end is clamped to the last entry; for example, three items with
        // position 5 open at index 2.
        AppConfig2.getInstance().setContext(activity)
                .setIndex(position >= imageInfoList.size() ? imageInfoList.size() - 1 : position)
                .setImageInfoList(imageInfoList)
                .setLoadStrategy(AppConfig2.LoadStrategy.Default)
                .setFolderName("steadywork")
                .setZoomTransitionDuration(300)
                .setEnableClickClose(true)
                .setEnableDragClose(false)
                .setEnableUpDragClose(true)
                .setEnableDragCloseIgnoreScale(true)
                .setShowErrorToast(false).setShowIndicator(true)
                .setCloseIconResId(com.tencent.qcloud.tuikit.tuichat.R.drawable.ic_action_close).setShowCloseButton(true)
                .setDownIconResId(com.tencent.qcloud.tuikit.tuichat.R.drawable.icon_download_new)
                .setShowDownButton(true)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(com.tencent.qcloud.tuikit.tuichat.R.drawable.load_image_fail)
                .setShowMoreButton(true)
                .setShowMessageLocationBtn(isSearch)
                .start();
    }

    /**
     * Draws the read badge. All three views start hidden and are then shown by chat type and read
     * count. A read count of -1 shows the status image, and any other count shows text.
     */
    private static void setReadData(TUIMessageBean msg, View view, TextView readTv, FastImageView readStatusImg,
            int chatType, boolean isMergeImage, View.OnClickListener listener) {
        view.setVisibility(View.GONE);
        readTv.setVisibility(View.GONE);
        readStatusImg.setVisibility(View.GONE);

        // Merged-image bubbles use their own badge background, set before the chat-type branch.
        if (isMergeImage) {
            // 合并转发图片消息修改背景
            view.setBackgroundResource(R.drawable.merger_image_message_read_count_bg);
        }

        switch ((chatType)) {
            case 1:
            case 7:

                // Chat types 1 and 7 show a number. For ordinary bubbles, -1 shows the read-all
                // icon with no background.
                if (msg.getReadNum() == -1) {
                    if (isMergeImage) {
                        view.setVisibility(View.VISIBLE);
                        readStatusImg.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        readStatusImg.setVisibility(View.VISIBLE);
                        view.setBackground(null);
                        readStatusImg.setImageName("message_group_read_all.png");
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    readTv.setVisibility(View.VISIBLE);
                    if (isMergeImage) {
                        // Counts above 99 show "99+". Zero shows "0" on merged images and an empty
                        // string otherwise. Example: 5 gives "5", 150 gives "99+".
                        readTv.setText(msg.getReadNum() != 0 ? msg.getReadNum() > 99 ? "99+" :
                                String.valueOf(msg.getReadNum()) : "0");
                    } else {
                        readTv.setText(msg.getReadNum() != 0 ? msg.getReadNum() > 99 ? "99+" :
                                String.valueOf(msg.getReadNum()) : "");
                    }
                    // Runs after layout, so the badge is at least as wide as it is tall.
                    view.post(() -> view.setMinimumWidth(view.getHeight()));
                    if (!isMergeImage) {
                        // Text longer than one character uses the wider background; for example
                        // "42" and "99+" use length_2 and "5" uses length_1.
                        if (readTv.getText().length() > 1) {
                            view.setBackgroundResource(R.drawable.message_read_count_bg_length_2);
                        } else {
                            view.setBackgroundResource(R.drawable.message_read_count_bg_length_1);
                        }
                    }
                }

                if (listener != null) {
                    readTv.setOnClickListener(listener);
                    view.setOnClickListener(listener);
                }
                break;
            default:
                // 非群聊
                if (msg.getReadNum() == -1) {
                    // Other chat types never show a number. Merged images show "0" and ordinary
                    // bubbles show empty text.
                    if (isMergeImage) {
                        readStatusImg.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        readStatusImg.setVisibility(View.VISIBLE);
                        view.setBackground(null);
                        readStatusImg.setImageName("message_group_read_all.png");
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    readTv.setVisibility(View.VISIBLE);
                    if (isMergeImage) {
                        readTv.setText("0");
                    } else {
                        readTv.setText("");
                    }
                    if (!isMergeImage) {
                        view.setBackgroundResource(R.drawable.message_read_count_bg_length_1);
                    }
                }
                break;
        }
    }

    /**
     * Hides the badge unless every gate passes, then calls setReadData. The message must be mine
     * and sent successfully, the chat type must not be 7 or 11, read display must be on in the
     * config, and the message type must be in the list below.
     */
    public static void setReadText(View view, boolean isMergeImage, TextView readTv,
            FastImageView readStatusImg, TUIMessageBean msg, int chatType,
            View.OnClickListener listener) {
        // Other people's messages never show a read state, including on merged images.
        if (!msg.isSelf()) {
            view.setVisibility(View.GONE);
            return;
        }
        // Merged-image badges are not hidden here. setReadData resets them once the checks pass.
        if (!isMergeImage) {
            // 非合并转发图片时先隐藏
            view.setVisibility(View.GONE);
        }
        if (msg.getStatus() != TUIMessageBean.MSG_STATUS_SEND_SUCCESS) {
            return;
        }

        if (chatType == 7
                || chatType == 11) {
            return;
        }

        if (!TUIChatConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            return;
        }
        // 只有这些类型的消息显示已读状态
        if (!(msg.isSelf() && TUIMessageBean.MSG_STATUS_SEND_SUCCESS == msg.getStatus() &&
                (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                        || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND
                        || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT
                        || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_REPLY || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_AT
                        || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_INVITATION)
                || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_MERGER || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR
                || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS
                || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE
                || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING
                || msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_RICH_TEXT)) {
            // isSelf and send success were already checked above, so grouping the later types
            // outside the parentheses does not change which messages get here.
            return;
        }

        // Custom content shows the badge only for the "steady_message_emoji" business id. Other
        // ids, or unparsable content, leave it as set above.
        if (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT) {
            try {
                CustomContentMessageBean customContentMessageBean = (CustomContentMessageBean) msg;
                JSONObject jsonObj = new JSONObject(customContentMessageBean.getContent());
                String data = jsonObj.getString("customContent");
                String businessID = new JSONObject(data).getString("businessID");
                if (businessID.equals("steady_message_emoji")) {
                    setReadData(msg, view, readTv, readStatusImg, chatType, isMergeImage, listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setReadData(msg, view, readTv, readStatusImg, chatType, isMergeImage, listener);
        }

    }
}
