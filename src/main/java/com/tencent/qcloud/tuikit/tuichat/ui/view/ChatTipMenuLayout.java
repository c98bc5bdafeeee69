/*
 * Shows a strip of group tips above a chat: an ongoing group voice or video call, the latest group
 * announcement and a pinned message, plus a small menu row for switching between them when two or
 * more are available. The available tips live in showMenuSet and the highlighted one in
 * selectedMenu. The feed methods setCallShow (posted to the main thread), setNoticeShow and
 * setPinShow each update that set and the panel visibilities, then call handlerMenuChanged, which
 * decides whether the menu row shows and which tip is selected, and updateSelectedStatus repaints
 * the three menu buttons. setChatInfo has to run first, because closing, pinning and joining read
 * chatInfo. Both join controls on the call tip lead into joinGroupCallActivity, which runs its
 * checks before starting the call screen.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.config.AppConfig;
import com.android.steadywork.app.manger.CallManager;
import com.android.steadywork.app.manger.GroupVoiceCallManger;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.android.steadywork.data.model.enums.CallStatusType;
import com.android.steadywork.ui.activity.GroupVoiceCallActivity;
import com.android.steadywork.ui.activity.h5.WebH5Activity;
import com.android.steadywork.ui.adapter.voicecall.GroupVoiceCallUserTipAdapter;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.PinnedMessageDbController;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.PinnedMessageBean;
import com.im.imsdk.socket.IMWebSocketClient;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewPadClickListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


public class ChatTipMenuLayout extends LinearLayout {
  /**
   * Bound to the main looper, so setCallShow can be called from any thread and still touch views
   * only on the UI thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Tips that currently have content, with at most one entry per kind. Its size (0 to 3) drives
   * whether the menu row is shown.
   */
  private final ArraySet<ChatTipMenuEnum> showMenuSet = new ArraySet<>();
  /**
   * Tip whose menu button is highlighted; null means no selection, and updateSelectedStatus then
   * hides the menu row.
   */
  private ChatTipMenuEnum selectedMenu = null;

  private ChatInfo chatInfo;

  //菜单区域
  private LinearLayout ll_group_menu;
  private LinearLayout ll_group_call_menu;
  private LinearLayout ll_group_notice_menu;
  private LinearLayout ll_group_pin_menu;
  private TextView tv_group_call_menu;
  private TextView tv_group_notice_menu;
  private TextView tv_group_pin_menu;
  private FastImageView iv_group_call_menu;
  private FastImageView iv_group_notice_menu;
  private FastImageView iv_group_pin_menu;

  //置顶区域
  private CardView mGroupPinTip;
  private TextView tv_group_pin_title;
  private TextView tv_group_pin_content;

  //公告区域
  private CardView mGroupAnnouncementTip;
  private TextView tv_group_announcement_title;
  private TextView tv_group_announcement_content;
  private FastImageView iv_group_announcement_close;

  //语音通话区域
  private LinearLayout mGroupVoiceCallTip;
  private TextView mBtnVoiceJoin, mTvVoiceTitle;
  private FastImageView mIvVoiceArrow;
  private RecyclerView mRecyclerViewVoice;
  private GroupVoiceCallUserTipAdapter mGroupVoiceCallUserTipAdapter;
  private TextView joinGroupCall;
  /**
   * Copy of the last non-empty call list given to setCallShow. It stays null until such a list
   * arrives; joinGroupCallActivity reads the channel type of its first entry.
   */
  private List<VoiceCallUserStatusBean> GroupCallList;

  private ChatViewPadClickListener chatViewPadClickListener;

  /**
   * One constant per tip kind; showMenuSet and selectedMenu are expressed in these.
   */
  public enum ChatTipMenuEnum {
    CALL, NOTICE, PIN;
  }

  public ChatTipMenuLayout(Context context) {
    super(context);
    init();
  }

  public ChatTipMenuLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ChatTipMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Rebuilds the selection after showMenuSet changes. Empty clears it. Two tips show the menu row
   * and, if the old selection is gone, pick the set's first element, which follows the set's
   * internal order rather than insertion order. A single tip needs no switcher, so the row is
   * hidden and that tip is selected. Three tips keep the current selection.
   */
  private void handlerMenuChanged() {
    if (showMenuSet.isEmpty()) {
      ll_group_menu.setVisibility(View.GONE);
      selectedMenu = null;
    } else {
      if (showMenuSet.size() == 2) {
        ll_group_menu.setVisibility(View.VISIBLE);
        // Only a newly chosen tip has its panel made visible here; panels of other tips are left
        // as they are.
        if (!showMenuSet.contains(selectedMenu)) {
          selectedMenu = showMenuSet.valueAt(0);
          switch (selectedMenu) {
            case CALL:
              mGroupVoiceCallTip.setVisibility(View.VISIBLE);
              break;
            case NOTICE:
              mGroupAnnouncementTip.setVisibility(View.VISIBLE);
              break;
            case PIN:
              mGroupPinTip.setVisibility(View.VISIBLE);
              break;
          }
        }
      } else if (showMenuSet.size() == 1) {
        ll_group_menu.setVisibility(View.GONE);
        ChatTipMenuEnum menuEnum = showMenuSet.valueAt(0);
        if (menuEnum != selectedMenu) {
          selectedMenu = menuEnum;
          switch (selectedMenu) {
            case CALL:
              mGroupVoiceCallTip.setVisibility(View.VISIBLE);
              break;
            case NOTICE:
              mGroupAnnouncementTip.setVisibility(View.VISIBLE);
              break;
            case PIN:
              mGroupPinTip.setVisibility(View.VISIBLE);
              break;
          }
        }
      } else {
        // Three tips. If selectedMenu is still null, the updateSelectedStatus call below hides
        // this row again.
        ll_group_menu.setVisibility(View.VISIBLE);
      }
    }
    updateSelectedStatus(selectedMenu);
  }

  /**
   * Inflates the layout into this view and wires every click handler. The menu lambdas use panel
   * fields that are assigned further down, which works because clicks can only arrive after init
   * returns.
   */
  private void init() {
    View.inflate(getContext(), R.layout.chat_tip_menu_layout, this);

    ll_group_menu = this.findViewById(R.id.ll_group_menu);
    ll_group_call_menu = this.findViewById(R.id.ll_group_call_menu);
    ll_group_notice_menu = this.findViewById(R.id.ll_group_notice_menu);
    ll_group_pin_menu = this.findViewById(R.id.ll_group_pin_menu);
    tv_group_call_menu = this.findViewById(R.id.tv_group_call_menu);
    tv_group_notice_menu = this.findViewById(R.id.tv_group_notice_menu);
    tv_group_pin_menu = this.findViewById(R.id.tv_group_pin_menu);
    iv_group_call_menu = this.findViewById(R.id.iv_group_call_menu);
    iv_group_notice_menu = this.findViewById(R.id.iv_group_notice_menu);
    iv_group_pin_menu = this.findViewById(R.id.iv_group_pin_menu);
    // Each menu button selects its tip and leaves exactly that tip's panel visible.
    ll_group_call_menu.setOnClickListener(v -> {
      selectedMenu = ChatTipMenuEnum.CALL;
      updateSelectedStatus(selectedMenu);
      mGroupVoiceCallTip.setVisibility(View.VISIBLE);
      mGroupAnnouncementTip.setVisibility(View.GONE);
      mGroupPinTip.setVisibility(View.GONE);
    });
    ll_group_notice_menu.setOnClickListener(v -> {
      selectedMenu = ChatTipMenuEnum.NOTICE;
      updateSelectedStatus(selectedMenu);
      mGroupVoiceCallTip.setVisibility(View.GONE);
      mGroupAnnouncementTip.setVisibility(View.VISIBLE);
      mGroupPinTip.setVisibility(View.GONE);
    });
    ll_group_pin_menu.setOnClickListener(v -> {
      selectedMenu = ChatTipMenuEnum.PIN;
      updateSelectedStatus(selectedMenu);
      mGroupVoiceCallTip.setVisibility(View.GONE);
      mGroupAnnouncementTip.setVisibility(View.GONE);
      mGroupPinTip.setVisibility(View.VISIBLE);
    });

    mGroupPinTip = this.findViewById(R.id.cv_group_pin);
    tv_group_pin_title = this.findViewById(R.id.tv_group_pin_title);
    tv_group_pin_content = this.findViewById(R.id.tv_group_pin_content);

    View iv_group_pin_close = this.findViewById(R.id.iv_group_pin_close);
    // Stores the current server time as the cancel-pin time for this group and user. setPinShow
    // then hides any pin made before that moment, so the dismissal lasts until something is pinned
    // again.
    iv_group_pin_close.setOnClickListener(v -> {
      if (chatInfo == null) return;
      CacheUtil.INSTANCE.setCancelPinTimestamp(chatInfo.getGroupId(), chatInfo.getMyImUserId(), BaseManager.getInstance().getServerTime());
      showMenuSet.remove(ChatTipMenuEnum.PIN);
      ll_group_pin_menu.setVisibility(View.GONE);
      mGroupPinTip.setVisibility(View.GONE);
      // Clearing the selection first lets handlerMenuChanged move it to one of the remaining tips.
      if (selectedMenu == ChatTipMenuEnum.PIN) {
        selectedMenu = null;
      }
      handlerMenuChanged();
    });

    mGroupAnnouncementTip = this.findViewById(R.id.cv_group_announcement);
    tv_group_announcement_title = this.findViewById(R.id.tv_group_announcement_title);
    tv_group_announcement_content = this.findViewById(R.id.tv_group_announcement_content);
    iv_group_announcement_close = this.findViewById(R.id.iv_group_announcement_close);

    mGroupVoiceCallTip = this.findViewById(R.id.ll_voice_call_tip);
    mIvVoiceArrow = this.findViewById(R.id.iv_voice_arrow);
    joinGroupCall = this.findViewById(R.id.joinGroupCall);
    mTvVoiceTitle = this.findViewById(R.id.tv_voice_call_tip_title);
    mBtnVoiceJoin = this.findViewById(R.id.btn_voice_call_join);
    mRecyclerViewVoice = this.findViewById(R.id.recyclerViewGroupVoice);
    // Horizontal list of the call participants.
    mRecyclerViewVoice.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    mGroupVoiceCallUserTipAdapter = new GroupVoiceCallUserTipAdapter();
    mRecyclerViewVoice.setAdapter(mGroupVoiceCallUserTipAdapter);

    // The visibility of the join button doubles as the expanded flag. Expanded shows the
    // participant list and the join button; collapsed shows only the joinGroupCall text. The arrow
    // image swaps to match.
    mIvVoiceArrow.setOnClickListener(v -> {
      if (mBtnVoiceJoin.getVisibility() == VISIBLE) {
        joinGroupCall.setVisibility(View.VISIBLE);
        mRecyclerViewVoice.setVisibility(View.GONE);
        mBtnVoiceJoin.setVisibility(GONE);
        mIvVoiceArrow.setImageName("group_call_tip_expand.png");
      } else {
        joinGroupCall.setVisibility(View.GONE);
        mRecyclerViewVoice.setVisibility(View.VISIBLE);
        mBtnVoiceJoin.setVisibility(View.VISIBLE);
        mIvVoiceArrow.setImageName("group_call_tip_collapse.png");
      }
    });
    mBtnVoiceJoin.setOnClickListener(v -> joinGroupCallActivity());
    joinGroupCall.setOnClickListener(v -> joinGroupCallActivity());
  }

  /**
   * Highlights the button for menuEnum and resets the other two to the normal background and icon.
   * The text views get setSelected so their state follows the highlight. Null just hides the menu
   * row.
   */
  @SuppressLint("SetTextI18n")
  private void updateSelectedStatus(ChatTipMenuEnum menuEnum) {
    if (menuEnum == null) {
      ll_group_menu.setVisibility(View.GONE);
      return;
    }
    if (menuEnum == ChatTipMenuEnum.CALL) {
      ll_group_call_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_sel);
      iv_group_call_menu.setImageName("group_notices_call_sel.png");
    } else {
      ll_group_call_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_nor);
      iv_group_call_menu.setImageName("group_notices_call_nor.png");
    }
    tv_group_call_menu.setSelected(menuEnum == ChatTipMenuEnum.CALL);

    if (menuEnum == ChatTipMenuEnum.NOTICE) {
      ll_group_notice_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_sel);
      iv_group_notice_menu.setImageName("group_notices_notice_sel.png");
    } else {
      ll_group_notice_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_nor);
      iv_group_notice_menu.setImageName("group_notices_notice_nor.png");
    }
    tv_group_notice_menu.setSelected(menuEnum == ChatTipMenuEnum.NOTICE);

    if (menuEnum == ChatTipMenuEnum.PIN) {
      ll_group_pin_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_sel);
      iv_group_pin_menu.setImageName("group_notices_pin_sel.png");
    } else {
      ll_group_pin_menu.setBackgroundResource(R.drawable.chat_top_tip_bg_nor);
      iv_group_pin_menu.setImageName("group_notices_pin_nor.png");
    }
    tv_group_pin_menu.setSelected(menuEnum == ChatTipMenuEnum.PIN);
  }

  public ChatInfo getChatInfo() {
    return chatInfo;
  }

  public ChatViewPadClickListener getChatViewPadClickListener() {
    return chatViewPadClickListener;
  }

  public CardView getGroupPinTip() {
    return mGroupPinTip;
  }

  /**
   * Opens the group call screen after several checks, each ending in a toast or a silent return:
   * the IM socket must be connected, no system phone call may be active, the member limit must not
   * be reached, and this account must not already be in the call from another device.
   */
  public void joinGroupCallActivity() {
    if(!IMWebSocketClient.isAvailable) {
      ToastUtil.showToast(R.string.net_error);
      return;
    }

    if (AppUtil.INSTANCE.isSystemTelephonyCalling(getContext())) {
      ToastUtil.showToast(getContext().getString(com.android.steadywork.R.string.system_telephony_calling));
      return;
    }
    // If the group call manager reports nothing in progress, the screen opens in join-group mode;
    // otherwise it reuses the app-wide current call status.
    int type = GroupVoiceCallManger.Companion.getInstance().getCallPhoneStatus() == CallStatusType.NOTHING.getType() ? CallStatusType.JOIN_GROUP_VOICE.getType() :
      AppKt.getEventViewModel().getCallPhoneStatus().getValue();

    // Already in a call: only the screen is brought up, with no limit or device checks.
    if (CallManager.checkIsCalling(false)) {
      //已在通话中，直接进入通话界面
      Intent intent = new Intent(getContext(), GroupVoiceCallActivity.class);
      intent.putExtra("type", type);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getContext().startActivity(intent);
    } else {
      if (getChatInfo() != null) {
        // A limit of 1 or less turns the check off. For example, with a limit of 9 and 9 entries
        // in the participant list, the toast shows and nothing opens.
        if (AppConfig.Companion.getCallMemberLimit() > 1) {
          //人数上限大于1时才做限制
          if (mGroupVoiceCallUserTipAdapter.getData().size() >= AppConfig.Companion.getCallMemberLimit()) {//语音或视频电话成员人数限制
            ToastUtil.showToast(getContext().getString(com.android.steadywork.R.string.call_member_limit, AppConfig.Companion.getCallMemberLimit()));
            return;
          }
        }

        // Account id of the current user for this chat's tenant, compared below against each
        // participant's extended data.
        String steadyWorkUserId = AppKt.getAppViewModel().getMyUserInfo(getChatInfo().getMyTenantId()).steadyWorkUserId;
        for (VoiceCallUserStatusBean userStatusBean : mGroupVoiceCallUserTipAdapter.getData()) {
          VoiceCallUserStatusBean.ExtendValue extendValue = userStatusBean.getExtendValue();
          if (extendValue == null) continue;
          // Same account but a different IM user id means this user is in the call on another
          // device.
          if (Objects.equals(steadyWorkUserId, String.valueOf(extendValue.getSteadyWorkUserId())) && !Objects.equals(extendValue.getImUserId(), getChatInfo().getMyImUserId())) {
            //当前已有该用户在其它设备上语音聊天中时，不允许加入聊天
            return;
          }
        }
        //根据通话列表设置频道类型
        if (!GroupCallList.isEmpty()){
          // The channel type of the first participant decides the call's business id: video calls
          // get the video id, everything else the voice id.
          CallManager.setMChannelType(GroupCallList.get(0).getChannelType());
          if (GroupCallList.get(0).getChannelType() == UserCallStatusBean.ChannelType.GROUP_VIDEO.type){
            CallManager.setMBusinessID("message_videocall");
          }else {
            CallManager.setMBusinessID("steady_message_voicecall");
          }
        }
        // The manager is told to show the group call UI before the activity starts.
        GroupVoiceCallManger.Companion.getInstance().setShowGroupUI(true);
        Intent intent = new Intent(getContext(), GroupVoiceCallActivity.class);
        intent.putExtra("type", type);
        // Auto answer is set only when the status is an incoming call.
        intent.putExtra("autoAnswer", type == CallStatusType.CALL_IN.getType());
        intent.putExtra("groupId", getChatInfo().getGroupId());
        intent.putExtra("myTenantId", getChatInfo().getMyTenantId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
      }
    }
  }

  /**
   * Updates the call tip from the list of users now in the group call. The work is posted to the
   * main thread, so it runs later than the call itself. An empty or null list removes the call
   * tip. The isEnterShow flag additionally selects and shows the call panel.
   */
  public void setCallShow(List<VoiceCallUserStatusBean> callList,Boolean isEnterShow) {
    mainHandler.post(() -> {
      if (callList == null || callList.isEmpty()) {//没有在语音通话，隐藏语音通话提示区域
        showMenuSet.remove(ChatTipMenuEnum.CALL);
        if (getChatInfo() != null) {
          getChatInfo().setVoiceCalling(false);
        }
        ll_group_call_menu.setVisibility(View.GONE);
        mGroupVoiceCallTip.setVisibility(GONE);
        mRecyclerViewVoice.setVisibility(GONE);
        mBtnVoiceJoin.setVisibility(View.GONE);
        mIvVoiceArrow.setImageName("group_call_tip_expand.png");
        // After the call tip goes away, the group announcement is shown again if the conversation
        // still holds an announcement id above zero whose message is found in the local database.
        if (getChatInfo() != null) {
          Conversation conversation = ConversationManager.getInstance().getConversation(getChatInfo().getGroupId(), getChatInfo().getMyTenantId());
          if (conversation != null && conversation.getGroupAnnouncementId() > 0) {
            MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageByAnnouncementId(getChatInfo().getGroupId(), getChatInfo().getMyImUserId(), conversation.getGroupAnnouncementId());
            if (messageBean != null) {
              setNoticeShow(MessageMapping.getTMessage(messageBean));
            }
          }
        }
      } else {
        showMenuSet.add(ChatTipMenuEnum.CALL);
        ll_group_call_menu.setVisibility(View.VISIBLE);
        // A call panel that was hidden reappears in collapsed form, so stale expanded state is not
        // shown.
        if (mGroupVoiceCallTip.getVisibility() == GONE) {
          mRecyclerViewVoice.setVisibility(GONE);
          mBtnVoiceJoin.setVisibility(View.GONE);
          mIvVoiceArrow.setImageName("group_call_tip_expand.png");
        }
        if (getChatInfo() != null) {
          getChatInfo().setVoiceCalling(true);
        }

        List<VoiceCallUserStatusBean> adapterList = new ArrayList<>();
        boolean isIn = false;
        GroupCallList= new ArrayList<>();
        for (int i = 0; i < callList.size(); i++) {//查看当前自己在不在当前语音列表中
          VoiceCallUserStatusBean statusBean = callList.get(i);
          GroupCallList.add(statusBean);
          // Users are looked up in the current group's member map by user id. Only matches go into
          // adapterList and can set isIn, and isIn becomes true when a match has this chat's IM
          // user id.
          SGroupUserInfoBean user = GroupChatPresenter.sCurrentGroupMembers.get(statusBean.getUserId());
          if (user != null) {
            adapterList.add(statusBean);
            if (getChatInfo() != null && user.getImUserId().equals(getChatInfo().getMyImUserId())) {
              isIn = true;
            }
          }
        }
        // The adapter gets the full callList rather than the filtered adapterList, so the
        // participant count and the member limit in joinGroupCallActivity count every caller.
        mGroupVoiceCallUserTipAdapter.setNewInstance(callList);
        mGroupVoiceCallUserTipAdapter.notifyDataSetChanged();
        if (getChatInfo() != null) {
          if (isIn) {
            // Every branch sets the same title built from the total number of callers; which
            // branch runs depends on whether this user is in the list and is calling or dialing
            // out on this group's channel.
            if (getChatInfo().getGroupId().equals(GroupVoiceCallManger.Companion.getInstance().getChannel()) && (GroupVoiceCallManger.Companion.getInstance().getCallPhoneStatus() == CallStatusType.CALLING.getType() || GroupVoiceCallManger.Companion.getInstance().getCallPhoneStatus() == CallStatusType.CALL_OUT.getType())) {//说明自己在这个频道中
              mTvVoiceTitle.setText(getResources().getString(com.android.steadywork.R.string.chat_group_call_tip_calling,callList.size()));
            } else {
              //说明自己在语音通话列表中，但不在这个频道中
              mTvVoiceTitle.setText(getResources().getString(com.android.steadywork.R.string.chat_group_call_tip_calling,callList.size()));
            }
          } else {
            mTvVoiceTitle.setText(getResources().getString(com.android.steadywork.R.string.chat_group_call_tip_calling,callList.size()));
          }
        }
        // Setting selectedMenu before the click keeps handlerMenuChanged from picking another tip;
        // performClick runs the call button's handler, which hides the other panels.
        if(isEnterShow){
          selectedMenu = ChatTipMenuEnum.CALL;
          ll_group_call_menu.performClick();
        }

      }
      handlerMenuChanged();
    });
  }

  public void setChatInfo(ChatInfo chatInfo) {
    this.chatInfo = chatInfo;
  }

  public void setChatViewPadClickListener(ChatViewPadClickListener chatViewPadClickListener) {
    this.chatViewPadClickListener = chatViewPadClickListener;
  }

  /**
   * Shows the announcement tip for message, or removes it when message is null. A message with
   * status 4 or empty text only hides the panel and returns before handlerMenuChanged, so the set
   * and the menu button keep their previous state.
   */
  @SuppressLint("SetTextI18n")
  public void setNoticeShow(Message message) {
    if (message != null) {
      if (message.getMessageStatus() == 4 || TextUtils.isEmpty(message.getOriginalMessage())) {
        mGroupAnnouncementTip.setVisibility(View.GONE);
        return;
      } else {
        showMenuSet.add(ChatTipMenuEnum.NOTICE);
        ll_group_notice_menu.setVisibility(View.VISIBLE);
        // With nothing selected yet, the announcement panel appears right away; otherwise it waits
        // for its menu button.
        if (selectedMenu == null) {
          mGroupAnnouncementTip.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every call, so they always use the latest message.
        // Tapping the panel dismisses the tip, clears the announcement flag and id on the
        // conversation so setCallShow will not restore it, and then opens the announcement page.
        mGroupAnnouncementTip.setOnClickListener(v -> {
          showMenuSet.remove(ChatTipMenuEnum.NOTICE);
          ll_group_notice_menu.setVisibility(View.GONE);
          mGroupAnnouncementTip.setVisibility(View.GONE);
          handlerMenuChanged();
          Conversation conversation = ConversationManager.getInstance().getConversation(message.getGroupID(), getChatInfo().getMyTenantId());
          conversation.setHasGroupAnnouncement(false);
          conversation.setGroupAnnouncementId(0);
          ConversationManager.getInstance().refreshConversationList(conversation, false);
          SGroupInfoBean groupInfo = SGroupManager.getGroupInfo(getChatInfo().getGroupId(), getChatInfo().getMyTenantId());
          int isAdmin = 0;//0:不是群主也不是管理员  1:是群主或是管理员
          // canEdit becomes 1 when this user matches the group info's IM user id or is in its
          // manager list, and 0 otherwise or when no group info is found.
          if (groupInfo != null && (Objects.equals(groupInfo.getImUserId(), getChatInfo().getMyImUserId()) || groupInfo.getManagerIds().contains(getChatInfo().getMyImUserId()))) {
            isAdmin = 1;
          }
          // On a tablet the page goes through the pad click listener and nothing opens if none is
          // set; otherwise it opens as a separate web activity.
          if (AppUtil.INSTANCE.isPad(getContext())) {
            if (getChatViewPadClickListener() != null) {
              getChatViewPadClickListener().onPadH5Click(getChatInfo().getMyTenantId(), "groupNoticeInfo?groupId=" + message.getGroupID() + "&groupAnnouncementId=" + message.getGroupAnnouncementId() + "&canEdit=" + isAdmin, false, "");
            }
          } else {
            WebH5Activity.Companion.openActivity(getContext(), getChatInfo().getMyTenantId(), "groupNoticeInfo?groupId=" + message.getGroupID() + "&groupAnnouncementId=" + message.getGroupAnnouncementId() + "&canEdit=" + isAdmin, false, -1, null);
          }
        });
        // The close icon does the same dismissal as a panel tap but opens no page.
        iv_group_announcement_close.setOnClickListener(v -> {
          showMenuSet.remove(ChatTipMenuEnum.NOTICE);
          ll_group_notice_menu.setVisibility(View.GONE);
          mGroupAnnouncementTip.setVisibility(View.GONE);
          handlerMenuChanged();
          Conversation conversation = ConversationManager.getInstance().getConversation(message.getGroupID(), getChatInfo().getMyTenantId());
          conversation.setHasGroupAnnouncement(false);
          conversation.setGroupAnnouncementId(0);
          ConversationManager.getInstance().refreshConversationList(conversation, false);
        });
        tv_group_announcement_title.setText(getContext().getString(com.android.steadywork.R.string.have_published_notice, message.getNickName()));
        tv_group_announcement_content.setText(TUIChatUtils.attachmentTextToGroupNotice(message.getOriginalMessage()));
      }
    } else {
      showMenuSet.remove(ChatTipMenuEnum.NOTICE);
      ll_group_notice_menu.setVisibility(View.GONE);
      mGroupAnnouncementTip.setVisibility(View.GONE);
    }
    handlerMenuChanged();
  }

  /**
   * Shows the pinned-message tip, or removes it when message is null. It does nothing without
   * chatInfo, and also returns without any change for a message with status 274 or empty text.
   */
  @SuppressLint("SetTextI18n")
  public void setPinShow(TUIMessageBean message) {
    if (chatInfo == null) return;
    if (message != null) {
      if (message.getStatus() == 274 || TextUtils.isEmpty(message.getV2TIMMessage().getMessage().getOriginalMessage())) {
        return;
      }
      PinnedMessageBean pinnedMessage = MessageCenter.getInstance().getPinnedMessage(message.getGroupId(), message.getId());
      // A pin made before the user's last dismissal of the pin tip stays hidden. Pins with no
      // local pinned record skip this check and are shown.
      if (pinnedMessage != null && pinnedMessage.getPinnedTimestamp() < CacheUtil.INSTANCE.getCancelPinTimestamp(chatInfo.getGroupId(), chatInfo.getMyImUserId())) {
        //置顶时间小于取消置顶时间
        showMenuSet.remove(ChatTipMenuEnum.PIN);
        ll_group_pin_menu.setVisibility(View.GONE);
        mGroupPinTip.setVisibility(View.GONE);
        handlerMenuChanged();
        return;
      }

      showMenuSet.add(ChatTipMenuEnum.PIN);
      ll_group_pin_menu.setVisibility(View.VISIBLE);
      // The panel appears only when no tip is selected or the pin tip already is, so it never
      // covers another selected panel.
      if (selectedMenu == null || selectedMenu == ChatTipMenuEnum.PIN) {
        mGroupPinTip.setVisibility(View.VISIBLE);
      }
      tv_group_pin_title.setText(com.android.steadywork.R.string.pin_message);
      long pinCount = PinnedMessageDbController.getInstance().getCount(message.getGroupId());
      // Menu label is the pin text followed by the number of pinned messages in the group, capped
      // for display: 7 shows as 7, and 150 shows as 99+.
      tv_group_pin_menu.setText(getResources().getString(com.android.steadywork.R.string.pin_message) + " · " + (pinCount > 99 ? "99+" : pinCount));
      // The content comes from the message's extra text, with emoji rendered into the text view.
      FaceManager.handlerEmojiText(tv_group_pin_content, message.getExtra(), false);
    } else {
      showMenuSet.remove(ChatTipMenuEnum.PIN);
      ll_group_pin_menu.setVisibility(View.GONE);
      mGroupPinTip.setVisibility(View.GONE);
    }
    handlerMenuChanged();
  }
}
