/*
 * Binds the fragment_programme_calendar layout to sixteen views below a RelativeLayout root, among
 * them a tab and a text view for each of day1, day2 and day3, a RelativeLayout for each day, a
 * time column, a location row, a date text view, a single_cell layout, and a horizontal and a
 * vertical scroll view. inflate builds the root and bind resolves every id in a fixed order,
 * throwing on the first one absent. Only when all sixteen succeed does the private constructor
 * store them; the binding holds references and adds no behaviour to the views.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentProgrammeCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout like the root, but a separate view found by the id calendar_relativeview, not
   * the root itself.
   */
  @NonNull
  public final RelativeLayout calendarRelativeview;

  /**
   * Each day has a tab and a text view stored as separate fields; the binding records no link
   * between them beyond their names.
   */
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
  public final TextView programmeDateTextview;

  /**
   * HorizontalScrollView and ScrollView are separate FrameLayout subclasses, so each of these two
   * fields needs the matching widget in the layout; exchanging them there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView programmeHorizontalScrollview;

  @NonNull
  public final LinearLayout programmeLocationRow;

  /**
   * The three day RelativeLayouts share one type, as do the several LinearLayouts, so argument
   * order in the constructor call is all that keeps each field on its own view.
   */
  @NonNull
  public final RelativeLayout programmeRelativelayoutDay1;

  @NonNull
  public final RelativeLayout programmeRelativelayoutDay2;

  @NonNull
  public final RelativeLayout programmeRelativelayoutDay3;

  @NonNull
  public final LinearLayout programmeTimeColumn;

  @NonNull
  public final ScrollView programmeVerticalScrollview;

  @NonNull
  public final LinearLayout singleCell;

  /**
   * Seventeen positional parameters, the root first and the sixteen children in field order; the
   * call in bind must list them in exactly this order.
   */
  private FragmentProgrammeCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarRelativeview, @NonNull LinearLayout day1Tab,
      @NonNull TextView day1Textview, @NonNull LinearLayout day2Tab, @NonNull TextView day2Textview,
      @NonNull LinearLayout day3Tab, @NonNull TextView day3Textview,
      @NonNull TextView programmeDateTextview,
      @NonNull HorizontalScrollView programmeHorizontalScrollview,
      @NonNull LinearLayout programmeLocationRow,
      @NonNull RelativeLayout programmeRelativelayoutDay1,
      @NonNull RelativeLayout programmeRelativelayoutDay2,
      @NonNull RelativeLayout programmeRelativelayoutDay3,
      @NonNull LinearLayout programmeTimeColumn,
      @NonNull ScrollView programmeVerticalScrollview, @NonNull LinearLayout singleCell) {
    this.rootView = rootView;
    this.calendarRelativeview = calendarRelativeview;
    this.day1Tab = day1Tab;
    this.day1Textview = day1Textview;
    this.day2Tab = day2Tab;
    this.day2Textview = day2Textview;
    this.day3Tab = day3Tab;
    this.day3Textview = day3Textview;
    this.programmeDateTextview = programmeDateTextview;
    this.programmeHorizontalScrollview = programmeHorizontalScrollview;
    this.programmeLocationRow = programmeLocationRow;
    this.programmeRelativelayoutDay1 = programmeRelativelayoutDay1;
    this.programmeRelativelayoutDay2 = programmeRelativelayoutDay2;
    this.programmeRelativelayoutDay3 = programmeRelativelayoutDay3;
    this.programmeTimeColumn = programmeTimeColumn;
    this.programmeVerticalScrollview = programmeVerticalScrollview;
    this.singleCell = singleCell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached so the root is returned, and
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_programme_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Sixteen lookups run in field order, and the first failure skips all remaining ones. Example:
    // if calendar_relativeview is missing, nothing else is searched and the message names it; if
    // only single_cell is missing, fifteen lookups succeed before the failure.
    missingId: {
      id = R.id.calendar_relativeview;
      RelativeLayout calendarRelativeview = ViewBindings.findChildViewById(rootView, id);
      if (calendarRelativeview == null) {
        break missingId;
      }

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

      id = R.id.programme_date_textview;
      TextView programmeDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (programmeDateTextview == null) {
        break missingId;
      }

      id = R.id.programme_horizontal_scrollview;
      // The assignment casts to HorizontalScrollView; a plain ScrollView with this id would throw
      // ClassCastException here, not the missing-view exception.
      HorizontalScrollView programmeHorizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (programmeHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.programme_location_row;
      LinearLayout programmeLocationRow = ViewBindings.findChildViewById(rootView, id);
      if (programmeLocationRow == null) {
        break missingId;
      }

      id = R.id.programme_relativelayout_day1;
      RelativeLayout programmeRelativelayoutDay1 = ViewBindings.findChildViewById(rootView, id);
      if (programmeRelativelayoutDay1 == null) {
        break missingId;
      }

      id = R.id.programme_relativelayout_day2;
      RelativeLayout programmeRelativelayoutDay2 = ViewBindings.findChildViewById(rootView, id);
      if (programmeRelativelayoutDay2 == null) {
        break missingId;
      }

      id = R.id.programme_relativelayout_day3;
      RelativeLayout programmeRelativelayoutDay3 = ViewBindings.findChildViewById(rootView, id);
      if (programmeRelativelayoutDay3 == null) {
        break missingId;
      }

      id = R.id.programme_time_column;
      LinearLayout programmeTimeColumn = ViewBindings.findChildViewById(rootView, id);
      if (programmeTimeColumn == null) {
        break missingId;
      }

      id = R.id.programme_vertical_scrollview;
      // Likewise a HorizontalScrollView carrying programme_vertical_scrollview fails at this cast,
      // because neither scroll view type extends the other.
      ScrollView programmeVerticalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (programmeVerticalScrollview == null) {
        break missingId;
      }

      id = R.id.single_cell;
      LinearLayout singleCell = ViewBindings.findChildViewById(rootView, id);
      if (singleCell == null) {
        break missingId;
      }

      // The root cast assumes rootView is a RelativeLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentProgrammeCalendarBinding((RelativeLayout) rootView,
          calendarRelativeview, day1Tab, day1Textview, day2Tab, day2Textview, day3Tab,
          day3Textview, programmeDateTextview, programmeHorizontalScrollview,
          programmeLocationRow, programmeRelativelayoutDay1, programmeRelativelayoutDay2,
          programmeRelativelayoutDay3, programmeTimeColumn, programmeVerticalScrollview,
          singleCell);
    }
    // id was reassigned before each lookup, so it names the failing view even when fifteen earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
