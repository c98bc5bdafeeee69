package com.android.steadywork;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout ids to their binding classes. Each id handled here is tied to exactly one layout
 * name and one binding class, and the view's tag has to name that same layout before a binding is
 * built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Resolves layout ids 101 through 150 only. It returns a new binding when the id and tag
     * match, and throws IllegalArgumentException when the id matches but the tag does not. Any id
     * outside that range returns null, so an unknown id is never an error here. The component and
     * view go to the binding constructor unchanged and nothing is cached, so two calls for the
     * same view give two separate binding objects.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int layoutId,
            Object tag) {
        // The case numbers run without gaps from 101 to 150 and follow the alphabetical order of
        // the layout names. The number alone picks the branch, and the tag check inside it
        // confirms the view came from that layout. If a number is paired with the wrong name, the
        // check fails every time, even for correctly tagged views.
        switch(layoutId) {
                // Lowest id handled here. An id of 100 or below skips every case and reaches the
                // null return.
                case 101: {
                    // The literal is the receiver of equals, so a null tag simply compares false
                    // and ends in the exception below rather than a NullPointerException. The
                    // match is exact, including the "layout/" prefix and the "_0" suffix. A tag
                    // with different case, extra whitespace or another suffix is rejected.
                    if ("layout/fragment_busy_list_0".equals(tag)) {
                        return new FragmentBusyListBindingImpl(component, view);
                    }
                    // The received tag is printed as it is. When it is null, string concatenation
                    // writes the word null, e.g. "Received: null", which tells a view with no tag
                    // apart from one carrying a wrong tag.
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
                        // Names that share a prefix are kept apart by the exact comparison. A view
                        // tagged for fragment_chat_group_merge is accepted only under 109. If id
                        // 108 arrives with that tag, this case throws instead of treating it as a
                        // partial match.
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
                    // The same rule holds for the child layout in 120.
                    // "layout/fragment_cloud_download_manager_child_0" does not equal this
                    // literal, so each of the two cases accepts only its own tag.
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
                    // The public calendar layout in 135 starts with the same words but is a
                    // separate layout. Its tag fails here, and its binding class is only built
                    // under 135.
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
                        // Highest id handled here. An id of 151 or above skips every case and
                        // reaches the null return.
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
                case 150: {
                    if ("layout/fragment_forward_select_contacts_0".equals(tag)) {
                        return new FragmentForwardSelectContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forward_select_contacts is invalid. Received: " + tag);
                }
        }
        // Reached only when no case matched, i.e. the id is outside 101 to 150. Matched ids never
        // get here because every case either returns or throws, which is also why no case needs a
        // break.
        return null;
    }
}
