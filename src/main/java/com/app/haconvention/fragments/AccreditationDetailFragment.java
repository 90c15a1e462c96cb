/*
 * Shows one Accreditation's HTML content in a zoomable WebView, reusing the about detail layout. A
 * size action sets the WebView's text zoom. setAccreditation must be called before the view is
 * first built, and the chosen size is kept in fontSizeNow for the next time the dialog opens.
 */
package com.app.haconvention.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.haconvention.R;
import com.app.haconvention.models.Accreditation;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.views.ChangeSizeDialog;

public class AccreditationDetailFragment extends HACBaseFragment implements View.OnClickListener {

    Accreditation accreditation;

    WebView content;

    WebSettings settings;

    /**
     * Current selection handed to ChangeSizeDialog; it is changed only by the dialog's callback.
     */
    Constants.FontSize fontSizeNow = Constants.FontSize.MEDIUM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAccreditation(Accreditation accreditation) {
        this.accreditation = accreditation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // While the view field is set, later calls return it without reloading the HTML.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.fragment_about_detail, container, false);
        content = view.findViewById(R.id.content);
        if (accreditation != null) {
            settings = content.getSettings();
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // loadData renders the string as UTF-8 HTML; with no accreditation the WebView stays
            // blank.
            content.loadData(accreditation.getContent(), "text/html; charset=utf-8", "utf-8");
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.actionbar_size, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.size:
                ChangeSizeDialog changeSizeDialog = new ChangeSizeDialog(activity, fontSizeNow, new ChangeSizeDialog.ChangeSizeDialogListener() {
                    @Override
                    public void onChangeSize(Constants.FontSize fontSize) {
                        // The scale becomes a percentage zoom, so a scale of 0.75 gives 75.
                        settings.setTextZoom((int) (fontSize.getScale() * 100));
                        fontSizeNow = fontSize;
                    }
                });
                changeSizeDialog.show();
            default:
                break;
        }
        // Every item counts as handled, even ones not named above.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Without an accreditation the title comes from the fifth landing icon, where size() > 4
        // ensures index 4 exists, or else from the accreditations string.
        if (accreditation != null) {
            actionBar.setTitle(accreditation.getName());
        } else if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 4) {
            if (LandingData.getInstance().getData().getIcons().get(4).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(4).getIcon_name());
            } else {
                actionBar.setTitle(R.string.accreditations);
            }
        } else {
            actionBar.setTitle(R.string.accreditations);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
