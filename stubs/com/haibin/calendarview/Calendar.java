// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: one day of
// the calendar with its marks (schemes). toString() is the yyyyMMdd key the scheme maps use.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Calendar {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean isCurrentDay;
    private boolean isCurrentMonth;
    private String lunar = "";
    private String solarTerm = "";
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    /** 0 for Sunday to 6 for Saturday. */
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public boolean isCurrentDay() { return isCurrentDay; }
    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }
    public boolean isCurrentMonth() { return isCurrentMonth; }
    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }
    public String getLunar() { return lunar; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public String getSolarTerm() { return solarTerm; }
    public void setSolarTerm(String solarTerm) { this.solarTerm = solarTerm; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(int schemeColor, String scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(new Scheme(schemeColor, scheme));
    }

    boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    /**
     * Same-date tests use this helper; equals is not overridden here, unlike the library's
     * Calendar, whose equals compares year, month and day.
     */
    boolean isSameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    public static final class Scheme {
        private int shemeColor;
        private String scheme;

        public Scheme(int shemeColor, String scheme) {
            this.shemeColor = shemeColor;
            this.scheme = scheme;
        }

        public int getShemeColor() { return shemeColor; }
        public String getScheme() { return scheme; }
    }
}
