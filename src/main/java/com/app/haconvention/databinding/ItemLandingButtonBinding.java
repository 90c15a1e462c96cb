/*
 * Wraps the item_landing_button layout with typed access to a wrapper LinearLayout, an ImageView
 * and an AutoResizeTextView from the app's views package. An instance is made only by bind, which
 * is reached directly or through either inflate method. bind fails with a NullPointerException
 * naming the first missing id instead of returning a partly filled binding.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;
import com.app.haconvention.views.AutoResizeTextView;

public final class ItemLandingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final ImageView landingButtonImageview;

  @NonNull
  public final AutoResizeTextView landingButtonTextview;

  private ItemLandingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull ImageView landingButtonImageview,
      @NonNull AutoResizeTextView landingButtonTextview) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.landingButtonImageview = landingButtonImageview;
    this.landingButtonTextview = landingButtonTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call rather than by the inflater, so when it is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_landing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order button_wrapper, landing_button_imageview, landing_button_textview;
    // id is updated before each so the throw names whichever of them is absent first.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.landing_button_imageview;
      ImageView landingButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (landingButtonImageview == null) {
        break missingId;
      }

      id = R.id.landing_button_textview;
      // The result is assigned to AutoResizeTextView, so a view with this id of another class
      // fails with ClassCastException rather than with the missing-view exception.
      AutoResizeTextView landingButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (landingButtonTextview == null) {
        break missingId;
      }

      return new ItemLandingButtonBinding((LinearLayout) rootView, buttonWrapper,
          landingButtonImageview, landingButtonTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
