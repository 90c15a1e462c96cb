/*
 * Gives typed access to the fragment_voting_result layout: its RelativeLayout root, eleven
 * TextViews and ImageViews, and a PieChart from the imported charting library. inflate builds the
 * view tree and hands it to bind. bind finds each of the twelve views by id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. When all are found, bind
 * passes them to the private constructor, and the binding keeps only those references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentVotingResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentNo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final ImageView nextButton;

  /**
   * The one view here that is not a plain framework widget. bind requires the view with this id to
   * be a PieChart, or the assignment cast fails with ClassCastException.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final TextView programmeTitle;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalNo;

  @NonNull
  public final TextView venue;

  /**
   * The argument order in bind must match these parameters, since many of them share the types
   * TextView or ImageView.
   */
  private FragmentVotingResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentNo, @NonNull TextView date, @NonNull ImageView landingBackground,
      @NonNull ImageView nextButton, @NonNull PieChart pieChart, @NonNull ImageView previousButton,
      @NonNull TextView programmeTitle, @NonNull TextView questionTitle,
      @NonNull TextView sessionTitle, @NonNull TextView time, @NonNull TextView totalNo,
      @NonNull TextView venue) {
    this.rootView = rootView;
    this.currentNo = currentNo;
    this.date = date;
    this.landingBackground = landingBackground;
    this.nextButton = nextButton;
    this.pieChart = pieChart;
    this.previousButton = previousButton;
    this.programmeTitle = programmeTitle;
    this.questionTitle = questionTitle;
    this.sessionTitle = sessionTitle;
    this.time = time;
    this.totalNo = totalNo;
    this.venue = venue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentVotingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's RelativeLayout root, never the parent, which
    // is what bind then casts.
    View root = inflater.inflate(R.layout.fragment_voting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched. The first id that finds nothing, in the order
   * below, is the one reported. For example, with pie_chart and venue both absent, the message
   * names pie_chart.
   */
  @NonNull
  public static FragmentVotingResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the error path below.
    missingId: {
      id = R.id.current_no;
      TextView currentNo = ViewBindings.findChildViewById(rootView, id);
      if (currentNo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.programme_title;
      TextView programmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (programmeTitle == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_no;
      TextView totalNo = ViewBindings.findChildViewById(rootView, id);
      if (totalNo == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentVotingResultBinding((RelativeLayout) rootView, currentNo, date,
          landingBackground, nextButton, pieChart, previousButton, programmeTitle, questionTitle,
          sessionTitle, time, totalNo, venue);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
