package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * Voting response: {status, data:[VotingQuestion]}.
 */
public class VotingData {
    private ArrayList<VotingQuestion> data;

    public ArrayList<VotingQuestion> getData() {
        return data;
    }
}
