/*
 * Covers the programme calendar, its list and search views, the session detail, the favourites
 * screen and the speaker screens, all against the test conference server and the JSON caches the
 * app writes. Several tests launch the main activity first and then edit a cached file, or restart
 * the server on altered data, before opening a screen, so that screen loads the changed data.
 * Screens open through landing menu positions from the shared main field, so one main activity
 * serves every screen of a test. Most steps go through tap, which clicks and then settles the main
 * looper and pending fragment transactions before views are read. Lists are read as text rows with
 * header rows in brackets, so a whole grouping is compared in one assertion.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.MyFavouriteActivity;
import com.app.haconvention.activities.ProgrammeActivity;
import com.app.haconvention.activities.SpeakerActivity;
import com.app.haconvention.database.DatabaseHelper;
import com.app.haconvention.fragments.NoteDetailFragment;
import com.app.haconvention.fragments.ProgrammeDetailFragment;
import com.app.haconvention.fragments.ProgrammeFragment;
import com.app.haconvention.fragments.SpeakerDetailFragment;
import com.app.haconvention.models.DayData;
import com.app.haconvention.stub.ConferenceServer;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeSpeakersFavouriteTest extends AppTest {

    /**
     * Day 3's venues in column order, used both for its calendar row and as proof that day 3 is
     * the one shown.
     */
    private static final List<String> DAY3_VENUES = Arrays.asList("Grand Hall", "Theatre 1");
    /**
     * Full programme titles as the title view shows them: the name and its description joined by a
     * space.
     */
    private static final String PLENARY1 = "Plenary Session 1 Health services for the next decade.";
    private static final String SYMPOSIUM = "Symposium: Digital Health Technology in everyday care.";
    private static final String SERVICE = "Service Enhancement Session Projects that changed how services run.";

    /**
     * Set by open on first use; tests that edit caches set it first, so their screens open from
     * that same activity.
     */
    private MainActivity main;

    @Test
    public void calendarHasAVenueColumnPerDayAndOpensProgrammesByClickType() {
        AppCompatActivity programme = openProgramme();
        // no event day is today: day 1 shows, the session held in Hall A over two halls adds Hall B
        assertEquals("14-05-2025", text(programme, R.id.programme_date_textview));
        assertEquals(Arrays.asList("Grand Hall", "Convention Hall A", "Convention Hall B", "Theatre 1", "Room 221"),
                rows(programme.findViewById(R.id.programme_location_row), 0));
        ViewGroup day1 = programme.findViewById(R.id.programme_relativelayout_day1);
        // The width of one calendar cell; a session's left margin and width are counted in these
        // units.
        int width = programme.findViewById(R.id.single_cell).getLayoutParams().width;
        View plenary = cell(day1, "Plenary Session 1");
        // Plenary Session 1 starts one cell in, at the second venue column, and spans two columns.
        assertEquals(width, ((ViewGroup.MarginLayoutParams) plenary.getLayoutParams()).leftMargin);
        assertEquals(2 * width, plenary.getLayoutParams().width);
        // The full marker is hidden on the plenary but shown on the symposium, whose background
        // colour is also fixed.
        assertEquals(View.GONE, plenary.findViewById(R.id.full).getVisibility());
        View symposium = cell(day1, "Symposium: Digital Health");
        assertEquals(View.VISIBLE, symposium.findViewById(R.id.full).getVisibility());
        assertEquals(Color.parseColor("#8E24AA"), ((ColorDrawable) symposium.findViewById(R.id.grid_background).getBackground()).getColor());

        // the session in Room 421 spans three rooms, one past the last venue: it takes the rooms left
        programme.findViewById(R.id.day2_tab).performClick();
        // Idling lets the venue row rebuild for the new day before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Convention Hall A", "Room 421", "N101A"), rows(programme.findViewById(R.id.programme_location_row), 0));

        programme.findViewById(R.id.day3_tab).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("16-05-2025", text(programme, R.id.programme_date_textview));
        assertEquals(DAY3_VENUES, rows(programme.findViewById(R.id.programme_location_row), 0));
        // The earlier day's layout is only hidden, so the day1 reference still works for the
        // poster check later.
        assertEquals(View.GONE, day1.getVisibility());
        ViewGroup day3 = programme.findViewById(R.id.programme_relativelayout_day3);
        assertEquals(View.VISIBLE, day3.getVisibility());
        // Tapping the closing ceremony neither changes the fragment nor starts an activity, while
        // the masterclass opens its detail.
        tap(programme, cell(day3, "Closing Ceremony"));
        assertTrue(current(programme) instanceof ProgrammeFragment);
        assertNull(shadowOf(programme).getNextStartedActivity());
        tap(programme, cell(day3, "Masterclass"));
        assertEquals("Masterclass Small-group teaching.", text(programme, R.id.programme_title));

        // back from the detail the kept calendar has one label per hour, 08:00 to 18:00
        programme.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Eleven labels: from 8 to 18 inclusive is 18 - 8 + 1 hours.
        assertEquals(11, ((ViewGroup) programme.findViewById(R.id.programme_time_column)).getChildCount());
        cell(day1, "Poster Exhibition").performClick();
        // The poster cell opens a web address built from the server's base address instead of a
        // detail.
        assertEquals(server.url() + "files/posters.html", shadowOf(programme).getNextStartedActivity().getDataString());
    }

    @Test
    public void todaysTabIsPreselectedOnCalendarListAndMyFavourite() {
        // Day 3 is made today, so every screen below must open on it.
        server.setEventDate(3, "today");
        main = launch().get();
        // a programme of a fourth day has no tab and is left out
        JsonObject programmes = JsonParser.parseString(Utils.readInternalfile(main, "Cache", Constants.CACHES.ProgrammeData.name())).getAsJsonObject();
        // Copies the first programme and relabels it day 4 before the programme screen reads the
        // cache; the checks below still see only day 3's venues.
        JsonObject dayFour = programmes.getAsJsonArray("data").get(0).getAsJsonObject().deepCopy();
        dayFour.addProperty("event_day", "4");
        programmes.getAsJsonArray("data").add(dayFour);
        Utils.writeInternalFile(main, "Cache", Constants.CACHES.ProgrammeData.name(), programmes.toString());
        AppCompatActivity programme = openProgramme();
        assertEquals(DayData.getToday(), text(programme, R.id.programme_date_textview));
        assertEquals(DAY3_VENUES, rows(programme.findViewById(R.id.programme_location_row), 0));
        assertEquals(View.GONE, programme.findViewById(R.id.programme_relativelayout_day1).getVisibility());
        assertEquals(View.VISIBLE, programme.findViewById(R.id.programme_relativelayout_day3).getVisibility());

        assertTrue(shadowOf(programme).clickMenuItem(R.id.list));
        ShadowLooper.idleMainLooper();
        // Only day 3's two time slots head the list.
        assertEquals(Arrays.asList("[09:30 - 11:00]", "[16:00 - 17:00]"), headers(programme.findViewById(R.id.programme_list_recylerview)));

        // Starred sessions from two days; the favourites screen, menu item 6, opens on today and
        // lists only the day 3 one under its slot.
        new DatabaseHelper(main).addFavourite("ses1");
        new DatabaseHelper(main).addFavourite("ses8");
        AppCompatActivity favourite = open(6, MyFavouriteActivity.class);
        assertEquals(Arrays.asList("[09:30 - 11:00]", "Masterclass"), rows(favourite.findViewById(R.id.session_recylerview), R.id.programme_title));
        // Today's tab is marked by underlining its text.
        assertTrue((((TextView) favourite.findViewById(R.id.day3_textview)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void listGroupsByTimeOrVenueCollapsesAndReturnsToTheCalendar() {
        AppCompatActivity programme = openProgramme();
        assertTrue(shadowOf(programme).clickMenuItem(R.id.list));
        ShadowLooper.idleMainLooper();
        ViewGroup list = programme.findViewById(R.id.programme_list_recylerview);
        // The refresh button belongs to the calendar and is hidden in list mode.
        assertEquals(View.GONE, programme.findViewById(R.id.refresh_button).getVisibility());
        tap(programme, programme.findViewById(R.id.day2_tab));
        assertEquals(Arrays.asList("[09:00 - 10:30]", "[11:00 - 12:30]"), headers(list));
        tap(programme, programme.findViewById(R.id.day1_tab));

        // Grouping by venue starts collapsed, one header per venue of the day.
        programme.findViewById(R.id.venue_tab).performClick();
        ShadowLooper.idleMainLooper();
        List<String> venues = Arrays.asList("[Grand Hall]", "[Convention Hall A]", "[Theatre 1]", "[Room 221]");
        assertEquals(venues, rows(list, R.id.programme_title));
        // A tap on a header expands its sessions beneath it; a second tap collapses them again.
        tap(programme, list.getChildAt(0));
        assertEquals(Arrays.asList("[Grand Hall]", "Opening Ceremony Welcome speeches and opening address.", "Lunch ", "[Convention Hall A]"),
                rows(list, R.id.programme_title).subList(0, 4));
        tap(programme, list.getChildAt(0));
        assertEquals(venues, rows(list, R.id.programme_title));
        // Expands the fourth venue, Room 221; the row right below it, child 4, opens the poster
        // page.
        tap(programme, list.getChildAt(3));
        list.getChildAt(4).performClick();
        assertEquals(server.url() + "files/posters.html", shadowOf(programme).getNextStartedActivity().getDataString());

        assertTrue(shadowOf(programme).clickMenuItem(R.id.calendar));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, programme.findViewById(R.id.refresh_button).getVisibility());
        // Back in the calendar the day 1 venue row has its five columns again.
        assertEquals(5, ((ViewGroup) programme.findViewById(R.id.programme_location_row)).getChildCount());
    }

    @Test
    public void refreshReloadsProgrammeAndVenuesAndRetriesAfterAFailure() {
        AppCompatActivity programme = openProgramme();
        Fragment calendar = calendar(programme);
        int before = server.getActions().size();
        programme.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> calendar(programme) != calendar && text(programme, R.id.programme_date_textview).length() > 0);
        // Both the programme and venue requests must be among the actions the server recorded
        // after the click.
        assertTrue(server.getActions().subList(before, server.getActions().size()).containsAll(Arrays.asList("getProgrammeData", "getVenue")));

        server.stop();
        Fragment refreshed = calendar(programme);
        // With the server down a refresh ends in an error dialog and keeps the existing calendar
        // instance.
        programme.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Error".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertTrue(calendar(programme) == refreshed);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The server is back before the positive button is pressed, so the retry succeeds and
        // replaces the calendar.
        server.start();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> calendar(programme) != refreshed && text(programme, R.id.programme_date_textview).length() > 0);
    }

    @Test
    public void searchMatchesProgrammeSessionAndSpeakerFieldsAndCancelClears() {
        AppCompatActivity programme = openProgramme();
        assertTrue(shadowOf(programme).clickMenuItem(R.id.search));
        ShadowLooper.idleMainLooper();
        // Matching ignores case: an upper-case query finds the symposium.
        assertEquals(Collections.singletonList(SYMPOSIUM), search(programme, "DIGITAL HEALTH"));
        assertEquals(Collections.singletonList("Plenary Session 2 Care in the community."), search(programme, "community"));
        // session title, found in two sessions of Plenary Session 1: listed once
        assertEquals(Arrays.asList(PLENARY1, "Plenary Session 2 Care in the community."), search(programme, "keynote"));
        // Terms from session or speaker data still list the programme that holds them.
        assertEquals(Collections.singletonList(SERVICE), search(programme, "tablets"));
        assertEquals(Collections.singletonList(SYMPOSIUM), search(programme, "reporting culture"));
        // A term matching sessions in two programmes lists both programmes.
        assertEquals(Arrays.asList(SYMPOSIUM, SERVICE), search(programme, "jonas"));
        assertEquals(Arrays.asList(SYMPOSIUM, "Masterclass Small-group teaching."), search(programme, "japan"));

        // Cancel empties both the query and the result list.
        programme.findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", text(programme, R.id.search_edittext));
        assertEquals(0, ((ViewGroup) programme.findViewById(R.id.search_recyclerview)).getChildCount());
        // A result row opens its programme's detail fragment.
        search(programme, "tablets");
        tap(programme, ((ViewGroup) programme.findViewById(R.id.search_recyclerview)).getChildAt(0));
        assertTrue(current(programme) instanceof ProgrammeDetailFragment);
    }

    @Test
    public void detailExpandsStarsSharesResizesAndOpensNoteAndSpeaker() {
        AppCompatActivity programme = openProgramme();
        // The first session of this detail starts expanded.
        tap(programme, cell(programme.findViewById(R.id.programme_relativelayout_day1), "Plenary Session 1"));
        assertEquals(PLENARY1, text(programme, R.id.programme_title));
        assertEquals("14 May 2025", text(programme, R.id.date));
        assertEquals("Convention Hall A", text(programme, R.id.venue));
        ViewGroup sessions = programme.findViewById(R.id.session_recycleview);
        assertEquals("Population Health in Practice", text(sessions.getChildAt(0), R.id.session_name));
        assertEquals(View.VISIBLE, sessions.getChildAt(0).findViewById(R.id.session_detail_wrapper).getVisibility());
        // The session header toggles its detail, so one tap collapses the open one.
        tap(programme, sessions.getChildAt(0).findViewById(R.id.session_header_wrapper));
        assertEquals(View.GONE, sessions.getChildAt(0).findViewById(R.id.session_detail_wrapper).getVisibility());
        assertEquals("Planning Services for an Ageing Population", text(sessions.getChildAt(1), R.id.session_name));
        // its speaker's photo is empty: the bundled thumbnail
        assertEquals(R.drawable.speaker_thumbnail, shadowOf(((ImageView) sessions.getChildAt(1).findViewById(R.id.speaker_photo)).getDrawable()).getCreatedFromResId());

        DatabaseHelper favourites = new DatabaseHelper(programme);
        // Each star tap toggles a database favourite: starring both then unstarring the first
        // leaves only ses2, and the icons follow.
        tap(programme, sessions.getChildAt(0).findViewById(R.id.favourite_button));
        tap(programme, sessions.getChildAt(1).findViewById(R.id.favourite_button));
        assertEquals(Arrays.asList("ses1", "ses2"), favourites.getAllFavourites());
        tap(programme, sessions.getChildAt(0).findViewById(R.id.favourite_button));
        assertEquals(Collections.singletonList("ses2"), favourites.getAllFavourites());
        assertEquals(R.drawable.star, star(sessions.getChildAt(0)));
        assertEquals(R.drawable.star_fill, star(sessions.getChildAt(1)));

        // Sharing wraps a send intent whose text is the server's address of session ses1.
        sessions.getChildAt(0).findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(programme).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.url() + "sessions/ses1", share.getStringExtra(Intent.EXTRA_TEXT));

        float title = ((TextView) programme.findViewById(R.id.programme_title)).getTextSize();
        float name = ((TextView) sessions.getChildAt(0).findViewById(R.id.session_name)).getTextSize();
        // Large scales both the programme title and each session name by 1.5.
        resize(programme);
        assertEquals(title * 1.5f, ((TextView) programme.findViewById(R.id.programme_title)).getTextSize(), 0.5f);
        assertEquals(name * 1.5f, ((TextView) sessions.getChildAt(0).findViewById(R.id.session_name)).getTextSize(), 0.5f);

        // The note button opens a note over the detail; back returns to the detail.
        tap(programme, sessions.getChildAt(0).findViewById(R.id.note_button));
        assertTrue(current(programme) instanceof NoteDetailFragment);
        programme.onBackPressed();
        ShadowLooper.idleMainLooper();
        // with the speaker cache empty the tap opens nothing
        String speakers = Utils.readInternalfile(programme, "Cache", Constants.CACHES.SpeakerData.name());
        Utils.writeInternalFile(programme, "Cache", Constants.CACHES.SpeakerData.name(), "");
        tap(programme, sessions.getChildAt(0).findViewById(R.id.speaker_wrapper));
        assertTrue(current(programme) instanceof ProgrammeDetailFragment);
        // With the cache restored the same tap opens the speaker detail.
        Utils.writeInternalFile(programme, "Cache", Constants.CACHES.SpeakerData.name(), speakers);
        tap(programme, sessions.getChildAt(0).findViewById(R.id.speaker_wrapper));
        assertTrue(current(programme) instanceof SpeakerDetailFragment);
        assertEquals("Prof ANDERSON Emily", text(programme, R.id.speaker_name));
    }

    @Test
    public void aSessionWithoutSpeakerOpensNoneAndRowsBoundAgainShowOnlyTheirOwn() {
        main = launch().get();
        // ses2 has no speaker; the speaker data, cached apart, names a programme that is gone
        JsonObject programmes = JsonParser.parseString(Utils.readInternalfile(main, "Cache", "ProgrammeData")).getAsJsonObject();
        // Drops the speaker of the second session of the second cached programme.
        programmes.getAsJsonArray("data").get(1).getAsJsonObject().getAsJsonArray("session").get(1).getAsJsonObject().remove("speaker");
        Utils.writeInternalFile(main, "Cache", "ProgrammeData", programmes.toString());
        String speakers = Utils.readInternalfile(main, "Cache", "SpeakerData");
        // Replaces only the programme value inside the ses9 entry of the speaker cache, keeping
        // the rest of that entry.
        Utils.writeInternalFile(main, "Cache", "SpeakerData", speakers.replaceAll("(\"_id\":\"ses9\"[^}]*\"programme\":)\"prg8\"", "$1\"prg0\""));

        AppCompatActivity programme = openProgramme();
        tap(programme, cell(programme.findViewById(R.id.programme_relativelayout_day1), "Plenary Session 1"));
        RecyclerView sessions = programme.findViewById(R.id.session_recycleview);
        // Collapsing the first session brings the second one's speaker row into reach; tapping it
        // must open nothing.
        tap(programme, sessions.getChildAt(0).findViewById(R.id.session_header_wrapper));
        tap(programme, sessions.getChildAt(1).findViewById(R.id.speaker_wrapper));
        assertTrue(current(programme) instanceof ProgrammeDetailFragment);

        // a list binds a row again for another position, as when it is reused on scrolling
        RecyclerView.ViewHolder card = sessions.findViewHolderForAdapterPosition(0);
        // Binding position 1 into the first row must clear the speaker name, since that session
        // has no speaker.
        sessions.getAdapter().onBindViewHolder(card, 1);
        assertEquals("", text(card.itemView, R.id.speaker_name));
        // Bound back to position 0, the row must again open its own speaker.
        sessions.getAdapter().onBindViewHolder(card, 0);
        tap(programme, card.itemView.findViewById(R.id.speaker_wrapper));
        RecyclerView rows = current(programme).getView().findViewById(R.id.session_recycleview);
        // The speaker detail lists that speaker's sessions by title.
        assertEquals(Arrays.asList("Masterclass", "Keynote"), rows(rows, R.id.session_title));
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
        // Position 0 of that list has no date or venue to show; a row rebound to it must blank
        // both rather than keep values from its earlier binding.
        rows.getAdapter().onBindViewHolder(row, 0);
        assertEquals("", text(row.itemView, R.id.date));
        assertEquals("", text(row.itemView, R.id.venue));
    }

    @Test
    public void myFavouriteGroupsTheDaysStarredSessionsByTimeAndFollowsChanges() {
        main = launch().get();
        // Stars sessions on day 1 and day 2; the screen opens on day 1 and groups that day's stars
        // under time headers.
        for (String session : Arrays.asList("ses4", "ses6", "ses1")) {
            new DatabaseHelper(main).addFavourite(session);
        }
        AppCompatActivity favourite = open(6, MyFavouriteActivity.class);
        ViewGroup list = favourite.findViewById(R.id.session_recylerview);
        List<String> day1 = Arrays.asList("[10:30 - 12:00]", "Keynote", "[14:00 - 15:30]", "Symposium");
        assertEquals(day1, rows(list, R.id.programme_title));
        // Row 3 is the symposium, with its venue shown beside the title.
        assertEquals("Theatre 1", text(list.getChildAt(3), R.id.programme_location));
        // A time header collapses its group and expands it again on a second tap.
        tap(favourite, list.getChildAt(0));
        assertEquals(Arrays.asList("[10:30 - 12:00]", "[14:00 - 15:30]", "Symposium"), rows(list, R.id.programme_title));
        tap(favourite, list.getChildAt(0));
        assertEquals(day1, rows(list, R.id.programme_title));
        // Day 2 lists only its own starred session.
        tap(favourite, favourite.findViewById(R.id.day2_tab));
        assertEquals(Arrays.asList("[11:00 - 12:30]", "Service Enhancement"), rows(list, R.id.programme_title));
        tap(favourite, favourite.findViewById(R.id.day1_tab));

        // the session opens expanded in its programme; unstarred there, it is gone on return
        tap(favourite, list.getChildAt(1));
        assertEquals(PLENARY1, text(favourite, R.id.programme_title));
        ViewGroup sessions = favourite.findViewById(R.id.session_recycleview);
        assertEquals(View.VISIBLE, sessions.getChildAt(0).findViewById(R.id.session_detail_wrapper).getVisibility());
        assertEquals(R.drawable.star_fill, star(sessions.getChildAt(0)));
        tap(favourite, sessions.getChildAt(0).findViewById(R.id.favourite_button));
        favourite.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Unstarring in the detail drops that group on return, so the list follows the database.
        assertEquals(Arrays.asList("[14:00 - 15:30]", "Symposium"), rows(favourite.findViewById(R.id.session_recylerview), R.id.programme_title));
    }

    @Test
    public void speakersSortByNameOrCountryJumpByLetterAndOpenTheirDetail() {
        // Menu item 2 opens the speakers sorted by name under letter headers; rows far down have
        // no view until the index jumps there.
        AppCompatActivity speakers = open(2, SpeakerActivity.class);
        ViewGroup list = speakers.findViewById(R.id.speaker_recylerview);
        assertEquals(Arrays.asList("[A]", "Prof ANDERSON Emily", "[B]", "Dr BECKER Jonas"), rows(list, R.id.title).subList(0, 4));
        assertTrue(!rows(list, R.id.title).contains("Ms WONG Mei Ling"));
        // Touching W scrolls until that letter's header and rows are laid out.
        jump(speakers, 'W');
        assertTrue(rows(list, R.id.title).containsAll(Arrays.asList("[W]", "Ms WONG Mei Ling")));

        // The country tab regroups by country initial, so a speaker can move to another letter.
        tap(speakers, speakers.findViewById(R.id.country_tab));
        assertEquals(Arrays.asList("[A]", "Ms WONG Mei Ling", "[G]", "Dr BECKER Jonas"), rows(list, R.id.title).subList(0, 4));
        jump(speakers, 'U');
        List<String> rows = rows(list, R.id.title);
        assertEquals(Arrays.asList("[U]", "Prof ANDERSON Emily"), rows.subList(rows.size() - 2, rows.size()));

        // The last laid-out row opens its speaker's detail: a title line ending with the country,
        // the CV as given, and that speaker's sessions.
        tap(speakers, list.getChildAt(list.getChildCount() - 1));
        assertEquals("Professor of Public Health, School of Public Health, Northfield University, United Kingdom",
                text(speakers, R.id.speaker_title));
        assertEquals("<p>Professor Anderson studies population health.</p>",
                ((com.app.haconvention.views.JustifiedTextView) speakers.findViewById(R.id.speaker_cv)).getText().toString());
        ViewGroup sessions = speakers.findViewById(R.id.session_recycleview);
        assertEquals(Arrays.asList("Keynote", "Masterclass"), rows(sessions, R.id.session_title));
        float name = ((TextView) speakers.findViewById(R.id.speaker_name)).getTextSize();
        resize(speakers);
        assertEquals(name * 1.5f, ((TextView) speakers.findViewById(R.id.speaker_name)).getTextSize(), 0.5f);
        // A session row in the speaker detail opens its programme's detail.
        tap(speakers, sessions.getChildAt(0));
        assertEquals(PLENARY1, text(speakers, R.id.programme_title));
    }

    @Test
    public void aSpeakerWithoutCountryHasNoTrailingSeparatorAndSortsLast() throws Exception {
        // Copies the default server data into a temporary folder with one country field removed.
        File data = Files.createTempDirectory("cms").toFile();
        for (File file : ConferenceServer.DEFAULT_DATA.listFiles()) {
            Files.write(new File(data, file.getName()).toPath(),
                    new String(Files.readAllBytes(file.toPath())).replace("\"country\": \"United Kingdom\", ", "").getBytes());
        }
        server.stop();
        // Reuses the port of the old address, so the app reaches the new server at the base
        // address it already uses.
        server = new ConferenceServer(data, URI.create(server.url()).getPort());
        server.start();

        String line = "Professor of Public Health, School of Public Health, Northfield University";
        AppCompatActivity programme = openProgramme();
        tap(programme, cell(programme.findViewById(R.id.programme_relativelayout_day1), "Plenary Session 1"));
        View card = ((ViewGroup) programme.findViewById(R.id.session_recycleview)).getChildAt(0);
        // Without a country the description ends at the last part present, with no trailing
        // separator.
        assertEquals(line, text(card, R.id.speaker_description));
        tap(programme, card.findViewById(R.id.speaker_wrapper));
        assertEquals(line, text(programme, R.id.speaker_title));

        AppCompatActivity speakers = open(2, SpeakerActivity.class);
        tap(speakers, speakers.findViewById(R.id.country_tab));
        // A speaker with no country falls under #, the last index letter, and so is the last row.
        jump(speakers, '#');
        List<String> rows = rows(speakers.findViewById(R.id.speaker_recylerview), R.id.title);
        assertEquals(Arrays.asList("[#]", "Prof ANDERSON Emily"), rows.subList(rows.size() - 2, rows.size()));
    }

    @Test
    public void speakersMissingANameOrCountrySortAfterTheOthersOfTheirLetter() throws Exception {
        File data = Files.createTempDirectory("cms").toFile();
        for (File file : ConferenceServer.DEFAULT_DATA.listFiles()) {
            // The replacements drop surnames or other names from three speakers, blank one
            // country, remove another and remove one start time.
            Files.write(new File(data, file.getName()).toPath(), new String(Files.readAllBytes(file.toPath()))
                    .replace("\"surname\": \"Chan\", \"other_name\": \"Tai Man\"", "\"other_name\": \"Bo\"")
                    .replace("\"surname\": \"Wong\", \"other_name\": \"Mei Ling\"", "\"surname\": \"Wong\"")
                    .replace("\"surname\": \"Sato\", \"other_name\": \"Kenji\"", "\"other_name\": \"Wei\"")
                    .replace("\"country\": \"Australia\"", "\"country\": \"\"").replace("\"country\": \"Japan\", ", "")
                    .replace("\"start_time\": \"12:00\", ", "").getBytes());
        }
        server.stop();
        server = new ConferenceServer(data, URI.create(server.url()).getPort());
        server.start();

        AppCompatActivity speakers = open(2, SpeakerActivity.class);
        ViewGroup list = speakers.findViewById(R.id.speaker_recylerview);
        // A speaker with only an other name sorts by it, after the fully named speakers of the
        // same letter.
        assertEquals(Arrays.asList("[A]", "Prof ANDERSON Emily", "[B]", "Dr BECKER Jonas", "Dr Bo"), rows(list, R.id.title).subList(0, 5));
        jump(speakers, 'W');
        List<String> rows = rows(list, R.id.title);
        // Within W a speaker with only a surname comes before one with only an other name.
        assertEquals(Arrays.asList("[W]", "Ms WONG", "Dr Wei"), rows.subList(rows.size() - 3, rows.size()));

        tap(speakers, speakers.findViewById(R.id.country_tab));
        jump(speakers, '#');
        rows = rows(list, R.id.title);
        // An empty and a missing country are both grouped under #.
        assertEquals(Arrays.asList("[#]", "Ms WONG", "Dr Wei"), rows.subList(rows.size() - 3, rows.size()));
        // the detail sorts every programme, the lunch without a start time too
        tap(speakers, list.getChildAt(list.getChildCount() - 1));
        assertEquals(Arrays.asList("Symposium", "Masterclass"), rows(speakers.findViewById(R.id.session_recycleview), R.id.session_title));
    }

    /**
     * Reuses main when the test set it up; otherwise launches it on first use.
     */
    private AppCompatActivity open(int position, Class<? extends AppCompatActivity> screen) {
        if (main == null) {
            main = launch().get();
        }
        return openFromMenu(main, position, screen);
    }

    /** Opens Programme and waits for the calendar's cells. */
    private AppCompatActivity openProgramme() {
        AppCompatActivity programme = open(1, ProgrammeActivity.class);
        waitFor(() -> text(programme, R.id.programme_date_textview).length() > 0);
        return programme;
    }

    /**
     * The fragment in the current fragment's container; a refresh replaces it, so tests compare
     * identity to see a reload.
     */
    private static Fragment calendar(AppCompatActivity programme) {
        return current(programme).getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Looks the id up in a view or an activity; a missing view reads as the empty string.
     */
    private static String text(Object in, int id) {
        View view = in instanceof View ? ((View) in).findViewById(id) : ((AppCompatActivity) in).findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The texts a list shows: the child's own text (id 0) or its view id, header rows in brackets. */
    private static List<String> rows(ViewGroup list, int id) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The header test comes first, so header rows are bracketed whatever id is asked for.
            rows.add(row.findViewById(R.id.header_title) != null ? "[" + text(row, R.id.header_title) + "]"
                    : id == 0 ? ((TextView) row).getText().toString() : text(row, id));
        }
        return rows;
    }

    /**
     * Keeps only the bracketed header rows, in list order.
     */
    private static List<String> headers(ViewGroup list) {
        List<String> headers = rows(list, R.id.programme_title);
        headers.removeIf(row -> !row.startsWith("["));
        return headers;
    }

    /**
     * Exact match on the cell's title; the AssertionError carries the name, so a missing cell is
     * named in the failure.
     */
    private static View cell(ViewGroup day, String name) {
        for (int i = 0; i < day.getChildCount(); i++) {
            if (name.equals(text(day.getChildAt(i), R.id.programme_title))) {
                return day.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Clicks, runs posted work, commits pending fragment transactions, then runs the work they
     * post, so the next lookup sees the new fragment.
     */
    private static void tap(AppCompatActivity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types the query and idles so the result list is rebuilt before it is read.
     */
    private static List<String> search(AppCompatActivity programme, String query) {
        ((EditText) programme.findViewById(R.id.search_edittext)).setText(query);
        ShadowLooper.idleMainLooper();
        return rows(programme.findViewById(R.id.search_recyclerview), R.id.programme_title);
    }

    /**
     * The drawable resource behind the star: star or star_fill.
     */
    private static int star(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.favourite_button_imageview)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Picks large in the size dialog and checks that the dialog is the app's own size dialog.
     */
    private static void resize(AppCompatActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.size));
        ShadowDialog.getLatestDialog().findViewById(R.id.large).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangeSizeDialog);
        ShadowLooper.idleMainLooper();
    }

    /** Touches a letter of the speakers' index column. */
    private static void jump(AppCompatActivity speakers, char letter) {
        View index = speakers.findViewById(R.id.initials_col);
        // Aims at the centre of the letter's slot among 27 equal slots, A to Z then #: for a
        // 270-pixel column, W at index 22 gives 22.5 times 10, so 225; a character outside the
        // string gives index -1, a point above the column.
        float y = index.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
