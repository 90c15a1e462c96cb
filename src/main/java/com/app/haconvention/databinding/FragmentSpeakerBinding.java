/*
 * Holds the views of an inflated speaker layout as typed fields. These are a name tab and a
 * country tab, each a RelativeLayout with an ImageView and a TextView, along with an IndexColumn,
 * a TextView and a RecyclerView. inflate, with or without a parent, always finishes in bind. bind
 * finds the nine children in order, and on the first one it cannot find it throws a
 * NullPointerException carrying that view's resource name.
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
import com.app.haconvention.views.IndexColumn;

public final class FragmentSpeakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryTab;

  @NonNull
  public final ImageView countryTabImageview;

  @NonNull
  public final TextView countryTabTextview;

  /**
   * This field is typed as the app's own IndexColumn view rather than a platform widget.
   */
  @NonNull
  public final IndexColumn initialsCol;

  @NonNull
  public final TextView letterDialog;

  @NonNull
  public final RelativeLayout nameTab;

  @NonNull
  public final ImageView nameTabImageview;

  @NonNull
  public final TextView nameTabTextview;

  @NonNull
  public final RecyclerView speakerRecylerview;

  /**
   * The constructor is private and takes the views in the same order bind passes them. Several
   * neighbouring parameters share a type, so a swapped argument would not be caught by the
   * compiler.
   */
  private FragmentSpeakerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryTab, @NonNull ImageView countryTabImageview,
      @NonNull TextView countryTabTextview, @NonNull IndexColumn initialsCol,
      @NonNull TextView letterDialog, @NonNull RelativeLayout nameTab,
      @NonNull ImageView nameTabImageview, @NonNull TextView nameTabTextview,
      @NonNull RecyclerView speakerRecylerview) {
    this.rootView = rootView;
    this.countryTab = countryTab;
    this.countryTabImageview = countryTabImageview;
    this.countryTabTextview = countryTabTextview;
    this.initialsCol = initialsCol;
    this.letterDialog = letterDialog;
    this.nameTab = nameTab;
    this.nameTabImageview = nameTabImageview;
    this.nameTabTextview = nameTabTextview;
    this.speakerRecylerview = speakerRecylerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The last id assigned before a break is the one reported. If initials_col is absent, both
    // country tab children are found first, and the error then names initials_col.
    missingId: {
      id = R.id.country_tab;
      RelativeLayout countryTab = ViewBindings.findChildViewById(rootView, id);
      if (countryTab == null) {
        break missingId;
      }

      id = R.id.country_tab_imageview;
      ImageView countryTabImageview = ViewBindings.findChildViewById(rootView, id);
      if (countryTabImageview == null) {
        break missingId;
      }

      id = R.id.country_tab_textview;
      TextView countryTabTextview = ViewBindings.findChildViewById(rootView, id);
      if (countryTabTextview == null) {
        break missingId;
      }

      id = R.id.initials_col;
      // findChildViewById returns whatever view type the assignment expects. If the view with this
      // id were not an IndexColumn, the assignment would throw a ClassCastException rather than
      // return null.
      IndexColumn initialsCol = ViewBindings.findChildViewById(rootView, id);
      if (initialsCol == null) {
        break missingId;
      }

      id = R.id.letter_dialog;
      TextView letterDialog = ViewBindings.findChildViewById(rootView, id);
      if (letterDialog == null) {
        break missingId;
      }

      id = R.id.name_tab;
      RelativeLayout nameTab = ViewBindings.findChildViewById(rootView, id);
      if (nameTab == null) {
        break missingId;
      }

      id = R.id.name_tab_imageview;
      ImageView nameTabImageview = ViewBindings.findChildViewById(rootView, id);
      if (nameTabImageview == null) {
        break missingId;
      }

      id = R.id.name_tab_textview;
      TextView nameTabTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTabTextview == null) {
        break missingId;
      }

      id = R.id.speaker_recylerview;
      RecyclerView speakerRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (speakerRecylerview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws a ClassCastException
      // here, after all nine lookups have already passed.
      return new FragmentSpeakerBinding((RelativeLayout) rootView, countryTab, countryTabImageview,
          countryTabTextview, initialsCol, letterDialog, nameTab, nameTabImageview, nameTabTextview,
          speakerRecylerview);
    }
    // The name is resolved only on the failure path, so a successful bind never queries resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
