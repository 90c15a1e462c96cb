/*
 * Lists About entries grouped under header rows and opens either a nested list or a detail page
 * when one is tapped. onCreateView sorts the list from the AboutData given to setAboutData,
 * inserts a header row ahead of each group and binds the result to an AboutAdapter. Taps go to
 * fragmentNavigationManager as OPEN_ABOUT with the entry's subcategories, or as OPEN_ABOUT_DETAIL
 * with the entry itself.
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

import base.base.baseframework.Utils;

import com.app.haconvention.R;
import com.app.haconvention.adapters.AboutAdapter;
import com.app.haconvention.models.About;
import com.app.haconvention.models.AboutData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;

public class AboutFragment extends HACBaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    AboutData aboutData;
    AboutAdapter aboutAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAboutData(AboutData aboutData) {
        this.aboutData = aboutData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // While the view field is set, later calls return it, so the sort and header insertion
        // below do not run again.
        if (view != null)
            return view;
        ArrayList<About> list = aboutData.getData();
        // The header pass starts a new group only when the header text changes, so entries sharing
        // a header must be adjacent after this sort to share one header row.
        Collections.sort(list);
        view = inflater.inflate(R.layout.fragment_about, container, false);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.about_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        ImageView landingBackground = view.findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            // The bundled background shows first and is also Glide's error image if the themed
            // image fails; ALL caches both the original and the resized image on disk.
            landingBackground.setImageResource(R.drawable.landing_background);
            Glide.with(activity).load(LandingData.getInstance().getData().getBackground_theme_image()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.landing_background).into(landingBackground);
        }


        // Insert a header row before the first item of each header group
        String lastHeader = "";
        // Inserting at the current item's index pushes that item to i + 1, where it matches
        // lastHeader and is skipped. Example: A and B with header X and C with Y become [X row, A,
        // B, Y row, C]. Items with a null header get no row and leave lastHeader unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHeader() != null) {
                if (!list.get(i).getHeader().equals(lastHeader)) {
                    lastHeader = list.get(i).getHeader();
                    list.add(list.indexOf(list.get(i)), new About(lastHeader));
                }
            }
        }

        aboutAdapter = new AboutAdapter(activity, list, new AboutAdapter.OnAboutClickListener() {

            @Override
            public void onAboutClick(About about) {
                // clone passes a shallow copy, so changes made to the passed list do not alter
                // this entry's subcategory list.
                if (about.isHasSubcat()) {
                    fragmentNavigationManager.onFragmentInteraction(AboutFragment.this, FragmentNavigationManager.Event.OPEN_ABOUT, new AboutData((ArrayList<About>) about.getSubcategory().clone(), about.getName()));

                } else {
                    fragmentNavigationManager.onFragmentInteraction(AboutFragment.this, FragmentNavigationManager.Event.OPEN_ABOUT_DETAIL, about);
                }
            }
        });
        recyclerView.setAdapter(aboutAdapter);
        aboutAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.hideSoftKeyboard(activity);
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Title comes from AboutData first, then from the first landing icon's name, then from the
        // about string.
        if (aboutData.getTitle() != null) {
            actionBar.setTitle(aboutData.getTitle());
        } else if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 0) {
            if (LandingData.getInstance().getData().getIcons().get(0).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(0).getIcon_name());
            } else {
                actionBar.setTitle(R.string.about);
            }
        } else {
            actionBar.setTitle(R.string.about);
        }
    }


    @Override
    public void onClick(View v) {
    }

}
