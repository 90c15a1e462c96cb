/*
 * Shows News items in a RecyclerView with the title and the news time, reformatted from the
 * "dd-MM-yyyy HH:mm:ss" source pattern into an English day, short month and year followed by the
 * time. Tapping any row passes its News to the OnNewsClickListener. A Type mode can be read and
 * set, but binding never uses it.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.News;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter {
    Context context;

    ArrayList<News> newses;
    OnNewsClickListener onNewsClickListener;
    /**
     * Stored through getType and setType; onBindViewHolder does not read it.
     */
    Type type = Type.DEFAULT;

    public NewsAdapter(Context context, ArrayList<News> newses, OnNewsClickListener onNewsClickListener) {
        this.context = context;
        this.newses = newses;
        this.onNewsClickListener = onNewsClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);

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
        final News news = newses.get(i);

        ViewHolder holder = (ViewHolder) viewHolder;

        holder.title.setText(news.getTitle());


        //Using DateFormat format method we can create a string
        //representation of a date with the defined format.
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Locale.ENGLISH fixes the month abbreviation whatever the device language; the other two
        // formats use the default locale.
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

        try {
            //Create a new date object that has the same date and time
            //as the input string.
            Date convertedDate = originalFormat.parse(news.getNews_time());
            // The date and time are formatted separately and joined with a space, so the output
            // keeps the seconds as HH:mm:ss after the "dd MMM yyyy" part.
            String dateString = targetFormat.format(convertedDate);
            String timeString = timeFormat.format(convertedDate);

            holder.date.setText(dateString + " " + timeString);

        } catch (ParseException e) {
            // A news_time that does not match the source pattern leaves the date text empty
            // instead of a value left over from a recycled row.
            e.printStackTrace();
            holder.date.setText("");
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    onNewsClickListener.onNewsClick(news);

            }
        });
    }

    @Override
    public int getItemCount() {
        return newses.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow slots rather than news items.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;
        public TextView date;

        public View moreButton;

        public ViewHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.news_title);
            this.date = view.findViewById(R.id.news_date);

            this.moreButton = view.findViewById(R.id.more_button);

            this.view = view;
        }
    }

    /**
     * Implemented by the host to open or handle the tapped news item.
     */
    public interface OnNewsClickListener {

        void onNewsClick(News news);

    }

    public enum Type {
        DEFAULT, DELETE, EXPORT
    }
}
