package com.android.steadywork;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout ids to their generated binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Checks the tag of a fragment layout with internal id 151 to 200 and
   * returns the matching binding, or null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
        // Only internal ids 151 to 200 are handled here. Each case pairs one id with the tag of
        // one layout and the constructor of that layout's binding class. The three must change
        // together. Renumbering a case, editing a tag string or swapping a class on its own would
        // either throw for valid views or build a binding meant for a different layout.
        switch(internalId) {
            // Every matching branch builds a new binding object with new on each call, and nothing
            // is stored in this class. Two calls for the same view and tag therefore return two
            // separate binding instances.
            case 151: {
                // The literal is the receiver of equals, so a null tag cannot cause a
                // NullPointerException here. It fails every comparison and reaches the
                // IllegalArgumentException with "Received: null". The match is exact: the folder
                // prefix, the layout name, the trailing suffix and the letter case must all agree
                // with the literal.
                if ("layout/fragment_forward_select_user_0".equals(tag)) {
                    return new FragmentForwardSelectUserBindingImpl(component, view);
                }
                // Inside this range, a tag that matches nothing is an error, not a miss. Returning
                // null here would look the same as an id outside the range, which the default
                // branch reports with null. Because the message includes the received tag, a view
                // tagged for a different layout than its id can be identified from the exception
                // alone.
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
            case 167: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FragmentLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            // This layout exists in two resource variants, the default folder and layout-sw600dp.
            // Each variant has its own binding class, so the tag decides whether this id yields
            // FragmentLoginPhoneBindingImpl or FragmentLoginPhoneBindingSw600dpImpl. The tag
            // records which folder the inflated file came from, so the result depends on which
            // variant was picked for the current screen, not on the id.
            case 168: {
                if ("layout/fragment_login_phone_0".equals(tag)) {
                    return new FragmentLoginPhoneBindingImpl(component, view);
                }
                // The two tags are distinct strings, so swapping the order of these checks gives
                // the same result. If this layout gains another qualified variant, it needs its
                // own branch here. Without one, views inflated from that variant reach the throw
                // below even though the id is valid.
                if ("layout-sw600dp/fragment_login_phone_0".equals(tag)) {
                    return new FragmentLoginPhoneBindingSw600dpImpl(component, view);
                }
                // This throw is reached only when the tag names neither the default nor the
                // sw600dp variant, including a null tag. A view from one of the two known folders
                // never gets here.
                throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
            }
            // This follows the same two-variant rule as fragment_login_phone above. The sw600dp
            // tag maps to its own implementation class. Any tag other than these two is rejected
            // under this id.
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
            // This is the upper bound of the range handled by this method. Id 201 or any higher
            // value falls through to the default branch and gets null, not an exception.
            case 200: {
                if ("layout/fragment_my_reservation_list_0".equals(tag)) {
                    return new FragmentMyReservationListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_reservation_list is invalid. Received: " + tag);
            }
            // This is the only path that returns null. Every handled id either returns a new
            // binding or throws, so a null result always means the id lies outside 151 to 200.
            default:
                return null;
        }
  }

}
