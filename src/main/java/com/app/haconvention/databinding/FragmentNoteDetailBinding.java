/*
 * Binds the six views of the fragment_note_detail layout under a RelativeLayout root: the
 * edit_button and landing_background images, the note_title and note_content edit fields, and the
 * note_date and note_header text views. bind runs one lookup per id in field order, throws naming
 * the first id not found, and otherwise passes all six to the private constructor. The inflate
 * overloads only create the root that bind receives.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentNoteDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final EditText noteContent;

  @NonNull
  public final TextView noteDate;

  @NonNull
  public final TextView noteHeader;

  @NonNull
  public final EditText noteTitle;

  /**
   * Six positional arguments in three pairs of equal type, two ImageViews, two EditTexts and two
   * TextViews, so a swapped pair at the call in bind compiles and binds the wrong views.
   */
  private FragmentNoteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editButton, @NonNull ImageView landingBackground,
      @NonNull EditText noteContent, @NonNull TextView noteDate, @NonNull TextView noteHeader,
      @NonNull EditText noteTitle) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.landingBackground = landingBackground;
    this.noteContent = noteContent;
    this.noteDate = noteDate;
    this.noteHeader = noteHeader;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as the other bindings: inflate never attaches, and a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.note_content;
      // findChildViewById returns whatever type the variable asks for, so a view with id
      // note_content that is not an EditText throws ClassCastException at this assignment rather
      // than reaching the missing-view message.
      EditText noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.note_date;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.note_header;
      TextView noteHeader = ViewBindings.findChildViewById(rootView, id);
      if (noteHeader == null) {
        break missingId;
      }

      id = R.id.note_title;
      EditText noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      return new FragmentNoteDetailBinding((RelativeLayout) rootView, editButton, landingBackground,
          noteContent, noteDate, noteHeader, noteTitle);
    }
    // Example: a layout lacking note_date and note_title passes three lookups, fails on note_date,
    // and reports note_date; note_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
