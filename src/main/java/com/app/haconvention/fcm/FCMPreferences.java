/*
 * Shared keys: a preference flag for token registration and a local broadcast action.
 */
package com.app.haconvention.fcm;

public class FCMPreferences {
    /**
     * Constants related to FCM registration
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
