/*
 * Keeps typed references to the views of the meeting detail layout, plus the three bindable
 * variables that feed it: the app-wide view model, the click proxy and the schedule detail view
 * model. Instances come only from the static inflate and bind factories, which pass
 * R.layout.fragment_meeting_detail to ViewDataBinding; the library builds the concrete subclass,
 * which hands the views into the constructor. Callers then set the three variables through the
 * abstract setters, and each getter returns whatever was last stored. The view fields are final,
 * so the set of views is fixed once the binding exists.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment;
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract because the setters for the bindable variables, and the binding logic behind them, live
 * in a concrete subclass; code outside should hold this type and create it through inflate or
 * bind.
 */
public abstract class FragmentMeetingDetailBinding extends ViewDataBinding {

    /**
     * The ConstraintLayout fields below are sections of the screen, such as menus, member groups
     * and schedule info rows. They are marked non-null, but the constructor stores each argument
     * as given without checking it.
     */
    @NonNull
    public final ConstraintLayout clAddMember;

    @NonNull
    public final ConstraintLayout clEnterMeeting;

    @NonNull
    public final ConstraintLayout clHaveDelete;

    @NonNull
    public final ConstraintLayout clJoinedMember;

    @NonNull
    public final ConstraintLayout clMeetCopyLink;

    @NonNull
    public final ConstraintLayout clMeetShare;

    @NonNull
    public final ConstraintLayout clMeetingMenu;

    @NonNull
    public final ConstraintLayout clMeetingPsw;

    @NonNull
    public final ConstraintLayout clMembers;

    @NonNull
    public final ConstraintLayout clNotJoinMember;

    @NonNull
    public final ConstraintLayout clScheduleCompany;

    @NonNull
    public final ConstraintLayout clScheduleCreator;

    @NonNull
    public final ConstraintLayout clScheduleDescription;

    @NonNull
    public final ConstraintLayout clScheduleFile;

    @NonNull
    public final ConstraintLayout clScheduleInfo;

    @NonNull
    public final ConstraintLayout clScheduleNotice;

    @NonNull
    public final ConstraintLayout clScheduleOrganizer;

    /**
     * Image views for arrows, avatars, state markers and action icons; they are FastImageView, so
     * image loading goes through that library rather than a plain ImageView.
     */
    @NonNull
    public final FastImageView itemRightArrow1Joined;

    @NonNull
    public final FastImageView itemRightArrow1NotJoin;

    @NonNull
    public final FastImageView itemRightArrow2;

    @NonNull
    public final FastImageView itemRightArrow4;

    @NonNull
    public final FastImageView ivAddMember;

    @NonNull
    public final FastImageView ivCreator;

    @NonNull
    public final FastImageView ivCreatorState;

    @NonNull
    public final FastImageView ivDelete;

    @NonNull
    public final FastImageView ivEnterMeeting;

    @NonNull
    public final FastImageView ivMeetCopyLink;

    @NonNull
    public final FastImageView ivMeetShare;

    @NonNull
    public final FastImageView ivOrganizer;

    @NonNull
    public final FastImageView ivOrganizerState;

    @NonNull
    public final ConstraintLayout rlRoot;

    /**
     * Lists for files and for joined and not-joined members; no adapter or layout manager is set
     * here, so the screen code must attach both before items appear.
     */
    @NonNull
    public final RecyclerView rvFile;

    @NonNull
    public final RecyclerView rvMeetingMemberJoined;

    @NonNull
    public final RecyclerView rvMeetingMemberNotJoin;

    /**
     * A nested binding for an included title layout rather than a view; reach the title's own
     * views through this object's fields.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    @NonNull
    public final TextView tvAddMember;

    /**
     * TagView rather than TextView, so text on the company fields is set through that widget's own
     * API, not TextView methods.
     */
    @NonNull
    public final TagView tvCreatorCompany;

    @NonNull
    public final TextView tvCreatorName;

    @NonNull
    public final TextView tvCreatorTitle;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEnterMeeting;

    @NonNull
    public final TextView tvMeetCopyLink;

    @NonNull
    public final TextView tvMeetShare;

    @NonNull
    public final TagView tvMeetingCompany;

    @NonNull
    public final TextView tvMeetingPsw;

    @NonNull
    public final TextView tvMeetingPswTitle;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final TextView tvMemberCountJoined;

    @NonNull
    public final TextView tvMemberCountNotJoin;

    @NonNull
    public final TagView tvOrganizerCompany;

    @NonNull
    public final TextView tvOrganizerName;

    @NonNull
    public final TextView tvOrganizerTitle;

    @NonNull
    public final TextView tvScheduleCompany;

    @NonNull
    public final TextView tvScheduleCompanyTitle;

    @NonNull
    public final TextView tvScheduleDescription;

