package com.app.haconvention.models;

/**
 * Whole sendVoting response. A null or empty errorType means the vote was taken.
 */
public class SendVotingResult {
    private String errorType;

    public String getErrorType() {
        return errorType;
    }

    /**
     * errorType values the client tells apart. REPEAT_SUBMIT is sent when this device has already
     * voted in the session.
     */
    public enum ERROR_TYPR {
        REPEAT_SUBMIT("RepeatSubmit");

        private final String errorType;

        ERROR_TYPR(String errorType) {
            this.errorType = errorType;
        }

        public String getErrorType() {
            return errorType;
        }
    }
}
