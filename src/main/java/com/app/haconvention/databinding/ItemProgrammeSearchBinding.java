/*
 * Gives typed, non-null access to the views of the item_programme_search layout. Both inflate
 * methods build the view tree and pass its root to bind. bind finds five child views by id, throws
 * if any is absent, and hands them with the root to the private constructor. bind can also be used
 * alone on a root inflated elsewhere, provided that root is a LinearLayout holding every required
 * id.
 */
package com.app.haconvention.databinding;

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

import com.app.haconvention.R;

public final class ItemProgrammeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childButton;

  @NonNull
  public final TextView programmeDate;

  @NonNull
  public final TextView programmeLocation;

  @NonNull
  public final TextView programmeTime;

  @NonNull
  public final TextView programmeTitle;

  /**
   * Only bind calls this, after every view has been found, so each public field is non-null for
   * the object's whole life.
   */
  private ItemProgrammeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView childButton,
      @NonNull TextView programmeDate, @NonNull TextView programmeLocation,
      @NonNull TextView programmeTime, @NonNull TextView programmeTitle) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.programmeDate = programmeDate;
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
  public static ItemProgrammeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgrammeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets layout parameters from
    // parent while attaching stays under attachToParent; with that flag true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_programme_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgrammeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.child_button;
      ImageView childButton = ViewBindings.findChildViewById(rootView, id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.programme_date;
      TextView programmeDate = ViewBindings.findChildViewById(rootView, id);
      if (programmeDate == null) {
        break missingId;
      }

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

      return new ItemProgrammeSearchBinding((LinearLayout) rootView, childButton, programmeDate,
          programmeLocation, programmeTime, programmeTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; if both
    // programme_date and programme_title were missing, the message names programme_date, the first
    // one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
