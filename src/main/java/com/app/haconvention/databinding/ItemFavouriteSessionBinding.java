/*
 * Gives typed access to the item_favourite_session layout: a LinearLayout root and three TextViews
 * beneath it. inflate builds the view tree and passes it to bind. bind finds the three views by id
 * in order and throws a NullPointerException naming the first one missing. When all are found, it
 * passes them to the private constructor.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class ItemFavouriteSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programmeLocation;

  @NonNull
  public final TextView programmeTime;

  @NonNull
  public final TextView programmeTitle;

  /**
   * All three view parameters are TextViews, so the call in bind must keep the same order. A swap
   * would compile but put text in the wrong view.
   */
  private ItemFavouriteSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView programmeLocation, @NonNull TextView programmeTime,
      @NonNull TextView programmeTitle) {
    this.rootView = rootView;
    this.programmeLocation = programmeLocation;
    this.programmeTime = programmeTime;
    this.programmeTitle = programmeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's LinearLayout root. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_favourite_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order location, time, title. For example, if time and title are both absent,
   * the message names programme_time.
   */
  @NonNull
  public static ItemFavouriteSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.programme_location;
      TextView programmeLocation = ViewBindings.findChildViewById(rootView, id);
      if (programmeLocation == null) {
        break missingId;
      }

      id = R.id.programme_time;
      TextView programmeTime = ViewBindings.findChildViewById(rootView, id);
      if (programmeTime == null) {
        break missingId;
      }

      id = R.id.programme_title;
      TextView programmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (programmeTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemFavouriteSessionBinding((LinearLayout) rootView, programmeLocation,
          programmeTime, programmeTitle);
    }
    // Turns the id of the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
