package com.android.steadywork;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.databinding.AccountSecurityFragmentBindingImpl;
import com.android.steadywork.databinding.ActivityAuthorizedLoginBindingImpl;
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

/**
 * Maps an app layout resource id to the generated binding class for that layout. A layout id is
 * first turned into a 1-based internal id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * then picks the concrete implementation when one layout has several resource-qualifier variants.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are internal ids starting at 1. SparseIntArray.get
   * returns 0 for a missing key, so 0 is reserved to mean "no binding known here" and must never
   * be stored as an internal id. The 307 is only the initial capacity; the array grows if more
   * keys are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(307);

  /**
   * Returns null when the layout id is not in the lookup or its internal id falls outside the
   * blocks dispatched below. It throws when the layout is known but the root view carries no tag,
   * or carries a tag that matches none of the layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A missing key reads as 0 and fails this test, so unknown layouts fall through to the null
    // return without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to tell variants of the same layout apart, so a known layout with
      // an untagged root is treated as an error rather than answered with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // The -1 keeps each block at 50 ids. Internal id 1 gives (0)/50 = 0 and id 50 gives 49/50
        // = 0, so both land in block 0. Id 51 gives 50/50 = 1 and lands in block 1. Without the
        // -1, id 50 would move to block 1.
        case 0:
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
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
        // An internal id above the last dispatched block ends up here and produces null, the same
        // result as an unknown layout.
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Multi-view variant. A null or empty array returns null before the lookup is consulted. Only
   * views[0] is checked for a tag. A known layout whose first view has no tag throws. Every other
   * path through this method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, a result of 0 means the layout id is not in the lookup.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles internal ids 1 through 50, which is block 0 of the dispatch above. Any other id
   * reaches the default branch and returns null. Each case compares the tag with exact String
   * equality against "layout/<name>_0" or a qualified form such as "layout-land/<name>_0". A tag
   * that is not a String never matches and leads to the IllegalArgumentException for that case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 1: {
        // The string literal is the receiver of equals, so a tag of any type is compared without
        // risk of a NullPointerException. The caller has already rejected a null tag.
        if ("layout/account_security_fragment_0".equals(tag)) {
          return new AccountSecurityFragmentBindingImpl(bindingComponent, view);
        }
        // A known layout with an unrecognised tag is an error and is never reported as null. The
        // received tag is included in the message to show which variant was inflated.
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
      // This layout has two variants. The plain "layout/" tag builds ActivityMainBindingImpl and
      // the "layout-sw600dp/" tag builds ActivityMainBindingSw600dpImpl. Each tag matches at most
      // one check, so the order of the two checks does not change the result. A new qualifier
      // folder for this layout needs its own check here, or views inflated from it will throw.
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/activity_main_0".equals(tag)) {
          return new ActivityMainBindingSw600dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_main_tab_more_edit_0".equals(tag)) {
          return new ActivityMainTabMoreEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab_more_edit is invalid. Received: " + tag);
      }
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
      // Same two-variant rule as activity_main. The "layout-land/" tag selects
      // ActivityMeetingRoomBindingLandImpl and the plain tag selects
      // ActivityMeetingRoomBindingImpl.
      case 10: {
        if ("layout/activity_meeting_room_0".equals(tag)) {
          return new ActivityMeetingRoomBindingImpl(bindingComponent, view);
        }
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
      case 50: {
        if ("layout/adapter_friend_application_0".equals(tag)) {
          return new AdapterFriendApplicationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friend_application is invalid. Received: " + tag);
      }
      // Reached only for internal ids outside 1 through 50. It returns null instead of throwing,
      // unlike a tag mismatch inside a known case.
      default:
        return null;
    }
  }

}
