/*
 * Shows a single news item: a header built from its timestamp and title, its body text, and a menu
 * action that resizes every text view on the screen. setNews must be called before the view is
 * built, because the text is set only there.
 */
package com.app.haconvention.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.haconvention.R;
import com.app.haconvention.models.News;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewsDetailFragment extends HACBaseFragment implements View.OnClickListener{

    /**
     * The current size; it is passed to the dialog as its starting choice and to changeFontSize as
     * the size being replaced.
     */
    Constants.FontSize fontSizeNow = Constants.FontSize.MEDIUM;
    ArrayList<View> textviews = new ArrayList<>();

    TextView header;
    TextView content;

    News news;

    public NewsDetailFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setNews(News news){
        this.news = news;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from before is returned as it is, so a later setNews call does not refresh
        // it.
        if (view != null)
            return view;

        view = inflater.inflate(R.layout.fragment_news_detail, container, false);

        content = view.findViewById(R.id.news_content);
        header = view.findViewById(R.id.news_header);

        DateFormat currentNewsDateFormat= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Locale.ENGLISH keeps month abbreviations in English whatever the device locale.
        DateFormat newsDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        DateFormat newsTimeFormat = new SimpleDateFormat("HH:mm:ss");
        String parsedDate, parsedTime;

        if(news != null){
            try {
                // A news_time in dd-MM-yyyy HH:mm:ss form is split into a dd MMM yyyy date and an
                // HH:mm:ss time.
                Date newsDate = currentNewsDateFormat.parse(news.getNews_time());
                parsedDate = newsDateFormat.format(newsDate);
                parsedTime = newsTimeFormat.format(newsDate);

                header.setText(getString(R.string.news_header, parsedDate, parsedTime, news.getTitle()));
                content.setText(news.getNews_description());
            } catch (ParseException e) {
                // If parsing fails, both header and content are left blank.
                e.printStackTrace();
            }
        }

        // Runs after inflation, even when news is null, so every text view in the layout can be
        // resized.
        Utils.findTextViews(activity, view, textviews);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.new_detail);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_size, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.size:
                ChangeSizeDialog changeSizeDialog = new ChangeSizeDialog(activity, fontSizeNow, new ChangeSizeDialog.ChangeSizeDialogListener() {
                    @Override
                    public void onChangeSize(Constants.FontSize mode) {
                        // Gets the old size before fontSizeNow is updated to the new one.
                        Utils.changeFontSize(textviews, fontSizeNow, mode);
                        fontSizeNow = mode;
                    }
                });

                changeSizeDialog.show();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
