/*
 * Binds the item_pc_login_list layout, whose root is an EasySwipeMenuLayout, giving typed
 * references to its text, image and layout children. Either inflate overload ends in bind, which
 * finds nine children by id and fails on the first one missing. The root is exposed twice, as the
 * private rootView returned by getRoot and as the public swipeRevealLayout field, so both refer to
 * the same object.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.yz.fastimage.FastImageView;

public final class ItemPcLoginListBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final FastImageView lockImage;

  @NonNull
  public final FastImageView pcIconDarkImg;

  @NonNull
  public final FastImageView pcLockIcon;

  @NonNull
  public final TextView pcName;

  @NonNull
  public final LinearLayout pcOutLayout;

  @NonNull
  public final LinearLayout pcUnLockLayout;

  @NonNull
  public final LinearLayout right;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same instance
   * getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeRevealLayout;

  private ItemPcLoginListBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull TextView deviceModel, @NonNull RelativeLayout item,
      @NonNull FastImageView lockImage, @NonNull FastImageView pcIconDarkImg,
      @NonNull FastImageView pcLockIcon, @NonNull TextView pcName, @NonNull LinearLayout pcOutLayout,
      @NonNull LinearLayout pcUnLockLayout, @NonNull LinearLayout right,
      @NonNull EasySwipeMenuLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.item = item;
    this.lockImage = lockImage;
    this.pcIconDarkImg = pcIconDarkImg;
    this.pcLockIcon = pcLockIcon;
    this.pcName = pcName;
    this.pcOutLayout = pcOutLayout;
    this.pcUnLockLayout = pcUnLockLayout;
    this.right = right;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPcLoginListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPcLoginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the swipe layout itself rather than the parent.
    // Attaching is done afterwards, only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_pc_login_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPcLoginListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores the missing id and breaks out of this block to the single throw at
    // its end. A successful pass returns from inside the block, so the throw is reached only on
    // failure. The order of lookups decides which id is reported when several are absent.
    missingId: {
      TextView deviceModel = ViewBindings.findChildViewById(rootView, R.id.deviceModel);
      if (deviceModel == null) {
        id = R.id.deviceModel;
        break missingId;
      }

      // findChildViewById searches the views below the root, so these children need not be direct
      // children of the swipe layout.
      RelativeLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      FastImageView lockImage = ViewBindings.findChildViewById(rootView, R.id.lockImage);
      if (lockImage == null) {
        id = R.id.lockImage;
        break missingId;
      }

      FastImageView pcIconDarkImg = ViewBindings.findChildViewById(rootView, R.id.pcIconDarkImg);
      if (pcIconDarkImg == null) {
        id = R.id.pcIconDarkImg;
        break missingId;
      }

      FastImageView pcLockIcon = ViewBindings.findChildViewById(rootView, R.id.pcLockIcon);
      if (pcLockIcon == null) {
        id = R.id.pcLockIcon;
        break missingId;
      }

      TextView pcName = ViewBindings.findChildViewById(rootView, R.id.pcName);
      if (pcName == null) {
        id = R.id.pcName;
        break missingId;
      }

      LinearLayout pcOutLayout = ViewBindings.findChildViewById(rootView, R.id.pcOutLayout);
      if (pcOutLayout == null) {
        id = R.id.pcOutLayout;
        break missingId;
      }

      LinearLayout pcUnLockLayout = ViewBindings.findChildViewById(rootView, R.id.pcUnLockLayout);
      if (pcUnLockLayout == null) {
        id = R.id.pcUnLockLayout;
        break missingId;
      }

      LinearLayout right = ViewBindings.findChildViewById(rootView, R.id.right);
      if (right == null) {
        id = R.id.right;
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not an
      // EasySwipeMenuLayout fails here with ClassCastException, after all child lookups have
      // succeeded.
      EasySwipeMenuLayout swipeRevealLayout = (EasySwipeMenuLayout) rootView;

      return new ItemPcLoginListBinding((EasySwipeMenuLayout) rootView, deviceModel, item, lockImage,
          pcIconDarkImg, pcLockIcon, pcName, pcOutLayout, pcUnLockLayout, right, swipeRevealLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
