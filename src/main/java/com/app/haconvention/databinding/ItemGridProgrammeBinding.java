/*
 * Binds the item_grid_programme layout to typed fields for a background LinearLayout and four
 * TextViews: full, description, time and title. Callers reach bind either through inflate or with
 * their own inflated root. bind checks each child in a fixed order and throws on the first one
 * that is missing, so a returned instance holds only non-null views. getRoot returns the
 * LinearLayout that bind was given.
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

public final class ItemGridProgrammeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView full;

  @NonNull
  public final LinearLayout gridBackground;

  @NonNull
  public final TextView programmeDescription;

  @NonNull
  public final TextView programmeTime;

  @NonNull
  public final TextView programmeTitle;

  private ItemGridProgrammeBinding(@NonNull LinearLayout rootView, @NonNull TextView full,
      @NonNull LinearLayout gridBackground, @NonNull TextView programmeDescription,
      @NonNull TextView programmeTime, @NonNull TextView programmeTitle) {
    this.rootView = rootView;
    this.full = full;
    this.gridBackground = gridBackground;
    this.programmeDescription = programmeDescription;
    this.programmeTime = programmeTime;
    this.programmeTitle = programmeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and the addView below
    // handles attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_grid_programme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridProgrammeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below with id still
    // set; with full and grid_background present but programme_description absent, the message
    // names programme_description.
    missingId: {
      id = R.id.full;
      TextView full = ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }

      id = R.id.grid_background;
      LinearLayout gridBackground = ViewBindings.findChildViewById(rootView, id);
      if (gridBackground == null) {
        break missingId;
      }

      id = R.id.programme_description;
      TextView programmeDescription = ViewBindings.findChildViewById(rootView, id);
      if (programmeDescription == null) {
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

      // rootView must itself be a LinearLayout for this cast to hold.
      return new ItemGridProgrammeBinding((LinearLayout) rootView, full, gridBackground,
          programmeDescription, programmeTime, programmeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
