/*
 * Binds the signup success layout: a RelativeLayout root holding a backToHome button, text views
 * for cropId, name and two reference numbers, and two images. inflate creates the layout and
 * passes its root to bind. bind looks up all seven views in a fixed order and returns an object
 * only when every one exists. Otherwise it throws a NullPointerException naming the first missing
 * id; the private constructor means every instance has passed those checks.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentElectronicSignupSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backToHome;

  @NonNull
  public final TextView cropId;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView referenceNoDayOne;

  @NonNull
  public final TextView referenceNoDayTwo;

  private FragmentElectronicSignupSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backToHome, @NonNull TextView cropId, @NonNull ImageView headerLogo,
      @NonNull ImageView landingBackground, @NonNull TextView name,
      @NonNull TextView referenceNoDayOne, @NonNull TextView referenceNoDayTwo) {
    this.rootView = rootView;
    this.backToHome = backToHome;
    this.cropId = cropId;
    this.headerLogo = headerLogo;
    this.landingBackground = landingBackground;
    this.name = name;
    this.referenceNoDayOne = referenceNoDayOne;
    this.referenceNoDayTwo = referenceNoDayTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from one and stays unattached.
   */
  @NonNull
  public static FragmentElectronicSignupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicSignupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so bind receives the layout's
    // own root and parent only supplies layout params; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_electronic_signup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicSignupSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each id is set before its lookup, so after any break id names the view that was not found.
    missingId: {
      id = R.id.back_to_home;
      // findChildViewById's result is cast to the declared type at this assignment, so a view with
      // this id that is not a Button throws ClassCastException.
      Button backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.crop_id;
      TextView cropId = ViewBindings.findChildViewById(rootView, id);
      if (cropId == null) {
        break missingId;
      }

      // header_logo and landing_background are the same R.id constants the signup binding uses;
      // the search covers only views under this rootView.
      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // referenceNoDayOne is checked before referenceNoDayTwo, so if both are missing the message
      // names reference_no_day_one.
      id = R.id.reference_no_day_one;
      TextView referenceNoDayOne = ViewBindings.findChildViewById(rootView, id);
      if (referenceNoDayOne == null) {
        break missingId;
      }

      id = R.id.reference_no_day_two;
      TextView referenceNoDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (referenceNoDayTwo == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is another type.
      return new FragmentElectronicSignupSuccessBinding((RelativeLayout) rootView, backToHome,
          cropId, headerLogo, landingBackground, name, referenceNoDayOne, referenceNoDayTwo);
    }
    // The message carries the full resource name, for example one ending in id/back_to_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
