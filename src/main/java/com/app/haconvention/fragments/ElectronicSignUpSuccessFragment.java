package com.app.haconvention.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.app.haconvention.R;
import com.app.haconvention.databinding.FragmentElectronicSignupSuccessBinding;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows what the last sign-up stored: the name, the corp ID (or email) and the reference number of
 * each day signed in. A day not signed in yet shows an empty number.
 */
public class ElectronicSignUpSuccessFragment extends HACBaseFragment implements View.OnClickListener {

    FragmentElectronicSignupSuccessBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }

        binding = FragmentElectronicSignupSuccessBinding.inflate(inflater, container, false);
        view = binding.getRoot();

        if (LandingData.getInstance() != null) {
            binding.landingBackground.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(binding.landingBackground);

            binding.headerLogo.setImageResource(R.drawable.ha_logo);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getLogo_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ha_logo)
                    .into(binding.headerLogo);
        }

        // Written by ElectronicSignUpFragment when the server accepted the sign-up.
        binding.name.setText(sharedPreferences.getString(Constants.SHARED_PREF_USERNAME, ""));
        binding.cropId.setText(sharedPreferences.getString(Constants.SHARED_PREF_CROP_ID, ""));
        binding.referenceNoDayOne.setText(sharedPreferences.getString(Constants.SHARED_SIGN_IN_REF_ONE, ""));
        binding.referenceNoDayTwo.setText(sharedPreferences.getString(Constants.SHARED_SIGN_IN_REF_TWO, ""));

        binding.backToHome.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 11
                && LandingData.getInstance().getData().getIcons().get(11).getIcon_name() != null) {
            actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(11).getIcon_name());
        } else {
            actionBar.setTitle(R.string.electronic_sign_up_title);
        }
    }

    @Override
    public void onClick(View v) {
        // The sign-up screens run in their own activity over MainActivity, so closing it returns
        // to the landing menu.
        if (v == binding.backToHome) {
            activity.finish();
        }
    }
}
