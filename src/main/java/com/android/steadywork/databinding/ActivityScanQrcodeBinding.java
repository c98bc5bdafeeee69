/*
 * Declares the scan-QR-code screen's binding: a camera PreviewView, a ViewfinderView, an included
 * title layout, and two bindable variables, a click handler and a view model. The static bind and
 * inflate overloads lead to ones tied to R.layout.activity_scan_qrcode, and they pass
 * DataBindingUtil's default component when none is given. The setters are abstract, so the
 * subclass decides whether a change triggers a rebind, while the getters return the stored fields
 * directly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.activity.ScanQRCodeActivity;
import com.android.steadywork.viewmodel.state.ScanQRCodeViewModel;
import com.king.zxing.ViewfinderView;

public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
  /**
   * The subclass reads this field when a tap happens; while it is null, taps do nothing.
   */
  @Bindable
  protected ScanQRCodeActivity.ProxyClick mClick;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Stored by setViewModel and returned by getViewModel; the shown binding code reads nothing else
   * from it.
   */
  @Bindable
  protected com.android.steadywork.viewmodel.state.ScanQRCodeViewModel mViewModel;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The subclass supplies the three resolved views; titleLayout may be null if the include was not
   * found.
   */
  public ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView previewView, LayoutTitleBinding titleLayout, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewView = previewView;
    this.titleLayout = titleLayout;
    this.viewfinderView = viewfinderView;
  }



  public static ActivityScanQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view for this layout id and casts the returned binding to this
    // class.
    return (ActivityScanQrcodeBinding)bind(component, view, R.layout.activity_scan_qrcode);
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root into a
    // hierarchy.
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, component);
  }

  /**
   * ActivityScanQrcodeBindingImpl stores the handler, sets dirty bit 0x1, notifies property id 3,
   * and requests a rebind.
   */
  public abstract void setClick(@Nullable ScanQRCodeActivity.ProxyClick Click);

  @Nullable
  public ScanQRCodeActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * ActivityScanQrcodeBindingImpl only stores the view model, without marking anything dirty.
   */
  public abstract void setViewModel(@Nullable ScanQRCodeViewModel ViewModel);

  @Nullable
  public ScanQRCodeViewModel getViewModel() {
    return mViewModel;
  }
}
