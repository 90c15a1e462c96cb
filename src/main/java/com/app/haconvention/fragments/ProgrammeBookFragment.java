/*
 * Shows a programme-book screen with a website link and two lists of PDF entries, and opens the
 * matching web page in a browser when the link or an entry is tapped. The caller must pass the
 * model to setProgrammeBook before the view is created, because onCreateView reads it to fill the
 * website text and both adapters. The inflated view is kept in the inherited view field and
 * returned as-is on later calls. onResume sets the action-bar title from the landing icons when
 * they are loaded.
 */
package com.app.haconvention.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.base.baseframework.Utils;

import com.app.haconvention.R;
import com.app.haconvention.adapters.ProgrammeBookAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.ProgrammeBook;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;

public class ProgrammeBookFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Must be set through setProgrammeBook before onCreateView, onClick or the adapters use it; it
     * is never null-checked here.
     */
    ProgrammeBook programmeBook;
    RecyclerView invitedRecyclerView, serviceEnhancementRecyclerView;
    RecyclerView.LayoutManager invitedLayoutManager, serviceEnhancementLayoutManager;
    ProgrammeBookAdapter invitedAdapter;
    ProgrammeBookAdapter serviceEnhancementAdapter;
    View websiteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sorts the PDF list in place by the element type's natural ordering, so both adapters built
     * later show it in that order and the caller's model is changed too.
     */
    public void setProgrammeBook(ProgrammeBook programmeBook) {
        this.programmeBook = programmeBook;
        Collections.sort(programmeBook.getData().getPdfFile());
    }

    /**
     * Returning the cached view keeps the adapters and listeners from the first call instead of
     * building them again each time the fragment is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_programme_book, container, false);
        websiteButton = view.findViewById(R.id.website_button);
        ((TextView) view.findViewById(R.id.website_button)).setText(programmeBook.getData().getWebsiteUrl());
        websiteButton.setOnClickListener(this);
        invitedLayoutManager = new LinearLayoutManager(activity);
        invitedRecyclerView = view.findViewById(R.id.programmeboook_recyclerview);
        invitedRecyclerView.setHasFixedSize(true);
        invitedRecyclerView.setLayoutManager(invitedLayoutManager);

        serviceEnhancementLayoutManager = new LinearLayoutManager(activity);
        serviceEnhancementRecyclerView = view.findViewById(R.id.programmeboook_recyclerview1);
        serviceEnhancementRecyclerView.setHasFixedSize(true);
        serviceEnhancementRecyclerView.setLayoutManager(serviceEnhancementLayoutManager);

        ImageView landing = view.findViewById(R.id.landing_background);

        // The bundled drawable is set first so something shows while Glide loads the theme image,
        // and .error(...) puts it back if that load fails.
        if(LandingData.getInstance()!=null){
            landing.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(landing);
        }
            // Both adapters get the same sorted PDF list and the same click handling; only the
            // label string passed last tells them apart.
            invitedAdapter = new ProgrammeBookAdapter(activity, programmeBook.getData().getPdfFile(), new ProgrammeBookAdapter.OnProgrammeBookClickListener() {
                @Override
                public void onProgrammeBookClick(ProgrammeBook.DataBean.PdfFileBean pdfFileBean) {
                    if (pdfFileBean.getUrl() != null && pdfFileBean.getUrl().trim().length() > 0) {
                        String url = pdfFileBean.getUrl();
                        Log.d(TAG, url);
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browseIntent);
                        }
                    }
                }
            },"Invited Presentations");
            serviceEnhancementAdapter = new ProgrammeBookAdapter(activity, programmeBook.getData().getPdfFile(), new ProgrammeBookAdapter.OnProgrammeBookClickListener() {
                @Override
                public void onProgrammeBookClick(ProgrammeBook.DataBean.PdfFileBean pdfFileBean) {
                    if (pdfFileBean.getUrl() != null && pdfFileBean.getUrl().trim().length() > 0) {
                        String url = pdfFileBean.getUrl();
                        Log.d(TAG, url);
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browseIntent);
                        }
                    }
                }
            }, "Service Enhancement Presentations");

        invitedRecyclerView.setAdapter(invitedAdapter);
        serviceEnhancementRecyclerView.setAdapter(serviceEnhancementAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Returns true for every item, so no menu item reaches other handlers; only the home (up) item
     * does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Utils.hideSoftKeyboard(activity);
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            activity.onBackPressed();
        }
        return true;
    }

    /**
     * The up arrow is re-enabled on every resume because the action bar is shared with other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The size check guarantees that index 3 exists; with three or fewer icons, or no landing
        // data, the string resource is used.
        if (LandingData.getInstance()!= null && LandingData.getInstance().getData().getIcons().size() > 3) {
            if (LandingData.getInstance().getData().getIcons().get(3).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(3).getIcon_name());
            }
            else {
                actionBar.setTitle(R.string.programme_book);
            }
        }
        else {
            actionBar.setTitle(R.string.programme_book);
        }
    }

    /**
     * Only the website button is handled. A null, blank or non-http(s) address does nothing and
     * shows no message.
     */
    @Override
    public void onClick(View view) {
        if (view == websiteButton) {
            if (programmeBook.getData().getWebsiteUrl() != null && programmeBook.getData().getWebsiteUrl().trim().length() > 0) {
                String url = programmeBook.getData().getWebsiteUrl();
                Log.d(TAG, url);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browseIntent);
                }
            }
        }
    }
}
