/*
 * Holds typed references to the item_level_programme layout: two ImageViews, child level button
 * and location signature, and two TextViews for programme title and venue name. Both inflate
 * methods funnel into bind, which looks each view up by id and only then calls the private
 * constructor, so every field of a returned binding is set and non-null. getRoot exposes the
 * LinearLayout the views were found under.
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

public final class ItemLevelProgrammeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childLevelButton;

  @NonNull
  public final ImageView locationSignature;

  @NonNull
  public final TextView programmeTitle;

  @NonNull
  public final TextView venueName;

  private ItemLevelProgrammeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView childLevelButton, @NonNull ImageView locationSignature,
      @NonNull TextView programmeTitle, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.childLevelButton = childLevelButton;
    this.locationSignature = locationSignature;
    this.programmeTitle = programmeTitle;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation and done by hand below; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_level_programme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelProgrammeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id holding that view's id; if location_signature is missing,
    // child_level_button has already been found and the exception names location_signature.
    missingId: {
      id = R.id.child_level_button;
      ImageView childLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (childLevelButton == null) {
        break missingId;
      }

      id = R.id.location_signature;
      ImageView locationSignature = ViewBindings.findChildViewById(rootView, id);
      if (locationSignature == null) {
        break missingId;
      }

      id = R.id.programme_title;
      TextView programmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (programmeTitle == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so rootView must be one.
      return new ItemLevelProgrammeBinding((LinearLayout) rootView, childLevelButton,
          locationSignature, programmeTitle, venueName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
