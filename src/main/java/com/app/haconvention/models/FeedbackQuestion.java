package com.app.haconvention.models;

/**
 * One rated feedback question. The number is its 1-based place in its category, given by
 * FeedbackCategory; the rate is 1 to 5, and 0 until the user picks one.
 */
public class FeedbackQuestion {
    private String question;
    private int questionNumber;
    private int rate;

    public FeedbackQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
