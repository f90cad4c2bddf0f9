/*
 * Turns timestamps and date strings into display text, relative labels, clock-style durations, and
 * age or threshold checks. Two time units are in use: methods whose bodies multiply by 1000 take
 * epoch seconds, and the rest take milliseconds. chatTime and homeTime build their labels from
 * three pieces: the day gap from differentDays, the elapsed milliseconds, and date parts from
 * getTimeFormat2(long, String), with an am/pm suffix from isAmPm2. Every call makes its own
 * SimpleDateFormat and Calendar in the default locale and time zone, so no state is shared between
 * calls. The parsers that call setLenient(false) throw ParseException for dates that do not exist.
 */
package com.lanterix.club.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lanterix.club.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String GetNowTime() {
        // Uses the 24-hour clock, so a quarter past two in the afternoon prints as 14:15:00.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 聊天列表显示的相对时间
     *
     * @return String类型
     */
    public static String chatTime(long time) {

        String result = "";
        // differentDays returns -1000 for a time in another calendar year; otherwise it returns
        // today's day-of-year minus the time's day-of-year, which is negative when the time is
        // later this year.
        int days = differentDays(time);
        long millis = System.currentTimeMillis() - time;
        if (days == -1000) {
            // 不是同一年
            result = getTimeFormat2(time, "yyyy.MM.dd HH:mm") + isAmPm2(time);
        } else if (days == 0) {
            // Same day: anything under 300000 ms is "just now". That includes a time later today,
            // because millis is then negative. For example, 30 minutes is 1800000 ms, and 1800000
            // / 60000 gives "30m ago"; 3.5 hours truncates to "3h ago".
            if (millis < 1000 * 60 * 5) {
                result = "just now";
            } else {
                if (millis < 1000 * 60 * 60) {
                    result = millis / (1000 * 60) + "m ago";
                } else {
                    result = millis / (1000 * 60 * 60) + "h ago";
                }
            }
        } else if (days == 1) {
            //昨天
            result = "yesterday " + getTimeFormat2(time, "HH:mm") + isAmPm2(time);
        } else {
            // Reached for a gap of two or more days and for any negative gap, meaning a time later
            // this year. The 24-hour time is followed directly by am or pm, for example ending
            // "14:30pm".
            String month = getTimeFormat2(time, "yyyy.MM.dd HH:mm");
            result = month + isAmPm2(time);
        }

        return result;
    }

    /**
     * 首页显示的相对时间
     *
     * @return String类型
     */
    public static String homeTime(long time) {

        String result = "";
        int days = differentDays(time);
        long millis = System.currentTimeMillis() - time;
        if (days == -1000) {
            // 不是同一年
            result = getTimeFormat2(time, "yyyy.MM.dd HH:mm") + isAmPm2(time);
        } else if (days == 0) {
            // Same branching and thresholds as chatTime; only the wording differs, for example "30
            // mins ago" and "3 hours ago".
            if (millis < 1000 * 60 * 5) {
                result = "just now";
            } else {
                if (millis < 1000 * 60 * 60) {
                    result = millis / (1000 * 60) + " mins ago";
                } else {
                    result = millis / (1000 * 60 * 60) + " hours ago";
                }
            }
        } else if (days == 1) {
            //昨天
            result = "Yesterday " + getTimeFormat2(time, "HH:mm");
        } else {
            // VooUtils.getMonth receives the two-digit month, such as "03". Its result is followed
            // by the day, the year and the 24-hour time, joined with commas. Unlike chatTime,
            // there is no am/pm suffix here or in the "Yesterday" case.
            result = VooUtils.getMonth(getTimeFormat2(time, "MM")) + " " + getTimeFormat2(time, "dd") + ","
                    + getTimeFormat2(time, "yyyy") + "," + getTimeFormat2(time, "HH:mm");
        }

        return result;
    }

    public static String getYear(String s) throws ParseException {
        // Four letters of y make the year parse literally, so "98" becomes year 98 and is printed
        // back as "0098". Text after the four digits is ignored by parse.
        DateFormat df = new SimpleDateFormat("yyyy");
        df.setLenient(false);
        Date date = df.parse(s);
        return new SimpleDateFormat("yyyy").format(date);

    }

    public static Date getDate(String statsTime) {
        Date parse = null;
        // The default SimpleDateFormat is lenient, so an out-of-range day such as the 30th of
        // February rolls forward into March instead of failing. Any exception makes the method
        // return null.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            parse = simpleDateFormat.parse(statsTime);
        } catch (Exception e) {
            return null;
        }
        return parse;
    }
    public static String getDate2(Date date) {
        String parse =null;
        try {
            // Any exception thrown while formatting makes the method return null instead of
            // propagating.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            parse = simpleDateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
        return parse;
    }
    public static String getYearMonDay(String s, String valuesFormat) throws ParseException {
        // Strict day/month/year with slashes: "05/03/" plus a year is the 5th of March, while a
        // 31st of February throws. With valuesFormat "yyyy-MM-dd" this reverses strToDateFormat2.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        df.setLenient(false);
        Date date = df.parse(s);
        return new SimpleDateFormat(valuesFormat).format(date);
    }

    public static String getYearMonDay2(String s, String valuesFormat) throws ParseException {
        // Same as getYearMonDay, but the input uses dashes, as produced by strToDateFormat.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        df.setLenient(false);
        Date date = df.parse(s);
        return new SimpleDateFormat(valuesFormat).format(date);
    }


    /**
     * Takes milliseconds and compares calendar days, not 24-hour spans. A time late last night
     * gives 1 even if it was only minutes ago. Across New Year the years differ, so the result is
     * -1000 even when the gap is one day.
     */
    public static int differentDays(long time) {  //time ． 要对比的时间
        // 得到对应的日历对象
        Calendar calendarInfo = Calendar.getInstance();
        calendarInfo.setTimeInMillis(time);
        Calendar calendar = Calendar.getInstance();
        // nowDays为当前的天数
        int nowDays = calendar.get(Calendar.DAY_OF_YEAR);
        // oldDays为对比的天数
        int oldDays = calendarInfo.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar.get(Calendar.YEAR);
        int oldYear = calendarInfo.get(Calendar.YEAR);
        if (nowYear == oldYear) {
            // 同一年
            return nowDays - oldDays;
        } else {
            // 不是同一年
            return -1000;
        }
    }

    /**
     * 通过毫秒数判断是否为今天或昨天
     *
     * @param context
     * @param date
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateToString2(Context context, long date) {
        String result = "";
        Date d = new Date(date);
        //year判断大于等于一年前的年份
        int yearOld = Integer.valueOf(new SimpleDateFormat("yyyy").format(d));
        //day判断大于等于两天前的天数
        int dayOld = Integer.valueOf(new SimpleDateFormat("D").format(d));
        Date data = new Date(System.currentTimeMillis());
        //年以及天
        int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(data));
        int day = Integer.valueOf(new SimpleDateFormat("D").format(data));
        // Across a year boundary, the time counts as yesterday only if today is day 1 and the old
        // date was the last day of its year. That last day is 366 when the year is divisible by
        // 400, or divisible by 4 but not by 100; otherwise it is 365.
        if (year - yearOld == 1) {
            if (day == 1 && dayOld == (yearOld % 400 != 0 && (yearOld % 4 != 0 || yearOld % 100 == 0) ? 365 : 366)) {
                result = context.getResources().getString(R.string.yesterday);
            }
        } else if (year == yearOld && day - dayOld == 1) {
            result = context.getResources().getString(R.string.yesterday);
        } else if (year == yearOld && day - dayOld == 0) {
            result = context.getResources().getString(R.string.today);
        }
        // Neither today nor yesterday: full date and 24-hour time with no suffix. Otherwise the
        // result is the label, the time and a space-separated am/pm, for example the today string
        // followed by "09:15 am".
        if (TextUtils.isEmpty(result)) {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(d);
        } else {
            return result + " " + new SimpleDateFormat("HH:mm").format(d) + " " + isAmPm2(date);
        }
    }

    public static boolean getLastTimeMillis(long time) {
        boolean isOnline = false;
        // Milliseconds. True when the time is less than 180000 ms (three minutes) before now; a
        // time in the future also gives true.
        long millis = System.currentTimeMillis() - time;
        if (millis < 1000 * 60 * 3) {
            isOnline = true;
        }
        return isOnline;
    }

    /**
     * 返回日期的时间字符串
     *
     * @param totalSeconds
     */
    public static String timeConversion(long totalSeconds) {
        // Returns HH:mm:ss for the part of the count that falls within a single day; whole days
        // are dropped. For example, 90061 s is 1 day plus 3661 s and gives "01:01:01", and exactly
        // 86400 gives "00:00:00".
        final long dayRemainder = totalSeconds % (60 * 60 * 24);
        // Remainder within the hour. Because 86400 is a multiple of 3600, this also equals the
        // hour remainder of the leftover after whole days.
        long seconds = totalSeconds % (60 * 60);
        long hours = 0;
        long minutes = 0;
        if (totalSeconds >= 60 * 60 * 24) {
            //算出天
            long days = totalSeconds / (60 * 60 * 24);
            if (dayRemainder == 0) {
                minutes = 0;
                seconds = 0;
            } else {
                // Equals dayRemainder, the seconds left after whole days; it is never 0 here.
                long daySeconds = totalSeconds - days * 24 * 60 * 60;
                if (daySeconds < 60 * 60 * 24 && daySeconds >= 60 * 60) {
                    hours = daySeconds / (60 * 60);
                    if (seconds != 0) {
                        //算出分
                        if (seconds >= 60) {
                            ///算出秒
                            minutes = seconds / 60;
                            seconds = seconds % 60;
                            if (seconds == 0) {
                                seconds = 0;
                            }
                        } else if (seconds < 60) {
                            //分未到、取得秒
                            minutes = 0;
                        } else {
                            minutes = 0;
                            seconds = 0;
                        }
                    } else {
                        //分秒未到
                        minutes = 0;
                        seconds = 0;
                    }
                } else if (daySeconds >= 60 * 60) {

                    minutes = 0;
                    seconds = 0;
                } else {
                    // Leftover under an hour after whole days: 86400 + 125 gives 2 min 5 s, shown
                    // as "00:02:05".
                    minutes = daySeconds / 60;
                    seconds = daySeconds % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                }
            }
        } else if (totalSeconds >= 60 * 60 && totalSeconds < 60 * 60 * 24) {
            // One to 23 hours: 3725 s gives hours 1 and a remainder of 125, which splits into 2
            // min 5 s, shown as "01:02:05". A remainder under 60 is kept as seconds with 0
            // minutes.
            hours = totalSeconds / (60 * 60);
            if (seconds != 0) {
                //算出分
                if (seconds >= 60) {
                    ///算出秒
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else if (seconds < 60) {
                    //分未到、取得秒
                    minutes = 0;
                } else {
                    seconds = 0;
                    minutes = 0;
                }
            } else {
                //分秒未到
                seconds = 0;
                minutes = 0;
            }
        } else if (totalSeconds >= 60 * 60) {

            minutes = 0;
            seconds = 0;
        } else {
            // Under an hour: 59 gives "00:00:59" and 600 gives "00:10:00".
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        // A single digit gets a leading zero, so each field has at least two characters.
        Object h = (hours < 10) ? "0" + hours : hours;
        Object m = (minutes < 10) ? "0" + minutes : minutes;
        Object s = (seconds < 10) ? "0" + seconds : seconds;
        String timeStr = h + ":" + m + ":" + s + "";
        return timeStr;
    }

    /**
     * 返回日期的时间字符串
     *
     * @param totalSeconds
     */
    public static String convertTime(long totalSeconds) {
        // Unlike timeConversion, whole days stay inside the hour count and the fields are joined
        // with dashes. For example, 90061 s gives 25 h, 1 min and 1 s, shown as "25-01-01".
        final long hours = totalSeconds / (60 * 60);
        final long minutes = (totalSeconds % (60 * 60)) / 60;
        final long seconds = totalSeconds % 60;
        @SuppressLint("DefaultLocale") String timeStr = String.format("%02d-%02d-%02d", hours, minutes, seconds);
        return timeStr;
    }

    /**
     * Takes epoch seconds, converted to milliseconds below. getTimeFormat(long), getTimeFormat2
     * and isAmPm2 take milliseconds instead.
     */
    public static String getTimeFormats(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat(String str) {
        // str must be a decimal count of seconds; non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        long time = Long.valueOf(str) * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Seconds-based counterpart of getTimeFormat2(long, String), with the pattern supplied by the
     * caller, such as "HH:mm".
     */
    public static String getTimeFormat(long time, String valuesFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(valuesFormat);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Milliseconds, with no scaling.
     */
    public static String getTimeFormat2(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Milliseconds; gives the same yyyy-MM-dd text that getTimeFormat(String) gives for the
     * equivalent count of seconds.
     */
    public static String getTimeFormat(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Millisecond formatter with a caller-supplied pattern. chatTime and homeTime take every date
     * fragment they show from it.
     */
    public static String getTimeFormat2(long time, String valuesFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(valuesFormat);
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * For the same seconds, the output matches getTimeFormat6.
     */
    public static String getTimeRod(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat3(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * For the same seconds, the output matches getTimeFormat7.
     */
    public static String getTimeFormat4(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat5(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat6(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat7(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeFormat8(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Seconds; returns only the 24-hour time, such as "14:30".
     */
    public static String getTimeFormat9(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Seconds; returns the hour of day as "00" to "23".
     */
    public static String getHH(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Seconds; returns the month as "01" to "12".
     */
    public static String getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getYearMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Seconds; returns only the year followed by the 24-hour time, with no month or day.
     */
    public static String getYmdHms(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String strToDateFormat2(String str) throws ParseException {
        // Strict year-month-day with dashes, rewritten with the day first and slashes: month 03,
        // day 05 gives "05/03/" followed by the year. A non-existent date throws ParseException.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setLenient(false);
        Date date = df.parse(str);
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String strToDateFormat(String str) throws ParseException {
        // Same parse as strToDateFormat2, but the output keeps dashes: day-month-year.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setLenient(false);
        Date date = df.parse(str);
        return new SimpleDateFormat("dd-MM-yyyy").format(date);
    }

    /**
     * Seconds. HOUR_OF_DAY runs from 0 to 23: hours 0 to 11 give "am" and 12 to 23 give "pm", so
     * exactly noon is "pm".
     */
    public static String isAmPm(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time * 1000));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        //0点到5点为凌晨，5点到12点为上午
        if (hour >= 0 && hour < 5 || hour >= 5 && hour < 12) {

            return "am";
        }

        //12点到18点为下午，18点到24点为晚上
        if (hour >= 12 && hour < 18 || hour >= 18 && hour < 24) {

            return "pm";
        }
        return null;
    }

    /**
     * Millisecond version of isAmPm, used by chatTime, homeTime and getDateToString2.
     */
    public static String isAmPm2(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        //0点到5点为凌晨，5点到12点为上午
        if (hour >= 0 && hour < 5 || hour >= 5 && hour < 12) {

            return "am";
        }

        //12点到18点为下午，18点到24点为晚上
        if (hour >= 12 && hour < 18 || hour >= 18 && hour < 24) {

            return "pm";
        }
        return null;
    }


    public static boolean isChildUnderTargetAge(String datetime, int age, boolean isEqual) {

        // getRealYear returns 0 for empty input, which counts as under any positive age.
        int realYear = getRealYear(datetime);
        //等于
        if (isEqual) {
            // Inclusive: with age 16, a real age of 16 gives true here and false in the branch
            // below.
            return realYear <= age;
        } else {
            return realYear < age;
        }
    }

    public static boolean isChildUnder16(String datetime, int age) {
        // Always inclusive against the passed age; the limit is whatever the caller supplies.
        return isChildUnderTargetAge(datetime,age,true);
    }

    /**
     * 计算当前年龄
     * @param datetime 第7到14位为 yyyyMMdd 格式的出生日期
     * @return 年龄
     */
    public static int getRealYear(String datetime) {
        Calendar cal = Calendar.getInstance();
        int cur_year = cal.get(Calendar.YEAR); // 获取当前日期的年份
        int cur_month = cal.get(Calendar.MONTH) + 1; // 获取当前日期的月份 注意0代表一月
        int cur_date = cal.get(Calendar.DATE); // 获取当前日期是本月第几天 注意1代表本月第一天

        // 在这里需要验证传入的 datetime 是否正常

        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }
        // Characters 6 to 13 must hold yyyyMMdd. A string shorter than 14 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String substring = datetime.substring(6, 14);
        int year = 0;
        int month = 0;
        int day = 0;
        if (TextUtils.isEmpty(substring) || substring.length()!=8) {
            return 0;
        }
        // A non-digit character makes Integer.valueOf throw NumberFormatException.
        year = Integer.valueOf(substring.substring(0, 4));
        month = Integer.valueOf(substring.substring(4, 6));
        day = Integer.valueOf(substring.substring(6, 8));

        int i = cur_year - year;
        // Subtracts one if this year's birthday is still ahead. Born on month 06 day 10 with a
        // 30-year gap: today month 06 day 09 gives 29, and day 10 gives 30.
        if(month>cur_month||month==cur_month&&day>cur_date){
           return --i;
        }
        return i;
    }

    public static boolean isDate(Date date, boolean second) {
        Calendar cal = Calendar.getInstance();
        Calendar cancel = Calendar.getInstance();
        cancel.setTime(date);
        // Calendar.MONTH is zero-based for both dates, so the month difference is unaffected.
        int year = cal.get(Calendar.YEAR) - cancel.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) - cancel.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE) - cancel.get(Calendar.DATE);
        int ageLimit = 21;
        if (second) {
            ageLimit = 18;
        }
        // True when date is at least 21 full years before today, or 18 when second is set. With an
        // exact 21-year gap in the same month, day differences 0 and 3 give true, and -1 gives
        // false.
        if (year > ageLimit) {
            return true;
        } else if (year == ( second?ageLimit:21)) {
            if (month > 0) {
                return true;
            } else if (month == 0) {
                if (day < 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }
}