    @NonNull
    public final TextView tvScheduleDescriptionTitle;

    @NonNull
    public final TextView tvScheduleFileTitle;

    @NonNull
    public final TextView tvScheduleMeetingRoom;

    @NonNull
    public final TextView tvScheduleNotice;

    @NonNull
    public final TextView tvScheduleNoticeTitle;

    @NonNull
    public final TextView tvSchedulePlace;

    @NonNull
    public final TextView tvScheduleRepeat;

    @NonNull
    public final TextView tvScheduleTime;

    @NonNull
    public final TextView tvScheduleTitle;

    /**
     * Scroll container around the content; it is the only NestedScrollView reference this binding
     * exposes.
     */
    @NonNull
    public final NestedScrollView waterView;

    @Bindable
    protected AppViewModel mAppViewModel;

    /**
     * Click handler object the layout's click expressions call into; while this is null, those
     * expressions have no target.
     */
    @Bindable
    protected MeetingDetailFragment.ProxyClick mClick;

    /**
     * Screen-level view model whose values the layout's expressions read; null until setViewModel
     * is called.
     */
    @Bindable
    protected ScheduleDetailViewModel mViewModel;

    /**
     * Argument order must match the field list exactly, because the concrete subclass passes views
     * by position; _localFieldCount is the number of observable fields the base class will watch
     * for changes.
     */
    public FragmentMeetingDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clAddMember, ConstraintLayout clEnterMeeting,
        ConstraintLayout clHaveDelete, ConstraintLayout clJoinedMember,
        ConstraintLayout clMeetCopyLink, ConstraintLayout clMeetShare,
        ConstraintLayout clMeetingMenu, ConstraintLayout clMeetingPsw, ConstraintLayout clMembers,
        ConstraintLayout clNotJoinMember, ConstraintLayout clScheduleCompany,
        ConstraintLayout clScheduleCreator, ConstraintLayout clScheduleDescription,
        ConstraintLayout clScheduleFile, ConstraintLayout clScheduleInfo,
        ConstraintLayout clScheduleNotice, ConstraintLayout clScheduleOrganizer,
        FastImageView itemRightArrow1Joined, FastImageView itemRightArrow1NotJoin,
        FastImageView itemRightArrow2, FastImageView itemRightArrow4, FastImageView ivAddMember,
        FastImageView ivCreator, FastImageView ivCreatorState, FastImageView ivDelete,
        FastImageView ivEnterMeeting, FastImageView ivMeetCopyLink, FastImageView ivMeetShare,
        FastImageView ivOrganizer, FastImageView ivOrganizerState, ConstraintLayout rlRoot,
        RecyclerView rvFile, RecyclerView rvMeetingMemberJoined,
        RecyclerView rvMeetingMemberNotJoin, LayoutTitleBinding titleLayout, TextView tvAddMember,
        TagView tvCreatorCompany, TextView tvCreatorName, TextView tvCreatorTitle,
        TextView tvDelete, TextView tvEnterMeeting, TextView tvMeetCopyLink,
        TextView tvMeetShare, TagView tvMeetingCompany, TextView tvMeetingPsw,
        TextView tvMeetingPswTitle, TextView tvMember, TextView tvMemberCountJoined,
        TextView tvMemberCountNotJoin, TagView tvOrganizerCompany, TextView tvOrganizerName,
        TextView tvOrganizerTitle, TextView tvScheduleCompany, TextView tvScheduleCompanyTitle,
        TextView tvScheduleDescription, TextView tvScheduleDescriptionTitle,
        TextView tvScheduleFileTitle, TextView tvScheduleMeetingRoom, TextView tvScheduleNotice,
        TextView tvScheduleNoticeTitle, TextView tvSchedulePlace, TextView tvScheduleRepeat,
        TextView tvScheduleTime, TextView tvScheduleTitle, NestedScrollView waterView) {
        // The base constructor has to run first; it records the root view and binding component
        // that later binding work relies on.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, so a view added to the layout needs a
        // new field, a constructor parameter and an assignment together.
        this.clAddMember = clAddMember;
        this.clEnterMeeting = clEnterMeeting;
        this.clHaveDelete = clHaveDelete;
        this.clJoinedMember = clJoinedMember;
        this.clMeetCopyLink = clMeetCopyLink;
        this.clMeetShare = clMeetShare;
        this.clMeetingMenu = clMeetingMenu;
        this.clMeetingPsw = clMeetingPsw;
        this.clMembers = clMembers;
        this.clNotJoinMember = clNotJoinMember;
        this.clScheduleCompany = clScheduleCompany;
        this.clScheduleCreator = clScheduleCreator;
        this.clScheduleDescription = clScheduleDescription;
        this.clScheduleFile = clScheduleFile;
        this.clScheduleInfo = clScheduleInfo;
        this.clScheduleNotice = clScheduleNotice;
        this.clScheduleOrganizer = clScheduleOrganizer;
        this.itemRightArrow1Joined = itemRightArrow1Joined;
        this.itemRightArrow1NotJoin = itemRightArrow1NotJoin;
        this.itemRightArrow2 = itemRightArrow2;
        this.itemRightArrow4 = itemRightArrow4;
        this.ivAddMember = ivAddMember;
        this.ivCreator = ivCreator;
        this.ivCreatorState = ivCreatorState;
        this.ivDelete = ivDelete;
        this.ivEnterMeeting = ivEnterMeeting;
        this.ivMeetCopyLink = ivMeetCopyLink;
        this.ivMeetShare = ivMeetShare;
        this.ivOrganizer = ivOrganizer;
        this.ivOrganizerState = ivOrganizerState;
        this.rlRoot = rlRoot;
        this.rvFile = rvFile;
        this.rvMeetingMemberJoined = rvMeetingMemberJoined;
        this.rvMeetingMemberNotJoin = rvMeetingMemberNotJoin;
        this.titleLayout = titleLayout;
        this.tvAddMember = tvAddMember;
        this.tvCreatorCompany = tvCreatorCompany;
        this.tvCreatorName = tvCreatorName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvDelete = tvDelete;
        this.tvEnterMeeting = tvEnterMeeting;
        this.tvMeetCopyLink = tvMeetCopyLink;
        this.tvMeetShare = tvMeetShare;
        this.tvMeetingCompany = tvMeetingCompany;
        this.tvMeetingPsw = tvMeetingPsw;
        this.tvMeetingPswTitle = tvMeetingPswTitle;
        this.tvMember = tvMember;
        this.tvMemberCountJoined = tvMemberCountJoined;
        this.tvMemberCountNotJoin = tvMemberCountNotJoin;
        this.tvOrganizerCompany = tvOrganizerCompany;
        this.tvOrganizerName = tvOrganizerName;
        this.tvOrganizerTitle = tvOrganizerTitle;
        this.tvScheduleCompany = tvScheduleCompany;
        this.tvScheduleCompanyTitle = tvScheduleCompanyTitle;
        this.tvScheduleDescription = tvScheduleDescription;
        this.tvScheduleDescriptionTitle = tvScheduleDescriptionTitle;
        this.tvScheduleFileTitle = tvScheduleFileTitle;
        this.tvScheduleMeetingRoom = tvScheduleMeetingRoom;
        this.tvScheduleNotice = tvScheduleNotice;
        this.tvScheduleNoticeTitle = tvScheduleNoticeTitle;
        this.tvSchedulePlace = tvSchedulePlace;
        this.tvScheduleRepeat = tvScheduleRepeat;
        this.tvScheduleTime = tvScheduleTime;
        this.tvScheduleTitle = tvScheduleTitle;
        this.waterView = waterView;
    }

    /**
     * Returns null until setAppViewModel has been called, so callers must handle a binding that
     * has no app view model yet.
     */
    @Nullable
    public AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * Implemented by the subclass; null is accepted and clears the variable for the layout's
     * expressions.
     */
    public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

    /**
     * Returns the stored click proxy, or null if setClick was never called or was called with
     * null.
     */
    @Nullable
    public MeetingDetailFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Implemented by the subclass; the fragment should call it before the user can tap anything,
     * or clicks reach no handler.
     */
    public abstract void setClick(@Nullable MeetingDetailFragment.ProxyClick click);

    /**
     * Returns the stored view model without creating one; null until setViewModel is called.
     */
    @Nullable
    public ScheduleDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass; passing a different instance switches which view model the
     * layout reads from.
     */
    public abstract void setViewModel(@Nullable ScheduleDetailViewModel viewModel);

    /**
     * Shortcut that uses the process-wide default binding component and creates the layout with no
     * parent, so its root has no parent layout params.
     */
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToRoot, so the returned root is detached and the
     * caller must add it to a hierarchy.
     */
    @Deprecated
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_detail, null, false, component);
    }

    /**
     * Use inside onCreateView with the container and false; passing true would attach the root to
     * the container at once.
     */
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in its two-argument sibling; both use the same layout
     * resource, so the layout and this class must change together.
     */
    @Deprecated
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_detail, root, attachToRoot, component);
    }

    /**
     * Wraps a view tree that is already inflated instead of creating a new one; the view must come
     * from fragment_meeting_detail.
     */
    public static FragmentMeetingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns the general ViewDataBinding type, and the cast narrows it to this
     * class so callers get the typed fields.
     */
    @Deprecated
    public static FragmentMeetingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMeetingDetailBinding)bind(component, view, R.layout.fragment_meeting_detail);
    }
}
