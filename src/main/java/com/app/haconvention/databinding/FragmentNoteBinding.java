/*
 * Binds the fragment_note layout under a RelativeLayout root: the delete_all_button and
 * export_all_button buttons, the landing_background image and the notes_recyclerview list. bind
 * checks the four ids one after another and creates the binding only if all are present. The
 * inflate overloads feed it a freshly inflated root, and the binding keeps no state beyond these
 * final references.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteAllButton;

  @NonNull
  public final Button exportAllButton;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final RecyclerView notesRecyclerview;

  /**
   * The two Button parameters sit side by side, so reordering deleteAllButton and exportAllButton
   * at the call in bind compiles unchanged and silently exchanges them.
   */
  private FragmentNoteBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteAllButton,
      @NonNull Button exportAllButton, @NonNull ImageView landingBackground,
      @NonNull RecyclerView notesRecyclerview) {
    this.rootView = rootView;
    this.deleteAllButton = deleteAllButton;
    this.exportAllButton = exportAllButton;
    this.landingBackground = landingBackground;
    this.notesRecyclerview = notesRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent yet
    // still be the view returned; addView then attaches it only when asked, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view. Example: with
    // export_all_button and notes_recyclerview both absent, the delete button is found, the export
    // lookup fails, and the message names export_all_button; notes_recyclerview is never searched.
    missingId: {
      id = R.id.delete_all_button;
      Button deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.export_all_button;
      Button exportAllButton = ViewBindings.findChildViewById(rootView, id);
      if (exportAllButton == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.notes_recyclerview;
      RecyclerView notesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (notesRecyclerview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though all four
      // views were found.
      return new FragmentNoteBinding((RelativeLayout) rootView, deleteAllButton, exportAllButton,
          landingBackground, notesRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
