/*
 * Binds the camera_tips_dialog_view layout to typed fields: a close button, a top layout, a camera
 * icon, a tip message, a divider, two text views named etaTv and edaTv, and an HzProgressView.
 * inflate hands the inflated root to bind. bind checks eight child ids in a fixed order and
 * throws, naming the first one absent; the root LinearLayout itself serves as mContentLayout. The
 * binding holds view references only and keeps no other state.
 */
package com.fenrano.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrano.navigation.HzProgressView;
import com.fenrano.navigation.R;

public final class CameraTipsDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraIconImg;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView edaTv;

  @NonNull
  public final TextView etaTv;

  @NonNull
  public final ImageView mCloseImg;

  @NonNull
  public final LinearLayout mContentLayout;

  @NonNull
  public final HzProgressView progressBar;

  @NonNull
  public final TextView tipsMsgTv;

  @NonNull
  public final RelativeLayout topLayout;

  private CameraTipsDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraIconImg, @NonNull View dividerView, @NonNull TextView edaTv,
      @NonNull TextView etaTv, @NonNull ImageView mCloseImg,
      @NonNull LinearLayout mContentLayout, @NonNull HzProgressView progressBar,
      @NonNull TextView tipsMsgTv, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.cameraIconImg = cameraIconImg;
    this.dividerView = dividerView;
    this.edaTv = edaTv;
    this.etaTv = etaTv;
    this.mCloseImg = mCloseImg;
    this.mContentLayout = mContentLayout;
    this.progressBar = progressBar;
    this.tipsMsgTv = tipsMsgTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent triggers a separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_tips_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTipsDialogViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if cameraIconImg and tipsMsgTv are both missing, the
      // error names cameraIconImg.
      id = R.id.cameraIconImg;
      ImageView cameraIconImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconImg == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.edaTv;
      TextView edaTv = ViewBindings.findChildViewById(rootView, id);
      if (edaTv == null) {
        break missingId;
      }

      id = R.id.etaTv;
      TextView etaTv = ViewBindings.findChildViewById(rootView, id);
      if (etaTv == null) {
        break missingId;
      }

      id = R.id.mCloseImg;
      ImageView mCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (mCloseImg == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the root must be a LinearLayout or the cast
      // throws ClassCastException.
      LinearLayout mContentLayout = (LinearLayout) rootView;

      id = R.id.progressBar;
      // findChildViewById is generic, so the result is typed by this variable; a view with this id
      // but of another class would fail the cast at run time.
      HzProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipsMsgTv;
      TextView tipsMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsMsgTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new CameraTipsDialogViewBinding((LinearLayout) rootView, cameraIconImg, dividerView,
          edaTv, etaTv, mCloseImg, mContentLayout, progressBar, tipsMsgTv, topLayout);
    }
    // id is whichever lookup failed; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
