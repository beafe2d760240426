/*
 * Converts epoch timestamps and Date values to display strings with SimpleDateFormat, builds month
 * ranges in seconds, formats clock strings and replaces missing text with a placeholder. Each
 * format call creates its own SimpleDateFormat in the default locale and time zone. Most methods
 * catch exceptions and return "" (or {"0","0"}) so callers get blank text on bad input;
 * formatWeekday does not catch.
 */
package com.sytatec.tools.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {

    public static String minuteSecondPattern = "mm:ss";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";


    /**
     * 根据时间戳得到对应的时间
     * @param mili 要处理的时间戳
     * @param pattern  要得到的时间格式
     */
    public static String formatTimestamp(String mili, String pattern) {
        // The literal text "null" counts as missing, the same as null or empty.
        if(mili==null || mili.isEmpty() || mili.equals("null")){
            return "";
        }
        String resultTime = "";
        if(pattern == null || pattern.isEmpty()){
            // Same pattern as dateTimePattern.
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat(pattern);
        try {
            // mili is read as epoch milliseconds; non-numeric text throws NumberFormatException,
            // which is caught and gives "".
            resultTime = simpleDateFormat.format(new Date(Long.valueOf(mili)));
        } catch (Exception e) {
            resultTime = "";
        }
        return resultTime;
    }

    /**
     * yyyy
     */
    public static String formatYear(Date date) {
        String year = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        try {
            // A null date makes format throw, which is caught so the result is "".
            year = dateFormat.format(date);
        } catch (Exception e) {
            year = "";
        }
        return year;
    }

    /**
     * yyyy年MM月
     */
    public static String formatYearMonth(Date date) {
        String yearMonth = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
        try {
            yearMonth = dateFormat.format(date);
        } catch (Exception e) {
            yearMonth = "";
        }
        return yearMonth;
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        String day = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            day = dateFormat.format(date);
        } catch (Exception e) {
            day = "";
        }
        return day;
    }

    /**
     * 星期几，"周"替换为"星期"
     */
    public static String formatWeekday(Date date) {
        // "E" gives the short weekday name for the default locale; in Chinese that starts with 周,
        // so 周一 becomes 星期一, while names without 周 come back unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("E");
        String dateString = dateFormat.format(date);
        return dateString.replace("周", "星期");
    }

    /**
     * Expects text of the form year + 年 + month + 月 and returns the start of that month and the
     * start of the next, as epoch seconds in the default time zone.
     */
    public static String[] monthRangeToTimestamps(String date) {
        String[] result;
        try {
            int[] timeArr = {Integer.parseInt(date.substring(0, date.indexOf("年"))), Integer.parseInt(date.substring(date.indexOf("年") + 1, date.indexOf("月")))};
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            // Calendar months count from zero, hence the minus one. set leaves the millisecond
            // field at the current time's value; dividing by 1000 below drops it.
            ca.set(timeArr[0], timeArr[1]-1, 1, 0, 0, 0);
            String minTime = String.valueOf(ca.getTimeInMillis()/1000);
            // Adding one month to December moves to January of the next year.
            ca.add(Calendar.MONTH, 1);//月份+1
            String maxTime = String.valueOf(ca.getTimeInMillis()/1000);
            //把时间赋值给result
            result = new String[]{minTime, maxTime};
        } catch (Exception e) {
            // A missing 年 or 月, or a non-numeric part, makes substring or parseInt throw and gives
            // this pair.
            result = new String[]{"0", "0"};
        }
        return result;
    }

    /**
     * 格式化毫秒为 mm:ss
     */
    public static String formatMillisAsClock(String stringTime) {
        String resultTime = "";
        try{
            // Input is milliseconds: "125000" gives 125 seconds, 2 minutes and 5 left, so "02:05";
            // minutes are not capped at 59.
            long second = Long.parseLong(stringTime)/1000;
            long minute = second/60;
            long leftSecond = second-minute*60;
            resultTime = String.format("%02d:%02d", minute, leftSecond);
        }catch (Exception e){
            resultTime = "";
        }
        return resultTime;
    }


    /**
     * 格式化秒为 mm:ss
     */
    public static String formatSecondsAsClock(long second) {
        String resultTime = "";
        try{
            long minute = second/60;
            long leftSecond = second-minute*60;
            resultTime = String.format("%02d:%02d", minute, leftSecond);
        }catch (Exception e){
            resultTime = "";
        }
        return resultTime;
    }

    /**
     * Both null and empty text map to the placeholder 暂无; any other text is returned as is.
     */
    public static String nullToPlaceholder(String content) {
        if( content == null) {
            content = "暂无";
        }else if(content.isEmpty()){
            content = "暂无";
        }
        return content;
    }

}
