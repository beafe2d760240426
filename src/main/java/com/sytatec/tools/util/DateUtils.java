/*
 * Builds "year-month-day" strings for seven consecutive days of a calendar week, and moves such
 * date strings back by a day count chosen from a weekday name. getWeekDates writes month and day
 * unpadded, which alignToWeekday's "yyyy-MM-dd" parser still accepts because SimpleDateFormat
 * parses numbers with fewer digits. Both methods log each date they produce.
 */
package com.sytatec.tools.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    public static List<String> getWeekDates(int year, int month, int weekOfMonth) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        // month is 1-based here and converted to Calendar's 0-based MONTH, so month 3 means March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.WEEK_OF_MONTH, weekOfMonth);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        List<String> dates = new ArrayList<>();
        int[] backDays = new int[7];
        // Calendar.add rolls over month and year ends, e.g. 2024-1-31 is followed by 2024-2-1.
        for (int i = 0; i < 7; i++) {
            backDays[i] = calendar.get(Calendar.DATE);
            dates.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
            Log.e("aaa", "一周日期3...:" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));

            calendar.add(Calendar.DATE, 1);
        }

        return dates;
    }


    /**
     * Each date moves back by the weekday's distance from Monday, "星期一" 0 days through "星期日" 6
     * days, so "2024-03-10" with "星期三" gives "2024-03-08". Any other name leaves dates unchanged,
     * and a date that fails to parse is dropped after its stack trace is printed.
     */
    public static List<String> alignToWeekday(List<String> dates, String firstDayOfWeek) {
        List<String> alignedDates = new ArrayList<>();
        for (String date : dates) {
            // Output is always zero-padded yyyy-MM-dd whatever the input padding, e.g. "2024-3-5"
            // comes back as "2024-03-05" when not shifted.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date parsedDate = dateFormat.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsedDate);

                // 按星期几回退相应天数
                switch (firstDayOfWeek) {
                    case "星期一":
                        calendar.add(Calendar.DAY_OF_MONTH, 0);
                        break;
                    case "星期二":
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    case "星期三":
                        calendar.add(Calendar.DAY_OF_MONTH, -2);
                        break;
                    case "星期四":
                        calendar.add(Calendar.DAY_OF_MONTH, -3);
                        break;
                    case "星期五":
                        calendar.add(Calendar.DAY_OF_MONTH, -4);
                        break;
                    case "星期六":
                        calendar.add(Calendar.DAY_OF_MONTH, -5);
                        break;
                    case "星期日":
                        calendar.add(Calendar.DAY_OF_MONTH, -6);
                        break;
                }

                alignedDates.add(dateFormat.format(calendar.getTime()));
                Log.e("aaa", "正确日期...:" + dateFormat.format(calendar.getTime()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return alignedDates;
    }


}
