/*
 * Shows a paged tutorial with one indicator dot per page, a Next button and a Finish button on the
 * last page. onCreate must call loadData before initReference because the pager adapter is built
 * from materialLibraries. loadData uses the shared MaterialLibraryData instance, filling it from
 * the tutorial cache file when absent, then keeps only entries whose names start with "android_",
 * sorted. Page changes update the dots and swap Next for Finish.
 */
package com.app.haconvention.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.haconvention.R;
import com.app.haconvention.adapters.TutorialPagerAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.MaterialLibrary;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TutorialActivity extends HACBaseTutorialActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager pager;
    private ImageButton btnNext;
    private ImageButton btnFinish;
    private LinearLayout pagerIndicator;
    private ImageView[] dots;
    private int dotsCount;
    private TutorialPagerAdapter adapter;
    private List<MaterialLibrary> materialLibraries;
    /**
     * Default page images passed to the adapter alongside the downloaded material entries.
     */
    private int[] mImageResources = {R.mipmap.tutorial_1};
    private String[] headers = new String[]{"1. Setting for Bluetooth",
            "2. Setting for Location",
            "3. Setting for Wifi"};
    private String[] captions = new String[]{"Turn on Bluetooth to detect iBeacons.",
            "Turn on location service.",
            "Turn on your 3G / 4G mobile data "
                    + "or connect to HKECE's Wifi on browser."};

    private void initReference() {
        setContentView(R.layout.activity_tutorial);
        pager = (ViewPager) findViewById(R.id.pager_introduction);
        btnNext = (ImageButton) findViewById(R.id.btn_next);
        btnFinish = (ImageButton) findViewById(R.id.btn_finish);
        pagerIndicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);

        // Top padding equal to the system status bar height, or 0 when that dimension is not
        // found.
        pager.setPadding(0, getStatusBarHeight(), 0, 0);

        adapter = new TutorialPagerAdapter(TutorialActivity.this, materialLibraries, mImageResources);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(this);
        // Needs the adapter set above, since the dot count is taken from its page count.
        initUiPageViewController();

        ImageView img = (ImageView) findViewById(R.id.landing_background);
        // The bundled background is shown first; Glide then replaces it with the theme image,
        // caching it on disk and falling back to the bundled image on load error.
        if (LandingData.getInstance() != null) {
            img.setImageResource(R.drawable.landing_background);
            Glide.with(this)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(img);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        initReference();
    }

    /**
     * A cache result read here becomes the shared instance, so later calls reuse it instead of
     * reading the file again. Entries are loaded only once per activity, while materialLibraries
     * is still null.
     */
    private void loadData() {
        MaterialLibraryData materialLibraryData = MaterialLibraryData.getInstance();
        if (MaterialLibraryData.getInstance() == null) {
            Gson gson = new GsonBuilder().create();
            String webService = Utils.readInternalfile(this, "Cache", Constants.CACHES.AndroidTutorialVersion.name());
            materialLibraryData = gson.fromJson(webService, MaterialLibraryData.class);
            MaterialLibraryData.setInstance(materialLibraryData);
        }
        // Without a shared instance or cache file the pages show only their default images.
        if (materialLibraries == null && materialLibraryData != null) {
            materialLibraries = materialLibraryData.getData();
            filterMaterial(materialLibraries);
            // Sorts the filtered list in MaterialLibrary's natural order, since filterMaterial has
            // just replaced the field.
            Collections.sort(materialLibraries);
        }

    }

    /**
     * Builds a new list instead of editing the given one; entries with a null name are dropped.
     * Example: "android_wifi" is kept, "ios_wifi" is not.
     */
    private void filterMaterial(List<MaterialLibrary> materialLibraries) {
        List<MaterialLibrary> newList = new ArrayList<>();
        for (MaterialLibrary materialLibrary : materialLibraries) {
            String tag = materialLibrary.getMaterialName();
            if (tag != null && tag.startsWith("android_"))
                newList.add(materialLibrary);
        }
        this.materialLibraries = newList;
    }


    private void initUiPageViewController() {
        dotsCount = adapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            // Every dot starts unselected; the first is highlighted afterwards because the pager
            // opens at page 0.
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Margins are in pixels, giving 4 px on each side of every dot.
            params.setMargins(4, 0, 4, 0);
            pagerIndicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getNextButtonHeight() {
        View v = findViewById(R.id.btn_next);
        View v2 = findViewById(R.id.btn_finish);
        return (v != null) ? v.getHeight() : v2.getHeight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Moves to the next page; with 3 pages, page 1 goes to 2. The Next button is
                // hidden on the last page, so wrapping to 0 needs an index of dotsCount or more.
                pager.setCurrentItem(pager.getCurrentItem() < dotsCount ? pager.getCurrentItem() + 1 : 0);
                break;
            case R.id.btn_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears every dot before highlighting the selected one, so exactly one dot shows as
        // selected.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        // On the last page, for example position 2 of 3, Finish replaces Next; any earlier page
        // shows Next instead.
        if (position + 1 == dotsCount) {
            btnNext.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The soft keyboard is hidden on any menu selection before Home is handled; every item is
        // reported as handled.
        base.base.baseframework.Utils.hideSoftKeyboard(this);
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }

        return true;
    }


}
