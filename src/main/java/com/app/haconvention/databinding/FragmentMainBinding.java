/*
 * Binds the main screen layout: a RelativeLayout root holding a content wrapper, header and
 * background images, a help image button, a GridView, a version text view and an included tutorial
 * section. bind looks each child up in a fixed order. For the tutorial it finds the included view
 * and binds it with FragmentElectronicSignupTutorialBinding.bind, storing that nested binding
 * rather than a plain view. A missing view at either level ends bind with a NullPointerException
 * naming the id that failed, so a returned object has every field set, the tutorial's own fields
 * included.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final ImageButton helpBtn;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final GridView landingGridview;

  /**
   * The same object as rootView; bind fills it by cast instead of a lookup.
   */
  @NonNull
  public final RelativeLayout mainPage;

  /**
   * A nested binding whose getRoot is the included ViewPager and whose fields reach into that
   * subtree.
   */
  @NonNull
  public final FragmentElectronicSignupTutorialBinding tutorial;

  @NonNull
  public final TextView versionText;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull ImageView headerLogo,
      @NonNull ImageButton helpBtn, @NonNull ImageView landingBackground,
      @NonNull GridView landingGridview, @NonNull RelativeLayout mainPage,
      @NonNull FragmentElectronicSignupTutorialBinding tutorial, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.headerLogo = headerLogo;
    this.helpBtn = helpBtn;
    this.landingBackground = landingBackground;
    this.landingGridview = landingGridview;
    this.mainPage = mainPage;
    this.tutorial = tutorial;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root; addView attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is updated before every lookup, including the tutorial one, so the failing id survives
    // the break.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageButton helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.landing_background;
      // findChildViewById checks rootView's children in order and returns the first match; the
      // included tutorial also holds a view with this id, since its bind requires one, so the
      // ImageView returned depends on child order in the layout.
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.landing_gridview;
      GridView landingGridview = ViewBindings.findChildViewById(rootView, id);
      if (landingGridview == null) {
        break missingId;
      }

      // The root is the main page itself, so it is cast rather than searched for, since
      // findChildViewById never matches rootView.
      RelativeLayout mainPage = (RelativeLayout) rootView;

      id = R.id.tutorial;
      // Kept as a plain View because it is only handed to the tutorial binding, whose bind casts
      // it to ViewPager.
      View tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }
      // If the included view lacks landing_background or ok_button, the nested bind throws its own
      // NullPointerException naming that id, and the later version_text check never runs.
      FragmentElectronicSignupTutorialBinding binding_tutorial = FragmentElectronicSignupTutorialBinding.bind(tutorial);

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once here and once for mainPage above, so both
      // fields hold one object.
      return new FragmentMainBinding((RelativeLayout) rootView, contentWrapper, headerLogo, helpBtn,
          landingBackground, landingGridview, mainPage, binding_tutorial, versionText);
    }
    // Reached only for a missing top-level id; nested failures were already thrown by the tutorial
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
