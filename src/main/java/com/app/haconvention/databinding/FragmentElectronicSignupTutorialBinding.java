/*
 * Binds the signup tutorial layout, whose root is itself a ViewPager, together with a background
 * image and an ok button inside it. inflate creates the layout and calls bind, which requires both
 * child views and throws a NullPointerException naming the first missing id.
 * FragmentMainBinding.bind also applies this bind to its included tutorial view.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.haconvention.R;

public final class FragmentElectronicSignupTutorialBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final Button okButton;

  /**
   * The same object as rootView; both come from the one view passed to bind.
   */
  @NonNull
  public final ViewPager pager;

  private FragmentElectronicSignupTutorialBinding(@NonNull ViewPager rootView,
      @NonNull ImageView landingBackground, @NonNull Button okButton, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.landingBackground = landingBackground;
    this.okButton = okButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectronicSignupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicSignupTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so bind gets the ViewPager root rather than the parent; addView does
    // the attaching.
    View root = inflater.inflate(R.layout.fragment_electronic_signup_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicSignupTutorialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each lookup so the code after the block knows which one failed.
    missingId: {
      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The pager is the root itself, which findChildViewById would not match because it only
      // searches below rootView, so it is taken by cast; a root that is not a ViewPager throws
      // ClassCastException here.
      ViewPager pager = (ViewPager) rootView;

      return new FragmentElectronicSignupTutorialBinding((ViewPager) rootView, landingBackground,
          okButton, pager);
    }
    // Only landing_background or ok_button can reach here; a root lacking ok_button yields a
    // message ending in id/ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
