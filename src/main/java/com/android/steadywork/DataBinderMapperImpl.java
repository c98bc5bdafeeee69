/*
 * Builds data binding objects for this module's layouts. INTERNAL_LAYOUT_ID_LOOKUP turns a layout
 * id into a dense number from 1 to 309. getDataBinder splits that number into blocks of 50 and
 * passes it to one of seven helper switches. Each helper compares the view's tag with the expected
 * string, then either constructs the matching binding or throws. InnerLayoutIdLookup answers the
 * reverse question, tag string to layout id, and InnerBrLookup maps binding variable ids to names.
 * All tables are static, filled once during class initialization and only read afterwards, and
 * each stored number must have exactly one case in the helpers.
 */
package com.android.steadywork;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.databinding.AccountSecurityFragmentBindingImpl;
import com.android.steadywork.databinding.ActivityAuthorizedLoginBindingImpl;
import com.android.steadywork.databinding.ActivityGroupVoiceCallInviteBindingImpl;
import com.android.steadywork.databinding.ActivityGroupVoiceTelephoneBindingImpl;
import com.android.steadywork.databinding.ActivityJoinMeetBindingImpl;
import com.android.steadywork.databinding.ActivityMainBindingImpl;
import com.android.steadywork.databinding.ActivityMainBindingSw600dpImpl;
import com.android.steadywork.databinding.ActivityMainTabMoreEditBindingImpl;
import com.android.steadywork.databinding.ActivityMaintainBindingImpl;
import com.android.steadywork.databinding.ActivityMeetCallReminderBindingImpl;
import com.android.steadywork.databinding.ActivityMeetingMemberBindingImpl;
import com.android.steadywork.databinding.ActivityMeetingRoomBindingImpl;
import com.android.steadywork.databinding.ActivityMeetingRoomBindingLandImpl;
import com.android.steadywork.databinding.ActivityMyQrcodeBindingImpl;
import com.android.steadywork.databinding.ActivityPadFullScreenBindingImpl;
import com.android.steadywork.databinding.ActivityPreviewPictureBindingImpl;
import com.android.steadywork.databinding.ActivityScanQrcodeBindingImpl;
import com.android.steadywork.databinding.ActivitySplashBindingImpl;
import com.android.steadywork.databinding.ActivitySubscriptionQrcodeBindingImpl;
import com.android.steadywork.databinding.ActivityVideochatBindingImpl;
import com.android.steadywork.databinding.ActivityWebBindingImpl;
import com.android.steadywork.databinding.ActivityWebCloudBindingImpl;
import com.android.steadywork.databinding.ActivityWebEmailBindingImpl;
import com.android.steadywork.databinding.ActivityWebH5BindingImpl;
import com.android.steadywork.databinding.ActivityWebLoginBindingImpl;
import com.android.steadywork.databinding.ActivityWebServerLoginBindingImpl;
import com.android.steadywork.databinding.AdapterAddGroupManagerBindingImpl;
import com.android.steadywork.databinding.AdapterAtUserBindingImpl;
import com.android.steadywork.databinding.AdapterBasePinMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCalendarListBindingImpl;
import com.android.steadywork.databinding.AdapterCloudInputBtnBindingImpl;
import com.android.steadywork.databinding.AdapterCloudInputFileBindingImpl;
import com.android.steadywork.databinding.AdapterCollectAnnouncementMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectCloudMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectCustomEmojiMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectFileMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectImageMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectMergeMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectTextMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCollectVideoMessageBindingImpl;
import com.android.steadywork.databinding.AdapterCompanyBindingImpl;
import com.android.steadywork.databinding.AdapterCompanyManagerBindingImpl;
import com.android.steadywork.databinding.AdapterCompanySubTagBindingImpl;
import com.android.steadywork.databinding.AdapterCompanyTagBindingImpl;
import com.android.steadywork.databinding.AdapterContactsBindingImpl;
import com.android.steadywork.databinding.AdapterCountryBindingImpl;
import com.android.steadywork.databinding.AdapterDragTimeBindingImpl;
import com.android.steadywork.databinding.AdapterDragUserBindingImpl;
import com.android.steadywork.databinding.AdapterExternalFriendsBindingImpl;
import com.android.steadywork.databinding.AdapterExternalGroupBindingImpl;
import com.android.steadywork.databinding.AdapterForwardBindingImpl;
import com.android.steadywork.databinding.AdapterForwardSelectContactsBindingImpl;
import com.android.steadywork.databinding.AdapterFriendApplicationBindingImpl;
import com.android.steadywork.databinding.AdapterFriendsBindingImpl;
import com.android.steadywork.databinding.AdapterFriendsFooterBindingImpl;
import com.android.steadywork.databinding.AdapterFriendsHeaderBindingImpl;
import com.android.steadywork.databinding.AdapterGroupAllUserBindingImpl;
import com.android.steadywork.databinding.AdapterGroupAnnouncementBindingImpl;
import com.android.steadywork.databinding.AdapterGroupInviteManageBindingImpl;
import com.android.steadywork.databinding.AdapterGroupListBindingImpl;
import com.android.steadywork.databinding.AdapterGroupManagerBindingImpl;
import com.android.steadywork.databinding.AdapterGroupSelectedUserBindingImpl;
import com.android.steadywork.databinding.AdapterGroupUserBindingImpl;
import com.android.steadywork.databinding.AdapterGroupVoiceUserBindingImpl;
import com.android.steadywork.databinding.AdapterGroupVoiceUserTipBindingImpl;
import com.android.steadywork.databinding.AdapterGroupVoiceUserWaitingBindingImpl;
import com.android.steadywork.databinding.AdapterIndicatorBindingImpl;
import com.android.steadywork.databinding.AdapterMergerImageMessageBindingImpl;
import com.android.steadywork.databinding.AdapterMessageCopyLinkBindingImpl;
import com.android.steadywork.databinding.AdapterMessageSelfDestructBindingImpl;
import com.android.steadywork.databinding.AdapterNotMuteUserBindingImpl;
import com.android.steadywork.databinding.AdapterNotdistrubdateBindingImpl;
import com.android.steadywork.databinding.AdapterPinFileBindingImpl;
import com.android.steadywork.databinding.AdapterPinImageBindingImpl;
import com.android.steadywork.databinding.AdapterPinTextBindingImpl;
import com.android.steadywork.databinding.AdapterPushShowContentBindingImpl;
import com.android.steadywork.databinding.AdapterReportPicAddBindingImpl;
import com.android.steadywork.databinding.AdapterReportPicBindingImpl;
import com.android.steadywork.databinding.AdapterReportReasonBindingImpl;
import com.android.steadywork.databinding.AdapterSelectAudioRouteBindingImpl;
import com.android.steadywork.databinding.AdapterSelectContactsBindingImpl;
import com.android.steadywork.databinding.AdapterSelectExternalFriendBindingImpl;
import com.android.steadywork.databinding.AdapterSelectFriendsBindingImpl;
import com.android.steadywork.databinding.AdapterSelectGroupBindingImpl;
import com.android.steadywork.databinding.AdapterSelectGroupListBindingImpl;
import com.android.steadywork.databinding.AdapterSelectedContactsAndOrgBindingImpl;
import com.android.steadywork.databinding.AdapterSelectedContactsBindingImpl;
import com.android.steadywork.databinding.AdapterSubscriptionUserBindingImpl;
import com.android.steadywork.databinding.AdapterSwitchConfigUrlBindingImpl;
import com.android.steadywork.databinding.AdapterTransferenceGroupLeaderBindingImpl;
import com.android.steadywork.databinding.AdapterWorkspaceBindingImpl;
import com.android.steadywork.databinding.ChatAdapterMergerImageMessageBindingImpl;
import com.android.steadywork.databinding.DeviceDetailFragmentBindingImpl;
import com.android.steadywork.databinding.DeviceManageFragmentBindingImpl;
import com.android.steadywork.databinding.DialogForwardMessageBindingImpl;
import com.android.steadywork.databinding.FragmentAboutSteadyBindingImpl;
import com.android.steadywork.databinding.FragmentAccountCancelBindingImpl;
import com.android.steadywork.databinding.FragmentAddFriendBindingImpl;
import com.android.steadywork.databinding.FragmentAddFriendVerifyBindingImpl;
import com.android.steadywork.databinding.FragmentAddMuteUserBindingImpl;
import com.android.steadywork.databinding.FragmentAtUserListBindingImpl;
import com.android.steadywork.databinding.FragmentBeCurrentBindingImpl;
import com.android.steadywork.databinding.FragmentBigTextPreviewBindingImpl;
import com.android.steadywork.databinding.FragmentBusyListBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarDetailListBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarHomeBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarMemberFilterBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarSearchBindingImpl;
import com.android.steadywork.databinding.FragmentCalendarWeekBindingImpl;
import com.android.steadywork.databinding.FragmentChatGroupBindingImpl;
import com.android.steadywork.databinding.FragmentChatGroupMergeBindingImpl;
import com.android.steadywork.databinding.FragmentChatHistoryCalendarBindingImpl;
import com.android.steadywork.databinding.FragmentChatHistoryManageBindingImpl;
import com.android.steadywork.databinding.FragmentChatMoreBindingImpl;
import com.android.steadywork.databinding.FragmentChatReadDetailBindingImpl;
import com.android.steadywork.databinding.FragmentChatReadListBindingImpl;
import com.android.steadywork.databinding.FragmentChooseCompanyBindingImpl;
import com.android.steadywork.databinding.FragmentClockInDetailsBindingImpl;
import com.android.steadywork.databinding.FragmentClockInRuleBindingImpl;
import com.android.steadywork.databinding.FragmentCloudBindingImpl;
import com.android.steadywork.databinding.FragmentCloudDownloadManagerBindingImpl;
import com.android.steadywork.databinding.FragmentCloudDownloadManagerChildBindingImpl;
import com.android.steadywork.databinding.FragmentCloudEmailEmptyBindingImpl;
import com.android.steadywork.databinding.FragmentCloudInputFileBindingImpl;
import com.android.steadywork.databinding.FragmentCloudShareDetailsBindingImpl;
import com.android.steadywork.databinding.FragmentCollectMessageBindingImpl;
import com.android.steadywork.databinding.FragmentCollectMsgDetailBindingImpl;
import com.android.steadywork.databinding.FragmentContactCompanyBindingImpl;
import com.android.steadywork.databinding.FragmentContactDepartmentBindingImpl;
import com.android.steadywork.databinding.FragmentContactGroupBindingImpl;
import com.android.steadywork.databinding.FragmentContactHomeBindingImpl;
import com.android.steadywork.databinding.FragmentContactSearchBindingImpl;
import com.android.steadywork.databinding.FragmentContactSelectBindingImpl;
import com.android.steadywork.databinding.FragmentContactSetUseraliasBindingImpl;
import com.android.steadywork.databinding.FragmentCountryAreaBindingImpl;
import com.android.steadywork.databinding.FragmentCreateNewCalendarBindingImpl;
import com.android.steadywork.databinding.FragmentCreateNewPublicCalendarBindingImpl;
import com.android.steadywork.databinding.FragmentCreateSubscriptionBindingImpl;
import com.android.steadywork.databinding.FragmentCustomerBindingImpl;
import com.android.steadywork.databinding.FragmentDarkModeBindingImpl;
import com.android.steadywork.databinding.FragmentDocumentSettingBindingImpl;
import com.android.steadywork.databinding.FragmentDragBindingImpl;
import com.android.steadywork.databinding.FragmentEmailHomeBindingImpl;
import com.android.steadywork.databinding.FragmentEmailLoginBindingImpl;
import com.android.steadywork.databinding.FragmentExternalFriendsBindingImpl;
import com.android.steadywork.databinding.FragmentExternalGroupManagerBindingImpl;
import com.android.steadywork.databinding.FragmentFileAssistantMoreBindingImpl;
import com.android.steadywork.databinding.FragmentFontSizeBindingImpl;
import com.android.steadywork.databinding.FragmentForwardBindingImpl;
import com.android.steadywork.databinding.FragmentForwardChatBindingImpl;
import com.android.steadywork.databinding.FragmentForwardSearchUserBindingImpl;
import com.android.steadywork.databinding.FragmentForwardSelectContactsBindingImpl;
import com.android.steadywork.databinding.FragmentForwardSelectUserBindingImpl;
import com.android.steadywork.databinding.FragmentFriendApplicationBindingImpl;
import com.android.steadywork.databinding.FragmentFriendBindingImpl;
import com.android.steadywork.databinding.FragmentFriendsBindingImpl;
import com.android.steadywork.databinding.FragmentGetWifiInfoBindingImpl;
import com.android.steadywork.databinding.FragmentGroupAnnouncementListBindingImpl;
import com.android.steadywork.databinding.FragmentGroupChatMoreBindingImpl;
import com.android.steadywork.databinding.FragmentGroupListBindingImpl;
import com.android.steadywork.databinding.FragmentGroupManagerBindingImpl;
import com.android.steadywork.databinding.FragmentGroupManagerSetBindingImpl;
import com.android.steadywork.databinding.FragmentGroupMemberAddOrRemoveBindingImpl;
import com.android.steadywork.databinding.FragmentGroupMemberManagementBindingImpl;
import com.android.steadywork.databinding.FragmentGroupVoiceCallInviteBindingImpl;
import com.android.steadywork.databinding.FragmentImUpgradeBindingImpl;
import com.android.steadywork.databinding.FragmentInvitGroupMemberBindingImpl;
import com.android.steadywork.databinding.FragmentInvoiceDetailBindingImpl;
import com.android.steadywork.databinding.FragmentLoginBindingImpl;
import com.android.steadywork.databinding.FragmentLoginPhoneBindingImpl;
import com.android.steadywork.databinding.FragmentLoginPhoneBindingSw600dpImpl;
import com.android.steadywork.databinding.FragmentLoginPhoneCodeBindingImpl;
import com.android.steadywork.databinding.FragmentLoginPhoneCodeBindingSw600dpImpl;
import com.android.steadywork.databinding.FragmentLoginQrcodeBindingImpl;
import com.android.steadywork.databinding.FragmentLoginReminderBindingImpl;
import com.android.steadywork.databinding.FragmentLoginScanQrcodeBindingImpl;
import com.android.steadywork.databinding.FragmentLoginUserInfoBindingImpl;
import com.android.steadywork.databinding.FragmentMainBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingMemberListBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingNetTestBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingRoomBindingImpl;
import com.android.steadywork.databinding.FragmentMeetingSettingBindingImpl;
import com.android.steadywork.databinding.FragmentMergerImageBindingImpl;
import com.android.steadywork.databinding.FragmentMessageBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchContainerBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchFileBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchHomeBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchImageAndVideoBindingImpl;
import com.android.steadywork.databinding.FragmentMessageSearchRecordBindingImpl;
import com.android.steadywork.databinding.FragmentMineStatisticsBindingImpl;
import com.android.steadywork.databinding.FragmentMsgAttachTextDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgCloudDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgCustomEmojiDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgFileDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgImageDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgMergeDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgTextDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMsgVideoDetailBindingImpl;
import com.android.steadywork.databinding.FragmentMuteManageBindingImpl;
import com.android.steadywork.databinding.FragmentMyCalendarListBindingImpl;
import com.android.steadywork.databinding.FragmentMyReservationListBindingImpl;
import com.android.steadywork.databinding.FragmentMyStatusItemBindingImpl;
import com.android.steadywork.databinding.FragmentNewAnniversaryTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNewHolidayTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNewMeetingTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNewScheduleBindingImpl;
import com.android.steadywork.databinding.FragmentNewScheduleTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNewTodoBindingImpl;
import com.android.steadywork.databinding.FragmentNewTodoTypeBindingImpl;
import com.android.steadywork.databinding.FragmentNoticeDetailBindingImpl;
import com.android.steadywork.databinding.FragmentNoticeListBindingImpl;
import com.android.steadywork.databinding.FragmentNoticeMoreBindingImpl;
import com.android.steadywork.databinding.FragmentNoticePublishBindingImpl;
import com.android.steadywork.databinding.FragmentOthersHomePageBindingImpl;
import com.android.steadywork.databinding.FragmentPadEmptyBindingImpl;
import com.android.steadywork.databinding.FragmentPadmainBindingImpl;
import com.android.steadywork.databinding.FragmentPadmainNavigationBindingImpl;
import com.android.steadywork.databinding.FragmentPcLoginListBindingImpl;
import com.android.steadywork.databinding.FragmentPcToPhoneNtfSettingBindingImpl;
import com.android.steadywork.databinding.FragmentPctophoneUnlockBindingImpl;
import com.android.steadywork.databinding.FragmentPeopleInMeetingBindingImpl;
import com.android.steadywork.databinding.FragmentPeopleOutMeetingBindingImpl;
import com.android.steadywork.databinding.FragmentPersonStatisticsHolidayBindingImpl;
import com.android.steadywork.databinding.FragmentPersonStatisticsOvertimeBindingImpl;
import com.android.steadywork.databinding.FragmentPersonStatisticsPunchBindingImpl;
import com.android.steadywork.databinding.FragmentPersonalStatisticsNoFilterBindingImpl;
import com.android.steadywork.databinding.FragmentPinMessageBindingImpl;
import com.android.steadywork.databinding.FragmentPublicCalendarListBindingImpl;
import com.android.steadywork.databinding.FragmentPublisherMoreBindingImpl;
import com.android.steadywork.databinding.FragmentPunchApplyBindingImpl;
import com.android.steadywork.databinding.FragmentPunchBindingImpl;
import com.android.steadywork.databinding.FragmentPunchMainBindingImpl;
import com.android.steadywork.databinding.FragmentPunchMapBindingImpl;
import com.android.steadywork.databinding.FragmentPunchNewApplyBindingImpl;
import com.android.steadywork.databinding.FragmentPunchStatisticsBindingImpl;
import com.android.steadywork.databinding.FragmentPunchStatisticsPersonDetailBindingImpl;
import com.android.steadywork.databinding.FragmentPunchStatisticsTeamDetailBindingImpl;
import com.android.steadywork.databinding.FragmentPunchUpdateBindingImpl;
import com.android.steadywork.databinding.FragmentPushNotificationBindingImpl;
import com.android.steadywork.databinding.FragmentQuickSelectMeetingBindingImpl;
import com.android.steadywork.databinding.FragmentReportBindingImpl;
import com.android.steadywork.databinding.FragmentScanSubscriptionQrcodeResultBindingImpl;
import com.android.steadywork.databinding.FragmentScheduleDetailBindingImpl;
import com.android.steadywork.databinding.FragmentScheduleMeetingSettingBindingImpl;
import com.android.steadywork.databinding.FragmentScheduleMemberListBindingImpl;
import com.android.steadywork.databinding.FragmentSelectCalendarListBindingImpl;
import com.android.steadywork.databinding.FragmentSelectContactsBindingImpl;
import com.android.steadywork.databinding.FragmentSelectFriendBindingImpl;
import com.android.steadywork.databinding.FragmentSelectGroupBindingImpl;
import com.android.steadywork.databinding.FragmentSelectMeetingRoomBindingImpl;
import com.android.steadywork.databinding.FragmentSelectOrgBindingImpl;
import com.android.steadywork.databinding.FragmentSelectPunchRuleBindingImpl;
import com.android.steadywork.databinding.FragmentSelectScheduleOrganizerListBindingImpl;
import com.android.steadywork.databinding.FragmentSelectUserBindingImpl;
import com.android.steadywork.databinding.FragmentSetCalendarMemberPermissionBindingImpl;
import com.android.steadywork.databinding.FragmentSettingBindingImpl;
import com.android.steadywork.databinding.FragmentSettingMessageBindingImpl;
import com.android.steadywork.databinding.FragmentStorageManageBindingImpl;
import com.android.steadywork.databinding.FragmentSubmitApplyBindingImpl;
import com.android.steadywork.databinding.FragmentSubscriberManagerBindingImpl;
import com.android.steadywork.databinding.FragmentSubscriberMoreBindingImpl;
import com.android.steadywork.databinding.FragmentSubscriptionListBindingImpl;
import com.android.steadywork.databinding.FragmentSubscriptionTypeBindingImpl;
import com.android.steadywork.databinding.FragmentSwitchBtnBindingImpl;
import com.android.steadywork.databinding.FragmentSystemMessageBindingImpl;
import com.android.steadywork.databinding.FragmentTeamStatisticsBindingImpl;
import com.android.steadywork.databinding.FragmentTeamStatisticsHolidayBindingImpl;
import com.android.steadywork.databinding.FragmentTeamStatisticsNoFilterBindingImpl;
import com.android.steadywork.databinding.FragmentTeamStatisticsPunchBindingImpl;
import com.android.steadywork.databinding.FragmentTextMessagePreviewBindingImpl;
import com.android.steadywork.databinding.FragmentTodoBindingImpl;
import com.android.steadywork.databinding.FragmentTodoCompleteBindingImpl;
import com.android.steadywork.databinding.FragmentTodoCreatByMeBindingImpl;
import com.android.steadywork.databinding.FragmentTodoHomeListBindingImpl;
import com.android.steadywork.databinding.FragmentTodoUnfinishedBindingImpl;
import com.android.steadywork.databinding.FragmentTransferenceGroupLeaderBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateAnnouncementBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateCountryBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateGenerBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateGroupnameBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateNicknameBindingImpl;
import com.android.steadywork.databinding.FragmentUpdateSignBindingImpl;
import com.android.steadywork.databinding.FragmentUserInfoMenuBindingImpl;
import com.android.steadywork.databinding.FragmentVoiceTelephoneBindingImpl;
import com.android.steadywork.databinding.FragmentWelcomeDetailBindingImpl;
import com.android.steadywork.databinding.FragmentWorkSpaceBindingImpl;
import com.android.steadywork.databinding.ItemBottomSheetQuickReplyBindingImpl;
import com.android.steadywork.databinding.ItemChatHistoryBindingImpl;
import com.android.steadywork.databinding.ItemChatHistoryClearBindingImpl;
import com.android.steadywork.databinding.ItemClockInRuleBindingImpl;
import com.android.steadywork.databinding.ItemEmailTypeBindingImpl;
import com.android.steadywork.databinding.ItemH5FilePreviewMenuBindingImpl;
import com.android.steadywork.databinding.ItemLeaveFlowBindingImpl;
import com.android.steadywork.databinding.ItemPersonStatisticsOvertimeBindingImpl;
import com.android.steadywork.databinding.ItemPersonStatisticsPunchBindingImpl;
import com.android.steadywork.databinding.ItemPunchLeavesRecordBindingImpl;
import com.android.steadywork.databinding.ItemRecentConversationBindingImpl;
import com.android.steadywork.databinding.ItemSearchFileBindingImpl;
import com.android.steadywork.databinding.ItemTeamStatisticsHolidayBindingImpl;
import com.android.steadywork.databinding.ItemTeamStatisticsPunch2BindingImpl;
import com.android.steadywork.databinding.ItemTeamStatisticsPunchBindingImpl;
import com.android.steadywork.databinding.LayoutCloudInputAlignmentBindingImpl;
import com.android.steadywork.databinding.LayoutCloudInputBindingImpl;
import com.android.steadywork.databinding.LayoutCloudInputTextSizeBindingImpl;
import com.android.steadywork.databinding.LayoutItem1BindingImpl;
import com.android.steadywork.databinding.LayoutItem2BindingImpl;
import com.android.steadywork.databinding.LayoutItem3BindingImpl;
import com.android.steadywork.databinding.LayoutTitleOldBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five DataBinderMapper methods: two getDataBinder forms, collectDependencies,
 * convertBrIdToString and getLayoutId. It declares no instance fields, so every instance reads the
 * same static tables and behaves the same way. The tables are filled when the class is first
 * initialized, not per instance. Nothing checks that the three static structures agree. A layout
 * missing from INTERNAL_LAYOUT_ID_LOOKUP is never bound. A stored number with no case in its
 * helper yields null. A tag missing from InnerLayoutIdLookup makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 309 equals the number of put calls below, so filling the table never
   * has to grow its arrays. Adding a layout without raising this number still works, because
   * SparseIntArray then grows and copies its storage.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(309);

  static {
    // Keys are R.layout values and values are internal numbers. Numbering starts at 1 rather than
    // 0 because SparseIntArray.get answers 0 for a key it does not hold, and getDataBinder treats
    // 0 as not handled here. An entry stored with value 0 could not be told apart from a missing
    // one, so its binding could never be created. SparseIntArray keeps its keys sorted internally,
    // whatever the order of these calls.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.account_security_fragment, 1);
        // This line and its neighbours spell out com.android.steadywork.R.layout in full, while
        // most lines below use plain R.layout. Both forms name the same class because this file
        // belongs to package com.android.steadywork and imports no other R. The choice of form
        // therefore never changes which key is stored.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_authorized_login, 2);
        // Number 3 goes to activity_group_voice_telephone, while activity_group_voice_call_invite,
        // which sorts before it by name, gets 308 near the end of this block. The numbers need not
        // follow name order. The only rule is that each number here matches the case label that
        // builds the same layout's binding, in the helper chosen by (number - 1) / 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_group_voice_telephone, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_join_meet, 4);
        // Number 5 is one of four numbers whose helper case accepts two different tags. The plain
        // tag and the layout-sw600dp tag of activity_main both map to this single R.layout value
        // in InnerLayoutIdLookup, so one key in this table is enough. The view's tag alone then
        // decides which of the two binding classes is built.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
        // R.layout values are integer keys, so the shared start of this name and activity_main at
        // 5 means nothing to this table. Only the helpers compare text, and there
        // 'layout/activity_main_0' and 'layout/activity_main_tab_more_edit_0' are simply unequal
        // strings.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_more_edit, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintain, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meet_call_reminder, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_meeting_member, 9);
        // Number 10 is the second dual-tag entry. Its helper case accepts the plain tag and a
        // layout-land tag and builds a different binding class for each. This table holds only the
        // one R.layout value the two tags share.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_meeting_room, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_pad_full_screen, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_picture, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_qrcode, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videochat, 17);
        // activity_web at 18 through activity_web_server_login at 23 are six separate keys, with
        // six helper cases and six binding classes. All six numbers are below 51, so helper 0
        // handles the whole group.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_cloud, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_email, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_h5, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_login, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_web_server_login, 23);
        // The adapter_ layouts follow here, numbered 24 to 88 in name order. Their numbers cross
        // the block boundary at 50, so they are split between helper 0 and helper 1 even though
        // the names form one group. The helper is picked only by arithmetic on the number, never
        // by the name prefix.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_group_manager, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_at_user, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_base_pin_message, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_list, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_cloud_input_btn, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_cloud_input_file, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_announcement_message, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_cloud_message, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_custom_emoji_message, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_file_message, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_image_message, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_merge_message, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_text_message, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_video_message, 37);
        // adapter_company at 38 is followed by adapter_company_manager, adapter_company_sub_tag
        // and adapter_company_tag at 39 to 41. Each is its own key, since SparseIntArray knows
        // nothing of related names. The helper cases tell the four apart only by full tag
        // equality.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_company, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_company_manager, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_company_sub_tag, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_company_tag, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contacts, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_country, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_drag_time, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_drag_user, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_external_friends, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_external_group, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_forward, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_forward_select_contacts, 49);
        // Number 50 is the last one routed to helper 0, because (50 - 1) / 50 = 0. Without the
        // subtraction in getDataBinder, 50 / 50 would be 1 and this layout would go to helper 1.
        // That switch has no case 50, so the call would return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friend_application, 50);
        // Number 51 opens block 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles this
        // layout and the 49 after it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends_footer, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends_header, 53);
        // Worked number: adapter_group_all_user is 54, and (54 - 1) / 50 = 1. Helper 1 therefore
        // handles it, although it belongs to the adapter_ names that began in helper 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_all_user, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_announcement, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_invite_manage, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_list, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_manager, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_selected_user, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_user, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_voice_user, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_voice_user_tip, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_voice_user_waiting, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_indicator, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_merger_image_message, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_message_copy_link, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_message_self_destruct, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_not_mute_user, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notdistrubdate, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pin_file, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pin_image, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pin_text, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_push_show_content, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_report_pic, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_report_pic_add, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_report_reason, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_audio_route, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_contacts, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_external_friend, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_friends, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_group, 81);
        // Another fully qualified reference among short ones. It stores the same key that
        // R.layout.adapter_select_group_list would give.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.adapter_select_group_list, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_selected_contacts, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_selected_contacts_and_org, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_subscription_user, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_switch_config_url, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_transference_group_leader, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_workspace, 88);
        // chat_adapter_merger_image_message gets 89 and differs from adapter_merger_image_message
        // at 65 only by its prefix. They are separate keys with separate binding classes, so each
        // needs its own number. SparseIntArray.put with a key that already exists overwrites the
        // earlier number instead of adding a second entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_adapter_merger_image_message, 89);
        // Numbers 90 and 91 return to the qualified com.android.steadywork.R form. Like their
        // neighbours they fall in block 1, since (90 - 1) / 50 = 1 and (91 - 1) / 50 = 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.device_detail_fragment, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.device_manage_fragment, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forward_message, 92);
        // The fragment_ layouts start at 93 and run to 285, plus fragment_update_sign at 309. By
        // the block arithmetic they are spread over helpers 1 to 6, so no single helper owns the
        // fragment_ names.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_steady, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_cancel, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friend, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friend_verify, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_mute_user, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_at_user_list, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_be_current, 99);
        // Number 100 is the top of block 1, since (100 - 1) / 50 = 1. The next entry, 101, moves
        // to helper 2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_text_preview, 100);
        // fragment_busy_list takes 101, the first number of block 2: (101 - 1) / 50 = 2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_busy_list, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_detail_list, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_home, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_member_filter, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_search, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_week, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_group, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_group_merge, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_history_calendar, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_history_manage, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_more, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_read_detail, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_read_list, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_company, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_in_details, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_in_rule, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_download_manager, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_download_manager_child, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_email_empty, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_input_file, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_share_details, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_message, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_msg_detail, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_company, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_department, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_group, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_home, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_search, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_select, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_set_useralias, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_area, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_calendar, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_public_calendar, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_subscription, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dark_mode, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_setting, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drag, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_home, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_external_friends, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_external_group_manager, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_assistant_more, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_size, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_chat, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_search_user, 149);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_select_contacts, 150);
        // Number 151 gives (151 - 1) / 50 = 3, the first number of helper 3. Block 2 ends on the
        // line above with fragment_forward_select_contacts at 150, so the fragment_forward_ names
        // are split across two helpers.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_select_user, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_application, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_wifi_info, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_announcement_list, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_chat_more, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_manager, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_manager_set, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_member_add_or_remove, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_member_management, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_voice_call_invite, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_upgrade, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invit_group_member, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_detail, 166);
        // fragment_login at 167 has only the plain tag. Of the login layouts, only numbers 168 and
        // 169 below carry a layout-sw600dp variant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 167);
        // fragment_login_phone at 168 and fragment_login_phone_code at 169 are the third and
        // fourth dual-tag layouts. Both helper cases also accept a layout-sw600dp tag, and both
        // fall in block 3, because (168 - 1) / 50 = 3 and (169 - 1) / 50 = 3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_code, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_qrcode, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_reminder, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_scan_qrcode, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_user_info, 173);
        // fragment_main at 174 is a different key from activity_main at 5. It has one tag only, so
        // its helper case tests a single string.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_detail, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_member_list, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_net_test, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_room, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_setting, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merger_image, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_container, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_file, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_home, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_image_and_video, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_record, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_statistics, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_attach_text_detail, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_cloud_detail, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_custom_emoji_detail, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_file_detail, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_image_detail, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_merge_detail, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_text_detail, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_video_detail, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mute_manage, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_calendar_list, 199);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_reservation_list, 200);
        // Number 201 is the first of block 4, since (201 - 1) / 50 = 4. Helper 4 covers 201 to
        // 250.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_status_item, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_anniversary_type, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_birthday_type, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_holiday_type, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_meeting_type, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_schedule, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_schedule_type, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_todo, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_todo_type, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_detail, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_list, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_more, 212);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_publish, 213);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_others_home_page, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pad_empty, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_padmain, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_padmain_navigation, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pc_login_list, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pc_to_phone_ntf_setting, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pctophone_unlock, 220);
        // Numbers 221 and 222 use the qualified R form once more. The stored keys are unchanged by
        // that, and both numbers fall in block 4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.fragment_people_in_meeting, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.fragment_people_out_meeting, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_holiday, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_overtime, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_punch, 225);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_statistics_no_filter, 226);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_message, 227);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_calendar_list, 228);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publisher_more, 229);
        // fragment_punch at 230 and fragment_punch_apply at 231 sit side by side. Both give (n -
        // 1) / 50 = 4, so the same helper handles them, each in its own case with its own tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch, 230);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_apply, 231);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_main, 232);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_map, 233);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_new_apply, 234);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_statistics, 235);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_statistics_person_detail, 236);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_statistics_team_detail, 237);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_update, 238);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification, 239);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_select_meeting, 240);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, 241);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_subscription_qrcode_result, 242);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_detail, 243);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_meeting_setting, 244);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_member_list, 245);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_calendar_list, 246);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_contacts, 247);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_friend, 248);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_group, 249);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_meeting_room, 250);
        // Number 251 begins block 5 through (251 - 1) / 50 = 5. Helper 5 handles numbers up to
        // 300.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_org, 251);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_punch_rule, 252);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_schedule_organizer_list, 253);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_user, 254);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_calendar_member_permission, 255);
        // fragment_setting at 256 and fragment_setting_message at 257 are distinct keys. In helper
        // 5 their tags differ only by the '_message' part, which whole-string equals still tells
        // apart.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, 256);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_message, 257);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage_manage, 258);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submit_apply, 259);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriber_manager, 260);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriber_more, 261);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_list, 262);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_type, 263);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_btn, 264);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_message, 265);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_statistics, 266);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_statistics_holiday, 267);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_statistics_no_filter, 268);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_statistics_punch, 269);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_message_preview, 270);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo, 271);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_complete, 272);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_creat_by_me, 273);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_home_list, 274);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_unfinished, 275);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transference_group_leader, 276);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_announcement, 277);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_country, 278);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_gener, 279);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_groupname, 280);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_nickname, 281);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info_menu, 282);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_telephone, 283);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_detail, 284);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_space, 285);
        // Number 286 starts the item_ layouts, still inside block 5 because (286 - 1) / 50 = 5.
        // They run to 300 here, so the whole item_ group lives in helper 5.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_quick_reply, 286);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_history, 287);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_history_clear, 288);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clock_in_rule, 289);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_type, 290);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_h5_file_preview_menu, 291);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leave_flow, 292);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_statistics_overtime, 293);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_statistics_punch, 294);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_punch_leaves_record, 295);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_conversation, 296);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_file, 297);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_statistics_holiday, 298);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_statistics_punch, 299);
        // Number 300 is the last of block 5, since (300 - 1) / 50 = 5. Its name ends in '_2', and
        // that digit is kept in front of the '_0' of its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_statistics_punch_2, 300);
        // Number 301 opens block 6, because (301 - 1) / 50 = 6. Block 6 holds only nine numbers,
        // 301 to 309, so its helper has nine cases. Forty-one more numbers fit before a block 7
        // and an eighth helper would be needed.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input, 301);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input_alignment, 302);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input_text_size, 303);
        // layout_item1 to layout_item3 take 304 to 306. Their names end in a digit, and the tag
        // appends '_0' after it, as in 'layout/layout_item1_0'.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item1, 304);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item2, 305);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item3, 306);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_old, 307);
        // activity_group_voice_call_invite sits out of name order at 308, after the layout_
        // entries. Adding a layout at the end leaves every earlier number, and so every existing
        // case label, untouched. Inserting it at its alphabetical place would shift each later
        // number by one, here and in all helper switches.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_voice_call_invite, 308);
        // This is the last entry, with code 309. That code equals both the entry count and the
        // capacity passed to the constructor, so the three must change together when a layout is
        // added or removed.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_sign, 309);
  }

  /**
   * Single-view form. It looks up the internal number, checks that the view carries a tag, then
   * delegates to the helper for that number's block. A known layout with a matching tag yields a
   * newly constructed binding, and a layoutId not in the table yields null. An untagged view
   * throws RuntimeException, and a tag for another layout or variant throws
   * IllegalArgumentException from the helper. The tag is read only after the layout is known to be
   * handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get binary-searches its sorted keys, so 309 keys need at most about 9
    // comparisons, and an absent key gives 0. Example: a layout id that is not stored here gives
    // 0, the if below is skipped, and the method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values 1 to 309 were stored, so any positive result is a number with a case in exactly
    // one helper.
    if(localizedLayoutId > 0) {
      // The tag is an Object. The helpers compare it with String literals, so a tag of another
      // type passes this null check and is rejected there with IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException, unlike the
        // IllegalArgumentException the helpers throw for a wrong tag. Code that catches only
        // IllegalArgumentException will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // Worked cases: number 1 gives 0 / 50 = 0, number 50 gives 49 / 50 = 0, number 51 gives 50
        // / 50 = 1, and number 309 gives 308 / 50 = 6. Integer division truncates. Subtracting 1
        // first makes each block run from 50k + 1 to 50k + 50, matching the case ranges in the
        // helpers.
        case 0:
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        // Blocks 2 to 6 cover 101 to 150, 151 to 200, 201 to 250, 251 to 300 and 301 to 309. Each
        // branch returns the helper's result directly, binding or null, and lets any exception
        // from the helper propagate unchanged.
        case 2:
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return internalGetViewDataBinding3(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return internalGetViewDataBinding4(bindingComponent, view, localizedLayoutId, tag);
        case 5:
          return internalGetViewDataBinding5(bindingComponent, view, localizedLayoutId, tag);
        case 6:
          return internalGetViewDataBinding6(bindingComponent, view, localizedLayoutId, tag);
        // Reached only for a quotient of 7 or more, that is a number of 351 or higher, which the
        // table does not hold. A number from 310 to 350 would instead go to helper 6, which has no
        // case for it and returns null. Layouts added past 309 therefore need their cases in place
        // first.
        default:
          break;
      }
    }
    // Shared exit for layouts not in the table and for the default branch above. For an unknown
    // layout no tag is read and no binding is built.
    return null;
  }

  /**
   * Multi-view form. It returns null at once for a null or empty array. For a layout in the table
   * it reads only the tag of views[0] and throws RuntimeException when that tag is missing. Every
   * path that does not throw ends in return null, and no helper is called from this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The || short-circuits, so views.length is read only when views is not null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same rule as the single-view form: an absent layoutId yields 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Helper for block 0, numbers 1 to 50. Every case has the same shape: compare the tag with one
   * expected string, build a new binding from bindingComponent and view on a match, or else throw
   * IllegalArgumentException naming the layout and echoing the tag. Nothing is cached, so two
   * calls with the same view create two binding objects.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // When called from getDataBinder, internalId is always 1 to 50, because the block arithmetic
    // picks this helper only for that range.
    switch(internalId) {
      case 1: {
        // The literal is the receiver of equals, so a null or non-String tag compares false and
        // reaches the throw below, with no cast or null check needed. The expected text is the
        // exact key that InnerLayoutIdLookup maps back to this layout, including the trailing _0.
        // A difference in any character, even letter case, fails the match.
        if ("layout/account_security_fragment_0".equals(tag)) {
          return new AccountSecurityFragmentBindingImpl(bindingComponent, view);
        }
        // String concatenation calls toString on the tag, so the message shows whatever the view
        // carried. For example, 'layout-land/account_security_fragment_0' would be echoed in full,
        // because this case accepts no such variant.
        throw new IllegalArgumentException("The tag for account_security_fragment is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_authorized_login_0".equals(tag)) {
          return new ActivityAuthorizedLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorized_login is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_group_voice_telephone_0".equals(tag)) {
          return new ActivityGroupVoiceTelephoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_voice_telephone is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_join_meet_0".equals(tag)) {
          return new ActivityJoinMeetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_meet is invalid. Received: " + tag);
      }
      // Number 5 accepts two tags. The checks are equals tests on different strings, so at most
      // one can match and their order does not change the result. The exception is thrown only
      // after both fail.
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        // The layout-sw600dp tag selects ActivityMainBindingSw600dpImpl, a class distinct from the
        // plain one, although both arrive through the same R.layout value and number 5. A further
        // qualified variant of this layout would need its own check here and its own key in
        // InnerLayoutIdLookup, or its views would throw below.
        if ("layout-sw600dp/activity_main_0".equals(tag)) {
          return new ActivityMainBindingSw600dpImpl(bindingComponent, view);
        }
        // The message names only the base layout, activity_main, whichever of the two tags was
        // expected.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_main_tab_more_edit_0".equals(tag)) {
          return new ActivityMainTabMoreEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab_more_edit is invalid. Received: " + tag);
      }
      // activity_maintain at 7 and activity_main at 5 share a prefix but are unrelated cases. Each
      // compares against its own full string, so neither accepts the other's tag.
      case 7: {
        if ("layout/activity_maintain_0".equals(tag)) {
          return new ActivityMaintainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintain is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_meet_call_reminder_0".equals(tag)) {
          return new ActivityMeetCallReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_meet_call_reminder is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_meeting_member_0".equals(tag)) {
          return new ActivityMeetingMemberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_member is invalid. Received: " + tag);
      }
      // Number 10 is the second dual-tag case: the plain tag and the layout-land tag lead to two
      // different binding classes.
      case 10: {
        if ("layout/activity_meeting_room_0".equals(tag)) {
          return new ActivityMeetingRoomBindingImpl(bindingComponent, view);
        }
        // The layout-land tag gives ActivityMeetingRoomBindingLandImpl. The tag string alone picks
        // the class, since this method reads nothing about the current configuration.
        if ("layout-land/activity_meeting_room_0".equals(tag)) {
          return new ActivityMeetingRoomBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_room is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_my_qrcode_0".equals(tag)) {
          return new ActivityMyQrcodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_pad_full_screen_0".equals(tag)) {
          return new ActivityPadFullScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pad_full_screen is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_preview_picture_0".equals(tag)) {
          return new ActivityPreviewPictureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_picture is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      // Number 15: (15 - 1) / 50 = 0, so this helper. The tag check also catches a mismatch
      // between view and layoutId. A view tagged for another layout but passed with
      // activity_splash's id fails this equals and throws, instead of getting a binding for the
      // wrong layout.
      case 15: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_subscription_qrcode_0".equals(tag)) {
          return new ActivitySubscriptionQrcodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_qrcode is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_videochat_0".equals(tag)) {
          return new ActivityVideochatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_videochat is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_web_cloud_0".equals(tag)) {
          return new ActivityWebCloudBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_cloud is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_web_email_0".equals(tag)) {
          return new ActivityWebEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_email is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_web_h5_0".equals(tag)) {
          return new ActivityWebH5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_h5 is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_web_login_0".equals(tag)) {
          return new ActivityWebLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_login is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_web_server_login_0".equals(tag)) {
          return new ActivityWebServerLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_server_login is invalid. Received: " + tag);
      }
      // Number 24 opens the adapter_ group inside block 0. The group continues into helper 1 once
      // the numbers pass 50.
      case 24: {
        if ("layout/adapter_add_group_manager_0".equals(tag)) {
          return new AdapterAddGroupManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_group_manager is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/adapter_at_user_0".equals(tag)) {
          return new AdapterAtUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_at_user is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/adapter_base_pin_message_0".equals(tag)) {
          return new AdapterBasePinMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_base_pin_message is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.adapter_calendar_list is stored with 27, and (27 - 1) / 50 = 0
      // selects this helper. The case returns AdapterCalendarListBindingImpl when the tag is
      // 'layout/adapter_calendar_list_0'. Any other tag, such as one for adapter_cloud_input_btn,
      // throws.
      case 27: {
        if ("layout/adapter_calendar_list_0".equals(tag)) {
          return new AdapterCalendarListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_calendar_list is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/adapter_cloud_input_btn_0".equals(tag)) {
          return new AdapterCloudInputBtnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cloud_input_btn is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/adapter_cloud_input_file_0".equals(tag)) {
          return new AdapterCloudInputFileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cloud_input_file is invalid. Received: " + tag);
      }
      // Numbers 30 to 37 are eight adapter_collect_ layouts, each with its own tag and binding
      // class and nothing shared between them. A ninth such layout would need a new number, a new
      // case and a new key, like any other.
      case 30: {
        if ("layout/adapter_collect_announcement_message_0".equals(tag)) {
          return new AdapterCollectAnnouncementMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_announcement_message is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/adapter_collect_cloud_message_0".equals(tag)) {
          return new AdapterCollectCloudMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_cloud_message is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/adapter_collect_custom_emoji_message_0".equals(tag)) {
          return new AdapterCollectCustomEmojiMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_custom_emoji_message is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/adapter_collect_file_message_0".equals(tag)) {
          return new AdapterCollectFileMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_file_message is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/adapter_collect_image_message_0".equals(tag)) {
          return new AdapterCollectImageMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_image_message is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/adapter_collect_merge_message_0".equals(tag)) {
          return new AdapterCollectMergeMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_merge_message is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/adapter_collect_text_message_0".equals(tag)) {
          return new AdapterCollectTextMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_text_message is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/adapter_collect_video_message_0".equals(tag)) {
          return new AdapterCollectVideoMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_collect_video_message is invalid. Received: " + tag);
      }
      // adapter_company's tag is a prefix of the tags for cases 39 to 41. equals compares whole
      // strings, so 'layout/adapter_company_manager_0' does not satisfy this case.
      case 38: {
        if ("layout/adapter_company_0".equals(tag)) {
          return new AdapterCompanyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_company is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/adapter_company_manager_0".equals(tag)) {
          return new AdapterCompanyManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_company_manager is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/adapter_company_sub_tag_0".equals(tag)) {
          return new AdapterCompanySubTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_company_sub_tag is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/adapter_company_tag_0".equals(tag)) {
          return new AdapterCompanyTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_company_tag is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/adapter_contacts_0".equals(tag)) {
          return new AdapterContactsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_contacts is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/adapter_country_0".equals(tag)) {
          return new AdapterCountryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_country is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/adapter_drag_time_0".equals(tag)) {
          return new AdapterDragTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_drag_time is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/adapter_drag_user_0".equals(tag)) {
          return new AdapterDragUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_drag_user is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/adapter_external_friends_0".equals(tag)) {
          return new AdapterExternalFriendsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_external_friends is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/adapter_external_group_0".equals(tag)) {
          return new AdapterExternalGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_external_group is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/adapter_forward_0".equals(tag)) {
          return new AdapterForwardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_forward is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/adapter_forward_select_contacts_0".equals(tag)) {
          return new AdapterForwardSelectContactsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_forward_select_contacts is invalid. Received: " + tag);
      }
      // Last case of helper 0. A new number 51 would not belong here, because the arithmetic in
      // getDataBinder routes it to helper 1.
      case 50: {
        if ("layout/adapter_friend_application_0".equals(tag)) {
          return new AdapterFriendApplicationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friend_application is invalid. Received: " + tag);
      }
      // Not reached from getDataBinder, which sends only 1 to 50 here. Direct calls with other
      // numbers get null.
      default:
        return null;
    }
  }

  /**
   * Helper for block 1, numbers 51 to 100. Its first parameter is named component rather than
   * bindingComponent. Otherwise it follows the same compare, construct or throw pattern as helper
   * 0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This switch has no default label. An unmatched number leaves the switch and reaches the
    // return null after it, the same effect as the default in helper 0.
    switch(internalId) {
      // The extra space in 'case  51' has no effect on the label's value.
      case  51: {
        if ("layout/adapter_friends_0".equals(tag)) {
          return new AdapterFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friends is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/adapter_friends_footer_0".equals(tag)) {
          return new AdapterFriendsFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friends_footer is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/adapter_friends_header_0".equals(tag)) {
          return new AdapterFriendsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friends_header is invalid. Received: " + tag);
      }
      // Worked trace: 54 gives (54 - 1) / 50 = 1, so this helper. A tag of
      // 'layout/adapter_group_all_user_0' yields AdapterGroupAllUserBindingImpl.
      case  54: {
        if ("layout/adapter_group_all_user_0".equals(tag)) {
          return new AdapterGroupAllUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_all_user is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/adapter_group_announcement_0".equals(tag)) {
          return new AdapterGroupAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_announcement is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/adapter_group_invite_manage_0".equals(tag)) {
          return new AdapterGroupInviteManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_invite_manage is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/adapter_group_list_0".equals(tag)) {
          return new AdapterGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_list is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/adapter_group_manager_0".equals(tag)) {
          return new AdapterGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_manager is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/adapter_group_selected_user_0".equals(tag)) {
          return new AdapterGroupSelectedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_selected_user is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/adapter_group_user_0".equals(tag)) {
          return new AdapterGroupUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_user is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/adapter_group_voice_user_0".equals(tag)) {
          return new AdapterGroupVoiceUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_voice_user is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/adapter_group_voice_user_tip_0".equals(tag)) {
          return new AdapterGroupVoiceUserTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_voice_user_tip is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/adapter_group_voice_user_waiting_0".equals(tag)) {
          return new AdapterGroupVoiceUserWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_voice_user_waiting is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/adapter_indicator_0".equals(tag)) {
          return new AdapterIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_indicator is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/adapter_merger_image_message_0".equals(tag)) {
          return new AdapterMergerImageMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_merger_image_message is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/adapter_message_copy_link_0".equals(tag)) {
          return new AdapterMessageCopyLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_message_copy_link is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/adapter_message_self_destruct_0".equals(tag)) {
          return new AdapterMessageSelfDestructBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_message_self_destruct is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/adapter_not_mute_user_0".equals(tag)) {
          return new AdapterNotMuteUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_not_mute_user is invalid. Received: " + tag);
      }
      // The tag and the table key use the layout name exactly as spelled, adapter_notdistrubdate.
      // A tag spelled differently would fail this equals and throw.
      case  69: {
        if ("layout/adapter_notdistrubdate_0".equals(tag)) {
          return new AdapterNotdistrubdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notdistrubdate is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/adapter_pin_file_0".equals(tag)) {
          return new AdapterPinFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_pin_file is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/adapter_pin_image_0".equals(tag)) {
          return new AdapterPinImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_pin_image is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/adapter_pin_text_0".equals(tag)) {
          return new AdapterPinTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_pin_text is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/adapter_push_show_content_0".equals(tag)) {
          return new AdapterPushShowContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_push_show_content is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/adapter_report_pic_0".equals(tag)) {
          return new AdapterReportPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_pic is invalid. Received: " + tag);
      }
      // adapter_report_pic at 74 and adapter_report_pic_add at 75 are distinct layouts. Because
      // equals compares whole strings, a tag for one never matches the other, even though one name
      // is a prefix of the other.
      case  75: {
        if ("layout/adapter_report_pic_add_0".equals(tag)) {
          return new AdapterReportPicAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_pic_add is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/adapter_report_reason_0".equals(tag)) {
          return new AdapterReportReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_reason is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/adapter_select_audio_route_0".equals(tag)) {
          return new AdapterSelectAudioRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_audio_route is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/adapter_select_contacts_0".equals(tag)) {
          return new AdapterSelectContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_contacts is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/adapter_select_external_friend_0".equals(tag)) {
          return new AdapterSelectExternalFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_external_friend is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/adapter_select_friends_0".equals(tag)) {
          return new AdapterSelectFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_friends is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/adapter_select_group_0".equals(tag)) {
          return new AdapterSelectGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_group is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/adapter_select_group_list_0".equals(tag)) {
          return new AdapterSelectGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_group_list is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/adapter_selected_contacts_0".equals(tag)) {
          return new AdapterSelectedContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_selected_contacts is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/adapter_selected_contacts_and_org_0".equals(tag)) {
          return new AdapterSelectedContactsAndOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_selected_contacts_and_org is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/adapter_subscription_user_0".equals(tag)) {
          return new AdapterSubscriptionUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_subscription_user is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/adapter_switch_config_url_0".equals(tag)) {
          return new AdapterSwitchConfigUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_switch_config_url is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/adapter_transference_group_leader_0".equals(tag)) {
          return new AdapterTransferenceGroupLeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_transference_group_leader is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/adapter_workspace_0".equals(tag)) {
          return new AdapterWorkspaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_workspace is invalid. Received: " + tag);
      }
      // Worked trace: 89 gives (89 - 1) / 50 = 1, so this helper, and the tag must be
      // 'layout/chat_adapter_merger_image_message_0'. The tag
      // 'layout/adapter_merger_image_message_0', which case 65 expects, would throw here despite
      // the shared ending.
      case  89: {
        if ("layout/chat_adapter_merger_image_message_0".equals(tag)) {
          return new ChatAdapterMergerImageMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_adapter_merger_image_message is invalid. Received: " + tag);
      }
      // device_detail_fragment at 90 keeps the '_fragment' ending of its name in its tag, before
      // the '_0'. The prefix or suffix of a name plays no role in routing.
      case  90: {
        if ("layout/device_detail_fragment_0".equals(tag)) {
          return new DeviceDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_detail_fragment is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/device_manage_fragment_0".equals(tag)) {
          return new DeviceManageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_manage_fragment is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/dialog_forward_message_0".equals(tag)) {
          return new DialogForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forward_message is invalid. Received: " + tag);
      }
      // fragment_about_steady at 93 is the first fragment_ case. It sits in helper 1 because (93 -
      // 1) / 50 = 1.
      case  93: {
        if ("layout/fragment_about_steady_0".equals(tag)) {
          return new FragmentAboutSteadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_steady is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_account_cancel_0".equals(tag)) {
          return new FragmentAccountCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_cancel is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_add_friend_0".equals(tag)) {
          return new FragmentAddFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_friend is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_add_friend_verify_0".equals(tag)) {
          return new FragmentAddFriendVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_friend_verify is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_add_mute_user_0".equals(tag)) {
          return new FragmentAddMuteUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_mute_user is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_at_user_list_0".equals(tag)) {
          return new FragmentAtUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_at_user_list is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_be_current_0".equals(tag)) {
          return new FragmentBeCurrentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_be_current is invalid. Received: " + tag);
      }
      // Last case of this helper. Control reaches the code after the switch only when internalId
      // matched none of the 50 labels.
      case  100: {
        if ("layout/fragment_big_text_preview_0".equals(tag)) {
          return new FragmentBigTextPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_text_preview is invalid. Received: " + tag);
      }
    }
    // Reached for numbers outside 51 to 100. getDataBinder never passes those, so its calls do not
    // hit this line.
    return null;
  }

    /**
     * Helper for block 2, numbers 101 to 150. The parameter is named layoutId but holds the
     * internal number from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout value. Comparing it with
     * R.layout constants would not match these case labels.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int layoutId,
            Object tag) {
        // No default label here either. Unmatched numbers fall out of the switch to the return
        // null after it.
        switch(layoutId) {
                // Worked trace: fragment_busy_list is stored as 101, and (101 - 1) / 50 = 2 picks
                // this helper. A matching tag yields FragmentBusyListBindingImpl.
                case 101: {
                    if ("layout/fragment_busy_list_0".equals(tag)) {
                        return new FragmentBusyListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_busy_list is invalid. Received: " + tag);
                }
                case 102: {
                    if ("layout/fragment_calendar_0".equals(tag)) {
                        return new FragmentCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
                }
                case 103: {
                    if ("layout/fragment_calendar_detail_list_0".equals(tag)) {
                        return new FragmentCalendarDetailListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_detail_list is invalid. Received: " + tag);
                }
                case 104: {
                    if ("layout/fragment_calendar_home_0".equals(tag)) {
                        return new FragmentCalendarHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_home is invalid. Received: " + tag);
                }
                case 105: {
                    if ("layout/fragment_calendar_member_filter_0".equals(tag)) {
                        return new FragmentCalendarMemberFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_member_filter is invalid. Received: " + tag);
                }
                case 106: {
                    if ("layout/fragment_calendar_search_0".equals(tag)) {
                        return new FragmentCalendarSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_search is invalid. Received: " + tag);
                }
                case 107: {
                    if ("layout/fragment_calendar_week_0".equals(tag)) {
                        return new FragmentCalendarWeekBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_week is invalid. Received: " + tag);
                }
                case 108: {
                    if ("layout/fragment_chat_group_0".equals(tag)) {
                        return new FragmentChatGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_group is invalid. Received: " + tag);
                }
                case 109: {
                    if ("layout/fragment_chat_group_merge_0".equals(tag)) {
                        return new FragmentChatGroupMergeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_group_merge is invalid. Received: " + tag);
                }
                case 110: {
                    if ("layout/fragment_chat_history_calendar_0".equals(tag)) {
                        return new FragmentChatHistoryCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_history_calendar is invalid. Received: " + tag);
                }
                case 111: {
                    if ("layout/fragment_chat_history_manage_0".equals(tag)) {
                        return new FragmentChatHistoryManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_history_manage is invalid. Received: " + tag);
                }
                case 112: {
                    if ("layout/fragment_chat_more_0".equals(tag)) {
                        return new FragmentChatMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_more is invalid. Received: " + tag);
                }
                case 113: {
                    if ("layout/fragment_chat_read_detail_0".equals(tag)) {
                        return new FragmentChatReadDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_read_detail is invalid. Received: " + tag);
                }
                case 114: {
                    if ("layout/fragment_chat_read_list_0".equals(tag)) {
                        return new FragmentChatReadListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_read_list is invalid. Received: " + tag);
                }
                case 115: {
                    if ("layout/fragment_choose_company_0".equals(tag)) {
                        return new FragmentChooseCompanyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_choose_company is invalid. Received: " + tag);
                }
                case 116: {
                    if ("layout/fragment_clock_in_details_0".equals(tag)) {
                        return new FragmentClockInDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_clock_in_details is invalid. Received: " + tag);
                }
                case 117: {
                    if ("layout/fragment_clock_in_rule_0".equals(tag)) {
                        return new FragmentClockInRuleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_clock_in_rule is invalid. Received: " + tag);
                }
                // fragment_cloud at 118 is a prefix of several later names, such as
                // fragment_cloud_download_manager at 119. Each case tests one full string, so a
                // tag for a longer name never satisfies this shorter one.
                case 118: {
                    if ("layout/fragment_cloud_0".equals(tag)) {
                        return new FragmentCloudBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud is invalid. Received: " + tag);
                }
                case 119: {
                    if ("layout/fragment_cloud_download_manager_0".equals(tag)) {
                        return new FragmentCloudDownloadManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud_download_manager is invalid. Received: " + tag);
                }
                case 120: {
                    if ("layout/fragment_cloud_download_manager_child_0".equals(tag)) {
                        return new FragmentCloudDownloadManagerChildBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud_download_manager_child is invalid. Received: " + tag);
                }
                case 121: {
                    if ("layout/fragment_cloud_email_empty_0".equals(tag)) {
                        return new FragmentCloudEmailEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud_email_empty is invalid. Received: " + tag);
                }
                case 122: {
                    if ("layout/fragment_cloud_input_file_0".equals(tag)) {
                        return new FragmentCloudInputFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud_input_file is invalid. Received: " + tag);
                }
                case 123: {
                    if ("layout/fragment_cloud_share_details_0".equals(tag)) {
                        return new FragmentCloudShareDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud_share_details is invalid. Received: " + tag);
                }
                case 124: {
                    if ("layout/fragment_collect_message_0".equals(tag)) {
                        return new FragmentCollectMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_message is invalid. Received: " + tag);
                }
                case 125: {
                    if ("layout/fragment_collect_msg_detail_0".equals(tag)) {
                        return new FragmentCollectMsgDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_msg_detail is invalid. Received: " + tag);
                }
                case 126: {
                    if ("layout/fragment_contact_company_0".equals(tag)) {
                        return new FragmentContactCompanyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_company is invalid. Received: " + tag);
                }
                case 127: {
                    if ("layout/fragment_contact_department_0".equals(tag)) {
                        return new FragmentContactDepartmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_department is invalid. Received: " + tag);
                }
                case 128: {
                    if ("layout/fragment_contact_group_0".equals(tag)) {
                        return new FragmentContactGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_group is invalid. Received: " + tag);
                }
                case 129: {
                    if ("layout/fragment_contact_home_0".equals(tag)) {
                        return new FragmentContactHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_home is invalid. Received: " + tag);
                }
                case 130: {
                    if ("layout/fragment_contact_search_0".equals(tag)) {
                        return new FragmentContactSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_search is invalid. Received: " + tag);
                }
                case 131: {
                    if ("layout/fragment_contact_select_0".equals(tag)) {
                        return new FragmentContactSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_select is invalid. Received: " + tag);
                }
                case 132: {
                    if ("layout/fragment_contact_set_useralias_0".equals(tag)) {
                        return new FragmentContactSetUseraliasBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_set_useralias is invalid. Received: " + tag);
                }
                case 133: {
                    if ("layout/fragment_country_area_0".equals(tag)) {
                        return new FragmentCountryAreaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_country_area is invalid. Received: " + tag);
                }
                // Worked trace: fragment_create_new_calendar is 134, and (134 - 1) / 50 = 2. Its
                // neighbour fragment_create_new_public_calendar at 135 has a different tag and
                // class, even though the names differ only by '_public'.
                case 134: {
                    if ("layout/fragment_create_new_calendar_0".equals(tag)) {
                        return new FragmentCreateNewCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_new_calendar is invalid. Received: " + tag);
                }
                case 135: {
                    if ("layout/fragment_create_new_public_calendar_0".equals(tag)) {
                        return new FragmentCreateNewPublicCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_new_public_calendar is invalid. Received: " + tag);
                }
                case 136: {
                    if ("layout/fragment_create_subscription_0".equals(tag)) {
                        return new FragmentCreateSubscriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_subscription is invalid. Received: " + tag);
                }
                case 137: {
                    if ("layout/fragment_customer_0".equals(tag)) {
                        return new FragmentCustomerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
                }
                case 138: {
                    if ("layout/fragment_dark_mode_0".equals(tag)) {
                        return new FragmentDarkModeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dark_mode is invalid. Received: " + tag);
                }
                case 139: {
                    if ("layout/fragment_document_setting_0".equals(tag)) {
                        return new FragmentDocumentSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_document_setting is invalid. Received: " + tag);
                }
                case 140: {
                    if ("layout/fragment_drag_0".equals(tag)) {
                        return new FragmentDragBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_drag is invalid. Received: " + tag);
                }
                case 141: {
                    if ("layout/fragment_email_home_0".equals(tag)) {
                        return new FragmentEmailHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_home is invalid. Received: " + tag);
                }
                case 142: {
                    if ("layout/fragment_email_login_0".equals(tag)) {
                        return new FragmentEmailLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
                }
                case 143: {
                    if ("layout/fragment_external_friends_0".equals(tag)) {
                        return new FragmentExternalFriendsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_external_friends is invalid. Received: " + tag);
                }
                case 144: {
                    if ("layout/fragment_external_group_manager_0".equals(tag)) {
                        return new FragmentExternalGroupManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_external_group_manager is invalid. Received: " + tag);
                }
                case 145: {
                    if ("layout/fragment_file_assistant_more_0".equals(tag)) {
                        return new FragmentFileAssistantMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_file_assistant_more is invalid. Received: " + tag);
                }
                case 146: {
                    if ("layout/fragment_font_size_0".equals(tag)) {
                        return new FragmentFontSizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_font_size is invalid. Received: " + tag);
                }
                // fragment_forward at 147 starts a run of five fragment_forward_ layouts. The run
                // ends at 151, in helper 3, so the last one of them is looked up there rather than
                // here.
                case 147: {
                    if ("layout/fragment_forward_0".equals(tag)) {
                        return new FragmentForwardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forward is invalid. Received: " + tag);
                }
                case 148: {
                    if ("layout/fragment_forward_chat_0".equals(tag)) {
                        return new FragmentForwardChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forward_chat is invalid. Received: " + tag);
                }
                case 149: {
                    if ("layout/fragment_forward_search_user_0".equals(tag)) {
                        return new FragmentForwardSearchUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forward_search_user is invalid. Received: " + tag);
                }
                // Last case in block 2. fragment_forward_select_user, next in name order, is 151
                // and is handled by helper 3.
                case 150: {
                    if ("layout/fragment_forward_select_contacts_0".equals(tag)) {
                        return new FragmentForwardSelectContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forward_select_contacts is invalid. Received: " + tag);
                }
        }
        // Return for numbers outside 101 to 150.
        return null;
    }

  /**
   * Checks the tag of a fragment layout with internal id 151 to 200 and
   * returns the matching binding, or null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
        // getDataBinder passes only 151 to 200 here. The default label at the end returns null for
        // anything else.
        switch(internalId) {
            case 151: {
                if ("layout/fragment_forward_select_user_0".equals(tag)) {
                    return new FragmentForwardSelectUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forward_select_user is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/fragment_friend_0".equals(tag)) {
                    return new FragmentFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/fragment_friend_application_0".equals(tag)) {
                    return new FragmentFriendApplicationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_friend_application is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/fragment_friends_0".equals(tag)) {
                    return new FragmentFriendsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/fragment_get_wifi_info_0".equals(tag)) {
                    return new FragmentGetWifiInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_get_wifi_info is invalid. Received: " + tag);
            }
            // Worked trace: fragment_group_announcement_list is 156, and (156 - 1) / 50 = 3. A
            // matching tag builds FragmentGroupAnnouncementListBindingImpl; a tag for
            // adapter_group_announcement, case 55, would throw.
            case 156: {
                if ("layout/fragment_group_announcement_list_0".equals(tag)) {
                    return new FragmentGroupAnnouncementListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_announcement_list is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/fragment_group_chat_more_0".equals(tag)) {
                    return new FragmentGroupChatMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_chat_more is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/fragment_group_list_0".equals(tag)) {
                    return new FragmentGroupListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/fragment_group_manager_0".equals(tag)) {
                    return new FragmentGroupManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_manager is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/fragment_group_manager_set_0".equals(tag)) {
                    return new FragmentGroupManagerSetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_manager_set is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/fragment_group_member_add_or_remove_0".equals(tag)) {
                    return new FragmentGroupMemberAddOrRemoveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_member_add_or_remove is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/fragment_group_member_management_0".equals(tag)) {
                    return new FragmentGroupMemberManagementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_member_management is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/fragment_group_voice_call_invite_0".equals(tag)) {
                    return new FragmentGroupVoiceCallInviteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_voice_call_invite is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/fragment_im_upgrade_0".equals(tag)) {
                    return new FragmentImUpgradeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_im_upgrade is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/fragment_invit_group_member_0".equals(tag)) {
                    return new FragmentInvitGroupMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invit_group_member is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/fragment_invoice_detail_0".equals(tag)) {
                    return new FragmentInvoiceDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invoice_detail is invalid. Received: " + tag);
            }
            // fragment_login at 167 has a single tag. A layout-sw600dp tag for it would throw
            // here, because only cases 168 and 169 test that qualifier.
            case 167: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FragmentLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            // Number 168 accepts two tags: the plain one checked first and a layout-sw600dp one,
            // each tied to its own binding class.
            case 168: {
                if ("layout/fragment_login_phone_0".equals(tag)) {
                    return new FragmentLoginPhoneBindingImpl(component, view);
                }
                // Worked trace: a view tagged 'layout-sw600dp/fragment_login_phone_0' fails the
                // first equals, matches here, and yields FragmentLoginPhoneBindingSw600dpImpl. In
                // reverse, getLayoutId maps the same tag to R.layout.fragment_login_phone, which
                // INTERNAL_LAYOUT_ID_LOOKUP turns back into 168.
                if ("layout-sw600dp/fragment_login_phone_0".equals(tag)) {
                    return new FragmentLoginPhoneBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
            }
            // Number 169 repeats the two-tag pattern for fragment_login_phone_code. Its tags
            // differ from case 168's only by '_code', and whole-string equals keeps either case
            // from claiming the other's view.
            case 169: {
                if ("layout/fragment_login_phone_code_0".equals(tag)) {
                    return new FragmentLoginPhoneCodeBindingImpl(component, view);
                }
                if ("layout-sw600dp/fragment_login_phone_code_0".equals(tag)) {
                    return new FragmentLoginPhoneCodeBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_phone_code is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/fragment_login_qrcode_0".equals(tag)) {
                    return new FragmentLoginQrcodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_qrcode is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/fragment_login_reminder_0".equals(tag)) {
                    return new FragmentLoginReminderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_reminder is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/fragment_login_scan_qrcode_0".equals(tag)) {
                    return new FragmentLoginScanQrcodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_scan_qrcode is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/fragment_login_user_info_0".equals(tag)) {
                    return new FragmentLoginUserInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_user_info is invalid. Received: " + tag);
            }
            // fragment_main at 174 is unrelated to activity_main at 5 and has no layout-sw600dp
            // variant, so this case tests a single string.
            case 174: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/fragment_meeting_0".equals(tag)) {
                    return new FragmentMeetingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/fragment_meeting_detail_0".equals(tag)) {
                    return new FragmentMeetingDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting_detail is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/fragment_meeting_member_list_0".equals(tag)) {
                    return new FragmentMeetingMemberListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting_member_list is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/fragment_meeting_net_test_0".equals(tag)) {
                    return new FragmentMeetingNetTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting_net_test is invalid. Received: " + tag);
            }
            // fragment_meeting_room at 179 is a different layout from activity_meeting_room at 10
            // and has no layout-land variant. A landscape-qualified tag for it would throw here.
            case 179: {
                if ("layout/fragment_meeting_room_0".equals(tag)) {
                    return new FragmentMeetingRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting_room is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/fragment_meeting_setting_0".equals(tag)) {
                    return new FragmentMeetingSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meeting_setting is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/fragment_merger_image_0".equals(tag)) {
                    return new FragmentMergerImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_merger_image is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/fragment_message_0".equals(tag)) {
                    return new FragmentMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/fragment_message_search_0".equals(tag)) {
                    return new FragmentMessageSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/fragment_message_search_container_0".equals(tag)) {
                    return new FragmentMessageSearchContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search_container is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/fragment_message_search_file_0".equals(tag)) {
                    return new FragmentMessageSearchFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search_file is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/fragment_message_search_home_0".equals(tag)) {
                    return new FragmentMessageSearchHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search_home is invalid. Received: " + tag);
            }
            // Worked trace: fragment_message_search_image_and_video is 187, and (187 - 1) / 50 =
            // 3. It is one of six fragment_message_search layouts at 183 to 188, each with its own
            // tag.
            case 187: {
                if ("layout/fragment_message_search_image_and_video_0".equals(tag)) {
                    return new FragmentMessageSearchImageAndVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search_image_and_video is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/fragment_message_search_record_0".equals(tag)) {
                    return new FragmentMessageSearchRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_search_record is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/fragment_mine_statistics_0".equals(tag)) {
                    return new FragmentMineStatisticsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_statistics is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/fragment_msg_attach_text_detail_0".equals(tag)) {
                    return new FragmentMsgAttachTextDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_attach_text_detail is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/fragment_msg_cloud_detail_0".equals(tag)) {
                    return new FragmentMsgCloudDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_cloud_detail is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/fragment_msg_custom_emoji_detail_0".equals(tag)) {
                    return new FragmentMsgCustomEmojiDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_custom_emoji_detail is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/fragment_msg_file_detail_0".equals(tag)) {
                    return new FragmentMsgFileDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_file_detail is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/fragment_msg_image_detail_0".equals(tag)) {
                    return new FragmentMsgImageDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_image_detail is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/fragment_msg_merge_detail_0".equals(tag)) {
                    return new FragmentMsgMergeDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_merge_detail is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/fragment_msg_text_detail_0".equals(tag)) {
                    return new FragmentMsgTextDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_text_detail is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/fragment_msg_video_detail_0".equals(tag)) {
                    return new FragmentMsgVideoDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_msg_video_detail is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/fragment_mute_manage_0".equals(tag)) {
                    return new FragmentMuteManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mute_manage is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/fragment_my_calendar_list_0".equals(tag)) {
                    return new FragmentMyCalendarListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_calendar_list is invalid. Received: " + tag);
            }
            // Last case of helper 3. A wrong tag on any layout in the table throws rather than
            // returning null. A null result from getDataBinder therefore points to a layoutId
            // without a stored number or without a case, never to a bad tag.
            case 200: {
                if ("layout/fragment_my_reservation_list_0".equals(tag)) {
                    return new FragmentMyReservationListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_reservation_list is invalid. Received: " + tag);
            }
            // Reached only for numbers outside 151 to 200.
            default:
                return null;
        }
  }

  /**
   * Checks the view tag and returns the matching binding for layouts 201 to 250,
   * or null for any other ID.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case builds the binding only after its equals test passes. No binding object is created
    // for a view that then throws.
    switch(internalId) {
      case 201: {
        if ("layout/fragment_my_status_item_0".equals(tag)) {
            return new FragmentMyStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_status_item is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/fragment_new_anniversary_type_0".equals(tag)) {
            return new FragmentNewAnniversaryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_anniversary_type is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/fragment_new_birthday_type_0".equals(tag)) {
            return new FragmentNewBirthdayTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_birthday_type is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/fragment_new_holiday_type_0".equals(tag)) {
            return new FragmentNewHolidayTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_holiday_type is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/fragment_new_meeting_type_0".equals(tag)) {
            return new FragmentNewMeetingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_meeting_type is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fragment_new_schedule_0".equals(tag)) {
            return new FragmentNewScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_schedule is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fragment_new_schedule_type_0".equals(tag)) {
            return new FragmentNewScheduleTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_schedule_type is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/fragment_new_todo_0".equals(tag)) {
            return new FragmentNewTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_todo is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/fragment_new_todo_type_0".equals(tag)) {
            return new FragmentNewTodoTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_todo_type is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/fragment_notice_detail_0".equals(tag)) {
            return new FragmentNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/fragment_notice_list_0".equals(tag)) {
            return new FragmentNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_list is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/fragment_notice_more_0".equals(tag)) {
            return new FragmentNoticeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_more is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/fragment_notice_publish_0".equals(tag)) {
            return new FragmentNoticePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_publish is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/fragment_others_home_page_0".equals(tag)) {
            return new FragmentOthersHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_others_home_page is invalid. Received: " + tag);
      }
      // fragment_pad_empty at 215, fragment_padmain at 216 and fragment_padmain_navigation at 217
      // are three separate keys. Their tags differ by whole words, so each case accepts only its
      // own.
      case 215: {
        if ("layout/fragment_pad_empty_0".equals(tag)) {
            return new FragmentPadEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_empty is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/fragment_padmain_0".equals(tag)) {
            return new FragmentPadmainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_padmain is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/fragment_padmain_navigation_0".equals(tag)) {
            return new FragmentPadmainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_padmain_navigation is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/fragment_pc_login_list_0".equals(tag)) {
            return new FragmentPcLoginListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pc_login_list is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/fragment_pc_to_phone_ntf_setting_0".equals(tag)) {
            return new FragmentPcToPhoneNtfSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pc_to_phone_ntf_setting is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/fragment_pctophone_unlock_0".equals(tag)) {
            return new FragmentPctophoneUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pctophone_unlock is invalid. Received: " + tag);
      }
      // Numbers 221 and 222 are stored with the qualified R form in the table. The case labels
      // here are plain integers, so how the key was written makes no difference to this switch.
      case 221: {
        if ("layout/fragment_people_in_meeting_0".equals(tag)) {
            return new FragmentPeopleInMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_people_in_meeting is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/fragment_people_out_meeting_0".equals(tag)) {
            return new FragmentPeopleOutMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_people_out_meeting is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/fragment_person_statistics_holiday_0".equals(tag)) {
            return new FragmentPersonStatisticsHolidayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_statistics_holiday is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/fragment_person_statistics_overtime_0".equals(tag)) {
            return new FragmentPersonStatisticsOvertimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_statistics_overtime is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/fragment_person_statistics_punch_0".equals(tag)) {
            return new FragmentPersonStatisticsPunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_statistics_punch is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/fragment_personal_statistics_no_filter_0".equals(tag)) {
            return new FragmentPersonalStatisticsNoFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_statistics_no_filter is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/fragment_pin_message_0".equals(tag)) {
            return new FragmentPinMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_message is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/fragment_public_calendar_list_0".equals(tag)) {
            return new FragmentPublicCalendarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_calendar_list is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/fragment_publisher_more_0".equals(tag)) {
            return new FragmentPublisherMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publisher_more is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.fragment_punch maps to 230, and (230 - 1) / 50 = 4 selects this
      // helper. The tag 'layout/fragment_punch_0' builds FragmentPunchBindingImpl. The tag of
      // fragment_punch_apply, number 231, would throw here.
      case 230: {
        if ("layout/fragment_punch_0".equals(tag)) {
            return new FragmentPunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/fragment_punch_apply_0".equals(tag)) {
            return new FragmentPunchApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_apply is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/fragment_punch_main_0".equals(tag)) {
            return new FragmentPunchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_main is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/fragment_punch_map_0".equals(tag)) {
            return new FragmentPunchMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_map is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/fragment_punch_new_apply_0".equals(tag)) {
            return new FragmentPunchNewApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_new_apply is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/fragment_punch_statistics_0".equals(tag)) {
            return new FragmentPunchStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_statistics is invalid. Received: " + tag);
      }
      // fragment_punch_statistics_person_detail at 236 and fragment_punch_statistics_team_detail
      // at 237 share all but one word. Each still needs its own case, because the tag must match
      // exactly.
      case 236: {
        if ("layout/fragment_punch_statistics_person_detail_0".equals(tag)) {
            return new FragmentPunchStatisticsPersonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_statistics_person_detail is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/fragment_punch_statistics_team_detail_0".equals(tag)) {
            return new FragmentPunchStatisticsTeamDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_statistics_team_detail is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/fragment_punch_update_0".equals(tag)) {
            return new FragmentPunchUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_punch_update is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/fragment_push_notification_0".equals(tag)) {
            return new FragmentPushNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notification is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/fragment_quick_select_meeting_0".equals(tag)) {
            return new FragmentQuickSelectMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_select_meeting is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/fragment_scan_subscription_qrcode_result_0".equals(tag)) {
            return new FragmentScanSubscriptionQrcodeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_subscription_qrcode_result is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/fragment_schedule_detail_0".equals(tag)) {
            return new FragmentScheduleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_detail is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/fragment_schedule_meeting_setting_0".equals(tag)) {
            return new FragmentScheduleMeetingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_meeting_setting is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/fragment_schedule_member_list_0".equals(tag)) {
            return new FragmentScheduleMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_member_list is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/fragment_select_calendar_list_0".equals(tag)) {
            return new FragmentSelectCalendarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_calendar_list is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/fragment_select_contacts_0".equals(tag)) {
            return new FragmentSelectContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_contacts is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/fragment_select_friend_0".equals(tag)) {
            return new FragmentSelectFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_friend is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/fragment_select_group_0".equals(tag)) {
            return new FragmentSelectGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_group is invalid. Received: " + tag);
      }
      // Number 250 closes block 4, since (250 - 1) / 50 = 4. The next layout, fragment_select_org
      // at 251, is handled by helper 5.
      case 250: {
        if ("layout/fragment_select_meeting_room_0".equals(tag)) {
            return new FragmentSelectMeetingRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_meeting_room is invalid. Received: " + tag);
      }
      // Same null result for numbers outside 201 to 250 as in the other helpers.
      default: return null;
    }
  }

    /**
     * Helper for block 5, numbers 251 to 300. Its cases have no braces, and each ends in return or
     * throw, so control never falls through into the next label. A new case here must keep that
     * ending. Without the throw, a mismatched tag would drop into the next case's test, which
     * could build another layout's binding or produce a misleading message.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
        // Switches on a primitive int. The compiler rejects a duplicate label within this switch
        // but cannot see a number repeated in another helper.
        switch (internalId) {
            // Worked trace: fragment_select_org is stored as 251, and (251 - 1) / 50 = 5. This
            // first case builds FragmentSelectOrgBindingImpl when the tag is
            // 'layout/fragment_select_org_0'.
            case 251:
                if ("layout/fragment_select_org_0".equals(tag)) {
                    return new FragmentSelectOrgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_org is invalid. Received: " + tag);
            case 252:
                if ("layout/fragment_select_punch_rule_0".equals(tag)) {
                    return new FragmentSelectPunchRuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_punch_rule is invalid. Received: " + tag);
            case 253:
                if ("layout/fragment_select_schedule_organizer_list_0".equals(tag)) {
                    return new FragmentSelectScheduleOrganizerListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_schedule_organizer_list is invalid. Received: " + tag);
            case 254:
                if ("layout/fragment_select_user_0".equals(tag)) {
                    return new FragmentSelectUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_user is invalid. Received: " + tag);
            case 255:
                if ("layout/fragment_set_calendar_member_permission_0".equals(tag)) {
                    return new FragmentSetCalendarMemberPermissionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_set_calendar_member_permission is invalid. Received: " + tag);
            // fragment_setting at 256 and fragment_setting_message at 257 are adjacent cases. With
            // no braces, each still stops at its own throw before the next label.
            case 256:
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new FragmentSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            case 257:
                if ("layout/fragment_setting_message_0".equals(tag)) {
                    return new FragmentSettingMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_message is invalid. Received: " + tag);
            case 258:
                if ("layout/fragment_storage_manage_0".equals(tag)) {
                    return new FragmentStorageManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_storage_manage is invalid. Received: " + tag);
            case 259:
                if ("layout/fragment_submit_apply_0".equals(tag)) {
                    return new FragmentSubmitApplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_apply is invalid. Received: " + tag);
            case 260:
                if ("layout/fragment_subscriber_manager_0".equals(tag)) {
                    return new FragmentSubscriberManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscriber_manager is invalid. Received: " + tag);
            case 261:
                if ("layout/fragment_subscriber_more_0".equals(tag)) {
                    return new FragmentSubscriberMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscriber_more is invalid. Received: " + tag);
            case 262:
                if ("layout/fragment_subscription_list_0".equals(tag)) {
                    return new FragmentSubscriptionListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscription_list is invalid. Received: " + tag);
            case 263:
                if ("layout/fragment_subscription_type_0".equals(tag)) {
                    return new FragmentSubscriptionTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscription_type is invalid. Received: " + tag);
            case 264:
                if ("layout/fragment_switch_btn_0".equals(tag)) {
                    return new FragmentSwitchBtnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_switch_btn is invalid. Received: " + tag);
            case 265:
                if ("layout/fragment_system_message_0".equals(tag)) {
                    return new FragmentSystemMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_system_message is invalid. Received: " + tag);
            case 266:
                if ("layout/fragment_team_statistics_0".equals(tag)) {
                    return new FragmentTeamStatisticsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team_statistics is invalid. Received: " + tag);
            case 267:
                if ("layout/fragment_team_statistics_holiday_0".equals(tag)) {
                    return new FragmentTeamStatisticsHolidayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team_statistics_holiday is invalid. Received: " + tag);
            case 268:
                if ("layout/fragment_team_statistics_no_filter_0".equals(tag)) {
                    return new FragmentTeamStatisticsNoFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team_statistics_no_filter is invalid. Received: " + tag);
            case 269:
                if ("layout/fragment_team_statistics_punch_0".equals(tag)) {
                    return new FragmentTeamStatisticsPunchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team_statistics_punch is invalid. Received: " + tag);
            case 270:
                if ("layout/fragment_text_message_preview_0".equals(tag)) {
                    return new FragmentTextMessagePreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_text_message_preview is invalid. Received: " + tag);
            // fragment_todo at 271 opens five fragment_todo layouts at 271 to 275. Each case has
            // its own tag, and a tag for one never matches another.
            case 271:
                if ("layout/fragment_todo_0".equals(tag)) {
                    return new FragmentTodoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo is invalid. Received: " + tag);
            case 272:
                if ("layout/fragment_todo_complete_0".equals(tag)) {
                    return new FragmentTodoCompleteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo_complete is invalid. Received: " + tag);
            case 273:
                if ("layout/fragment_todo_creat_by_me_0".equals(tag)) {
                    return new FragmentTodoCreatByMeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo_creat_by_me is invalid. Received: " + tag);
            case 274:
                if ("layout/fragment_todo_home_list_0".equals(tag)) {
                    return new FragmentTodoHomeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo_home_list is invalid. Received: " + tag);
            case 275:
                if ("layout/fragment_todo_unfinished_0".equals(tag)) {
                    return new FragmentTodoUnfinishedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo_unfinished is invalid. Received: " + tag);
            case 276:
                if ("layout/fragment_transference_group_leader_0".equals(tag)) {
                    return new FragmentTransferenceGroupLeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transference_group_leader is invalid. Received: " + tag);
            case 277:
                if ("layout/fragment_update_announcement_0".equals(tag)) {
                    return new FragmentUpdateAnnouncementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_announcement is invalid. Received: " + tag);
            case 278:
                if ("layout/fragment_update_country_0".equals(tag)) {
                    return new FragmentUpdateCountryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_country is invalid. Received: " + tag);
            // The name is used as spelled, fragment_update_gener, in the tag, the message and the
            // table key. All three must change together if it is ever renamed.
            case 279:
                if ("layout/fragment_update_gener_0".equals(tag)) {
                    return new FragmentUpdateGenerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_gener is invalid. Received: " + tag);
            case 280:
                if ("layout/fragment_update_groupname_0".equals(tag)) {
                    return new FragmentUpdateGroupnameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_groupname is invalid. Received: " + tag);
            case 281:
                if ("layout/fragment_update_nickname_0".equals(tag)) {
                    return new FragmentUpdateNicknameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_nickname is invalid. Received: " + tag);
            case 282:
                if ("layout/fragment_user_info_menu_0".equals(tag)) {
                    return new FragmentUserInfoMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_info_menu is invalid. Received: " + tag);
            case 283:
                if ("layout/fragment_voice_telephone_0".equals(tag)) {
                    return new FragmentVoiceTelephoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_voice_telephone is invalid. Received: " + tag);
            case 284:
                if ("layout/fragment_welcome_detail_0".equals(tag)) {
                    return new FragmentWelcomeDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome_detail is invalid. Received: " + tag);
            case 285:
                if ("layout/fragment_work_space_0".equals(tag)) {
                    return new FragmentWorkSpaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_work_space is invalid. Received: " + tag);
            // Number 286 starts the item_ layouts inside this helper, since (286 - 1) / 50 = 5.
            // The layout_ group begins at 301, in helper 6.
            case 286:
                if ("layout/item_bottom_sheet_quick_reply_0".equals(tag)) {
                    return new ItemBottomSheetQuickReplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bottom_sheet_quick_reply is invalid. Received: " + tag);
            case 287:
                if ("layout/item_chat_history_0".equals(tag)) {
                    return new ItemChatHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_history is invalid. Received: " + tag);
            case 288:
                if ("layout/item_chat_history_clear_0".equals(tag)) {
                    return new ItemChatHistoryClearBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_history_clear is invalid. Received: " + tag);
            case 289:
                if ("layout/item_clock_in_rule_0".equals(tag)) {
                    return new ItemClockInRuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_clock_in_rule is invalid. Received: " + tag);
            case 290:
                if ("layout/item_email_type_0".equals(tag)) {
                    return new ItemEmailTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_email_type is invalid. Received: " + tag);
            case 291:
                if ("layout/item_h5_file_preview_menu_0".equals(tag)) {
                    return new ItemH5FilePreviewMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_h5_file_preview_menu is invalid. Received: " + tag);
            case 292:
                if ("layout/item_leave_flow_0".equals(tag)) {
                    return new ItemLeaveFlowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leave_flow is invalid. Received: " + tag);
            case 293:
                if ("layout/item_person_statistics_overtime_0".equals(tag)) {
                    return new ItemPersonStatisticsOvertimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_person_statistics_overtime is invalid. Received: " + tag);
            case 294:
                if ("layout/item_person_statistics_punch_0".equals(tag)) {
                    return new ItemPersonStatisticsPunchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_person_statistics_punch is invalid. Received: " + tag);
            case 295:
                if ("layout/item_punch_leaves_record_0".equals(tag)) {
                    return new ItemPunchLeavesRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_punch_leaves_record is invalid. Received: " + tag);
            case 296:
                if ("layout/item_recent_conversation_0".equals(tag)) {
                    return new ItemRecentConversationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_conversation is invalid. Received: " + tag);
            case 297:
                if ("layout/item_search_file_0".equals(tag)) {
                    return new ItemSearchFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_file is invalid. Received: " + tag);
            case 298:
                if ("layout/item_team_statistics_holiday_0".equals(tag)) {
                    return new ItemTeamStatisticsHolidayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_team_statistics_holiday is invalid. Received: " + tag);
            case 299:
                if ("layout/item_team_statistics_punch_0".equals(tag)) {
                    return new ItemTeamStatisticsPunchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_team_statistics_punch is invalid. Received: " + tag);
            // Number 300 is the last of block 5, since (300 - 1) / 50 = 5. The tag keeps the '_2'
            // of the name before its '_0' ending, giving 'layout/item_team_statistics_punch_2_0'.
            case 300:
                if ("layout/item_team_statistics_punch_2_0".equals(tag)) {
                    return new ItemTeamStatisticsPunch2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_team_statistics_punch_2 is invalid. Received: " + tag);
        }
        // Only out-of-range numbers reach this line, because every case above returns or throws.
        return null;
    }

    /**
     * Covers ids 301 to 309, which continue straight on from the previous method's 251 to 300. The
     * two ranges must stay disjoint: a new id belongs in exactly one switch, with its own tag
     * check.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int internalId, Object tag) {
        // As in helper 5, the cases have no braces and depend on each ending in return or throw.
        switch (internalId) {
            // Worked trace: layout_cloud_input is stored as 301, and (301 - 1) / 50 = 6 sends it
            // here. Its tag 'layout/layout_cloud_input_0' builds LayoutCloudInputBindingImpl.
            case 301:
                if ("layout/layout_cloud_input_0".equals(tag)) {
                    return new LayoutCloudInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cloud_input is invalid. Received: " + tag);
            case 302:
                if ("layout/layout_cloud_input_alignment_0".equals(tag)) {
                    return new LayoutCloudInputAlignmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cloud_input_alignment is invalid. Received: " + tag);
            case 303:
                if ("layout/layout_cloud_input_text_size_0".equals(tag)) {
                    return new LayoutCloudInputTextSizeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cloud_input_text_size is invalid. Received: " + tag);
            // Worked trace: layout_item1 is 304, and (304 - 1) / 50 = 6. The expected tag is
            // 'layout/layout_item1_0', so the digit of the name and the _0 ending both appear.
            case 304:
                if ("layout/layout_item1_0".equals(tag)) {
                    return new LayoutItem1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item1 is invalid. Received: " + tag);
            case 305:
                if ("layout/layout_item2_0".equals(tag)) {
                    return new LayoutItem2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item2 is invalid. Received: " + tag);
            case 306:
                if ("layout/layout_item3_0".equals(tag)) {
                    return new LayoutItem3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item3 is invalid. Received: " + tag);
            case 307:
                if ("layout/layout_title_old_0".equals(tag)) {
                    return new LayoutTitleOldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_title_old is invalid. Received: " + tag);
            // activity_group_voice_call_invite is handled here, far from the other activity_ cases
            // in helper 0, because its number is 308. Dispatch depends only on the number, so
            // grouping cases by name carries no meaning.
            case 308:
                if ("layout/activity_group_voice_call_invite_0".equals(tag)) {
                    return new ActivityGroupVoiceCallInviteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_voice_call_invite is invalid. Received: " + tag);
            // fragment_update_sign, number 309, likewise sits apart from the other
            // fragment_update_ cases in helper 5. A new number 310 would also be routed here,
            // since (310 - 1) / 50 = 6, so its case belongs in this switch.
            case 309:
                if ("layout/fragment_update_sign_0".equals(tag)) {
                    return new FragmentUpdateSignBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_sign is invalid. Received: " + tag);
        }
        // Null again marks an id outside 301 to 309; only a handled id with a wrong tag throws.
        return null;
    }

    /**
     * Returns a new list holding three new mapper instances on every call; nothing is kept between
     * calls. Capacity 3 matches the three add calls, so the backing array never grows. The list's
     * order is the order of the adds below.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        // The data binding library's base adapters mapper, listed first.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The remaining two mappers come from library packages. Their contents lie outside this
        // class; only their position in the list is fixed here.
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a binding variable id to its name using InnerBrLookup. SparseArray.get returns null for
     * a key it does not hold. For example, 9 gives 'viewModel', while 10 or -1 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call reads InnerBrLookup.sKeys, which runs that nested class's initializer and
        // fills its ten entries. Loading DataBinderMapperImpl alone does not do this.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Reverse of the tag checks in the helpers: turns a tag string into an R.layout value. Both
     * tags of a dual-tag layout give the same value; for example, 'layout-sw600dp/activity_main_0'
     * and 'layout/activity_main_0' both give R.layout.activity_main. A null or unknown tag gives
     * 0, the same not-found marker INTERNAL_LAYOUT_ID_LOOKUP uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // Declared as Integer, not int, so a missing key shows up as null before any unboxing.
        // Unboxing that null directly would throw NullPointerException.
        Integer tmpVal;
        // The assignment inside the condition runs only for a non-null tag, because || stops at a
        // true left side. The first such call touches InnerLayoutIdLookup.sKeys and triggers that
        // class's initialization, filling all 313 entries once.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            // 0 is returned for both a null tag and an unknown one, so a caller cannot tell the
            // two apart from the result.
            return 0;
        }
        // tmpVal is non-null here, so intValue cannot throw.
        return tmpVal.intValue();
    }

  // Maps layout tag keys ("layout/<name>_0", including qualified variants) to layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity 313 equals the number of put calls below. HashMap rounds it up to a
     * 512-slot table, whose resize threshold at the default 0.75 load factor is 384. So all 313
     * entries fit with no rehash while loading. Going past 384 entries would cost one resize at
     * startup and change nothing else. Keep this number in step with the entry count when layouts
     * are added or removed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(313);

    static {
      // Keys are the same strings the helpers compare against, so each key here should match an
      // equals test in some helper case, and each test should have a key here. If the two
      // disagree, getLayoutId can resolve a tag that the helper rejects, or the reverse.
      // HashMap.put with a repeated key replaces the earlier value, so each string must appear
      // only once.
      sKeys.put("layout/account_security_fragment_0", R.layout.account_security_fragment);
      sKeys.put("layout/activity_authorized_login_0", R.layout.activity_authorized_login);
      // This key sits in name order here although its internal number is 308. HashMap keeps no
      // insertion order, so a key's position in this block does not affect lookups.
      sKeys.put("layout/activity_group_voice_call_invite_0", R.layout.activity_group_voice_call_invite);
      sKeys.put("layout/activity_group_voice_telephone_0", R.layout.activity_group_voice_telephone);
      sKeys.put("layout/activity_join_meet_0", R.layout.activity_join_meet);
      // Boxed once into a local Integer and reused for both tags below, so both entries hold the
      // same Integer object. Example: getLayoutId on either activity_main tag returns
      // R.layout.activity_main, which INTERNAL_LAYOUT_ID_LOOKUP then turns into 5.
      Integer activityMainLayout = R.layout.activity_main;
      sKeys.put("layout/activity_main_0", activityMainLayout);
      // The qualified tag adds a second key for the same layout. Four layouts have two tags each,
      // which is why 309 layouts give 313 entries.
      sKeys.put("layout-sw600dp/activity_main_0", activityMainLayout);
      sKeys.put("layout/activity_main_tab_more_edit_0", R.layout.activity_main_tab_more_edit);
      sKeys.put("layout/activity_maintain_0", R.layout.activity_maintain);
      sKeys.put("layout/activity_meet_call_reminder_0", R.layout.activity_meet_call_reminder);
      sKeys.put("layout/activity_meeting_member_0", R.layout.activity_meeting_member);
      // Same pattern for activity_meeting_room: one boxed value shared by the plain key and the
      // layout-land key.
      Integer meetingRoomLayout = R.layout.activity_meeting_room;
      sKeys.put("layout/activity_meeting_room_0", meetingRoomLayout);
      // The layout-land key lets getLayoutId resolve a landscape-tagged view to the same R.layout
      // value. That value leads to case 10 in helper 0, which builds the Land binding for this
      // tag.
      sKeys.put("layout-land/activity_meeting_room_0", meetingRoomLayout);
      sKeys.put("layout/activity_my_qrcode_0", R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_pad_full_screen_0", R.layout.activity_pad_full_screen);
      sKeys.put("layout/activity_preview_picture_0", R.layout.activity_preview_picture);
      sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subscription_qrcode_0", R.layout.activity_subscription_qrcode);
      sKeys.put("layout/activity_videochat_0", R.layout.activity_videochat);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_web_cloud_0", R.layout.activity_web_cloud);
      sKeys.put("layout/activity_web_email_0", R.layout.activity_web_email);
      sKeys.put("layout/activity_web_h5_0", R.layout.activity_web_h5);
      sKeys.put("layout/activity_web_login_0", R.layout.activity_web_login);
      sKeys.put("layout/activity_web_server_login_0", R.layout.activity_web_server_login);
      // The adapter_ keys begin here. Their tags must match the case strings in helpers 0 and 1
      // character for character, including the layout/ prefix and the _0 ending.
      sKeys.put("layout/adapter_add_group_manager_0", R.layout.adapter_add_group_manager);
      sKeys.put("layout/adapter_at_user_0", R.layout.adapter_at_user);
      sKeys.put("layout/adapter_base_pin_message_0", R.layout.adapter_base_pin_message);
      sKeys.put("layout/adapter_calendar_list_0", R.layout.adapter_calendar_list);
      sKeys.put("layout/adapter_cloud_input_btn_0", R.layout.adapter_cloud_input_btn);
      sKeys.put("layout/adapter_cloud_input_file_0", R.layout.adapter_cloud_input_file);
      sKeys.put("layout/adapter_collect_announcement_message_0", R.layout.adapter_collect_announcement_message);
      sKeys.put("layout/adapter_collect_cloud_message_0", R.layout.adapter_collect_cloud_message);
      sKeys.put("layout/adapter_collect_custom_emoji_message_0", R.layout.adapter_collect_custom_emoji_message);
      sKeys.put("layout/adapter_collect_file_message_0", R.layout.adapter_collect_file_message);
      sKeys.put("layout/adapter_collect_image_message_0", R.layout.adapter_collect_image_message);
      sKeys.put("layout/adapter_collect_merge_message_0", R.layout.adapter_collect_merge_message);
      sKeys.put("layout/adapter_collect_text_message_0", R.layout.adapter_collect_text_message);
      sKeys.put("layout/adapter_collect_video_message_0", R.layout.adapter_collect_video_message);
      sKeys.put("layout/adapter_company_0", R.layout.adapter_company);
      sKeys.put("layout/adapter_company_manager_0", R.layout.adapter_company_manager);
      sKeys.put("layout/adapter_company_sub_tag_0", R.layout.adapter_company_sub_tag);
      sKeys.put("layout/adapter_company_tag_0", R.layout.adapter_company_tag);
      sKeys.put("layout/adapter_contacts_0", R.layout.adapter_contacts);
      sKeys.put("layout/adapter_country_0", R.layout.adapter_country);
      sKeys.put("layout/adapter_drag_time_0", R.layout.adapter_drag_time);
      sKeys.put("layout/adapter_drag_user_0", R.layout.adapter_drag_user);
      sKeys.put("layout/adapter_external_friends_0", R.layout.adapter_external_friends);
      sKeys.put("layout/adapter_external_group_0", R.layout.adapter_external_group);
      sKeys.put("layout/adapter_forward_0", R.layout.adapter_forward);
      sKeys.put("layout/adapter_forward_select_contacts_0", R.layout.adapter_forward_select_contacts);
      sKeys.put("layout/adapter_friend_application_0", R.layout.adapter_friend_application);
      sKeys.put("layout/adapter_friends_0", R.layout.adapter_friends);
      sKeys.put("layout/adapter_friends_footer_0", R.layout.adapter_friends_footer);
      sKeys.put("layout/adapter_friends_header_0", R.layout.adapter_friends_header);
      sKeys.put("layout/adapter_group_all_user_0", R.layout.adapter_group_all_user);
      sKeys.put("layout/adapter_group_announcement_0", R.layout.adapter_group_announcement);
      sKeys.put("layout/adapter_group_invite_manage_0", R.layout.adapter_group_invite_manage);
      sKeys.put("layout/adapter_group_list_0", R.layout.adapter_group_list);
      sKeys.put("layout/adapter_group_manager_0", R.layout.adapter_group_manager);
      sKeys.put("layout/adapter_group_selected_user_0", R.layout.adapter_group_selected_user);
      sKeys.put("layout/adapter_group_user_0", R.layout.adapter_group_user);
      sKeys.put("layout/adapter_group_voice_user_0", R.layout.adapter_group_voice_user);
      sKeys.put("layout/adapter_group_voice_user_tip_0", R.layout.adapter_group_voice_user_tip);
      sKeys.put("layout/adapter_group_voice_user_waiting_0", R.layout.adapter_group_voice_user_waiting);
      sKeys.put("layout/adapter_indicator_0", R.layout.adapter_indicator);
      sKeys.put("layout/adapter_merger_image_message_0", R.layout.adapter_merger_image_message);
      sKeys.put("layout/adapter_message_copy_link_0", R.layout.adapter_message_copy_link);
      sKeys.put("layout/adapter_message_self_destruct_0", R.layout.adapter_message_self_destruct);
      sKeys.put("layout/adapter_not_mute_user_0", R.layout.adapter_not_mute_user);
      sKeys.put("layout/adapter_notdistrubdate_0", R.layout.adapter_notdistrubdate);
      sKeys.put("layout/adapter_pin_file_0", R.layout.adapter_pin_file);
      sKeys.put("layout/adapter_pin_image_0", R.layout.adapter_pin_image);
      sKeys.put("layout/adapter_pin_text_0", R.layout.adapter_pin_text);
      sKeys.put("layout/adapter_push_show_content_0", R.layout.adapter_push_show_content);
      sKeys.put("layout/adapter_report_pic_0", R.layout.adapter_report_pic);
      sKeys.put("layout/adapter_report_pic_add_0", R.layout.adapter_report_pic_add);
      sKeys.put("layout/adapter_report_reason_0", R.layout.adapter_report_reason);
      sKeys.put("layout/adapter_select_audio_route_0", R.layout.adapter_select_audio_route);
      sKeys.put("layout/adapter_select_contacts_0", R.layout.adapter_select_contacts);
      sKeys.put("layout/adapter_select_external_friend_0", R.layout.adapter_select_external_friend);
      sKeys.put("layout/adapter_select_friends_0", R.layout.adapter_select_friends);
      sKeys.put("layout/adapter_select_group_0", R.layout.adapter_select_group);
      sKeys.put("layout/adapter_select_group_list_0", R.layout.adapter_select_group_list);
      sKeys.put("layout/adapter_selected_contacts_0", R.layout.adapter_selected_contacts);
      sKeys.put("layout/adapter_selected_contacts_and_org_0", R.layout.adapter_selected_contacts_and_org);
      sKeys.put("layout/adapter_subscription_user_0", R.layout.adapter_subscription_user);
      sKeys.put("layout/adapter_switch_config_url_0", R.layout.adapter_switch_config_url);
      sKeys.put("layout/adapter_transference_group_leader_0", R.layout.adapter_transference_group_leader);
      sKeys.put("layout/adapter_workspace_0", R.layout.adapter_workspace);
      sKeys.put("layout/chat_adapter_merger_image_message_0", R.layout.chat_adapter_merger_image_message);
      sKeys.put("layout/device_detail_fragment_0", R.layout.device_detail_fragment);
      sKeys.put("layout/device_manage_fragment_0", R.layout.device_manage_fragment);
      sKeys.put("layout/dialog_forward_message_0", R.layout.dialog_forward_message);
      // The first fragment_ key. Neither the order here nor the key prefix decides which helper
      // builds the binding; only the internal number in INTERNAL_LAYOUT_ID_LOOKUP does.
      sKeys.put("layout/fragment_about_steady_0", R.layout.fragment_about_steady);
      sKeys.put("layout/fragment_account_cancel_0", R.layout.fragment_account_cancel);
      sKeys.put("layout/fragment_add_friend_0", R.layout.fragment_add_friend);
      sKeys.put("layout/fragment_add_friend_verify_0", R.layout.fragment_add_friend_verify);
      sKeys.put("layout/fragment_add_mute_user_0", R.layout.fragment_add_mute_user);
      sKeys.put("layout/fragment_at_user_list_0", R.layout.fragment_at_user_list);
      sKeys.put("layout/fragment_be_current_0", R.layout.fragment_be_current);
      sKeys.put("layout/fragment_big_text_preview_0", R.layout.fragment_big_text_preview);
      sKeys.put("layout/fragment_busy_list_0", R.layout.fragment_busy_list);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_detail_list_0", R.layout.fragment_calendar_detail_list);
      sKeys.put("layout/fragment_calendar_home_0", R.layout.fragment_calendar_home);
      sKeys.put("layout/fragment_calendar_member_filter_0", R.layout.fragment_calendar_member_filter);
      sKeys.put("layout/fragment_calendar_search_0", R.layout.fragment_calendar_search);
      sKeys.put("layout/fragment_calendar_week_0", R.layout.fragment_calendar_week);
      sKeys.put("layout/fragment_chat_group_0", R.layout.fragment_chat_group);
      sKeys.put("layout/fragment_chat_group_merge_0", R.layout.fragment_chat_group_merge);
      sKeys.put("layout/fragment_chat_history_calendar_0", R.layout.fragment_chat_history_calendar);
      sKeys.put("layout/fragment_chat_history_manage_0", R.layout.fragment_chat_history_manage);
      sKeys.put("layout/fragment_chat_more_0", R.layout.fragment_chat_more);
      sKeys.put("layout/fragment_chat_read_detail_0", R.layout.fragment_chat_read_detail);
      sKeys.put("layout/fragment_chat_read_list_0", R.layout.fragment_chat_read_list);
      sKeys.put("layout/fragment_choose_company_0", R.layout.fragment_choose_company);
      sKeys.put("layout/fragment_clock_in_details_0", R.layout.fragment_clock_in_details);
      sKeys.put("layout/fragment_clock_in_rule_0", R.layout.fragment_clock_in_rule);
      sKeys.put("layout/fragment_cloud_0", R.layout.fragment_cloud);
      sKeys.put("layout/fragment_cloud_download_manager_0", R.layout.fragment_cloud_download_manager);
      sKeys.put("layout/fragment_cloud_download_manager_child_0", R.layout.fragment_cloud_download_manager_child);
      sKeys.put("layout/fragment_cloud_email_empty_0", R.layout.fragment_cloud_email_empty);
      sKeys.put("layout/fragment_cloud_input_file_0", R.layout.fragment_cloud_input_file);
      sKeys.put("layout/fragment_cloud_share_details_0", R.layout.fragment_cloud_share_details);
      sKeys.put("layout/fragment_collect_message_0", R.layout.fragment_collect_message);
      sKeys.put("layout/fragment_collect_msg_detail_0", R.layout.fragment_collect_msg_detail);
      sKeys.put("layout/fragment_contact_company_0", R.layout.fragment_contact_company);
      sKeys.put("layout/fragment_contact_department_0", R.layout.fragment_contact_department);
      sKeys.put("layout/fragment_contact_group_0", R.layout.fragment_contact_group);
      sKeys.put("layout/fragment_contact_home_0", R.layout.fragment_contact_home);
      sKeys.put("layout/fragment_contact_search_0", R.layout.fragment_contact_search);
      sKeys.put("layout/fragment_contact_select_0", R.layout.fragment_contact_select);
      sKeys.put("layout/fragment_contact_set_useralias_0", R.layout.fragment_contact_set_useralias);
      sKeys.put("layout/fragment_country_area_0", R.layout.fragment_country_area);
      sKeys.put("layout/fragment_create_new_calendar_0", R.layout.fragment_create_new_calendar);
      sKeys.put("layout/fragment_create_new_public_calendar_0", R.layout.fragment_create_new_public_calendar);
      sKeys.put("layout/fragment_create_subscription_0", R.layout.fragment_create_subscription);
      sKeys.put("layout/fragment_customer_0", R.layout.fragment_customer);
      sKeys.put("layout/fragment_dark_mode_0", R.layout.fragment_dark_mode);
      sKeys.put("layout/fragment_document_setting_0", R.layout.fragment_document_setting);
      sKeys.put("layout/fragment_drag_0", R.layout.fragment_drag);
      sKeys.put("layout/fragment_email_home_0", R.layout.fragment_email_home);
      sKeys.put("layout/fragment_email_login_0", R.layout.fragment_email_login);
      sKeys.put("layout/fragment_external_friends_0", R.layout.fragment_external_friends);
      sKeys.put("layout/fragment_external_group_manager_0", R.layout.fragment_external_group_manager);
      sKeys.put("layout/fragment_file_assistant_more_0", R.layout.fragment_file_assistant_more);
      sKeys.put("layout/fragment_font_size_0", R.layout.fragment_font_size);
      sKeys.put("layout/fragment_forward_0", R.layout.fragment_forward);
      sKeys.put("layout/fragment_forward_chat_0", R.layout.fragment_forward_chat);
      sKeys.put("layout/fragment_forward_search_user_0", R.layout.fragment_forward_search_user);
      sKeys.put("layout/fragment_forward_select_contacts_0", R.layout.fragment_forward_select_contacts);
      sKeys.put("layout/fragment_forward_select_user_0", R.layout.fragment_forward_select_user);
      sKeys.put("layout/fragment_friend_0", R.layout.fragment_friend);
      sKeys.put("layout/fragment_friend_application_0", R.layout.fragment_friend_application);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_get_wifi_info_0", R.layout.fragment_get_wifi_info);
      sKeys.put("layout/fragment_group_announcement_list_0", R.layout.fragment_group_announcement_list);
      sKeys.put("layout/fragment_group_chat_more_0", R.layout.fragment_group_chat_more);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_group_manager_0", R.layout.fragment_group_manager);
      sKeys.put("layout/fragment_group_manager_set_0", R.layout.fragment_group_manager_set);
      sKeys.put("layout/fragment_group_member_add_or_remove_0", R.layout.fragment_group_member_add_or_remove);
      sKeys.put("layout/fragment_group_member_management_0", R.layout.fragment_group_member_management);
      sKeys.put("layout/fragment_group_voice_call_invite_0", R.layout.fragment_group_voice_call_invite);
      sKeys.put("layout/fragment_im_upgrade_0", R.layout.fragment_im_upgrade);
      sKeys.put("layout/fragment_invit_group_member_0", R.layout.fragment_invit_group_member);
      sKeys.put("layout/fragment_invoice_detail_0", R.layout.fragment_invoice_detail);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // fragment_login_phone and fragment_login_phone_code repeat the shared-value pattern, with
      // layout-sw600dp as the second key. They correspond to cases 168 and 169 in helper 3.
      Integer loginPhoneLayout = R.layout.fragment_login_phone;
      sKeys.put("layout/fragment_login_phone_0", loginPhoneLayout);
      sKeys.put("layout-sw600dp/fragment_login_phone_0", loginPhoneLayout);
      Integer loginPhoneCodeLayout = R.layout.fragment_login_phone_code;
      sKeys.put("layout/fragment_login_phone_code_0", loginPhoneCodeLayout);
      sKeys.put("layout-sw600dp/fragment_login_phone_code_0", loginPhoneCodeLayout);
      sKeys.put("layout/fragment_login_qrcode_0", R.layout.fragment_login_qrcode);
      sKeys.put("layout/fragment_login_reminder_0", R.layout.fragment_login_reminder);
      sKeys.put("layout/fragment_login_scan_qrcode_0", R.layout.fragment_login_scan_qrcode);
      sKeys.put("layout/fragment_login_user_info_0", R.layout.fragment_login_user_info);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_meeting_0", R.layout.fragment_meeting);
      sKeys.put("layout/fragment_meeting_detail_0", R.layout.fragment_meeting_detail);
      sKeys.put("layout/fragment_meeting_member_list_0", R.layout.fragment_meeting_member_list);
      sKeys.put("layout/fragment_meeting_net_test_0", R.layout.fragment_meeting_net_test);
      sKeys.put("layout/fragment_meeting_room_0", R.layout.fragment_meeting_room);
      sKeys.put("layout/fragment_meeting_setting_0", R.layout.fragment_meeting_setting);
      sKeys.put("layout/fragment_merger_image_0", R.layout.fragment_merger_image);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_search_0", R.layout.fragment_message_search);
      sKeys.put("layout/fragment_message_search_container_0", R.layout.fragment_message_search_container);
      sKeys.put("layout/fragment_message_search_file_0", R.layout.fragment_message_search_file);
      sKeys.put("layout/fragment_message_search_home_0", R.layout.fragment_message_search_home);
      sKeys.put("layout/fragment_message_search_image_and_video_0",
          R.layout.fragment_message_search_image_and_video);
      sKeys.put("layout/fragment_message_search_record_0", R.layout.fragment_message_search_record);
      sKeys.put("layout/fragment_mine_statistics_0", R.layout.fragment_mine_statistics);
      sKeys.put("layout/fragment_msg_attach_text_detail_0", R.layout.fragment_msg_attach_text_detail);
      sKeys.put("layout/fragment_msg_cloud_detail_0", R.layout.fragment_msg_cloud_detail);
      sKeys.put("layout/fragment_msg_custom_emoji_detail_0", R.layout.fragment_msg_custom_emoji_detail);
      sKeys.put("layout/fragment_msg_file_detail_0", R.layout.fragment_msg_file_detail);
      sKeys.put("layout/fragment_msg_image_detail_0", R.layout.fragment_msg_image_detail);
      sKeys.put("layout/fragment_msg_merge_detail_0", R.layout.fragment_msg_merge_detail);
      sKeys.put("layout/fragment_msg_text_detail_0", R.layout.fragment_msg_text_detail);
      sKeys.put("layout/fragment_msg_video_detail_0", R.layout.fragment_msg_video_detail);
      sKeys.put("layout/fragment_mute_manage_0", R.layout.fragment_mute_manage);
      sKeys.put("layout/fragment_my_calendar_list_0", R.layout.fragment_my_calendar_list);
      sKeys.put("layout/fragment_my_reservation_list_0", R.layout.fragment_my_reservation_list);
      sKeys.put("layout/fragment_my_status_item_0", R.layout.fragment_my_status_item);
      sKeys.put("layout/fragment_new_anniversary_type_0", R.layout.fragment_new_anniversary_type);
      sKeys.put("layout/fragment_new_birthday_type_0", R.layout.fragment_new_birthday_type);
      sKeys.put("layout/fragment_new_holiday_type_0", R.layout.fragment_new_holiday_type);
      sKeys.put("layout/fragment_new_meeting_type_0", R.layout.fragment_new_meeting_type);
      sKeys.put("layout/fragment_new_schedule_0", R.layout.fragment_new_schedule);
      sKeys.put("layout/fragment_new_schedule_type_0", R.layout.fragment_new_schedule_type);
      sKeys.put("layout/fragment_new_todo_0", R.layout.fragment_new_todo);
      sKeys.put("layout/fragment_new_todo_type_0", R.layout.fragment_new_todo_type);
      sKeys.put("layout/fragment_notice_detail_0", R.layout.fragment_notice_detail);
      sKeys.put("layout/fragment_notice_list_0", R.layout.fragment_notice_list);
      sKeys.put("layout/fragment_notice_more_0", R.layout.fragment_notice_more);
      sKeys.put("layout/fragment_notice_publish_0", R.layout.fragment_notice_publish);
      sKeys.put("layout/fragment_others_home_page_0", R.layout.fragment_others_home_page);
      sKeys.put("layout/fragment_pad_empty_0", R.layout.fragment_pad_empty);
      sKeys.put("layout/fragment_padmain_0", R.layout.fragment_padmain);
      sKeys.put("layout/fragment_padmain_navigation_0", R.layout.fragment_padmain_navigation);
      sKeys.put("layout/fragment_pc_login_list_0", R.layout.fragment_pc_login_list);
      sKeys.put("layout/fragment_pc_to_phone_ntf_setting_0", R.layout.fragment_pc_to_phone_ntf_setting);
      sKeys.put("layout/fragment_pctophone_unlock_0", R.layout.fragment_pctophone_unlock);
      sKeys.put("layout/fragment_people_in_meeting_0", R.layout.fragment_people_in_meeting);
      sKeys.put("layout/fragment_people_out_meeting_0", R.layout.fragment_people_out_meeting);
      sKeys.put("layout/fragment_person_statistics_holiday_0", R.layout.fragment_person_statistics_holiday);
      sKeys.put("layout/fragment_person_statistics_overtime_0", R.layout.fragment_person_statistics_overtime);
      sKeys.put("layout/fragment_person_statistics_punch_0", R.layout.fragment_person_statistics_punch);
      sKeys.put("layout/fragment_personal_statistics_no_filter_0",
          R.layout.fragment_personal_statistics_no_filter);
      sKeys.put("layout/fragment_pin_message_0", R.layout.fragment_pin_message);
      sKeys.put("layout/fragment_public_calendar_list_0", R.layout.fragment_public_calendar_list);
      sKeys.put("layout/fragment_publisher_more_0", R.layout.fragment_publisher_more);
      // Worked trace: 'layout/fragment_punch_0' gives R.layout.fragment_punch here. That value
      // gives 230 in INTERNAL_LAYOUT_ID_LOOKUP, and 230 selects helper 4, whose case expects this
      // very string.
      sKeys.put("layout/fragment_punch_0", R.layout.fragment_punch);
      sKeys.put("layout/fragment_punch_apply_0", R.layout.fragment_punch_apply);
      sKeys.put("layout/fragment_punch_main_0", R.layout.fragment_punch_main);
      sKeys.put("layout/fragment_punch_map_0", R.layout.fragment_punch_map);
      sKeys.put("layout/fragment_punch_new_apply_0", R.layout.fragment_punch_new_apply);
      sKeys.put("layout/fragment_punch_statistics_0", R.layout.fragment_punch_statistics);
      sKeys.put("layout/fragment_punch_statistics_person_detail_0",
          R.layout.fragment_punch_statistics_person_detail);
      sKeys.put("layout/fragment_punch_statistics_team_detail_0", R.layout.fragment_punch_statistics_team_detail);
      sKeys.put("layout/fragment_punch_update_0", R.layout.fragment_punch_update);
      sKeys.put("layout/fragment_push_notification_0", R.layout.fragment_push_notification);
      sKeys.put("layout/fragment_quick_select_meeting_0", R.layout.fragment_quick_select_meeting);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_scan_subscription_qrcode_result_0",
          R.layout.fragment_scan_subscription_qrcode_result);
      sKeys.put("layout/fragment_schedule_detail_0", R.layout.fragment_schedule_detail);
      sKeys.put("layout/fragment_schedule_meeting_setting_0", R.layout.fragment_schedule_meeting_setting);
      sKeys.put("layout/fragment_schedule_member_list_0", R.layout.fragment_schedule_member_list);
      sKeys.put("layout/fragment_select_calendar_list_0", R.layout.fragment_select_calendar_list);
      sKeys.put("layout/fragment_select_contacts_0", R.layout.fragment_select_contacts);
      sKeys.put("layout/fragment_select_friend_0", R.layout.fragment_select_friend);
      sKeys.put("layout/fragment_select_group_0", R.layout.fragment_select_group);
      sKeys.put("layout/fragment_select_meeting_room_0", R.layout.fragment_select_meeting_room);
      sKeys.put("layout/fragment_select_org_0", R.layout.fragment_select_org);
      sKeys.put("layout/fragment_select_punch_rule_0", R.layout.fragment_select_punch_rule);
      sKeys.put("layout/fragment_select_schedule_organizer_list_0",
          R.layout.fragment_select_schedule_organizer_list);
      sKeys.put("layout/fragment_select_user_0", R.layout.fragment_select_user);
      sKeys.put("layout/fragment_set_calendar_member_permission_0",
          R.layout.fragment_set_calendar_member_permission);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_message_0", R.layout.fragment_setting_message);
      sKeys.put("layout/fragment_storage_manage_0", R.layout.fragment_storage_manage);
      sKeys.put("layout/fragment_submit_apply_0", R.layout.fragment_submit_apply);
      sKeys.put("layout/fragment_subscriber_manager_0", R.layout.fragment_subscriber_manager);
      sKeys.put("layout/fragment_subscriber_more_0", R.layout.fragment_subscriber_more);
      sKeys.put("layout/fragment_subscription_list_0", R.layout.fragment_subscription_list);
      sKeys.put("layout/fragment_subscription_type_0", R.layout.fragment_subscription_type);
      sKeys.put("layout/fragment_switch_btn_0", R.layout.fragment_switch_btn);
      sKeys.put("layout/fragment_system_message_0", R.layout.fragment_system_message);
      sKeys.put("layout/fragment_team_statistics_0", R.layout.fragment_team_statistics);
      sKeys.put("layout/fragment_team_statistics_holiday_0", R.layout.fragment_team_statistics_holiday);
      sKeys.put("layout/fragment_team_statistics_no_filter_0", R.layout.fragment_team_statistics_no_filter);
      sKeys.put("layout/fragment_team_statistics_punch_0", R.layout.fragment_team_statistics_punch);
      sKeys.put("layout/fragment_text_message_preview_0", R.layout.fragment_text_message_preview);
      sKeys.put("layout/fragment_todo_0", R.layout.fragment_todo);
      sKeys.put("layout/fragment_todo_complete_0", R.layout.fragment_todo_complete);
      sKeys.put("layout/fragment_todo_creat_by_me_0", R.layout.fragment_todo_creat_by_me);
      sKeys.put("layout/fragment_todo_home_list_0", R.layout.fragment_todo_home_list);
      sKeys.put("layout/fragment_todo_unfinished_0", R.layout.fragment_todo_unfinished);
      sKeys.put("layout/fragment_transference_group_leader_0", R.layout.fragment_transference_group_leader);
      sKeys.put("layout/fragment_update_announcement_0", R.layout.fragment_update_announcement);
      sKeys.put("layout/fragment_update_country_0", R.layout.fragment_update_country);
      sKeys.put("layout/fragment_update_gener_0", R.layout.fragment_update_gener);
      sKeys.put("layout/fragment_update_groupname_0", R.layout.fragment_update_groupname);
      sKeys.put("layout/fragment_update_nickname_0", R.layout.fragment_update_nickname);
      // fragment_update_sign is keyed here in name order, while its internal number is 309 and its
      // case is the last one in helper 6. This table needs no number and no order, only the exact
      // tag and the R.layout value.
      sKeys.put("layout/fragment_update_sign_0", R.layout.fragment_update_sign);
      sKeys.put("layout/fragment_user_info_menu_0", R.layout.fragment_user_info_menu);
      sKeys.put("layout/fragment_voice_telephone_0", R.layout.fragment_voice_telephone);
      sKeys.put("layout/fragment_welcome_detail_0", R.layout.fragment_welcome_detail);
      sKeys.put("layout/fragment_work_space_0", R.layout.fragment_work_space);
      // The item_ keys start here and end with item_team_statistics_punch_2. Their internal
      // numbers 286 to 300 all fall in block 5.
      sKeys.put("layout/item_bottom_sheet_quick_reply_0", R.layout.item_bottom_sheet_quick_reply);
      sKeys.put("layout/item_chat_history_0", R.layout.item_chat_history);
      sKeys.put("layout/item_chat_history_clear_0", R.layout.item_chat_history_clear);
      sKeys.put("layout/item_clock_in_rule_0", R.layout.item_clock_in_rule);
      sKeys.put("layout/item_email_type_0", R.layout.item_email_type);
      sKeys.put("layout/item_h5_file_preview_menu_0", R.layout.item_h5_file_preview_menu);
      sKeys.put("layout/item_leave_flow_0", R.layout.item_leave_flow);
      sKeys.put("layout/item_person_statistics_overtime_0", R.layout.item_person_statistics_overtime);
      sKeys.put("layout/item_person_statistics_punch_0", R.layout.item_person_statistics_punch);
      sKeys.put("layout/item_punch_leaves_record_0", R.layout.item_punch_leaves_record);
      sKeys.put("layout/item_recent_conversation_0", R.layout.item_recent_conversation);
      sKeys.put("layout/item_search_file_0", R.layout.item_search_file);
      sKeys.put("layout/item_team_statistics_holiday_0", R.layout.item_team_statistics_holiday);
      sKeys.put("layout/item_team_statistics_punch_0", R.layout.item_team_statistics_punch);
      sKeys.put("layout/item_team_statistics_punch_2_0", R.layout.item_team_statistics_punch_2);
      sKeys.put("layout/layout_cloud_input_0", R.layout.layout_cloud_input);
      sKeys.put("layout/layout_cloud_input_alignment_0", R.layout.layout_cloud_input_alignment);
      sKeys.put("layout/layout_cloud_input_text_size_0", R.layout.layout_cloud_input_text_size);
      sKeys.put("layout/layout_item1_0", R.layout.layout_item1);
      sKeys.put("layout/layout_item2_0", R.layout.layout_item2);
      sKeys.put("layout/layout_item3_0", R.layout.layout_item3);
      // Last of the 313 puts. A new layout needs one put here for each of its tags, besides its
      // number and its helper case. Keeping the HashMap capacity in step with the count avoids a
      // resize while this block runs.
      sKeys.put("layout/layout_title_old_0", R.layout.layout_title_old);
    }

    /**
     * Private and empty, so the class is never instantiated; it is used only through its static
     * sKeys.
     */
    private InnerLayoutIdLookup() {}
  }

  // Maps binding variable ids to their names.
  public static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten put calls below, ids 0 to 9, so the arrays never grow.
     * InnerBrLookup is initialized on the first read of sKeys, which in this class happens in
     * convertBrIdToString, not when DataBinderMapperImpl itself loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to '_all'. These ids are dense from 0, unlike the internal layout numbers.
      // SparseArray.get answers null, not 0, for an absent key, so 0 needs no reserving here.
      sKeys.put(0, "_all");
      // Names are stored exactly as written, including the leading capital of 'AppCompanion', and
      // convertBrIdToString returns them unchanged.
      sKeys.put(1, "AppCompanion");
      sKeys.put(2, "appViewModel");
      sKeys.put(3, "click");
      sKeys.put(4, "leftIcon");
      sKeys.put(5, "mediaState");
      sKeys.put(6, "rightIcon");
      sKeys.put(7, "roomState");
      sKeys.put(8, "title");
      // The highest id is 9, so any larger id passed to convertBrIdToString returns null.
      sKeys.put(9, "viewModel");
    }

    /**
     * Private and empty, as in InnerLayoutIdLookup; only the static map is used.
     */
    private InnerBrLookup() {}
  }
}
