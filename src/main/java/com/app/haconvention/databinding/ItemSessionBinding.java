/*
 * Gives typed, non-null access to seventeen child views of the item_session layout and to its
 * LinearLayout root. The inflate methods create the tree from the layout and send its root to
 * bind. bind looks up each view by id in a fixed order and stops at the first that is absent,
 * throwing with its name; otherwise it passes all of them to the private constructor. Every lookup
 * is made against the root, not against the wrapper views, so a view's position inside a nested
 * container does not change how it is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not a button widget; its icon is held separately in favouriteButtonImageview,
   * and the two are found by independent lookups from the root.
   */
  @NonNull
  public final LinearLayout favouriteButton;

  @NonNull
  public final ImageView favouriteButtonImageview;

  @NonNull
  public final LinearLayout noteButton;

  @NonNull
  public final TextView sessionAbstract;

  @NonNull
  public final LinearLayout sessionDetailWrapper;

  @NonNull
  public final TextView sessionHeaderTitle;

  @NonNull
  public final LinearLayout sessionHeaderWrapper;

  @NonNull
  public final TextView sessionName;

  @NonNull
  public final LinearLayout sessionNameWrapper;

  @NonNull
  public final ImageView sessionTitleExpandButton;

  /**
   * Paired with shareButtonImageview in the same way as the favourite pair: container and icon are
   * separate fields, each looked up from the root.
   */
  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ImageView shareButtonImageview;

  @NonNull
  public final TextView speakerDescription;

  @NonNull
  public final TextView speakerName;

  @NonNull
  public final ImageView speakerPhoto;

  @NonNull
  public final LinearLayout speakerWrapper;

  @NonNull
  public final TextView viewMoreButton;

  /**
   * Only bind calls this, so the seventeen arguments arrive in bind's lookup order and are all
   * non-null; adding a view to the layout needs a field, a parameter here and a lookup in bind,
   * all kept in step.
   */
  private ItemSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favouriteButton, @NonNull ImageView favouriteButtonImageview,
      @NonNull LinearLayout noteButton, @NonNull TextView sessionAbstract,
      @NonNull LinearLayout sessionDetailWrapper, @NonNull TextView sessionHeaderTitle,
      @NonNull LinearLayout sessionHeaderWrapper, @NonNull TextView sessionName,
      @NonNull LinearLayout sessionNameWrapper, @NonNull ImageView sessionTitleExpandButton,
      @NonNull LinearLayout shareButton, @NonNull ImageView shareButtonImageview,
      @NonNull TextView speakerDescription, @NonNull TextView speakerName,
      @NonNull ImageView speakerPhoto, @NonNull LinearLayout speakerWrapper,
      @NonNull TextView viewMoreButton) {
    this.rootView = rootView;
    this.favouriteButton = favouriteButton;
    this.favouriteButtonImageview = favouriteButtonImageview;
    this.noteButton = noteButton;
    this.sessionAbstract = sessionAbstract;
    this.sessionDetailWrapper = sessionDetailWrapper;
    this.sessionHeaderTitle = sessionHeaderTitle;
    this.sessionHeaderWrapper = sessionHeaderWrapper;
    this.sessionName = sessionName;
    this.sessionNameWrapper = sessionNameWrapper;
    this.sessionTitleExpandButton = sessionTitleExpandButton;
    this.shareButton = shareButton;
    this.shareButtonImageview = shareButtonImageview;
    this.speakerDescription = speakerDescription;
    this.speakerName = speakerName;
    this.speakerPhoto = speakerPhoto;
    this.speakerWrapper = speakerWrapper;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, which is the view the caller must
    // attach when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and comes back unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters while
    // leaving the attach decision to attachToParent; when that flag is true, parent must be
    // non-null since addView is called on it.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.favourite_button;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment: a
      // view of another type under favourite_button throws ClassCastException instead of reaching
      // the null check.
      LinearLayout favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.favourite_button_imageview;
      ImageView favouriteButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButtonImageview == null) {
        break missingId;
      }

      id = R.id.note_button;
      LinearLayout noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.session_abstract;
      TextView sessionAbstract = ViewBindings.findChildViewById(rootView, id);
      if (sessionAbstract == null) {
        break missingId;
      }

      id = R.id.session_detail_wrapper;
      LinearLayout sessionDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailWrapper == null) {
        break missingId;
      }

      id = R.id.session_header_title;
      TextView sessionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.session_header_wrapper;
      LinearLayout sessionHeaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.session_name;
      TextView sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.session_name_wrapper;
      LinearLayout sessionNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sessionNameWrapper == null) {
        break missingId;
      }

      id = R.id.session_title_expand_button;
      ImageView sessionTitleExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleExpandButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_button_imageview;
      ImageView shareButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonImageview == null) {
        break missingId;
      }

      id = R.id.speaker_description;
      TextView speakerDescription = ViewBindings.findChildViewById(rootView, id);
      if (speakerDescription == null) {
        break missingId;
      }

      id = R.id.speaker_name;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      id = R.id.speaker_photo;
      ImageView speakerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (speakerPhoto == null) {
        break missingId;
      }

      id = R.id.speaker_wrapper;
      LinearLayout speakerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (speakerWrapper == null) {
        break missingId;
      }

      id = R.id.view_more_button;
      TextView viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException even though all seventeen lookups passed.
      return new ItemSessionBinding((LinearLayout) rootView, favouriteButton,
          favouriteButtonImageview, noteButton, sessionAbstract, sessionDetailWrapper,
          sessionHeaderTitle, sessionHeaderWrapper, sessionName, sessionNameWrapper,
          sessionTitleExpandButton, shareButton, shareButtonImageview, speakerDescription,
          speakerName, speakerPhoto, speakerWrapper, viewMoreButton);
    }
    // Only a break reaches this line, and id then holds the failed lookup; if speaker_name and
    // view_more_button were both missing, the message names speaker_name because lookups stop at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
