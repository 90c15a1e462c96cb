/*
 * Shows a sorted list of accreditation entries, with a header row placed before each run of
 * entries that share a header. Taps lead to a deeper accreditation list, the electronic sign-up
 * screen or a detail page. setAccreditationData must be called before the view is built, because
 * onCreateView and onResume read that data with no null check. A subcategory tap opens a new
 * instance of this screen, given a copy of the sublist and the parent's name as its title.
 * onResume uses that title first, then the landing icon list, then a string resource.
 */
package com.app.haconvention.fragments;

import android.content.Intent;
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
import com.app.haconvention.activities.ElectronicSignUpActivity;
import com.app.haconvention.adapters.AccreditationAdapter;
import com.app.haconvention.models.Accreditation;
import com.app.haconvention.models.AccreditationData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.utils.AnalyticsTrackHelper;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;

public class AccreditationFragment extends HACBaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    AccreditationAdapter accreditationAdapter;
    /**
     * Supplies the list and, for subcategory pages, the title; it must be set before onCreateView
     * runs.
     */
    AccreditationData accreditationData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAccreditationData(AccreditationData accreditationData) {
        this.accreditationData = accreditationData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned unchanged, so sorting and header insertion
        // run only once per fragment instance.
        if (view != null)
            return view;

        ArrayList<Accreditation> accreditations = accreditationData.getData();
        // Sorting first puts entries with the same header next to each other, which the header
        // pass below depends on.
        Collections.sort(accreditations);
        view = inflater.inflate(R.layout.fragment_about, container, false);
        layoutManager = new LinearLayoutManager(activity);

        recyclerView = view.findViewById(R.id.about_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        ImageView backgroundImage = view.findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            backgroundImage.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(backgroundImage);
        }
        //add separator header before each new header group
        String lastItemHeader = "";
        // accreditations.size() is read on every pass, so the loop also covers the rows it
        // inserts.
        for (int i = 0; i < accreditations.size(); i++) {
            if (accreditations.get(i).getHeader() != null && !accreditations.get(i).getHeader().equals(lastItemHeader)) {
                lastItemHeader = accreditations.get(i).getHeader();
                // indexOf returns an index at or before i, so the insert pushes the current entry
                // one place on and the next pass sees it again. Its header now equals
                // lastItemHeader, so no second header is added. Example: headers A, A, B become
                // [A-header, A, A, B-header, B].
                accreditations.add(accreditations.indexOf(accreditations.get(i)),new Accreditation(lastItemHeader));
            }
        }
        accreditationAdapter = new AccreditationAdapter(activity, accreditations, new AccreditationAdapter.OnAccreditationClickListener() {
            @Override
            public void onAccreditationClick(Accreditation accreditation) {
                //if has sub category
                if (accreditation.isHasSubcat()) {
                    // The sublist is shallow-copied with ArrayList.clone so the child screen's
                    // sort and header rows do not reorder or grow the parent entry's own
                    // subcategory list; the parent name becomes the child's title.
                    fragmentNavigationManager.onFragmentInteraction(AccreditationFragment.this, FragmentNavigationManager.Event.OPEN_ACCREDITATION, new AccreditationData((ArrayList<Accreditation>) accreditation.getAccreditationSubcategory().clone(), accreditation.getName()));
                } else if (accreditation.getName().equals("Electronic Sign Up")) {
                    AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "ElectronicSignUpButton_Click", 1L);
                    Intent intent = new Intent(activity, ElectronicSignUpActivity.class);
                    startActivity(intent);
                } else {
                    fragmentNavigationManager.onFragmentInteraction(AccreditationFragment.this, FragmentNavigationManager.Event.OPEN_ACCREDITATION_DETAIL,accreditation);
                }
            }
        });
        recyclerView.setAdapter(accreditationAdapter);
        // The adapter was just attached with its full list, so this only asks for a complete
        // redraw.
        accreditationAdapter.notifyDataSetChanged();

        return view;

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.hideSoftKeyboard(activity);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            activity.onBackPressed();
        }

        // Every menu item is reported as handled, including ones other than Up.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A title is present on subcategory pages built above; the top-level list has none and
        // falls back to the landing icons.
        if (accreditationData.getTitle() != null) {
            actionBar.setTitle(accreditationData.getTitle());
        } else {

            // The size check guards get(4). For example, with only 4 icons the string resource is
            // used.
            if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 4) {
                if (LandingData.getInstance().getData().getIcons().get(4).getIcon_name() != null) {
                    actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(4).getIcon_name());
                } else {
                    actionBar.setTitle(R.string.accreditations);
                }
            } else {
                actionBar.setTitle(R.string.accreditations);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
