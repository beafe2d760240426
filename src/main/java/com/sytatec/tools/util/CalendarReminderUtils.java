/*
 * Creates and removes a daily repeating reminder in the device calendar through the
 * CalendarContract provider. addReminderEvent first calls findOrCreateCalendarId. That method
 * reuses the first calendar the provider lists, or, if there is none, inserts a local calendar as
 * a sync adapter and queries again. addReminderEvent then inserts an event and an alert reminder
 * tied to the event's id. deleteEventByTitle walks every event and deletes those whose title
 * matches exactly. The URI and account fields are shared by all of these steps.
 */
package com.sytatec.tools.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒的工具类
 */
public class CalendarReminderUtils {

    private static String CALENDARS_URI = "content://com.android.calendar/calendars";

    private static String EVENTS_URI = "content://com.android.calendar/events";

    private static String REMINDERS_URI = "content://com.android.calendar/reminders";

    /**
     * Values for the calendar that addCalendarAccount creates; the account name and type are also
     * repeated as query parameters on the insert URI.
     */
    private static String CALENDARS_NAME = "reminder";

    private static String CALENDARS_ACCOUNT_NAME = "REMINDER@reminder.example";

    private static String CALENDARS_ACCOUNT_TYPE = "com.android.reminder";

    private static String CALENDARS_DISPLAY_NAME = "REMINDER账户";

    /**
     * 检查是否存在现有账户，存在则返回账户id，否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // Lists all calendars with every column. The first row's id is returned whichever account
        // owns that calendar, so an existing calendar is reused before a new one is created.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            //存在现有账户，取第一个账户的id返回

            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);

        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // Calendars can only be inserted through the sync-adapter URI, which carries
        // CALLER_IS_SYNCADAPTER plus the account name and type as query parameters.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the trailing number of the returned row URI; a null result means the
        // insert failed.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 第一步：检查现有账户
     * 第二步：查找或创建账户
     * 第三步：添加日历提醒事件
     */
    public static void addReminderEvent(Context context, String title, String remark, long reminderTime, int previousDate) {
        //查找是否已存在账户，不存在则创建一个再进行后续操作

        if (context == null) {
            return;
        }

        // A negative id means no calendar could be found or created, and nothing is inserted.
        int calendarId = findOrCreateCalendarId(context);
        if (calendarId >= 0) {
            Calendar reminderCalendar = Calendar.getInstance();
            reminderCalendar.setTimeInMillis(reminderTime);
            reminderCalendar.setTimeInMillis(reminderCalendar.getTime().getTime() + DateUtils.HOUR_IN_MILLIS / 2);
            long start = reminderCalendar.getTime().getTime();

            // The event starts today at 10:00:00 local time and lasts 30 minutes. Milliseconds are
            // not reset, so a call at 15:42:07.123 gives a start of 10:00:00.123 and an end of
            // 10:30:00.123. A start that has already passed today still anchors the daily series.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long startTime = calendar.getTimeInMillis();
            long stopTime = DateUtils.HOUR_IN_MILLIS / 2 + startTime;

            // These formatted strings are used only by the two log lines below.
            String formatTimestampStart = TimeFormatUtils.formatTimestamp(startTime + "", TimeFormatUtils.dateTimePattern);
            String formatTimestampEnd = TimeFormatUtils.formatTimestamp(stopTime + "", TimeFormatUtils.dateTimePattern);

            Log.e("aaa", "..." + formatTimestampStart);
            Log.e("aaa", "..." + formatTimestampEnd);

            // 添加日历事件
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, title); //谁： 提醒的标题
            values.put(CalendarContract.Events.DESCRIPTION, remark); //内容: 提醒的内容

            values.put(CalendarContract.Events.CALENDAR_ID, calendarId); //服务： 在哪个日历上进行, 这里是日历ID

            values.put(CalendarContract.Events.DTSTART, startTime); //时间: 提醒的起始时间，以毫秒为单位
            values.put(CalendarContract.Events.DTEND, stopTime); //终止时间:  `DTEND` or `DURATION`, not both
            values.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); //这个是时区，必须有，

            // 每天重复提醒
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");

            //添加事件
            Uri eventUri = context.getContentResolver().insert(Uri.parse(EVENTS_URI), values);

            //事件提醒的设定
            if (eventUri != null) {
                // The event id is the last path segment of the returned URI. The reminder row
                // points at this id and asks for an alert previousDate minutes before each
                // occurrence.
                long id = ContentUris.parseId(eventUri);
                ContentValues reminderValues = new ContentValues();
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, id);
                // 提前previousDate分钟提醒
                reminderValues.put(CalendarContract.Reminders.MINUTES, previousDate);
                reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), reminderValues);
                // If the reminder insert fails, the event stays in place with no reminder row.
                if (uri != null) { //添加闹铃成功
                }
            }
        }
    }

    /**
     * After a successful create, this method queries again instead of using the id that
     * addCalendarAccount returned, so the first listed calendar is returned.
     */
    private static int findOrCreateCalendarId(Context context) {
        //检查是否有现有账户存在，有则直接返回账户id，否则添加一个再返回
        int calId = checkCalendarAccount(context);
        if (calId >= 0) {
            return calId;
        } else {
            long addAccount = addCalendarAccount(context);
            if (addAccount >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }


    /**
     * 删除提醒事件
     */
    public static void deleteEventByTitle(Context context, String title) {
        if (context == null) {
            return;
        }
        // Queries every event in every calendar with all columns. Titles are matched here in Java
        // rather than by a selection, so the cost grows with the whole event table.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        try {
            if (null == eventCursor) {
                //查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty title matches nothing, so nothing is deleted.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        // Calendars._ID and Events._ID are both the "_id" column, so this reads
                        // the event's own id.
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));//取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A row count of -1 stops the loop, and any later events with the same
                        // title are left in place.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
