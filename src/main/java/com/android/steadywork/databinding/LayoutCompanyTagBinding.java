/*
 * Binds layout_company_tag for view binding. The root ConstraintLayout is also exposed as
 * companyList, alongside an FrameLayout menu, a TagRecyclerView and a plain View. inflate inflates
 * the view detached, attaches it only on request, and then calls bind. bind resolves the three
 * children in order and throws on the first one it cannot find.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagRecyclerView;

public final class LayoutCompanyTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout companyList;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final TagRecyclerView tagRecyclerView;

  @NonNull
  public final View viewShadow;

  @NonNull
  public static LayoutCompanyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind gets the inflated view itself. Passing
    // attachToParent true with a null parent throws at addView.
    View view = inflater.inflate(R.layout.layout_company_tag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutCompanyTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout companyList, @NonNull FrameLayout flMenu,
      @NonNull TagRecyclerView tagRecyclerView, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.companyList = companyList;
    this.flMenu = flMenu;
    this.tagRecyclerView = tagRecyclerView;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static LayoutCompanyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // companyList is the root itself, not a child. So it needs no lookup, and it and rootView
      // always refer to the same object.
      ConstraintLayout companyList = (ConstraintLayout) rootView;

      // id is updated before each lookup, so the error below names whichever view was not found.
      id = R.id.fl_menu;
      // findChildViewById searches within rootView's children and yields null when the id is
      // absent.
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, R.id.fl_menu);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      TagRecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tag_recycler_view);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, R.id.view_shadow);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new LayoutCompanyTagBinding((ConstraintLayout) rootView, companyList, flMenu,
          tagRecyclerView, viewShadow);
    }
    // Reached only through a break. The numeric id is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
