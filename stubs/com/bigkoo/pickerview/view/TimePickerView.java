// Stand-in for the unserved PickerView library: a dialog with one wheel per chosen field (year, month, day, hour, minute, second).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day wheel always runs 1 to 31, unlike PickerView, which fits it to the chosen month;
     * here 31 picked for a 30-day month rolls over in a lenient Calendar, into the 1st of the next
     * month.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final boolean cyclic;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private AlertDialog dialog;

    /**
     * textSize is ignored, so wheels keep NumberPicker's own text size.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date, int textSize, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.cyclic = cyclic;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < FIELDS.length; i++) {
                if (i >= type.length || !type[i]) {
                    continue;
                }
                NumberPicker wheel = new NumberPicker(context);
                wheel.setMinValue(RANGES[i][0]);
                wheel.setMaxValue(RANGES[i][1]);
                wheel.setWrapSelectorWheel(cyclic);
                wheel.setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                wheels[i] = wheel;
            }
            dialog = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            Calendar picked = (Calendar) date.clone();
                            picked.set(Calendar.DAY_OF_MONTH, 1);
                            for (int i = 0; i < FIELDS.length; i++) {
                                if (wheels[i] != null) {
                                    picked.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                                }
                            }
                            if (listener != null) {
                                listener.onTimeSelect(picked.getTime(), null);
                            }
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
