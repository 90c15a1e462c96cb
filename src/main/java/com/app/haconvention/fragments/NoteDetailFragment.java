/*
 * Shows one note for viewing or editing and writes changes back into the cached note list.
 * onCreate loads every stored note from the internal cache file. setNote, called before the view
 * is built, supplies the note to show. onCreateView fills the fields from that note or, when there
 * is none, shows today's date for a new one. save runs from the save action or the home action: it
 * skips an unchanged note, otherwise moves the edited note to the front of the list under a unique
 * title and rewrites the whole list as JSON.
 */
package com.app.haconvention.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.haconvention.R;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Note;
import com.app.haconvention.models.NoteData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NoteDetailFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Every stored note, loaded in onCreate; save edits this list and writes all of it back to the
     * cache file.
     */
    ArrayList<Note> notes = new ArrayList<>();
    /**
     * The note being shown, or null for a new one; set by setNote and, after the first save of a
     * new note, by save itself.
     */
    Note note;
    /**
     * Storage format for a note's last-edit time; save writes with it and onCreateView parses with
     * it, so both sides rely on this one pattern.
     */
    DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Day-only format shown in the date field, dropping the time part of the stored value.
     */
    SimpleDateFormat dateFormatDisplay = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    EditText titleEditText;
    TextView dateTextView;
    EditText contentEditText;
    TextView noteHeader;
    /**
     * Title and content as passed to setNote; save compares the edit fields against them to skip
     * writing an unchanged note.
     */
    String titleOriginal;
    String contentOriginal;
    View editButton;
    Constants.FontSize fontSizeNow = Constants.FontSize.MEDIUM;

    //for save
    transient String notesData;

    /**
     * Text views gathered from the inflated layout, resized together by the font-size dialog.
     */
    ArrayList<View> textviews = new ArrayList<>();

    /**
     * Must run before onCreateView to show an existing note, because it also records the baseline
     * that save's unchanged check uses.
     */
    public void setNote(Note note){
        this.note = note;
        titleOriginal = note.getTitle();
        contentOriginal = note.getContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class keeps the inflated view, so a returning fragment reuses it and keeps what
        // the user typed instead of refilling from note.
        if(view != null){
            return view;
        }

        view = inflater.inflate(R.layout.fragment_note_detail, container, false);

        titleEditText = view.findViewById(R.id.note_title);
        dateTextView = view.findViewById(R.id.note_date);
        contentEditText = view.findViewById(R.id.note_content);
        noteHeader = view.findViewById(R.id.note_header);

        noteHeader.setText("HAC " +  DayData.getInstance().getYear());

        // Load Background Image
        ImageView landingBackground = view.findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            landingBackground.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background).into(landingBackground);
        }

        // Edit Button
        editButton = view.findViewById(R.id.edit_button);
        editButton.setOnClickListener(this);

        if(note != null) {
            titleEditText.setText(note.getTitle());
            try {
                // Converts the stored time to the day-only display; if the stored text doesn't
                // match dateFormat, the exception is printed and the date field keeps its layout
                // text.
                dateTextView.setText(dateFormatDisplay.format(dateFormat.parse(note.getLastEdit())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Content made only of whitespace, such as the single space save stores for an empty
            // body, is shown as an empty field; save's unchanged check maps it to "" the same way.
            if(note.getContent().trim().length() > 0) {
                contentEditText.setText(note.getContent());
            }
            else{
                contentEditText.setText("");
            }

            // A read-only note gets a title that takes no keys or focus, and the edit button that
            // would unlock it is removed.
            if(!note.isEditable()){
                titleEditText.setKeyListener(null);
                titleEditText.setClickable(false);
                titleEditText.setInputType(InputType.TYPE_NULL);

                editButton.setVisibility(View.GONE);
                titleEditText.setFocusable(false);
            }
        }
        else{
            dateTextView.setText(dateFormatDisplay.format(new Date()));
        }

        // Fills textviews from the view tree so the size dialog can later resize them all at once.
        Utils.findTextViews(activity, view, textviews);

        return view;
    }

    public void save(){
        String title = null;
        String date = null;
        String content = " ";

        if(note != null){
            // A note opened with content " " shows an empty field, so its original maps to "" and
            // leaving without typing returns here without writing. Both originals must be
            // non-null, so a new note always writes.
            if(titleOriginal!= null && contentOriginal!= null &&
                    titleOriginal.equals(titleEditText.getText().toString()) &&
                    (contentOriginal.trim().length() > 0 ? contentOriginal : "").equals(contentEditText.getText().toString())){
                //do not save if identical
                return;
            }
           // Finds the stored copy by id and takes it out, so the edited note is reinserted at the
           // front rather than duplicated, and genNoteTitle doesn't count the note's own title as
           // a clash.
           Note found = null;
           for(Note n : notes){
               if(n.getId() == note.getId()){
                   found = n;
                   break;
               }
           }

           if(found != null){
               notes.remove(found);
               note = found;
           }
        }

        content = contentEditText.getText().toString();
        // An empty body is stored as one space, which onCreateView shows as an empty field again.
        if(content.length() <= 0 ){
            content = " ";
        }

        Date today = new Date();
        date = dateFormat.format(today);

        if(note != null){
            note.setContent(content);
            note.setLastEdit(date);
            // The title is made unique against the remaining notes, so renaming to another note's
            // title gets a numeric suffix.
            title = genNoteTitle();
            note.setTitle(title);
        }
        else{
           // The id is one past the highest stored id. Because note is now set, a second save in
           // this session updates this note instead of adding another. titleOriginal stays null, so
           // every such save writes.
           note = new Note(Note.nextId(notes), genNoteTitle(), date, content);
        }

        // Index 0 keeps the most recently saved note first in the stored list.
        notes.add(0, note);

        NoteData data = new NoteData();
        data.setData(notes);
        Gson gson = new GsonBuilder().create();
        notesData = gson.toJson(data);
        // The whole list is rewritten to the same cache file that onCreate here and the list
        // screen's onResume read.
        Utils.writeInternalFile(activity, "Cache", Constants.CACHES.NoteData.name() ,notesData);

        Toast.makeText(activity, getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resizes the layout when the keyboard opens so the editing fields stay on screen.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Gson gson = new GsonBuilder()
                .create();
        // Without a cache file, or with one whose list is null, notes stays the empty list.
        if(Utils.readInternalfile(activity, "Cache", Constants.CACHES.NoteData.name()) != null){
            NoteData data = gson.fromJson(Utils.readInternalfile
                    (activity, "Cache", Constants.CACHES.NoteData.name()), NoteData.class);
            if(data.getData() != null)
                notes = data.getData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);

        int id = item.getItemId();
        switch(id){
            // Home saves before going back, so leaving through the action bar keeps edits.
            case android.R.id.home:{
                save();
                activity.onBackPressed();
                break;

            }
            case R.id.save:{
                save();
                break;
            }
            //fontsize
            case R.id.size:{
                // The listener passes both the old and the new size, so fontSizeNow is updated
                // only after changeFontSize has used the old one.
                ChangeSizeDialog dialog = new ChangeSizeDialog(activity, fontSizeNow, new ChangeSizeDialog.ChangeSizeDialogListener() {
                    @Override
                    public void onChangeSize(Constants.FontSize size) {
                        Utils.changeFontSize(textviews, fontSizeNow, size);
                        fontSizeNow = size;
                    }
                });
                dialog.show();
            }
        }
        return true;
    }

    /**
     * Uses the trimmed title field, falling back to the untitled-note string when blank, then
     * appends _1, _2 and so on until no stored note has it. With notes titled Agenda and Agenda_1,
     * an entered Agenda becomes Agenda_2.
     */
    public String genNoteTitle(){
        int count = 0;
        String title = titleEditText.getText().toString().trim();
        if(title.length() <= 0){
            title = getString(R.string.untitled_note);
        }
        //increment if there are duplicates
        String zeroIndexedTitle = title;
        while(isExisiting(zeroIndexedTitle)){
            zeroIndexedTitle = title + "_" + (++count);
        }

        return zeroIndexedTitle;
    }

    /**
     * Exact, case-sensitive comparison against every stored note's title.
     */
    public boolean isExisiting(String title){
        for(Note n : notes){
            if(n.getTitle().equals(title)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        //set home button and change fragment name
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Uses the tenth landing icon's name as the screen title when at least ten icons exist and
        // that name is set; otherwise the built-in notes string.
        if(LandingData.getInstance()!=null && LandingData.getInstance().getData().getIcons().size() > 9) {
            if(LandingData.getInstance().getData().getIcons().get(9).getIcon_name() != null)
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(9).getIcon_name());
            else
                actionBar.setTitle(R.string.notes);
        }
        else{
            actionBar.setTitle(R.string.notes);
        }
    }

    @Override
    public void onClick(View v) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        // The edit button unlocks the title for typing, moves focus to it and asks for the
        // keyboard again after the hide above.
        if(v == editButton) {
            //enable editing
            titleEditText.setFocusableInTouchMode(true);
            titleEditText.setFocusable(true);
            titleEditText.requestFocus();

            InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(titleEditText, InputMethodManager.SHOW_IMPLICIT);

        }

    }

}
