/*
 * Gives typed access to the fragment_voting_question layout: its RelativeLayout root and
 * twenty-three views beneath it. A caller either calls inflate, which builds the view tree and
 * passes it to bind, or calls bind on a tree it already holds. bind looks up each child by id in a
 * fixed order. At the first absent one it stops and throws a NullPointerException naming that id;
 * otherwise it passes every view to the private constructor. A finished binding only holds these
 * references and has no other state.
 */
package com.app.haconvention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.haconvention.R;

/**
 * The private constructor means instances come only from bind. Every field is final and bind
 * checks each one for null first, so callers can use the fields without null checks.
 */
public final class FragmentVotingQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of four parallel sets, A to D. Each set is two TextViews followed by a LinearLayout, and
   * each view is found below the root by its matching id.
   */
  @NonNull
  public final TextView choiceA;

  @NonNull
  public final TextView choiceAAnswer;

  @NonNull
  public final LinearLayout choiceAButton;

  @NonNull
  public final TextView choiceB;

  @NonNull
  public final TextView choiceBAnswer;

  @NonNull
  public final LinearLayout choiceBButton;

  @NonNull
  public final TextView choiceC;

  @NonNull
  public final TextView choiceCAnswer;

  @NonNull
  public final LinearLayout choiceCButton;

  @NonNull
  public final TextView choiceD;

  @NonNull
  public final TextView choiceDAnswer;

  @NonNull
  public final LinearLayout choiceDButton;

  /**
   * The fields below follow the same rule as the choice sets. Their declaration order matches the
   * constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final TextView currentNo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView landingBackground;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final TextView programmeTitle;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalNo;

  @NonNull
  public final TextView venue;

  /**
   * Stores the views exactly as bind found them. The argument order in bind must match this
   * parameter list. Many neighbouring parameters share the type TextView, so swapping two of them
   * would still compile but wire the wrong views.
   */
  private FragmentVotingQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView choiceA, @NonNull TextView choiceAAnswer,
      @NonNull LinearLayout choiceAButton, @NonNull TextView choiceB,
      @NonNull TextView choiceBAnswer, @NonNull LinearLayout choiceBButton,
      @NonNull TextView choiceC, @NonNull TextView choiceCAnswer,
      @NonNull LinearLayout choiceCButton, @NonNull TextView choiceD,
      @NonNull TextView choiceDAnswer, @NonNull LinearLayout choiceDButton,
      @NonNull TextView currentNo, @NonNull TextView date, @NonNull ImageView landingBackground,
      @NonNull ImageView nextButton, @NonNull ImageView previousButton,
      @NonNull TextView programmeTitle, @NonNull TextView questionTitle,
      @NonNull TextView sessionTitle, @NonNull TextView time, @NonNull TextView totalNo,
      @NonNull TextView venue) {
    this.rootView = rootView;
    this.choiceA = choiceA;
    this.choiceAAnswer = choiceAAnswer;
    this.choiceAButton = choiceAButton;
    this.choiceB = choiceB;
    this.choiceBAnswer = choiceBAnswer;
    this.choiceBButton = choiceBButton;
    this.choiceC = choiceC;
    this.choiceCAnswer = choiceCAnswer;
    this.choiceCButton = choiceCButton;
    this.choiceD = choiceD;
    this.choiceDAnswer = choiceDAnswer;
    this.choiceDButton = choiceDButton;
    this.currentNo = currentNo;
    this.date = date;
    this.landingBackground = landingBackground;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.programmeTitle = programmeTitle;
    this.questionTitle = questionTitle;
    this.sessionTitle = sessionTitle;
    this.time = time;
    this.totalNo = totalNo;
    this.venue = venue;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout instead of the interface's plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the layout's root gets no layout parameters from a parent and
   * is attached nowhere.
   */
  @NonNull
  public static FragmentVotingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout parameters for that container even
   * when it is not attached. When attachToParent is true, parent must not be null, because
   * parent.addView is called on it.
   */
  @NonNull
  public static FragmentVotingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root and not the parent.
    // Attaching is done by hand just below, so bind receives the RelativeLayout root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_voting_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root. The lookups only search its children and
   * their descendants, so the root itself is never matched. A view with no children yields null at
   * the first lookup, so choice_a is reported missing.
   */
  @NonNull
  public static FragmentVotingQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, landing on the
    // shared error path below. Reaching the return therefore means all twenty-three lookups
    // succeeded.
    missingId: {
      id = R.id.choice_a;
      // Returns null when no descendant has the id. The result is cast to the declared type, so a
      // view with the right id but a different class throws ClassCastException here and is not
      // reported as missing.
      TextView choiceA = ViewBindings.findChildViewById(rootView, id);
      if (choiceA == null) {
        break missingId;
      }

      id = R.id.choice_a_answer;
      TextView choiceAAnswer = ViewBindings.findChildViewById(rootView, id);
      if (choiceAAnswer == null) {
        break missingId;
      }

      id = R.id.choice_a_button;
      LinearLayout choiceAButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceAButton == null) {
        break missingId;
      }

      id = R.id.choice_b;
      TextView choiceB = ViewBindings.findChildViewById(rootView, id);
      if (choiceB == null) {
        break missingId;
      }

      id = R.id.choice_b_answer;
      TextView choiceBAnswer = ViewBindings.findChildViewById(rootView, id);
      if (choiceBAnswer == null) {
        break missingId;
      }

      id = R.id.choice_b_button;
      LinearLayout choiceBButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceBButton == null) {
        break missingId;
      }

      id = R.id.choice_c;
      TextView choiceC = ViewBindings.findChildViewById(rootView, id);
      if (choiceC == null) {
        break missingId;
      }

      id = R.id.choice_c_answer;
      TextView choiceCAnswer = ViewBindings.findChildViewById(rootView, id);
      if (choiceCAnswer == null) {
        break missingId;
      }

      id = R.id.choice_c_button;
      LinearLayout choiceCButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceCButton == null) {
        break missingId;
      }

      id = R.id.choice_d;
      TextView choiceD = ViewBindings.findChildViewById(rootView, id);
      if (choiceD == null) {
        break missingId;
      }

      id = R.id.choice_d_answer;
      TextView choiceDAnswer = ViewBindings.findChildViewById(rootView, id);
      if (choiceDAnswer == null) {
        break missingId;
      }

      id = R.id.choice_d_button;
      LinearLayout choiceDButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceDButton == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are absent only the first is named.
      // For example, if both date and venue are missing, the message cites date because its check
      // comes earlier.
      id = R.id.current_no;
      TextView currentNo = ViewBindings.findChildViewById(rootView, id);
      if (currentNo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.landing_background;
      ImageView landingBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingBackground == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.programme_title;
      TextView programmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (programmeTitle == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_no;
      TextView totalNo = ViewBindings.findChildViewById(rootView, id);
      if (totalNo == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. That only happens
      // after all lookups have succeeded.
      return new FragmentVotingQuestionBinding((RelativeLayout) rootView, choiceA, choiceAAnswer,
          choiceAButton, choiceB, choiceBAnswer, choiceBButton, choiceC, choiceCAnswer,
          choiceCButton, choiceD, choiceDAnswer, choiceDButton, currentNo, date,
          landingBackground, nextButton, previousButton, programmeTitle, questionTitle,
          sessionTitle, time, totalNo, venue);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into a
    // package:type/entry string such as com.app.haconvention:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind and through either inflate
    // overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
