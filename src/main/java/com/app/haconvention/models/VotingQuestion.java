/*
 * Holds one voting round: the session and programme it belongs to, the current tallies as a
 * VotingResult, and the list of questions. Each QuestionDataBean also carries the user's local
 * answer. setSelectedChoice both stores the choice and marks the question answered, and questions
 * are ordered by question_no text. The nested SessionBean and ProgrammeBean are plain field
 * holders, the latter adding a start-to-end time label.
 */
package com.app.haconvention.models;

import com.app.haconvention.utils.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotingQuestion {

    private SessionBean session;
    private ProgrammeBean programme;
    private VotingResult votingResults;
    private List<QuestionDataBean> question_data;

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public ProgrammeBean getProgramme() {
        return programme;
    }

    public void setProgramme(ProgrammeBean programme) {
        this.programme = programme;
    }

    public VotingResult getVotingResults() {
        return votingResults;
    }

    public void setVotingResults(VotingResult votingResults) {
        this.votingResults = votingResults;
    }

    public List<QuestionDataBean> getQuestion_data() {
        return question_data;
    }

    public void setQuestion_data(List<QuestionDataBean> question_data) {
        this.question_data = question_data;
    }

    /**
     * Separate from Speaker.SessionBean despite the name. Only "abstract" is renamed here, so _id
     * and __v bind by their own names, and there is no sessionOrder or votingStates.
     */
    public static class SessionBean {
        private int passcode;
        private String speaker;
        private String programme;
        /**
         * abstract is a Java keyword, so the JSON key is mapped onto abstractX.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String title;
        private String name;
        private int __v;
        private String end_time;
        private String start_time;
        private String _id;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getPasscode() {
            return passcode;
        }

        public void setPasscode(int passcode) {
            this.passcode = passcode;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getProgramme() {
            return programme;
        }

        public void setProgramme(String programme) {
            this.programme = programme;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    /**
     * Programme details kept as strings, with is_full as the only boolean; times stay unparsed
     * text.
     */
    public static class ProgrammeBean {
        private String click_to;
        private String event_date;
        private String end_time;
        private String start_time;
        private String event_day;
        private String programme_description;
        private String name;
        private int __v;
        private String programme_color;
        private String _id;
        private boolean is_full;
        private String websiteUrl;
        private String venue;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public void setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEvent_day() {
            return event_day;
        }

        public void setEvent_day(String event_day) {
            this.event_day = event_day;
        }

        public String getProgramme_description() {
            return programme_description;
        }

        public void setProgramme_description(String programme_description) {
            this.programme_description = programme_description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getProgramme_color() {
            return programme_color;
        }

        public void setProgramme_color(String programme_color) {
            this.programme_color = programme_color;
        }

        public boolean isIs_full() {
            return is_full;
        }

        public void setIs_full(boolean is_full) {
            this.is_full = is_full;
        }

        public String getClick_to() {
            return click_to;
        }

        public void setClick_to(String click_to) {
            this.click_to = click_to;
        }

        public String getEvent_date() {
            return event_date;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }

        /**
         * Returns e.g. "14:00 - 15:30" from the raw strings; a null side prints as "null".
         */
        public String getTimeToString() {
            return start_time + " - " + end_time;
        }
    }

    /**
     * Natural order follows question_no, so a sorted list of questions runs by that text.
     */
    public static class QuestionDataBean implements Comparable<QuestionDataBean> {

        /**
         * Setting a choice also sets answered to true, so a question counts as answered even when
         * the choice passed in is null.
         */
        public void setSelectedChoice(Constants.VotingChoice selectedChoice) {
            this.selectedChoice = selectedChoice;
            this.answered = true;
        }

        /**
         * The user's pick; null until setSelectedChoice runs.
         */
        Constants.VotingChoice selectedChoice;
        /**
         * setAnswered can change this on its own, so after setAnswered(false) getSelectedChoice
         * still returns any choice made earlier.
         */
        boolean answered = false;
        private String _id;
        private String answer_D;
        private String answer_C;
        private String answer_B;
        private String answer_A;
        private String question_description;
        private String question_no;
        private int __v;

        public Constants.VotingChoice getSelectedChoice() {
            return selectedChoice;
        }

        public boolean isAnswered() {
            return answered;
        }

        public void setAnswered(boolean answered) {
            this.answered = answered;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getAnswer_D() {
            return answer_D;
        }

        public void setAnswer_D(String answer_D) {
            this.answer_D = answer_D;
        }

        public String getAnswer_C() {
            return answer_C;
        }

        public void setAnswer_C(String answer_C) {
            this.answer_C = answer_C;
        }

        public String getAnswer_B() {
            return answer_B;
        }

        public void setAnswer_B(String answer_B) {
            this.answer_B = answer_B;
        }

        public String getAnswer_A() {
            return answer_A;
        }

        public void setAnswer_A(String answer_A) {
            this.answer_A = answer_A;
        }

        public String getQuestion_description() {
            return question_description;
        }

        public void setQuestion_description(String question_description) {
            this.question_description = question_description;
        }

        public String getQuestion_no() {
            return question_no;
        }

        public void setQuestion_no(String question_no) {
            this.question_no = question_no;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        /**
         * Plain String.compareTo on question_no, so "10" sorts before "2" because '1' (49) is less
         * than '2' (50). Both questions need a non-null question_no or a NullPointerException is
         * thrown.
         */
        @Override
        public int compareTo(QuestionDataBean o) {
            return this.question_no.compareTo(o.question_no);
        }
    }
}
