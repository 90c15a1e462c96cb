/*
 * Exercises the feedback screen, reached from landing menu entry 8, whose nested lists of
 * categories (each with questions and a suggestion box) write ratings and suggestions into the
 * category list held statically by FeedbackDataGenerator. Submitting posts that list as JSON to
 * the conference server, and the tests read the recorded feedback back. Because the list is
 * static, setup clears it before each test so that ratings from one test do not appear in the
 * next. The helpers scroll a category into view before reading its row, because the outer list
 * only has holders for bound positions.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.activities.FeedbackActivity;
import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.models.FeedbackCategory;
import com.app.haconvention.utils.FeedbackDataGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTest {

    private FeedbackActivity feedback;

    @Before
    public void openFeedbackFromTheLandingMenu() {
        FeedbackDataGenerator.feedbackCategories = null;
        MainActivity main = launch().get();
        // A fixed ANDROID_ID makes the deviceId that is sent predictable.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(8), 8, 0);
        // The activity is built from the intent that the menu tap started.
        feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private View category(int position) {
        RecyclerView categories = feedback.findViewById(R.id.feedback_category_recyclerview);
        // Scrolling and idling make the outer list bind a holder for the position;
        // findViewHolderForAdapterPosition gives nothing for an unbound position.
        categories.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return categories.findViewHolderForAdapterPosition(position).itemView;
    }

    private View question(int category, int question) {
        return ((RecyclerView) category(category).findViewById(R.id.feedback_question_recyclerview)).getChildAt(question);
    }

    private static int image(View question, int choice) {
        // getCreatedFromResId returns the drawable resource the choice image was set from, which
        // shows whether it is the selected or unselected image.
        return shadowOf(((ImageView) question.findViewById(choice)).getDrawable()).getCreatedFromResId();
    }

    private List<Map<String, String>> submit() {
        feedback.findViewById(R.id.submit).performClick();
        // Waits for either outcome: a toast on failure, or the end text becoming visible on
        // success.
        waitFor(() -> ShadowToast.getLatestToast() != null || feedback.findViewById(R.id.feedback_end).getVisibility() == View.VISIBLE);
        return server.getFeedbacks();
    }

    @Test
    public void rateCommentAndSubmit() {
        assertEquals("Convention logistics", ((TextView) category(2).findViewById(R.id.category_title)).getText().toString());
        // question(2, 3) is the fourth question of the third category, which is why its title
        // starts with 4.
        assertEquals("4. Registration for professional accreditation", ((TextView) question(2, 3).findViewById(R.id.question_title)).getText().toString());
        question(0, 0).findViewById(R.id.choice_3).performClick();
        question(2, 3).findViewById(R.id.choice_5).performClick();
        ((EditText) category(1).findViewById(R.id.suggestion_edittext)).setText("More posters");

        List<Map<String, String>> sent = submit();

        assertEquals(feedback.getString(R.string.submitted), ((TextView) feedback.findViewById(R.id.feedback_end)).getText().toString());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_end).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.submit).getVisibility());
        assertEquals(1, sent.size());
        assertEquals("device-1", sent.get(0).get("deviceId"));
        assertEquals("", sent.get(0).get("username"));
        assertTrue(sent.get(0).get("feedbackTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Every category sends four rates, with 0 for each unrated question. choice_3 on question
        // 0 of category 0 gives [3,0,0,0], and choice_5 on question 3 of category 2 gives
        // [0,0,0,5]. The suggestion key appears only where text was entered.
        assertEquals("[{\"category\":\"Main Programme\",\"rates\":[3,0,0,0]},"
                + "{\"category\":\"Abstract submission and presentation\",\"rates\":[0,0,0,0],\"suggestion\":\"More posters\"},"
                + "{\"category\":\"Convention logistics\",\"rates\":[0,0,0,5]}]", sent.get(0).get("FeedbackJsonString"));
    }

    @Test
    public void failedSubmitTellsTheUserAndKeepsTheFormThenNothingRatedIsSentAsZeros() {
        // With the server stopped the post fails: nothing is recorded, a toast is shown, and the
        // form stays visible for a retry.
        server.stop();
        assertTrue(submit().isEmpty());
        assertEquals(feedback.getString(R.string.submit_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.findViewById(R.id.feedback_end).getVisibility());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.submit).getVisibility());

        // The same server object is started again, and the toast is reset so that a toast from the
        // retry would be noticed.
        server.start();
        ShadowToast.reset();
        List<Map<String, String>> sent = submit();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_end).getVisibility());
        // The pattern matches a list in which every entry has all-zero rates and no suggestion
        // key.
        assertTrue(sent.get(0).get("FeedbackJsonString").matches("(\\[|,)(\\{\"category\":\"[^\"]+\",\"rates\":\\[0,0,0,0\\]\\}[],])+"));
    }

    @Test
    public void theLastTappedImageIsTheRatingAndTheLastTextTheSuggestion() {
        View question = question(0, 1);
        question.findViewById(R.id.choice_2).performClick();
        // The second tap replaces the first, so the rating is 4, choice 4 shows as selected, and
        // choice 2 reverts to unselected.
        question.findViewById(R.id.choice_4).performClick();
        EditText suggestion = category(0).findViewById(R.id.suggestion_edittext);
        suggestion.setText("Good");
        // append changes the text again, and the stored suggestion follows the full text.
        suggestion.append(" talks");

        FeedbackCategory main = FeedbackDataGenerator.getFeedbackCategories().get(0);
        assertEquals(4, main.getFeedbackQuestions().get(1).getRate());
        assertEquals(R.drawable.select_4, image(question, R.id.choice_4));
        assertEquals(R.drawable.unselect_2, image(question, R.id.choice_2));
        assertEquals(0, main.getFeedbackQuestions().get(0).getRate());
        assertEquals("Good talks", main.getSuggestion());
        // Category 1 was never touched, so its suggestion is null, not an empty string.
        assertNull(FeedbackDataGenerator.getFeedbackCategories().get(1).getSuggestion());
    }

    @Test
    public void aRowBoundToAnotherCategoryOrQuestionShowsAndTakesOnlyItsOwn() {
        question(0, 0).findViewById(R.id.choice_3).performClick();
        ((EditText) category(0).findViewById(R.id.suggestion_edittext)).setText("Good");

        // the lists bind a row again for another position, as when it is reused on scrolling
        RecyclerView questions = category(0).findViewById(R.id.feedback_question_recyclerview);
        RecyclerView.ViewHolder question = questions.findViewHolderForAdapterPosition(0);
        // Calling onBindViewHolder directly rebinds question 0's row to question 1, as recycling
        // would. Question 1 is unrated, so choice 3 must show unselected even though question 0
        // was rated 3.
        questions.getAdapter().onBindViewHolder(question, 1);
        assertEquals(R.drawable.unselect_3, image(question.itemView, R.id.choice_3));
        RecyclerView categories = feedback.findViewById(R.id.feedback_category_recyclerview);
        RecyclerView.ViewHolder row = categories.findViewHolderForAdapterPosition(0);
        // The category row is rebound to category 1 in the same way: its box starts empty, new
        // text goes only to category 1, and category 0 keeps its own suggestion.
        categories.getAdapter().onBindViewHolder(row, 1);
        EditText suggestion = row.itemView.findViewById(R.id.suggestion_edittext);
        assertEquals("", suggestion.getText().toString());
        suggestion.setText("More posters");
        assertEquals("Good", FeedbackDataGenerator.getFeedbackCategories().get(0).getSuggestion());
        assertEquals("More posters", FeedbackDataGenerator.getFeedbackCategories().get(1).getSuggestion());
    }
}
