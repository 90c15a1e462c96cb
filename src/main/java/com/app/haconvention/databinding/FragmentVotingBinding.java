/*
 * Holds the views of an inflated voting layout as typed fields. These are an EditText, a Button, a
 * background ImageView, and four numbered pairs of RelativeLayout placeholders and TextViews.
 * inflate calls bind, which looks up all eleven children in declaration order. An instance is
 * returned only if every child is found. Otherwise the first absent id is turned into its resource
 * name and thrown in a NullPointerException.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

/**
 * Fields are public and final, and each is set once by the private constructor. Callers can
 * therefore read the views directly but cannot repoint them.
 */
public final class FragmentVotingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final RelativeLayout passcodePlaceholder1;

  @NonNull
  public final RelativeLayout passcodePlaceholder2;

  @NonNull
  public final RelativeLayout passcodePlaceholder3;

  @NonNull
  public final RelativeLayout passcodePlaceholder4;

  @NonNull
  public final TextView passcodeTextview1;

  @NonNull
  public final TextView passcodeTextview2;

  @NonNull
  public final TextView passcodeTextview3;

  @NonNull
  public final TextView passcodeTextview4;

  /**
   * The constructor's parameter order must match the call in bind. The four placeholders and the
   * four TextViews are each runs of identical types, where a swap would compile silently.
   */
  private FragmentVotingBinding(@NonNull RelativeLayout rootView, @NonNull EditText edittext,
      @NonNull Button enterButton, @NonNull ImageView landingBackground,
      @NonNull RelativeLayout passcodePlaceholder1, @NonNull RelativeLayout passcodePlaceholder2,
      @NonNull RelativeLayout passcodePlaceholder3, @NonNull RelativeLayout passcodePlaceholder4,
      @NonNull TextView passcodeTextview1, @NonNull TextView passcodeTextview2,
      @NonNull TextView passcodeTextview3, @NonNull TextView passcodeTextview4) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.enterButton = enterButton;
    this.landingBackground = landingBackground;
    this.passcodePlaceholder1 = passcodePlaceholder1;
    this.passcodePlaceholder2 = passcodePlaceholder2;
    this.passcodePlaceholder3 = passcodePlaceholder3;
    this.passcodePlaceholder4 = passcodePlaceholder4;
    this.passcodeTextview1 = passcodeTextview1;
    this.passcodeTextview2 = passcodeTextview2;
    this.passcodeTextview3 = passcodeTextview3;
    this.passcodeTextview4 = passcodeTextview4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotingBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // After a break, id still holds the failed lookup. Example: if passcode_placeholder3 and
    // passcode_textview3 were both absent, the first six lookups succeed. passcode_placeholder3 is
    // then null, and only it is reported, since the TextViews are checked after all four
    // placeholders.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      // This is the same R.id.landing_background that FragmentProgrammeListBinding uses. Starting
      // the search from rootView keeps it within this layout.
      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.passcode_placeholder1;
      RelativeLayout passcodePlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (passcodePlaceholder1 == null) {
        break missingId;
      }

      id = R.id.passcode_placeholder2;
      RelativeLayout passcodePlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (passcodePlaceholder2 == null) {
        break missingId;
      }

      id = R.id.passcode_placeholder3;
      RelativeLayout passcodePlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (passcodePlaceholder3 == null) {
        break missingId;
      }

      id = R.id.passcode_placeholder4;
      RelativeLayout passcodePlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (passcodePlaceholder4 == null) {
        break missingId;
      }

      id = R.id.passcode_textview1;
      TextView passcodeTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTextview1 == null) {
        break missingId;
      }

      id = R.id.passcode_textview2;
      TextView passcodeTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTextview2 == null) {
        break missingId;
      }

      id = R.id.passcode_textview3;
      TextView passcodeTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTextview3 == null) {
        break missingId;
      }

      id = R.id.passcode_textview4;
      TextView passcodeTextview4 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTextview4 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root handed to bind is not a RelativeLayout.
      return new FragmentVotingBinding((RelativeLayout) rootView, edittext, enterButton,
          landingBackground, passcodePlaceholder1, passcodePlaceholder2, passcodePlaceholder3,
          passcodePlaceholder4, passcodeTextview1, passcodeTextview2, passcodeTextview3,
          passcodeTextview4);
    }
    // The failure message carries the entry name rather than the raw integer id, so the absent
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
