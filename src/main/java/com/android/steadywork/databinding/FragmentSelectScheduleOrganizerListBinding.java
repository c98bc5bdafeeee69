/*
 * Declares the typed handle for the fragment_select_schedule_organizer_list layout. It exposes the
 * layout's views, two separate RecyclerViews (rlList and rvOrganizer), the included title binding
 * and a bindable CalendarListViewModel. The inflate overloads that take no component pass
 * DataBindingUtil's default component to the deprecated forms. Those forms call
 * ViewDataBinding.inflateInternal with this layout's resource ID. bind wraps a view that already
 * holds this layout, and the concrete subclass provides setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.viewmodel.state.CalendarListViewModel;

public abstract class FragmentSelectScheduleOrganizerListBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout rlEditText;

  /**
   * The two RecyclerViews, rlList and rvOrganizer, come from different slots of the mapped array,
   * so swapping their constructor arguments would silently attach each field to the other list.
   */
  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RecyclerView rvOrganizer;

  @NonNull
  public final ConstraintLayout selectUser;

  /**
   * The included title layout is wrapped in its own binding; its views are reached through this
   * object, not directly through this class.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; it is null until
   * a model is set.
   */
  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * The parameter order is what the subclass relies on when it passes each cast slot, so adding or
   * reordering a view here means changing that call too.
   */
  public FragmentSelectScheduleOrganizerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnOk, ConstraintLayout clRoot, EditText editText,
      LinearLayout rlEditText, RecyclerView rlList, RecyclerView rvOrganizer,
      ConstraintLayout selectUser, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.editText = editText;
    this.rlEditText = rlEditText;
    this.rlList = rlList;
    this.rvOrganizer = rvOrganizer;
    this.selectUser = selectUser;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable CalendarListViewModel viewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectScheduleOrganizerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectScheduleOrganizerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectScheduleOrganizerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached tree that the caller must add to a
    // container itself.
    return ViewDataBinding.<FragmentSelectScheduleOrganizerListBinding>inflateInternal(inflater, R.layout.fragment_select_schedule_organizer_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectScheduleOrganizerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectScheduleOrganizerListBinding>inflateInternal(inflater, R.layout.fragment_select_schedule_organizer_list, root, attachToRoot, component);
  }

  public static FragmentSelectScheduleOrganizerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectScheduleOrganizerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_select_schedule_organizer_list, because the cast relies on
    // the library choosing the binding class by that layout ID.
    return (FragmentSelectScheduleOrganizerListBinding)bind(component, view, R.layout.fragment_select_schedule_organizer_list);
  }
}
