/*
 * Supplies the concrete binding for the notice detail layout. A static table maps each view id to
 * a slot, and ViewDataBinding.mapBindings fills an array of views by those slots. The private
 * constructor then passes that array to the superclass fields. A long dirty-flag word, guarded by
 * synchronizing on the binding, records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it. The click handler and view model are stored
 * either through setVariable or through the typed setters.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.NoticeDetailFragment;
import com.android.steadywork.viewmodel.state.NoticeDetailViewModel;
import com.yz.fastimage.FastImageView;

public class FragmentNoticeDetailBindingImpl extends FragmentNoticeDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot 0 holds the root, so the ten ids take slots 1 to 10 and mapBindings is asked for 11
   * entries; each slot number must match the index the private constructor reads.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.waterView, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_author_time, 4);
    sViewsWithIds.put(R.id.web_view, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
    sViewsWithIds.put(R.id.ll_attachment, 7);
    sViewsWithIds.put(R.id.cl_error, 8);
    sViewsWithIds.put(R.id.iv_error, 9);
    sViewsWithIds.put(R.id.tv_error, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentNoticeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root slot plus the ten ids in sViewsWithIds; adding an id to that table means
    // raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, which fits onFieldChange observing nothing. bindings[1] holds the
    // root view of the included title layout, which is wrapped in LayoutTitleBinding only when it
    // was found.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.yz.fastimage.FastImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ScrollView) bindings[2]
        , (android.webkit.WebView) bindings[5]
        );
    // The root's tag is cleared after mapping, and setRootTag then attaches this binding to the
    // root view; invalidateAll schedules the first pass.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so after this call the word equals 0x4 whatever its earlier
        // value.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts. Because the field starts as all ones, this is true from
        // construction until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Unknown ids return false, so the caller can tell that this layout declares no such variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3: click, 9: viewModel
    if (3 == variableId) {
      setClick((NoticeDetailFragment.ProxyClick) variable);
    }
    else if (9 == variableId) {
      setViewModel((NoticeDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the handler in the superclass field that getClick returns.
   */
  public void setClick(@Nullable NoticeDetailFragment.ProxyClick Click) {
    this.mClick = Click;
  }

  public void setViewModel(@Nullable NoticeDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Resets every pending bit under the same lock that invalidateAll uses.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
