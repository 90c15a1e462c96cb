/*
 * Holds one speaker's profile and sessions. It also serves as a list header row when built through
 * the String constructor, which sets isHeader. NameComparator and CountryComparator first place
 * speakers in buckets by the single letter getInitial returns, looking its index up in an A–Z
 * string that ends with "#", so names or countries not starting with an English letter sort after
 * Z. Within a bucket the order goes to the country text, then surname, then other_name via
 * compareText. The nested SessionBean carries one session's fields, parses its HH:mm times into
 * Date values, and is ordered by a sessionOrder set through setSessionOrder.
 */
package com.app.haconvention.models;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Speaker {
    /**
     * Orders speakers by name initial, then by surname, then by other_name. Both the surname and
     * other_name steps use case-sensitive String.compareTo, and a missing one sorts after a given
     * one.
     */
    public static Comparator<Speaker> NameComparator = new Comparator<Speaker>() {
        @Override
        public int compare(Speaker speaker1, Speaker speaker2) {
            // getInitial returns one uppercase letter A–Z or "#", so indexOf gives 0 to 25 for
            // letters and 26 for "#". Subtracting the two buckets orders letters alphabetically
            // and "#" last. For surnames "Brown" and "Ó Briain" the buckets are 1 and 26, giving
            // -25, so Brown comes first.
            int s1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(speaker1.getInitial(SORT_BY.NAME));
            int s2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(speaker2.getInitial(SORT_BY.NAME));
            int result = s1 - s2;
            // Only speakers in the same letter bucket reach the tie-breaks below; otherwise the
            // bucket difference is returned as it is.
            if (result == 0) {
                if (speaker1.getSurname() != null) {
                    // A difference in surnames decides the order, including when only speaker2
                    // lacks one, where compareText gives -1. Because the comparison is
                    // case-sensitive, "de Silva" against "Davis" compares 'd' (100) with 'D' (68)
                    // and returns 32, so de Silva follows Davis in the D bucket.
                    if (compareText(speaker1.getSurname(), speaker2.getSurname()) != 0) {
                        result = compareText(speaker1.getSurname(), speaker2.getSurname());
                    } else {
                        if (speaker1.getOther_name() != null) {
                            result = compareText(speaker1.getOther_name(), speaker2.getOther_name());
                        } else {
                            // Surnames are equal and speaker1 has no other_name, so it goes after
                            // a speaker2 that has one and ties with one that also lacks it.
                            result = speaker2.getOther_name() != null ? 1 : 0;
                        }
                    }
                } else if (speaker1.getOther_name() != null) {
                    // speaker1 reached this bucket through its other_name initial, so it goes
                    // after any speaker2 with a surname: other_name "Amy" alone and surname
                    // "Andrews" both fall in A, and Amy is placed after Andrews. Between two
                    // speakers without surnames, the other_names decide.
                    result = speaker2.getSurname() != null ? 1 : compareText(speaker1.getOther_name(), speaker2.getOther_name());
                } else {
                    // When speaker1 has neither a surname nor an other_name, it is placed after
                    // speaker2, unless speaker2 has neither too.
                    result = speaker2.getSurname() != null || speaker2.getOther_name() != null ? 1 : 0;
                }
            }
            return result;
        }
    };

    /**
     * Orders speakers by country initial, then full country name, then surname and other_name, the
     * same way NameComparator does. A missing country sorts after a given one.
     */
    public static Comparator<Speaker> CountryComparator = new Comparator<Speaker>() {
        @Override
        public int compare(Speaker speaker1, Speaker speaker2) {
            // Same bucketing as NameComparator but on the country's first letter, so a null, empty
            // or non-letter-leading country falls into "#" (26).
            int s1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(speaker1.getInitial(SORT_BY.COUNTRY));
            int s2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(speaker2.getInitial(SORT_BY.COUNTRY));
            int result = s1 - s2;
            if (result == 0) {
                // With both countries missing, both speakers are in "#" and there is no country to
                // compare, so the order comes from the name rules alone.
                if (speaker1.getCountry() == null && speaker2.getCountry() == null) {
                    if (speaker1.getSurname() != null) {
                        if (compareText(speaker1.getSurname(), speaker2.getSurname()) != 0) {
                            result = compareText(speaker1.getSurname(), speaker2.getSurname());
                        } else {
                            if (speaker1.getOther_name() != null) {
                                result = compareText(speaker1.getOther_name(), speaker2.getOther_name());
                            } else {
                                result = speaker2.getOther_name() != null ? 1 : 0;
                            }
                        }
                    } else if (speaker1.getOther_name() != null) {
                        result = speaker2.getSurname() != null ? 1 : compareText(speaker1.getOther_name(), speaker2.getOther_name());
                    } else {
                        result = speaker2.getSurname() != null || speaker2.getOther_name() != null ? 1 : 0;
                    }
                } else {
                    // Equal country text falls through to the same surname and other_name
                    // tie-breaks as NameComparator.
                    if (compareText(speaker1.getCountry(), speaker2.getCountry()) == 0) {
                        if (speaker1.getSurname() != null) {
                            if (compareText(speaker1.getSurname(), speaker2.getSurname()) != 0) {
                                result = compareText(speaker1.getSurname(), speaker2.getSurname());
                            } else {
                                if (speaker1.getOther_name() != null) {
                                    result = compareText(speaker1.getOther_name(), speaker2.getOther_name());
                                } else {
                                    result = speaker2.getOther_name() != null ? 1 : 0;
                                }
                            }
                        } else if (speaker1.getOther_name() != null) {
                            result = speaker2.getSurname() != null ? 1 : compareText(speaker1.getOther_name(), speaker2.getOther_name());
                        } else {
                            result = speaker2.getSurname() != null || speaker2.getOther_name() != null ? 1 : 0;
                        }
                    } else {
                        // Different countries in the same bucket are ordered by compareText, so
                        // "Japan" comes before "Jordan" ('a' 97 against 'o' 111). A null country
                        // goes after a "#"-bucket country such as one starting with a digit.
                        result = compareText(speaker1.getCountry(), speaker2.getCountry());
                    }
                }
            }
            return result;
        }
    };

    /**
     * String.compareTo that also takes null: null sorts after any text, and two nulls are equal.
     */
    private static int compareText(String text1, String text2) {
        if (text1 == null || text2 == null) {
            // For example (null, "Kenya") returns 1 and ("Kenya", null) returns -1.
            return text1 == null ? (text2 == null ? 0 : 1) : -1;
        }
        return text1.compareTo(text2);
    }

    public String getHeader() {
        return header;
    }

    /**
     * Changes only the label text; the isHeader flag stays as it was, unlike with the String
     * constructor.
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Label text for a header row; null on ordinary speakers unless set.
     */
    String header;

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Overload of setHeader that sets the flag only, leaving the header text untouched.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * False unless set by the String constructor or setHeader(boolean).
     */
    boolean isHeader;

    /**
     * Builds a header row. Only header and isHeader are set and every profile field stays null, so
     * getInitial returns "#" for it under either SORT_BY.
     */
    public Speaker(String header) {
        this.header = header;
        isHeader=true;
    }

    private String _id;
    private String abstract_content;
    private String abstract_title;
    private String country;
    private String organization;
    private String department;
    private String post_title;
    private String other_name;
    private String surname;
    private int __v;
    private String salutation;
    private String speaker_cv;
    private String speaker_photo;
    private List<SessionBean> session;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAbstract_content() {
        return abstract_content;
    }

    public void setAbstract_content(String abstract_content) {
        this.abstract_content = abstract_content;
    }

    public String getAbstract_title() {
        return abstract_title;
    }

    public void setAbstract_title(String abstract_title) {
        this.abstract_title = abstract_title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSpeaker_cv() {
        return speaker_cv;
    }

    public void setSpeaker_cv(String speaker_cv) {
        this.speaker_cv = speaker_cv;
    }

    public String getSpeaker_photo() {
        return speaker_photo;
    }

    public void setSpeaker_photo(String speaker_photo) {
        this.speaker_photo = speaker_photo;
    }

    /**
     * Joins the parts that are present with single spaces and upper-cases the surname: salutation
     * "Dr", surname "Chan" and other_name "Tai Man" give "Dr CHAN Tai Man". Without a salutation
     * the result starts with a space, as in " CHAN Tai Man", and with all three null it is empty.
     */
    public String getSpeakerName() {
        return ((salutation != null) ? salutation : "")
                + ((surname != null) ? " " + surname.toUpperCase() : "")
                + ((other_name != null) ? " " + other_name : "");
    }


    /**
     * Returns the bucket letter both comparators look up: the first character, upper-cased, if it
     * is A–Z, else "#". For NAME the surname is used when it is non-empty, and other_name only
     * when the surname is null or empty. So a surname starting with a non-letter gives "#" even
     * when other_name starts with a letter. The switch throws NullPointerException for a null
     * type.
     */
    public String getInitial(SORT_BY type) {
        switch (type) {
            case COUNTRY:
                // The length check keeps charAt(0) from throwing on an empty country; "hong kong"
                // gives "H".
                if (country != null && country.length() > 0
                        && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(new Character(country.charAt(0)).toString().toUpperCase()))
                    return new Character(country.charAt(0)).toString().toUpperCase();
                else
                    return "#";
            default:
                if (surname != null && surname.length() > 0) {
                    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(new Character(surname.charAt(0)).toString().toUpperCase()))
                        return new Character(surname.charAt(0)).toString().toUpperCase();
                    else return "#";
                } else {
                    if (other_name != null && other_name.length() > 0 && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(new Character(other_name.charAt(0)).toString().toUpperCase()))
                        return new Character(other_name.charAt(0)).toString().toUpperCase();
                    else return "#";
                }
        }
    }

    public List<SessionBean> getSession() {
        return session;
    }

    public void setSession(List<SessionBean> session) {
        this.session = session;
    }

    /**
     * Any value other than COUNTRY takes getInitial's name branch.
     */
    public enum SORT_BY {
        NAME,
        COUNTRY
    }

    public static class SessionBean {
        @SerializedName("_id")
        private String _idX;
        private int passcode;
        private String speaker;
        private String programme;
        @SerializedName("abstract")
        private String abstractX;
        private String title;
        private String name;
        @SerializedName("__v")
        private int __vX;
        private String end_time;
        private String start_time;
        private String votingStates;

        public void setSessionOrder(int sessionOrder) {
            this.sessionOrder = sessionOrder;
        }

        /**
         * Position used by ProgrammeOrderComparator; set through setSessionOrder.
         */
        private int sessionOrder;

        public int getSessionOrder() {

            return sessionOrder;
        }

        public String get_idX() {
            return _idX;
        }

        public void set_idX(String _idX) {
            this._idX = _idX;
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

        public int get__vX() {
            return __vX;
        }

        public void set__vX(int __vX) {
            this.__vX = __vX;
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


        /**
         * Joins the raw strings, so "09:30" and "10:15" give "09:30 - 10:15", and a null side
         * prints as "null".
         */
        public String getTimeToString() {
            return start_time + " - " + end_time;
        }

        public Date getStartTimeValue() {
            // A new SimpleDateFormat is made on each call because the class is not thread-safe.
            // "09:30" parses to 09:30 on 1 January 1970 in the default time zone. On a
            // ParseException the stack trace is printed and null is returned, as it is for a
            // missing start_time.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date date = null;
            if (start_time == null) return null;
            try {
                date = dateFormat.parse(start_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

        /**
         * Parses end_time the way getStartTimeValue parses start_time, so "17:45" becomes 17:45 on
         * 1 January 1970 local time. It returns null after printing the stack trace on a
         * ParseException.
         */
        public Date getEndTimeValue() {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date date = null;
            try {
                date = dateFormat.parse(end_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date;
        }

        public String getVotingStates() {
            return votingStates;
        }

        public void setVotingStates(String votingStates) {
            this.votingStates = votingStates;
        }

        public static Comparator<SessionBean> ProgrammeOrderComparator = new Comparator<SessionBean>() {
            @Override
            public int compare(SessionBean o1, SessionBean o2) {
                // Ascending sessionOrder by subtraction: orders 2 and 5 give -3, so the session
                // with order 2 comes first. Equal orders return 0 and keep their relative position
                // under a stable sort such as Collections.sort.
                return o1.getSessionOrder() - o2.getSessionOrder();
            }
        };
    }
}
