/*
 * Holds the views of an inflated speaker-detail layout as typed fields: a header LinearLayout, a
 * RecyclerView, a JustifiedTextView, two TextViews and an ImageView. inflate, in either form,
 * calls bind, which can also take an existing root. bind looks up the six children in order and
 * throws a NullPointerException naming the first absent id. Otherwise it builds the instance with
 * every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;
import com.app.haconvention.views.JustifiedTextView;

/**
 * The ids header_view and session_recycleview are also used by FragmentProgrammeDetailBinding.
 * Each binding finds its own copy only because the search starts from its own root.
 */
public final class FragmentSpeakerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView sessionRecycleview;

  @NonNull
  public final JustifiedTextView speakerCv;

  @NonNull
  public final TextView speakerName;

  @NonNull
  public final ImageView speakerThumbnail;

  @NonNull
  public final TextView speakerTitle;

  /**
   * The constructor is private. Instances exist only after bind has confirmed that every child is
   * present.
   */
  private FragmentSpeakerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerView, @NonNull RecyclerView sessionRecycleview,
      @NonNull JustifiedTextView speakerCv, @NonNull TextView speakerName,
      @NonNull ImageView speakerThumbnail, @NonNull TextView speakerTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.sessionRecycleview = sessionRecycleview;
    this.speakerCv = speakerCv;
    this.speakerName = speakerName;
    this.speakerThumbnail = speakerThumbnail;
    this.speakerTitle = speakerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speaker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerDetailBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so a break reports the exact view that failed. For example,
    // with speaker_cv absent, header_view and session_recycleview are found, and the error names
    // speaker_cv.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.session_recycleview;
      RecyclerView sessionRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecycleview == null) {
        break missingId;
      }

      id = R.id.speaker_cv;
      // The result is assigned as the app's JustifiedTextView. A view with this id of any other
      // class would throw a ClassCastException here instead of reaching the null check.
      JustifiedTextView speakerCv = ViewBindings.findChildViewById(rootView, id);
      if (speakerCv == null) {
        break missingId;
      }

      id = R.id.speaker_name;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      id = R.id.speaker_thumbnail;
      ImageView speakerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (speakerThumbnail == null) {
        break missingId;
      }

      id = R.id.speaker_title;
      TextView speakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new FragmentSpeakerDetailBinding((LinearLayout) rootView, headerView,
          sessionRecycleview, speakerCv, speakerName, speakerThumbnail, speakerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
