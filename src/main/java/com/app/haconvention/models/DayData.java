/*
 * Holds the event's day list and lookups on it, kept in a static instance shared across the app.
 * Data holds the day list plus two day strings, and Day holds one day's name, dd-MM-yyyy date and
 * display label. getAllDates, getTodayNum, getYear and getAllDayDisplays all read that list. Dates
 * are compared as text, so they must use the same dd-MM-yyyy pattern that getToday produces.
 */
package com.app.haconvention.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class DayData {
    public static DayData instance;
    private int status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void addDay(Day day){
        // Needs data to be set first; it appends to the live list, so getAllDates and getTodayNum
        // see the new day.
        data.getDayResult().add(day);
    }

    public static DayData getInstance() {
        return instance;
    }

    public static void setInstance(DayData instance) {
        DayData.instance = instance;
    }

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

    public static class Data {
        private String day1;
        private String day2;
        private ArrayList<Day> dayResult;

        /**
         * Defaults for a Data built directly; the day list starts empty rather than null so that
         * addDay can append to it.
         */
        public Data(){
            day1="03-02-2017";
            day2="06-02-2017";
            dayResult=new ArrayList<>();
        }
        public String getDay1() {
            return day1;
        }

        public void setDay1(String day1) {
            this.day1 = day1;
        }

        public String getDay2() {
            return day2;
        }

        public void setDay2(String day2) {
            this.day2 = day2;
        }

        public ArrayList<Day> getDayResult() {
            return dayResult;
        }

        public void setDayResult(ArrayList<Day> dayResult) {
            this.dayResult = dayResult;
        }


    }

    public static class Day {
        private String event_day;
        private String event_date;
        private String event_day_display;

        /**
         * A default day labelled Day 1 and dated today, so getTodayNum returns 0 when it is first
         * in the list.
         */
        public Day(){
            this.event_day="Day 1";
            this.event_date=getToday();
            this.event_day_display="Day 1";
        }

        public String getEventDay() {
            return event_day;
        }

        public void setEventDay(String event_day) {
            this.event_day = event_day;
        }

        public String getEventDate() {
            return event_date;
        }

        public void setEventDate(String event_date) {
            this.event_date = event_date;
        }

        public String getEventDayDisplay() {
            return event_day_display;
        }

        public void setEventDayDisplay(String event_day_display) {
            this.event_day_display = event_day_display;
        }
    }

    /**
     * Shared formatter whose pattern is also the format that event_date strings are matched
     * against.
     */
    static DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    public static String getToday() {
        return dateFormat.format(new Date());
    }

    public int getTodayNum(){
        // Position of today's date in the day list, or -1 when today is not an event day; for
        // example, with three days and today matching the second, it returns 1.
        return getAllDates().indexOf(getToday());
    }

    public String getYear(){
        // Takes the characters from index 6 of the first day's dd-MM-yyyy date, which is the
        // four-digit year; the list needs at least one day.
        return data.getDayResult().get(0).getEventDate().substring(6);
    }

    public List<String> getAllDayDisplays(){
        // Display labels in list order, matching getAllDates index by index.
        return data.getDayResult().stream().map(day->day.event_day_display).collect(Collectors.toList());
    }

    public List<String> getAllDates(){
        return data.getDayResult().stream().map(day->day.event_date).collect(Collectors.toList());
    }
}
