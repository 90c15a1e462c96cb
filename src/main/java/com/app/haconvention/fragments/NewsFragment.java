/*
 * Lists the news items stored in the internal cache and opens one item's detail when it is tapped.
 * If setNewsId was called before onCreate, onCreate goes straight to the item with that id,
 * without animation, and builds no list.
 */
package com.app.haconvention.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.NewsAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.News;
import com.app.haconvention.models.NewsData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class NewsFragment extends HACBaseFragment implements View.OnClickListener {

    ArrayList<News> newses = new ArrayList<>();

    NewsAdapter newsAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    boolean inAction = false;

    // News id in case want to go to news detail directly.
    String newsId;

    public NewsFragment(){

    }

    /**
     * Must be called before onCreate, the only place newsId is read.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String newsDataJson = Utils.readInternalfile(activity, "Cache", Constants.CACHES.NewsData.name());
        // Gson returns null for null or empty JSON, and that case falls back to an empty list
        // below.
        NewsData newsData = new GsonBuilder().create().fromJson(newsDataJson, NewsData.class);

        if(newsData == null) {
            newses = new ArrayList<>();
        }else{
            newses = newsData.getData();
        }

        if(newsId != null){
            for(News news : newses){
                // The first item with a matching id is opened, and the return skips the rest of
                // the search. If no id matches, the list is shown as usual.
                if(news.get_id().equals(newsId)) {
                    fragmentNavigationManager.onFragmentInteraction(this, FragmentNavigationManager.Event.OPEN_NEWS_DETAIL_WITHOUT_ANIMATION, news);
                    return;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across back-stack returns, so the list is not rebuilt and later cache
        // changes are not shown.
        if(view != null)
            return view;

        view = inflater.inflate(R.layout.fragment_news, container, false);

        layoutManager = new LinearLayoutManager(activity);

        recyclerView = view.findViewById(R.id.news_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        ImageView background = view.findViewById(R.id.landing_background);

        if (LandingData.getInstance() != null) {
            // The bundled background is set first, and if Glide fails to load the theme image, it
            // puts the same image back.
            background.setImageResource(R.drawable.landing_background);

            Glide.with(activity).load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(background);
        }

        // The adapter receives the newses list read in onCreate.
        newsAdapter = new NewsAdapter(activity, newses, new NewsAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(News news) {
                fragmentNavigationManager.onFragmentInteraction(NewsFragment.this, FragmentNavigationManager.Event.OPEN_NEWS_DETAIL, news);
            }
        });

        recyclerView.setAdapter(newsAdapter);
        newsAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                activity.onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Uses the landing icon at index 5 as the title only when the list has more than 5 entries
        // and that icon has a name.
        if(LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 5){
            if(LandingData.getInstance().getData().getIcons().get(5).getIcon_name() != null)
            {this.actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(5).getIcon_name());}
            else
            {this.actionBar.setTitle(R.string.news);}
        }else{
            actionBar.setTitle(R.string.news);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
