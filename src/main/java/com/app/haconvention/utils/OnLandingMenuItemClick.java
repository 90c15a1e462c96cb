/*
 * Declares twelve no-argument void callbacks, one per landing menu item, for whichever class
 * handles clicks on that menu.
 */
package com.app.haconvention.utils;

public interface OnLandingMenuItemClick {
    void onAboutClick();
    void onProgrammeClick();
    void onSpeakerClick();
    void onProgrammeBookClick();
    void onAccreditationsClick();
    void onNewsClick();
    void onMyFavouriteClick();
    void onVotingClick();
    void onFeedbackClick();
    void onNoteClick();
    void onMyNavigatorClick();
    void onElectronicSignUpClick();
}
