package com.app.haconvention.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.adapters.FeedbackCategoryAdapter;
import com.app.haconvention.databinding.FragmentFeedbackBinding;
import com.app.haconvention.models.FeedbackCategory;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.SendFeedbackData;
import com.app.haconvention.models.SendFeedbackResult;
import com.app.haconvention.network.ResultCode;
import com.app.haconvention.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The feedback form: each category lists its numbered questions, rated 1 to 5 by tapping an image,
 * and a suggestion box. Submit sends every category, an unrated question as 0; after the server
 * accepts it, the form is replaced by the end message.
 */
public class FeedbackFragment extends HACBaseFragment implements View.OnClickListener {

    ArrayList<FeedbackCategory> feedbackCategories = new ArrayList<>();
    FragmentFeedbackBinding binding;
    FeedbackCategoryAdapter feedbackCategoryAdapter;

    /**
     * Must be set before onCreateView. The adapters write the ratings and suggestions straight onto
     * these objects.
     */
    public void setFeedbackCategories(ArrayList<FeedbackCategory> feedbackCategories) {
        this.feedbackCategories = feedbackCategories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the suggestion boxes above the soft keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept, so coming back shows the same ratings, or the end message once sent.
        if (view != null) {
            return view;
        }

        binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        view = binding.getRoot();

        if (LandingData.getInstance() != null) {
            binding.landingBackground.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(binding.landingBackground);
        }

        binding.feedbackCategoryRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        feedbackCategoryAdapter = new FeedbackCategoryAdapter(activity, feedbackCategories);
        binding.feedbackCategoryRecyclerview.setAdapter(feedbackCategoryAdapter);

        binding.feedbackEnd.setVisibility(View.GONE);
        binding.submit.setOnClickListener(this);

        return view;
    }

    public void submit() {
        ArrayList<SendFeedbackData> sendFeedbackDatas = new ArrayList<>();
        for (FeedbackCategory feedbackCategory : feedbackCategories) {
            sendFeedbackDatas.add(new SendFeedbackData(feedbackCategory));
        }

        @SuppressLint("HardwareIds")
        String androidID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The name given at the electronic sign-up, empty before any sign-up.
        String userName = sharedPreferences.getString(Constants.SHARED_PREF_USERNAME, "");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        @SuppressLint("InflateParams") View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
        TextView tv = dialogView.findViewById(R.id.loading_text);
        tv.setText(R.string.loading);
        // Only the callbacks below close the loading dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).show();

        apiManager.sendFeedback(androidID, userName, dateFormat.format(Calendar.getInstance().getTime()), sendFeedbackDatas, new ApiCallBackListener<SendFeedbackResult>() {
            @Override
            public void onSuccess(SendFeedbackResult sendFeedbackResult) {
                dialog.cancel();
                // sendFeedback answers every status here, so only status 1 counts as sent.
                if (sendFeedbackResult == null || sendFeedbackResult.getStatus() != ResultCode.OK) {
                    Toast.makeText(activity, getString(R.string.submit_failed), Toast.LENGTH_LONG).show();
                    return;
                }
                showEnd();
            }

            @Override
            public void onFailure(int errorCode) {
                dialog.cancel();
                // The form stays filled in, so the user can submit again.
                Toast.makeText(activity, getString(R.string.submit_failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the form with the end message.
     */
    private void showEnd() {
        binding.feedbackCategoryRecyclerview.setVisibility(View.GONE);
        binding.submit.setVisibility(View.GONE);
        binding.feedbackEnd.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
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
        // The title is the name of landing icon 8 when the list holds it and the name is set.
        if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 8
                && LandingData.getInstance().getData().getIcons().get(8).getIcon_name() != null) {
            actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(8).getIcon_name());
        } else {
            actionBar.setTitle(R.string.feedback);
        }
    }

    @Override
    public void onClick(View v) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        if (v == binding.submit) {
            submit();
        }
    }
}
