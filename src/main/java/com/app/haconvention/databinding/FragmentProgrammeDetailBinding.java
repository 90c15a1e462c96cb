/*
 * Holds the views of one inflated programme-detail layout as typed fields, so callers do not
 * repeat id lookups. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind finds each required child in a fixed order and builds the
 * instance only when all six are present. The first child it cannot find stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentProgrammeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView programmeTitle;

  @NonNull
  public final RecyclerView sessionRecycleview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView venue;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each field is set
   * once here.
   */
  private FragmentProgrammeDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout headerView, @NonNull TextView programmeTitle,
      @NonNull RecyclerView sessionRecycleview, @NonNull TextView time, @NonNull TextView venue) {
    this.rootView = rootView;
    this.date = date;
    this.headerView = headerView;
    this.programmeTitle = programmeTitle;
    this.sessionRecycleview = sessionRecycleview;
    this.time = time;
    this.venue = venue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root takes no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, because attaching is left to
    // addView below. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_programme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeDetailBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each break leaves id holding the lookup that failed. If both time and venue were absent, the
    // error names time, because time is looked up first.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.programme_title;
      TextView programmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (programmeTitle == null) {
        break missingId;
      }

      id = R.id.session_recycleview;
      RecyclerView sessionRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecycleview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentProgrammeDetailBinding((RelativeLayout) rootView, date, headerView,
          programmeTitle, sessionRecycleview, time, venue);
    }
    // getResourceName returns the package:id/entry form, so an absent venue is reported with a
    // name ending in id/venue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
