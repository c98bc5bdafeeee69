package com.android.steadywork;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout IDs to data binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Checks the view tag and returns the matching binding for layouts 201 to 250,
   * or null for any other ID.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case ties one ID to one tag string and one binding class, and all three must change
    // together. If a case number is changed without its tag, or a tag without its number, every
    // view of that layout throws here instead of being bound.
    switch(internalId) {
      case 201: {
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // throw below with "Received: null" instead of raising a NullPointerException. The match
        // is whole-string and case-sensitive, so a tag that only starts with this text does not
        // pass.
        if ("layout/fragment_my_status_item_0".equals(tag)) {
            // Every call builds a new binding. Nothing here caches or reuses instances, so two
            // calls for the same view give two separate objects.
            return new FragmentMyStatusItemBindingImpl(component, view);
        }
        // The message includes the tag that was actually received, so a mismatch shows which
        // layout the view came from. For example, a view tagged "layout/fragment_new_todo_0"
        // passed with ID 201 reports that string here.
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
        // This tag is a prefix of the one under 207, and 208 is a prefix of 209 in the same way.
        // Because the check is exact, a view tagged for fragment_new_schedule_type that arrives
        // with ID 206 throws. It is not bound as fragment_new_schedule.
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
      case 215: {
        if ("layout/fragment_pad_empty_0".equals(tag)) {
            return new FragmentPadEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_empty is invalid. Received: " + tag);
      }
      case 216: {
        // "padmain" under 216 and 217 is one word, while 215 uses "pad_empty". The tag must match
        // the layout name character for character.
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
        // This tag spells "pctophone" as one word, while the tag under 219 uses "pc_to_phone".
        // They are separate layouts, and each string must stay exactly as written rather than
        // being changed to one spelling.
        if ("layout/fragment_pctophone_unlock_0".equals(tag)) {
            return new FragmentPctophoneUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pctophone_unlock is invalid. Received: " + tag);
      }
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
        // This tag uses "personal_statistics", while 223 to 225 use "person_statistics". The two
        // spellings are never matched to each other.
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
      case 230: {
        // "layout/fragment_punch" is the start of every tag from 231 to 238. Only the exact string
        // "layout/fragment_punch_0" selects FragmentPunchBindingImpl under 230.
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
      case 236: {
        // The tags under 236 and 237 both begin like the one under 235. Only the trailing word
        // tells them apart, so a team-detail view passed with ID 236 throws.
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
      case 250: {
        if ("layout/fragment_select_meeting_room_0".equals(tag)) {
            return new FragmentSelectMeetingRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_meeting_room is invalid. Received: " + tag);
      }
      // IDs outside 201 to 250 return null instead of throwing. A null result therefore means the
      // ID is not in this range. An ID inside the range with a wrong tag always fails with an
      // exception. Keep that split: a caller can only fall back to another lookup when it gets
      // null.
      default: return null;
    }
  }

}
