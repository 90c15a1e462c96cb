/*
 * Holds direct references to the eleven child views of the electronic signup layout and to its
 * RelativeLayout root, so callers read fields instead of looking views up by id. Both inflate
 * overloads create the layout and then hand its root to bind. bind looks each view up beneath the
 * root in a fixed order. It either returns a fully populated object or throws a
 * NullPointerException naming the first id it could not find, so no field of a returned object is
 * null.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentElectronicSignupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bluetoothStatus;

  @NonNull
  public final EditText cropIdEdittext;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final ImageView ibeaconImg;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final RadioButton radioButtonHAStaff;

  @NonNull
  public final RadioButton radioButtonNonHAStaff;

  @NonNull
  public final RadioGroup radioButtonStaffGroup;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final LinearLayout signupPage;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentElectronicSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bluetoothStatus, @NonNull EditText cropIdEdittext,
      @NonNull ImageView headerLogo, @NonNull ImageView ibeaconImg,
      @NonNull ImageView landingBackground, @NonNull EditText nameEdittext,
      @NonNull RadioButton radioButtonHAStaff, @NonNull RadioButton radioButtonNonHAStaff,
      @NonNull RadioGroup radioButtonStaffGroup, @NonNull Button signUpButton,
      @NonNull LinearLayout signupPage) {
    this.rootView = rootView;
    this.bluetoothStatus = bluetoothStatus;
    this.cropIdEdittext = cropIdEdittext;
    this.headerLogo = headerLogo;
    this.ibeaconImg = ibeaconImg;
    this.landingBackground = landingBackground;
    this.nameEdittext = nameEdittext;
    this.radioButtonHAStaff = radioButtonHAStaff;
    this.radioButtonNonHAStaff = radioButtonNonHAStaff;
    this.radioButtonStaffGroup = radioButtonStaffGroup;
    this.signUpButton = signUpButton;
    this.signupPage = signupPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes have no parent to be resolved against, and
   * the view is left unattached.
   */
  @NonNull
  public static FragmentElectronicSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build the root's layout params and returns
    // the inflated root itself, which is what bind needs; attaching, when asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_electronic_signup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.bluetooth_status;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when the id is absent; a match of another type fails with ClassCastException at this
      // assignment.
      TextView bluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.crop_id_edittext;
      EditText cropIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (cropIdEdittext == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.ibeacon_img;
      ImageView ibeaconImg = ViewBindings.findChildViewById(rootView, id);
      if (ibeaconImg == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      // Both radio buttons and their group must resolve, but nothing here checks that the buttons
      // sit inside that group.
      id = R.id.radioButtonHAStaff;
      RadioButton radioButtonHAStaff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonHAStaff == null) {
        break missingId;
      }

      id = R.id.radioButtonNonHAStaff;
      RadioButton radioButtonNonHAStaff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNonHAStaff == null) {
        break missingId;
      }

      id = R.id.radioButtonStaffGroup;
      RadioGroup radioButtonStaffGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonStaffGroup == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signup_page;
      LinearLayout signupPage = ViewBindings.findChildViewById(rootView, id);
      if (signupPage == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child lookup has succeeded, and throws
      // ClassCastException if the layout's root is another type.
      return new FragmentElectronicSignupBinding((RelativeLayout) rootView, bluetoothStatus,
          cropIdEdittext, headerLogo, ibeaconImg, landingBackground, nameEdittext,
          radioButtonHAStaff, radioButtonNonHAStaff, radioButtonStaffGroup, signUpButton,
          signupPage);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // crop_id_edittext is reported with a name ending in id/crop_id_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so both inflate overloads can throw it too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
