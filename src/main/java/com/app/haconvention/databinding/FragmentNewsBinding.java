/*
 * Binds the fragment_news layout to typed view references. An inflate call loads the layout and
 * hands its root to bind, which finds the landing_background image and the news_recyclerview list
 * and only then calls the private constructor. A binding therefore exists only when both views
 * were found; callers read the public fields directly and use getRoot for the view to place on
 * screen.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final RecyclerView newsRecyclerview;

  /**
   * Private so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView landingBackground, @NonNull RecyclerView newsRecyclerview) {
    this.rootView = rootView;
    this.landingBackground = landingBackground;
    this.newsRecyclerview = newsRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to inflate stays false because true would make it return parent instead of
    // the new root; parent is still passed so the root receives layout params from it. With
    // attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.news_recyclerview;
      RecyclerView newsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerview == null) {
        break missingId;
      }

      return new FragmentNewsBinding((RelativeLayout) rootView, landingBackground,
          newsRecyclerview);
    }
    // Reached only through a break, with id holding the first lookup that failed: if neither view
    // exists, the message names landing_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
