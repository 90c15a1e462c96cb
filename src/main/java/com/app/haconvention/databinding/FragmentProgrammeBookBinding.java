/*
 * Binds the fragment_programme_book layout under a RelativeLayout root: the landing_background
 * image, two RecyclerView lists with ids programmeboook_recyclerview and
 * programmeboook_recyclerview1, and website_button, which is typed as a TextView. bind looks these
 * up in that order, stops at the first absent id and throws with its name, so a returned binding
 * always has all four views. inflate merely supplies the root.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentProgrammeBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView landingBackground;

  /**
   * The two lists differ only by the trailing 1 in their ids, and each field keeps its id
   * spelling, so code using them must name them exactly as written here.
   */
  @NonNull
  public final RecyclerView programmeboookRecyclerview;

  @NonNull
  public final RecyclerView programmeboookRecyclerview1;

  @NonNull
  public final TextView websiteButton;

  /**
   * Both RecyclerView parameters share a type, so exchanging them at the call in bind compiles and
   * binds each field to the other list.
   */
  private FragmentProgrammeBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView landingBackground, @NonNull RecyclerView programmeboookRecyclerview,
      @NonNull RecyclerView programmeboookRecyclerview1, @NonNull TextView websiteButton) {
    this.rootView = rootView;
    this.landingBackground = landingBackground;
    this.programmeboookRecyclerview = programmeboookRecyclerview;
    this.programmeboookRecyclerview1 = programmeboookRecyclerview1;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws on addView; otherwise the root is returned
    // either way.
    View root = inflater.inflate(R.layout.fragment_programme_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeBookBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.programmeboook_recyclerview;
      RecyclerView programmeboookRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (programmeboookRecyclerview == null) {
        break missingId;
      }

      // Reached only after the first list was found; a layout with just one of the two lists never
      // yields a binding.
      id = R.id.programmeboook_recyclerview1;
      RecyclerView programmeboookRecyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (programmeboookRecyclerview1 == null) {
        break missingId;
      }

      id = R.id.website_button;
      // website_button is read as a TextView, so its view must be a TextView or a subclass, or the
      // assignment throws ClassCastException.
      TextView websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      return new FragmentProgrammeBookBinding((RelativeLayout) rootView, landingBackground,
          programmeboookRecyclerview, programmeboookRecyclerview1, websiteButton);
    }
    // Example: a layout with both lists but no website_button passes three lookups and throws
    // naming website_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
