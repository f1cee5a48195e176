/*
 * Binds the camera_bubble_view layout's root LinearLayout and its icon, tip text, speed layout and
 * speed text to typed fields. inflate parses the layout and hands the root to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first missing id. The root also serves as mRootLayout.
 */
package com.fenrano.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrano.navigation.R;

public final class CameraBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCameraIconImg;

  @NonNull
  public final TextView mLimitTipsTv;

  @NonNull
  public final LinearLayout mRootLayout;

  @NonNull
  public final LinearLayout mSpeedLayout;

  @NonNull
  public final TextView mSpeedTv;

  private CameraBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mCameraIconImg, @NonNull TextView mLimitTipsTv,
      @NonNull LinearLayout mRootLayout, @NonNull LinearLayout mSpeedLayout,
      @NonNull TextView mSpeedTv) {
    this.rootView = rootView;
    this.mCameraIconImg = mCameraIconImg;
    this.mLimitTipsTv = mLimitTipsTv;
    this.mRootLayout = mRootLayout;
    this.mSpeedLayout = mSpeedLayout;
    this.mSpeedTv = mSpeedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.camera_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBubbleViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.mCameraIconImg;
      ImageView mCameraIconImg = ViewBindings.findChildViewById(rootView, id);
      if (mCameraIconImg == null) {
        break missingId;
      }

      id = R.id.mLimitTipsTv;
      TextView mLimitTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mLimitTipsTv == null) {
        break missingId;
      }

      // mRootLayout is the root itself rather than a child lookup, so it can never be missing; the
      // cast requires the layout root to be a LinearLayout.
      LinearLayout mRootLayout = (LinearLayout) rootView;

      id = R.id.mSpeedLayout;
      LinearLayout mSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSpeedLayout == null) {
        break missingId;
      }

      id = R.id.mSpeedTv;
      TextView mSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (mSpeedTv == null) {
        break missingId;
      }

      return new CameraBubbleViewBinding((LinearLayout) rootView, mCameraIconImg, mLimitTipsTv,
          mRootLayout, mSpeedLayout, mSpeedTv);
    }
    // Reached only through a break. id still holds the last id tried, for example R.id.mSpeedTv
    // when that view alone is absent, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
