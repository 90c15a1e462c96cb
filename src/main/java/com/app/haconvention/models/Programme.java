/*
 * Models one entry of a convention programme as filled from JSON through Gson, together with the
 * state a list needs to display it. Start and end times are kept as HH:mm strings and parsed on
 * demand into Date values that feed the two comparators, the slot length and the display strings.
 * A Programme can carry a Venue and a list of SessionBean items, and each SessionBean can carry a
 * SpeakerBean. The one-argument name constructors build header rows, flagged by isHeader, that sit
 * in the same lists as real entries.
 */
package com.app.haconvention.models;

import com.app.haconvention.R;
import com.app.haconvention.fragments.ProgrammeListFragment;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * The first five package-private fields hold display state rather than schedule data; the header
 * constructor and the setters are the code here that changes them.
 */
public class Programme {
    private String _id;
    /**
     * True for header rows made by the name-and-sortBy constructor, false for real programme
     * entries built by the other constructors.
     */
    boolean isHeader=false;
    /**
     * Changed through setOpened and read through isOpened; nothing else in this class reads it.
     */
    boolean isOpened=false;
    /**
     * Read by VenueComparator, where a current entry sorts ahead of one that is not once both have
     * a venue.
     */
    boolean isCurrent=false;
    /**
     * Starts as an empty list, so getRelatedVenue returns a list until setRelatedVenue replaces
     * it.
     */
    ArrayList<Venue> relatedVenue=new ArrayList<>();
    /**
     * Set by the header constructor to record which grouping a header row belongs to; entries
     * built other ways keep null until setSortBy is called.
     */
    ProgrammeListFragment.SortBy sortBy;

    public ArrayList<Venue> getRelatedVenue() {
        return relatedVenue;
    }

