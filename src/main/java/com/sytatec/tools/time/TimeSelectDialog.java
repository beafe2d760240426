/*
 * Shows a bottom-anchored birth-date picker and, on confirm, hands the chosen date to the listener
 * both as a solar string and as a Chinese lunar month-day string. The owner must call show()
 * before setup(), since the picker view is looked up in onCreate.
 */
package com.sytatec.tools.time;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.sytatec.tools.R;

import java.util.Calendar;

/**
 * 出生日期选择框。确定后回调阳历日期（"年-月-日"，月、日不补零，如 2000-3-5）和对应的农历日期。
 */
public class TimeSelectDialog extends Dialog {
    private DatePicker datePicker;
    private OnTimeClickListener listener;

    public TimeSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);
        datePicker = findViewById(R.id.date_picker);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // DatePicker months run 0–11, so March arrives as 2 and is sent as 3.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // With no listener the choice is dropped, but the dialog still closes.
                if (listener != null) {
                    listener.onTimeClick(year + "-" + month + "-" + day, lunarDate(year, month, day));
                }
                dismiss();
            }
        });
    }

    /**
     * 在 show() 之后调用：日期最大到今天，窗口贴在底部
     */
    public void setup() {
        // Requires show() first: datePicker is assigned only in onCreate, which the first show()
        // triggers.
        datePicker.setMaxDate(System.currentTimeMillis());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnTimeClickListener(OnTimeClickListener listener) {
        this.listener = listener;
    }

    private static String lunarDate(int year, int month, int day) {
        // android.icu.util.ChineseCalendar exists only from API 24, so older devices get an empty
        // lunar string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        Calendar solar = Calendar.getInstance();
        // Noon keeps the instant in the middle of the chosen local day for the conversion.
        solar.set(year, month - 1, day, 12, 0, 0);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(solar.getTime());
        // IS_LEAP_MONTH is 1 for an intercalary month, which gets the 闰 prefix.
        String leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // ChineseCalendar months are zero-based as well, hence the +1: month index 1 and day 9
        // read 农历2月9日.
        return "农历" + leap + (lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1) + "月"
                + lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH) + "日";
    }

    public interface OnTimeClickListener {
        void onTimeClick(String solarDate, String lunarDate);
    }
}
