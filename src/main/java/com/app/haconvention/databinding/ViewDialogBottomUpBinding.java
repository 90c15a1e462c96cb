/*
 * Gives typed, non-null access to the three TextViews of the view_dialog_bottom_up layout,
 * createNote, deleteNote and exportNote, and to its LinearLayout root. inflate builds the tree and
 * passes the root to bind, which looks the three up in that order and builds the binding only when
 * all are present.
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

public final class ViewDialogBottomUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createNote;

  @NonNull
  public final TextView deleteNote;

  @NonNull
  public final TextView exportNote;

  private ViewDialogBottomUpBinding(@NonNull LinearLayout rootView, @NonNull TextView createNote,
      @NonNull TextView deleteNote, @NonNull TextView exportNote) {
    this.rootView = rootView;
    this.createNote = createNote;
    this.deleteNote = deleteNote;
    this.exportNote = exportNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBottomUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBottomUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout parameters; the root is attached below, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_bottom_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBottomUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.create_note;
      TextView createNote = ViewBindings.findChildViewById(rootView, id);
      if (createNote == null) {
        break missingId;
      }

      id = R.id.delete_note;
      TextView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.export_note;
      TextView exportNote = ViewBindings.findChildViewById(rootView, id);
      if (exportNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ViewDialogBottomUpBinding((LinearLayout) rootView, createNote, deleteNote,
          exportNote);
    }
    // Only a break reaches here, leaving id on the failed lookup; a root lacking both delete_note
    // and export_note yields a message naming delete_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
