/*
 * Shows one programme's header (title, date, time, venue) above a list of its sessions, and lets
 * the user open speakers and notes, toggle favourites, share, and change text size. setProgramme
 * must run before onCreate and onCreateView. It fills and sorts the session list; onCreate then
 * marks the sessions already stored as favourites in the database, and onCreateView binds the
 * programme and hands the same list to SessionAdapter. Favourite toggles change both the shared
 * session objects and the database. The font size chosen in the dialog is kept in fontSizeNow so
 * the next change can scale from it.
 */
package com.app.haconvention.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.SessionAdapter;
import com.app.haconvention.database.DatabaseHelper;
import com.app.haconvention.models.Note;
import com.app.haconvention.models.NoteData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.Speaker;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.SupportFragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ProgrammeDetailFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Set by setProgramme; onCreateView reads it without a null check, so it must be set before
     * the view is built.
     */
    Programme programme;
    TextView programmeTitle, date, time, venue;
    View headerView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SessionAdapter sessionAdapter;
    SupportFragmentNavigationManager supportFragmentNavigationManager;
    /**
     * Size currently applied to the header text; it starts at MEDIUM and is the "from" size for
     * the next resize.
     */
    Constants.FontSize fontSizeNow = Constants.FontSize.MEDIUM;
    /**
     * Header text views collected in onCreateView and rescaled when the size changes.
     */
    ArrayList<View> textviews = new ArrayList<>();
    /**
     * Session list shared with SessionAdapter; it is filled only by setProgramme and sorted by
     * start time there.
     */
    ArrayList<Programme.SessionBean> sessions = new ArrayList<>();
    DatabaseHelper databaseHelper;
    /**
     * Replaced by the cached note list on each note click when the cache holds one; otherwise it
     * keeps its previous contents.
     */
    ArrayList<Note> notes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportFragmentNavigationManager = SupportFragmentNavigationManager.getInstance();
        databaseHelper = new DatabaseHelper(activity);
        // Only sessions already added by setProgramme are checked, and any non-null database row
        // for a session id counts as a favourite.
        for (Programme.SessionBean sessionBean : sessions) {
            if (databaseHelper.getFavourite(sessionBean.get_idX()) != null) {
                sessionBean.setFavourite(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation is returned as is, so the header and adapter are
        // bound only once per fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_programme_detail, container, false);
        programmeTitle = view.findViewById(R.id.programme_title);
        date = view.findViewById(R.id.date);
        time = view.findViewById(R.id.time);
        venue = view.findViewById(R.id.venue);
        headerView = view.findViewById(R.id.header_view);
        // A missing description becomes an empty string, so the title then ends with a single
        // space.
        String desc = "";
        if (programme.getProgramme_description() != null) {
            desc = programme.getProgramme_description();
        }
        programmeTitle.setText(programme.getName() + " " + desc);
        date.setText(programme.getDateToString());
        time.setText(programme.getTimeToString());
        // Without a venue, the venue text keeps whatever the layout defines.
        if (programme.getVenue() != null) {
            venue.setText(programme.getVenue().getVenue());
        }
        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.session_recycleview);
        recyclerView.setLayoutManager(layoutManager);
        sessionAdapter = new SessionAdapter(activity, sessions, new SessionAdapter.OnSessionClickListener() {
            @Override
            public void onSpeakerClick(String id) {
                Gson gson = new GsonBuilder().create();
                // Re-reads the cached speaker list on every click. The first speaker whose id
                // matches opens; if none matches, or nothing is cached, nothing happens.
                SpeakerData data = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.SpeakerData.name()), SpeakerData.class);
                if (data == null)
                    return;
                for (Speaker speaker: data.getData()) {
                    if (speaker.get_id().equals(id)) {
                        fragmentNavigationManager.onFragmentInteraction(ProgrammeDetailFragment.this, FragmentNavigationManager.Event.OPEN_SPEAKER_DETAIL, speaker);
                        break;
                    }
                }
            }

            @Override
            public void onNoteClick(Programme.SessionBean session) {
                String dateStr = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
                Gson gson = new GsonBuilder().create();
                Note selectedNote = null;
                // The cache file is read twice, once to check that it exists and once to parse it.
                if (Utils.readInternalfile(activity, "Cache", Constants.CACHES.NoteData.name()) != null) {
                    NoteData noteData = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.NoteData.name()), NoteData.class);
                    if (noteData.getData() != null) {
                        notes = noteData.getData();
                    }
                }
                // The first note whose session id equals this session's id is opened as stored,
                // editable or not.
                for (Note note : notes) {
                    if (note.getSessionId() != null && note.getSessionId().equals(session.get_idX())) {
                        selectedNote = note;
                        break;
                    }
                }
                if (selectedNote == null) {
                    // The new note's id is one past the highest stored id. It is dated now in the
                    // format NoteDetailFragment reads, and is opened read-only without being
                    // saved here.
                    selectedNote = new Note(Note.nextId(notes), session.getTitle(), dateStr, "");
                    selectedNote.setSessionId(session.get_idX());
                    selectedNote.setEditable(false);
                }
                fragmentNavigationManager.onFragmentInteraction(ProgrammeDetailFragment.this, FragmentNavigationManager.Event.OPEN_NOTE_DETAIL, selectedNote);
            }

            @Override
            public void onAddToFavouriteClick(Programme.SessionBean session) {
                // The flag is flipped on the shared session object first, then the database is
                // updated to match, and the whole list is redrawn.
                session.setFavourite(!session.isFavourite());
                if (session.isFavourite()) {
                    databaseHelper.addFavourite(session.get_idX());
                } else {
                    databaseHelper.deleteFavourite(session.get_idX());
                }
                sessionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShareClick(String text) {
                // Sends the text as plain text through a system chooser titled "Share To".
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "HA Convention Share");
                i.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(i, "Share To"));
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sessionAdapter);
        // With no sessions the list is hidden entirely rather than shown empty.
        if (sessions.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
        }
        // Only the header is scanned here; the session rows are resized through the adapter
        // instead.
        Utils.findTextViews(activity, headerView, textviews);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.programme_detail);
    }

    @Override
    public void onClick(View v) {

    }

    public void setProgramme(Programme programme) {
        this.programme = programme;
        if (programme.getSession() != null) {
            sessions.addAll(programme.getSession());
        }
        // When no session is opened, open all of them
        boolean isNotOpened = true;
        for (Programme.SessionBean s: sessions) {
            if (s.isOpened()) {
                isNotOpened = false;
                break;
            }
        }
        if (isNotOpened) {
            for (Programme.SessionBean s: sessions) {
                s.setOpened(true);
            }
        }
        Collections.sort(sessions, Programme.SessionBean.StartTimeComparator);
    }

    /**
     * Rebuilds the resize list from the whole fragment view instead of just the header, dropping
     * the previous entries first.
     */
    public void addTextviews() {
        textviews.clear();
        Utils.findTextViews(activity, view, textviews);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_size, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones not handled below.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.size:
                ChangeSizeDialog dialog = new ChangeSizeDialog(activity, fontSizeNow, new ChangeSizeDialog.ChangeSizeDialogListener() {
                    @Override
                    public void onChangeSize(Constants.FontSize size) {
                        // The adapter takes the new size for its rows, while the header views are
                        // scaled from fontSizeNow to the new size, which is why fontSizeNow is
                        // updated only after the scaling. Detaching and reattaching the adapter
                        // makes the list rebind every row with the new size.
                        sessionAdapter.setFontSizeNew(size);
                        Utils.changeFontSize(textviews, fontSizeNow, size);
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(sessionAdapter);
                        fontSizeNow = size;
                    }
                });
                dialog.show();
                break;
        }
        return true;
    }
}
