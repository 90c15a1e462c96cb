/*
 * Binds the navigator layout, whose root is a LinearLayout holding allSessionButton, text views
 * for the current session and level, up, down and map images, and a RecyclerView of level
 * programmes. inflate creates the layout and passes its root to bind. bind looks up the seven
 * views in a fixed order and throws a NullPointerException naming the first missing id. Because
 * the root is a LinearLayout, getRoot and the cast in bind use that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentMyNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so only View and ViewGroup methods are available on it.
   */
  @NonNull
  public final LinearLayout allSessionButton;

  @NonNull
  public final TextView currentSession;

  @NonNull
  public final ImageView down;

  @NonNull
  public final TextView level;

  @NonNull
  public final RecyclerView levelProgrammeRecyclerview;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView up;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private FragmentMyNavigatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allSessionButton, @NonNull TextView currentSession,
      @NonNull ImageView down, @NonNull TextView level,
      @NonNull RecyclerView levelProgrammeRecyclerview, @NonNull ImageView map,
      @NonNull ImageView up) {
    this.rootView = rootView;
    this.allSessionButton = allSessionButton;
    this.currentSession = currentSession;
    this.down = down;
    this.level = level;
    this.levelProgrammeRecyclerview = levelProgrammeRecyclerview;
    this.map = map;
    this.up = up;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root itself for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNavigatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each lookup so it still holds the failing id after a break.
    missingId: {
      id = R.id.all_session_button;
      LinearLayout allSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (allSessionButton == null) {
        break missingId;
      }

      id = R.id.current_session;
      TextView currentSession = ViewBindings.findChildViewById(rootView, id);
      if (currentSession == null) {
        break missingId;
      }

      id = R.id.down;
      // down is checked before up, so with both missing the message names down.
      ImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_programme_recyclerview;
      // The result is cast to RecyclerView here; a view with this id of another type throws
      // ClassCastException.
      RecyclerView levelProgrammeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (levelProgrammeRecyclerview == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.up;
      ImageView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // Cast to LinearLayout after all lookups; a root of another type throws ClassCastException.
      return new FragmentMyNavigatorBinding((LinearLayout) rootView, allSessionButton,
          currentSession, down, level, levelProgrammeRecyclerview, map, up);
    }
    // getResourceName gives the full package:id/entry name, for example one ending in
    // id/current_session.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
