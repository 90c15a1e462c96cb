package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * A named group of feedback questions with one free-text suggestion. The constructor numbers the
 * questions 1, 2, 3... in list order, so each category starts again at 1.
 */
public class FeedbackCategory {
    private String name;
    private ArrayList<FeedbackQuestion> feedbackQuestions;
    private String suggestion;

    public FeedbackCategory(String name, ArrayList<FeedbackQuestion> feedbackQuestions) {
        this.name = name;
        this.feedbackQuestions = feedbackQuestions;
        for (int i = 0; i < feedbackQuestions.size(); i++) {
            feedbackQuestions.get(i).setQuestionNumber(i + 1);
        }
    }

    public String getName() {
        return name;
    }

    public ArrayList<FeedbackQuestion> getFeedbackQuestions() {
        return feedbackQuestions;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
