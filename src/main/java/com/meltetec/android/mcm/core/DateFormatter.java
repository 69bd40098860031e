/*
 * Turns Joda DateTime values into display text, using relative words from string resources for
 * today, yesterday and tomorrow and otherwise a formatter chosen by DateFormatType. Every
 * formatter comes from one static Guava LoadingCache keyed by a (kind, text) pair; cacheLoader
 * builds the formatter on the first request for a key, and later requests reuse it. The instance
 * methods keep no state of their own, so the static cache is the only thing they share.
 */
package com.meltetec.android.mcm.core;

import android.content.Context;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.meltetec.android.mcm.R;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

// Deals with ALL dates, being one of two:
//    1. Pretty dates
//    2. Generic dates/date-time strings
//
public class DateFormatter {

    /**
     * Tells cacheLoader how to read the string half of a cache key: PATTERN text goes to
     * DateTimeFormat.forPattern and STYLE text goes to DateTimeFormat.forStyle.
     */
    public enum DateTimeFormatterType {
        PATTERN,
        STYLE
    }

    /**
     * Selects the formatter that plainTextStringFromDate uses for dates other than today,
     * yesterday and tomorrow; AD_DETAIL_DATE has no case of its own there, so it gets the default
     * long style.
     */
    public enum DateFormatType {
        DAY_ONLY,
        OUTREACHES_DATE,
        AD_REPORT_DATE,
        AD_DETAIL_DATE,
        SOCIAL_REPORT_DATE,
        POSTCARD_REPORT_DATE,
        CONTACT_ACTIVITY_DATE,
        REPORT_DATE,
        SHORT,
        MEDIUM,
        LONG,
        MM_DD,
        DD_MM,
        MM_DD_YYYY,
        DD_MM_YYYY
    }

    /**
     * Runs only when the cache misses. Pair equality covers both halves, so the same text tagged
     * PATTERN and tagged STYLE makes two separate entries.
     */
    public static final CacheLoader<Pair<DateTimeFormatterType, String>, DateTimeFormatter> cacheLoader = new CacheLoader<Pair<DateTimeFormatterType, String>, DateTimeFormatter>() {
        @Override
        public DateTimeFormatter load(Pair<DateTimeFormatterType, String> key) {
            DateTimeFormatterType formatType = key.getFirst();
            String formatValue = key.getSecond();

            // A Joda style string has two characters, date first and time second, and '-' leaves
            // that part out: "-S" is a short time only and "S-" is a short date only.
            if (formatType == DateTimeFormatterType.STYLE) {
                return DateTimeFormat.forStyle(formatValue);
            } else {
                return DateTimeFormat.forPattern(formatValue);
            }
        }
    };

    /**
     * Holds at most 1000 formatters. The methods in this class request 20 distinct keys, so their
     * own calls stay well under the cap.
     */
    public static final LoadingCache<Pair<DateTimeFormatterType, String>, DateTimeFormatter> dateTimeFormatterCache
            = CacheBuilder.newBuilder().maximumSize(1000).build(cacheLoader);

