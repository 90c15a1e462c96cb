/*
 * Supplies the pages of a tutorial ViewPager, one page per entry in defaultResources. Each page
 * first shows the default image for its position. When a MaterialLibrary exists at that index with
 * a non-null URL, Glide then loads the URL into the same view, using the default image as
 * placeholder and on error. instantiateItem adds each page to the container and returns the
 * inflated view, and destroyItem removes that same view.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.app.haconvention.R;
import com.app.haconvention.models.MaterialLibrary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class TutorialPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<MaterialLibrary> materialLibraries;
    private int[] defaultResources;

    public TutorialPagerAdapter(Context context, List<MaterialLibrary> materialLibraries, int[] defaultResources) {
        this.mContext = context;
        this.defaultResources = defaultResources;
        this.materialLibraries = materialLibraries;
    }

    @Override
    public int getCount() {
        // The page count follows defaultResources, not materialLibraries. Extra materials are
        // never shown, and missing ones fall back to the default image.
        return defaultResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_tutorial_pager, container, false);

        ImageView showMaterialImageView = (ImageView) itemView.findViewById(R.id.img_pager_item);

        // A null material list, or a position past its end, shows only the default image.
        if (materialLibraries != null && (position < materialLibraries.size())) {
            materialLibraries.get(position).getMaterialName();

            if (materialLibraries.get(position).getMaterialUrl() == null) {
                showMaterialImageView.setImageResource(defaultResources[position]);
            } else {
                showMaterialImageView.setImageResource(defaultResources[position]);

                // Glide caches with DiskCacheStrategy.ALL. The placeholder and the error image are
                // both the page's default resource.
                Glide.with(mContext).load(materialLibraries.get(position).getMaterialUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defaultResources[position])
                        .error(defaultResources[position])
                        .into(showMaterialImageView);

            }

        } else {
            showMaterialImageView.setImageResource(defaultResources[position]);
        }

        // PagerAdapter does not attach the returned object itself, so the page must be added to
        // the container here.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so this removes exactly what that
        // method added.
        container.removeView((LinearLayout) object);
    }
}
