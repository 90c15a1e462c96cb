/*
 * Binds the favourites layout: a RelativeLayout root holding three day tabs, each a LinearLayout
 * paired with its own text view, and one RecyclerView for sessions. inflate creates the layout and
 * calls bind. bind looks up the seven views in a fixed order and returns them only when all exist;
 * otherwise it throws a NullPointerException naming the first id not found. Instances exist only
 * through bind, because the constructor is private.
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

public final class FragmentMyFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Tabs and their text views are separate fields; bind checks them as day 1 tab then text, day 2,
   * then day 3.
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
  public final RecyclerView sessionRecylerview;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentMyFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout day1Tab, @NonNull TextView day1Textview,
      @NonNull LinearLayout day2Tab, @NonNull TextView day2Textview,
      @NonNull LinearLayout day3Tab, @NonNull TextView day3Textview,
      @NonNull RecyclerView sessionRecylerview) {
    this.rootView = rootView;
    this.day1Tab = day1Tab;
    this.day1Textview = day1Textview;
    this.day2Tab = day2Tab;
    this.day2Textview = day2Textview;
    this.day3Tab = day3Tab;
    this.day3Textview = day3Textview;
    this.sessionRecylerview = sessionRecylerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; attaching is
    // done by addView.
    View root = inflater.inflate(R.layout.fragment_my_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFavouriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each lookup so the message below names the view that broke out of the
    // block.
    missingId: {
      id = R.id.day1_tab;
      LinearLayout day1Tab = ViewBindings.findChildViewById(rootView, id);
      if (day1Tab == null) {
        break missingId;
      }

      id = R.id.day1_textview;
      // A view with this id that is not a TextView throws ClassCastException at this assignment.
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

      // If day3_tab and day3_textview are both missing, the break here leaves id at day3_tab,
      // which is what the message names.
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

      id = R.id.session_recylerview;
      RecyclerView sessionRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecylerview == null) {
        break missingId;
      }

      // Cast to RelativeLayout; another root type throws ClassCastException.
      return new FragmentMyFavouriteBinding((RelativeLayout) rootView, day1Tab, day1Textview,
          day2Tab, day2Textview, day3Tab, day3Textview, sessionRecylerview);
    }
    // The full resource name is used, for example one ending in id/session_recylerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
