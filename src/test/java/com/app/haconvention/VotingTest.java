/*
 * Drives the voting screens end to end under Robolectric, reaching VotingActivity from the landing
 * menu of MainActivity or building it directly, then typing passcodes, answering, submitting and
 * reading result charts. The server stub, launch, waitFor and landingMenu come from AppTest, and
 * the tests poll with waitFor because the screens fill in only after the stub answers. The private
 * helpers at the end read views and dialogs as strings and return null when the view or dialog is
 * not there yet, so polled conditions can be evaluated before anything has loaded.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.VotingActivity;
import com.app.haconvention.fragments.VotingFragment;
import com.app.haconvention.models.VotingData;
import com.app.haconvention.models.VotingPermission;
import com.app.haconvention.models.VotingQuestion;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VotingTest extends AppTest {

    @Test
    public void passcodeOpensQuestionsAndSubmitsOnceThenTheRepeatIsRefused() {
        MainActivity main = launch().get();
        // The device id is set before the voting screen opens, and the submitted vote is expected
        // to carry it as device_id.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        VotingActivity voting = open(main);
        enter(voting, "1111");
        // A total of "2" shows that the question set for passcode 1111 has loaded, and every
        // assertion below depends on it.
        waitFor(() -> "2".equals(text(voting, R.id.total_no)));

        assertEquals("Voting", voting.getSupportActionBar().getTitle());
        assertEquals("14 May 2025", text(voting, R.id.date));
        assertEquals("10:30 - 12:00", text(voting, R.id.time));
        assertEquals("Convention Hall A", text(voting, R.id.venue));
        assertEquals("Keynote", text(voting, R.id.session_title));
        assertEquals("Plenary Session 1", text(voting, R.id.programme_title));
        assertEquals("1", text(voting, R.id.current_no));
        // On the first question the previous button is hidden but still takes layout space.
        assertEquals(View.INVISIBLE, voting.findViewById(R.id.previous_button).getVisibility());

        // Submitting early asks for every answer.
        shadowOf(voting).clickMenuItem(R.id.submit);
        // Nothing is answered yet, so the menu submit only warns, and the confirmation dialog used
        // by submit() is not reached.
        assertEquals(voting.getString(R.string.please_answer_all_questions), message(ShadowAlertDialog.getLatestAlertDialog()));

        // Choosing an answer also moves on to the next question, as the title checked next shows.
        voting.findViewById(R.id.choice_a_button).performClick();
        assertEquals("Question 2: Which group should screening reach first?", text(voting, R.id.question_title));
        voting.findViewById(R.id.previous_button).performClick();
        assertEquals("1", text(voting, R.id.current_no));
        voting.findViewById(R.id.next_button).performClick();
        // Question 2 gets D, so the answers sent are A then D.
        voting.findViewById(R.id.choice_d_button).performClick();
        submit(voting);
        waitFor(() -> voting.getString(R.string.submitted).equals(ShadowToast.getTextOfLatestToast()));

        // The last entry of the stub's vote list is the vote just made.
        Map<String, String> vote = server.getVotes().get(server.getVotes().size() - 1);
        assertEquals("device-1", vote.get("device_id"));
        assertEquals("ses1", vote.get("session_id"));
        // Answers are sent as a JSON array in question order, with both the number and the letter
        // as strings.
        assertEquals("[{\"question_no\":\"1\",\"answer\":\"A\"},{\"question_no\":\"2\",\"answer\":\"D\"}]", vote.get("answer"));

        // Coming back, the accepted passcode is restored; a second vote of this device is refused.
        VotingActivity again = open(main);
        // The passcode field is prefilled because 1111 was accepted earlier in this test.
        assertEquals("1111", ((EditText) again.findViewById(R.id.edittext)).getText().toString());
        again.findViewById(R.id.enter_button).performClick();
        waitFor(() -> "2".equals(text(again, R.id.total_no)));
        // The first click answers question 1 and moves on, and the second answers question 2, so
        // the screen stays on question 2 as asserted at the end.
        again.findViewById(R.id.choice_b_button).performClick();
        again.findViewById(R.id.choice_b_button).performClick();
        // The vote count is taken before the repeat, so the check after it shows that the refusal
        // added no vote.
        int votes = server.getVotes().size();
        submit(again);
        waitFor(() -> again.getString(R.string.repeat_submit_warn).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertEquals(votes, server.getVotes().size());
        assertEquals("2", text(again, R.id.current_no));
    }

    @Test
    public void anEndedSessionShowsTheCountsOfEveryQuestion() {
        MainActivity main = launch().get();
        VotingActivity voting = open(main);
        // Passcode 5555 leads to an ended session, where the screen shows a pie chart for each
        // question.
        enter(voting, "5555");
        waitFor(() -> voting.findViewById(R.id.pie_chart) != null);

        assertEquals("Voting", voting.getSupportActionBar().getTitle());
        assertEquals("1", text(voting, R.id.current_no));
        assertEquals("2", text(voting, R.id.total_no));
        // Each slice label is the letter, the answer text and its count in brackets, and the
        // centre shows the sum, here 2 + 1 = 3.
        assertChart(voting, "Total votes: 3", "A Yes, many(2)", "B A few(1)");
        voting.findViewById(R.id.next_button).performClick();
        assertEquals("Question 2: Who should follow up stable patients?", text(voting, R.id.question_title));
        assertChart(voting, "Total votes: 3", "A Nurses(2)", "D Family doctors(1)");
        // The last question hides the next button.
        assertEquals(View.INVISIBLE, voting.findViewById(R.id.next_button).getVisibility());
        voting.findViewById(R.id.previous_button).performClick();
        // Going back redraws the first question's chart with the same counts.
        assertChart(voting, "Total votes: 3", "A Yes, many(2)", "B A few(1)");
    }

    @Test
    public void anEndedSessionIsFoundPastAQuestionWithoutSession() {
        // Built without an intent, the activity shows the fragment in fragment_container, which
        // the test then drives directly.
        VotingActivity voting = Robolectric.buildActivity(VotingActivity.class).setup().get();
        // The first entry has questions but no session, and the second is for ses5, so finding
        // ses5 means looking past an entry whose session is absent.
        VotingData data = new Gson().fromJson("{data:[{question_data:[{question_no:'1',answer_A:'a'}]},"
                + "{session:{_id:'ses5',title:'T'},programme:{event_date:'01-02-2030'},question_data:[{question_no:'1',answer_A:'a',answer_B:'b'}]}]}", VotingData.class);
        VotingPermission ended = new VotingPermission();
        ended.setSessionId("ses5");
        ((VotingFragment) voting.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).goToVotingPage(ended, data);
        waitFor(() -> voting.findViewById(R.id.pie_chart) != null);
        // Only the answers of ses5's question appear, a and b, each with its count.
        assertChart(voting, "Total votes: 3", "A a(2)", "B b(1)");
    }

    @Test
    public void resultsPageThroughTheQuestionsWhateverTheResultRows() {
        VotingActivity voting = Robolectric.buildActivity(VotingActivity.class).setup().get();
        // Three questions, a result row for question 2 only.
        VotingQuestion question = new Gson().fromJson("{session:{_id:'s',title:'T'},programme:{event_date:'01-02-2030'},"
                + "question_data:[{question_no:'1',answer_A:'a'},{question_no:'2',answer_A:'a'},{question_no:'3',answer_A:'a'}],"
                + "votingResults:{data:[{question_no:'2',count_A:4}]}}", VotingQuestion.class);
        // The results fragment is opened straight from a question object whose votingResults list
        // a single row, for question 2.
        FragmentNavigationManager.getInstance().gotoVotingResultFragment(question);
        waitFor(() -> voting.findViewById(R.id.pie_chart) != null);

        // The page count follows question_data, which is three here, not the number of result
        // rows.
        assertEquals("3", text(voting, R.id.total_no));
        voting.findViewById(R.id.next_button).performClick();
        // Question 2 takes its counts from the row with the matching question_no, which gives one
        // slice and a total of 4.
        assertChart(voting, "Total votes: 4", "A a(4)");
        voting.findViewById(R.id.next_button).performClick();
        // Question 3 has no row, so its chart has no slices and a total of 0.
        assertChart(voting, "Total votes: 0");
        assertEquals(View.INVISIBLE, voting.findViewById(R.id.next_button).getVisibility());
    }

    @Test
    public void refusedPasscodesShowTheirDialogAndAreNotKept() {
        MainActivity main = launch().get();
        VotingActivity voting = open(main);

        // Passcode 0000 is expected to be refused as not valid.
        enter(voting, "0000");
        waitFor(() -> voting.getString(R.string.passcode_not_valid).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        // Passcode 3333 names a session that has not started.
        enter(voting, "3333");
        waitFor(() -> voting.getString(R.string.voting_not_started).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        // A refusal without an error type answers with the server's status.
        server.refuse("getVotingPermission", null);
        enter(voting, "1111");
        waitFor(() -> voting.getString(R.string.passcode_not_valid).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        // With the stub stopped the request fails outright, which brings up the server error
        // dialog.
        server.stop();
        enter(voting, "1111");
        waitFor(() -> voting.getString(R.string.server_error).equals(message(ShadowAlertDialog.getLatestAlertDialog())));

        // None of the refused passcodes, 1111 included, was stored under the PASSCODE preference.
        assertNull(base.base.baseframework.Utils.getSharedPreferrence(voting).getString("PASSCODE", null));
    }

    private static VotingActivity open(MainActivity main) {
        // The landing menu entry at position 7 starts VotingActivity, and the intent it started is
        // handed to the new activity so it opens as if launched from the menu.
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(7), 7, 0);
        return Robolectric.buildActivity(VotingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void enter(VotingActivity voting, String passcode) {
        ((EditText) voting.findViewById(R.id.edittext)).setText(passcode);
        // The result of the click arrives later, so callers wait for the dialog or view it
        // produces.
        voting.findViewById(R.id.enter_button).performClick();
    }

    /**
     * Every submit in these tests goes through the confirmation dialog, and asserting its message
     * shows that all questions were answered before confirming.
     */
    private static void submit(VotingActivity voting) {
        shadowOf(voting).clickMenuItem(R.id.submit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(voting.getString(R.string.all_questions_finished), message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(VotingActivity voting, int id) {
        TextView view = voting.findViewById(id);
        // Returning null for an absent view lets waitFor conditions compare safely before a layout
        // with that id exists.
        return view == null ? null : view.getText().toString();
    }

    private static String message(AlertDialog dialog) {
        // getMessage gives a CharSequence, and String.valueOf turns it into a String for
        // assertEquals, or "null" if there is no message.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Labels are compared as a list in dataset order, so slices must appear in the order given and
     * no others may be present.
     */
    private static void assertChart(VotingActivity voting, String centre, String... labels) {
        PieChart chart = voting.findViewById(R.id.pie_chart);
        List<String> shown = new ArrayList<>();
        for (PieEntry entry : chart.getData().getDataSet().getValues()) {
            shown.add(entry.getLabel());
        }
        assertEquals(List.of(labels), shown);
        assertEquals(centre, String.valueOf(chart.getCenterText()));
    }
}
