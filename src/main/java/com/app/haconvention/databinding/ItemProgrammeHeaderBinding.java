/*
 * Holds typed references to the item_programme_header layout: clock and expand button images, a
 * header title TextView and a header wrapper LinearLayout. bind finds the four views by id in
 * order, stopping with a NullPointerException at the first one absent, and only a complete set
 * reaches the private constructor. The inflate methods inflate the layout and hand its root to
 * bind.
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

public final class ItemProgrammeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout headerWrapper;

  private ItemProgrammeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView clock,
      @NonNull ImageView expandButton, @NonNull TextView headerTitle,
      @NonNull LinearLayout headerWrapper) {
    this.rootView = rootView;
    this.clock = clock;
    this.expandButton = expandButton;
    this.headerTitle = headerTitle;
    this.headerWrapper = headerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgrammeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgrammeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding is done by addView below rather than by the inflater; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_programme_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgrammeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so a break reports it; if clock and expand_button are found but
    // header_title is missing, the message names header_title and header_wrapper is not searched.
    missingId: {
      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      LinearLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      // rootView is cast, so it has to be a LinearLayout.
      return new ItemProgrammeHeaderBinding((LinearLayout) rootView, clock, expandButton,
          headerTitle, headerWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
