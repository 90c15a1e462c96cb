package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Passcode check response: {status:1, data:[{session}]}. sessionId is not parsed: it is set on the
 * client when voting has ended, and then the results are shown instead of the questions.
 */
public class VotingPermission {
    private ArrayList<DataBean> data;
    private transient String sessionId;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static class DataBean {
        private String session;

        public String getSession() {
            return session;
        }
    }
}
