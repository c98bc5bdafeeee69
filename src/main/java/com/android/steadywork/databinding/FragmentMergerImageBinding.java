/*
 * Holds the typed views of the fragment_merger_image layout and offers the static ways to obtain
 * them. Every inflate overload ends in inflateInternal with R.layout.fragment_merger_image, and
 * every bind overload ends in the base bind call with that same layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMergerImageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final FastImageView imgDelete;

  @NonNull
  public final FastImageView imgForward;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Holds the binding of the included title layout rather than a View, so the title's own views
   * are reached through that binding.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvSelectNumber;

  /**
   * Only stores the given views. _localFieldCount goes to the base class and sets how many
   * observable fields it tracks.
   */
  public FragmentMergerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnDelete, RelativeLayout btnShare, FastImageView imgDelete,
      FastImageView imgForward, RelativeLayout rlShare, RecyclerView rvImage,
      LayoutTitleBinding titleLayout, TextView tvSelectNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.imgDelete = imgDelete;
    this.imgForward = imgForward;
    this.rlShare = rlShare;
    this.rvImage = rvImage;
    this.titleLayout = titleLayout;
    this.tvSelectNumber = tvSelectNumber;
  }

  @NonNull
  public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentMergerImageBinding>inflateInternal(inflater, R.layout.fragment_merger_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMergerImageBinding>inflateInternal(inflater, R.layout.fragment_merger_image, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from fragment_merger_image, using the default binding
   * component.
   */
  public static FragmentMergerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMergerImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_merger_image, the layout id passed to the
    // base bind call.
    return (FragmentMergerImageBinding)bind(component, view, R.layout.fragment_merger_image);
  }
}
