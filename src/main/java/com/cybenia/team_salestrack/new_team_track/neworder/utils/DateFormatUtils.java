/*
 * Converts date and time strings between the fixed patterns the app uses, chiefly turning the
 * yyyy-MM-dd HH:mm:ss form into display forms, and builds a few strings from the current clock.
 * Every method is static and creates its own SimpleDateFormat on each call, so there is no shared
 * state and no required call order. Month names and the AM/PM marker follow the device's default
 * locale, and all parsing uses the default time zone. Several conversions print a parse failure
 * and return null rather than throwing.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * Formats the current instant as a date only, for example 2020-01-05, with no time part.
     */
    public static String currentDateTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    /**
     * Formats the current instant for display, for example 05 Jan 2020 3:07 PM, using a 12-hour
     * clock with no leading zero on the hour.
     */
    public static String getcurrentDateTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy h:mm aa");
        return df.format(c.getTime());
    }

    /**
     * Turns a 24-hour timestamp into the 12-hour display form, so 2020-01-05 15:07:00 becomes 05
     * Jan 2020 3:07 PM; unparseable input gives null.
     */
    public static String dateFormate(String startdate) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy h:mm aa");

        String output = null;
        try {
            output = formatter.format(parser.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Keeps only the day, month name and year of a full timestamp, so 2020-01-05 15:07:00 becomes
     * 05 Jan 2020.
     */
    public static String serviceRequestDateFormat(String startdate) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");

        String output = null;
        try {
            output = formatter.format(parser.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * Strips the time from a full timestamp, so 2020-01-05 15:07:00 gives 2020-01-05; the input
     * must match yyyy-MM-dd HH:mm:ss, since unlike the methods above a failed parse is not turned
     * into a null result.
     */
    public static String newDateFormat(String startdate) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        String output = null;
        Date date = null;
        try {
            date = parser.parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        output = formatter.format(date);
        return output;
    }


    /**
     * Both arguments are full timestamps, but getTime reduces each to HH:mm:ss and the HH:mm
     * parser reads only the hours and minutes, so the dates and seconds play no part. For example,
     * 2020-01-05 09:15:40 to 2020-01-05 11:45:10 compares 09:15 with 11:45, a difference of
     * 9,000,000 ms, giving Total time - 2h : 30m.
     */
    public static String getTimeDifference(String startTime, String endTime) {


        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String string1 = getTime(startTime);
        String string2 = getTime(endTime);

        Date strDate = null;
        Date endDate = null;
        try {
            strDate = format.parse(string1);
            endDate = format.parse(string2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long difference = endDate.getTime() - strDate.getTime();
        System.out.println("startDate : " + endDate);
        System.out.println("endDate : " + strDate);
        System.out.println("different : " + difference);

        // Both parsed times fall on the same epoch day, so the difference is less than one day in
        // size and days is always zero. Each subtraction removes whole units, leaving hours and
        // minutes as remainders; an end clock earlier than the start gives negative hours and
        // minutes.
        long days = difference / (24 * 60 * 60 * 1000);

        difference -= days * (24 * 60 * 60 * 1000);
        long hours = difference / (60 * 60 * 1000);

        difference -= hours * (60 * 60 * 1000);
        long minutes = difference / (60 * 1000);

        difference -= minutes * (60 * 1000);
        long seconds = difference / (1000);


        Log.e("anil", "difference = " + hours);
        Log.e("anil", "minutes = " + minutes);

        return "Total time - " + hours + "h" + " : " + minutes + "m";
    }


    /**
     * Returns the day after a yyyy-MM-dd date; Calendar.add carries over month and year ends, so
     * 2020-12-31 gives 2021-01-01. If parsing fails, the calendar keeps the current time and the
     * result is tomorrow's date.
     */
    public static String addOneDayPlusFormat(String date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        Date date1 = null;
        try {
            date1 = formatter.parse(date);
            c.setTime(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // manipulate date
        c.add(Calendar.DATE, 1); //same with c.add(Calendar.DAY_OF_MONTH, 1);

        return formatter.format(c.getTime());
    }

    /**
     * Parses "MMM dd ,yyyy" text, such as "Jan 05 ,2020", and returns "2020-01-05".
     */
    public static String filterDateFormat(String startdate) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat parser = new SimpleDateFormat("MMM dd ,yyyy");

        String output = null;
        try {
            output = formatter.format(parser.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Inverse of filterDateFormat: 2020-01-05 becomes Jan 05 ,2020, keeping the space before the
     * comma; unparseable input gives null.
     */
    public static String setDateFormat(String startdate) {

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd ,yyyy");
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

        String output = null;
        try {
            output = formatter.format(parser.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * Keeps only the 12-hour clock time, so 2020-01-05 15:07:00 gives 3:07 PM; unparseable input
     * gives null.
     */
    public static String serviceRequestTimeFormat(String startdate) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm aa");

        String output = null;
        try {
            output = formatter.format(parser.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns the 24-hour clock part with seconds, so 2020-01-05 15:07:00 gives 15:07:00, and
     * getTimeDifference relies on this. The input must match the full pattern, since a failed
     * parse is not turned into a null result.
     */
    public static String getTime(String startdate) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        String output = null;
        Date date = null;
        try {
            date = parser.parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        output = formatter.format(date);
        return output;
    }

    /**
     * Returns true when the first yyyy-MM-dd date is on or before the second, so equal dates give
     * true; both strings must be in that pattern.
     */
    public static boolean compareDateForSummary(String string1, String string2) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(string1);
            date2 = format.parse(string2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (!date1.after(date2));
    }
}
