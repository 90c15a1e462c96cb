/*
 * Binds the fragment_news_detail layout, whose root must be a LinearLayout, to its two text views
 * news_content and news_header. inflate creates the root and passes it to bind, which looks up
 * both ids in that order and builds the binding only when each is found, otherwise throwing with
 * the resource name of the missing id.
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

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final TextView newsHeader;

  /**
   * Arguments are positional and share the TextView type, so swapping newsContent and newsHeader
   * in the call in bind would still compile but bind the wrong views.
   */
  private FragmentNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsContent, @NonNull TextView newsHeader) {
    this.rootView = rootView;
    this.newsContent = newsContent;
    this.newsHeader = newsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails on addView; attaching here rather than through
    // inflate keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_header;
      TextView newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new FragmentNewsDetailBinding((LinearLayout) rootView, newsContent, newsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
