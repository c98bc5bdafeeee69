/*
 * Wraps item_contact_department_footer_member_count, whose root is a single TextView, so there are
 * no children to look up. inflate passes the inflated root to bind, which casts it and stores it
 * both as the root and as tvContent.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

public final class ItemContactDepartmentFooterMemberCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so getRoot and tvContent return one TextView.
   */
  @NonNull
  public final TextView tvContent;

  private ItemContactDepartmentFooterMemberCountBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDepartmentFooterMemberCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDepartmentFooterMemberCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_department_footer_member_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDepartmentFooterMemberCountBinding bind(@NonNull View rootView) {
    // No child lookup exists that would fail first, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    TextView tvContent = (TextView) rootView;

    return new ItemContactDepartmentFooterMemberCountBinding((TextView) rootView, tvContent);
  }
}
