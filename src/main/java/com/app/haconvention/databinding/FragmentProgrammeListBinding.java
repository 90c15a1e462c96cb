/*
 * Holds the views of one inflated programme-list layout as typed fields. There are three day tabs,
 * each a LinearLayout with its own TextView. There are also time and venue tabs, each a
 * RelativeLayout with an ImageView and a TextView, plus a background image and a RecyclerView. The
 * layout is inflated through either inflate overload, both of which call bind, or an existing root
 * is handed to bind directly. bind checks all fourteen children in declaration order and throws on
 * the first one it cannot find, so an instance always has every field non-null.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

/**
 * Instances come only from bind. The fields are final, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentProgrammeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout day1Tab;

  @NonNull
  public final TextView day1Textview;

  @NonNull
  public final LinearLayout day2Tab;

  @NonNull
  public final TextView day2Textview;

  @NonNull
  public final LinearLayout day3Tab;

  @NonNull
  public final TextView day3Textview;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final RecyclerView programmeListRecylerview;

  @NonNull
  public final RelativeLayout timeTab;

  @NonNull
  public final ImageView timeTabImageview;

  @NonNull
  public final TextView timeTabTextview;

  @NonNull
  public final RelativeLayout venueTab;

  @NonNull
  public final ImageView venueTabImageview;

  @NonNull
  public final TextView venueTabTextview;

  /**
   * The constructor is private. Its argument order must match the call at the end of bind, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentProgrammeListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout day1Tab, @NonNull TextView day1Textview,
      @NonNull LinearLayout day2Tab, @NonNull TextView day2Textview,
      @NonNull LinearLayout day3Tab, @NonNull TextView day3Textview,
      @NonNull ImageView landingBackground, @NonNull RecyclerView programmeListRecylerview,
      @NonNull RelativeLayout timeTab, @NonNull ImageView timeTabImageview,
      @NonNull TextView timeTabTextview, @NonNull RelativeLayout venueTab,
      @NonNull ImageView venueTabImageview, @NonNull TextView venueTabTextview) {
    this.rootView = rootView;
    this.day1Tab = day1Tab;
    this.day1Textview = day1Textview;
    this.day2Tab = day2Tab;
    this.day2Textview = day2Textview;
    this.day3Tab = day3Tab;
    this.day3Textview = day3Textview;
    this.landingBackground = landingBackground;
    this.programmeListRecylerview = programmeListRecylerview;
    this.timeTab = timeTab;
    this.timeTabImageview = timeTabImageview;
    this.timeTabTextview = timeTabTextview;
    this.venueTab = venueTab;
    this.venueTabImageview = venueTabImageview;
    this.venueTabTextview = venueTabTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root view gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, and attaching is done below through addView. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_programme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeListBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that failed.
    // Example: if day2_textview and venue_tab were both absent, the day1 lookups pass and day2_tab
    // passes. day2_textview then returns null, the block is left, and only day2_textview is
    // reported.
    missingId: {
      id = R.id.day1_tab;
      LinearLayout day1Tab = ViewBindings.findChildViewById(rootView, id);
      if (day1Tab == null) {
        break missingId;
      }

      id = R.id.day1_textview;
      TextView day1Textview = ViewBindings.findChildViewById(rootView, id);
      if (day1Textview == null) {
        break missingId;
      }

      id = R.id.day2_tab;
      LinearLayout day2Tab = ViewBindings.findChildViewById(rootView, id);
      if (day2Tab == null) {
        break missingId;
      }

      id = R.id.day2_textview;
      TextView day2Textview = ViewBindings.findChildViewById(rootView, id);
      if (day2Textview == null) {
        break missingId;
      }

      id = R.id.day3_tab;
      LinearLayout day3Tab = ViewBindings.findChildViewById(rootView, id);
      if (day3Tab == null) {
        break missingId;
      }

      id = R.id.day3_textview;
      TextView day3Textview = ViewBindings.findChildViewById(rootView, id);
      if (day3Textview == null) {
        break missingId;
      }

      // R.id.landing_background is also used by FragmentVotingBinding. Ids are app-wide constants,
      // so the search is kept to this layout only by starting from rootView.
      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.programme_list_recylerview;
      RecyclerView programmeListRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (programmeListRecylerview == null) {
        break missingId;
      }

      id = R.id.time_tab;
      RelativeLayout timeTab = ViewBindings.findChildViewById(rootView, id);
      if (timeTab == null) {
        break missingId;
      }

      id = R.id.time_tab_imageview;
      ImageView timeTabImageview = ViewBindings.findChildViewById(rootView, id);
      if (timeTabImageview == null) {
        break missingId;
      }

      id = R.id.time_tab_textview;
      TextView timeTabTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTabTextview == null) {
        break missingId;
      }

      id = R.id.venue_tab;
      RelativeLayout venueTab = ViewBindings.findChildViewById(rootView, id);
      if (venueTab == null) {
        break missingId;
      }

      id = R.id.venue_tab_imageview;
      ImageView venueTabImageview = ViewBindings.findChildViewById(rootView, id);
      if (venueTabImageview == null) {
        break missingId;
      }

      id = R.id.venue_tab_textview;
      TextView venueTabTextview = ViewBindings.findChildViewById(rootView, id);
      if (venueTabTextview == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root given to bind is not a
      // RelativeLayout. Inflating through this class's own layout does not hit that case.
      return new FragmentProgrammeListBinding((RelativeLayout) rootView, day1Tab, day1Textview,
          day2Tab, day2Textview, day3Tab, day3Textview, landingBackground, programmeListRecylerview,
          timeTab, timeTabImageview, timeTabTextview, venueTab, venueTabImageview,
          venueTabTextview);
    }
    // The id is turned back into its resource name so the message shows which view is absent
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
