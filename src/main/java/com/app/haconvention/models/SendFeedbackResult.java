package com.app.haconvention.models;

/**
 * Whole sendFeedback response. status 1 means saved; otherwise errorType says why.
 */
public class SendFeedbackResult {
    private int status;
    private String errorType;

    public int getStatus() {
        return status;
    }

    public String getErrorType() {
        return errorType;
    }
}
