/*
 * Gives typed, non-null access to the four child views of the item_speaker layout and its
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up divider,
 * speakerThumbnail, subTitle and title in that order, and either throws at the first missing one
 * or builds the binding through the private constructor.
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

public final class ItemSpeakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the layout may use any widget under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView speakerThumbnail;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemSpeakerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView speakerThumbnail, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.speakerThumbnail = speakerThumbnail;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.speaker_thumbnail;
      ImageView speakerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (speakerThumbnail == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown after every lookup has passed.
      return new ItemSpeakerBinding((LinearLayout) rootView, divider, speakerThumbnail, subTitle,
          title);
    }
    // id still holds the failed lookup; a root missing both sub_title and title gets a message
    // naming sub_title, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
