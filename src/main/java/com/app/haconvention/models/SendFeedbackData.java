package com.app.haconvention.models;

import java.util.ArrayList;

/**
 * One category's answers as sent in FeedbackJsonString:
 * {"category": name, "rates": [rate of question 1, 2...], "suggestion": text}. An unrated question
 * sends 0; a category with no suggestion leaves the key out.
 */
public class SendFeedbackData {
    private String category;
    private ArrayList<Integer> rates = new ArrayList<>();
    private String suggestion;

    public SendFeedbackData(FeedbackCategory feedbackCategory) {
        this.category = feedbackCategory.getName();
        for (FeedbackQuestion feedbackQuestion : feedbackCategory.getFeedbackQuestions()) {
            rates.add(feedbackQuestion.getRate());
        }
        this.suggestion = feedbackCategory.getSuggestion();
    }
}
