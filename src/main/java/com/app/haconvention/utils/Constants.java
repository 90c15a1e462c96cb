/*
 * Holds app-wide settings: the target environment, enums naming cached data sets and UI states,
 * keys for stored preferences, folder names and font scale factors. ENV is a mutable static.
 * ApiClient reads it once when it loads, while AnalyticsTrackHelper.logEvent reads it on every
 * call.
 */
package com.app.haconvention.utils;

public class Constants {
    /**
     * Not final. To change the base URL it must be set before ApiClient is first used, yet logging
     * picks up a change at any time.
     */
    public static ENVIRONMENT ENV = ENVIRONMENT.PROD;

    public enum ENVIRONMENT {
        DEV, UAT, PROD,
    }

    /**
     * Each constant names one cached data set, so renaming a constant changes its name() and the
     * key any code builds from it.
     */
    public enum CACHES {
        VersionNumber,
        LandingData,
        AboutData,
        ProgrammeData,
        ProgrammeBookData,
        AccredData,
        VotingData,
        SpeakerData,
        FeedbackData,
        SignUpData,
        Venue,
        NoteData,
        NewsData,
        AndroidTutorialVersion,
        AndroidAppVersion,
        MaterialLibraryUrl
    }

    public enum BLUETOOTH_STATUS {
        NA, ON, OFF,
    }

    public enum VotingChoice {
        A,
        B,
        C,
        D,
    }

    /**
     * These strings are the keys stored values are saved under; changing a value leaves data saved
     * under the old key unreachable.
     */
    public static final String SHARED_PREF_PASSCODE = "PASSCODE";
    public static final String SHARED_PREF_TUTORIAL_READ = "TUTORIAL_READ";
    public static final String SHARED_PREF_VERSION_NAME = "VERSION_NAME";

    public static final String SHARED_PREF_FIRST_RUN = "FIRST_RUN";
    public static final String SHARED_PREF_BEACON_GONE_COUNT = "BEACON_GONE_COUNT";
    public static final String SHARED_PREF_CROP_ID = "CROP_ID";
    public static final String SHARED_PREF_LATEST_BEACON = "LATEST_BEACON";

    public static final String SHARED_SIGN_IN_REF_ONE = "SHARED_SIGN_IN_REF_ONE";
    public static final String SHARED_SIGN_IN_REF_TWO = "SHARED_SIGN_IN_REF_TWO";
    public static final String SHARED_PREF_RADIO_STAFF_TYPE = "HA Staff";
    public static final String SHARED_SIGN_IN_DAY1_ENABLED = "DAY1_SIGN_IN_ENABLED";
    public static final String SHARED_SIGN_IN_DAY2_ENABLED = "DAY2_SIGN_IN_ENABLED";
    public static final String SHARED_PREF_USERNAME = "USERNAME";
    public static final String SHARED_PREF_DAY1 = "DAY1";
    public static final String SHARED_PREF_DAY2 = "DAY2";
    public static final String SHARED_PREF_DAY1_BLUETOOTH_PROMPTED = "DAY1_BLUETOOTH_PROMPTED";
    public static final String SHARED_PREF_DAY2_BLUETOOTH_PROMPTED = "DAY2_BLUETOOTH_PROMPTED";

    public static final String CACHE_FOLDER = "Cache";
    public static final String NOTES_FOLDER = "Notes";

    /**
     * Each size carries a fixed factor relative to MEDIUM's 1.0. For example, applied to 20, SMALL
     * gives 16 and LARGE gives 30.
     */
    public enum FontSize {
        SMALL(0.8f),
        MEDIUM(1.0f),
        LARGE(1.5f);

        private final float scale;

        private FontSize(float scale) {
            this.scale = scale;
        }

        public float getScale() {
            return scale;
        }
    }
}
