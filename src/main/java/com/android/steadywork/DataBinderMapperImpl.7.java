package com.android.steadywork;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
 * Maps layout tags to generated binding classes for this module and hands other modules' ids to
 * the mappers in collectDependencies. Every lookup here is an exact string or int match, so
 * renaming a layout file changes both its tag and its id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static class InnerLayoutIdLookup {
        /**
         * Keys are full tags such as "layout/fragment_setting_0", the same strings the switch
         * cases check. The 311 is only the starting capacity of the HashMap; it does not cap the
         * number of entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(311);
    }

    /**
     * Builds the binding for internal ids 251 to 300 only. Inside that range the view's tag must
     * equal "layout/<layout name>_0" exactly, or the call throws. Any id outside the range falls
     * through the switch and returns null instead of throwing. A null tag, or a tag that is not an
     * equal String, never matches and so throws for a handled id.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            case 251:
                // The check uses the literal's equals, so a null tag gives false rather than a
                // NullPointerException. The "_0" suffix is part of the required string, so a tag
                // that differs only in that suffix is rejected.
                if ("layout/fragment_select_org_0".equals(tag)) {
                    return new FragmentSelectOrgBindingImpl(component, view);
                }
                // The message prints the received tag as is; a null tag shows up as "null" in the
                // exception text.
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
            case 300:
                // The tag keeps the underscore before the 2, though the class name drops it. Copy
                // the tag from the literal, not from the class name.
                if ("layout/item_team_statistics_punch_2_0".equals(tag)) {
                    return new ItemTeamStatisticsPunch2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_team_statistics_punch_2 is invalid. Received: " + tag);
        }
        // Null here means the id is not one this method handles, not that the tag was wrong. A
        // handled id with a bad tag has already thrown above.
        return null;
    }

    /**
     * Covers ids 301 to 307, which continue straight on from the previous method's 251 to 300. The
     * two ranges must stay disjoint: a new id belongs in exactly one switch, with its own tag
     * check.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // Same rule as every case: one exact tag string per id, built from the layout name
            // plus the "_0" suffix.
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
        }
        // Null again marks an id outside 301 to 307; only a handled id with a wrong tag throws.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        // Each added mapper covers the layouts and binding ids of its own library, so layouts from
        // those libraries need no cases in this class. The list is rebuilt on every call, so each
        // call creates new mapper instances.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        // Removing an entry here leaves that library's layouts without a mapper from this list,
        // even if its classes are still on the classpath.
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The map's answer is returned as is, with no fallback, so an id it has no entry for comes
        // back as whatever the lookup gives for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 before the map is read. The assignment inside the condition runs
        // only for a non-null tag, and a missing key also gives 0. Android never assigns 0 as a
        // resource id, so 0 can only mean not found.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxing is safe here because both null cases have already returned 0.
        return tmpVal.intValue();
    }

}
