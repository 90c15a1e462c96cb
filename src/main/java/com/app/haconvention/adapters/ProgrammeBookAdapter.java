/*
 * Lists the PDF files of a programme book whose filename contains a given header text, and shows
 * each filename up to its first " - ". The constructor filters the passed list once into this
 * adapter's own list, so later changes to the caller's list are not seen. A tap passes the chosen
 * PdfFileBean to the listener.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.ProgrammeBook;

import java.util.ArrayList;

public class ProgrammeBookAdapter extends RecyclerView.Adapter {
    Context context;

    ArrayList<ProgrammeBook.DataBean.PdfFileBean> programmeBooks = new ArrayList<>();
    OnProgrammeBookClickListener onProgrammeBookClickListener;
    String header;

    public ProgrammeBookAdapter(Context context, ArrayList<ProgrammeBook.DataBean.PdfFileBean> programmeBooks, OnProgrammeBookClickListener onProgrammeBookClickListener, String header) {
        this.context = context;
        // contains is a case-sensitive substring test: a header of "Day 1" keeps "Day 1 -
        // Main.pdf" and also "Day 10 - Extra.pdf".
        for (int i = 0; i < programmeBooks.size(); i++) {
            if (programmeBooks.get(i).getFilename().contains(header)) {
                this.programmeBooks.add(programmeBooks.get(i));
            }

        }
        this.onProgrammeBookClickListener = onProgrammeBookClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programme_book, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProgrammeBook.DataBean.PdfFileBean programmeBook = programmeBooks.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // With no " - " in the name, split returns the whole filename as parts[0]; otherwise "Day
        // 1 - Main.pdf" shows as "Day 1".
        String[] parts=programmeBook.getFilename().split(" - ");

        holder.name.setText(parts[0]);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProgrammeBookClickListener.onProgrammeBookClick(programmeBook);
            }
        });
    }

    @Override
    public int getItemCount() {

        return programmeBooks.size();

    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow slots in the filtered list.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView name;

        public ViewHolder(View view) {
            super(view);

            this.name = view.findViewById(R.id.name);

            this.view = view;
        }
    }

    /**
     * Implemented by the host to open the tapped PDF entry.
     */
    public interface OnProgrammeBookClickListener {

        void onProgrammeBookClick(ProgrammeBook.DataBean.PdfFileBean programmeBook);
    }
}
