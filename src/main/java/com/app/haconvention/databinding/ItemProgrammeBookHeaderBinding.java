/*
 * Binds the item_programme_book_header layout to its header_title TextView. Whether reached
 * through inflate or called on an existing root, bind does one lookup and either returns a binding
 * holding the root LinearLayout and that TextView or throws a NullPointerException naming
 * header_title.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class ItemProgrammeBookHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private ItemProgrammeBookHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgrammeBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgrammeBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the addView branch below attaches, so true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_programme_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgrammeBookHeaderBinding bind(@NonNull View rootView) {
    TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
    if (headerTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.header_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ItemProgrammeBookHeaderBinding((LinearLayout) rootView, headerTitle);
  }
}
