/*
 * Binds the feedback layout: a RelativeLayout root holding a RecyclerView for feedback categories,
 * two text views, a background image and a submit button. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up the five child views in a fixed order. It either
 * returns them together or throws a NullPointerException naming the first missing id, so every
 * field of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView feedbackCategoryRecyclerview;

  @NonNull
  public final TextView feedbackEnd;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView;

  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView feedbackCategoryRecyclerview, @NonNull TextView feedbackEnd,
      @NonNull ImageView landingBackground, @NonNull Button submit, @NonNull TextView textView) {
    this.rootView = rootView;
    this.feedbackCategoryRecyclerview = feedbackCategoryRecyclerview;
    this.feedbackEnd = feedbackEnd;
    this.landingBackground = landingBackground;
    this.submit = submit;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root itself; attaching happens
    // through addView when requested.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Assigning id before each lookup lets the exception below name the exact view that was
    // absent.
    missingId: {
      id = R.id.feedback_category_recyclerview;
      // The lookup result is cast to RecyclerView here, so a view with this id of another type
      // throws ClassCastException.
      RecyclerView feedbackCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCategoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_end;
      TextView feedbackEnd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnd == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      // submit is checked before textView, so if both are missing the message names submit.
      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a different root type throws ClassCastException only after all
      // five lookups succeed.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, feedbackCategoryRecyclerview,
          feedbackEnd, landingBackground, submit, textView);
    }
    // getResourceName gives the full package:id/entry name, for example one ending in
    // id/feedback_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
