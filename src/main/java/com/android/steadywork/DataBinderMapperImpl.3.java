package com.android.steadywork;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id and the root view's tag to the binding class for that layout. It extends the
 * AndroidX DataBinderMapper, the lookup the data binding library uses to turn an inflated view
 * into its binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for internal ids 51 through 100. A known id with a matching tag gives a new
   * binding object on every call; nothing is cached, so two calls for the same view give two
   * separate bindings. A known id with any other tag, null included, throws
   * IllegalArgumentException. An id outside the range returns null. So null means the id is not
   * one of these cases, while an exception means the id matched but the view's tag did not.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case numbers run without gaps from 51 to 100. Each number is tied to exactly one tag
    // string and one binding class. The tag check catches a view paired with the wrong id, because
    // that id's expected tag then fails to match and the case throws.
    switch(internalId) {
      // Every case sits in its own braces and ends in a return or a throw, so no case falls
      // through into the next.
      case  51: {
        // The string literal is the receiver of equals, so a null tag compares false and reaches
        // the throw instead of causing a NullPointerException. The match is exact and
        // case-sensitive. A tag with another suffix, such as "layout/adapter_friends_1", is
        // rejected just like an unrelated tag.
        if ("layout/adapter_friends_0".equals(tag)) {
          return new AdapterFriendsBindingImpl(component, view);
        }
        // The message names the expected layout and echoes the received tag, so a mismatch between
        // the inflated view and the requested id can be traced. String concatenation accepts any
        // Object here, and a null tag prints as "null".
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
      // Ids follow the layout names in alphabetical order, not the class names. adapter_report_pic
      // is 74 and adapter_report_pic_add is 75, even though the import list puts the Add class
      // first.
      case  74: {
        if ("layout/adapter_report_pic_0".equals(tag)) {
          return new AdapterReportPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_pic is invalid. Received: " + tag);
      }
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
      // By the same ordering, chat_adapter_merger_image_message comes after every adapter_ name.
      // It is a separate layout from adapter_merger_image_message at 65, with its own tag and
      // binding class.
      case  89: {
        if ("layout/chat_adapter_merger_image_message_0".equals(tag)) {
          return new ChatAdapterMergerImageMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_adapter_merger_image_message is invalid. Received: " + tag);
      }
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
      case  100: {
        if ("layout/fragment_big_text_preview_0".equals(tag)) {
          return new FragmentBigTextPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_text_preview is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 51 to 100, because every case inside the switch either
    // returns or throws. Such ids get null back, not an exception.
    return null;
  }
}