    public void setRelatedVenue(ArrayList<Venue> relatedVenue) {
        this.relatedVenue = relatedVenue;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /**
     * Returns the same is_full field as isIs_full.
     */
    public boolean is_full() {
        return is_full;
    }

    /**
     * Holds venue text fields plus a level and a map drawable, which stay unset (null and 0) until
     * setLevelMap or their setters assign them.
     */
    public static class VenueBean {
        private int __v;
        private String _id;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getConsecutive() {
            return consecutive;
        }

        public void setConsecutive(int consecutive) {
            this.consecutive = consecutive;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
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

        public Level getLevel() {
            return level;
        }

        public void setLevel(Level level) {
            this.level = level;
        }

        private int consecutive;
        private String venue;
        private String name;
        /**
         * Android drawable resource id chosen by setLevelMap; 0 when setLevelMap has not run or no
         * venue name matched.
         */
        private int mapResId;

        public int getMapResId() {
            return mapResId;
        }

        public void setMapResId(int mapResId) {
            this.mapResId = mapResId;
        }

        /**
         * Derives level and mapResId from venue by a case-insensitive exact match against a fixed
         * list of halls, rooms and theatres; for example "room 425" gives L4 and
         * R.drawable.room425. A name outside the list leaves both fields as they were. venue must
         * be set first, since calling equalsIgnoreCase on a null venue throws
         * NullPointerException.
         */
        public void setLevelMap() {
            if (venue.equalsIgnoreCase("Convention Hall A")){
                level=Level.L1;
                mapResId=R.drawable.convention_hall_a;
            }
            else if (venue.equalsIgnoreCase("Convention Hall B")){
                level=Level.L1;
                mapResId=R.drawable.convention_hall_b;
            }
            else if (venue.equalsIgnoreCase("Convention Hall C")){
                level=Level.L1;
                mapResId=R.drawable.convention_hall_c;
            }
            else if (venue.equalsIgnoreCase("Room 221")){
                level=Level.L2;
                mapResId=R.drawable.room_221;
            }
            else if (venue.equalsIgnoreCase("Room 222")){
                level=Level.L2;
                mapResId=R.drawable.room_222;
            }
            else if (venue.equalsIgnoreCase("Room 223")){
                level=Level.L2;
                mapResId=R.drawable.room_221;
            }
            else if (venue.equalsIgnoreCase("Room 224")){
                level=Level.L2;
                mapResId=R.drawable.room_224;
            }
            else if (venue.equalsIgnoreCase("Room 225")){
                level=Level.L2;
                mapResId=R.drawable.room_225;
            }
            else if (venue.equalsIgnoreCase("Room 226")){
                level=Level.L2;
                mapResId=R.drawable.room_226;
            }
            else if (venue.equalsIgnoreCase("Room 227")){
                level=Level.L2;
                mapResId=R.drawable.room_227;
            }
            else if (venue.equalsIgnoreCase("Room 228")){
                level=Level.L2;
                mapResId=R.drawable.room_228;
            }
            else if (venue.equalsIgnoreCase("Room 421")){
                level=Level.L4;
                mapResId=R.drawable.room421;
            }
            else if (venue.equalsIgnoreCase("Room 423")){
                level=Level.L4;
                mapResId=R.drawable.room423;
            }
            else if (venue.equalsIgnoreCase("Room 424")){
                level=Level.L4;
                mapResId=R.drawable.room424;
            }
            else if (venue.equalsIgnoreCase("Room 425")){
                level=Level.L4;
                mapResId=R.drawable.room425;
            }
            else if (venue.equalsIgnoreCase("Room 426")){
                level=Level.L4;
                mapResId=R.drawable.room426;
            }
            else if (venue.equalsIgnoreCase("Room 427")){
                level=Level.L4;
                mapResId=R.drawable.room427;
            }
            else if (venue.equalsIgnoreCase("Room 428")){
                level=Level.L4;
                mapResId=R.drawable.room428;
            }
            else if (venue.equalsIgnoreCase("Theatre 1")){
                level=Level.L1;
                mapResId=R.drawable.theatre_1;
            }
            else if (venue.equalsIgnoreCase("Theatre 2")){
                level=Level.L1;
                mapResId=R.drawable.theatre_2;
            }
        }

        /**
         * Null until setLevelMap or setLevel assigns it.
         */
        private Level level;

        public enum Level{
            L1,L2,L4
        }

    }

    /**
     * Typed as the separate Venue class, not VenueBean; the comparators and toString read its
     * venue order, name, venue and consecutive values.
     */
    private Venue venue;
    /**
     * Both times are HH:mm strings; the TimeValue methods, calculateTimeSlot and getTimeToString
     * all parse or join them.
     */
    private String end_time;
    private String start_time;
    private String event_day;
    private String event_date;
    /**
     * Read and written through getEventDayDisplay and setEventDayDisplay, whose names differ from
     * the field's.
     */
    private String event_day_display;

    private String programme_description;
    private String name;
    private String programme_color;
    /**
     * Exposed through both is_full() and isIs_full().
     */
    private boolean is_full;

    /**
     * Kept as a raw String; the CLICKTYPE enum holds matching text values, but nothing in this
     * class converts between them.
     */
    private String click_Type;
    private String click_to;
    private String websiteUrl;
    private ArrayList<SessionBean> session;

    /**
     * Builds a header row: only name and sortBy are set and isHeader becomes true, so times, venue
     * and sessions stay null.
     */
    public Programme(String name, ProgrammeListFragment.SortBy sortBy) {
        this.name = name;
        this.sortBy = sortBy;
        isHeader=true;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String get_id() {
        return _id;
    }

    public ProgrammeListFragment.SortBy getSortBy() {
        return sortBy;
    }

    public void setSortBy(ProgrammeListFragment.SortBy sortBy) {
        this.sortBy = sortBy;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Venue getVenue() {
        return venue;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Orders by venue order, then by end time. An item without a venue sorts after those with one
     * (two such items count as equal), and a current item sorts ahead of one that is not,
     * regardless of venue.
     */
    public static Comparator<Programme> VenueComparator = new Comparator<Programme>() {
        @Override
        public int compare(Programme o1, Programme o2) {
            if (o1.getVenue()==null || o2.getVenue()==null)return Boolean.compare(o1.getVenue()==null, o2.getVenue()==null);
            // This check runs only after both venues are known to be non-null, so a current entry
            // without a venue still sorts after any entry that has one.
            if (o1.isCurrent() != o2.isCurrent()) return o1.isCurrent() ? -1 : 1;
            // Smaller venue order comes first; for example orders 3 and 5 give -2, so o1 sorts
            // earlier.
            int value=o1.getVenue().getVenueOrder()- o2.getVenue().getVenueOrder();
            if (value==0){
                // On equal venue order the earlier end time comes first, measured as the
                // millisecond gap between the two parsed HH:mm times; for example 10:30 against
                // 11:00 gives -1800000.
                value = (int) (o1.getEndTimeValue().getTime() - o2.getEndTimeValue().getTime());
            }
            return value;
        }
    };

    /**
     * Orders by event_day text, then start time, then venue order. A level is reached only while
     * the result is still 0, and a missing value on either side leaves it at 0, so that level
     * counts as a tie and the next level decides.
     */
    public static Comparator<Programme> TimeVenueComparator = new Comparator<Programme>() {
        @Override
        public int compare(Programme o1, Programme o2) {
            int value=0;
            if (o1.getEvent_day()!=null && o2.getEvent_day()!=null){
                // Plain String comparison, so days sort by their text.
                value= o1.getEvent_day().compareTo(o2.getEvent_day());
            }
            if (value!=0)return value;
            if (o1.getStartTimeValue()!=null && o2.getStartTimeValue()!=null){
                value = o1.getStartTimeValue().compareTo(o2.getStartTimeValue());
            }
            if (value!=0)return value;
            if (o1.getVenue()!=null && o2.getVenue()!=null){
                value= o1.getVenue().getVenueOrder()- o2.getVenue().getVenueOrder();
            }
            return value;
        }
    };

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

    /**
     * Returns "" in place of null; getDateToString reads the field directly and does not get this
     * default.
     */
    public String getEvent_date() {
        if (this.event_date==null)return "";
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public ArrayList<SessionBean> getSession() {
        return session;
    }

    public void setSession(ArrayList<SessionBean> session) {
        this.session = session;
    }

    public String getClick_Type() {
        return click_Type;
    }

    public void setClick_Type(String click_Type) {
        this.click_Type = click_Type;
    }

    public String getEventDayDisplay() {
        return event_day_display;
    }

    public void setEventDayDisplay(String event_day_display) {
        this.event_day_display = event_day_display;
    }

    /**
     * Gives the slot length in quarter-hours: the whole-minute gap from start_time to end_time,
     * divided by 15. For example 09:00 to 10:30 is 90 minutes, giving 6.0. If either time fails to
     * parse, timeSlot stays 0 and the result is 0.
     */
    public float calculateTimeSlot(){
        DateFormat dt = new SimpleDateFormat("HH:mm");
        int timeSlot=0;
        try {
            Date startDate = dt.parse(start_time);
            Date endDate = dt.parse(end_time);
            // Only a time of day is parsed, so both dates fall on the same base day and the
            // difference is the plain minute gap; an end before the start gives a negative value.
            timeSlot=(int) (endDate.getTime() / 1000 / 60 - startDate.getTime() / 1000 / 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dividing by 15f keeps the fraction; for example 20 minutes gives about 1.33.
        return timeSlot/15f;
    }

    /**
     * Only the time of day is parsed, so the result is only meaningful against other values from
     * this class. Returns null when start_time is missing or does not fit HH:mm.
     */
    public Date getStartTimeValue(){
        if (start_time == null) return null;
        DateFormat dt = new SimpleDateFormat("HH:mm");
        try {
            return dt.parse(start_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same HH:mm format as getStartTimeValue on end_time and returns null when the text
     * does not parse.
     */
    public Date getEndTimeValue(){
        DateFormat dt = new SimpleDateFormat("HH:mm");
        try {
            return dt.parse(end_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reformats event_date from dd-MM-yyyy into dd MMM yyyy and returns "" when parsing fails.
     */
    public String getDateToString() {
        DateFormat fromFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Locale.ENGLISH fixes the month abbreviation whatever the device language is.
        DateFormat toFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date=fromFormat.parse(event_date);
            return toFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins the raw strings with " - ", for example "09:00 - 10:30"; a null time appears as the
     * text "null".
     */
    public String getTimeToString() {
        return start_time +" - "+end_time;
    }

    @Override
    public String toString() {
        // Comma-joins day, start, end and name, then, when a venue is present, appends its name
        // and a bracketed venue and consecutive pair.
        String datas=event_day+","+
                start_time+","+
                end_time+","+
                name;
        if (venue!=null){
            datas=datas+venue.getName()+"["+
                    venue.getVenue()+","+
                    venue.getConsecutive()+"]";
        }
        return datas;
    }

    /**
     * No-argument constructor for entries filled field by field; isHeader stays false.
     */
    public Programme() {

    }

    /**
     * Builds an entry that holds only a venue; isHeader stays false.
     */
    public Programme(Venue venue) {
        this.venue = venue;
    }

    public static class SessionBean {
        boolean isHeader;
        @SerializedName("_id")
        private String _idX;

        private String programme;
        /**
         * abstract is a Java keyword, so the JSON key has to map to a field with another name.
         */
        @SerializedName("abstract")
        private String abstractX;
        @SerializedName("session_url")
        private String session_urlX;
        private String title;
        @SerializedName("name")
        private String nameX;
        private int __v;
        @SerializedName("end_time")
        private String end_timeX;
        @SerializedName("start_time")
        private String start_timeX;
        private String SearchKeyWords;

        /**
         * Orders sessions by start time. A session whose start time is missing or unparsable sorts
         * after one that has it, and two such sessions count as equal.
         */
        public static Comparator<SessionBean> StartTimeComparator = new Comparator<SessionBean>() {
            @Override
            public int compare(SessionBean o1, SessionBean o2) {
                if (o1.getStartTimeValue()!=null && o2.getStartTimeValue()!=null){
                return o1.getStartTimeValue().compareTo(o2.getStartTimeValue());
                }
                return Boolean.compare(o1.getStartTimeValue()==null, o2.getStartTimeValue()==null);
            }
        };

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        /**
         * Declared after its accessors, isCurrent and setCurrent.
         */
        boolean isCurrent=false;

        private SpeakerBean speaker;
        private int passcode;
        private boolean isFavourite=false;
        private boolean isOpened=false;


        public boolean isFavourite() {
            return isFavourite;
        }

        public void setFavourite(boolean favourite) {
            isFavourite = favourite;
        }
        public boolean isOpened() {
            return isOpened;
        }

        public void setOpened(boolean opened) {
            isOpened = opened;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setHeader(boolean header) {
            isHeader = header;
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

        public SpeakerBean getSpeaker() {
            return speaker;
        }

        public void setSpeaker(SpeakerBean speaker) {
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

        public String getSession_urlX() {
            return session_urlX;
        }

        public void setSessionUrlX(String session_urlX) {
            this.session_urlX = session_urlX;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getEnd_timeX() {
            return end_timeX;
        }

        public void setEnd_timeX(String end_timeX) {
            this.end_timeX = end_timeX;
        }

        public String getStart_timeX() {
            return start_timeX;
        }

        public void setStart_timeX(String start_timeX) {
            this.start_timeX = start_timeX;
        }

        /**
         * Same parsing rule as Programme.getStartTimeValue; null when start_timeX is missing or
         * does not fit HH:mm.
         */
        public Date getStartTimeValue(){
            if (start_timeX == null) return null;
            DateFormat dt = new SimpleDateFormat("HH:mm");
            try {
                return dt.parse(start_timeX);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses end_timeX with the same HH:mm format as getStartTimeValue and returns null when
         * the text does not parse.
         */
        public Date getEndTimeValue(){
            DateFormat dt = new SimpleDateFormat("HH:mm");
            try {
                return dt.parse(end_timeX);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same " - " join as Programme.getTimeToString, applied to start_timeX and end_timeX.
         */
        public String getTimeToString() {
            return start_timeX +" - "+end_timeX;
        }

        /**
         * Builds a header row for session lists: only nameX is set and isHeader becomes true.
         */
        public SessionBean(String nameX) {
            this.nameX = nameX;
            isHeader=true;
        }

        public String getSearchKeyWords() {
            return SearchKeyWords;
        }

        public void setSearchKeyWords(String searchKeyWords) {
            SearchKeyWords = searchKeyWords;
        }

        public static class SpeakerBean {
            @SerializedName("_id")
            private String _idX;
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

            /**
             * Builds the display name as salutation, then surname in upper case, then other_name,
             * putting a space before each later part and skipping any null part. For example "Dr",
             * "Smith", "Jo" gives "Dr SMITH Jo"; with no salutation the result starts with a
             * space.
             */
            public String getSpeakerName() {
                String value="";
                if (salutation!=null){
                    value=value+salutation;
                }
                if (surname!=null){
                    value=value+" "+surname.toUpperCase();
                }
                if (other_name!=null){
                    value=value+" "+other_name;
                }
                return value;
            }

            public String get_idX() {
                return _idX;
            }

            public void set_idX(String _idX) {
                this._idX = _idX;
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
        }
    }

    /**
     * Pairs each click behaviour with the text that getClickType returns; for example WEBSITE_URL
     * carries "WebsiteUrl".
     */
    public enum CLICKTYPE{
        TO_SESSION("To_Session"),NON_CLICK("Non_Click"),WEBSITE_URL("WebsiteUrl");
        String clickType;
        CLICKTYPE(String clickType) {
            this.clickType = clickType;
        }

        public String getClickType() {
            return clickType;
        }
    }
}
