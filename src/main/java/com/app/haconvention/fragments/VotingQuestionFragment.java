/*
 * Walks a user through the questions of one voting session, one at a time, then submits the chosen
 * answers for that session. setVotingQuestion must be called before the view is built, because
 * onCreateView reads votingQuestion straight away. Each question shows four ChoiceButton rows.
 * Tapping a row records the answer in both the question data and votingAnswers, then moves to the
 * next question; the next and previous buttons move currentIndex, and setAnswer redraws the
 * screen. The submit menu item confirms with the user, then sends votingAnswers with the device's
 * ANDROID_ID. Venue names come from a cached JSON file read in onCreate.
 */
package com.app.haconvention.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.SendVotingResult;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.models.VotingAnswer;
import com.app.haconvention.models.VotingQuestion;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class VotingQuestionFragment extends HACBaseFragment implements View.OnClickListener {
    TextView dateTextView, timeTextView, venueTextView, sessionTitle, programmeTitle, questionTitle;
    TextView currentNoTextView, totalNoTextView;
    /**
     * Filled in A, B, C, D order in onCreateView; setAnswer depends on positions 0 to 3 matching
     * that order.
     */
    ArrayList<ChoiceButton> choiceButtons = new ArrayList<>();
    VotingQuestion votingQuestion;
    /**
     * Stays empty when no venue cache file exists, and the venue text then keeps its layout value.
     */
    ArrayList<Venue> venues = new ArrayList<>();
    /**
     * Zero-based position in the sorted question list; the screen shows currentIndex + 1.
     */
    int currentIndex = 0;
    View previosButton, nextButton;
    /**
     * Holds at most one entry per question_no, because makeChoice replaces any earlier answer to
     * the same question.
     */
    ArrayList<VotingAnswer> votingAnswers = new ArrayList<>();

    public void setVotingQuestion(VotingQuestion votingQuestion) {
        this.votingQuestion = votingQuestion;
        // Collections.sort reorders the given list in place, using the elements' natural ordering.
        // Every later index, such as currentIndex, refers to this sorted order.
        Collections.sort(votingQuestion.getQuestion_data());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The venue cache is parsed only if the file exists; otherwise venues stays as the empty
        // list from its initialiser.
        if (Utils.getInternalFile(activity, "Cache", Constants.CACHES.Venue.name())) {
            VenueData venueData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
            venues = venueData.getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the existing view also keeps onCreateView from adding a second set of entries to
        // choiceButtons and wiring them again.
        if (view != null) return view;

        view = inflater.inflate(R.layout.fragment_voting_question, container, false);
        dateTextView = view.findViewById(R.id.date);
        timeTextView = view.findViewById(R.id.time);
        venueTextView = view.findViewById(R.id.venue);
        sessionTitle = view.findViewById(R.id.session_title);
        programmeTitle = view.findViewById(R.id.programme_title);
        questionTitle = view.findViewById(R.id.question_title);
        final ImageView background = view.findViewById(R.id.landing_background);

        if (LandingData.getInstance() != null) {
            // The bundled background is set first, so it shows while Glide loads the theme image.
            // The error drawable keeps it in place if that load fails.
            background.setImageResource(R.drawable.landing_background);
            Glide.with(activity).load(LandingData.getInstance().getData().getBackground_theme_image()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.landing_background).into(background);
        }

        final ChoiceButton choiceA = new ChoiceButton(Constants.VotingChoice.A, view, R.id.choice_a_button, R.id.choice_a, R.id.choice_a_answer);
        ChoiceButton choiceB = new ChoiceButton(Constants.VotingChoice.B, view, R.id.choice_b_button, R.id.choice_b, R.id.choice_b_answer);
        ChoiceButton choiceC = new ChoiceButton(Constants.VotingChoice.C, view, R.id.choice_c_button, R.id.choice_c, R.id.choice_c_answer);
        ChoiceButton choiceD = new ChoiceButton(Constants.VotingChoice.D, view, R.id.choice_d_button, R.id.choice_d, R.id.choice_d_answer);

        choiceButtons.add(choiceA);
        choiceButtons.add(choiceB);
        choiceButtons.add(choiceC);
        choiceButtons.add(choiceD);
        // Each listener captures its own ChoiceButton, so a tap reports that row's letter to
        // makeChoice.
        for (final ChoiceButton choiceButton : choiceButtons) {
            choiceButton.choiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeChoice(choiceButton.votingChoice);
                }
            });
        }

        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        previosButton = view.findViewById(R.id.previous_button);
        previosButton.setOnClickListener(this);

        // With a single question, 0 < 0 is false, so the next button starts hidden.
        if (currentIndex < votingQuestion.getQuestion_data().size() - 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }

        currentNoTextView = view.findViewById(R.id.current_no);
        totalNoTextView = view.findViewById(R.id.total_no);
        totalNoTextView.setText(String.valueOf(votingQuestion.getQuestion_data().size()));

        setProgrammeDetail();
        setAnswer(currentIndex);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Marks the chosen row in colour and greys the others. It stores the choice on the current
     * question and records it in votingAnswers, then moves forward. Answering the same question
     * with A and then C leaves one entry, for C.
     */
    public void makeChoice(Constants.VotingChoice votingChoice) {
        for (ChoiceButton c : choiceButtons) {
            if (c.votingChoice != votingChoice) {
                c.setInactive();
            } else {
                c.setActive();
            }
        }

        votingQuestion.getQuestion_data().get(currentIndex).setSelectedChoice(votingChoice);

        String question_no = votingQuestion.getQuestion_data().get(currentIndex).getQuestion_no();

        VotingAnswer votingAnswer = new VotingAnswer(question_no, votingChoice.name());
        VotingAnswer sameAnswer = null;
        for (VotingAnswer v : votingAnswers) {
            if (v.getQuestion_no().equals(question_no)) {
                sameAnswer = v;
                break;
            }
        }

        // Removing the old entry and adding the new one puts it at the end, so the list follows
        // the order answers were given, not question order.
        if (sameAnswer != null) {
            votingAnswers.remove(sameAnswer);
        }
        votingAnswers.add(votingAnswer);

        // On the last question gotoNext does nothing, so the user stays on it with the choice
        // highlighted.
        gotoNext();
    }

    private void setProgrammeDetail() {
        // The event date is expected as day-month-year digits and is shown with an English short
        // month name. If parsing fails, the date text is left unchanged and the other fields are
        // still filled.
        DateFormat inputDate = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat outputDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date = inputDate.parse(votingQuestion.getProgramme().getEvent_date());
            dateTextView.setText(outputDate.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        timeTextView.setText(votingQuestion.getProgramme().getTimeToString());

        // Uses the first venue whose id equals the programme's venue value; with no match the
        // venue text is left as it was.
        for (Venue v : venues) {
            if (v.get_id().equals(votingQuestion.getProgramme().getVenue())) {
                venueTextView.setText(v.getVenue());
                break;
            }
        }

        sessionTitle.setText(votingQuestion.getSession().getTitle());
        programmeTitle.setText(votingQuestion.getProgramme().getName());
    }

    /**
     * Writes the question heading with its one-based number and the four answer texts. If the
     * question is unanswered, all four rows show their own colours; if it is answered, only the
     * selected row keeps its colour.
     */
    private void setAnswer(int index) {
        questionTitle.setText(getString(R.string.question, index + 1, votingQuestion.getQuestion_data().get(index).getQuestion_description()));

        choiceButtons.get(0).setAnswer(votingQuestion.getQuestion_data().get(index).getAnswer_A());
        choiceButtons.get(1).setAnswer(votingQuestion.getQuestion_data().get(index).getAnswer_B());
        choiceButtons.get(2).setAnswer(votingQuestion.getQuestion_data().get(index).getAnswer_C());
        choiceButtons.get(3).setAnswer(votingQuestion.getQuestion_data().get(index).getAnswer_D());

        if (!votingQuestion.getQuestion_data().get(index).isAnswered()) {
            for (ChoiceButton c : choiceButtons) {
                c.setActive();
            }
        } else {
            for (ChoiceButton c : choiceButtons) {
                if (c.votingChoice != votingQuestion.getQuestion_data().get(index).getSelectedChoice()) {
                    c.setInactive();
                } else {
                    c.setActive();
                }
            }
        }
    }

    /**
     * Returns true for an empty question list, since the loop never runs.
     */
    private boolean answeredAll() {
        for (VotingQuestion.QuestionDataBean q : votingQuestion.getQuestion_data()) {
            if (!q.isAnswered()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Advances only while a later question exists. For example, with three questions, going from
     * index 1 to index 2 shows "3" and hides the next button. The previous button is shown because
     * at least one earlier question now exists.
     */
    private void gotoNext() {
        if (currentIndex < votingQuestion.getQuestion_data().size() - 1) {
            currentIndex++;
            setAnswer(currentIndex);
            previosButton.setVisibility(View.VISIBLE);
            if (currentIndex == votingQuestion.getQuestion_data().size() - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            currentNoTextView.setText(String.valueOf(currentIndex + 1));
        }
    }

    /**
     * Steps back one question. Reaching index 0 hides the previous button. Moving back from any
     * index always leaves a later question, so next is shown again.
     */
    private void gotoPrevious() {
        currentIndex--;
        setAnswer(currentIndex);

        if (currentIndex == 0) {
            previosButton.setVisibility(View.INVISIBLE);
        }

        if (currentIndex < votingQuestion.getQuestion_data().size() - 1) {
            nextButton.setVisibility(View.VISIBLE);
        }

        currentNoTextView.setText(String.valueOf(currentIndex + 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The switch has no default case, so unmatched items fall through to return true.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.submit:
                // The confirmation dialog appears only once every question reports answered;
                // otherwise the user is asked to finish first.
                if (answeredAll()) {
                    new AlertDialog.Builder(activity).setMessage(R.string.all_questions_finished).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // The Settings.Secure ANDROID_ID is sent as the voter's device
                            // identifier, together with the session id.
                            String android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                            // Sends votingAnswers, the list built up by makeChoice, rather than
                            // the selections stored in the question data.
                            apiManager.sendVoting(android_id, votingQuestion.getSession().get_id(), votingAnswers, new ApiCallBackListener<SendVotingResult>() {
                                @Override
                                public void onSuccess(SendVotingResult data) {
                                    // A non-empty errorType means the server rejected the vote. A
                                    // repeat submission only shows a warning and keeps the user on
                                    // this screen. Any other error shows a toast and leaves the
                                    // screen.
                                    if(data.getErrorType() != null && data.getErrorType().length() > 0){
                                        if(data.getErrorType().equals(SendVotingResult.ERROR_TYPR.REPEAT_SUBMIT.getErrorType())){
                                            new AlertDialog.Builder(activity).setMessage(R.string.repeat_submit_warn).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            }).show();
                                        }else{
                                            Toast.makeText(activity, getString(R.string.submit_failed), Toast.LENGTH_LONG).show();
                                            activity.onBackPressed();
                                        }

                                    }else{
                                        // An empty or null errorType counts as success, and the
                                        // screen is closed.
                                        Toast.makeText(activity, getString(R.string.submitted), Toast.LENGTH_LONG).show();
                                        activity.onBackPressed();
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    Toast.makeText(activity, getString(R.string.submit_failed), Toast.LENGTH_LONG).show();
                                    activity.onBackPressed();
                                }
                            });
                        }
                    }).setNegativeButton(R.string.not_yet, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                } else {
                    new AlertDialog.Builder(activity).setMessage(R.string.please_answer_all_questions).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                }
        }
        // Every menu item is reported as handled, including ids the switch does not match.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The custom title is read from the voting icon at index 7. That entry exists only when the
        // list has more than 7 items, and a null name falls back to the default title.
        if (LandingData.getInstance() == null || LandingData.getInstance().getData().getIcons().size() <= 7) {
            actionBar.setTitle(R.string.voting);
        } else {
            if (LandingData.getInstance().getData().getIcons().get(7).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(7).getIcon_name());
            } else {
                actionBar.setTitle(R.string.voting);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity against the stored buttons. Choice rows have their own
        // listeners and never reach this method.
        if (view == nextButton) {
            gotoNext();
        } else if (view == previosButton) {
            gotoPrevious();
        }
    }

    /**
     * Groups one answer row's tappable container, its letter label and its answer text. The row's
     * VotingChoice ordinal selects its colour and background.
     */
    class ChoiceButton {
        Constants.VotingChoice votingChoice;
        View choiceButton;
        TextView choiceTextView, choiceAnswer;

        public ChoiceButton(Constants.VotingChoice votingChoice, View parentview, int buttonId, int textId, int answerId) {
            this.votingChoice = votingChoice;
            this.choiceButton = parentview.findViewById(buttonId);
            this.choiceTextView = parentview.findViewById(textId);
            this.choiceAnswer = parentview.findViewById(answerId);
        }

        public void setAnswer(String text) {
            this.choiceAnswer.setText(text);
        }

        /**
         * Grey background and inactive label colour, used for rows that are not the selected
         * answer.
         */
        public void setInactive() {
            this.choiceButton.setBackgroundResource(R.drawable.shape_vote_choice_unselected);
            this.choiceTextView.setTextColor(getResources().getColor(R.color.colorTextInactive));
        }

        public void setActive() {
            // The ordinal indexes both four-entry arrays, so the enum order must match A, B, C, D
            // in colors and backgrounds.
            this.choiceButton.setBackgroundResource(backgrounds[this.votingChoice.ordinal()]);
            this.choiceTextView.setTextColor(getResources().getColor(colors[this.votingChoice.ordinal()]));
        }

        /**
         * Parallel to backgrounds: index 0 belongs to A, up to index 3 for D.
         */
        int[] colors = {R.color.voteA, R.color.voteB, R.color.voteC, R.color.voteD};
        int[] backgrounds = {R.drawable.shape_vote_choice_a, R.drawable.shape_vote_choice_b, R.drawable.shape_vote_choice_c, R.drawable.shape_vote_choice_d};
    }
}
