/*
 * Drives the About, Accreditation and Programme Book screens under Robolectric, using launch,
 * openFromMenu, current, waitFor and server from AppTest. Each screen is opened from the main menu
 * or built directly after cached data has been written. The test then reads the list rows, taps
 * entries and checks titles, fragments, started intents and the text zoom set by the size dialog.
 * The helpers tap and rows work together: rows gives the visible texts and tap clicks by position
 * in that list, then waits for the screen to change.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.haconvention.activities.AccreditationActivity;
import com.app.haconvention.activities.ElectronicSignUpActivity;
import com.app.haconvention.activities.ProgrammeBookActivity;
import com.app.haconvention.fragments.AboutDetailFragment;
import com.app.haconvention.fragments.AccreditationDetailFragment;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutAccreditationProgrammeBookTest extends AppTest {

    @Test
    public void aboutListsSortedGroupsOpensSubListAndDetailWithSizeMenu() {
        // Menu position 0 opens About; Accreditation and Programme Book sit at positions 4 and 3
        // below.
        AppCompatActivity about = openFromMenu(launch().get(), 0, AccreditationActivity.AboutActivity.class);
        List<String> top = Arrays.asList("[About the Convention]", "Welcome Message", "Organising Committee",
                "[Practical Information]", "Getting There", "Contact Us");
        assertEquals("About HAC", title(about));
        // Header rows show up bracketed, so a group header and an entry with the same text stay
        // distinct.
        assertEquals(top, rows(about, R.id.about_recyclerview));

        tap(about, R.id.about_recyclerview, "Getting There");
        assertEquals("Getting There", title(about));
        assertEquals(Arrays.asList("[Getting There]", "By Train", "By Bus"), rows(about, R.id.about_recyclerview));
        about.onBackPressed();
        // Waits for the top list to come back instead of checking it at once after the back press.
        waitFor(() -> top.equals(rows(about, R.id.about_recyclerview)));
        assertEquals("About HAC", title(about));

        tap(about, R.id.about_recyclerview, "Welcome Message");
        assertTrue(current(about) instanceof AboutDetailFragment);
        assertEquals("Welcome Message", title(about));
        // The large option is expected to set the detail's WebView text zoom to 150.
        assertEquals(150, resize(about, R.id.large));
    }

    @Test
    public void accreditationBrowsesBackToParentShowsDetailAndOpensSignUp() {
        AppCompatActivity accreditation = openFromMenu(launch().get(), 4, AccreditationActivity.class);
        List<String> top = Arrays.asList("[Accreditation]", "CME / CNE Points", "[Attendance]",
                "Electronic Sign Up", "Certificate of Attendance");
        assertEquals("Accreditation", title(accreditation));
        assertEquals(top, rows(accreditation, R.id.about_recyclerview));

        tap(accreditation, R.id.about_recyclerview, "CME / CNE Points");
        assertEquals("CME / CNE Points", title(accreditation));
        assertEquals(Arrays.asList("[Colleges]", "Medical Council", "Nursing Council"), rows(accreditation, R.id.about_recyclerview));
        accreditation.onBackPressed();
        waitFor(() -> top.equals(rows(accreditation, R.id.about_recyclerview)));
        assertEquals("Accreditation", title(accreditation));

        tap(accreditation, R.id.about_recyclerview, "Electronic Sign Up");
        // This entry starts another activity instead of a fragment; tap's wait ends on the queued
        // intent.
        assertEquals(ElectronicSignUpActivity.class.getName(),
                shadowOf(accreditation).getNextStartedActivity().getComponent().getClassName());

        tap(accreditation, R.id.about_recyclerview, "Certificate of Attendance");
        assertTrue(current(accreditation) instanceof AccreditationDetailFragment);
        // The small option is expected to give a text zoom of 80.
        assertEquals(80, resize(accreditation, R.id.small));
    }

    @Test
    public void programmeBookListsBothSectionsAndOpensPdfAndWebsite() {
        AppCompatActivity book = openFromMenu(launch().get(), 3, ProgrammeBookActivity.class);
        assertEquals("Programme Book", title(book));
        assertEquals(Arrays.asList("Day 1", "Day 2"), rows(book, R.id.programmeboook_recyclerview));
        assertEquals(Arrays.asList("Day 1", "Day 2"), rows(book, R.id.programmeboook_recyclerview1));

        ((ViewGroup) book.findViewById(R.id.programmeboook_recyclerview1)).getChildAt(1).performClick();
        // The second entry of the second list opens its PDF with ACTION_VIEW at the server's file
        // URL.
        Intent pdf = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.url() + "files/service_day2.pdf", pdf.getDataString());

        TextView website = book.findViewById(R.id.website_button);
        assertEquals(server.url() + "files/programme_book.html", website.getText().toString());
        website.performClick();
        // The website button opens the same URL it shows as its text.
        assertEquals(website.getText().toString(), shadowOf(book).getNextStartedActivity().getDataString());
    }

    @Test
    public void listsSortByOrderThenHeaderAndBookGroupsByNameWithNaturalOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is written before the activity is built. The expected rows show sorting by
        // sortOrder then header, with a header row each time the header changes: order 1 gives [A]
        // Alpha and [B] Zeta, Loose has no header, and Again at order 3 brings a fresh [A].
        Utils.writeInternalFile(context, "Cache", Constants.CACHES.AccredData.name(), "{\"status\":1,\"data\":["
                + "{\"name\":\"Again\",\"header\":\"A\",\"sortOrder\":3},{\"name\":\"Zeta\",\"header\":\"B\",\"sortOrder\":1},"
                + "{\"name\":\"Loose\",\"sortOrder\":2},{\"name\":\"Alpha\",\"header\":\"A\",\"sortOrder\":1}]}");
        // Built directly rather than from the menu, so it loads the cache written just above.
        AppCompatActivity accreditation = Robolectric.buildActivity(AccreditationActivity.class).setup().get();
        waitFor(() -> current(accreditation) != null && current(accreditation).isResumed());
        assertEquals(Arrays.asList("[A]", "Alpha", "[B]", "Zeta", "Loose", "[A]", "Again"),
                rows(accreditation, R.id.about_recyclerview));

        Utils.writeInternalFile(context, "Cache", Constants.CACHES.ProgrammeBookData.name(), "{\"status\":1,\"data\":{"
                + "\"websiteUrl\":\"ftp://example.org/book\",\"pdfFile\":["
                + "{\"filename\":\"Day 10 - Invited Presentations\",\"url\":\"https://example.org/10.pdf\"},"
                + "{\"filename\":\"Day 2 - Invited Presentations\",\"url\":\"mailto:desk@example.org\"},"
                + "{\"filename\":\"Service Enhancement Presentations\",\"url\":\" \"}]}}");
        AppCompatActivity book = Robolectric.buildActivity(ProgrammeBookActivity.class).setup().get();
        waitFor(() -> current(book) != null && current(book).isResumed());
        // Shown names drop the text after " - ", and Day 2 sorts before Day 10 by number rather
        // than as text.
        assertEquals(Arrays.asList("Day 2", "Day 10"), rows(book, R.id.programmeboook_recyclerview));
        // The entry without a Day name is expected only in the second list.
        assertEquals(Arrays.asList("Service Enhancement Presentations"), rows(book, R.id.programmeboook_recyclerview1));
        ((ViewGroup) book.findViewById(R.id.programmeboook_recyclerview)).getChildAt(0).performClick();
        ((ViewGroup) book.findViewById(R.id.programmeboook_recyclerview1)).getChildAt(0).performClick();
        book.findViewById(R.id.website_button).performClick();
        // None of the three clicks before this, on a mailto URL, a blank URL and an ftp website,
        // is expected to start an activity.
        assertNull(shadowOf(book).getNextStartedActivity());
        ((ViewGroup) book.findViewById(R.id.programmeboook_recyclerview)).getChildAt(1).performClick();
        // The https entry is the one that opens, with its URL as given.
        assertEquals("https://example.org/10.pdf", shadowOf(book).getNextStartedActivity().getDataString());
    }

    private static String title(AppCompatActivity activity) {
        // String.valueOf turns a null title into "null" rather than throwing.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The rows a list shows: entries by their text, header rows in brackets. */
    private static List<String> rows(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // A missing list gives an empty result instead of a NullPointerException.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.header_title);
            // The About-style lists keep entry text in R.id.title, and the book lists keep it in
            // R.id.name.
            TextView text = header != null ? header : row.findViewById(listId == R.id.about_recyclerview ? R.id.title : R.id.name);
            rows.add(header != null ? "[" + text.getText() + "]" : text.getText().toString());
        }
        return rows;
    }

    private static void tap(AppCompatActivity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        Fragment before = current(activity);
        // Only laid-out children are counted, so the target must be visible, and a header matches
        // only in its bracketed form.
        int row = rows(activity, listId).indexOf(text);
        assertTrue(text, row >= 0);
        list.getChildAt(row).performClick();
        // Any of three outcomes ends the wait: a new resumed fragment, the activity finishing, or
        // a queued started activity. peek leaves the intent in the queue for the caller to read.
        waitFor(() -> current(activity) != before && current(activity).isResumed() || activity.isFinishing()
                || shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Picks a size from the detail's size menu and returns the content's text zoom. */
    private static int resize(AppCompatActivity activity, int option) {
        // clickMenuItem reports whether the item was handled, so a missing size menu fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.size));
        ChangeSizeDialog dialog = (ChangeSizeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(option).performClick();
        // Picking an option is expected to dismiss the dialog.
        assertTrue(!dialog.isShowing());
        // The zoom is read back from the detail's WebView, where the chosen size ends up.
        return ((WebView) activity.findViewById(R.id.content)).getSettings().getTextZoom();
    }
}
