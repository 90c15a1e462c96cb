/*
 * News screen that reads the news id from the launching intent and shows the landing background
 * when landing data is loaded. It keeps a loading dialog up that the user cannot cancel while
 * APIManager fetches the latest news. Both success and failure close the dialog and open the news
 * fragment for that id, so the fragment opens even when the fetch fails. The action bar title is
 * the sixth landing icon's name when that icon exists, and the news string otherwise.
 */
package com.app.haconvention.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.NewsData;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NewsActivity extends HACBaseActivity {
    String newsId;
    View progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progress_bar);

        ImageView landing_background = findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            // The bundled image is set first so something shows while Glide loads the remote one,
            // and it also serves as Glide's error fallback.
            landing_background.setImageResource(R.drawable.landing_background);
            Glide.with(this).load(LandingData.getInstance().getData().getBackground_theme_image()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.landing_background).into(landing_background);
        }
        if (getIntent() != null) {
            // newsId stays null if the extra is absent, and the fragment is then opened with null.
            newsId = getIntent().getStringExtra("NEWS_ID");


        }


        View v = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        TextView loading_text = (TextView) v.findViewById(R.id.loading_text);
        loading_text.setText(R.string.loading);
        // setCancelable(false) keeps the dialog up until one of the callbacks cancels it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(v).setCancelable(false).show();


        apiManager.getLatestNews(new ApiCallBackListener<NewsData>() {
            @Override
            public void onSuccess(NewsData successResponse) {
                Log.e(TAG, "Get Latest News onSuccess");
                alertDialog.cancel();
                ((FragmentNavigationManager) fragmentNavigationManager).gotoNewsFragment(newsId);
            }

            @Override
            public void onFailure(int errorCode) {
                Log.e(TAG, "Get Latest News onFailure");
                alertDialog.cancel();
                ((FragmentNavigationManager) fragmentNavigationManager).gotoNewsFragment(newsId);
            }
        });


        // get(5) is the sixth icon, so at least six icons are needed before it is read. For
        // example, five icons give the default title, and six icons use icon 5's name if that name
        // is not null.
        if (LandingData.getInstance() == null || LandingData.getInstance().getData().getIcons().size() <= 5) {
            actionBar.setTitle(R.string.news);
        } else {
            if (LandingData.getInstance().getData().getIcons().get(5).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(5).getIcon_name());
            } else {
                actionBar.setTitle(R.string.news);
            }
        }

    }
}
