/*
 * Gives typed access to the item_feedback_category layout: a LinearLayout root holding a title
 * TextView, a RecyclerView, an EditText and two nested LinearLayouts. inflate builds the view tree
 * and passes it to bind. bind finds the five views by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. When all are found, it passes them to
 * the private constructor, and the binding keeps only those references.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class ItemFeedbackCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView feedbackQuestionRecyclerview;

  /**
   * A LinearLayout found below the root by id, separate from the root field even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout questionCategory;

  @NonNull
  public final EditText suggestionEdittext;

  /**
   * Also a LinearLayout below the root. Its separate id keeps it distinct from questionCategory,
   * since the two share a type.
   */
  @NonNull
  public final LinearLayout suggestionWrapper;

  /**
   * questionCategory and suggestionWrapper are adjacent-type LinearLayouts. The call in bind must
   * pass them in this order, or the two fields would be swapped without a compile error.
   */
  private ItemFeedbackCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTitle, @NonNull RecyclerView feedbackQuestionRecyclerview,
      @NonNull LinearLayout questionCategory, @NonNull EditText suggestionEdittext,
      @NonNull LinearLayout suggestionWrapper) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.feedbackQuestionRecyclerview = feedbackQuestionRecyclerview;
    this.questionCategory = questionCategory;
    this.suggestionEdittext = suggestionEdittext;
    this.suggestionWrapper = suggestionWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root that bind casts. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_feedback_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, so the root itself can never satisfy the
   * question_category lookup even though it is also a LinearLayout.
   */
  @NonNull
  public static ItemFeedbackCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.feedback_question_recyclerview;
      // The result is cast to RecyclerView, so a view with this id but another class throws
      // ClassCastException here and is not reported as missing.
      RecyclerView feedbackQuestionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestionRecyclerview == null) {
        break missingId;
      }

      id = R.id.question_category;
      LinearLayout questionCategory = ViewBindings.findChildViewById(rootView, id);
      if (questionCategory == null) {
        break missingId;
      }

      id = R.id.suggestion_edittext;
      // An EditText is required at this id. Any other class fails the cast in the same way.
      EditText suggestionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEdittext == null) {
        break missingId;
      }

      id = R.id.suggestion_wrapper;
      LinearLayout suggestionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWrapper == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ItemFeedbackCategoryBinding((LinearLayout) rootView, categoryTitle,
          feedbackQuestionRecyclerview, questionCategory, suggestionEdittext, suggestionWrapper);
    }
    // id holds the first id that found nothing. For example, if both suggestion_edittext and
    // suggestion_wrapper are absent, the name comes from suggestion_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
