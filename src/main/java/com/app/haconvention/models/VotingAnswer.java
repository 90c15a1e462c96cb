package com.app.haconvention.models;

/**
 * One chosen answer, sent in the sendVoting answer array as {question_no, answer} with answer
 * "A" to "D".
 */
public class VotingAnswer {
    private String question_no;
    private String answer;

    public VotingAnswer(String question_no, String answer) {
        this.question_no = question_no;
        this.answer = answer;
    }

    public String getQuestion_no() {
        return question_no;
    }
}
