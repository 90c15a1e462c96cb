/*
 * Builds the fixed feedback form as three FeedbackCategory objects, each holding four
 * FeedbackQuestion entries. getFeedbackCategories stores the first generated list in a public
 * static field and returns that same list on later calls. generate builds a new list every time it
 * is called.
 */
package com.app.haconvention.utils;

import com.app.haconvention.models.FeedbackCategory;
import com.app.haconvention.models.FeedbackQuestion;

import java.util.ArrayList;

public class FeedbackDataGenerator {

    /**
     * Public and mutable: any code that edits or reassigns this list changes what
     * getFeedbackCategories returns from then on.
     */
    public static ArrayList<FeedbackCategory> feedbackCategories;
    public static ArrayList<FeedbackCategory> getFeedbackCategories() {
        // Null only before the first call, unless the field is reset, and then the list is rebuilt
        // from generate.
        if(feedbackCategories == null) {
            feedbackCategories = generate();
        }
        return feedbackCategories;
    }

    /**
     * The order of the add calls fixes the order in which categories, and the questions within
     * each, appear in the returned list.
     */
    public static ArrayList<FeedbackCategory> generate() {
        ArrayList<FeedbackCategory> feedbackCategories = new ArrayList<>();
        ArrayList<FeedbackQuestion> feedbackQuestions = new ArrayList<>();

        feedbackQuestions.add(new FeedbackQuestion("Choice of Convention theme and subthemes"));
        feedbackQuestions.add(new FeedbackQuestion("Choice of speakers"));
        feedbackQuestions.add(new FeedbackQuestion("Choice of topics covered"));
        feedbackQuestions.add(new FeedbackQuestion("Format of Presentation"));

        feedbackCategories.add(new FeedbackCategory("Main Programme", feedbackQuestions));

        // Each category is given its own new question list rather than the previous category's
        // list.
        feedbackQuestions = new ArrayList<>();
        feedbackQuestions.add(new FeedbackQuestion("Submission procedures"));
        feedbackQuestions.add(new FeedbackQuestion("Results notification"));
        feedbackQuestions.add(new FeedbackQuestion("Logistics for presentations"));
        feedbackQuestions.add(new FeedbackQuestion("Cyber-space presentations"));


        feedbackCategories.add(new FeedbackCategory("Abstract submission and presentation", feedbackQuestions));

        feedbackQuestions = new ArrayList<>();
        feedbackQuestions.add(new FeedbackQuestion("Convention web site / applications for i-phone & e-notices"));
        feedbackQuestions.add(new FeedbackQuestion("Registration and payment arrangement"));
        feedbackQuestions.add(new FeedbackQuestion("Audio-visual and other facilities"));
        feedbackQuestions.add(new FeedbackQuestion("Registration for professional accreditation"));

        feedbackCategories.add(new FeedbackCategory("Convention logistics", feedbackQuestions));

        return feedbackCategories;
    }

}
