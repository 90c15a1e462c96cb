/*
 * Holds the three views of an inflated programme-search layout as typed fields: an ImageView, an
 * EditText and a RecyclerView. Both inflate overloads delegate to bind. bind resolves the children
 * in order and builds the instance only if all three exist; otherwise it names the first absent id
 * in a NullPointerException.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentProgrammeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final RecyclerView searchRecyclerview;

  /**
   * The constructor is private, so every instance passes through the null checks in bind first.
   */
  private FragmentProgrammeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull EditText searchEdittext,
      @NonNull RecyclerView searchRecyclerview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchEdittext = searchEdittext;
    this.searchRecyclerview = searchRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_programme_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeSearchBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // After a break, id holds the failed lookup. For example, if search_edittext is absent, the
    // cancel_button lookup succeeds and the error names search_edittext.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the RelativeLayout roots of the other bindings, or
      // the cast throws a ClassCastException.
      return new FragmentProgrammeSearchBinding((LinearLayout) rootView, cancelButton,
          searchEdittext, searchRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
