/*
 * Supplies the buttons of a landing-page grid, one for each entry of gridViewString. Each button
 * gets the built-in label and image at its position, unless the landing data has an icon at that
 * index, in which case that icon's name and URL take over. Images from a URL are loaded with
 * Glide, and the built-in image is used as the placeholder and the error image. All button heights
 * can be fixed to a quarter of a given grid height.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.haconvention.R;
import com.app.haconvention.models.LandingData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LandingButtonAdapter extends BaseAdapter {

    private Context mContext;
    private LandingData landingData;
    private final String[] gridViewString;
    /**
     * Indexed by the same positions as gridViewString, so it must have at least as many entries.
     */
    private final int[]gridViewImageId;
    private final float gridviewHeight;

    public LandingButtonAdapter(Context mContext, LandingData landingData, String[] gridViewString,  int[]gridViewImageId,float gridviewHeight) {
        this.mContext = mContext;
        this.landingData = landingData;
        this.gridViewImageId = gridViewImageId;
        this.gridViewString = gridViewString;
        this.gridviewHeight = gridviewHeight;
    }

    @Override
    public int getCount() {
        // The count comes from the built-in labels, not from the number of landing icons, so extra
        // icons are not shown and missing ones fall back to the built-in entries.
        return gridViewString.length;
    }

    @Override
    public Object getItem(int p) {
        return null;
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Label, image and height are set only when a new view is inflated; a convertView that is
        // passed in is returned as it is.
        if (convertView == null) {
            convertView = li.inflate(R.layout.item_landing_button, null);
            TextView textView = (TextView) convertView.findViewById(R.id.landing_button_textview);
            final ImageView imageView = (ImageView)convertView.findViewById(R.id.landing_button_imageview);
            View buttonWrapper = convertView.findViewById(R.id.button_wrapper);
            // Landing icons are used only for positions inside their list, and every other
            // position uses the built-in label and image.
            if(landingData!=null && position < landingData.getData().getIcons().size()) {
                String iconName = landingData.getData().getIcons().get(position).getIcon_name();
                String iconUrl = landingData.getData().getIcons().get(position).getIcon_url();
                if (iconName == null) {
                    textView.setText(gridViewString[position]);
                } else {
                    textView.setText(landingData.getData().getIcons().get(position).getIcon_name());
                }
                if (iconUrl == null) {
                    imageView.setImageResource(gridViewImageId[position]);
                } else {
                    // The built-in image is shown first, so the button is not empty while Glide
                    // fetches the URL or if that fetch fails.
                    imageView.setImageResource(gridViewImageId[position]);
                    Glide.with(mContext).load(landingData.getData().getIcons().get(position).getIcon_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(gridViewImageId[position]).error(gridViewImageId[position]).into(imageView);
                }
            }else{
                textView.setText(gridViewString[position]);
                imageView.setImageResource(gridViewImageId[position]);
            }
            // A height of zero or less keeps the layout's own size. The cast applies before the
            // division, so 1000.7 becomes 1000 and each button is 250 tall.
            if(gridviewHeight>0 ) {
                buttonWrapper.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT  , (int) gridviewHeight / 4));
            }
        }
        return convertView;
    }
}
