/*
 * Wraps a voting-results reply: a status code and message, plus a list of DataBean entries, each
 * holding one question's vote counts for answers A to D.
 */
package com.app.haconvention.models;

import java.util.List;

public class VotingResult {

    private String message;
    private int status;

    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Tallies for one question, identified by question_no.
     */
    public static class DataBean {
        private String _id;
        private String question_no;
        private int count_D;
        private int count_C;
        private int count_B;
        private int count_A;
        private int sumVotes;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getQuestion_no() {
            return question_no;
        }

        public void setQuestion_no(String question_no) {
            this.question_no = question_no;
        }

        public int getCount_D() {
            return count_D;
        }

        public void setCount_D(int count_D) {
            this.count_D = count_D;
        }

        public int getCount_C() {
            return count_C;
        }

        public void setCount_C(int count_C) {
            this.count_C = count_C;
        }

        public int getCount_B() {
            return count_B;
        }

        public void setCount_B(int count_B) {
            this.count_B = count_B;
        }

        public int getCount_A() {
            return count_A;
        }

        public void setCount_A(int count_A) {
            this.count_A = count_A;
        }

        /**
         * Recomputes the total from the four counts on every call, so counts 3, 5, 0 and 2 give 10
         * whatever the sumVotes field holds.
         */
        public int getSumVotes(){
            return this.count_A+this.count_B+this.count_C+this.count_D;
        }
    }
}
