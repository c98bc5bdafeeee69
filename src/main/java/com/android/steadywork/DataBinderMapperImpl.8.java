package com.android.steadywork;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds two static lookup tables, each filled once when its holder class is initialized. One maps
 * layout tag keys to layout resource ids. The other maps binding variable ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout tag keys ("layout/<name>_0", including qualified variants) to layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity 311 equals the number of put calls below. HashMap rounds it up to a
     * 512-slot table, whose resize threshold at the default 0.75 load factor is 384. So all 311
     * entries fit with no rehash while loading. Going past 384 entries would cost one resize at
     * startup and change nothing else. Keep this number in step with the entry count when layouts
     * are added or removed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(311);

    static {
      // Each key has the form "<resource folder>/<layout name>_0", and its value is the R.layout
      // int boxed to an Integer. Lookups need an exact string match. A tag whose folder or suffix
      // differs finds nothing, and HashMap.get then returns null rather than throwing. Insertion
      // order carries no meaning. Keys must stay unique, because a second put with the same key
      // silently replaces the earlier id.
      sKeys.put("layout/account_security_fragment_0", R.layout.account_security_fragment);
      sKeys.put("layout/activity_authorized_login_0", R.layout.activity_authorized_login);
      sKeys.put("layout/activity_group_voice_telephone_0", R.layout.activity_group_voice_telephone);
      sKeys.put("layout/activity_join_meet_0", R.layout.activity_join_meet);
      // A layout that also exists in a qualified resource folder gets one key per folder. Both
      // keys must resolve to the same id, because R.layout holds a single id per name while the
      // resource system picks the folder at inflation time. The shared local variable keeps the
      // two puts from drifting apart.
      Integer activityMainLayout = R.layout.activity_main;
      sKeys.put("layout/activity_main_0", activityMainLayout);
      // "layout-sw600dp" is the standard Android qualifier for screens whose smallest width is at
      // least 600dp. A view inflated from that folder carries this folder prefix in its tag.
      // Without this entry its lookup would miss, even though the plain "layout/" key exists.
      sKeys.put("layout-sw600dp/activity_main_0", activityMainLayout);
      sKeys.put("layout/activity_main_tab_more_edit_0", R.layout.activity_main_tab_more_edit);
      sKeys.put("layout/activity_maintain_0", R.layout.activity_maintain);
      sKeys.put("layout/activity_meet_call_reminder_0", R.layout.activity_meet_call_reminder);
      sKeys.put("layout/activity_meeting_member_0", R.layout.activity_meeting_member);
      // This follows the same pattern as activity_main: one id is shared by the default key and
      // the qualified folder key.
      Integer meetingRoomLayout = R.layout.activity_meeting_room;
      sKeys.put("layout/activity_meeting_room_0", meetingRoomLayout);
      // "layout-land" is the standard qualifier for landscape orientation. A screen in landscape
      // inflates from that folder, so its tag is looked up under this key rather than the
      // "layout/" one.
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
      // fragment_login_phone has a wide-screen variant, so it gets both a default key and a
      // "layout-sw600dp" key bound to one id. If a qualified folder variant is later added for any
      // other layout, it needs a matching key in this table. Otherwise views inflated from that
      // folder find no id.
      Integer loginPhoneLayout = R.layout.fragment_login_phone;
      sKeys.put("layout/fragment_login_phone_0", loginPhoneLayout);
      sKeys.put("layout-sw600dp/fragment_login_phone_0", loginPhoneLayout);
      // This is the same default plus "layout-sw600dp" pairing, here for
      // fragment_login_phone_code. Both keys must keep pointing at the same R.layout id.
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
      sKeys.put("layout/fragment_user_info_menu_0", R.layout.fragment_user_info_menu);
      sKeys.put("layout/fragment_voice_telephone_0", R.layout.fragment_voice_telephone);
      sKeys.put("layout/fragment_welcome_detail_0", R.layout.fragment_welcome_detail);
      sKeys.put("layout/fragment_work_space_0", R.layout.fragment_work_space);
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
      sKeys.put("layout/layout_title_old_0", R.layout.layout_title_old);
    }

    /**
     * The private constructor keeps the class from being instantiated. It exists only to hold the
     * static table.
     */
    private InnerLayoutIdLookup() {}
  }

  // Maps binding variable ids to their names.
  public static class InnerBrLookup {
    /**
     * The capacity of 10 matches the ten ids, 0 through 9, put below. So the backing arrays never
     * grow while loading.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // The ids are dense from 0 to 9, so each id equals that name's position in the backing
      // arrays. Id 0 is bound to "_all". A get for any id outside 0..9 returns null. Each id is
      // put only once, and a repeated put with an existing id would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "AppCompanion");
      sKeys.put(2, "appViewModel");
      sKeys.put(3, "click");
      sKeys.put(4, "leftIcon");
      sKeys.put(5, "mediaState");
      sKeys.put(6, "rightIcon");
      sKeys.put(7, "roomState");
      sKeys.put(8, "title");
      sKeys.put(9, "viewModel");
    }

    /**
     * Like InnerLayoutIdLookup, this class is a static holder with no instances.
     */
    private InnerBrLookup() {}
  }
}
