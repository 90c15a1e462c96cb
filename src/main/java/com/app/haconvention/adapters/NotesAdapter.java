/*
 * Shows Note items in a RecyclerView and switches every row between three modes held in the type
 * field: DEFAULT shows a more button, DELETE a delete button and EXPORT an export button. A tap on
 * the whole row is sent, according to the current mode, to onNoteClick, onDeleteClick or
 * onExportClick of the listener. The dedicated delete and export buttons always call their own
 * callbacks. Button visibility is set only when a row is bound, so after setType the rows must be
 * rebound for the buttons to match the mode.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.Note;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter {
    Context context;

    ArrayList<Note> notes;
    OnNoteClickListener onNoteClickListener;
    /**
     * Starts as DEFAULT and is read both when binding and inside the row click handler.
     */
    Type type = Type.DEFAULT;

    public NotesAdapter(Context context, ArrayList<Note> notes, OnNoteClickListener onNoteClickListener) {
        this.context = context;
        this.notes = notes;
        this.onNoteClickListener = onNoteClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Uses the note's own id, so an id stays with its note when the list is reordered; stable
        // ids hold only if getId is unique per note.
        return notes.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new ViewHolder(view);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final Note note = notes.get(i);

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.title.setText(String.valueOf(note.getTitle()));
        // The last-edit value is shown in its plain string form, with no date formatting.
        holder.date.setText(String.valueOf(note.getLastEdit()));

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is read when the tap happens, not when the row was bound, so after a mode
                // change taps are routed by the new mode even before the row is rebound.
                switch (type) {
                    case EXPORT:
                        onNoteClickListener.onExportClick(note);
                        break;
                    case DELETE:
                        onNoteClickListener.onDeleteClick(note);
                        break;
                    default:
                        onNoteClickListener.onNoteClick(note);
                        break;

                }

            }
        });
        holder.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoteClickListener.onExportClick(note);

            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoteClickListener.onDeleteClick(note);

            }
        });

        // Every case sets all three buttons, because a recycled holder keeps the visibility it had
        // in its previous mode.
        switch (type) {
            case EXPORT:
                holder.deleteButton.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.exportButton.setVisibility(View.VISIBLE);
                break;
            case DELETE:
                holder.moreButton.setVisibility(View.GONE);
                holder.exportButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                break;
            case DEFAULT:
                holder.deleteButton.setVisibility(View.GONE);
                holder.exportButton.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;
        public TextView date;

        public View moreButton;
        public View deleteButton;
        public View exportButton;

        public ViewHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.note_title);
            this.date = view.findViewById(R.id.note_date);

            this.moreButton = view.findViewById(R.id.more_button);

            this.deleteButton = view.findViewById(R.id.delete_button);
            this.exportButton = view.findViewById(R.id.export_button);

            this.view = view;
        }
    }

    /**
     * The host handles each mode's action: open in DEFAULT, remove in DELETE, export in EXPORT.
     */
    public interface OnNoteClickListener {

        void onNoteClick(Note note);

        void onDeleteClick(Note note);

        void onExportClick(Note note);
    }

    public enum Type {
        DEFAULT, DELETE, EXPORT
    }
}
