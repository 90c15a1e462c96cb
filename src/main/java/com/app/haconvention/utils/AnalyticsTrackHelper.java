/*
 * Sends UI events to Firebase Analytics through one shared FirebaseAnalytics instance. initTracker
 * must run before logEvent, because until then logEvent drops every event without error. The
 * string constants name the categories, actions and labels that callers pass in.
 */
package com.app.haconvention.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTrackHelper {
    public static FirebaseAnalytics mFirebaseAnalytics;

    public static final String GA_TRACKER_ID = "YOUR_GA_TRACKER_ID";

    /**
     * Synchronized and null-checked, so repeated calls keep the first instance and use the context
     * only on the first call.
     */
    synchronized public static void initTracker(Context context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static final String ACTION_UI_BUTTON_CLICK = "UI_Button_Click";
    public static final String ACTION_UI_LANDING = "UI_Landing";
    public static final String CATEGORY_UI = "UI_Category";

    public static final String LABEL_LANDING_IN = "Landing_In";

    public static final String LABEL_ABOUT_BUTTON_CLICK = "AboutButton_Click";
    public static final String LABEL_PROGRAMME_BUTTON_CLICK = "ProgrammeButton_Click";
    public static final String LABEL_ACCREDITATION_CLICK = "AccreditationButton_Click";
    public static final String LABEL_PROGRAMME_BOOK_BUTTON_CLICK = "ProgrammeBookButton_Click";
    public static final String LABEL_VOTING_CLICK = "VotingButton_Click";
    public static final String LABEL_SPEAKER_BUTTON_CLICK = "SpeakerButton_Click";
    public static final String LABEL_FEEDBACK_CLICK = "FeedbackButton_Click";
    public static final String LABEL_HR_APP_SIGN_UP_CLICK = "HRAppSignUpButton_Click";
    public static final String LABEL_ELECTRONIC_SIGN_UP_CLICK = "ElectronicSignUpButton_Click";
    public static final String LABEL_TUTORIAL_CLICK = "TutorialButton_Click";
    public static final String LABEL_NEWS_CLICK = "News_Click";
    public static final String LABEL_MY_NAVIGATOR_CLICK = "MyNavigatorButton_Click";
    public static final String LABEL_MY_FAVOURITE_CLICK = "MyFavouriteButton_Click";
    public static final String LABEL_NOTES_CLICK = "NotesButton_Click";

    /**
     * The event name is "LOG_" + category + "_" + action. For example, CATEGORY_UI with
     * ACTION_UI_BUTTON_CLICK gives "LOG_UI_Category_UI_Button_Click" in PROD and
     * "LOG_DEV_UI_Category_UI_Button_Click" in DEV. The DEV prefix also goes into the Category
     * parameter.
     */
    public static void logEvent(String category, String action, String label, long value) {
        if (Constants.ENV == Constants.ENVIRONMENT.DEV) {
            category = "DEV_" + category;
        }
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("Category", category);
            params.putString("Action", action);
            // Label is optional, and a null label leaves the key out. Value is always sent, even
            // when it is 0.
            if (label != null) {
                params.putString("Label", label);
            }
            params.putLong("Value", value);
            String logType = "LOG_";
            String eventString = logType + category + "_" + action;
            mFirebaseAnalytics.logEvent(eventString, params);
        }
    }

}
