/*
 * Holds typed references to the views of the item_feedback_question layout: a question title, a
 * question wrapper, a choice wrapper and five choice images. Both inflate methods end in bind, and
 * bind can also be called on a root that was inflated elsewhere. bind resolves each child by id
 * before the private constructor runs, so a returned binding has no null field. getRoot gives back
 * the inflated LinearLayout for placing on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

public final class ItemFeedbackQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choice1;

  @NonNull
  public final ImageView choice2;

  @NonNull
  public final ImageView choice3;

  @NonNull
  public final ImageView choice4;

  @NonNull
  public final ImageView choice5;

  @NonNull
  public final LinearLayout choiceWrapper;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final LinearLayout questionWrapper;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ItemFeedbackQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView choice1,
      @NonNull ImageView choice2, @NonNull ImageView choice3, @NonNull ImageView choice4,
      @NonNull ImageView choice5, @NonNull LinearLayout choiceWrapper,
      @NonNull TextView questionTitle, @NonNull LinearLayout questionWrapper) {
    this.rootView = rootView;
    this.choice1 = choice1;
    this.choice2 = choice2;
    this.choice3 = choice3;
    this.choice4 = choice4;
    this.choice5 = choice5;
    this.choiceWrapper = choiceWrapper;
    this.questionTitle = questionTitle;
    this.questionWrapper = questionWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while attaching is left to the branch below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view;
    // if choice_3 is missing, choice_1 and choice_2 are found, id holds R.id.choice_3 and the
    // later lookups never run.
    missingId: {
      id = R.id.choice_1;
      ImageView choice1 = ViewBindings.findChildViewById(rootView, id);
      if (choice1 == null) {
        break missingId;
      }

      id = R.id.choice_2;
      ImageView choice2 = ViewBindings.findChildViewById(rootView, id);
      if (choice2 == null) {
        break missingId;
      }

      id = R.id.choice_3;
      ImageView choice3 = ViewBindings.findChildViewById(rootView, id);
      if (choice3 == null) {
        break missingId;
      }

      id = R.id.choice_4;
      ImageView choice4 = ViewBindings.findChildViewById(rootView, id);
      if (choice4 == null) {
        break missingId;
      }

      id = R.id.choice_5;
      ImageView choice5 = ViewBindings.findChildViewById(rootView, id);
      if (choice5 == null) {
        break missingId;
      }

      id = R.id.choice_wrapper;
      LinearLayout choiceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (choiceWrapper == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.question_wrapper;
      LinearLayout questionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (questionWrapper == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException follows
      // the successful lookups.
      return new ItemFeedbackQuestionBinding((LinearLayout) rootView, choice1, choice2, choice3,
          choice4, choice5, choiceWrapper, questionTitle, questionWrapper);
    }
    // Reached only by a break; the missing view's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
