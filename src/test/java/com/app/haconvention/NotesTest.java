/*
 * Exercises notes end to end through the activity menus: creating, editing, deleting and exporting
 * notes on the notes screen, a note opened from a programme session, and the file helpers beneath
 * them. Each result is checked twice, as the titles shown in the list and as the JSON the app
 * keeps in its internal cache file, which stored parses. Every menu click or dialog choice is
 * followed by idling the main looper, so posted list updates have run before rows are read. The
 * row helper measures and lays out the list before asking for a position, so the layout manager
 * has a view to return.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.NotesActivity;
import com.app.haconvention.activities.ProgrammeActivity;
import com.app.haconvention.models.Note;
import com.app.haconvention.models.NoteData;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTest {

    @Test
    public void createEditAndReopenFromTheLandingMenu() {
        NotesActivity notes = openNotes();
        // An empty title and a blank one both become the default title; the second gets a _1
        // suffix, and the newest note is listed first.
        create(notes, "", "Agenda");
        menu(notes, R.id.save);
        menu(notes, android.R.id.home);
        // This note is never saved through the menu: leaving with home alone must keep it.
        create(notes, " ", "Second");
        menu(notes, android.R.id.home);
        assertEquals(Arrays.asList("Untitled note_1", "Untitled note"), titles(notes));

        // Row 1 is the older note, the one holding Agenda.
        row(notes, 1).performClick();
        idle();
        assertEquals("Agenda", text(notes, R.id.note_content));
        EditText title = notes.findViewById(R.id.note_title);
        // An opened note is read-only until the edit button makes its title focusable.
        assertFalse(title.isFocusable());
        notes.findViewById(R.id.edit_button).performClick();
        assertTrue(title.isFocusable());
        title.setText("Plan");
        float size = ((TextView) notes.findViewById(R.id.note_content)).getTextSize();
        menu(notes, R.id.size);
        ShadowDialog.getLatestDialog().findViewById(R.id.large).performClick();
        // Large scales the content by 1.5, checked within half a unit.
        assertEquals(size * 1.5f, ((TextView) notes.findViewById(R.id.note_content)).getTextSize(), 0.5f);
        menu(notes, android.R.id.home);
        // The edited note moves to the top of the list with its new title.
        assertEquals(Arrays.asList("Plan", "Untitled note_1"), titles(notes));
    }

    @Test
    public void deleteThenCreateAgainKeepsEachNoteApart() {
        NotesActivity notes = openNotes();
        create(notes, "A", "a");
        menu(notes, android.R.id.home);
        create(notes, "B", "b");
        menu(notes, android.R.id.home);
        // In delete mode row 1 is the older note, A; cancel then leaves the mode with B kept.
        more(notes, R.id.delete_note);
        row(notes, 1).findViewById(R.id.delete_button).performClick();
        menu(notes, R.id.cancel);
        create(notes, "C", "c");
        menu(notes, android.R.id.home);
        // The list is now C then B, so row 1 is B, edited in place below.
        row(notes, 1).performClick();
        idle();
        ((EditText) notes.findViewById(R.id.note_content)).setText("b2");
        menu(notes, android.R.id.home);
        // Editing moves B above C, and the stored file must hold B's new content and C's, with A
        // gone and no extra copy.
        assertEquals(Arrays.asList("B", "C"), titles(notes));
        assertEquals(Arrays.asList("b2", "c"), contents(stored(notes)));

        // Delete all empties both the list and the stored file; asking to delete again with no
        // notes shows a message instead of the delete mode.
        more(notes, R.id.delete_note);
        notes.findViewById(R.id.delete_all_button).performClick();
        assertEquals(0, titles(notes).size());
        assertEquals(0, stored(notes).size());
        more(notes, R.id.delete_note);
        assertEquals(notes.getString(R.string.you_have_no_notes), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exportSharesEachNoteAsAFileThenRemovesIt() throws IOException {
        NotesActivity notes = openNotes();
        create(notes, "Agenda", "Talks at ten");
        menu(notes, android.R.id.home);
        create(notes, "Travel", "Train at six");
        menu(notes, android.R.id.home);
        // Exported files are written under notes in the app files directory and must be gone once
        // the chooser returns.
        File exports = new File(notes.getFilesDir(), "notes");

        more(notes, R.id.export_note);
        // Row 0 is the newer note, so only its content is shared.
        row(notes, 0).findViewById(R.id.export_button).performClick();
        assertEquals(Arrays.asList("Train at six"), shared(notes, exports));
        assertFalse(exports.exists());

        notes.findViewById(R.id.export_all_button).performClick();
        // Export all shares every note in list order, newest first.
        assertEquals(Arrays.asList("Train at six", "Talks at ten"), shared(notes, exports));
        assertFalse(exports.exists());
    }

    @Test
    public void sessionCardOpensItsOwnLockedNote() {
        // A note already cached under another title must survive the session note being added
        // beside it.
        Note kept = new Note(1, "Travel", "01 Jan 2024 10:00:00", "old");
        NoteData data = new NoteData();
        data.setData(new ArrayList<>(Arrays.asList(kept)));
        server.setEventDate(1, "today");
        MainActivity main = launch().get();
        // Seeds the notes cache with that single note before the programme screen is opened.
        Utils.writeInternalFile(main, "Cache", "NoteData", new Gson().toJson(data));
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(1), 1, 0);
        ProgrammeActivity programme = Robolectric.buildActivity(ProgrammeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> find(programme.getWindow().getDecorView(), "Plenary Session 1") != null);
        View row = find(programme.getWindow().getDecorView(), "Plenary Session 1");
        // The match is a text view inside the cell; the loop climbs to the first ancestor with a
        // click listener and clicks that.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> programme.findViewById(R.id.session_recycleview) != null);

        // Two passes over the same session note: the first finds it empty, the second must find
        // the text typed in the first, so leaving with home saves it.
        for (String content : Arrays.asList("", "Ask about screening")) {
            RecyclerView sessions = programme.findViewById(R.id.session_recycleview);
            // Measuring and laying out the list creates its row views so the first row can be
            // reached.
            sessions.measure(0, 0);
            sessions.layout(0, 0, 1000, 3000);
            sessions.getChildAt(0).findViewById(R.id.note_button).performClick();
            idle();
            assertEquals("Keynote", text(programme, R.id.note_title));
            assertEquals(content, text(programme, R.id.note_content));
            // A new session note takes the session title and today's date in dd MMM yyyy form, and
            // shows no edit button.
            assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), text(programme, R.id.note_date));
            assertEquals(View.GONE, programme.findViewById(R.id.edit_button).getVisibility());
            ((EditText) programme.findViewById(R.id.note_content)).setText("Ask about screening");
            menu(programme, android.R.id.home);
        }
        List<Note> stored = stored(programme);
        // Only two notes: the session note was stored once despite two passes, it comes before the
        // old note, and it carries the session id ses1.
        assertEquals(Arrays.asList("Ask about screening", "old"), contents(stored));
        assertEquals("ses1", stored.get(0).getSessionId());
    }

    @Test
    public void aSavedFileReadsBackWithItsLineBreaksAndIsClosed() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The external write must return a file holding exactly the written text.
        File external = Utils.writeExternalFile(context, "Notes", "first.txt", "written");
        assertEquals("written", new String(Files.readAllBytes(external.toPath()), StandardCharsets.UTF_8));
        Utils.writeInternalFile(context, "Cache", "Text", "first\nsecond\n");
        // Counts this process's open file descriptors under /proc before a hundred reads; fewer
        // than 50 new ones afterwards shows the reads close their files, where one left open per
        // read would add about a hundred.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 100; i++) {
            // Every line break, the trailing one too, must survive the read.
            assertEquals("first\nsecond\n", Utils.readInternalfile(context, "Cache", "Text"));
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 50);
    }

    /**
     * Landing menu item 9 starts the notes screen; idling lets its first list load finish before
     * the caller reads rows.
     */
    private NotesActivity openNotes() {
        MainActivity main = launch().get();
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(9), 9, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        idle();
        return notes;
    }

    private static void create(NotesActivity notes, String title, String content) {
        more(notes, R.id.create_note);
        ((EditText) notes.findViewById(R.id.note_title)).setText(title);
        ((EditText) notes.findViewById(R.id.note_content)).setText(content);
    }

    /**
     * The more item opens a dialog, and the action is picked from the latest dialog shown.
     */
    private static void more(NotesActivity notes, int action) {
        menu(notes, R.id.more);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
    }

    /**
     * clickMenuItem returns false when no item with that id was handled, which fails the test.
     */
    private static void menu(Activity activity, int id) {
        assertTrue(shadowOf(activity).clickMenuItem(id));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 1000 by 3000 before the lookup; the layout manager returns null for a
     * position it has no view for.
     */
    private static View row(NotesActivity notes, int i) {
        RecyclerView list = notes.findViewById(R.id.notes_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Titles in adapter order; every item needs a laid-out row, or row returns null and this
     * fails.
     */
    private static List<String> titles(NotesActivity notes) {
        RecyclerView list = notes.findViewById(R.id.notes_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(notes, i).findViewById(R.id.note_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Parses the notes cache file with Gson, so checks see what was written rather than what the
     * list shows.
     */
    private static List<Note> stored(Activity activity) {
        return new Gson().fromJson(Utils.readInternalfile(activity, "Cache", "NoteData"), NoteData.class).getData();
    }

    private static List<String> contents(List<Note> notes) {
        List<String> contents = new ArrayList<>();
        for (Note note : notes) {
            contents.add(note.getContent());
        }
        return contents;
    }

    /** The texts of the files the chooser offers; then returns from the chooser. */
    private static List<String> shared(NotesActivity notes, File exports) throws IOException {
        // Export starts a chooser for a result; its inner send intent lists the exported files as
        // content URIs.
        ShadowActivity.IntentForResult chooser = shadowOf(notes).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        List<String> texts = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            // Each URI must come from the app's file provider; its last segment names the file
            // under the exports directory, read while it still exists.
            assertEquals("com.app.haconvention.fileprovider", uri.getAuthority());
            texts.add(new String(Files.readAllBytes(new File(exports, uri.getLastPathSegment()).toPath()), StandardCharsets.UTF_8));
        }
        // The directory exists while the chooser is open; returning a cancelled result is what the
        // callers then check removes it.
        assertTrue(exports.isDirectory());
        shadowOf(notes).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        return texts;
    }

    /**
     * Depth-first search of the view tree for the first text view whose text starts with the given
     * prefix, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
