/*
 * Lists the cached notes and offers delete and export for one note or all of them. The notes list
 * is shared by reference with the adapter; onResume refills it in place from the internal cache
 * file and resets the screen to default mode. changeActionType switches the adapter between
 * default, delete and export modes, shows the matching bulk button and sets inAction, which
 * decides whether the options menu shows a cancel action or the more action. Deleting rewrites the
 * cache file with the remaining notes. Exporting writes each note as a text file, offers the files
 * through an email chooser and deletes the shared folder when the chooser returns.
 */
package com.app.haconvention.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.NotesAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Note;
import com.app.haconvention.models.NoteData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.BottomUpDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotesFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Request code that ties the email chooser's result to the cleanup in onActivityResult.
     */
    public static final int SEND_EMAIL_REQUEST_CODE = 1001;
    /**
     * Same list instance the adapter displays, so it is cleared and refilled, never replaced.
     */
    ArrayList<Note> notes = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    NotesAdapter notesAdapter;
    View deleteAllButton;
    View exportAllButton;
    /**
     * True in delete or export mode; onCreateOptionsMenu reads it to pick the menu.
     */
    boolean inAction = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks ask for missing storage permissions up front; their return values are unused
        // here, since each export checks again through isPermissionGranted.
        isStorageReadPermissionGranted();
        isStorageWritePermissionGranted();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view != null){
            // A returning fragment keeps its inflated view; the adapter is refreshed because the
            // shared list may have been reloaded or changed.
            notesAdapter.notifyDataSetChanged();
            return view;
        }

        view = inflater.inflate(R.layout.fragment_note, container, false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.notes_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Load Background Image
        ImageView landingBackground = view.findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            landingBackground.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background).into(landingBackground);
        }

        notesAdapter = new NotesAdapter(activity, notes, new NotesAdapter.OnNoteClickListener() {
            @Override
            public void onNoteClick(Note note) {
                // Opens the detail screen for the tapped note; edits saved there go to the cache
                // file, which onResume reloads on return.
                fragmentNavigationManager.onFragmentInteraction(NotesFragment.this, FragmentNavigationManager.Event.OPEN_NOTE_DETAIL, note );
            }

            @Override
            public void onDeleteClick(Note note) {
                //delete note
                int i = notes.indexOf(note);
                notes.remove(note);
                // The remaining list is rewritten to the cache file so the delete survives the
                // next reload in onResume.
                NoteData data = new NoteData();
                data.setData(notes);
                Gson gson = new GsonBuilder().create();
                String notesData = gson.toJson(data);
                Utils.writeInternalFile(activity, "Cache", Constants.CACHES.NoteData.name() ,notesData);

                notesAdapter.notifyItemRemoved(i);
            }

            @Override
            public void onExportClick(Note note) {
                // If writing the text file fails, the email chooser still opens, just with no
                // attachment.
                if(isPermissionGranted()) {
                    File file = Utils.writeSharedFile(activity, note.getTitle(), "txt", note.getContent());
                    ArrayList<File> files = new ArrayList<>();
                    if(file != null){
                        files.add(file);
                    }
                    sendEmailWithAttachment(EMAIL_SUBJECT, EMAIL_CONTENT, files);
                } else {
                    Toast.makeText(activity,"Action can only be done with permission", Toast.LENGTH_SHORT).show();
                }
            }
        });
        notesAdapter.setHasStableIds(true);
        recyclerView.setAdapter(notesAdapter);
        notesAdapter.notifyDataSetChanged();

        // onResume calls changeActionType with the default mode, which hides both bulk buttons
        // until a mode is chosen.
        deleteAllButton = view.findViewById(R.id.delete_all_button);
        exportAllButton = view.findViewById(R.id.export_all_button);
        deleteAllButton.setOnClickListener(this);
        exportAllButton.setOnClickListener(this);

        return view;
    }

    /**
     * Only checks, never asks. On API 29 and below both read and write storage must be granted; on
     * newer versions it returns true without checking.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //Check read/write permissions
            boolean readExternalPermission = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            boolean writeExternalPermission = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            return readExternalPermission && writeExternalPermission;
        } else {
            return true;
        }
    }

    /**
     * Checks both read and write storage and, if either is missing, asks for both with request
     * code 1 and returns false; above API 29 it returns true.
     */
    public  boolean isStorageReadPermissionGranted() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //Check read/write permissions
            boolean readExternalPermission = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            boolean writeExternalPermission = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (readExternalPermission && writeExternalPermission) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Checks and asks for write storage only, with the same request code 1.
     */
    public  boolean isStorageWritePermissionGranted() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //Check write permission
            boolean writeExternalPermission = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (writeExternalPermission) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is logged; nothing else in this class waits on the answer.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    private static final String EMAIL_SUBJECT = "Exported files from HA Convention";
    private static final String EMAIL_CONTENT = "Attached are documents.";
    /**
     * Builds one content URI per file and offers them all in a single ACTION_SEND_MULTIPLE intent;
     * an empty list still opens the chooser with only subject and text.
     */
    public void sendEmailWithAttachment(String subject, String content, ArrayList<File> attachment) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for(File f : attachment){
            uriList.add(Utils.getShareFileContentUri(activity, f));
        }

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        // set to email
        emailIntent.setType("vnd.android.cursor.dir/email");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        // setFlags replaces any earlier flags with the write grant; read access is granted to each
        // app in the loop below.
        emailIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        // Every app that can handle the intent gets read access to every attached URI, because the
        // receiving app is unknown until the user picks one. Two files and three matching apps
        // make six grants.
        for (Uri uri : uriList) {
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // The result comes back to onActivityResult under SEND_EMAIL_REQUEST_CODE, which removes
        // the exported files.
        startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), SEND_EMAIL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletes the exported files whatever resultCode is, including when the chooser was
        // cancelled.
        if(requestCode == SEND_EMAIL_REQUEST_CODE) {
            Utils.deleteDir(new File(activity.getFilesDir(), Utils.SHARED_DIR));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // changeActionType invalidates the menu, so this reruns after each mode change and shows
        // cancel in delete or export mode and more otherwise.
        if(inAction) {
            inflater.inflate(R.menu.actionbar_cancel, menu);
        }
        else{
            inflater.inflate(R.menu.actionbar_more, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:{
                activity.onBackPressed();
                break;
            }
            // The more action opens a bottom sheet whose choices create a note or enter export or
            // delete mode.
            case R.id.more:{
                BottomUpDialog dialog = new BottomUpDialog(activity,
                        new BottomUpDialog.BottomUpDialogListener() {
                            AlertDialog dialog;
                            @Override
                            public void onCreateNoteClick() {
                                // Passing null opens the detail screen with no note, which treats
                                // it as a new one.
                                fragmentNavigationManager.onFragmentInteraction(NotesFragment.this, FragmentNavigationManager.Event.OPEN_NOTE_DETAIL, null );
                            }

                            @Override
                            public void onExportNoteClick() {
                                // With no notes a message is shown instead, so export mode never
                                // starts on an empty list.
                                if(notes.size() <= 0) {
                                    dialog = new AlertDialog.Builder(activity)
                                            .setMessage(R.string.you_have_no_notes)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                   dialog.cancel();
                                                }
                                            }).show();
                                }
                                else {
                                    changeActionType(NotesAdapter.Type.EXPORT);
                                }
                            }

                            @Override
                            public void onDeleteNoteClick() {
                                // Same empty-list guard as export, so delete mode also needs at
                                // least one note.
                                if(notes.size() <= 0) {
                                    dialog = new AlertDialog.Builder(activity)
                                            .setMessage(R.string.you_have_no_notes)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            }).show();
                                }  else{
                                    changeActionType(NotesAdapter.Type.DELETE);
                                }
                            }
                        });
                dialog.show();
                break;
            }

            // Cancel returns to default mode, which also brings back the more menu.
            case R.id.cancel:{
                changeActionType(NotesAdapter.Type.DEFAULT);
                break;
            }

        }
        return true;
    }

    private void changeActionType(NotesAdapter.Type type){

        // The adapter learns the mode first; the refresh at the end redraws every row in that
        // mode.
        notesAdapter.setType(type);

        switch (type){
            case DEFAULT:{
                deleteAllButton.setVisibility(View.GONE);
                exportAllButton.setVisibility(View.GONE);
                inAction = false;
                break;
            }
            case DELETE:{
                deleteAllButton.setVisibility(View.VISIBLE);
                exportAllButton.setVisibility(View.GONE);
                inAction = true;
                break;
            }
            case EXPORT:{
                exportAllButton.setVisibility(View.VISIBLE);
                deleteAllButton.setVisibility(View.GONE);
                inAction = true;
                break;
            }
        }
        notesAdapter.notifyDataSetChanged();
        // Rebuilds the options menu so onCreateOptionsMenu sees the new inAction.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();

        //set home button and change fragment name
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Uses the tenth landing icon's name as the title when at least ten icons exist and the
        // name is set; otherwise the built-in notes string.
        if(LandingData.getInstance()!=null && LandingData.getInstance().getData().getIcons().size() > 9) {
            if(LandingData.getInstance().getData().getIcons().get(9).getIcon_name() != null)
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(9).getIcon_name());
            else
                actionBar.setTitle(R.string.notes);
        }
        else{
            actionBar.setTitle(R.string.notes);
        }

        // Cleared and refilled in place so the adapter, which holds this same list, sees the
        // reload; with no cache file the list stays empty.
        notes.clear();

        Gson gson = new GsonBuilder()
                .create();
        if(Utils.readInternalfile(activity, "Cache", Constants.CACHES.NoteData.name()) != null){
            NoteData data = gson.fromJson(Utils.readInternalfile
                    (activity, "Cache", Constants.CACHES.NoteData.name()), NoteData.class);
            notes.addAll(data.getData());
        }

        // Each return to this screen drops any pending delete or export mode and redraws the list.
        changeActionType(NotesAdapter.Type.DEFAULT);
    }


    @Override
    public void onClick(View v) {
        if(v == deleteAllButton){
            // The message counts notes before they are cleared: three notes give "3 files are
            // deleted.", one note the singular form. The clear and write still run when the list
            // is already empty.
            if(notes.size() <= 0){
                Toast.makeText(activity, getString(R.string.you_have_no_notes), Toast.LENGTH_LONG).show();
            }

            else if(notes.size() == 1) {
                Toast.makeText(activity, notes.size() + " file is deleted.", Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(activity, notes.size() + " files are deleted.", Toast.LENGTH_LONG).show();
            }
            notes.clear();
            NoteData data = new NoteData();
            data.setData(notes);
            Gson gson = new GsonBuilder().create();
            String notesData = gson.toJson(data);
            // An empty list is written, so later reads find a file holding no notes.
            Utils.writeInternalFile(activity, "Cache", Constants.CACHES.NoteData.name() ,notesData);

            changeActionType(NotesAdapter.Type.DEFAULT);
        }
        else if(v == exportAllButton){
            // Each note becomes a text file named after its title; notes whose file couldn't be
            // written are left out of the email.
            if (isPermissionGranted()) {
                ArrayList<File> files = new ArrayList<>();
                for (Note n : notes) {
                    File file = Utils.writeSharedFile(activity, n.getTitle(), "txt", n.getContent());
                    if (file != null) {
                        files.add(file);
                    }
                }
                sendEmailWithAttachment(EMAIL_SUBJECT, EMAIL_CONTENT, files);
            } else {
                Toast.makeText(activity, "Action can only be done with permission", Toast.LENGTH_SHORT).show();
            }
            // Default mode is restored whether or not permission allowed the export.
            changeActionType(NotesAdapter.Type.DEFAULT);
        }
    }

}
