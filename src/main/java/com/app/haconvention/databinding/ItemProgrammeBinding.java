/*
 * Gives typed references to the item_programme layout: a child program button image and TextViews
 * for location, time and title. bind looks the four views up by id in a fixed order and constructs
 * the binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id. Both inflate methods inflate the layout and hand the root to bind.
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

public final class ItemProgrammeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childProgramButton;

  @NonNull
  public final TextView programmeLocation;

  @NonNull
  public final TextView programmeTime;

  @NonNull
  public final TextView programmeTitle;

  /**
   * Reached only from bind, so all arguments have been null-checked.
   */
  private ItemProgrammeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView childProgramButton, @NonNull TextView programmeLocation,
      @NonNull TextView programmeTime, @NonNull TextView programmeTitle) {
    this.rootView = rootView;
    this.childProgramButton = childProgramButton;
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
  public static ItemProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the addView branch below does it, so a true flag expects a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_programme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgrammeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id on the failed lookup; if programme_time is absent, the message names
    // programme_time and programme_title is never searched.
    missingId: {
      id = R.id.child_program_button;
      ImageView childProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (childProgramButton == null) {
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

      // rootView must be a LinearLayout for this cast.
      return new ItemProgrammeBinding((LinearLayout) rootView, childProgramButton, programmeLocation,
          programmeTime, programmeTitle);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
