/*
 * Gives typed, non-null access to the large, medium and small TextViews of the
 * view_dialog_change_size layout and to its LinearLayout root. inflate creates the tree and hands
 * the root to bind, which checks the three ids in that order and throws at the first missing one.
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

public final class ViewDialogChangeSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView large;

  @NonNull
  public final TextView medium;

  @NonNull
  public final TextView small;

  private ViewDialogChangeSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView large,
      @NonNull TextView medium, @NonNull TextView small) {
    this.rootView = rootView;
    this.large = large;
    this.medium = medium;
    this.small = small;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogChangeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogChangeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_change_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogChangeSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.large;
      TextView large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.medium;
      TextView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.small;
      TextView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ViewDialogChangeSizeBinding((LinearLayout) rootView, large, medium, small);
    }
    // Reached only through a break, with id on the failed lookup; if medium and small were both
    // absent, the message would name medium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