    // Custom Date String
    public String plainTextStringFromDate(Context context, DateTime date, DateFormatType dateType, boolean includeTime, boolean includeDayOfWeek) {
        // A null date yields null rather than an exception, so callers must handle a null result.
        if (date == null) {
            return null;
        }
        String dateString;
        // Despite its name, this holds the current instant. Only its calendar date and its year
        // are compared below.
        DateTime midnightAgo = new DateTime();
        DateTime yesterday = midnightAgo.minusDays(1);
        DateTime midnightTomorrow = midnightAgo.plusDays(1);

        // The checks run in the order today, yesterday, tomorrow, and each one returns early. As a
        // result, the includeTime suffix at the end applies only to dates that reach the switch.
        if (DateUtils.isToday(date)) {
            if (includeTime) {
                dateString = context.getString(R.string.today_at, timeOnlyDateFormatter().print(date));
            } else {
                dateString = context.getString(R.string.today);
            }
            return dateString;
        } else if (yesterday.toLocalDate().equals(date.toLocalDate())) {
            if (includeTime) {
                dateString = context.getString(R.string.yesterday_at, timeOnlyDateFormatter().print(date));
            } else {
                dateString = context.getString(R.string.yesterday);
            }
            return dateString;
        } else if (midnightTomorrow.toLocalDate().equals(date.toLocalDate())) {
            if (includeTime) {
                dateString = context.getString(R.string.tomorrow_at, timeOnlyDateFormatter().print(date));
            } else {
                dateString = context.getString(R.string.tomorrow);
            }
            return dateString;
        } else {
            DateTimeFormatter dateTimeFormatter;
            // A null dateType throws NullPointerException here, but only for dates that fall
            // outside the three relative days.
            switch (dateType) {
                case OUTREACHES_DATE:
                    // The year is shown only for dates outside the current year. A date in the
                    // current year prints as "MMM d", and a date in the year before prints as "MMM
                    // d, YYYY".
                    if (date.year().equals(midnightAgo.year())) {
                        dateTimeFormatter = shortBirthdayDateFormatter();
                    } else {
                        dateTimeFormatter = birthdayDateWithYearFormatter();
                    }
                    break;
                case DAY_ONLY:
                    dateTimeFormatter = dayOnlyDateFormatter();
                    break;
                case AD_REPORT_DATE:
                    dateTimeFormatter = adReportDate();
                    break;
                case SOCIAL_REPORT_DATE:
                    dateTimeFormatter = socialPostScheduledDate();
                    break;
                case POSTCARD_REPORT_DATE:
                    dateTimeFormatter = postcardReportDate();
                    // The postcard pattern already prints the time, so clearing includeTime keeps
                    // the suffix below from adding the time a second time.
                    includeTime = false;
                    break;
                case CONTACT_ACTIVITY_DATE:
                    dateTimeFormatter = mmmdyyyyhmmaFormatter();
                    break;
                case REPORT_DATE:
                    dateTimeFormatter = mmmdyyyyhmmaFormatter();
                    break;
                case SHORT:
                    dateTimeFormatter = shortDateFormatter();
                    break;
                case MEDIUM:
                    dateTimeFormatter = mediumDateFormatter();
                    break;
                case LONG:
                    dateTimeFormatter = longDateFormatter();
                    break;
                case MM_DD_YYYY:
                    dateTimeFormatter = mmddyyyyDateFormatter();
                    break;
                case MM_DD:
                    dateTimeFormatter = mmddDateFormatter();
                    break;
                case DD_MM:
                    dateTimeFormatter = ddmmDateFormatter();
                    break;
                case DD_MM_YYYY:
                    dateTimeFormatter = ddmmyyyyDateFormatter();
                    break;
                default:
                    dateTimeFormatter = longDateFormatter();
            }
            // The print uses the DateTime's own zone, so the text shows the date's fields rather
            // than converting them to the device zone.
            dateString = dateTimeFormatter.print(date);
        }
        // Passes the date text and the short-style time as the two arguments of the date_at_time
        // resource.
        if (includeTime) {
            dateString = context.getString(R.string.date_at_time, dateString, timeOnlyDateFormatter().print(date));
        }

        return dateString;
    }

    //This Method allows us to uniquely format our includeTime Strings without showing the actual date
    public String plainTextStringFromDateCustomIncludeTime(Context context, DateTime date, DateFormatType dateType, boolean includeDayOfWeek) {
        // Unlike plainTextStringFromDate, the three relative days here always carry a time,
        // through the *_time resources. Any other date is sent back to plainTextStringFromDate
        // with includeTime false, so only the date is printed.
        if (date == null) {
            return null;
        }
        String dateString;
        DateTime midnightAgo = new DateTime();
        DateTime yesterday = midnightAgo.minusDays(1);
        DateTime midnightTomorrow = midnightAgo.plusDays(1);

        if (DateUtils.isToday(date)) {
            dateString = context.getString(R.string.today_time, timeOnlyDateFormatter().print(date));
            return dateString;
        } else if (yesterday.toLocalDate().equals(date.toLocalDate())) {
            dateString = context.getString(R.string.yesterday_time, timeOnlyDateFormatter().print(date));
            return dateString;
        } else if (midnightTomorrow.toLocalDate().equals(date.toLocalDate())) {
            dateString = context.getString(R.string.tomorrow_time, timeOnlyDateFormatter().print(date));
            return dateString;
        } else {
            // For example, MEDIUM for a date a week away gives the medium-style date with no time.
            return plainTextStringFromDate(context, date, dateType, false, includeDayOfWeek);
        }
    }

    /**
     * Whole days in a duration given in seconds, as text.
     */
    public static String daysFromSeconds(int seconds) {
        // TimeUnit drops the remainder toward zero, so 172799 seconds gives "1", 86399 gives "0"
        // and -90000 gives "-1".
        return String.valueOf(TimeUnit.SECONDS.toDays(seconds));
    }

    public String timeString(DateTime date) {
        // Uses the same short time style as the time suffixes in plainTextStringFromDate.
        return timeOnlyDateFormatter().print(date);
    }

    public String mdhmaString(DateTime date) {
        return mdhmaFormatter().print(date);
    }

