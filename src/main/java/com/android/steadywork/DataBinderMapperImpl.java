package com.android.steadywork;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Static lookup table that maps layout resource IDs to internal integer codes.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 307 equals the number of put calls below, so filling the table never
   * has to grow its arrays. Adding a layout without raising this number still works, because
   * SparseIntArray then grows and copies its storage.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(307);

  static {
    // SparseIntArray.get returns 0 for a key that was never put, so numbering starts at 1. That
    // keeps 0 free to mean "layout not in this table", and no entry may be given code 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.account_security_fragment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_authorized_login, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_group_voice_telephone, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_join_meet, 4);
        // This class is in package com.android.steadywork and imports no other R. The unqualified
        // R here is therefore the same class as the fully qualified com.android.steadywork.R used
        // on other lines, and both forms yield the same IDs.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_more_edit, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintain, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meet_call_reminder, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_meeting_member, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_meeting_room, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_pad_full_screen, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_picture, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_qrcode, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videochat, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_cloud, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_email, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_h5, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_login, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.activity_web_server_login, 23);
        // The adapter_ layouts take codes 24 to 88. They follow the activity_ layouts (2 to 23)
        // and the single fragment-suffixed entry at code 1, so the run stays in name order.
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friend_application, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends_footer, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends_header, 53);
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.adapter_select_group_list, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_selected_contacts, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_selected_contacts_and_org, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_subscription_user, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_switch_config_url, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_transference_group_leader, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_workspace, 88);
        // chat_adapter_merger_image_message sorts after every adapter_ name, so it gets code 89
        // even though it resembles adapter_merger_image_message at code 65. The two are distinct
        // layouts with distinct IDs.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_adapter_merger_image_message, 89);
        // device_*_fragment and dialog_ layouts sit between chat_ and fragment_ because the codes
        // follow the layout names, not whether the name ends in "_fragment".
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.device_detail_fragment, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.device_manage_fragment, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forward_message, 92);
        // The fragment_ block covers codes 93 to 285. At 193 entries it is the largest run, so
        // most of the table's size comes from here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_steady, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_cancel, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friend, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friend_verify, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_mute_user, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_at_user_list, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_be_current, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_text_preview, 100);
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_code, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_qrcode, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_reminder, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_scan_qrcode, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_user_info, 173);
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
        // These two lines use the qualified R form while their neighbours use plain R. The keys
        // are the same either way.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.fragment_people_in_meeting, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.steadywork.R.layout.fragment_people_out_meeting, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_holiday, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_overtime, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_statistics_punch, 225);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_statistics_no_filter, 226);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_message, 227);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_calendar_list, 228);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publisher_more, 229);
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_org, 251);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_punch_rule, 252);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_schedule_organizer_list, 253);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_user, 254);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_calendar_member_permission, 255);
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
        // The item_ layouts start at code 286, right after the last fragment_ entry at 285, which
        // keeps the numbering contiguous.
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
        // item_team_statistics_punch_2 is a separate layout from item_team_statistics_punch and
        // needs its own code, 300. Reusing 299 would give two different layouts the same code.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_statistics_punch_2, 300);
        // layout_cloud_input and its two variants take the consecutive codes 301 to 303, following
        // their names in alphabetical order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input, 301);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input_alignment, 302);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_input_text_size, 303);
        // layout_item1 to layout_item3 map to 304 to 306 in numeric-suffix order, which is also
        // their alphabetical order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item1, 304);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item2, 305);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item3, 306);
        // This is the last entry, with code 307. That code equals both the entry count and the
        // capacity passed to the constructor, so the three must change together when a layout is
        // added or removed.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_old, 307);
  }
}
