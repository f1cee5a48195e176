/*
 * Binds the custom watchlist layout the same way. inflate builds
 * onboard_sdk_activity_custom_watchlist without a parent, requires its two child views, and wraps
 * them with the root ConstraintLayout. A child that is not found ends the lookups at once with a
 * NullPointerException naming its resource entry.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class CustomWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from their layout IDs: icon is bound from R.id.ivIcon and title from
   * R.id.tvTitle.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final IncodeTextView title;

  private CustomWatchlistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull IncodeTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CustomWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_custom_watchlist, null, false);
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // id keeps the last ID tried, so leaving this block reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout.
      return new CustomWatchlistBinding((ConstraintLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