    public String differenceString(Context context, DateTime date) {
        // Past instants give null, so every text below describes a time that is still ahead.
        if (date.isBeforeNow()) {
            return null;
        }

        // Captured once, so the field differences and the day count below all use the same moment.
        DateTime now = DateTime.now();

        if (date.toLocalDate().equals(new LocalDate())) {
            // Hours and minutes are differences of the clock fields, borrowing an hour when the
            // target minute is smaller: 10:20 to 12:45 gives 2 and 25, 10:50 to 11:10 gives 0 and 20.
            int hours = date.getHourOfDay() - now.getHourOfDay();
            int minutes = date.getMinuteOfHour() - now.getMinuteOfHour();
            if (minutes < 0) {
                minutes += 60;
                hours--;
            }

            // Each unit word is singular only for exactly 1, so a count of 0 reads "0 minutes";
            // the resource text is lowercased to fit mid-sentence.
            String minuteString = minutes + " " + context.getString((minutes == 1) ? R.string.minute : R.string.minutes).toLowerCase();
            String hoursString = hours + " " + context.getString((hours == 1) ? R.string.hour : R.string.hours).toLowerCase();

            // Both parts appear only when both are non-zero: 2 hours 0 minutes prints just the
            // hours, and less than a minute away prints "0 minutes".
            if (hours > 0 && minutes > 0) {
                return context.getString(R.string.hours_minutes, hoursString, minuteString);
            } else if (hours > 0) {
                return hoursString;
            } else {
                return minuteString;
            }

        } else {
            LocalDate fromDate = now.toLocalDate();
            LocalDate toDate = date.toLocalDate();
            // This counts calendar days, not 24-hour spans. From 23:50 today to 00:30 tomorrow,
            // only 40 minutes apart, it still reports "1 day".
            int days = Days.daysBetween(fromDate, toDate).getDays();
            return days + " " + context.getString((days == 1) ? R.string.day : R.string.days).toLowerCase();
        }

    }

    // JODA methods
    public DateTimeFormatter justHoursFormatter() {
        // Hour without padding, followed directly by the AM/PM marker.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "ha"));
    }

    public DateTimeFormatter dayOnlyDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMMM d"));
    }

    public DateTimeFormatter shortBirthdayDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM d"));
    }

    public DateTimeFormatter birthdayDateWithYearFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM d, YYYY"));
    }

    public DateTimeFormatter timeOnlyDateFormatter() {
        // Short time with no date part; every "at time" text in this class comes from this
        // formatter.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.STYLE, "-S"));
    }

    public DateTimeFormatter shortDateFormatter() {
        // Short, medium and long below are locale styles for the date only, with the time part
        // left out.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.STYLE, "S-"));
    }

    public DateTimeFormatter mediumDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.STYLE, "M-"));
    }

    public DateTimeFormatter longDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.STYLE, "L-"));
    }

    public DateTimeFormatter mmddDateFormatter() {
        // The numeric formatters below zero-pad month and day to two digits, except
        // mdDateFormatter, which uses "M/d" and prints them without padding.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MM/dd"));
    }

    public DateTimeFormatter ddmmDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "dd/MM"));
    }

    public DateTimeFormatter mmddyyyyDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MM/dd/yyyy"));
    }

    public DateTimeFormatter ddmmyyyyDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "dd/MM/yyyy"));
    }

    public DateTimeFormatter yyyymmddDateFormatter() {
        // Year-month-day order with zero padding, so the text sorts in date order.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "yyyy-MM-dd"));
    }

    public DateTimeFormatter mdDateFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "M/d"));
    }

    // End JODA methods

    public DateTimeFormatter adReportDate() {
        // The period after the abbreviated month is a literal, and the day is zero-padded.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM. dd, h:mm a"));
    }

    public DateTimeFormatter postcardReportDate() {
        // The quoted 'at' is printed as literal text between the date and the time.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM dd 'at' h:mm a"));
    }

    public DateTimeFormatter socialPostScheduledDate() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM dd',' yyyy 'at' h:mm a"));
    }

    public DateTimeFormatter mdhmaFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "M/dd, h:mm a"));
    }

    public DateTimeFormatter mmmdyyyyhmmaFormatter() {
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "MMM d, yyyy h:mm a"));
    }

    public DateTimeFormatter timeStampDateFormatter() {
        // Uses a 24-hour clock with seconds and no AM/PM marker.
        return dateTimeFormatterCache.getUnchecked(new Pair<DateTimeFormatterType, String>(DateTimeFormatterType.PATTERN, "yyyy-MM-dd HH:mm:ss"));
    }
}
